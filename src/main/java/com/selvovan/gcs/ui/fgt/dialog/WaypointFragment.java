/*
 * Shows a dialog for editing one waypoint's altitude and stay value on two seek bars, each nudged
 * by its own plus and minus buttons, and hands the result to the hosting FlyControllerActivity.
 * Arguments supply the waypoint under "params" and its position under "index". Done sends a new
 * model with the two values to modifyWaypoint, and the delete button calls deleteWaypoint with the
 * same index. Any seek bar change, from touch or from the buttons, refreshes the two number
 * labels.
 */
package com.selvovan.gcs.ui.fgt.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.WaypointModel;
import com.selvovan.gcs.ui.aty.fly.FlyControllerActivity;

public class WaypointFragment extends DialogFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private Button btnClose, btnDone;
    private SeekBar flghtSeekBar, staySeekBar;
    private TextView tvAltitudeValue, tvStayValue;
    private LinearLayout fLltMinus, fLltPlus, rLltMinus, rLltPlus;
    FlyControllerActivity mActivity;
    private WaypointModel mWaypointParam;
    /**
     * Position passed back to the activity on Done or delete; Bundle.getInt yields 0 if the key is
     * absent.
     */
    private int index = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The host must be a FlyControllerActivity or this cast throws; the dialog calls back into
        // the activity directly.
        mActivity = (FlyControllerActivity) getActivity();
        mWaypointParam = (WaypointModel) getArguments().getSerializable("params");
        index = getArguments().getInt("index");

        Dialog dialog = new Dialog(mActivity, R.style.circle_dialog);
        dialog.setContentView(R.layout.gcs_wayponit_dialog_layout);

        btnClose = dialog.findViewById(R.id.dfragment_delete_waypoint);
        btnDone = dialog.findViewById(R.id.dfragment_done);

        fLltMinus = dialog.findViewById(R.id.flight_altitude_jian);
        fLltPlus = dialog.findViewById(R.id.flight_altitude_jia);

        rLltMinus = dialog.findViewById(R.id.flight_delay_jian);
        rLltPlus = dialog.findViewById(R.id.flight_delay_jia);

        flghtSeekBar = dialog.findViewById(R.id.flight_altitude_seekbar);
        staySeekBar = dialog.findViewById(R.id.flight_delay_seekbar);

        tvAltitudeValue = dialog.findViewById(R.id.flight_altitude);
        tvStayValue = dialog.findViewById(R.id.flight_delay);

        Typeface typeface = Typeface.createFromAsset(this.getActivity().getApplicationContext().getAssets(), "fonts/impact.ttf");
        tvStayValue.setTypeface(typeface);
        tvAltitudeValue.setTypeface(typeface);

        // Stored values are narrowed to int for the bars, and SeekBar clamps them into its range.
        // Progress is set before the listeners are attached, so the explicit refresh below fills
        // the labels.
        flghtSeekBar.setProgress((int) mWaypointParam.z);
        staySeekBar.setProgress((int) mWaypointParam.param1);
        refreshValus();

        flghtSeekBar.setOnSeekBarChangeListener(this);
        staySeekBar.setOnSeekBarChangeListener(this);

        btnDone.setOnClickListener(this);
        btnClose.setOnClickListener(this);

        fLltPlus.setOnClickListener(this);
        fLltMinus.setOnClickListener(this);

        rLltPlus.setOnClickListener(this);
        rLltMinus.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dfragment_done:
                // Only param1 and z are filled from the bars; the activity receives this new
                // model, not the one read from arguments.
                WaypointModel waypointParam = new WaypointModel();
                waypointParam.param1 = staySeekBar.getProgress();
                waypointParam.z = flghtSeekBar.getProgress();
                mActivity.modifyWaypoint(index, waypointParam);
                dismiss();
                break;
            case R.id.dfragment_delete_waypoint:
                mActivity.deleteWaypoint(index);
                dismiss();
                break;
            case R.id.flight_altitude_jia:

                // SeekBar clamps setProgress, so a plus at the maximum or a minus at 0 leaves the
                // value unchanged.
                flghtSeekBar.setProgress(flghtSeekBar.getProgress() + 1);
                break;

            case R.id.flight_altitude_jian:
                flghtSeekBar.setProgress(flghtSeekBar.getProgress() - 1);
                break;

            case R.id.flight_delay_jian:
                staySeekBar.setProgress(staySeekBar.getProgress() - 1);
                break;

            case R.id.flight_delay_jia:
                staySeekBar.setProgress(staySeekBar.getProgress() + 1);
                break;

        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Also runs for changes made in code, so the plus and minus buttons update the labels
        // through this callback.
        refreshValus();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void refreshValus() {
        tvAltitudeValue.setText("" + flghtSeekBar.getProgress());
        tvStayValue.setText("" + staySeekBar.getProgress());
    }
}
