/*
 * Shows a dialog for editing the altitude and delay of one waypoint. It seeds the two seek bars
 * from the Parcelable "params" argument. On confirm it writes the values back into the activity's
 * waypointParamses list at the "index" argument. The delete button removes that waypoint through
 * the map fragment instead. Altitude is kept at or above MIN_ALTITUDE_SETTING by both the minus
 * button and the release of a drag, while delay is bounded only by the seek bar's own range.
 */
package com.selvovan.gcs.fragment.dialogfragment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.blueware.agent.android.api.v2.TraceFieldInterface;
import com.blueware.agent.android.instrumentation.Instrumented;
import com.oneapm.agent.android.core.background.ApplicationStateMonitor;
import com.oneapm.agent.android.module.analysis.AnalysisModule;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.SecondActivity;
import com.selvovan.gcs.model.WaypointParams;

/**
 *航点参数设置
 */
@Instrumented
public class WaypointSettingsDFragment extends DialogFragment implements OnClickListener, OnSeekBarChangeListener, TraceFieldInterface {

    /************************************************************* 常量 ***********************************************************
     */
    private static final int MIN_ALTITUDE_SETTING = 3; //高度最小值
    private static final int MIN_SPEEP_SETTING = 1; //速度最小值

    /************************************************************* UI控件 ***********************************************************
     */
    private LinearLayout altitudeJian;
    private LinearLayout altitudeJia;
    private LinearLayout delayJian;
    private LinearLayout delayJia;

    private SeekBar altitudeSeekBar;
    private SeekBar delaySeekBar;
    private TextView altitudeValue;
    private TextView delayValue;

    private LinearLayout mDFragmentClose; //关闭

    private Button mDFragmentDone; //确定
    private Button mDFragmentDelete; //删除单个航点

    /************************************************************* 业务控制 ***********************************************************
     */
    private WaypointParams waypointParams;
    private SecondActivity secondActivity; //主界面

    private int index = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        secondActivity = (SecondActivity) getActivity();
        // The parcel only supplies the initial values, and confirming edits the list entry at
        // index instead.
        waypointParams = getArguments().getParcelable("params");
        // Must be a valid position in waypointParamses, because both confirm and delete use it
        // directly.
        index = getArguments().getInt("index");

        Dialog dialog = new Dialog(secondActivity, R.style.circle_dialog);
        dialog.setContentView(R.layout.dfragment_waypoint_settings);

        mDFragmentClose = (LinearLayout) dialog.findViewById(R.id.dfragment_close);
        mDFragmentDone = (Button) dialog.findViewById(R.id.dfragment_done);
        mDFragmentDelete = (Button) dialog.findViewById(R.id.dfragment_delete_waypoint);

        altitudeJian = (LinearLayout) dialog.findViewById(R.id.flight_altitude_jian);
        altitudeJia = (LinearLayout) dialog.findViewById(R.id.flight_altitude_jia);
        delayJian = (LinearLayout) dialog.findViewById(R.id.flight_delay_jian);
        delayJia = (LinearLayout) dialog.findViewById(R.id.flight_delay_jia);

        altitudeSeekBar = (SeekBar) dialog.findViewById(R.id.flight_altitude_seekbar);
        delaySeekBar = (SeekBar) dialog.findViewById(R.id.flight_delay_seekbar);
        altitudeValue = (TextView) dialog.findViewById(R.id.flight_altitude);
        delayValue = (TextView) dialog.findViewById(R.id.flight_delay);

        Typeface mtype = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "fonts/impact.ttf");
        altitudeValue.setTypeface(mtype);
        delayValue.setTypeface(mtype);

        // The int cast drops any fraction, so an altitude of 12.7 opens as 12.
        altitudeSeekBar.setProgress((int) waypointParams.getAltitude());
        delaySeekBar.setProgress((int) waypointParams.getDelay());
        // Labels are filled by hand because the listeners are attached only after this point.
        refreshParamsValues();

        altitudeSeekBar.setOnSeekBarChangeListener(this);
        delaySeekBar.setOnSeekBarChangeListener(this);

        mDFragmentClose.setOnClickListener(this);
        mDFragmentDone.setOnClickListener(this);
        mDFragmentDelete.setOnClickListener(this);

        altitudeJian.setOnClickListener(this);
        altitudeJia.setOnClickListener(this);
        delayJian.setOnClickListener(this);
        delayJia.setOnClickListener(this);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flight_altitude_jian:
                // Stepping down stops at MIN_ALTITUDE_SETTING. A starting value below it does
                // not step any further.
                if (altitudeSeekBar.getProgress() > MIN_ALTITUDE_SETTING) {
                    altitudeSeekBar.setProgress(altitudeSeekBar.getProgress() - 1);
                }
                break;
            case R.id.flight_altitude_jia:
                // There is no explicit upper bound here, and SeekBar clamps the value at its
                // maximum.
                altitudeSeekBar.setProgress(altitudeSeekBar.getProgress() + 1);
                break;
            case R.id.dfragment_close:
                dismiss();
                break;
            case R.id.dfragment_done:
                if (secondActivity != null) {
                    // The entry is updated in place and then stored back at the same index.
                    WaypointParams mWaypointParams = secondActivity.waypointParamses.get(index);
                    mWaypointParams.setAltitude(altitudeSeekBar.getProgress());
                    mWaypointParams.setDelay(delaySeekBar.getProgress());

                    secondActivity.waypointParamses.set(index, mWaypointParams);
                }
                dismiss();
                break;
            case R.id.flight_delay_jian:
                // Delay has no minimum check, so at 0 the seek bar's clamping keeps it at 0.
                delaySeekBar.setProgress(delaySeekBar.getProgress() - 1);
                break;
            case R.id.flight_delay_jia:
                delaySeekBar.setProgress(delaySeekBar.getProgress() + 1);
                break;
            case R.id.dfragment_delete_waypoint:
                // Deletion goes through the map fragment using the same index and does not touch
                // the fields edited in this dialog.
                secondActivity.mapUIFragment.deleteSingleWaypoint(index);
                dismiss();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        refreshParamsValues();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the altitude bar is corrected on release, so dragging it to 1 and letting go snaps
        // it to 3.
        switch (seekBar.getId()) {
            case R.id.flight_altitude_seekbar://判断高度是否合法
                if (altitudeSeekBar.getProgress() < MIN_ALTITUDE_SETTING) {
                    altitudeSeekBar.setProgress(MIN_ALTITUDE_SETTING);
                    altitudeValue.setText(MIN_ALTITUDE_SETTING + "");
                }
                break;
        }
    }

    // 更新数值显示
    private void refreshParamsValues() {
        // Values are shown as bare numbers without a unit suffix.
        altitudeValue.setText(altitudeSeekBar.getProgress() + "");
        delayValue.setText(delaySeekBar.getProgress() + "");
    }

    /**
     * Each lifecycle hook calls the superclass first and then reports to the analytics and
     * application-state monitors.
     */
    public void onPause() {
        super.onPause();
        AnalysisModule.onPause();
    }

    public void onResume() {
        super.onResume();
        AnalysisModule.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

}
