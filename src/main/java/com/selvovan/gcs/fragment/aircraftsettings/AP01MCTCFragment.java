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
 * Attitude sensitivity: the pitch and roll time constants MC_PITCH_TC / MC_ROLL_TC, 0.15 s to
 * 0.25 s in steps of 0.01 s; a value is written when the user lets go of its bar.
 */
public class AP01MCTCFragment extends BaseFragment {

    private static final float MIN = 0.15f;
    private static final float STEP = 0.01f;

    private AircraftSettingActivity activity;
    private SeekBar pitchSb, rollSb;
    private TextView pitchTv, rollTv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_ap01_mctc_layout);
        pitchSb = (SeekBar) mView.findViewById(R.id.mctc_pitch_sb);
        rollSb = (SeekBar) mView.findViewById(R.id.mctc_roll_sb);
        pitchTv = (TextView) mView.findViewById(R.id.mctc_pitch_tv);
        rollTv = (TextView) mView.findViewById(R.id.mctc_roll_tv);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        activity = (AircraftSettingActivity) mActivity;
        pitchSb.setOnSeekBarChangeListener(new Listener(ParameterCmd.MC_PITCH_TC.getName(), pitchTv));
        rollSb.setOnSeekBarChangeListener(new Listener(ParameterCmd.MC_ROLL_TC.getName(), rollTv));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMCTC();
        List<String> names = new ArrayList<>();
        names.add(ParameterCmd.MC_PITCH_TC.getName());
        names.add(ParameterCmd.MC_ROLL_TC.getName());
        activity.addReadParameters(names);
        activity.getParameters();
    }

    public void updateMCTC() {
        Parameters parameters = activity.getDrone().getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
        show(parameters.getParameter(ParameterCmd.MC_PITCH_TC.getName()), pitchSb, pitchTv);
        show(parameters.getParameter(ParameterCmd.MC_ROLL_TC.getName()), rollSb, rollTv);
    }

    private void show(Parameter parameter, SeekBar seekBar, TextView textView) {
        if (parameter != null && seekBar != null) {
            seekBar.setProgress(Math.round(((float) parameter.getValue() - MIN) / STEP));
            textView.setText(format((float) parameter.getValue()));
        }
    }

    private static String format(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private class Listener implements SeekBar.OnSeekBarChangeListener {
        private final String name;
        private final TextView textView;

        Listener(String name, TextView textView) {
            this.name = name;
            this.textView = textView;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            textView.setText(format(MIN + progress * STEP));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            MavlinkCtlSettings.writeCtlParamters(activity.getDrone(),
                    new Parameter(name, MIN + seekBar.getProgress() * STEP, MAV_PARAM_TYPE.MAV_PARAM_TYPE_REAL32));
        }
    }
}
