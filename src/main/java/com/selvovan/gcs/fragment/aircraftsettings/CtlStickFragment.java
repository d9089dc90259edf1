package com.selvovan.gcs.fragment.aircraftsettings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.MAVLink.enums.MAV_PARAM_TYPE;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.AircraftSettingActivity;
import com.selvovan.gcs.mavlink.MavlinkCtlSettings;
import com.selvovan.gcs.model.enmu.ParameterCmd;
import com.selvovan.gcs.utils.ToastUtil;

/**
 * Stick mode page: the mode picked in the title bar (1 Japanese, 2 USA, 3 Chinese, 4 custom) is
 * saved to PV_RC_MODE; the activity compares the value the aircraft then reports with the pick
 * and tells the result through updateCtlRCMode.
 */
public class CtlStickFragment extends BaseFragment implements View.OnClickListener {

    private static final int[] MODE_NAMES = {R.string.controller_settings_stick_mode_jap, R.string.controller_settings_stick_mode_usa,
            R.string.controller_settings_stick_mode_china, R.string.controller_settings_stick_mode_custom};

    /** True from a save until the aircraft's answer arrives. */
    public boolean isSave;
    private int stickMode;
    private TextView nameTv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_ctl_stick_layout);
        nameTv = (TextView) mView.findViewById(R.id.ctl_stick_name_tv);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mView.findViewById(R.id.ctl_stick_hint_btn).setOnClickListener(this);
        mView.findViewById(R.id.ctl_stick_save_btn).setOnClickListener(this);
        showMode();
    }

    public void setStickMode(int stickMode) {
        this.stickMode = stickMode;
        showMode();
    }

    private void showMode() {
        if (nameTv != null && stickMode >= 1 && stickMode <= MODE_NAMES.length) {
            nameTv.setText(MODE_NAMES[stickMode - 1]);
        }
    }

    @Override
    public void onClick(View view) {
        AircraftSettingActivity activity = (AircraftSettingActivity) mActivity;
        switch (view.getId()) {
            case R.id.ctl_stick_hint_btn:
                activity.gotoCtlStickHint();
                break;
            case R.id.ctl_stick_save_btn:
                // nothing picked yet: the aircraft keeps its mode
                if (stickMode != 0) {
                    isSave = true;
                    MavlinkCtlSettings.writeCtlParamters(activity.getDrone(),
                            new Parameter(ParameterCmd.PV_RC_MODE.getName(), stickMode, MAV_PARAM_TYPE.MAV_PARAM_TYPE_REAL32));
                }
                break;
        }
    }

    public void updateCtlRCMode(boolean success) {
        isSave = false;
        ToastUtil.shortToast(mContext, success ? R.string.remote_control_setting_success : R.string.remote_control_setting_failed);
    }
}
