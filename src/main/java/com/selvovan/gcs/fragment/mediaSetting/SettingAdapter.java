/*
 * Feeds SettingDataHolder rows into a list and decides what tapping a row does. Each row view is
 * inflated once and reused through its tag, with a click listener that routes by CMD: SD_FORMAT
 * and FACTORY_RESET ask for confirmation in a dialog and then send the matching camera command
 * through MavLinkCamera, OSD and SD_VOLUME do nothing here, and any other CMD opens
 * MediaFunctionChildFragment in main_container. That child screen is pushed on the back stack,
 * which MediaSettingMain pops from its back icon or clears on a tab change.
 */
package com.selvovan.gcs.fragment.mediaSetting;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raltatix.android.client.Drone;
import com.selvovan.gcs.R;
import com.selvovan.gcs.mavlink.MavLinkCamera;
import com.selvovan.gcs.tools.DialogUtils;
import com.selvovan.gcs.tools.DroneUtil;

import java.util.ArrayList;

/**
 * Media 设置类 数据适配器
 */
public class SettingAdapter extends BaseAdapter {

    private Context context;
    private FragmentActivity activity;
    private ArrayList<SettingDataHolder> dataList;
    private Drone drone;
    /**
     * One child fragment is reused for every opened option; only its arguments change between
     * openings.
     */
    private MediaFunctionChildFragment childFragment; // 最后代表的子项 可以换Fragment
    /**
     * Tab index this adapter serves; passed to the child fragment and used as its tag.
     */
    private int currentShowViewPosition = 0;
    /**
     * Shared arguments bundle, cleared before each use so no key from an earlier CMD remains.
     */
    private Bundle bundle = new Bundle();

    FragmentManager fragmentManager;

    public SettingAdapter(Context context, FragmentActivity activity, ArrayList<SettingDataHolder> dataList, int currentShowViewPosition, FragmentManager fragmentManager) {
        this.dataList = dataList;
        this.context = context;
        this.activity = activity;
        this.currentShowViewPosition = currentShowViewPosition;
        drone = DroneUtil.getDrone(activity);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingViewHolder holder = null;
        // The listener is attached only when a new view is inflated; recycled views get their
        // holder, and with it that listener, back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.camera_setting_layout, null);
            holder = new SettingViewHolder(convertView);
            holder.setToChildFunctionClickListener(new SettingViewHolder.ToChildFunctionClickListener() {
                @Override
                public void onClick(CMD cmd) {
                    switch (cmd) {
                        case OSD:
                            break;
                        case SD_FORMAT:
                            formatSD();
                            break;
                        case FACTORY_RESET:
                            factoryReset();
                            break;
                        case SD_VOLUME:
                            break;
                        default:
                            defaultExe(cmd);
                            break;
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (SettingViewHolder) convertView.getTag();
        }
        // Runs for new and recycled views alike, so the row always shows the data at its current
        // position.
        holder.initState(context, dataList.get(position));

        return convertView;
    }

    private void defaultExe(CMD cmd) { // 更换Fragment
        if (childFragment == null) childFragment = new MediaFunctionChildFragment();
        bundle.clear();
        bundle.putSerializable("CMD", cmd);
        bundle.putInt("position", currentShowViewPosition);
        childFragment.setArguments(bundle);

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // replace swaps out whatever is in main_container; the tag is the tab index as a string,
        // such as "1" for the second tab, and addToBackStack lets a later pop bring the list back.
        transaction.replace(R.id.main_container, childFragment, "" + currentShowViewPosition);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void formatSD() {
        // The format command is sent only inside the listener passed to the dialog, not when the
        // dialog is created.
        DialogUtils.createHAlertDialog(context, null, context.getString(R.string.fomate_memory_card), "", "", new DialogUtils.OnClickListener() {
            @Override
            public void onClick(View view) {
                MavLinkCamera.sendCameraCmd(context, drone, CMD.FORMAT_SD.getCmd(), "");
            }
        }, null);
    }

    private void factoryReset() {
        DialogUtils.createHAlertDialog(context, null, context.getString(R.string.restore_factory_setting), "", "", new DialogUtils.OnClickListener() {
            @Override
            public void onClick(View view) {
                MavLinkCamera.sendCameraCmd(context, drone, CMD.FACTORY_RESET.getCmd(), "");
            }
        }, null);
    }
}
