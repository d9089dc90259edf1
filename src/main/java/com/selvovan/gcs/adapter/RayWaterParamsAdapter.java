package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovan.gcs.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the Ray camera settings: each row is a HashMap with "title", the current "value" text
 * and the choices under "items". The row itself is the item, so a click hands the map back.
 */
public class RayWaterParamsAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<HashMap> list;

    public RayWaterParamsAdapter(Context context, ArrayList<HashMap> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setData(ArrayList<HashMap> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ray_water_params, parent, false);
        }
        HashMap row = list.get(position);
        ((TextView) convertView.findViewById(R.id.ray_water_params_title)).setText((String) row.get("title"));
        ((TextView) convertView.findViewById(R.id.ray_water_params_value)).setText((String) row.get("value"));
        return convertView;
    }
}
