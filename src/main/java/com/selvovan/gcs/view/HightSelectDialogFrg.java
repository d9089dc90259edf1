/*
 * Dialog fragment that lets the user pick an altitude of at least 15 m and, on Done, sends it
 * through PowerSDK.setTakeoffLand. onCreateDialog reads a type code and an index from the fragment
 * arguments, plus coordinates for some type codes. It seeds the seek bar from the host activity's
 * homeHight. The seek bar progress is an offset from 15, and the label text (such as "27m") is
 * what Done parses back into the altitude.
 */
package com.selvovan.gcs.view;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.ui.aty.fly.FlyControllerActivity;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.powersdk.param.TakeoffLandParam;
import com.selvovan.powersdk.sdk.PowerSDK;

public class HightSelectDialogFrg extends DialogFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private static final String TAG = "HightSettingFragment";

    private Button mDFragmentClose, mDFragmentDone;
    private SeekBar altitudeSeekBar;
    private TextView altitudeValue;

    private ImageView altitudeJian, altitudeJia;

    private FlyControllerActivity activity;
    private PowerSDK powerSDK;
    private TakeoffLandParam param;
    private int type;
    /**
     * This pair is filled from the arguments only for type codes 41 and 34; otherwise both stay 0.
     */
    private float latitude = 0 ;
    private float longitude = 0 ;

    /**
     * This second pair is read only for type code 41.
     */
    private float latitude1 = 0 ;
    private float longitude1 = 0 ;
    private int index = 0 ;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws ClassCastException if the hosting activity is not a FlyControllerActivity.
        activity = (FlyControllerActivity) getActivity();
        // getArguments() must be non-null. The bundle keys are the text of string resources, so
        // the caller must build the bundle with the same resources.
        type = getArguments().getInt(getResources().getString(R.string.type));
        index = getArguments().getInt(getResources().getString(R.string.index));
        L.e("==", "==>type=" + type + "index=" + index);
        powerSDK = PowerSDK.getInstance();
        param = new TakeoffLandParam();
        Dialog mDialog = new Dialog(activity, R.style.circle_dialog);
        mDialog.setContentView(R.layout.diolog_fragment_setting);
        mDFragmentDone = mDialog.findViewById(R.id.dfragment_done);
        mDFragmentClose = mDialog.findViewById(R.id.dfragment_close);
        altitudeJian = mDialog.findViewById(R.id.flight_altitude_jian);
        altitudeJia = mDialog.findViewById(R.id.flight_altitude_jia);

        altitudeSeekBar = mDialog.findViewById(R.id.flight_altitude_seekbar);
        altitudeValue = mDialog.findViewById(R.id.flight_altitude);

        // Type 41 reads two coordinate pairs under separate keys, and type 34 reads one pair; any
        // other type reads no coordinates.
        switch (type) {
            case 41:
                latitude = getArguments().getFloat(getResources().getString(R.string.latitude1));
                longitude = getArguments().getFloat(getResources().getString(R.string.longitude1));
                latitude1 = getArguments().getFloat(getResources().getString(R.string.latitude2));
                longitude1 = getArguments().getFloat(getResources().getString(R.string.longitude2));
                break;
            case 34:
                latitude = getArguments().getFloat(getResources().getString(R.string.latitude));
                longitude = getArguments().getFloat(getResources().getString(R.string.longitude));
                break;
        }
        // The font file name comes from a string resource; the typeface is used only for the
        // altitude label.
        Typeface mTypeface = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), getResources().getString(R.string.fontsInpact));
        altitudeValue.setTypeface(mTypeface);
        // Altitude maps to 15 + progress. A homeHight of 40 gives progress 25 and the label "40m".
        // A homeHight of 15 or below, including 0, gives progress 0 and "15m".
        int mHight = activity.homeHight;
        if (mHight > 15) {
            altitudeValue.setText(mHight + "m");
            altitudeSeekBar.setProgress(mHight - 15);
        } else {
            altitudeValue.setText("15m");
            altitudeSeekBar.setProgress(0);
        }

        // Listeners attach after the initial setProgress, so seeding the bar fires no callback and
        // the label set above stays as written.
        altitudeSeekBar.setOnSeekBarChangeListener(this);
        mDFragmentClose.setOnClickListener(this);
        mDFragmentDone.setOnClickListener(this);
        altitudeJian.setOnClickListener(this);
        altitudeJia.setOnClickListener(this);
        return mDialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Rebuilds the label from progress for both drags and the +/- buttons; for example,
        // progress 12 shows "27m".
        altitudeValue.setText(15 + progress + "m");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.flight_altitude_jian:
                // SeekBar clamps progress to its range, so pressing minus at 0 leaves it at 0.
                // Each effective press moves the altitude by 1 m through onProgressChanged.
                altitudeSeekBar.setProgress(altitudeSeekBar.getProgress() - 1);
                break;
            case R.id.flight_altitude_jia:
                altitudeSeekBar.setProgress(altitudeSeekBar.getProgress() + 1);
                break;
            case R.id.dfragment_close:
                dismiss();
                break;
            case R.id.dfragment_done:
                if (activity != null) {
                    // Parses the label back into a number: "27m".split("m")[0] is "27", so mHight
                    // becomes 27.
                    String mHightStr = altitudeValue.getText().toString().split("m")[0];
                    int mHight = Integer.parseInt(mHightStr);
                    // Types 32 and 33 send only the altitude, each with its own status value. Type
                    // 34 also sends the coordinates read at creation. Any other type sends nothing
                    // and just dismisses.
                    switch (type) {
                        case 32:
                            // A new TakeoffLandParam is built for each send, so no field from an
                            // earlier send carries over.
                            param = new TakeoffLandParam();
                            param.land_alt = mHight;
                            param.status = 4;
                            powerSDK.setTakeoffLand(param);

                            break;
                        case 33:
                            param = new TakeoffLandParam();
                            param.land_alt = mHight;
                            param.status = 8;
                            powerSDK.setTakeoffLand(param);

                            break;
                        case 34:
                            param = new TakeoffLandParam();
                            param.land_lon = longitude;
                            param.land_alt = mHight;
                            param.land_lat = latitude;
                            param.status = 0x10;
                            L.e("==", latitude+"------"+longitude);
                            // A return of 0 is logged as success and anything else as an error.
                            // The result is only logged, and the dialog closes either way.
                            if (powerSDK.setTakeoffLand(param) == 0) {
                                L.e("==", "==>setTakeoffLand success");
                            } else {
                                L.e("==", "==>setTakeoffLand error");
                            }
                            break;
                    }
                }
                // Runs whether or not activity is set, so Done always closes the dialog.
                dismiss();
                break;
        }
    }
}
