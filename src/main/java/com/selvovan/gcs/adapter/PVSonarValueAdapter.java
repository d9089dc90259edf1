/*
 * Lists a fixed array of option strings and marks the one equal to the selected value given at
 * construction, using a visible image and a highlight colour. Rows are recycled through a holder
 * kept in each view's tag. Every bind sets both the text colour and the image visibility, so no
 * marking carries over from an earlier row.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;

public class PVSonarValueAdapter extends BaseAdapter {
    private Context mContext;
    private String[] list;
    private MyViewHolder viewHolder;
    /**
     * Set only in the constructor; no method here changes it.
     */
    private String selectedValue;

    public PVSonarValueAdapter(Context context, String[] list, String selectedValue) {
        this.mContext = context;
        this.list = list;
        this.selectedValue = selectedValue;
    }

    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public String getItem(int position) {
        return list[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_pvsonar_setting_value_item, null);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        String value = list[position];
        viewHolder.rayItemCameraSettingValueTitle.setText(value);
        // White is applied first and is overwritten only for the selected row, so a recycled row
        // that was selected before goes back to white.
        viewHolder.rayItemCameraSettingValueTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        // TextUtils.equals treats two nulls as equal, so a null selectedValue marks no option
        // unless an option is also null.
        if (TextUtils.equals(value, selectedValue)) {
            viewHolder.rayItemCameraSettingValueSelectedImg.setVisibility(View.VISIBLE);
            viewHolder.rayItemCameraSettingValueTitle.setTextColor(ContextCompat.getColor(mContext, R.color.obslayout1));
        } else {
            viewHolder.rayItemCameraSettingValueSelectedImg.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class MyViewHolder {
        @BindView(R.id.ray_item_camera_setting_value_title)
        TextView rayItemCameraSettingValueTitle;
        @BindView(R.id.ray_item_camera_setting_value_selected_img)
        ImageView rayItemCameraSettingValueSelectedImg;

        public MyViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
