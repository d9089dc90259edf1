package com.selvovan.gcs.fragment.eyesetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovan.gcs.R;

import java.util.List;

/**
 * The options of one camera setting, by name.
 */
public class ChildAdapter extends BaseAdapter {

    private final Context context;
    private final List<CameraModel> datas;

    public ChildAdapter(Context context, List<CameraModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public CameraModel getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gcs_camera_item_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(getItem(position).getName());
        convertView.findViewById(R.id.tv_item_values).setVisibility(View.GONE);
        return convertView;
    }
}
