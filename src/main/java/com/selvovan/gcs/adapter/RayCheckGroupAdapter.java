/*
 * Shows the results of an eight-row device self-check in an adapter view. A caller passes a status
 * map and a waiting flag to refresh. setItemMsg copies each recognised key into a field, and
 * notifyDataSetChanged then redraws the rows. For each row, getView uses setView to turn that
 * row's fields into a status of checking, normal or error, and setViewLayout applies the matching
 * background, icons, colours and text. The row position is also the index into the label array and
 * the three icon arrays, so all four must list the checks in the same order. Fields keep their
 * last value when a later map lacks a key.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.show.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RayCheckGroupAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mGroupItem;
    private HashMap<String, Object> mCheckStatus;
    /**
     * When true, a check that still has its default value is drawn as an error instead of as still
     * checking.
     */
    private boolean mWaitEnd;
    /**
     * Row icons for the checking state; entry n belongs to row n, matching the order of
     * mGroupItem.
     */
    private int[] mCheckCommon = {R.mipmap.ray_check_sensor_common, R.mipmap.ray_check_battery_common,
            R.mipmap.ray_check_battery_temp_common, R.mipmap.ray_check_sd_common, R.mipmap.ray_check_station_common,
            R.mipmap.ray_check_fishfinder_common, R.mipmap.ray_check_remote_common, R.mipmap.ray_check_remote_power_common};
    /**
     * Row icons for the normal state, in the same row order as mCheckCommon.
     */
    private int[] mCheckNormal = {R.mipmap.ray_check_sensor_normal, R.mipmap.ray_check_battery_normal,
            R.mipmap.ray_check_battery_temp_normal, R.mipmap.ray_check_sd_normal, R.mipmap.ray_check_station_normal,
            R.mipmap.ray_check_fishfinder_normal, R.mipmap.ray_check_remote_normal, R.mipmap.ray_check_remote_power_normal};

    /**
     * Row icons for the error state, in the same row order as mCheckCommon.
     */
    private int[] mCheckError = {R.mipmap.ray_check_sensor_error, R.mipmap.ray_check_battery_error,
            R.mipmap.ray_check_battery_temp_error, R.mipmap.ray_check_sd_error, R.mipmap.ray_check_station_error,
            R.mipmap.ray_check_fishfinder_error, R.mipmap.ray_check_remote_error, R.mipmap.ray_check_remote_power_error};

    /**
     * Sensor codes for row 0: an empty list means no data yet, and any entry equal to 2 marks the
     * whole row as an error.
     */
    private List<Integer> mSensorList = new ArrayList<>();
    /**
     * A value of 1 means battery data has arrived; rows 1 and 2 check remaining charge and
     * temperature only then.
     */
    private int mBatteryStatus = 0;
    private int mBatteryRemainde = 0;
    /**
     * Starts at -1, outside the 0..45 normal range, so row 2 shows an error if battery status
     * turns 1 before a temperature arrives.
     */
    private int mBatteryTemp = -1;
    private int mFishFinderStatus = 0;
    /**
     * Value 0 means no SD data; below 3 is an error and from 3 up is normal, and the value is
     * formatted into the row text in both cases.
     */
    private float mSDCard = 0;
    /**
     * Unlike most fields, the default 0 is drawn as an error in row 4, not as still checking.
     */
    private int mStationStatus = 0;
    private int mRemoteStatus = 0;
    /**
     * Defaults to 0, which row 7 treats as out of range once the remote reports a nonzero mode.
     */
    private int mRemoteBattery;

    /**
     * Labels are resolved once from the context; their count of eight fixes getCount and must
     * match the icon arrays.
     */
    public RayCheckGroupAdapter(Context context) {
        this.mContext = context;
        mGroupItem = new String[]{mContext.getString(R.string.check_sensors), mContext.getString(R.string.check_battery_remained),
                mContext.getString(R.string.check_battery_temp), mContext.getString(R.string.check_sdcard),
                mContext.getString(R.string.check_station), mContext.getString(R.string.check_fishfound),
                mContext.getString(R.string.check_remote_mode),
                mContext.getString(R.string.check_remote_power)};
    }

    /**
     * setItemMsg must run before notifyDataSetChanged so the redraw sees the new values; the map
     * must not be null, because it is read with containsKey.
     */
    public void refresh(HashMap<String, Object> objectHashMap, boolean mWaitEnd) {
        this.mWaitEnd = mWaitEnd;
        L.e("===", "mwaitend= " + mWaitEnd);
        this.mCheckStatus = objectHashMap;
        setItemMsg(objectHashMap);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGroupItem.length;
    }

    @Override
    public Object getItem(int i) {
        return mGroupItem[i];
    }

    @Override
    public long getItemId(int i) {
        // Rows have no other identity, so the position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        View view;
        ViewHolder viewHolder = null;
        // A new row is inflated only when no view is offered for reuse; the ViewHolder is kept in
        // the tag so a reused row skips the findViewById lookups.
        if (v == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.ray_check_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = v;
            viewHolder = (ViewHolder) view.getTag();
        }

        // The label is set on every call because a reused view may have shown a different row.
        viewHolder.check_item_tv.setText(mGroupItem[i]);

        setView(viewHolder, i);

        return view;
    }

    /**
     * Picks a status (0 checking, 1 normal, 2 error) and an optional detail text for row i; the
     * fallback for a missing result is checking, or error when mWaitEnd is true.
     */
    private void setView(ViewHolder viewHolder, int i) {
        switch (i) {
            case 0:
                // A non-empty list decides the row by its contents alone, so mWaitEnd only matters
                // while no sensor data exists.
                if (mSensorList.size() > 0) {
                    if (mSensorList.contains(2)) {
                        setViewLayout(viewHolder, i, 2, "");
                    } else {
                        setViewLayout(viewHolder, i, 1, "");
                    }

                } else {
                    if (mWaitEnd) {
                        setViewLayout(viewHolder, i, 2, "");
                    } else {
                        setViewLayout(viewHolder, i, 0, "");
                    }
                }
                break;
            case 1:
                if (mBatteryStatus == 1) {
                    // Remaining charge 0..19 is low, 20..100 is normal, and anything else is an
                    // exception; for example 15 is low, 80 is normal, and both -5 and 101 are
                    // exceptions.
                    if (mBatteryRemainde < 20 && mBatteryRemainde >= 0) {
                        setViewLayout(viewHolder, i, 2, mContext.getString(R.string.low_battery_power));
                    } else if (mBatteryRemainde >= 0 && mBatteryRemainde <= 100) {
                        setViewLayout(viewHolder, i, 1, "");
                    } else
                        setViewLayout(viewHolder, i, 2, mContext.getString(R.string.battery_power_exception));
                } else {
                    if (mWaitEnd) {
                        setViewLayout(viewHolder, i, 2, "");
                    } else {
                        setViewLayout(viewHolder, i, 0, "");
                    }
                }
                break;
            case 2:
                if (mBatteryStatus == 1) {
                    // The range is inclusive: 45 shows as normal with a degree suffix, and 46 or
                    // -1 shows the temperature exception text.
                    if (mBatteryTemp >= 0 && mBatteryTemp <= 45) {
                        setViewLayout(viewHolder, i, 1, String.valueOf(mBatteryTemp) + "℃");
                    } else {
                        setViewLayout(viewHolder, i, 2, mContext.getString(R.string.battery_temp_exception));

                    }
                } else {
                    if (mWaitEnd) {
                        setViewLayout(viewHolder, i, 2, "");
                    } else {
                        setViewLayout(viewHolder, i, 0, "");
                    }
                }
                break;
            case 3:
                // Exact zero is taken as no data; a reading of 2.5 is below 3 and becomes an error
                // carrying the formatted value, while 3.0 is normal.
                if (mSDCard == 0) {
                    if (mWaitEnd) {
                        setViewLayout(viewHolder, i, 2, "");
                    } else {
                        setViewLayout(viewHolder, i, 0, "");
                    }
                } else if (mSDCard < 3) {
                    setViewLayout(viewHolder, i, 2, String.format(mContext.getString(R.string.sd_left), mSDCard));
                } else
                    setViewLayout(viewHolder, i, 1, String.format(mContext.getString(R.string.sd_left), mSDCard));
                break;
            case 4:
                // Codes 0, 1 and 2 give fixed results; any other code is treated as not yet
                // connected and depends on mWaitEnd.
                if (mStationStatus == 0) {
                    setViewLayout(viewHolder, i, 2, "");
                } else if (mStationStatus == 1) {
                    setViewLayout(viewHolder, i, 1, "");
                } else if (mStationStatus == 2) {
                    setViewLayout(viewHolder, i, 2, mContext.getString(R.string.low_battery_power));
                } else {
                    if (mWaitEnd) {
                        setViewLayout(viewHolder, i, 2, mContext.getString(R.string.no_connect));
                    } else {
                        setViewLayout(viewHolder, i, 0, "");
                    }
                }
                break;
            case 5:
                L.e("==pv_", "fishfinder=" + mFishFinderStatus);
                if (mFishFinderStatus == 1) {
                    setViewLayout(viewHolder, i, 1, "");
                } else {
                    if (mWaitEnd) {
                        setViewLayout(viewHolder, i, 2, mContext.getString(R.string.no_connect));
                    } else {
                        setViewLayout(viewHolder, i, 0, "");
                    }
                }
                break;
            case 6:
                L.e("==", "==>remotestatus=" + mRemoteStatus);
                // Mode 0 means no remote; modes 1 to 4 are normal rows showing the stick-mode
                // name; any other code is an error with the generic text.
                switch (mRemoteStatus) {
                    case 0:
                        if (mWaitEnd) {
                            setViewLayout(viewHolder, i, 2, mContext.getString(R.string.no_connect));
                        } else {
                            setViewLayout(viewHolder, i, 0, "");
                        }
                        break;
                    case 1:
                        setViewLayout(viewHolder, i, 1, mContext.getString(R.string.controller_settings_stick_mode_jap));
                        break;
                    case 2:
                        setViewLayout(viewHolder, i, 1, mContext.getString(R.string.controller_settings_stick_mode_usa));
                        break;
                    case 3:
                        setViewLayout(viewHolder, i, 1, mContext.getString(R.string.controller_settings_stick_mode_china));
                        break;
                    case 4:
                        setViewLayout(viewHolder, i, 1, mContext.getString(R.string.controller_settings_stick_mode_custom));
                        break;
                    default:
                        setViewLayout(viewHolder, i, 2, "");
                        break;
                }
                break;
            case 7:
                // Row 7 reuses the remote mode as its connection test, so the battery level is
                // read only when a mode other than 0 has been reported.
                if (mRemoteStatus == 0) {
                    if (mWaitEnd) {
                        setViewLayout(viewHolder, i, 2, mContext.getString(R.string.no_connect));
                    } else {
                        setViewLayout(viewHolder, i, 0, "");
                    }

                } else {
                    // Valid levels are 1..100; below 20 is low. For example 0 or 101 is an error
                    // with generic text, 10 is low battery, and 50 is normal.
                    if (mRemoteBattery > 100 || mRemoteBattery < 1) {
                        setViewLayout(viewHolder, i, 2, "");
                    } else if (mRemoteBattery < 20) {
                        setViewLayout(viewHolder, i, 2, mContext.getString(R.string.low_battery_power));
                    } else {
                        setViewLayout(viewHolder, i, 1, "");
                    }
                }
                break;
        }
    }

    // status: 0 = still checking, 1 = normal, 2 = error
    private void setViewLayout(ViewHolder viewHolder, int position, int status, String s) {
        // Status 0 sets the status text to the given text, so a recycled row does not keep the
        // text it showed before.
        switch (status) {
            case 0:
                viewHolder.check_item_rl.setBackgroundResource(R.mipmap.check_item_gray_bg);
                // The position indexes the icon arrays directly, so it must be 0..7.
                viewHolder.check_item_icon.setBackgroundResource(mCheckCommon[position]);
                viewHolder.check_item_status_img.setBackgroundResource(R.mipmap.check_item_progress);
                viewHolder.check_item_status_tv.setText(s);
                viewHolder.check_item_status_tv.setTextColor(Color.parseColor("#a1a5ab"));
                viewHolder.check_item_tv.setTextColor(Color.parseColor("#a1a5ab"));
                break;
            case 1:
                viewHolder.check_item_rl.setBackgroundResource(R.mipmap.check_item_green_bg);
                viewHolder.check_item_icon.setBackgroundResource(mCheckNormal[position]);
                viewHolder.check_item_status_img.setBackgroundResource(R.mipmap.check_normal_icon);
                viewHolder.check_item_tv.setTextColor(Color.parseColor("#59b10b"));
                // With no detail text, the generic normal label is shown; otherwise the detail is
                // inserted into the check_special_normal format.
                if (TextUtils.isEmpty(s)) {
                    viewHolder.check_item_status_tv.setText(mContext.getText(R.string.check_normal));
                } else {
                    viewHolder.check_item_status_tv.setText(String.format(mContext.getString(R.string.check_special_normal), s));
                }
                viewHolder.check_item_status_tv.setTextColor(Color.parseColor("#59b10b"));
                break;
            case 2:
                viewHolder.check_item_rl.setBackgroundResource(R.mipmap.check_item_red_bg);
                viewHolder.check_item_icon.setBackgroundResource(mCheckError[position]);
                viewHolder.check_item_status_img.setBackgroundResource(R.mipmap.check_warn_icon);
                viewHolder.check_item_tv.setTextColor(Color.parseColor("#f54747"));
                // An empty detail shows the generic exception label; a non-empty detail uses the
                // same check_special_normal format as status 1.
                if (TextUtils.isEmpty(s)) {
                    viewHolder.check_item_status_tv.setText(mContext.getText(R.string.check_exception));
                } else {
                    viewHolder.check_item_status_tv.setText(String.format(mContext.getString(R.string.check_special_normal), s));
                }
                viewHolder.check_item_status_tv.setTextColor(Color.parseColor("#f54747"));
                break;
        }
    }


    /**
     * Each key is copied only when present, so a partial map updates just those checks and leaves
     * the rest as they were.
     */
    private void setItemMsg(HashMap<String, Object> map) {

        if (map.containsKey("PV_V_STAT")) {
            // The caller's list object is kept itself, so changes made to it later show up at the
            // next redraw.
            mSensorList = (List<Integer>) map.get("PV_V_STAT");
        }
        if (map.containsKey("PV_FISH_FINDER_STATUS")) {
            // The value must be an Integer; any other type throws ClassCastException, and a null
            // value throws NullPointerException on unboxing. The same holds for the other int keys
            // below.
            mFishFinderStatus = (int) map.get("PV_FISH_FINDER_STATUS");
        }
        if (map.containsKey("PV_BS_CONNECT")) {
            mStationStatus = (int) map.get("PV_BS_CONNECT");
        }
        if (map.containsKey("PV_V_RC_MODE")) {
            mRemoteStatus = (int) map.get("PV_V_RC_MODE");
        }
        if (map.containsKey("PV_BATTERY_STATUS")) {
            mBatteryStatus = (int) map.get("PV_BATTERY_STATUS");
        }
        if (map.containsKey("CHECK_BATTERY_REMAINED")) {
            mBatteryRemainde = (int) map.get("CHECK_BATTERY_REMAINED");
        }
        if (map.containsKey("CHECK_BATTERY_TEMP")) {
            mBatteryTemp = (int) map.get("CHECK_BATTERY_TEMP");
        }
        if (map.containsKey("SD_CARD_STATUS")) {
            // The cast to float unboxes a Float, so an Integer stored under this key throws
            // ClassCastException.
            mSDCard = (float) map.get("SD_CARD_STATUS");
        }
        if (map.containsKey("CHECK_RC_BATTERY")) {
            mRemoteBattery = (int) map.get("CHECK_RC_BATTERY");
        }
    }


    /**
     * Caches the five child views of one inflated row; each id must exist in the ray_check_item
     * layout with the type it is cast to.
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
