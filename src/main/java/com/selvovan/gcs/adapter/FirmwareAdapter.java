/*
 * Fills a list of firmware and version rows, each pairing a fixed localized label with the version
 * text at the same index of the caller's array. The constructor resolves all labels once. getView
 * inflates a row or reuses one, binds label and value by position, and hides the row's tip icon.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class FirmwareAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Row labels in display order, where entry i labels datas[i].
     */
    private String[] titles;
    /**
     * Version strings supplied by the caller. Their length sets the row count, so the array must
     * not have more than the eleven entries of titles, or titles[position] in getView throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] datas;

    public FirmwareAdapter(Context mContext, String[] datas) {
        this.mContext = mContext;
        this.datas = datas;
        inflater = LayoutInflater.from(mContext);
        // Labels are read once here in the passed context's current locale, and their order must
        // match the order in which the caller fills datas.
        titles = new String[] {
                mContext.getString(R.string.general_setting_about_id_tv),
                mContext.getString(R.string.general_setting_about_flycontrol_tv),
                mContext.getString(R.string.general_setting_about_remotecontrol_st),
                mContext.getString(R.string.general_setting_about_remotecontrol_tg),
                mContext.getString(R.string.general_setting_about_cloud_tv),
                mContext.getString(R.string.general_setting_about_camera_tv),
                mContext.getString(R.string.pddl_Air),
                mContext.getString(R.string.pddl_Ground),
                mContext.getString(R.string.general_setting_about_ground_sw),
                mContext.getString(R.string.general_setting_s_encodeMoudle_Ver),
                mContext.getString(R.string.app_version_code)
        };
    }

    @Override
    public int getCount() {
        return datas.length;
    }

    @Override
    public Object getItem(int position) {
        return datas[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the list does not apply the root element's
            // layout_ attributes.
            convertView = inflater.inflate(R.layout.gcs_firmware_upgrade_item_layout, null);

            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvVersionCode = (TextView) convertView.findViewById(R.id.tv_version_code);
            viewHolder.imgTip = (ImageView) convertView.findViewById(R.id.img_tip);

           // The holder is kept on the row view so a reused row skips the three findViewById
           // lookups.
           convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvTitle.setText(titles[position]);
        viewHolder.tvVersionCode.setText(datas[position]);

        // The tip icon is hidden on every bind, so it stays hidden on new and recycled rows alike.
        viewHolder.imgTip.setVisibility(View.GONE);

        return convertView;
    }

    class ViewHolder {
        public TextView tvTitle;
        public TextView tvVersionCode;
        public ImageView imgTip;
    }
}
