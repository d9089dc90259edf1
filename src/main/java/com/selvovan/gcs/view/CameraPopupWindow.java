/*
 * Popup with a seek bar running from 0 to 60 for one timed camera setting. On each showing it
 * reads the stored value from SPHelperUtils under the PV_CAM_D_P_NUM name, defaulting to "0", and
 * shows it on the label and the bar. Dragging updates the label on every step, but the value is
 * sent to PowerSDK only when the finger lifts, after which the popup closes. The cancel text
 * closes it without sending anything.
 */
package com.selvovan.gcs.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.powersdk.sdk.PowerSDK;

public class CameraPopupWindow extends PopupWindow implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private Context context;
    private View contentView;
    /**
     * 取消按钮
     */
    private TextView cancel;

    private SeekBar mseekBar;
    private TextView tvValues;
    private PowerSDK powerSdk;
    private TextView tvMax;
    private TextView tvMin;

    public CameraPopupWindow(Activity context, PowerSDK powerSdk) {
        LayoutInflater inflater = context.getLayoutInflater();
        // The application context is kept for the preference lookups made on each showing.
        this.context = context.getApplicationContext();
        this.powerSdk = powerSdk;
        contentView = inflater.inflate(R.layout.gcs_dingshi, null);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        cancel = (TextView) contentView.findViewById(R.id.pop_cancel);

        tvMax = (TextView) contentView.findViewById(R.id.tv_max);
        tvMin = (TextView) contentView.findViewById(R.id.tv_min);
        tvMin.setTextColor(context.getResources().getColor(R.color.black));
        tvMax.setTextColor(context.getResources().getColor(R.color.black));
        cancel.setTextColor(context.getResources().getColor(R.color.white));


        tvValues = (TextView) contentView.findViewById(R.id.tv_seekbar_values);
        mseekBar = (SeekBar) contentView.findViewById(R.id.camera_seekbar);

        // Replaced by the stored value every time showAtLocation runs.
        mseekBar.setProgress(60);


        mseekBar.setOnSeekBarChangeListener(this);
        cancel.setOnClickListener(this);
    }
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        String timePoint = SPHelperUtils.getInstance(context).getString(CameraModel.CMD.PV_CAM_D_P_NUM.getName(),"0");
        tvValues.setText(timePoint);
        // The stored string must be a plain integer, otherwise parseInt throws
        // NumberFormatException.
        int timeValues = Integer.parseInt(timePoint);
        // The max is set before the progress so a stored value up to 60 is kept instead of being
        // clamped by an earlier max.
        mseekBar.setMax(60);
        mseekBar.setProgress(timeValues);
        tvMin.setText("0");
        tvMax.setText("60");
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Also runs when setProgress changes the bar from code, so the label follows programmatic
        // updates too.
        tvValues.setText(progress + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The integer progress is packed into a float's bit pattern, the same encoding that
        // CameraLayout unpacks with floatToRawIntBits.
        powerSdk.setParameter("PV_CAM_D_TIME",
                Float.intBitsToFloat(seekBar.getProgress()));
        dismiss();
    }

}
