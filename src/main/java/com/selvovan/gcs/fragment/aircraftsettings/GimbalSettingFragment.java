package com.selvovan.gcs.fragment.aircraftsettings;

import android.os.Bundle;
import android.view.View;

import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.AircraftSettingActivity;

/**
 * Gimbal page of the settings: rows to the gimbal calibration, the advanced gimbal settings and
 * the roll trim of the flight screen.
 */
public class GimbalSettingFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_gimbal_setting_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mView.findViewById(R.id.gimbal_cal_row).setOnClickListener(this);
        mView.findViewById(R.id.gimbal_high_row).setOnClickListener(this);
        mView.findViewById(R.id.gimbal_roll_row).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        AircraftSettingActivity activity = (AircraftSettingActivity) mActivity;
        switch (view.getId()) {
            case R.id.gimbal_cal_row:
                activity.gotoGimbalCal();
                break;
            case R.id.gimbal_high_row:
                activity.gotoGimbalHigh();
                break;
            case R.id.gimbal_roll_row:
                activity.gotoGimbalRollTrim();
                break;
        }
    }
}
