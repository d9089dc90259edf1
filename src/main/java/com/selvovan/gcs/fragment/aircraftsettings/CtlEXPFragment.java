package com.selvovan.gcs.fragment.aircraftsettings;

import android.os.Bundle;
import android.widget.SeekBar;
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
import java.util.Locale;

/**
 * Stick EXP curves of thrust, yaw, pitch and roll (PV_RC_HTR_EXP, PV_RC_YAW_EXP, PV_RC_PITCH_EXP,
 * PV_RC_ROLL_EXP), each -0.99 to 0.99 in steps of 0.01; a value is written when the user lets go
 * of its bar.
 */
public class CtlEXPFragment extends BaseFragment {

    private static final String[] NAMES = {ParameterCmd.PV_RC_HTR_EXP.getName(), ParameterCmd.PV_RC_YAW_EXP.getName(),
            ParameterCmd.PV_RC_PITCH_EXP.getName(), ParameterCmd.PV_RC_ROLL_EXP.getName()};
    private static final int[] BARS = {R.id.exp_thrust_sb, R.id.exp_yaw_sb, R.id.exp_pitch_sb, R.id.exp_roll_sb};
    private static final int[] TEXTS = {R.id.exp_thrust_tv, R.id.exp_yaw_tv, R.id.exp_pitch_tv, R.id.exp_roll_tv};
    /** Progress of 0.00; the bars run 0..198. */
    private static final int ZERO = 99;

    private AircraftSettingActivity activity;
    private final SeekBar[] bars = new SeekBar[NAMES.length];
    private final TextView[] texts = new TextView[NAMES.length];

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_ctl_exp_layout);
        for (int i = 0; i < NAMES.length; i++) {
            bars[i] = (SeekBar) mView.findViewById(BARS[i]);
            texts[i] = (TextView) mView.findViewById(TEXTS[i]);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        activity = (AircraftSettingActivity) mActivity;
        for (int i = 0; i < NAMES.length; i++) {
            final int index = i;
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    texts[index].setText(format(progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    MavlinkCtlSettings.writeCtlParamters(activity.getDrone(), new Parameter(NAMES[index],
                            (seekBar.getProgress() - ZERO) / 100f, MAV_PARAM_TYPE.MAV_PARAM_TYPE_REAL32));
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCtlEXP();
        List<String> names = new ArrayList<>();
        for (String name : NAMES) {
            names.add(name);
        }
        activity.addReadParameters(names);
        activity.getParameters();
    }

    public void updateCtlEXP() {
        Parameters parameters = activity.getDrone().getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
        for (int i = 0; i < NAMES.length; i++) {
            Parameter exp = parameters.getParameter(NAMES[i]);
            if (exp != null && bars[i] != null) {
                bars[i].setProgress(Math.round((float) exp.getValue() * 100) + ZERO);
                texts[i].setText(format(bars[i].getProgress()));
            }
        }
    }

    private static String format(int progress) {
        return String.format(Locale.US, "%.2f", (progress - ZERO) / 100f);
    }
}
