package com.selvovan.gcs.fragment.aircraftsettings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.MAVLink.enums.MAV_PARAM_TYPE;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.AircraftSettingActivity;
import com.selvovan.gcs.mavlink.MavlinkCtlSettings;
import com.selvovan.gcs.model.enmu.ParameterCmd;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller page of the settings: rows to the stick mode, EXP and calibration pages, and the
 * function of custom key 1 (PV_RC_K1_FUNC, an index into ctl_key1_functions; a tap moves on to
 * the next function).
 */
public class CtlSettingFragment extends BaseFragment implements View.OnClickListener {

    private AircraftSettingActivity activity;
    private TextView key1Tv;
    private String[] key1Functions;
    private int key1 = -1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_ctl_setting_layout);
        key1Tv = (TextView) mView.findViewById(R.id.ctl_key1_tv);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        activity = (AircraftSettingActivity) mActivity;
        key1Functions = getResources().getStringArray(R.array.ctl_key1_functions);
        mView.findViewById(R.id.ctl_stick_row).setOnClickListener(this);
        mView.findViewById(R.id.ctl_exp_row).setOnClickListener(this);
        mView.findViewById(R.id.ctl_calibration_row).setOnClickListener(this);
        key1Tv.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateGtlSTKey1();
        List<String> names = new ArrayList<>();
        names.add(ParameterCmd.PV_RC_K1_FUNC.getName());
        activity.addReadParameters(names);
        activity.getParameters();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctl_stick_row:
                activity.gotoCtlStick();
                break;
            case R.id.ctl_exp_row:
                activity.gotoCtlEXP();
                break;
            case R.id.ctl_calibration_row:
                // a motion-sensing controller can't be calibrated; with the ground station linked
                // the controller is asked whether it may calibrate, else the link is set up first
                if (activity.stOrMotion == 2) {
                    activity.tgCalibrateToast();
                } else if (activity.hasGroundStation) {
                    activity.sendDisconnectRequest();
                } else {
                    activity.disconnectAircraftDialog();
                }
                break;
            case R.id.ctl_key1_tv:
                if (key1 >= 0) {
                    MavlinkCtlSettings.writeCtlParamters(activity.getDrone(), new Parameter(ParameterCmd.PV_RC_K1_FUNC.getName(),
                            (key1 + 1) % key1Functions.length, MAV_PARAM_TYPE.MAV_PARAM_TYPE_INT32));
                }
                break;
        }
    }

    public void updateGtlSTKey1() {
        Parameters parameters = activity.getDrone().getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
        Parameter function = parameters.getParameter(ParameterCmd.PV_RC_K1_FUNC.getName());
        if (key1Tv != null && function != null && function.getIntValue() >= 0 && function.getIntValue() < key1Functions.length) {
            key1 = function.getIntValue();
            key1Tv.setText(key1Functions[key1]);
        }
    }
}
