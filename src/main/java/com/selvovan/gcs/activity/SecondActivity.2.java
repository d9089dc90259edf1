package com.selvovan.gcs.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.CameraStatus;
import com.raltatix.services.android.lib.drone.property.Gps;
import com.raltatix.services.android.lib.drone.property.Home;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.raltatix.services.android.lib.drone.property.Speed;
import com.raltatix.services.android.lib.drone.property.State;
import com.raltatix.services.android.lib.drone.property.VehicleMode;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.constant.PX4ModeDetails;
import com.selvovan.gcs.fragment.MapFragment;
import com.selvovan.gcs.fragment.mediaSetting.CameraOperationHolder;
import com.selvovan.gcs.fragment.video.VideoFragment;
import com.selvovan.gcs.mavlink.MavLinkChangMode;
import com.selvovan.gcs.mavlink.MavlinkClearWP;
import com.selvovan.gcs.model.WaypointParams;
import com.selvovan.gcs.model.enmu.ParameterCmd;
import com.selvovan.gcs.tools.CacheUtil;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.tools.TimeUtil;
import com.selvovan.gcs.tools.ToastUtil;
import com.galvavio.bdvoice.VoiceUtil;
import com.selvovan.gcs.view.FlyCheckPopView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Flight screen that hosts the map and video fragments and updates its views from drone service
 * broadcasts.
 */
public class SecondActivity extends BaseActivity implements View.OnClickListener {

    public Drone drone;
    public DroneUtil mDroneUtil;
    public VoiceUtil mVoiceUtil;
    public TimeUtil mTimeUtil;
    public Context appContext;
    public MapFragment mapUIFragment;
    public VideoFragment videoFragment;
    public List<WaypointParams> waypointParamses;
    public TextView main_title_info_tv,timeTv;
    public FlyCheckPopView flyCheckPopView;
    public int flyType;
    /**
     * Must stay distinct from 0x0139 and 0x0140, which share the same handleMessage switch.
     */
    private final int START_REC = 9889;
    private Button home_thumb_btn;
    private TextView rec_time_tv,text_safe_title;
    private LinearLayout layout_safe,layout_safe_title;
    private long currentTimeL = 0, deltTime = 0;
    private boolean isStartTime = true,isDlPower = false;
    public short changeModeBaseValue =  (short) 0x81;

    /**
     * Runs on the thread whose looper was current when the activity was created. 0x0139 requests
     * auto takeoff, 0x0140 blinks the title, and START_REC redraws the recording time.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x0139:
                    // changeModeBaseValue is passed as the base mode together with the auto
                    // takeoff custom mode value.
                    MavLinkChangMode.changeModeMessage(appContext, drone, changeModeBaseValue,
                            PX4ModeDetails.COPTER_PX4_AUTOTAKEOFF.getModeValue(), "", logFileName);
                    break;
                case 0x0140:
                    // toggles the title text colour for the low battery blink
                    main_title_info_tv.setTextColor((isTextColorRed) ? Color.RED : Color.GRAY);
                    isTextColorRed = !isTextColorRed;
                    break;
                case START_REC:
                    // Elapsed milliseconds since currentTimeL. A start 2500 ms ago gives 2500,
                    // which dateFormat then renders as a date value.
                    deltTime = System.currentTimeMillis() - currentTimeL;
                    currentTimeS = dateFormat.format(deltTime);
                    rec_time_tv.setText(getString(R.string.video_recording));
                    rec_time_tv.append(currentTimeS);
                    break;
            }
        }
    };
    private String errorId = "";
    public double currentAltitude = 0;
    //日志文件名默认为空；
    public String logFileName = "";

    public CacheUtil cacheUtil = null;
    public LinearLayout ctlMissionLayout = null;
    private ImageView ctlMissionStart = null, ctlMissionAgain = null;
    private RelativeLayout ctlMissionPause = null;
    private ImageView ctlMissionRotate = null;
    private TextView ctlMissionStatus = null;

    public ControlAircraft controlAircraft = null;

    public String beforeValidMode = VehicleMode.COPTER_PX4_POSCTL.getLabel();

    public boolean isValidMission = false;
    public HashMap<String, Object> checkMap = new HashMap<>();
    private boolean isCheck = false, isAsyncCamera = true, isVoiceRCMFirst = true;
    private SimpleDateFormat dateFormat;
    private String currentTimeS;
    private BroadcastReceiver droneReceiver = new BroadcastReceiver() {
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Actions not listed pass through the switch without effect.
            switch (action) {
                // A fresh connection and a restored heartbeat share one refresh path: request the
                // listed parameters, then redraw all state.
                case "com.raltatix.services.android.lib.attribute.event.STATE_CONNECTED":
                case "com.raltatix.services.android.lib.attribute.event.HEARTBEAT_RESTORED":
                    LogUtil.i("HEARTBEAT_RESTORED","HEARTBEAT_RESTORED......................................................");
                    // These four parameters are queued for a delayed read before the general
                    // delayed fetch.
                    List<String> requestList = new ArrayList<>();
                    requestList.add(ParameterCmd.PV_V_TYPE.getName());
                    requestList.add(ParameterCmd.PV_V_KEY_FLAG.getName());
                    requestList.add(ParameterCmd.PV_CAM_STAT.getName());
                    requestList.add(ParameterCmd.PV_GIM_ROLL_ADJ.getName());
                    addReadParametersForDelay(requestList);
                    getParametersForDelay();
                    updateFlyLandView();
                    // The title changes only if it currently shows the not-connected text, so any
                    // other message in it is left alone.
                    if (getResources().getString(R.string.device_not_connect).equals(main_title_info_tv.getText().toString())) {
                        main_title_info_tv.setText(getResources().getString(R.string.device_already_connect));
                        main_title_info_tv.setTextColor(getResources().getColor(R.color.color_green));
                    }
                    Log.i("battery","updateAllInfoState_____________384");
                    updateAllInfoState(true);
                    flyCheckParameters();
                    safeModeParameters();
                    // The flight timer is started from here only while isStartTime is set.
                    if (isStartTime) {
                        updateFlyTime();
                    }
                    break;
                // A disconnect and a heartbeat timeout share one teardown path.
                case "com.raltatix.services.android.lib.attribute.event.STATE_DISCONNECTED":
                case "com.raltatix.services.android.lib.attribute.event.HEARTBEAT_TIMEOUT":
                    updateFlyLandView();
                    main_title_info_tv.setText(getResources().getString(R.string.device_not_connect));
                    main_title_info_tv.setTextColor(getResources().getColor(R.color.title_info_gray));
                    Gps gps2 = mDroneUtil.updateGPS();
                    if (gps2 != null && gps2.isValid()) {
                        // A position of exactly 0.0, 0.0 is treated as no fix and is not saved as
                        // the last location.
                        if (gps2.getPosition().getLatitude() != 0.0 || gps2.getPosition().getLongitude() != 0.0) {
                            MySharedPreferences.saveData("LASTLAT", gps2.getPosition().getLatitude());
                            MySharedPreferences.saveData("LAST_LNG", gps2.getPosition().getLongitude());
                        }
                    }
                    updateAllInfoState(false);
                    // Stops any pending controlAircraft callback so it does not run after the link
                    // is lost.
                    if (controlAircraft != null) {
                        mHandler.removeCallbacks(controlAircraft);
                    }
                    // Cleared so later MAVLink calls get an empty log name until the next arming
                    // sets a new one.
                    logFileName = "";
                    changeVideoStatus();
                    isAsyncCamera = true;
                    break;
                case "com.raltatix.services.android.lib.attribute.event.ATTITUDE_UPDATED":
                    updateAttitude();
                    break;
                case "com.raltatix.services.android.lib.attribute.event.SPEED_UPDATED":
                    Speed speed = mDroneUtil.updateSpeed();
                    showSpeedInfo(speed);
                    break;
                case "com.raltatix.services.android.lib.attribute.event.GPS_FIX":
                    break;
                case "com.raltatix.services.android.lib.attribute.event.GPS_COUNT":
                    updateGpsCount();
                    break;
                case "com.raltatix.services.android.lib.attribute.event.GPS_POSITION":
                    updateGpsPosition();
                    break;
                case "com.raltatix.services.android.lib.attribute.event.BATTERY_UPDATED":
                    updateBattery();
                    break;
                case "com.raltatix.services.android.lib.attribute.event.ALTITUDE_UPDATED":
                    updateAltitude();
                    break;
                case "com.raltatix.services.android.lib.attribute.event.STATE_VEHICLE_MODE":
                    updateFlyMode();
                    break;
                case "com.raltatix.services.android.lib.attribute.event.HOME_UPDATED":
                    Home home = mDroneUtil.updateHome();
                    if (home != null) {
                        if (home.isValid()) {
                            mapUIFragment.updateTakeoffPos(home.getCoordinate().getLatitude(), home.getCoordinate().getLongitude());
                        }
                    }
                    break;
                case "com.raltatix.services.android.lib.attribute.event.PARAMETERS_RECEIVED":
                    Parameters parameters = drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
                    Parameter hparamete = parameters.getParameter(ParameterCmd.RTL_RETURN_ALT.getName());
                    parameters.getParameter(ParameterCmd.RTL_LAND_DELAY.getName());
                    parameters.getParameter(ParameterCmd.RTL_DESCEND_ALT.getName());
                    Parameter typeParameter = parameters.getParameter(ParameterCmd.PV_V_TYPE.getName());
                    Parameter activeParameter = parameters.getParameter(ParameterCmd.PV_V_KEY_FLAG.getName());
                    Parameter rcModeParameter = parameters.getParameter(ParameterCmd.PV_RC_MODE.getName());
                    updateCameraStatus(context, parameters);
                    if (rcModeParameter != null) {
                        // The parameter value is truncated to int. Any non-zero value uses up the
                        // one-time announcement, but only 1, 2 and 3 produce speech.
                        int rc_mode = (int) rcModeParameter.getValue();
                        // announces the stick mode once per session
                        if (rc_mode != 0 && isVoiceRCMFirst) {
                            isVoiceRCMFirst = false;
                            switch (rc_mode) {
                                case 1:
                                    mVoiceUtil.speak(getString(R.string.controller_settings_stick_mode_jap));
                                    break;

                                case 2:
                                    mVoiceUtil.speak(getString(R.string.controller_settings_stick_mode_usa));
                                    break;

                                case 3:
                                    mVoiceUtil.speak(getString(R.string.controller_settings_stick_mode_china));
                                    break;
                            }
                        }
                    }
                    if (typeParameter != null) {
                        // A vehicle type that differs from flyType closes this screen.
                        if (typeParameter.getIntValue() != flyType) {
                            finish();
                        }
                    }
                    if (activeParameter != null) {
                        if (activeParameter.getIntValue() == 0) {
                        }
                    }
                    if (hparamete != null) {
                        // Stored as a truncated int.
                        MySharedPreferences.saveData("RTL_RETURN_ALT", (int) hparamete.getValue());
                    }
                    if (videoFragment != null) {
                        videoFragment.updateParamters();
                    }
                    // The fly-check view is refreshed only while its popup is showing.
                    if (flyCheckPopView != null && flyCheckPopView.isShowing()) {
                        LogUtil.i("flyCheckPopView","flyCheckPopView...................update");
                        updateFlyCheck(parameters);
                    }
                    getSafeMode(parameters);
                    break;
                case "com.raltatix.services.android.lib.attribute.event.STATE_ARMING":
                    State state = mDroneUtil.updateState();
                    home_thumb_btn.setBackgroundResource(R.drawable.map_back);
                    if (state != null && state.isArmed()) {
                        // Each arming starts a new log name from the current time; the flight
                        // seconds extra defaults to 0 when absent.
                        logFileName = TimeUtil.getCurrentTime();
                        long flyTime = intent.getLongExtra("com.selvovan.gcs.EXTRA_UPDATE_CONNECTED_SECONDS", 0);
                        timeTv.setText(mTimeUtil.getStopwatch(flyTime));
                    }
                    break;
                case "com.raltatix.services.android.lib.attribute.event.MISSION_SENT":
                    // Acts only for operation 11 and only when isValidMission was set. State 2
                    // advances to 3 for a first run, and state 6 restarts when isAgain is set.
                    if (mapUIFragment.operationId == 11) {
                        if (isValidMission) {
                            if (!mapUIFragment.isAgain && mapUIFragment.waypointState == 2) {
                                mapUIFragment.waypointState = 3;
                                updateToStop(true);
                            } else if (mapUIFragment.isAgain && mapUIFragment.waypointState == 6) {
                                mapUIFragment.startWaypoint();
                            }
                        }
                    }
                    // Reset on every MISSION_SENT, so an upload is acted on at most once.
                    isValidMission = false;
                    break;
                case "com.raltatix.services.android.lib.attribute.event.MISSION_RECEIVED":
                    break;
                case "com.selvovan.gcs.EVENT_UPDATE_CONNECTED_SECONDS":
                    break;
                case "com.raltatix.services.android.lib.attribute.event.TAKEOFF_LAND_STATUS_UPDATED":
                    processTakeoffLand();
                    break;
                case "com.raltatix.services.android.lib.attribute.event.AUTOPILOT_ERROR":
                    // Chooses the six-step compass calibration when compassCalDCount is 6,
                    // otherwise the three-step one.
                    if (compassCalDCount == 6) {
                        sixCompassCalD();
                    } else {
                        threeCompassCalD();
                    }
                    break;
                case "com.raltatix.services.android.lib.attribute.event.DISTANCE_SENSOR":
                    udateDistanceSensor();
                    break;
                case "com.raltatix.services.android.lib.attribute.event.MISSION_ITEM_REACHED":
                    // Waypoints on the vehicle are cleared every time an item is reached, before
                    // the local list is checked.
                    MavlinkClearWP.clearAllWaypoint(appContext, drone, logFileName);
                    if (waypointParamses != null && waypointParamses.size() > 0) {
                        // A single-waypoint mission closes outright. Longer ones move to state 6,
                        // restore the mode saved before the mission and offer a fly-again. The
                        // toast appears only when the local list is non-empty.
                        if (waypointParamses.size() == 1) {
                            mapUIFragment.closeWaypointMissionAndMenu(true);
                        } else {
                            mapUIFragment.waypointState = 6;
                            MavLinkChangMode.restoreModeForStopMission(appContext, drone, mapUIFragment.beforeMissionMode, logFileName);
                            // beforeMissionMode is emptied after use so a later stop does not
                            // restore the same mode twice.
                            mapUIFragment.beforeMissionMode = "";
                            updateToFlyAgain();
                        }
                        ToastUtil.shortToast(appContext, getString(R.string.waypoint_fly_completed));
                    }

                    break;
                case "com.raltatix.services.android.lib.attribute.event.WAYPOINT_SEND_TIMEOUT":
                    if (mapUIFragment.operationId == 11) {
                        // A timeout matters only while sending (state 2); it drops back to state 1
                        // so the send can be retried.
                        if (mapUIFragment.waypointState == 2) {
                            mapUIFragment.waypointState = 1;
                            updateToSend();
                            ToastUtil.shortToast(appContext, getString(R.string.waypoint_send_failure));
                            isValidMission = false;
                        }
                    }
                    break;
                case "com.raltatix.services.android.lib.attribute.event.Z_CAMERA_COMMAND_STATUS":
                    LogUtil.d("camera_type", "1111111111111111111111111111111111111111111111111111");
                    CameraStatus cameraStatus = drone.getAttribute("com.raltatix.services.android.lib.attribute.CAMERA_STATUS");
                    // Camera status is forwarded on the event bus only while a video fragment
                    // exists.
                    if (videoFragment != null && cameraStatus != null) {
                        EventBus.getDefault().post(new CameraOperationHolder(cameraStatus));
                    }
                    break;
                case "com.selvovan.gcsGIMBAL_ATTITUDE_UPDATE":
                    updateGimbalAttitude();
                    break;
            }
        }
    };

    private boolean isTextColorRed = false;

    private boolean helmMode = false;
    private boolean isLowBatteryState = false;

    // keeps the title text blinking while the battery warning is active
    private Runnable batteryWarningRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(0x0140);
            mHandler.postDelayed(batteryWarningRunnable, 50);
        }
    };

    /**
     * -1 marks no countdown in progress; mRunnable does not reschedule itself while time is
     * negative.
     */
    private long time = -1;
    private Handler mTimeHandler = new Handler();
    // safe mode countdown, ticking once per second
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (time > 0 && time <= 6000) {
                time--;
                String safeTime = formatLongToTimeString(time);
                text_safe_title.setText(String.format(getString(R.string.safe_mode_time), safeTime));
                if (time > 0) {
                    mTimeHandler.postDelayed(this, 1000);
                } else if (time == 0) {
                    text_safe_title.setText(getString(R.string.safe_mode_end));
                    layout_safe_title.setBackgroundResource(R.drawable.safe_mode_blue_bg);
                    mTimeHandler.postDelayed(mRunnable, 1000);
                }
            } else if (time == 0) {
                layout_safe.setVisibility(View.GONE);
                MySharedPreferences.saveData("SAFEMODE", false);
                offSafeMode();
            } else {
                text_safe_title.setText(getString(R.string.safe_mode));
                layout_safe_title.setBackgroundResource(R.drawable.safe_mode_green_bg);
            }
        }
    };

    /**
     * Starts at -1 because flyTimeRunnable increments before displaying, so the first tick shows 0
     * seconds.
     */
    private long flyTime = -1;
    /**
     * Reposts itself every second on mTimeHandler until removed.
     */
    private Runnable flyTimeRunnable = new Runnable() {
        @Override
        public void run() {
            flyTime++;
            timeTv.setText(mTimeUtil.getStopwatch(flyTime));
            mTimeHandler.postDelayed(flyTimeRunnable, 1000);
        }
    };

    private int compassCalDCount = 0;

}
