/*
 * Shows a four-row self-check list for depth, compass, gyro and accelerometer, and colours each
 * row by a status code. notifyData supplies one code per row plus a depth sensor version, then
 * triggers a rebind. getView sets the row label and passes the row to showCheck, which picks the
 * code and hands it to setViewLayout. Code 0 draws a grey pending row, 1 a green normal row and 2
 * a red exception row, each with its own icon from the matching array. Until notifyData is called,
 * every row is drawn as pending.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

import java.util.List;

public class RayCheckChildAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Row labels, in the same order as the three icon arrays, so one position indexes all four.
     */
    private String[] mChildItem;
    private List<Integer> mSensorList;
    private int[] mCheckCommon = {R.mipmap.ray_check_depth_of_water_common,
            R.mipmap.ray_check_electornic_compass_common, R.mipmap.ray_check_gyro_common, R.mipmap.ray_check_accelerometer_common};
    private int[] mCheckNormal = {R.mipmap.ray_check_depth_of_water_normal,
            R.mipmap.ray_check_electornic_compass_normal, R.mipmap.ray_check_gyro_normal, R.mipmap.ray_check_accelerometer_normal};
    private int[] mCheckError = {R.mipmap.ray_check_depth_of_water_error, R.mipmap.ray_check_electronic_compass_error,
            R.mipmap.ray_check_gyro_error, R.mipmap.ray_check_accelerometer_error};
    /**
     * -1 means no version has been given yet; only the value 0 changes how the first row is drawn.
     */
    private int mDeepSensorVersion = -1;

    public RayCheckChildAdapter(Context context) {
        mContext = context;
        mChildItem=new String[]{context.getString(R.string.check_depth_of_water),context.getString(R.string.check_electronic_compass),
                context.getString(R.string.check_gyro),context.getString(R.string.check_accelerometer)};
    }

    /**
     * The list must hold a status for each row index that is read: positions 0 to 3, except that
     * position 0 is skipped when the version is 0.
     */
    public void notifyData(List<Integer> list,int deepSensorVersion) {
        mSensorList = list;
        mDeepSensorVersion = deepSensorVersion;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mChildItem.length;
    }

    @Override
    public Object getItem(int position) {
        return mChildItem[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the row take layout params from the list
            // without being added to it here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.check_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.check_item_tv.setText(mChildItem[position]);
        showCheck(viewHolder, position);
        return convertView;
    }

    private void showCheck(ViewHolder viewHolder, int position) {
        // A null list means no results yet, so every row shows as pending.
        if (mSensorList != null) {
            // the depth sensor is shown as normal when its version is 0
            if (position == 0) {
                if (mDeepSensorVersion == 0) {
                    setViewLayout(viewHolder, position, 1);
                } else {
                    // With list [2, 1, 1, 0] and version 3, the first row is red, the next two
                    // green and the last grey; with version 0 the first row is green instead.
                    setViewLayout(viewHolder, position, mSensorList.get(position));
                }
            } else {
                setViewLayout(viewHolder, position, mSensorList.get(position));
            }
        } else {
            setViewLayout(viewHolder, position, 0);
        }
    }

    private void setViewLayout(ViewHolder viewHolder, int position, int value) {
        // Values other than 0, 1 and 2 match no case and leave the row's views as they were.
        switch (value) {
            // The pending case clears the status text, so the row does not keep the text of an
            // earlier binding.
            case 0:
                viewHolder.check_item_rl.setBackgroundResource(R.mipmap.check_item_gray_bg);
                viewHolder.check_item_icon.setBackgroundResource(mCheckCommon[position]);
                viewHolder.check_item_status_img.setBackgroundResource(R.mipmap.check_item_progress);
                viewHolder.check_item_status_tv.setText("");
                viewHolder.check_item_status_tv.setTextColor(Color.parseColor("#a1a5ab"));
                viewHolder.check_item_tv.setTextColor(Color.parseColor("#a1a5ab"));
                break;
            case 1:
                viewHolder.check_item_rl.setBackgroundResource(R.mipmap.check_item_green_bg);
                viewHolder.check_item_icon.setBackgroundResource(mCheckNormal[position]);
                viewHolder.check_item_status_img.setBackgroundResource(R.mipmap.check_normal_icon);
                viewHolder.check_item_tv.setTextColor(Color.parseColor("#59b10b"));
                viewHolder.check_item_status_tv.setTextColor(Color.parseColor("#59b10b"));
                // The normal and exception cases set the status text from string resources, which
                // replaces whatever an earlier binding left.
                viewHolder.check_item_status_tv.setText(mContext.getText(R.string.check_normal));
                break;
            case 2:
                viewHolder.check_item_rl.setBackgroundResource(R.mipmap.check_item_red_bg);
                viewHolder.check_item_icon.setBackgroundResource(mCheckError[position]);
                viewHolder.check_item_status_img.setBackgroundResource(R.mipmap.check_warn_icon);
                viewHolder.check_item_status_tv.setText(mContext.getText(R.string.check_exception));
                viewHolder.check_item_tv.setTextColor(Color.parseColor("#f54747"));
                viewHolder.check_item_status_tv.setTextColor(Color.parseColor("#f54747"));
                break;
        }
    }

    /**
     * Views are found once per inflated row and kept in the row's tag, so recycled rows skip the
     * lookups.
     */
    class ViewHolder {
        LinearLayout check_item_rl;
        ImageView check_item_icon;
        TextView check_item_tv;
        TextView check_item_status_tv;
        ImageView check_item_status_img;

        public ViewHolder(View view) {
            check_item_rl = (LinearLayout) view.findViewById(R.id.check_item_rl);
            check_item_icon = (ImageView) view.findViewById(R.id.check_item_icon);
            check_item_tv = (TextView) view.findViewById(R.id.check_item_tv);
            check_item_status_tv = (TextView) view.findViewById(R.id.check_item_status_tv);
            check_item_status_img = (ImageView) view.findViewById(R.id.check_item_status_img);
        }
    }
}
