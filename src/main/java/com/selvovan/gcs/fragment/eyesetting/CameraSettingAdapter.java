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
 * Rows of a camera setting page: the setting's name and, where it has one, its current value.
 */
public class CameraSettingAdapter extends BaseAdapter {

    private final Context context;
    private List<CameraModel> datas;

    public CameraSettingAdapter(Context context, List<CameraModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Shows the given rows, e.g. after their values changed.
     */
    public void changeData(List<CameraModel> datas) {
        this.datas = datas;
        notifyDataSetChanged();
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
        CameraModel item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(item.getName());
        TextView values = (TextView) convertView.findViewById(R.id.tv_item_values);
        values.setText(item.getValues());
        values.setVisibility(item.isShowValues() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
