package com.selvovan.gcs.fragment.aircraftsettings;

import android.os.Bundle;
import android.view.View;

import com.MAVLink.enums.MAV_PARAM_TYPE;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.AircraftSettingActivity;
import com.selvovan.gcs.mavlink.MavlinkCtlSettings;
import com.selvovan.gcs.model.enmu.ParameterCmd;
import com.selvovan.gcs.tools.DialogUtils;
import com.selvovan.gcs.utils.ToastUtil;

/**
 * Gimbal calibration: once the user confirms the aircraft stands level and still, writing
 * PV_GIM_AUTO_CAL starts the gimbal's automatic calibration.
 */
public class GimbalCalFragment extends BaseFragment {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_gimbal_cal_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mView.findViewById(R.id.gimbal_cal_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createHAlertDialog(mActivity, null, getString(R.string.ensure_the_aircraft_status_and_calibration),
                        getString(R.string.dialog_done), getString(R.string.dialog_cancel), new DialogUtils.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MavlinkCtlSettings.writeCtlParamters(((AircraftSettingActivity) mActivity).getDrone(),
                                        new Parameter(ParameterCmd.PV_GIM_AUTO_CAL.getName(), 1, MAV_PARAM_TYPE.MAV_PARAM_TYPE_INT32));
                                ToastUtil.shortToast(mContext, R.string.cloud_calibration);
                            }
                        }, null).show();
            }
        });
    }
}
