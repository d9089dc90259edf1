package com.selvovan.gcs.fragment.aircraftsettings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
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

/**
 * Advanced gimbal settings: pitch and yaw smoothing (PV_GIM_P_SMT, PV_GIM_Y_SMT, 1..30), the
 * angular speed (PV_GIM_ANGLE, 6..30) and the 30 degree upward tilt (PV_GIM_P_30, 0/1).
 */
public class GimbalHighSetFragment extends BaseFragment {

    private static final String[] NAMES = {ParameterCmd.PV_GIM_P_SMT.getName(), ParameterCmd.PV_GIM_Y_SMT.getName(),
            ParameterCmd.PV_GIM_ANGLE.getName()};
    private static final int[] BARS = {R.id.gim_p_smt_sb, R.id.gim_y_smt_sb, R.id.gim_angle_sb};
    private static final int[] TEXTS = {R.id.gim_p_smt_tv, R.id.gim_y_smt_tv, R.id.gim_angle_tv};
    /** Value of progress 0 of each bar. */
    private static final int[] OFFSETS = {1, 1, 6};

    private AircraftSettingActivity activity;
    private final SeekBar[] bars = new SeekBar[NAMES.length];
    private final TextView[] texts = new TextView[NAMES.length];
    private CheckBox pitch30Cb;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_gimbal_high_layout);
        for (int i = 0; i < NAMES.length; i++) {
            bars[i] = (SeekBar) mView.findViewById(BARS[i]);
            texts[i] = (TextView) mView.findViewById(TEXTS[i]);
        }
        pitch30Cb = (CheckBox) mView.findViewById(R.id.gim_p_30_cb);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        activity = (AircraftSettingActivity) mActivity;
        for (int i = 0; i < NAMES.length; i++) {
            final int index = i;
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    texts[index].setText(String.valueOf(progress + OFFSETS[index]));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    write(NAMES[index], seekBar.getProgress() + OFFSETS[index]);
                }
            });
        }
        pitch30Cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                write(ParameterCmd.PV_GIM_P_30.getName(), pitch30Cb.isChecked() ? 1 : 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateGimHighSettings();
        List<String> names = new ArrayList<>();
        for (String name : NAMES) {
            names.add(name);
        }
        names.add(ParameterCmd.PV_GIM_P_30.getName());
        activity.addReadParameters(names);
        activity.getParameters();
    }

    public void updateGimHighSettings() {
        Parameters parameters = activity.getDrone().getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
        for (int i = 0; i < NAMES.length; i++) {
            Parameter parameter = parameters.getParameter(NAMES[i]);
            if (parameter != null && bars[i] != null) {
                bars[i].setProgress(parameter.getIntValue() - OFFSETS[i]);
                texts[i].setText(String.valueOf(parameter.getIntValue()));
            }
        }
        Parameter pitch30 = parameters.getParameter(ParameterCmd.PV_GIM_P_30.getName());
        if (pitch30 != null && pitch30Cb != null) {
            pitch30Cb.setChecked(pitch30.getIntValue() == 1);
        }
    }

    private void write(String name, int value) {
        MavlinkCtlSettings.writeCtlParamters(activity.getDrone(), new Parameter(name, value, MAV_PARAM_TYPE.MAV_PARAM_TYPE_INT32));
    }
}
