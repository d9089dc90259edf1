package com.selvovan.gcs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovan.gcs.R;

/**
 * The choices of one Ray setting; the item is the choice text, and the one equal to the current
 * value is marked as selected.
 */
public class RayWaterParamsValueAdapter extends BaseAdapter {
    private Context mContext;
    private String[] items;
    private String value;

    public RayWaterParamsValueAdapter(Context context, String[] items, String value) {
        this.mContext = context;
        this.items = items;
        this.value = value;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ray_water_params_value, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.ray_water_params_value_text);
        text.setText(items[position]);
        convertView.findViewById(R.id.ray_water_params_value_selected)
                .setVisibility(TextUtils.equals(items[position], value) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
