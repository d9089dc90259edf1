package com.selvovan.gcs.fragment.aircraftsettings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.AircraftSettingActivity;
import com.selvovan.gcs.tools.DialogUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.powersdk.callback.RemoteControlCallback;
import com.selvovan.powersdk.param.ManualControlDateNotifyParam;
import com.selvovan.powersdk.sdk.PowerSDK;

/**
 * Controller calibration through the power SDK session the activity opened: after two
 * confirmations the controller starts calibrating, the stick positions it reports are shown, and
 * a third tap completes the calibration.
 */
public class CtlCalibrationFragment extends BaseFragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Button calibrationBtn;
    private TextView sticksTv;
    private PowerSDK powerSDK;

    private final RemoteControlCallback.RemoteControlCalibrateListener calibrateListener = new RemoteControlCallback.RemoteControlCalibrateListener() {
        @Override
        public void onRemoteControlCalibrateSuccess() {
        }

        @Override
        public void onRemoteControlCalibrateFailed() {
            toast(R.string.start_calibrate_failed);
        }

        @Override
        public void onRemoteControlCompleteSuccess() {
            toast(R.string.complete_calibrate);
        }

        @Override
        public void onRemoteControlCompleteFailed() {
            toast(R.string.complete_calibrate_failed);
        }
    };

    private final RemoteControlCallback.ManualControlDataListener manualControlDataListener = new RemoteControlCallback.ManualControlDataListener() {
        @Override
        public void onManualControlDataReceived(final ManualControlDateNotifyParam data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        sticksTv.setText("x " + data.x + "  y " + data.y + "  z " + data.z + "  r " + data.r);
                    }
                }
            });
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_ctl_calibration_layout);
        calibrationBtn = (Button) mView.findViewById(R.id.ctl_cal_btn);
        sticksTv = (TextView) mView.findViewById(R.id.ctl_cal_sticks_tv);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        powerSDK = ((AircraftSettingActivity) mActivity).powerSDK;
        if (powerSDK == null) {
            powerSDK = PowerSDK.getInstance();
        }
        powerSDK.setRemoteControlCalibrateListener(calibrateListener);
        powerSDK.setManualControlDataListener(manualControlDataListener);
        calibrationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = calibrationBtn.getText().toString();
                if (text.equals(getString(R.string.controller_settings_calibration_now))) {
                    DialogUtils.createHAlertDialog(mActivity, null, getString(R.string.controller_settings_calibration_hint1),
                            getString(R.string.dialog_done), getString(R.string.dialog_cancel), new DialogUtils.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    calibrationBtn.setText(R.string.controller_settings_calibration_start);
                                }
                            }, null).show();
                } else if (text.equals(getString(R.string.controller_settings_calibration_start))) {
                    DialogUtils.createHAlertDialog(mActivity, null, getString(R.string.controller_settings_calibration_hint2),
                            getString(R.string.dialog_done), getString(R.string.dialog_cancel), new DialogUtils.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    powerSDK.startRemoteControlCalibrate();
                                    calibrationBtn.setText(R.string.controller_settings_calibration_complete);
                                }
                            }, null).show();
                } else {
                    powerSDK.completeRemoteControlCalibrate();
                    calibrationBtn.setText(R.string.controller_settings_calibration_now);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (powerSDK != null) {
            powerSDK.setRemoteControlCalibrateListener(null);
            powerSDK.setManualControlDataListener(null);
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void toast(final int message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    ToastUtil.shortToast(mContext, message);
                }
            }
        });
    }
}
