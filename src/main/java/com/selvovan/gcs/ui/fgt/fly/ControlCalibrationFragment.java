/*
 * Shows a remote-controller calibration screen and drives it from PowerSDK callbacks. processLogic
 * registers three listeners on the PowerSDK singleton, and onDestroyView clears them by passing
 * null. Stick and mount readings are re-posted with runOnUiThread and scaled into magnitudes for
 * two stick circles and two progress bars. Calibrate results pass through mHandler, which shows a
 * dialog or a toast. The button label is the calibration state: onClick compares it against three
 * strings and moves it along the cycle now, start, complete, now.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.CtlCalProgressBar;
import com.selvovan.gcs.view.CtlStickCircleView;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.powersdk.callback.RemoteControlCallback;
import com.selvovan.powersdk.param.ManualControlDateNotifyParam;
import com.selvovan.powersdk.param.MountControlDateNotifyParam;
import com.selvovan.powersdk.sdk.PowerSDK;

import org.xutils.common.util.LogUtil;

/**
 * 遥控器校准
 */

public class ControlCalibrationFragment extends BaseFragment {

    /**
     * Message codes that mCalibrateListener posts to mHandler. A successful calibration start only
     * logs and posts nothing, so it has no code.
     */
    private static final int CALIBRATE_FAILED = 10002;
    private static final int COMPLETE_FAILED = 10003;
    private static final int COMPLETE_SUCCESS = 10006;

    /**
     * Mode 0 matches no case in updateManualControl, so while it is current the stick circles are
     * left unchanged.
     */
    private static final int DEFAULT_RC_MODE = 0;

    @BindView(R.id.fpv_rcsetting_cele_item_pgb)
    CtlCalProgressBar ctlCalProgressBar;
    @BindView(R.id.fpv_rcsetting_cele_item_pgb1)
    CtlCalProgressBar ctlCalProgressBar1;
    @BindView(R.id.controller_calibration_btn)
    Button calibrationBtn;

    @BindView(R.id.controller_left_stick_circle)
    CtlStickCircleView leftStickCircle;
    @BindView(R.id.controller_right_stick_circle)
    CtlStickCircleView rightStickCircle;

    //判断当前处于什么状态的标记
    private int target;

    /**
     * Null until initPowerSDK runs from processLogic, which is why onDestroyView checks it before
     * clearing listeners.
     */
    private PowerSDK powerSDK;

    private FlyControlFragment flyControlFragment;

    private int currentRCMode = DEFAULT_RC_MODE;

    /**
     * Reused buffer of four channel values, ordered by updateManualControl for the current mode.
     * Indexes 0 and 1 feed the left circle, and 2 and 3 feed the right.
     */
    private int[] stickProcessValues = new int[4];

    /**
     * Every result except a successful start is posted as a message, so the dialog or toast is
     * shown on mHandler's thread, not on the callback's thread.
     */
    RemoteControlCallback.RemoteControlCalibrateListener mCalibrateListener = new RemoteControlCallback.RemoteControlCalibrateListener() {
        @Override
        public void onRemoteControlCalibrateSuccess() {
            LogUtil.e("==>onRemoteControlCalibrateSuccess");
        }

        @Override
        public void onRemoteControlCalibrateFailed() {
            LogUtil.e("==>onRemoteControlCalibrateFailed");
            mHandler.sendEmptyMessage(CALIBRATE_FAILED);
        }

        @Override
        public void onRemoteControlCompleteSuccess() {
            LogUtil.e("==>onRemoteControlCompleteSuccess");
            mHandler.sendEmptyMessage(COMPLETE_SUCCESS);
        }

        @Override
        public void onRemoteControlCompleteFailed() {
            LogUtil.e("==>onRemoteControlCompleteFailed");
            mHandler.sendEmptyMessage(COMPLETE_FAILED);
        }
    };

    RemoteControlCallback.ManualControlDataListener mManualControlDataListener = new RemoteControlCallback.ManualControlDataListener() {
        @Override
        public void onManualControlDataReceived(final ManualControlDateNotifyParam data) {
            // A null reading is dropped. Otherwise target and the mode are stored first, and the
            // mode is re-read from preferences on every reading, so a changed REMOTE_MODE applies
            // to the next one.
            if (data != null) {
                ControlCalibrationFragment.this.target = data.target;
                currentRCMode = SPHelperUtils.getInstance(getActivity()).getInt("REMOTE_MODE");
                L.e("==", "***currentRCMode" + currentRCMode + "===" + ControlCalibrationFragment.this.target);
                // With the fragment detached there is no activity to post to, and the reading is
                // discarded.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateManualControl(data);
                    }
                });

            }
        }
    };

    RemoteControlCallback.MountControlDataListener mMountControlDataListener = new RemoteControlCallback.MountControlDataListener() {
        @Override
        public void onMountControlDataReceived(final MountControlDateNotifyParam data) {
            if (data != null) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateMountControl(data);
                    }
                });

            }
        }
    };

    /**
     * Scales each axis to tenths, truncating toward zero. Small nonzero values become ±1 so any
     * deflection shows. The sign picks which setValue slot gets the magnitude, with the other slot
     * 0. For example, pitch -35 gives -3 and then setValue(3, 0); pitch 7 gives 1 and then
     * setValue(0, 1); 0 gives setValue(0, 0). Yaw drives ctlCalProgressBar and pitch drives
     * ctlCalProgressBar1.
     */
    public void updateMountControl(MountControlDateNotifyParam data) {
        int pitch = data.pitch;
        int yaw = data.yaw;//航向

        // The bars are null after unbind, so a reading posted late skips them.
        if (ctlCalProgressBar1 != null) {
            pitch = pitch > 0 && pitch < 10 ? 1 : (pitch > -10 && pitch < 0 ? -1 : (int) (pitch / 10.0));
            ctlCalProgressBar1.setValue(pitch >= 0 ? 0 : Math.abs(pitch), pitch >= 0 ? Math.abs(pitch) : 0);
        }
        if (ctlCalProgressBar != null) {
            yaw = yaw > 0 && yaw < 10 ? 1 : (yaw > -10 && yaw < 0 ? -1 : (int) (yaw / 10.0));
            ctlCalProgressBar.setValue(yaw >= 0 ? 0 : Math.abs(yaw), yaw >= 0 ? Math.abs(yaw) : 0);
        }
    }


    /**
     * Orders the four channels by RC mode. Mode 1 uses r, x, y, z and marks index 3 (z) as the
     * channel centred on 500. Modes 2 and 3 use r, z, y, x and mark index 1 (z) instead, so z
     * always gets the 500-centred scaling. Any other mode changes nothing.
     */
    public void updateManualControl(ManualControlDateNotifyParam data) {
        switch (currentRCMode) {
            case 1: {
                int v1 = data.r;
                int v2 = data.x;
                int v3 = data.y;
                int v4 = data.z;
                stickProcessValues[0] = v1;
                stickProcessValues[1] = v2;
                stickProcessValues[2] = v3;
                stickProcessValues[3] = v4;
                setStickProcess(stickProcessValues, 4);
            }
            break;
            case 2: {
                int v1 = data.r;
                int v2 = data.z;
                int v3 = data.y;
                int v4 = data.x;
                stickProcessValues[0] = v1;
                stickProcessValues[1] = v2;
                stickProcessValues[2] = v3;
                stickProcessValues[3] = v4;
                setStickProcess(stickProcessValues, 2);
            }
            break;
            case 3: {
                int v1 = data.r;
                int v2 = data.z;
                int v3 = data.y;
                int v4 = data.x;
                stickProcessValues[0] = v1;
                stickProcessValues[1] = v2;
                stickProcessValues[2] = v3;
                stickProcessValues[3] = v4;
                setStickProcess(stickProcessValues, 2);
            }
            break;
        }

    }

    /**
     * Element thoronum-1 is scaled as centred on 500 in steps of 5: 502 gives 1, 497 gives -1, 600
     * gives 20, 400 gives -20, 500 gives 0. Every other element is scaled about zero in steps of
     * 10: 5 gives 1, 250 gives 25, -250 gives -25. Each circle then gets four non-negative
     * magnitudes: the first and third are one index's negative and positive parts, and the second
     * and fourth are the other index's positive and negative parts.
     */
    private void setStickProcess(int[] values, int thoronum) {
        int[] v = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            if (i == thoronum - 1) {
                v[i] = values[i] > 500 && values[i] < 505 ? 1 : (values[i] > 495 && values[i] < 500 ? -1 : (int) ((values[i] - 500) / 5.0));
            } else {
                v[i] = values[i] > 0 && values[i] < 10 ? 1 : (values[i] > -10 && values[i] < 0 ? -1 : (int) (values[i] / 10.0));
            }
        }
        if (leftStickCircle != null) {
            leftStickCircle.setValue(v[0] >= 0 ? 0 : Math.abs(v[0]), v[1] >= 0 ? Math.abs(v[1]) : 0,
                    v[0] >= 0 ? Math.abs(v[0]) : 0, v[1] >= 0 ? 0 : Math.abs(v[1]));
        }
        if (rightStickCircle != null) {
            rightStickCircle.setValue(v[2] >= 0 ? 0 : Math.abs(v[2]), v[3] >= 0 ? Math.abs(v[3]) : 0,
                    v[2] >= 0 ? Math.abs(v[2]) : 0, v[3] < 0 ? Math.abs(v[3]) : 0);
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. It turns the calibrate
     * result codes into UI feedback.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CALIBRATE_FAILED:
                    DialogUtils.createFirmwareDialog(getActivity(), null, getString(R.string.start_calibrate_failed),
                            getString(R.string.dialog_done), getString(R.string.dialog_cancel), null, null).show();
                    break;
                case COMPLETE_FAILED:
                    ToastUtil.longToast(getContext(), getString(R.string.complete_calibrate_failed));
                    break;
                case COMPLETE_SUCCESS:
                    ToastUtil.longToast(getContext(), getString(R.string.complete_calibrate));
                    break;
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fly_control_calibration);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The label set below is the state onClick reads. Target 1 opens at the start step,
        // skipping the first hint dialog; any other value opens at the now step. Target is written
        // only by manual-control readings, so this uses whatever the last reading left.
        flyControlFragment = new FlyControlFragment();
        //根据target的状态设置按键的文字
        if (target == 1) {
            calibrationBtn.setText(getString(R.string.controller_settings_calibration_start));
        } else {
            calibrationBtn.setText(getString(R.string.controller_settings_calibration_now));
        }
        // Registration happens after the label is set. onDestroyView undoes it with null
        // listeners.
        initPowerSDK();
    }

    private void initPowerSDK() {
        powerSDK = PowerSDK.getInstance();
        powerSDK.setRemoteControlCalibrateListener(mCalibrateListener);
        powerSDK.setManualControlDataListener(mManualControlDataListener);
        powerSDK.setMountControlDataListener(mMountControlDataListener);

    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared and queued messages dropped before the view goes away, so the SDK
        // stops delivering readings to this fragment and no queued dialog or toast is handled
        // afterwards.
        if (powerSDK != null) {
            powerSDK.setRemoteControlCalibrateListener(null);
            powerSDK.setManualControlDataListener(null);
            powerSDK.setMountControlDataListener(null);
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @OnClick(R.id.controller_calibration_btn)
    public void onClick() {
        // Each step is chosen by comparing the label with localized strings. Cancelling a dialog
        // leaves the label, and so the step, unchanged. A label matching none of the three strings
        // does nothing.
        if (calibrationBtn.getText().toString().equals(getString(R.string.controller_settings_calibration_now))) {
            DialogUtils.createFirmwareDialog(getActivity(), null, getString(R.string.controller_settings_calibration_hint1),
                    getString(R.string.dialog_done), getString(R.string.dialog_cancel), new DialogUtils.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            calibrationBtn.setText(R.string.controller_settings_calibration_start);
                        }
                    }, null).show();

        } else if (calibrationBtn.getText().toString().equals(getString(R.string.controller_settings_calibration_start))) {
            DialogUtils.createFirmwareDialog(getActivity(), null, getString(R.string.controller_settings_calibration_hint2),
                    getString(R.string.dialog_done), getString(R.string.dialog_cancel), new DialogUtils.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starting calibration and moving the label to complete happen only
                            // when the second hint is confirmed.
                            powerSDK.startRemoteControlCalibrate();
                            calibrationBtn.setText(getString(R.string.controller_settings_calibration_complete));
                        }
                    }, null).show();
        } else if (calibrationBtn.getText().toString().equals(getString(R.string.controller_settings_calibration_complete))) {
            // The outcome arrives later through mCalibrateListener as a success or failure toast.
            // The label returns to now whatever that outcome is.
            powerSDK.completeRemoteControlCalibrate();
            calibrationBtn.setText(getString(R.string.controller_settings_calibration_now));
        }
    }
}
