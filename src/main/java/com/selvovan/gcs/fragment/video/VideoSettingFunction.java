/*
 * Keeps the top bar's datalink signal icon and ground battery label in step with a ground station
 * reached through VFConfigController. A successful connect starts a Timer that every 3 s sends a
 * message to a Handler, which polls radio status, battery and software version. The answers come
 * back through callbacks registered in initVFConfig, which post the view updates to the main
 * looper. A failed connect or a disconnect calls getParams, which either retries the connection or
 * starts the timer. pauseListener stops the timer and clears it so the next start builds a fresh
 * Timer and task.
 */
package com.selvovan.gcs.fragment.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.raltatix.services.android.lib.drone.attribute.AttributeType;
import com.raltatix.services.android.lib.drone.property.State;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.serviceapply.VideoTopViewHolder;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.VFCallback;
import com.selvovan.gcs.tools.VFConfigController;
import com.galvavio.bdvoice.VoiceUtil;
import com.bravatix.vflibrary.config.VFConfig;

import java.text.NumberFormat;
import java.util.Timer;
import java.util.TimerTask;

public class VideoSettingFunction {

    private static final String TAG = VideoSettingFunction.class.getSimpleName();

    /**
     * Last chosen signal drawable; it is written by the radio status callback and read later in a
     * runnable on the main thread, so a zero reading leaves the previous icon in place.
     */
    int datalinkId = R.drawable.datalink_signal;

    private float swVersion = 0;
    /**
     * Starts at "0.0", which is below 1.9, so battery readings use the older mapping until the
     * version callback has delivered a version.
     */
    private String swStrVersion = "0.0";

    private Handler updateUi;
    VideoTopViewHolder viewHolder;
    Context context;
    VFConfigController vfConfigController;
    VFConfig vfConfig;

    GCSApplication gcsapp;

    Timer timer;
    MyTimeTask myTimeTask;
    /**
     * Used both as the first delay and as the period, so the first poll comes 3 s after the timer
     * starts.
     */
    private static final long REFRESH_INTERVAL_TIME = 3000;
    private boolean timerIsRun = false;
    VoiceUtil mVoiceUtil;

    /**
     * The Timer and task are built here, but nothing is scheduled until the ground connect
     * callback or getParams runs.
     */
    public VideoSettingFunction(Context context, VideoTopViewHolder viewHolder, VoiceUtil mVoiceUtil) {
        this.updateUi = new Handler(Looper.getMainLooper());
        this.viewHolder = viewHolder;
        this.context = context;
        this.gcsapp = (GCSApplication) viewHolder.getActivity().getApplication();
        this.mVoiceUtil = mVoiceUtil;
        timer = new Timer();
        myTimeTask = new MyTimeTask();
        initVFConfig();

    }

    /**
     * Runs each poll on this handler's thread rather than on the Timer thread; a false return from
     * a request resets the icon to the base drawable or the battery label to N/A, while real
     * values arrive later through the callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (vfConfig.IsGroundConnected()) {
                if (!vfConfig.GetGroundDlRadioStatus()) {
                    viewHolder.getMain_title_datalink_iv().setImageResource(R.drawable.datalink_signal);
                }
                if (!vfConfig.GetGroundBatteryQuantity()) {
                    viewHolder.getTitle_monitor_battery_tv().setText("N/A");
                }
                vfConfig.GetGroundSWVersion();
            }
        }
    };

    private void initVFConfig() {
        vfConfigController = new VFConfigController();
        vfConfig = vfConfigController.getVfConfig();

        vfConfigController.didGroundConnect(new VFCallback.CallBack() {
            @Override
            public void onCallBack() {
                // A TimerTask can be scheduled only once and a cancelled Timer cannot take new
                // tasks, so the flag blocks a second schedule and both objects are rebuilt after
                // cancelRefreshTask has set them to null.
                if (!timerIsRun) {
                    if (timer == null) {
                        timer = new Timer();
                        myTimeTask = new MyTimeTask();
                    }
                    timer.schedule(myTimeTask, REFRESH_INTERVAL_TIME, REFRESH_INTERVAL_TIME);
                    timerIsRun = true;
                }
            }
        });

        vfConfigController.didGroundConnectFailed(new VFCallback.CallBack() {
            @Override
            public void onCallBack() {
                // Asks for a new connection attempt and then polls once at once, so the icon and
                // battery label drop back to their no-data state.
                getParams();
                handler.sendEmptyMessage(0);
            }
        });

        vfConfigController.didGroundDisconnect(new VFCallback.CallBack() {
            @Override
            public void onCallBack() {
                getParams();
                handler.sendEmptyMessage(0);
            }
        });

        vfConfigController.didGetGroundSWVersion(new VFCallback.StrCallBack() {
            @Override
            public void onCallBack(String version) {
                if (!TextUtils.isEmpty(version)) {
                    // Keeps the text from one character before the last dot, so "V1.9" becomes
                    // "1.9" and "V2.10" becomes "2.10"; only the last digit before the dot
                    // survives.
                    swStrVersion = version.substring(version.lastIndexOf(".") - 1, version.length());
                }
            }
        });

        vfConfigController.didGetGroundBatteryQuantity(new VFCallback.DoubleCallBack() {
            @Override
            public void onCallBack(final double quantity) {
                // Readings of zero or below are ignored and leave the label as it is.
                if (quantity > 0) {
                    updateUi.post(new Runnable() {
                        public void run() {
                            // With old firmware a raw 71 gives (71-40)/3*5 = 51.67; the integer
                            // formatter rounds the label to "52%" while the cast sets the progress
                            // to 51, and raw values under 40 clamp to 0.
                            if (Float.parseFloat(swStrVersion) < 1.9f) {
                                // older ground firmware reports a raw value that is mapped to a percentage
                                double number = (quantity - 40) / 3 * 5 > 0 ? (quantity - 40) / 3 * 5 : 0;

                                NumberFormat nf = NumberFormat.getIntegerInstance();
                                viewHolder.getTitle_monitor_battery_tv().setText(nf.format(number) + "%");
                                viewHolder.getTitle_monitor_battery_pb().setProgress((int) number);
                                voiceHintGroundBattery((int) number);
                            } else {
                                NumberFormat nf = NumberFormat.getIntegerInstance();
                                viewHolder.getTitle_monitor_battery_tv().setText(nf.format(quantity) + "%");
                                viewHolder.getTitle_monitor_battery_pb().setProgress((int) quantity);
                                voiceHintGroundBattery((int) quantity);
                            }
                        }
                    });
                }
            }
        });


        vfConfigController.didSetDlChannelWithResult(new VFCallback.BooleanCallBack() {
            @Override
            public void onCallBack(boolean success) {
                // A failed result shows nothing.
                if (success) {
                    updateUi.post(new Runnable() {
                        public void run() {
                            ToastUtil.longToast(context, R.string.set_dlpower_success);
                        }
                    });
                }
            }
        });

        vfConfigController.didGetGroundDlRadioStatus(new VFCallback.IntCallBack() {
            @Override
            public void onCallBack(int rssi_percent) {

                // Example: 18 falls in the 11 to 20 band and picks signal3; anything above 25
                // picks the full signal5 icon.
                if (rssi_percent < 0) {
                    datalinkId = R.drawable.datalink_signal;
                } else if (rssi_percent == 0) {
                    // 0信号不用改变状态
                } else if (rssi_percent <= 5) {
                    datalinkId = R.drawable.datalink_signal1;
                } else if (rssi_percent <= 10) {
                    datalinkId = R.drawable.datalink_signal2;
                } else if (rssi_percent <= 20) {
                    datalinkId = R.drawable.datalink_signal3;
                } else if (rssi_percent <= 25) {
                    datalinkId = R.drawable.datalink_signal4;
                } else {
                    datalinkId = R.drawable.datalink_signal5;
                }

                // The post runs even for a zero reading, so it re-applies the icon that was
                // already chosen.
                updateUi.post(new Runnable() {
                    public void run() {
                        viewHolder.getMain_title_datalink_iv().setImageResource(datalinkId);
                    }
                });

            }
        });
    }


    public void mSetDlPower() {

        vfConfig.SetDlPower(24);

    }

    /**
     * When disconnected this only tries to connect for up to 3000 ms; the timer starts through the
     * connect callback or a later call to this method once connected.
     */
    public void getParams() {
        if (!vfConfig.IsGroundConnected()) {
            vfConfig.TryConnectGround(3000);
        } else {
            if (!timerIsRun) {
                if (timer == null) {
                    timer = new Timer();
                    myTimeTask = new MyTimeTask();
                }
                timer.schedule(myTimeTask, REFRESH_INTERVAL_TIME, REFRESH_INTERVAL_TIME);
                timerIsRun = true;
            }
        }

    }


    class MyTimeTask extends TimerTask {

        @Override
        public void run() {

            // Runs on the Timer's background thread, so it only sends a message and leaves the
            // polling to the handler.
            handler.sendEmptyMessage(0);
        }

    }

    public void resumeListener() {

    }

    public void pauseListener() {
        cancelRefreshTask();
    }


    private void voiceHintRSSI(int percent) {
    }

    /**
     * Takes the same percentage that is shown in the battery label, and a zero reading produces no
     * hint.
     */
    private void voiceHintGroundBattery(int percent) {
        if (percent == 0) {
            // 为0时不提示
        } else {
            State droneState = gcsapp.getDrone().getAttribute(AttributeType.STATE);
            if (percent < 25 && droneState.isArmed()) {
            } else if (percent < 30 && droneState != null && !droneState.isArmed()) {
            }
        }
    }

    /**
     * Also resets timerIsRun, which lets the next connect or getParams build and schedule a new
     * Timer.
     */
    private void cancelRefreshTask() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;


        if (myTimeTask != null) {
            myTimeTask.cancel();
        }
        myTimeTask = null;
        timerIsRun = false;
    }
}
