/*
 * First settings tab: loads function data for index 0 and subscribes to EventBus, so a MediaData
 * event for index 0 refreshes its list and hides the shared back icon.
 */
package com.selvovan.gcs.fragment.mediaSetting;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MediaSettingFragmentOne extends MediaSettingFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFunctionData(0);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void upView(MediaData data) {
        if (data.updataViewPosition == 0) {
            settingAdapter.notifyDataSetChanged();
            MediaSettingMainViewController.getInstance().goneBackIV();
        }
    }
}
