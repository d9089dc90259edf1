package com.selvovan.gcs.fragment.aircraftsettings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.MAVLink.enums.MAV_PARAM_TYPE;
import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.HelmStatus;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.AircraftSettingActivity;
import com.selvovan.gcs.mavlink.MavLinkCtlHelm;
import com.selvovan.gcs.mavlink.MavlinkCtlSettings;
import com.selvovan.gcs.model.enmu.ParameterCmd;

import java.util.ArrayList;
import java.util.List;

/**
 * Aircraft page of the settings: automatic gimbal control (helm), lidar height hold
 * (INAV_LIDAR_EST), the action on a lost controller signal (NAV_RCL_OBC: 0 return, 1 hover,
 * 2 land), and the rows to the sensitivity page, compass calibration and gimbal settings.
 */
public class AP01SettingFragment extends BaseFragment implements View.OnClickListener {

    private static final int[] RCL_BUTTONS = {R.id.ap01_rcl_return, R.id.ap01_rcl_hover, R.id.ap01_rcl_land};

    private AircraftSettingActivity activity;
    private CheckBox helmCb;
    private CheckBox lidarCb;
    private RadioGroup rclGroup;
    /** Set while a value from the aircraft is drawn, so the listeners don't write it back. */
    private boolean updating;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_ap01_setting_layout);
        helmCb = (CheckBox) mView.findViewById(R.id.ap01_helm_cb);
        lidarCb = (CheckBox) mView.findViewById(R.id.ap01_lidar_cb);
        rclGroup = (RadioGroup) mView.findViewById(R.id.ap01_rcl_rg);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        activity = (AircraftSettingActivity) mActivity;
        helmCb.setOnClickListener(this);
        lidarCb.setOnClickListener(this);
        mView.findViewById(R.id.ap01_mctc_row).setOnClickListener(this);
        mView.findViewById(R.id.ap01_compass_row).setOnClickListener(this);
        mView.findViewById(R.id.ap01_gimbal_row).setOnClickListener(this);
        rclGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (updating) {
                    return;
                }
                for (int i = 0; i < RCL_BUTTONS.length; i++) {
                    if (RCL_BUTTONS[i] == checkedId) {
                        write(ParameterCmd.NAV_RCL_OBC.getName(), i);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateHelm();
        updateLidar();
        updateShiKong();
        List<String> names = new ArrayList<>();
        names.add(ParameterCmd.INAV_LIDAR_EST.getName());
        names.add(ParameterCmd.NAV_RCL_OBC.getName());
        activity.addReadParameters(names);
        activity.getParameters();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ap01_helm_cb:
                // 1 hands the gimbal to the aircraft, 0 to the user; 3 as on the flight screen
                MavLinkCtlHelm.controlHelm(mContext, activity.getDrone(), (short) (helmCb.isChecked() ? 1 : 0), (short) 3, null);
                break;
            case R.id.ap01_lidar_cb:
                write(ParameterCmd.INAV_LIDAR_EST.getName(), lidarCb.isChecked() ? 1 : 0);
                break;
            case R.id.ap01_mctc_row:
                activity.gotoAP01MCTC();
                break;
            case R.id.ap01_compass_row:
                activity.gotoAP01CompassCal();
                break;
            case R.id.ap01_gimbal_row:
                activity.showGimbalSettings();
                break;
        }
    }

    public void updateHelm() {
        HelmStatus helmStatus = activity.getDrone().getAttribute("com.raltatix.services.android.lib.attribute.HELM");
        if (helmCb != null && helmStatus != null) {
            helmCb.setChecked(helmStatus.getMode() == 1);
        }
    }

    public void updateLidar() {
        Parameter lidar = parameter(ParameterCmd.INAV_LIDAR_EST.getName());
        if (lidarCb != null && lidar != null) {
            lidarCb.setChecked(lidar.getIntValue() == 1);
        }
    }

    public void updateShiKong() {
        Parameter rcl = parameter(ParameterCmd.NAV_RCL_OBC.getName());
        if (rclGroup != null && rcl != null && rcl.getIntValue() >= 0 && rcl.getIntValue() < RCL_BUTTONS.length) {
            updating = true;
            rclGroup.check(RCL_BUTTONS[rcl.getIntValue()]);
            updating = false;
        }
    }

    private Parameter parameter(String name) {
        Parameters parameters = activity.getDrone().getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
        return parameters.getParameter(name);
    }

    private void write(String name, int value) {
        Drone drone = activity.getDrone();
        MavlinkCtlSettings.writeCtlParamters(drone, new Parameter(name, value, MAV_PARAM_TYPE.MAV_PARAM_TYPE_INT32));
    }
}
