/*
 * Shows a tips page whose single button calls backAndUpdateRemote on the hosting
 * WaterSetttingActivity.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.ui.aty.water.WaterSetttingActivity;
import com.selvovan.gcs.view.roundview.RoundTextView;

public class WaterRemoteTipFragment extends BaseFragment {
    @BindView(R.id.btnUpdate)
    RoundTextView btnUpdate;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_water_remote_tips_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    @OnClick(R.id.btnUpdate)
    public void update() {
        // The host must be a WaterSetttingActivity, or this cast throws ClassCastException when
        // the button is pressed.
        WaterSetttingActivity waterSettingActivity = (WaterSetttingActivity) getActivity();
        waterSettingActivity.backAndUpdateRemote();
    }
}
