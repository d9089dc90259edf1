package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.SettingAboutModel;

import java.util.List;

/**
 * Rows of the aircraft "about" page: name, version and an update mark when a newer firmware is
 * downloaded (isShow).
 */
public class GeneralAboutAdapter extends BaseAdapter {

    private final List<SettingAboutModel> list;
    private final LayoutInflater mInflater;

    public GeneralAboutAdapter(Context context, List<SettingAboutModel> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.gcs_fly_general_about_item, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.general_about_name_text);
            holder.value = (TextView) convertView.findViewById(R.id.general_about_value_text);
            holder.updataImg = (ImageView) convertView.findViewById(R.id.img_tip);
            holder.remoteUpdate = (ImageView) convertView.findViewById(R.id.remote_update_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SettingAboutModel model = list.get(position);
        holder.updataImg.setVisibility(model.isShow ? View.VISIBLE : View.GONE);
        holder.name.setText(model.name);
        holder.value.setText(model.value);
        holder.remoteUpdate.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView value;
        ImageView updataImg;
        ImageView remoteUpdate;
    }
}
