/*
 * Runs the main flight screen: a video window and a map window that can swap sizes, a title bar
 * with satellites, batteries and flight mode, a bottom flight-data strip, slide controls for the
 * gimbal and return-home, and a mission start/pause panel. Telemetry arrives as broadcast actions
 * that droneReceiver turns into view updates, voice prompts, toasts and mode commands sent through
 * the MavLink helper classes. onCreate sizes and binds every view, and onResume then picks up the
 * unit providers and the map UI fragment before refreshing all readings, so code that uses
 * mapUIFragment or the unit providers depends on onResume having run. Shared fields connect the
 * receiver, click handlers and timers: logFileName, the waypoint state held on the map UI
 * fragment, the safe-mode countdown in time, the fly-check map and the menu flags.
 */
package com.selvovan.gcs.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.raltatix.android.client.Drone;
import com.raltatix.android.client.apis.MissionApi;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.activity.serviceapply.VideoTopViewHolder;
import com.selvovan.gcs.fragment.DPMap;
import com.selvovan.gcs.fragment.MapFragment;
import com.selvovan.gcs.fragment.dialogfragment.CompassCalDFragment;
import com.selvovan.gcs.fragment.video.VideoFragment;
import com.selvovan.gcs.fragment.video.VideoSettingFunction;
import com.selvovan.gcs.mavlink.MavlinkAControl;
import com.selvovan.gcs.model.AircraftParams;
import com.selvovan.gcs.model.CircleParams;
import com.selvovan.gcs.model.WaypointParams;
import com.selvovan.gcs.tools.CacheUtil;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.tools.TimeUtil;
import com.galvavio.bdvoice.VoiceUtil;
import com.selvovan.gcs.tools.unit.providers.length.LengthUnitProvider;
import com.selvovan.gcs.tools.unit.providers.speed.SpeedUnitProvider;
import com.selvovan.gcs.view.FlyCheckPopView;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.util.Log;
import com.raltatix.services.android.lib.drone.property.CameraStatus;
import com.raltatix.services.android.lib.drone.property.Gps;
import com.raltatix.services.android.lib.drone.property.Home;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.raltatix.services.android.lib.drone.property.Speed;
import com.raltatix.services.android.lib.drone.property.State;
import com.raltatix.services.android.lib.drone.property.VehicleMode;
import com.selvovan.gcs.R;
import com.selvovan.gcs.constant.PX4ModeDetails;
import com.selvovan.gcs.fragment.mediaSetting.CameraOperationHolder;
import com.selvovan.gcs.mavlink.MavLinkChangMode;
import com.selvovan.gcs.mavlink.MavlinkClearWP;
import com.selvovan.gcs.model.enmu.ParameterCmd;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.utils.ToastUtil;
import java.util.ArrayList;
import org.greenrobot.eventbus.EventBus;
import android.util.AttributeSet;
import com.raltatix.services.android.lib.drone.property.ReturnPoint;
import com.selvovan.gcs.mavlink.MavlinkSetLandPoint;
import com.selvovan.gcs.tools.DialogUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import com.google.android.gms.appindexing.AppIndex;
import com.selvovan.gcs.fragment.GaodeMapFragment;
import com.selvovan.gcs.fragment.googlemap.GoogleMapFragment;
import com.selvovan.gcs.mavlink.MavlinkCtlSettings;
import com.selvovan.gcs.tools.DateUtils;
import java.util.Date;
import android.widget.RelativeLayout.LayoutParams;
import android.view.Gravity;
import android.widget.ToggleButton;
import com.selvovan.gcs.tools.unit.UnitManager;
import com.selvovan.gcs.tools.unit.systems.UnitSystem;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Menu;
import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.selvovan.gcs.tools.ImageTools;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import com.raltatix.services.android.lib.drone.property.HelmStatus;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.mavlink.MavLinkCtlHelm;
import com.selvovan.gcs.model.CameraEvent;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import org.beyene.sius.unit.composition.speed.SpeedUnit;
import org.beyene.sius.unit.length.LengthUnit;
import com.raltatix.android.client.apis.GimbalApi;
import com.raltatix.services.android.lib.coordinate.LatLong;
import com.raltatix.services.android.lib.drone.property.Attitude;
import com.raltatix.services.android.lib.drone.property.Battery;
import com.raltatix.services.android.lib.drone.property.DistanceSensor;
import com.selvovan.gcs.model.enmu.HelmStandards;
import com.selvovan.gcs.tools.Utils;
import android.view.KeyEvent;
import com.raltatix.services.android.lib.drone.attribute.error.ErrorType;
import com.raltatix.services.android.lib.model.AbstractCommandListener;

public class SecondActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = SecondActivity.class.getSimpleName();

    /**
     * 查询状态的key字符串
     */
    private static final String GIMBAL_STATUS = "gimbal_status";
    private static final String REMOTE_STATUS = "remote_status";
    private static final String REMOTE_BATT = "remote_batt";
    private static final String FLYMODEL = "fly_model";
    private static final String CHECK_STATUS = "check_status";

    /**
     * 存放中间的mapfragment
     */
    public DPMap mapFragment;
    //地图 和 视频Fragment
    public MapFragment mapUIFragment;
    /**
     * Created in onCreate. After the activity is recreated, it is replaced by the instance the
     * fragment manager already holds under the tag videoFragment, so a restored screen keeps that
     * fragment instead of adding a second copy into the big layout.
     */
    public VideoFragment videoFragment = null;
    //主屏
    public RelativeLayout bigLayout;
    // 滑动控件 End
    //视频 和 图传控制
    //子屏
    public RelativeLayout smallLayout;

    //是否在waypoint  地图右侧状态的设置
    public boolean isVideoRightMenuShow = false;
    /**
     * Tracks whether the map's right menu is open. openMapRightMenu flips it, and exit and
     * videoBigMapSmall set it back to false after closing the menu. menuAndClose reads it to
     * choose the title icon animation, so it must change only together with the matching open or
     * close call on the map fragment.
     */
    public boolean isMapRightMenuShow = false;

    /**
     * 返回设备
     */
    //无人机
    public Drone drone;

    private GoogleApiClient client;
    /**
     * 顶部显示状态的LinearLayout
     */
    public LinearLayout title_rl;
    /**************************全屏模式标题相关的**********************************/
    private View title_up_view;
    /**
     * The three bars of the title menu icon. menuToCloseStatus slides and rotates the top and
     * bottom bars and fades the middle one; menuToOpenStatus reverses those moves.
     */
    private View title_mid_view;
    private View title_down_view;

    /**
     * 计时 步骤：
     * 初始化mHandler
     * 初始化mRunnable
     * 发出Runnable
     */
    /**
     * Runs on the thread whose looper was current when the activity was created. AUTO_TAKEOFF requests
     * auto takeoff, BATTERY_WARNING blinks the title, and START_REC redraws the recording time.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AUTO_TAKEOFF:
                    // Posted 2000 ms after the unlock command in takeoffAndLand succeeds or times
                    // out. Switches the vehicle to the auto-takeoff mode with the shared base
                    // value and tags the command with the current log file name.
                    MavLinkChangMode.changeModeMessage(appContext, drone, changeModeBaseValue,
                            PX4ModeDetails.COPTER_PX4_AUTOTAKEOFF.getModeValue(), "", logFileName);
                    break;
                case BATTERY_WARNING:
                    // toggles the title text colour for the low battery blink
                    main_title_info_tv.setTextColor((isTextColorRed) ? Color.RED : Color.GRAY);
                    // The flip comes after the colour is set, so consecutive BATTERY_WARNING
                    // messages alternate red and gray, starting with gray while the flag is still
                    // false.
                    isTextColorRed = !isTextColorRed;
                    break;
                case START_REC:
                    // Elapsed milliseconds since currentTimeL, formatted through dateFormat's
                    // mm:ss pattern and appended after the recording label, so only minutes and
                    // seconds appear.
                    deltTime = System.currentTimeMillis() - currentTimeL;
                    currentTimeS = dateFormat.format(deltTime);
                    rec_time_tv.setText(getString(R.string.video_recording));
                    rec_time_tv.append(currentTimeS);
                    break;
            }
        }
    };
    /**
     * Stopwatch seconds. It is -1 until startTime resets it to 0; the runnable increments before
     * drawing, so the first tick, one second after the start, shows 1.
     */
    private long flyTime = -1;
    /**
     * Reposts itself every 1000 ms on mTimeHandler and keeps running until stopTime or onDestroy
     * removes it. startTime removes any pending copy before posting, so two chains never count at
     * the same time.
     */
    private Runnable flyTimeRunnable = new Runnable() {
        @Override
        public void run() {
            flyTime++;
            // mTimeUtil.getStopwatch turns the raw second count into the stopwatch text shown in
            // the bottom strip.
            timeTv.setText(mTimeUtil.getStopwatch(flyTime));
            mTimeHandler.postDelayed(flyTimeRunnable, 1000);
        }
    };
    private String currentTimeS;
    private SimpleDateFormat dateFormat;
    /**
     * Per the timing steps above, mHandler must be created before this runnable is posted.
     * Otherwise the post fails on a null handler.
     */
    // safe mode countdown, ticking once per second
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Active countdown range is 1 to 6000 seconds. Each tick decrements, redraws the title
            // with formatLongToTimeString and reposts. When the count hits 0 on this tick, the end
            // text and blue background are shown and one more tick is posted, so the next run
            // takes the time == 0 branch below. Example: time 2 shows 00:00:01, then 0 shows the
            // end text, then the panel closes.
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
                // Second step after reaching zero: hides the safe-mode panel, stores SAFEMODE as
                // false and writes NEW_USER to the drone through offSafeMode. Nothing is reposted
                // here, so the countdown chain stops.
                layout_safe.setVisibility(View.GONE);
                MySharedPreferences.saveData("SAFEMODE", false);
                offSafeMode();
            } else {
                // Any other value, including the idle -1 and anything above 6000, shows the plain
                // safe-mode title on green and does not repost.
                text_safe_title.setText(getString(R.string.safe_mode));
                layout_safe_title.setBackgroundResource(R.drawable.safe_mode_green_bg);
            }
        }
    };
    private long currentTimeL = 0;
    private long deltTime = 0;
    /**
     * True until updateFlyTime starts the stopwatch for a flight. While it stays true, each
     * connect or heartbeat-restored broadcast calls updateFlyTime again; once false, later
     * reconnects leave the running stopwatch alone.
     */
    private boolean isStartTime = true;
    /**
     * Set after videoSettingFunction.mSetDlPower is first called from updateGpsCount; nothing sets
     * it back, so that call happens at most once per activity instance.
     */
    private boolean isDlPower = false;

    /*************************************** 上方右侧两个信息操作*************************START*******************************************/
    //显示最新的飞行时间
    public TimeUtil mTimeUtil;
    /**
     * 变模式使用的基础值
     */
    public short changeModeBaseValue = (short) 0x81;    // 默认值都是 0 flymode
    /**
     * Counts fly-check request rounds. onWindowFocusChanged sets it to 1 when the check view
     * appears, and updateFlyCheck sends one more request only while it is below 2.
     */
    private int requestNum;
    /**
     * Refreshed in onResume from UnitManager's current unit system and used by every altitude,
     * distance and speed label, so a unit change takes effect from the next onResume.
     */
    private LengthUnitProvider lengthUnitProvider;
    private SpeedUnitProvider speedUnitProvider;
    /**
     * Loaded from assets in initBottomViews. initMapMaskView applies it to the mask speed text, so
     * that method must run after initBottomViews has set it.
     */
    private Typeface face;

    private float infoTextSize;    // 飞行数据信息位置的 字体

    //主屏layoutParams
    private RelativeLayout.LayoutParams bParams;
    //子屏layoutParams
    private RelativeLayout.LayoutParams sParams;
    /**
     * Read once in onCreate. Every size scaled from the 1334x750 design uses these two values, so
     * each init method must run after they are assigned.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * This is 0 until set, so code sizing the small window from it must run after these are
     * assigned.
     */
    //title
    private int viewWidth = 0;
    /**
     * Stays 0 until assigned; if initMapMaskView runs first, every flight-data mask box, line and
     * margin derived from it comes out 0.
     */
    //场景图
    private int viewHeight = 0;

    /**
     * Separate handler for the stopwatch and safe-mode countdown runnables, so onDestroy can
     * remove exactly those two chains without touching mHandler.
     */
    private Handler mTimeHandler = new Handler();
    /**
     * 默认小地图
     */
    public boolean isShowSmallMap = true;
    /**
     * Built in onCreate from the top view holder and the voice helper. onResume resumes its
     * listener and reloads its parameters; updateGpsCount triggers its power setting once.
     */
    private VideoSettingFunction videoSettingFunction;

    public TextView timeTv;
    private RelativeLayout timeLayout;

    /**
     * recoder flyModel Type
     */
    public int flyType;

    /**
     * Safe-mode countdown in seconds; -1 means no countdown. getFlyTime sets it to 6000 minus the
     * flight time the drone reports, and mRunnable counts it down once per second.
     */
    private long time = -1;
    /**
     * Must stay distinct from AUTO_TAKEOFF and BATTERY_WARNING, which share the same handleMessage switch.
     */
    private final int START_REC = 9889;
    public static final int AUTO_TAKEOFF = 313;
    public static final int BATTERY_WARNING = 320;


    /**
     * 指南针校准的dialog
     */
    //退出航线任务确认框
    //罗盘校准分几个面
    public CompassCalDFragment compassCalDFragment;


    /**
     * 指南针弹出框出现的次数
     */
    private int compassCalDCount = 0;


    //屏幕工具类
    public ScreenUtil screenUtil;
    private RelativeLayout.LayoutParams cameraBtnParams;
    //摄像机类型切换按钮
    private RelativeLayout cameraType;

    private String errorId = "";
    private VideoTopViewHolder topViewHolder;

    private Button cameraBtn;
    /**
     * Flipped on each camera button tap before posting, so the CameraEvent carries the new value
     * and the first tap sends false.
     */
    private boolean cameraFlag = true;
    //手机屏幕宽度
    private float scale;
    //卫星颗数
    public double currentAltitude = 0;
    //日志文件名默认为空；
    //记录开始滑动的点
    /**
     * 保存日志时使用
     */
    public String logFileName = "";
    public CacheUtil cacheUtil = null;
    /**
     * 显示左侧多旋翼任务执行的布局
     */
    /**
     * 任务飞行
     */
    /**************************Mission Control***********************************/
    public LinearLayout ctlMissionLayout = null;
    /**
     * 开始，继续
     */
    private ImageView ctlMissionStart = null;
    //控制建布
    private ImageView ctlMissionAgain = null;
    /**
     * 暂停
     */
    private RelativeLayout ctlMissionPause = null;
    /**
     * 旋转
     */
    private ImageView ctlMissionRotate = null;
    /**
     * 任务状态
     */
    private TextView ctlMissionStatus = null;

    /**
     * Runnable that keeps re-sending a control command on mHandler. The disconnect branch of
     * droneReceiver removes it when it is non-null, which is what stops its 200 ms loop.
     */
    public ControlAircraft controlAircraft = null;

    public MissionApi missionApi;

    /**
     * 航点列表
     */
    public List<WaypointParams> waypointParamses;

    /**
     * 上一个有效模式
     */
    /**
     * 记录之前的模式，用于恢复
     */
    public String beforeValidMode = VehicleMode.COPTER_PX4_POSCTL.getLabel();

    /**
     * 绕圈参数
     */
    public CircleParams circleParams;

    /**
     * Must be set before a mission upload for MISSION_SENT to act on it. MISSION_SENT clears it
     * afterwards, and a send timeout or a waypoint-too-far error also clears it.
     */
    public boolean isValidMission = false;

    /**
     * 飞机固定参数
     */
    public AircraftParams aircraftParams;

    /**
     * 检查项目的HashMap
     */
    public HashMap<String, Object> checkMap = new HashMap<>();
    /**
     * Set when the fly-check view is first created, so the next window focus gain shows the view
     * once and starts its parameter requests, then clears it.
     */
    private boolean isCheck = false;
    //flyCheck
    public FlyCheckPopView flyCheckPopView;

    /**
     * Allows one camera-state sync per connection. updateCameraStatus clears it after the first
     * PV_CAM_STAT value it handles, and a disconnect sets it back so the next connection syncs
     * again.
     */
    private boolean isAsyncCamera = true;

    private static final String DIALOG_STOP_WAYPOINT = "DIALOG_STOP_WAYPOINT";
    private static final String DIALOG_STOP_FOLLOWME = "DIALOG_STOP_FOLLOWME";
    private static final String DIALOG_STOP_AUTOCIRCLE = "DIALOG_STOP_AUTOCIRCLE";

    /**
     * 用户语音提示的第一时间
     */
    private boolean isVoiceRCMFirst = true;
    // true 处于报警状态
    // 语音播报模块
    //声音工具类
    public VoiceUtil mVoiceUtil;

    private static final String DIALOG_CANCEL_WAYPOINT = "DIALOG_CANCEL_WAYPOINT";
    private static final String DIALOG_CANCEL_AUTOCIRCLE = "DIALOG_CANCEL_AUTOCIRCLE";

    //安全模式，打开为true，关闭为false
    //判断是否处于安全模式，默认false
    public boolean isSafeMode = false;
    //判断安全模式是否显示,默认不显示
    public boolean isSafeContentShow = false;
    /**
     * Bound again on every setSafeMode call. mRunnable hides it when the countdown ends, setMask
     * hides it while the map guide is shown, and the last guide step shows it again in safe mode.
     */
    private LinearLayout layout_safe;
    private LinearLayout layout_safe_title;
    //安全设定部分内容
    private ImageView image_safe;
    private TextView text_safe_title;
    private TextView text_safe_content;
    /**
     * Registered in onApiConnected and unregistered in onApiDisconnected, so telemetry only
     * reaches the screen while the drone API is connected. Every action it switches on must also
     * be added to droneIntentFilter.
     */
    private BroadcastReceiver droneReceiver = new BroadcastReceiver() {
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A switch on a String throws NullPointerException for a null value, so every
            // broadcast delivered here must carry an action.
            final String action = intent.getAction();
            switch (action) {
                case "com.raltatix.services.android.lib.attribute.event.STATE_CONNECTED":
                case "com.raltatix.services.android.lib.attribute.event.HEARTBEAT_RESTORED":
                    LogUtil.i("HEARTBEAT_RESTORED","HEARTBEAT_RESTORED......................................................");
                    // After connecting or a restored heartbeat, the vehicle type, key flag, camera
                    // state and gimbal roll trim are queued for a delayed read. Their values
                    // arrive later in a PARAMETERS_RECEIVED broadcast, where type and camera state
                    // are acted on.
                    List<String> requestList = new ArrayList<>();
                    requestList.add(ParameterCmd.PV_V_TYPE.getName());
                    requestList.add(ParameterCmd.PV_V_KEY_FLAG.getName());
                    requestList.add(ParameterCmd.PV_CAM_STAT.getName());
                    requestList.add(ParameterCmd.PV_GIM_ROLL_ADJ.getName());
                    addReadParametersForDelay(requestList);
                    getParametersForDelay();
                    updateFlyLandView();
                    // The title is replaced only while it still shows the not-connected text, so a
                    // flight-mode name already on screen is kept.
                    if (getResources().getString(R.string.device_not_connect).equals(main_title_info_tv.getText().toString())) {
                        main_title_info_tv.setText(getResources().getString(R.string.device_already_connect));
                        main_title_info_tv.setTextColor(getResources().getColor(R.color.color_green));
                    }
                    Log.i("battery","updateAllInfoState_____________384");
                    updateAllInfoState(true);
                    // Creates the fly-check view if the drone is disarmed, then asks for the
                    // NEW_USER parameter that decides safe mode.
                    flyCheckParameters();
                    safeModeParameters();
                    // The stopwatch is started only while no flight has yet started it in this
                    // activity; see isStartTime.
                    if (isStartTime) {
                        updateFlyTime();
                    }
                    break;
                case "com.raltatix.services.android.lib.attribute.event.STATE_DISCONNECTED":
                case "com.raltatix.services.android.lib.attribute.event.HEARTBEAT_TIMEOUT":
                    updateFlyLandView();
                    main_title_info_tv.setText(getResources().getString(R.string.device_not_connect));
                    main_title_info_tv.setTextColor(getResources().getColor(R.color.title_info_gray));
                    // Before the readings are blanked, the last valid fix is saved as LASTLAT and
                    // LAST_LNG, unless both coordinates are exactly 0, which is treated as no
                    // position.
                    Gps gps2 = mDroneUtil.updateGPS();
                    if (gps2 != null && gps2.isValid()) {
                        if (gps2.getPosition().getLatitude() != 0.0 || gps2.getPosition().getLongitude() != 0.0) {
                            MySharedPreferences.saveData("LASTLAT", gps2.getPosition().getLatitude());
                            MySharedPreferences.saveData("LAST_LNG", gps2.getPosition().getLongitude());
                        }
                    }
                    updateAllInfoState(false);
                    // Stops any repeating control command so nothing keeps sending on mHandler
                    // after the link is lost.
                    if (controlAircraft != null) {
                        mHandler.removeCallbacks(controlAircraft);
                    }
                    // With the log name cleared, later commands carry an empty name until arming
                    // or a detected flight sets a new one.
                    logFileName = "";
                    // Stops a running video recording and restores the record and snapshot
                    // buttons.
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
                        // Only a valid home moves the takeoff marker; an invalid one leaves the
                        // old marker in place.
                        if (home.isValid()) {
                            mapUIFragment.updateTakeoffPos(home.getCoordinate().getLatitude(), home.getCoordinate().getLongitude());
                        }
                    }
                    break;
                case "com.raltatix.services.android.lib.attribute.event.PARAMETERS_RECEIVED":
                    // Values come from the drone's cached PARAMETERS attribute. The RTL land-delay
                    // and descend-altitude lookups keep no result.
                    Parameters parameters = drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
                    Parameter hparamete = parameters.getParameter(ParameterCmd.RTL_RETURN_ALT.getName());
                    parameters.getParameter(ParameterCmd.RTL_LAND_DELAY.getName());
                    parameters.getParameter(ParameterCmd.RTL_DESCEND_ALT.getName());
                    Parameter typeParameter = parameters.getParameter(ParameterCmd.PV_V_TYPE.getName());
                    Parameter activeParameter = parameters.getParameter(ParameterCmd.PV_V_KEY_FLAG.getName());
                    Parameter rcModeParameter = parameters.getParameter(ParameterCmd.PV_RC_MODE.getName());
                    // Camera-state sync runs first on every batch, but does nothing once
                    // isAsyncCamera has been cleared for this connection.
                    updateCameraStatus(context, parameters);
                    if (rcModeParameter != null) {
                        // The stick mode is read with a plain cast, unlike PV_CAM_STAT, which is
                        // decoded from its float bit pattern.
                        int rc_mode = (int) rcModeParameter.getValue();
                        // announces the stick mode once per session
                        if (rc_mode != 0 && isVoiceRCMFirst) {
                            isVoiceRCMFirst = false;
                            // Values 1, 2 and 3 each select one stick-mode announcement. Any other
                            // non-zero value still uses up the one-time flag without speaking, so
                            // that session never announces the mode.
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
                        // A vehicle type other than the one saved in preferences when this screen
                        // opened closes the screen.
                        if (typeParameter.getIntValue() != flyType) {
                            finish();
                        }
                    }
                    if (activeParameter != null) {
                        if (activeParameter.getIntValue() == 0) {
                        }
                    }
                    // The return altitude is cached as an int under RTL_RETURN_ALT, dropping any
                    // fractional part.
                    if (hparamete != null) {
                        MySharedPreferences.saveData("RTL_RETURN_ALT", (int) hparamete.getValue());
                    }
                    if (videoFragment != null) {
                        videoFragment.updateParamters();
                    }
                    // Fly-check results update only while the check view is on screen; batches
                    // arriving later leave checkMap as it is.
                    if (flyCheckPopView != null && flyCheckPopView.isShowing()) {
                        LogUtil.i("flyCheckPopView","flyCheckPopView...................update");
                        updateFlyCheck(parameters);
                    }
                    // Updates isSafeMode and the SAFEMODE preference from NEW_USER when that
                    // parameter is in this batch.
                    getSafeMode(parameters);
                    break;
                case "com.raltatix.services.android.lib.attribute.event.STATE_ARMING":
                    State state = mDroneUtil.updateState();
                    // The return slider icon is reset on every arming change, before the armed
                    // state is checked.
                    home_thumb_btn.setBackgroundResource(R.drawable.map_back);
                    // On arming, a new log file name is taken from the current time and the
                    // stopwatch text comes from the connected-seconds extra, 0 if missing. The
                    // local flyTime shadows the field of the same name, so the running stopwatch
                    // count is not changed.
                    if (state != null && state.isArmed()) {
                        logFileName = TimeUtil.getCurrentTime();
                        long flyTime = intent.getLongExtra("com.selvovan.gcs.EXTRA_UPDATE_CONNECTED_SECONDS", 0);
                        timeTv.setText(mTimeUtil.getStopwatch(flyTime));
                    }
                    break;
                case "com.raltatix.services.android.lib.attribute.event.MISSION_SENT":
                    // operationId 11 is the operation whose cancel dialog in onClick closes the
                    // waypoint mission. A first upload in waypointState 2 moves to 3 and shows the
                    // start button; a repeat upload in state 6 with isAgain starts the flight
                    // directly.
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
                    // Cleared on every MISSION_SENT, whether or not it was acted on, so each
                    // upload needs isValidMission set again first.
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
                    // All waypoints are cleared on the drone before the screen decides how to
                    // finish the mission.
                    MavlinkClearWP.clearAllWaypoint(appContext, drone, logFileName);
                    if (waypointParamses != null && waypointParamses.size() > 0) {
                        // A one-waypoint mission ends outright. A longer one moves to
                        // waypointState 6, restores the mode saved before the mission, forgets
                        // that mode and shows the fly-again button.
                        if (waypointParamses.size() == 1) {
                            mapUIFragment.closeWaypointMissionAndMenu(true);
                        } else {
                            mapUIFragment.waypointState = 6;
                            MavLinkChangMode.restoreModeForStopMission(appContext, drone, mapUIFragment.beforeMissionMode, logFileName);
                            mapUIFragment.beforeMissionMode = "";
                            updateToFlyAgain();
                        }
                        ToastUtil.shortToast(appContext, getString(R.string.waypoint_fly_completed));
                    }

                    break;
                case "com.raltatix.services.android.lib.attribute.event.WAYPOINT_SEND_TIMEOUT":
                    // A timeout while sending (state 2) rolls back to state 1, shows the send
                    // button again and drops the pending mission flag.
                    if (mapUIFragment.operationId == 11) {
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
                    // Camera status is forwarded through EventBus only when a video fragment
                    // exists and the drone has a status to report.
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



    /**
     * 飞行时间
     */
    private TextView rec_time_tv;

    private Preferences mPref;

    // 全局上下文对象
    public Context appContext;

    private static final long oneSecond = 1000;

    /**
     * Built once for the class in the static block below and shared by every instance that
     * registers droneReceiver.
     */
    private static final IntentFilter droneIntentFilter;

    /**
     * Created once in onCreate around the drone; the update methods read current GPS, speed,
     * state, altitude, attitude, battery and distance-sensor values through it.
     */
    public DroneUtil mDroneUtil;

    //云台滑动控件
    public RelativeLayout slide_fly_rl;


    /**
     * 电池剩余 value
     */
    private TextView main_title_aircraft_battery_tv;
    private TextView main_title_monitor_battery_tv;

    /**
    * 电池剩余百分比
     * */
    private ProgressBar main_title_aircraft_battery_pb;
    private ProgressBar main_title_monitor_battery_pb;

    /**
     * 电池图标
     */
    private RelativeLayout main_title_aircraft_battery_rl;
    private RelativeLayout main_title_monitor_battery_rl;
    private LinearLayout layout_battery;
    private TextView text_aircraft_battery_bottom;

    private RelativeLayout main_title_back_rl;
    private RelativeLayout main_title_menu_rl;

    //顶部卫星状态
    private ImageView main_title_datalink_iv;

    /**
     * 顶部卫星状态
     */
    private TextView main_title_satellite;
    private ImageView statelliteIv;
    private RelativeLayout satellite_rl;

    /**
     * 顶部信息
     */
    public TextView main_title_info_tv;

    /**
     * 高级飞行中高度设置
     */
    private LinearLayout paramsLayout;
    private CheckBox isAutoControlHelm;
    /**
     * Tracks which manual gimbal command the fly slider sends next; it flips after each full
     * slide.
     */
    private boolean helmMode = false;
    private LinearLayout.LayoutParams rlpa;
    private LinearLayout.LayoutParams grlpa;
    private LinearLayout.LayoutParams ylpa;
    private RelativeLayout.LayoutParams plpa;
    private LinearLayout.LayoutParams graylpa;

    private ImageView plane;
    private ImageView grayLine;
    private ImageView redLine;

    private ImageView yellowLine;
    private ImageView greenLine;
    private TextView home_tv;
    private TextView fly_tv;
    private RelativeLayout planeLayout;
    private LinearLayout lineLayout;
    private RelativeLayout relativeLayout;

    /**
     * Plane-area size computed in initBottomViews; initPlaneLayout and the time, params and speed
     * boxes derive their sizes from these.
     */
    private int plLayWidth = 0;
    private int plLayHeight = 0;
    private int LinesWidth = 0;
    private int greenLineWidth = 0;
    private int yellowLineWidth = 0;
    private int redLineWidth = 0;

    //anim
    private ImageView fly_back_iv;
    private ImageView home_back_iv;
    //防止重复刷新
    //定高定点
    private Button fly_thumb_btn;
    private Button home_thumb_btn;
    private RelativeLayout.LayoutParams fly_thumb_p;
    private RelativeLayout.LayoutParams home_thumb_p;
    /**
     * Full slider travel in pixels, 292 of the 1334 design width; both thumbs are clamped to it.
     */
    private int maxLeft = 0;
    /**
     * Return-home trigger distance in pixels, 200 of the 1334 design width, shorter than the full
     * travel.
     */
    private int halfLeft = 0;
    /**
     * Last home-thumb offset from the press point; the fly slider uses its own local copy instead.
     */
    private int deltX = 0;
    private int homeOldTouchX = 0;
    private int flyOldTouchX = 0;
    /**
     * Track length along which changePlaneLocation moves the plane icon, set by initPlaneLayout.
     */
    private int flyDistance = 0;
    private float translationY;

    private float down_y = 0.0F;
    /**
     * Bar slide distance for the menu icon, 5 dp in pixels. It is only assigned in menuAndClose,
     * so until that runs it is 0 and the bars rotate without sliding.
     */
    private float up_y = 0.0F;

    public RelativeLayout mainBottomView;

    private RelativeLayout mask_map_guide1;
    private RelativeLayout mask_map_guide2;
    private RelativeLayout mask_map_guide3;
    private RelativeLayout mask_video_guide;

    /**
     * add 电压
     */
    private boolean isBatteryWarning = false;
    /**
     * Colour phase of the battery-warning blink; the handler flips it after each colour change.
     */
    private boolean isTextColorRed = false;
    // keeps the title text blinking while the battery warning is active
    private Runnable batteryWarningRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends one blink message and reposts every 50 ms until removed from mHandler, so the
            // title changes colour twenty times a second.
            mHandler.sendEmptyMessage(BATTERY_WARNING);
            mHandler.postDelayed(batteryWarningRunnable, 50);
        }
    };

    /**
     * True after menuToCloseStatus and false after menuToOpenStatus, so it records the last icon
     * animation started.
     */
    public boolean isCloseMenu = false;


    /**
     * App setting  metric or imperial with units
     */
    public boolean isMetric = false;

    /**
     * GroundStation 中电压显示过tips dialog
     */
    private boolean isLowBatteryState = false;

    /**
     * The return-on-low-battery dialog. Both buttons and the end of the countdown set it to null,
     * which also stops any countdown run still queued.
     */
    public AlertDialog tipDialog;
    public AlertDialog endMissionDialog;
    /**
     * Seconds left on the return dialog's countdown, set to 10 each time the dialog opens.
     */
    int tipRtlTime;

    private TextView distanceTv;
    private TextView heightTv;
    private TextView heightSpeedTv;
    private RelativeLayout speedLayout;
    private TextView speedTv;
    private TextView speedUnitTv;
    //返航滑动控件
    private RelativeLayout slide_home_rl;
    //场景图
    private RelativeLayout datalink_rl;

    static {
        // Every action droneReceiver switches on is listed here, 25 in all. GPS_FIX,
        // MISSION_RECEIVED and the connected-seconds event are registered although their branches
        // do nothing.
        droneIntentFilter = new IntentFilter();
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.STATE_CONNECTED");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.STATE_DISCONNECTED");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.BATTERY_UPDATED");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.GPS_COUNT");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.GPS_FIX");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.GPS_POSITION");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.STATE_VEHICLE_MODE");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.ALTITUDE_UPDATED");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.MISSION_SENT");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.ATTITUDE_UPDATED");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.SPEED_UPDATED");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.HOME_UPDATED");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.PARAMETERS_RECEIVED");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.AUTOPILOT_ERROR");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.TAKEOFF_LAND_STATUS_UPDATED");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.Z_CAMERA_COMMAND_STATUS");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.MISSION_ITEM_REACHED");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.HEARTBEAT_TIMEOUT");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.HEARTBEAT_RESTORED");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.WAYPOINT_SEND_TIMEOUT");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.STATE_ARMING");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.MISSION_RECEIVED");
        droneIntentFilter.addAction("com.selvovan.gcs.EVENT_UPDATE_CONNECTED_SECONDS");
        droneIntentFilter.addAction("com.selvovan.gcsGIMBAL_ATTITUDE_UPDATE");
        droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.DISTANCE_SENSOR");
    }


    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }


    /**
     * 处理起飞降落
     */
    private void processTakeoffLand() {

        // 状态的每一位对应一种提示或报警
        ReturnPoint rp = (ReturnPoint) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.RETURN_POINT");
        // Each bit of the status is tested on its own, in order of rising value, so one update can
        // raise several toasts and voice prompts. Here 0x20 gives the super-simple trigger alert.
        if ((rp.getStatus() & 0x20L) == 0x20L) {
            ToastUtil.shortToast(this, R.string.surpersimple_trigger_liter);
            mVoiceUtil.speak(getString(R.string.surpersimple_trigger_liter));
        }

        // 0x40 carries a position: the return point's coordinate moves the control marker on the
        // map.
        if ((rp.getStatus() & 0x40L) == 0x40L) {
            LogUtil.d("locationClient", "Status<<6=" + (rp.getStatus() & 0x40L));

            double land_lat = rp.getCoordinate().getLatitude();
            double land_lng = rp.getCoordinate().getLongitude();

            mapUIFragment.updateCtlPos(land_lat, land_lng);
        }

        // 0x80 moves the RTL marker to the same return-point coordinate.
        if ((rp.getStatus() & 0x80L) == 0x80L) {
            double land_lat = rp.getCoordinate().getLatitude();
            double land_lng = rp.getCoordinate().getLongitude();

            mapUIFragment.updateRTLPos(land_lat, land_lng);

        }

        // 0x100 asks whether to return home: a two-button dialog with a 10-second countdown that
        // switches to RTL if neither button is pressed.
        if ((rp.getStatus() & 0x100L) == 0x100L) {
            // 返航电量报警提示
            if (tipDialog != null && tipDialog.isShowing()) {
                // While the dialog is open, only this alert is skipped; higher bits in this
                // status (0x200 and up) are still handled below.
            } else {
            // Runs on the handler from getHandler(). With tipRtlTime 10 the button shows (10) at
            // once, then (9) down to (1) a second apart; on the eleventh run, about 10 seconds in,
            // the dialog closes and RTL is commanded.
            final Runnable rtl = new Runnable() {
                @Override
                public void run() {
                    // Either button sets tipDialog to null, so a run still queued after a press
                    // returns here without acting.
                    if (tipDialog == null) {
                        return;
                    }
                    if (tipRtlTime > 0) {
                        ((Button) tipDialog.findViewById(R.id.yesBtn)).setText(getString(R.string.dialog_done) + "(" + tipRtlTime + ")");
                        tipRtlTime--;
                        getHandler().removeCallbacks(this);
                        getHandler().postDelayed(this, 1000);
                    } else {
                        tipDialog.dismiss();
                        tipDialog = null;
                        MavLinkChangMode.changModeToRTL(appContext, drone, logFileName);
                    }
                }
            };
            tipDialog = DialogUtils.createHAlertDialog(SecondActivity.this, null, getString(R.string.battery_low), getString(R.string.dialog_done), getString(R.string.dialog_cancel), new DialogUtils.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirm button sends the land-point command with value 32, the cancel
                    // button the same command with 64; both stop the countdown and close the
                    // dialog.
                    MavlinkSetLandPoint.doSetLandPoint(SecondActivity.this, drone, 32L, 0, 0, 0, "");
                    getHandler().removeCallbacks(rtl);
                    tipDialog.dismiss();
                    tipDialog = null;
                }
            }, new DialogUtils.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MavlinkSetLandPoint.doSetLandPoint(SecondActivity.this, drone, 64L, 0, 0, 0, "");
                    getHandler().removeCallbacks(rtl);
                    tipDialog.dismiss();
                    tipDialog = null;
                }
            });
            tipDialog.show();
            // The count is set after show but before the first post, and that first run only
            // happens after this method returns, so it starts from 10.
            tipRtlTime = 10;
            getHandler().post(rtl);
            ToastUtil.shortToast(this, R.string.battery_low);
            mVoiceUtil.speak(getString(R.string.battery_low));
            }
        }

        /**
         * 低电量报警
         */
        if ((rp.getStatus() & 0x200L) == 0x200L) {
            // Bits 0x200 and 0x400 each show the low-battery dialog, toast and voice prompt and
            // turn the title battery red. isLowBatteryState then makes updateBattery keep the red
            // styling instead of restoring the normal colours.
            DialogUtils.createHAlertDialog(SecondActivity.this, null, getString(R.string.battery_lower), getString(R.string.dialog_konw), null, null, null).show();
            ToastUtil.shortToast(this, R.string.battery_lower);
            mVoiceUtil.speak(getString(R.string.battery_lower));
            // 变红
            int colorRed = getResources().getColor(R.color.color_red);
            main_title_aircraft_battery_tv.setTextColor(colorRed);
            main_title_aircraft_battery_pb.setBackgroundResource(R.drawable.title_plane_pw0_red_new);
            main_title_aircraft_battery_pb.setProgressDrawable(getResources().getDrawable(R.drawable.main_title_aircraft_battery_lay_red));

            isLowBatteryState = true;
        }
        /**
         * 低电量报警
         */
        if ((rp.getStatus() & 0x400L) == 0x400L) {
            DialogUtils.createHAlertDialog(SecondActivity.this, null, getString(R.string.battery_lower), getString(R.string.dialog_konw), null, null, null).show();
            ToastUtil.shortToast(this, R.string.battery_lower);
            mVoiceUtil.speak(getString(R.string.battery_lower));

            // 变红
            int colorRed = getResources().getColor(R.color.color_red);
            main_title_aircraft_battery_tv.setTextColor(colorRed);
            main_title_aircraft_battery_pb.setBackgroundResource(R.drawable.title_plane_pw0_red_new);
            main_title_aircraft_battery_pb.setProgressDrawable(getResources().getDrawable(R.drawable.main_title_aircraft_battery_lay_red));

            isLowBatteryState = true;
        }
        /**
         * 电调过温报警
         */
        if ((rp.getStatus() & 0x800L) == 0x800L) {
            // From here on each bit only shows a long toast and speaks the same text.
            ToastUtil.longToast(this, R.string.control_temperature_anomalies);
            mVoiceUtil.speak(getString(R.string.control_temperature_anomalies));
        }

        /**
         * bit12 传感器未初始化，不允许解锁
         */
        if ((rp.getStatus() & 0x1000L) == 0x1000L) {
            ToastUtil.longToast(this, R.string.tkf_arm_sens_no_init);
            mVoiceUtil.speak(getString(R.string.tkf_arm_sens_no_init));
        }

        /**
         * bit13 无GPS不允许解锁
         */
        if ((rp.getStatus() & 0x2000L) == 0x2000L) {
            ToastUtil.longToast(this, R.string.tkf_arm_new_us_no_gps);
            mVoiceUtil.speak(getString(R.string.tkf_arm_new_us_no_gps));
        }

        /**
         * bit14 林荫道不允许解锁
         */
        if ((rp.getStatus() & 0x4000L) == 0x4000L) {
            ToastUtil.longToast(this, R.string.tkf_arm_in_grove);
            mVoiceUtil.speak(getString(R.string.tkf_arm_in_grove));
        }

        /**
         * bit15 危急电量不允许解锁
         */
        if ((rp.getStatus() & 0x8000L) == 0x8000L) {
            ToastUtil.longToast(this, R.string.tkf_arm_criti_bat);
            mVoiceUtil.speak(getString(R.string.tkf_arm_criti_bat));
        }

        /**
         * bit16 无SD卡不允许解锁
         */
        if ((rp.getStatus() & 0x10000L) == 0x10000L) {
            ToastUtil.longToast(this, R.string.tkf_arm_no_sd);
            mVoiceUtil.speak(getString(R.string.tkf_arm_no_sd));
        }

        /**
         * bit17 小飞模式GPS无效不允许解锁
         */
        if ((rp.getStatus() & 0x20000L) == 0x20000L) {
            ToastUtil.longToast(this, R.string.tkf_arm_super_simple_gps_no_valid);
            mVoiceUtil.speak(getString(R.string.tkf_arm_super_simple_gps_no_valid));
        }

        /**
         * bit18 小飞模式无遥控不允许解锁
         */
        if ((rp.getStatus() & 0x40000L) == 0x40000L) {
            ToastUtil.longToast(this, R.string.tkf_arm_super_simple_rc_no_valid);
            mVoiceUtil.speak(getString(R.string.tkf_arm_super_simple_rc_no_valid));
        }

        /**
         * bit19 GPS无效不允许切换定点模式
         */
        if ((rp.getStatus() & 0x80000L) == 0x80000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_pos_no_valid_posctl);
            mVoiceUtil.speak(getString(R.string.tkf_trans_pos_no_valid_posctl));
        }

        /**
         * bit20 GPS无效不允许切换跟随模式
         */
        if ((rp.getStatus() & 0x100000L) == 0x100000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_gps_no_valid_follow);
            mVoiceUtil.speak(getString(R.string.tkf_trans_gps_no_valid_follow));
        }

        /**
         * bit21 GPS无效不允许切换环绕模式
         */
        if ((rp.getStatus() & 0x200000L) == 0x200000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_gps_no_valid_cycle);
            mVoiceUtil.speak(getString(R.string.tkf_trans_gps_no_valid_cycle));
        }

        /**
         * bit22 GPS无效不允许切换小飞模式
         */
        if ((rp.getStatus() & 0x400000L) == 0x400000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_gps_no_valid_super_simple);
            mVoiceUtil.speak(getString(R.string.tkf_trans_gps_no_valid_super_simple));
        }

        /**
         * bit23 GPS无效不允许切换返航模式
         */
        if ((rp.getStatus() & 0x800000L) == 0x800000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_gps_no_valid_rtl);
            mVoiceUtil.speak(getString(R.string.tkf_trans_gps_no_valid_rtl));
        }

        /**
         * bit24 GPS无效不允许切换悬停模式
         */
        if ((rp.getStatus() & 0x1000000L) == 0x1000000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_gps_no_valid_loiter);
            mVoiceUtil.speak(getString(R.string.tkf_trans_gps_no_valid_loiter));
        }

        /**
         * bit25 GPS无效不允许切换航点模式
         */
        if ((rp.getStatus() & 0x2000000L) == 0x2000000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_gps_no_valid_mission);
            mVoiceUtil.speak(getString(R.string.tkf_trans_gps_no_valid_mission));
        }

        /**
         * bit26 遥控无效，无法切换跟随模式
         */
        if ((rp.getStatus() & 0x4000000L) == 0x4000000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_rc_no_valid_follow);
            mVoiceUtil.speak(getString(R.string.tkf_trans_rc_no_valid_follow));
        }

        /**
         * bit27 遥控无效，无法切换环绕模式
         */
        if ((rp.getStatus() & 0x8000000L) == 0x8000000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_rc_no_valid_cycle);
            mVoiceUtil.speak(getString(R.string.tkf_trans_rc_no_valid_cycle));
        }

        /**
         * bit28 遥控无效，无法切换小飞模式
         */
        if ((rp.getStatus() & 0x10000000L) == 0x10000000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_rc_no_valid_super_simple);
            mVoiceUtil.speak(getString(R.string.tkf_trans_rc_no_valid_super_simple));
        }

        /**
         * bit29 home点无效，无法切换返航模式
         */
        if ((rp.getStatus() & 0x20000000L) == 0x20000000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_home_no_valid_rtl);
            mVoiceUtil.speak(getString(R.string.tkf_trans_home_no_valid_rtl));
        }

        /**
         * bit30 home点无效，无法切换航点模式
         */
        if ((rp.getStatus() & 0x40000000L) == 0x40000000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_home_no_valid_mission);
            mVoiceUtil.speak(getString(R.string.tkf_trans_home_no_valid_mission));
        }

        /**
         * bit31 无法切换模式
         */
        if ((rp.getStatus() & 0x80000000L) == 0x80000000L) {
            // 0x80000000L is bit 31; written as a long it stays positive, so the AND and the
            // comparison both work on the same value.
            ToastUtil.longToast(this, R.string.tkf_trans_atl_no_valid);
            mVoiceUtil.speak(getString(R.string.tkf_trans_atl_no_valid));
        }

        /**
         *  bit32 位置无效不允许起飞
         */
        if ((rp.getStatus() & 0x100000000L) == 0x100000000L) {
            // Bits 32 and above can only be tested because the masks are long literals; the
            // highest one checked below is bit 58.
            ToastUtil.longToast(this, R.string.tkf_trans_pos_no_valid_takeoff);
            mVoiceUtil.speak(getString(R.string.tkf_trans_pos_no_valid_takeoff));
        }

        /**
         *  bit33 位置无效不允许降落
         */
        if ((rp.getStatus() & 0x200000000L) == 0x200000000L) {
            ToastUtil.longToast(this, R.string.tkf_trans_pos_no_valid_land);
            mVoiceUtil.speak(getString(R.string.tkf_trans_pos_no_valid_land));
        }

        /**
         *  bit34 位置无效
         */
        if ((rp.getStatus() & 0x400000000L) == 0x400000000L) {
            ToastUtil.longToast(this, R.string.tkf_demo_pos_no_valid);
            mVoiceUtil.speak(getString(R.string.tkf_demo_pos_no_valid));
        }

        /**
         *  bit35 遥控信号丢失
         */
        if ((rp.getStatus() & 0x800000000L) == 0x800000000L) {
            ToastUtil.longToast(this, R.string.tkf_nav_rcl);
            mVoiceUtil.speak(getString(R.string.tkf_nav_rcl));
        }

        /**
         *  bit36 遥控信号恢复
         */
        if ((rp.getStatus() & 0x1000000000L) == 0x1000000000L) {
            ToastUtil.longToast(this, R.string.tkf_nav_rcl_regain);
            mVoiceUtil.speak(getString(R.string.tkf_nav_rcl_regain));
        }

        /**
         *  bit37 遥控信号丢失，悬停
         */
        if ((rp.getStatus() & 0x2000000000L) == 0x2000000000L) {
            ToastUtil.longToast(this, R.string.tkf_nav_rcl_loiter);
            mVoiceUtil.speak(getString(R.string.tkf_nav_rcl_loiter));
        }

        /**
         *  bit38 遥控信号丢失，返航
         */
        if ((rp.getStatus() & 0x4000000000L) == 0x4000000000L) {
            ToastUtil.longToast(this, R.string.tkf_nav_rcl_rtl);
            mVoiceUtil.speak(getString(R.string.tkf_nav_rcl_rtl));
        }

        /**
         *  bit39 遥控信号丢失，降落
         */
        if ((rp.getStatus() & 0x8000000000L) == 0x8000000000L) {
            ToastUtil.longToast(this, R.string.tkf_nav_rcl_land);
            mVoiceUtil.speak(getString(R.string.tkf_nav_rcl_land));
        }

        /**
         *  bit40 无GPS，降落
         */
        if ((rp.getStatus() & 0x10000000000L) == 0x10000000000L) {
            ToastUtil.longToast(this, R.string.tkf_nav_no_gps_land);
            mVoiceUtil.speak(getString(R.string.tkf_nav_no_gps_land));
        }

        /**
         *  bit41 打开失败
         */
        if ((rp.getStatus() & 0x20000000000L) == 0x20000000000L) {
            ToastUtil.longToast(this, R.string.tkf_helm_open_fail);
            mVoiceUtil.speak(getString(R.string.tkf_helm_open_fail));
        }

        /**
         *  bit42 关闭失败
         */
        if ((rp.getStatus() & 0x40000000000L) == 0x40000000000L) {
            ToastUtil.longToast(this, R.string.tkf_helm_close_fail);
            mVoiceUtil.speak(getString(R.string.tkf_helm_close_fail));
        }

        /**
         *  bit43 遥控器低电
         */
        if ((rp.getStatus() & 0x80000000000L) == 0x80000000000L) {
            ToastUtil.longToast(this, R.string.tkf_rc_low_bat);
            mVoiceUtil.speak(getString(R.string.tkf_rc_low_bat));
        }

        /**
         *  bit44 电子围栏
         */
        if ((rp.getStatus() & 0x100000000000L) == 0x100000000000L) {
            ToastUtil.longToast(this, R.string.tkf_fence);
            mVoiceUtil.speak(getString(R.string.tkf_fence));
        }
        //增加报警1.GPS丢失，切换降落点
        if ((rp.getStatus() & 0x200000000000L) == 0x200000000000L) {
            ToastUtil.longToast(this, R.string.gps_lost_change_point);
            mVoiceUtil.speak(getString(R.string.gps_lost_change_point));
        }
        // 增加报警2.遥控器信号丢失，切换降落点
        if ((rp.getStatus() & 0x400000000000L) == 0x400000000000L) {
            ToastUtil.longToast(this, R.string.remote_lost_change_point);
            mVoiceUtil.speak(getString(R.string.remote_lost_change_point));
        }
        // 增加报警3 光流故障，无法切换降落点
        if ((rp.getStatus() & 0x800000000000L) == 0x800000000000L) {
            ToastUtil.longToast(this, R.string.optical_flow_lost_can_not_change_point);
            mVoiceUtil.speak(getString(R.string.optical_flow_lost_can_not_change_point));
        }
        // 增加报警4 高度超限，无法切换降落点
        if ((rp.getStatus() & 0x1000000000000L) == 0x1000000000000L) {
            ToastUtil.longToast(this, R.string.hight_out_can_not_change_point);
            mVoiceUtil.speak(getString(R.string.hight_out_can_not_change_point));
        }
        // 增加报警5 光流故障，视觉定点切手动
        if ((rp.getStatus() & 0x2000000000000L) == 0x2000000000000L) {
            ToastUtil.longToast(this, R.string.optical_flow_bad_change_Manual);
            mVoiceUtil.speak(getString(R.string.optical_flow_bad_change_Manual));
        }
        // 增加报警6 高度超限，视觉定点切手动
        if ((rp.getStatus() & 0x4000000000000L) == 0x4000000000000L) {
            ToastUtil.longToast(this, R.string.hight_out_change_Manual);
            mVoiceUtil.speak(getString(R.string.hight_out_change_Manual));
        }
        // 增加报警7 光流故障
        if ((rp.getStatus() & 0x8000000000000L) == 0x8000000000000L) {
            ToastUtil.longToast(this, R.string.ptical_flow_bad);
            mVoiceUtil.speak(getString(R.string.ptical_flow_bad));
        }
        // 增加匹配报警8 超高
        if ((rp.getStatus() & 0x10000000000000L) == 0x10000000000000L) {
            ToastUtil.longToast(this, R.string.hight_out);
            mVoiceUtil.speak(getString(R.string.hight_out));
        }
        // 增加匹配报警9 遥控链路丢失
        if ((rp.getStatus() & 0x20000000000000L) == 0x20000000000000L) {
            ToastUtil.longToast(this, R.string.romote_link_lost);
            mVoiceUtil.speak(getString(R.string.romote_link_lost));
        }
        // 接近禁飞区
        if ((rp.getStatus() & 0x40000000000000L) == 0x40000000000000L) {
            ToastUtil.longToast(this, R.string.close_to_nofly);
            mVoiceUtil.speak(getString(R.string.close_to_nofly));
        }
        // 当前模式不允许解锁
        if ((rp.getStatus() & 0x80000000000000L) == 0x80000000000000L) {
            ToastUtil.longToast(this, R.string.current_mode_can_not_unclock);
            mVoiceUtil.speak(getString(R.string.current_mode_can_not_unclock));
        }
        // 无用户位置
        if ((rp.getStatus() & 0x100000000000000L) == 0x100000000000000L) {
            ToastUtil.longToast(this, R.string.no_user_position);
            mVoiceUtil.speak(getString(R.string.no_user_position));
        }
        // 气压计异常
        if ((rp.getStatus() & 0x200000000000000L) == 0x200000000000000L) {
            ToastUtil.longToast(this, R.string.barometer_exception);
            mVoiceUtil.speak(getString(R.string.barometer_exception));
        }
        // 无法获取电池电量
        if ((rp.getStatus() & 0x400000000000000L) == 0x400000000000000L) {
            ToastUtil.longToast(this, R.string.cannot_get_power_of_battery);
            mVoiceUtil.speak(getString(R.string.cannot_get_power_of_battery));
        }
    }

    private void updateCameraStatus(Context context, Parameters parameters) {
        Parameter cameraCmd = parameters.getParameter(ParameterCmd.PV_CAM_STAT.getName());
        // Handles the camera state once per connection: isAsyncCamera is cleared at the end. A
        // batch without PV_CAM_STAT leaves the flag set, so a later batch can still do the sync.
        if (cameraCmd != null && isAsyncCamera) {
            // The state is packed as an integer in the float's bit pattern and read back with
            // floatToIntBits. A plain cast would give 0 for small states such as 1, because that
            // bit pattern is a tiny fraction.
            int cameraState = Float.floatToIntBits((float) cameraCmd.getValue());
            LogUtil.i("camera_type", "camera_type=" + cameraState + ",type=" + cameraCmd.getType());
            // States 1 to 3 become CameraStatus events with fixed byte pairs posted over EventBus;
            // 4 only warns that no camera was found, and other values post nothing.
            switch (cameraState) {
                case 1: {
                    CameraStatus status = new CameraStatus((byte) 1, (byte) 4);
                    EventBus.getDefault().post(new CameraOperationHolder(status));
                    break;
                }
                case 2: {
                    CameraStatus status = new CameraStatus((byte) 1, (byte) 5);
                    EventBus.getDefault().post(new CameraOperationHolder(status));
                    break;
                }
                case 3: {
                    CameraStatus status = new CameraStatus((byte) 1, (byte) 2);
                    EventBus.getDefault().post(new CameraOperationHolder(status));
                    break;
                }
                case 4:
                    ToastUtil.shortToast(context, R.string.not_found_camera_or_open_the_camera);
                    break;
                default:
                    break;
            }
            // 相机可用时同步当前时间，每个参数打包两个时间字段
            if (cameraState != 4) {
                // Each field holds the later value in its low 8 bits and the earlier one shifted
                // above it; for day 3 and hour 14, T2 is 3 << 8 | 14 = 782.
                int year = DateUtils.getYear(new Date());
                int month = DateUtils.getMonth(new Date());
                int day = DateUtils.getDay(new Date());
                int hour = DateUtils.getHour(new Date());
                int minute = DateUtils.getMinute(new Date());
                int second = DateUtils.getSecond(new Date());
                MavlinkCtlSettings.writeCtlParamters(drone, new Parameter("PV_CAM_SET_T1", year << 8 | month << 0, 6));
                MavlinkCtlSettings.writeCtlParamters(drone, new Parameter("PV_CAM_SET_T2", day << 8 | hour << 0, 6));
                MavlinkCtlSettings.writeCtlParamters(drone,
                        new Parameter("PV_CAM_SET_T3", minute << 8 | second << 0, 6));
            }
            isAsyncCamera = false;
        }
    }

    private void changeVideoStatus() {
        // Does nothing unless a recording is running; then it stops it and restores the start icon
        // and the snapshot toggle.
        if (videoFragment != null && videoFragment.mVideo != null && videoFragment.mVideo.IsRecording()) {
            videoFragment.mVideo.StopRecord();
            videoFragment.viewHolder.getRight_video_start_stop_btn().setBackgroundResource(R.drawable.video_start);
            videoFragment.viewHolder.getRight_video_shot_tb().setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        //隐藏导航栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Whenever the system bars change visibility, the full-screen immersive flags are applied
        // again so the bars hide again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                //更改导航栏为沉浸式或者粘性沉浸式.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                // Keep the app content rendered underneath the navigation bar!
                getWindow().getDecorView().requestFocus();
            }
        });

        mPref = Preferences.getInstance(getApplication());
        flyType = mPref.getFlyType();

        mVoiceUtil = new VoiceUtil(this);

        screenUtil = new ScreenUtil(getApplicationContext());
        isShowSmallMap = true;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮

        // Screen size is read before any init method below, since they all scale from it.
        screenWidth = screenUtil.getScreenWidth();
        screenHeight = screenUtil.getScreenHeight();

        appContext = this.getApplicationContext();
        cacheUtil = new CacheUtil(this);
        drone = this.getGcsapp().getDrone();

        missionApi = MissionApi.getApi(this.drone);

        if (mDroneUtil == null) {
            this.mDroneUtil = new DroneUtil(drone);
        }
        this.mTimeUtil = new TimeUtil(getApplicationContext());
        dateFormat = new SimpleDateFormat("mm:ss");

        // MAPTAG 0, the default, selects the Gaode map fragment; any other value selects the
        // Google map fragment.
        if (MySharedPreferences.getInt("MAPTAG", 0) == 0) {
            mapFragment = new GaodeMapFragment();
        } else {
            mapFragment = new GoogleMapFragment();
        }
        this.videoFragment = new VideoFragment();


        // On a fresh start the video goes into the big layout and the map into the small one.
        // After recreation the fragment manager already holds both, so they are looked up by tag
        // instead of being added again.
        if (getSupportFragmentManager().findFragmentByTag("videoFragment") == null) {
            getSupportFragmentManager().beginTransaction().
                    add(R.id.bigLayout, videoFragment, "videoFragment").
                    add(R.id.smallLayout, (Fragment) mapFragment, "mapUIFragment").
                    commit();
        } else {
            this.videoFragment = (VideoFragment) getSupportFragmentManager().findFragmentByTag("videoFragment");
            mapFragment = (DPMap) getSupportFragmentManager().findFragmentByTag("mapUIFragment");
        }
        // Order matters: initFragment sizes the two windows, initTitleView binds the title views
        // that updateAllInfoState and the receiver write to, initBottomViews sets viewWidth,
        // viewHeight, scale and face for the mask code, and initSlideViews reads the drone's helm
        // attribute.
        initFragment();
        initTitleView();
        initSlideViews();
        initBottomViews();
        initCtlMissionViews();

        rec_time_tv  = (TextView) findViewById(R.id.tv_rec_time);
        // Also binds every guide mask and, if the video guide was already seen, shows safe mode.
        setVideoMask();

        // The holder binds to title_rl, so it must be created after initTitleView.
        topViewHolder = new VideoTopViewHolder(this, this);
        topViewHolder.findViewById(title_rl);
        videoSettingFunction = new VideoSettingFunction(getApplicationContext(), topViewHolder, mVoiceUtil);

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        // If already connected, the stopwatch is started or stopped from the current flying state;
        // later starts come from the receiver.
        if (drone != null && drone.isConnected()) {
            updateFlyTime();
        }

    }

    /**
     * 显示安全模式提示框
     */
    private void setSafeMode() {
        // The panel is bound on each call and shown only when the stored SAFEMODE flag is true.
        // initSafeMode binds the title and content views first, so they exist before the panel
        // appears.
        layout_safe = (LinearLayout) findViewById(R.id.layout_safe_mode);
        isSafeMode = MySharedPreferences.getBoolean("SAFEMODE", false);
        if (isSafeMode) {
            initSafeMode();
            layout_safe.setVisibility(View.VISIBLE);
        } else {
            layout_safe.setVisibility(View.GONE);
        }
    }

    private void initSafeMode() {
        // Sizes scale with screen height against a 750 design height. On a 1080-pixel-high screen
        // the factor is 1.44, giving 43.2 px title text, 40.3 px content text and a 619 by 115 px
        // title box.
        float TextSizeBig = (float) ((screenUtil.getScreenHeight() / 750.0) * 30);
        float TextSizeSamll = (float) ((screenUtil.getScreenHeight() / 750.0) * 28);
        int px_430 = (int) ((screenUtil.getScreenHeight() / 750.0) * 430);
        int px_80 = (int) ((screenUtil.getScreenHeight() / 750.0) * 80);
        layout_safe_title = (LinearLayout) this.findViewById(R.id.layout_safe_title);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_safe_title.getLayoutParams();
        layoutParams.height = px_80;
        layoutParams.width = px_430;
        layout_safe_title.setLayoutParams(layoutParams);

        text_safe_title = (TextView) this.findViewById(R.id.text_safe_title);
        text_safe_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeBig);

        text_safe_content = (TextView) this.findViewById(R.id.text_safe_content);
        text_safe_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeSamll);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) text_safe_content.getLayoutParams();
        layoutParams2.width = px_430;
        text_safe_content.setLayoutParams(layoutParams2);

        image_safe = (ImageView) this.findViewById(R.id.image_safe);
        // Tapping the title shows or hides the detail text through onClick.
        layout_safe_title.setOnClickListener(this);
    }
    private void setMask() {
        // On the first map view the map mask is sized and guide one shown. The safe panel is
        // hidden so it does not cover the guide, and the last guide step brings it back.
        if (mPref.getIsMapGuideFirst()) {
            initMapMaskView();
            layout_safe.setVisibility(View.GONE);
            mask_map_guide1.setVisibility(View.VISIBLE);
        } else {
            mask_map_guide1.setVisibility(View.GONE);
        }
    }

    private void initMaskLayout() {
        // Each guide overlay takes clicks: onClick steps the map guides from one to three and
        // closes the video guide.
        mask_map_guide1 = (RelativeLayout) findViewById(R.id.mask_map_guide1);
        mask_map_guide1.setOnClickListener(this);
        mask_map_guide2 = (RelativeLayout) findViewById(R.id.mask_map_guide2);
        mask_map_guide2.setOnClickListener(this);
        mask_map_guide3 = (RelativeLayout) findViewById(R.id.mask_map_guide3);
        mask_map_guide3.setOnClickListener(this);
        mask_video_guide = (RelativeLayout) findViewById(R.id.mask_video_guide);
        mask_video_guide.setOnClickListener(this);
    }

    // Sizes the mask overlay views relative to a 1334x750 design
    private void initMapMaskView() {
        // Vertical sizes use screen height over 750 and horizontal ones screen width over 1334. On
        // a 1080-pixel-high screen the guide text sits 236 px above the bottom (1080 / 750 * 164 =
        // 236.16, truncated).
        int mask_text_bottom = (int) (screenUtil.getScreenHeight() / 750d * 164d);
        int maskSpacing = (int) (screenUtil.getScreenHeight() / 750d * 10d);// 间距10
        int mask_text_paddingRight = (int) (screenUtil.getScreenHeight() / 750d * 40d);
        float maskTextSize = (float) (screenUtil.getScreenHeight() / 750d * 28);
        float maskWhiteTextSize = (float) (screenUtil.getScreenHeight() / 750d * 20);
        ImageView mask_title_satellite_iv = (ImageView) findViewById(R.id.mask_title_satellite_iv);
        screenUtil.setSizeWithBackground(mask_title_satellite_iv, 75, 75);
        ImageView mask_title_datalink_iv = (ImageView) findViewById(R.id.mask_title_datalink_iv);
        screenUtil.setSizeWithBackground(mask_title_datalink_iv, 75, 75);
        ImageView mask_aircraft_battery_iv = (ImageView) findViewById(R.id.mask_aircraft_battery_iv);
        screenUtil.setSizeWithBackground(mask_aircraft_battery_iv, 75, 75);
        ImageView mask_monitor_battery_iv = (ImageView) findViewById(R.id.mask_monitor_battery_iv);
        screenUtil.setSizeWithBackground(mask_monitor_battery_iv, 75, 75);

        ImageView mask_satellite_line = (ImageView) findViewById(R.id.mask_satellite_line);
        screenUtil.setSizeWithBackground(mask_satellite_line, 2, 164);
        ImageView mask_datalink_line = (ImageView) findViewById(R.id.mask_datalink_line);
        screenUtil.setSizeWithBackground(mask_datalink_line, 2, 164);
        ImageView mask_aircraft_battery_line = (ImageView) findViewById(R.id.mask_aircraft_battery_line);
        screenUtil.setSizeWithBackground(mask_aircraft_battery_line, 2, 164);
        ImageView mask_monitor_battery_line = (ImageView) findViewById(R.id.mask_monitor_battery_line);
        screenUtil.setSizeWithBackground(mask_monitor_battery_line, 2, 164);

        TextView mask_satellite_tv = (TextView) findViewById(R.id.mask_satellite_tv);
        mask_satellite_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView mask_datalink_tv = (TextView) findViewById(R.id.mask_datalink_tv);
        mask_datalink_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView mask_aircraft_battery_tv = (TextView) findViewById(R.id.mask_aircraft_battery_tv);
        mask_aircraft_battery_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView mask_monitor_battery_tv = (TextView) findViewById(R.id.mask_monitor_battery_tv);
        mask_monitor_battery_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        TextView mask_i_know1 = (TextView) findViewById(R.id.mask_i_know1);
        mask_i_know1.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        LayoutParams textParams1 = (LayoutParams) mask_i_know1.getLayoutParams();
        textParams1.setMargins(0, 0, 0, mask_text_bottom);
        mask_i_know1.setLayoutParams(textParams1);
        TextView mask_i_know2 = (TextView) findViewById(R.id.mask_i_know2);
        mask_i_know2.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        LayoutParams textParams = (LayoutParams) mask_i_know2.getLayoutParams();
        textParams.setMargins(0, 0, 0, mask_text_bottom);
        mask_i_know2.setLayoutParams(textParams);

        RelativeLayout layout_title = (RelativeLayout) findViewById(R.id.layout_title);
        LayoutParams params = (LayoutParams) layout_title.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = (int) (screenUtil.getScreenHeight() / 750d * 60);
        layout_title.setLayoutParams(params);

        /*
         * mask 试飞滑块
         */
        RelativeLayout mask_slide_fly_rl = (RelativeLayout) findViewById(R.id.mask_slide_fly_rl);
        // Fly slider mask of 392 by 86 design units; on a 1920x1080 screen that is 564 by 123 px.
        LayoutParams rlParams = (LayoutParams) mask_slide_fly_rl.getLayoutParams();
        rlParams.width = (int) (screenUtil.getScreenWidth() / 1334d * 392);
        rlParams.height = (int) (screenUtil.getScreenHeight() / 750d * 86);
        mask_slide_fly_rl.setLayoutParams(rlParams);

        RelativeLayout mask_slide_home_rl = (RelativeLayout) findViewById(R.id.mask_slide_home_rl);
        screenUtil.setSizeWithBackground(mask_slide_home_rl, 500, 100);

        Button mask_home_thumb_btn = (Button) findViewById(R.id.mask_home_thumb_btn);
        LayoutParams mask_home_thumb_p = (LayoutParams) mask_home_thumb_btn.getLayoutParams();
        mask_home_thumb_p.width = (int) (screenUtil.getScreenHeight() / 750d * 100);
        mask_home_thumb_p.height = (int) (screenUtil.getScreenHeight() / 750d * 100);
        mask_home_thumb_btn.setLayoutParams(mask_home_thumb_p);

        TextView mask_home_thumb_tv = (TextView) findViewById(R.id.mask_home_thumb_tv);
        mask_home_thumb_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        // 航线，超级功能，一键返航，电子围栏
        Button mask_waypoint_btn = (Button) findViewById(R.id.mask_waypoint_btn);
        screenUtil.setSizeWithBackground(mask_waypoint_btn, 75, 75);
        Button mask_super_function_btn = (Button) findViewById(R.id.mask_super_function_btn);
        screenUtil.setSizeWithBackground(mask_super_function_btn, 75, 75);
        Button mask_home_setting_btn = (Button) findViewById(R.id.mask_home_setting_btn);
        screenUtil.setSizeWithBackground(mask_home_setting_btn, 75, 75);
        Button mask_fence_btn = (Button) findViewById(R.id.mask_fence_btn);
        screenUtil.setSizeWithBackground(mask_fence_btn, 75, 75);
        Button mask_setting_btn = (Button) findViewById(R.id.mask_setting_btn);
        screenUtil.setSizeWithBackground(mask_setting_btn, 75, 75);
        TextView mask_waypoint_tv = (TextView) findViewById(R.id.mask_waypoint_tv);
        mask_waypoint_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView mask_super_function_tv = (TextView) findViewById(R.id.mask_super_function_tv);
        mask_super_function_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView mask_home_setting_tv = (TextView) findViewById(R.id.mask_home_setting_tv);
        mask_home_setting_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView mask_fence_tv = (TextView) findViewById(R.id.mask_fence_tv);
        mask_fence_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView mask_setting_tv = (TextView) findViewById(R.id.mask_setting_tv);
        mask_setting_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        TextView mask_waypoint_tv_below = (TextView) findViewById(R.id.mask_waypoint_tv_below);
        mask_waypoint_tv_below.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskWhiteTextSize);
        TextView mask_super_function_tv_below = (TextView) findViewById(R.id.mask_super_function_tv_below);
        mask_super_function_tv_below.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskWhiteTextSize);
        TextView mask_home_setting_tv_below = (TextView) findViewById(R.id.mask_home_setting_tv_below);
        mask_home_setting_tv_below.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskWhiteTextSize);
        TextView mask_fence_tv_below = (TextView) findViewById(R.id.mask_fence_tv_below);
        mask_fence_tv_below.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskWhiteTextSize);

        // 切换页面按钮
        RelativeLayout layout_mask_top = (RelativeLayout) findViewById(R.id.layout_mask_top);
        LayoutParams fragParams = (LayoutParams) layout_mask_top.getLayoutParams();
        int topMargin = (int) (screenUtil.getScreenHeight() / 750d * 108);
        int leftMargin = (int) (screenUtil.getScreenWidth() / 1334d * 146);
        fragParams.setMargins(0, topMargin, leftMargin, 0);
        layout_mask_top.setLayoutParams(fragParams);

        /*
         * 地图锁方，地图图层，快速定位
         */
        ImageView mask_iv_map_lock_orientation = (ImageView) findViewById(R.id.mask_iv_map_lock_orientation);
        screenUtil.setSizeWithBackground(mask_iv_map_lock_orientation, 60, 60);
        ImageView mask_iv_map_layer_style = (ImageView) findViewById(R.id.mask_iv_map_layer_style);
        screenUtil.setSizeWithBackground(mask_iv_map_layer_style, 60, 60);
        ImageView mask_iv_fast_location = (ImageView) findViewById(R.id.mask_iv_fast_location);
        screenUtil.setSizeWithBackground(mask_iv_fast_location, 60, 60);
        ImageView mask_map_lock_line = (ImageView) findViewById(R.id.mask_map_lock_line);
        screenUtil.setSizeWithBackground(mask_map_lock_line , 2, 20);
        ImageView mask_map_layer_line = (ImageView) findViewById(R.id.mask_map_layer_line);
        screenUtil.setSizeWithBackground(mask_map_layer_line , 2, 70);
        ImageView mask_fast_location_line = (ImageView) findViewById(R.id.mask_fast_location_line);
        screenUtil.setSizeWithBackground(mask_fast_location_line , 2, 120);

        TextView mask_map_lock_tv = (TextView) findViewById(R.id.mask_map_lock_tv);
        mask_map_lock_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        TextView mask_map_layer_tv = (TextView) findViewById(R.id.mask_map_layer_tv);
        mask_map_layer_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        TextView mask_fast_location_tv = (TextView) findViewById(R.id.mask_fast_location_tv);
        mask_fast_location_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        /*
         * 飞行数据mask
         */

        final RelativeLayout mainBottomView_mask = (RelativeLayout) findViewById(R.id.main_bottom_mask);
        RelativeLayout planeLayout_mask = (RelativeLayout) findViewById(R.id.planeLayout_mask);
        RelativeLayout timeLayout_mask = (RelativeLayout) findViewById(R.id.timeLayout_mask);
        LinearLayout paramsLayout_mask = (LinearLayout) findViewById(R.id.paramsLayout_mask);
        RelativeLayout speedLayout_mask = (RelativeLayout) findViewById(R.id.speedLayout_mask);
        LinearLayout lineLayout_mask = (LinearLayout) findViewById(R.id.lineLayout_mask);

        TextView speedTv_mask = (TextView) findViewById(R.id.speedTv_mask);
        speedTv_mask.setTypeface(face);

        //边框
        LayoutParams mainBParams = (LayoutParams) mainBottomView_mask.getLayoutParams();
        // The quarter-width-plus-10 offset matches the real bottom strip in initBottomViews, so
        // the mask lines up over it.
        mainBParams.leftMargin = (int) (0.25 * screenWidth) + 10;

        // Same proportions as initBottomViews: the plane area is viewWidth / 1.34 wide and
        // viewHeight / 2.67 high, with the time, params and speed boxes filling the rest.
        int plLayWidth_mask = (int) (viewWidth / 1.34);
        int plLayHeight_mask = (int) (viewHeight / 2.67);
        int lineSpacing = (int) (plLayWidth_mask - (3 * scale + 0.5f));

        LayoutParams pllayoutParams = (LayoutParams) planeLayout_mask.getLayoutParams();
        pllayoutParams.width = plLayWidth_mask;
        pllayoutParams.height = plLayHeight_mask;
        planeLayout.getBackground().setAlpha(60);
        //时间
        LayoutParams timeParams = (LayoutParams) timeLayout_mask.getLayoutParams();
        timeParams.width = viewWidth - plLayWidth_mask;
        timeParams.height = plLayHeight_mask;
        //三个参数
        LayoutParams paramsPs = (LayoutParams) paramsLayout_mask.getLayoutParams();
        paramsPs.width = plLayWidth_mask;
        paramsPs.height = viewHeight - plLayHeight_mask;
        //速度
        LayoutParams speedParams = (LayoutParams) speedLayout_mask.getLayoutParams();
        speedParams.width = viewWidth - plLayWidth_mask;
        speedParams.height = viewHeight - plLayHeight_mask;
        //绿色的线
        LayoutParams lineLayoutParams = (LayoutParams) lineLayout_mask.getLayoutParams();
        lineLayoutParams.height = plLayHeight_mask / 8;
        //飞机图标
        ImageView plane_mask = (ImageView) findViewById(R.id.plane_mask);
        ImageView greenLine_mask = (ImageView) findViewById(R.id.greenLine_mask);
        ImageView grayLine_mask = (ImageView) findViewById(R.id.grayLine_mask);
        ImageView yellowLine_mask = (ImageView) findViewById(R.id.yellowLine_mask);
        ImageView redLine_mask = (ImageView) findViewById(R.id.redLine_mask);
        LayoutParams plpa = (LayoutParams) plane_mask.getLayoutParams();

        plpa.width = plLayWidth_mask / 12;
        plpa.height = (int) (plLayHeight_mask / 1.8f);

        //绿灰黄红线的宽度计算
        int flyDistance_mask = (int) (plLayWidth_mask / 1.1f);
        // Same split as initPlaneLayout: 40% green, 30% yellow and 30% red of a track that is the
        // plane area width divided by 1.1.
        int greenLineWidth_mask = (int) (flyDistance_mask * 0.4f);
        int yellowLineWidth_mask = (int) (flyDistance_mask * 0.3f);
        int redLineWidth_mask = (int) (flyDistance_mask * 0.3f);

        //绿灰黄红线
        LinearLayout.LayoutParams grlpa = (LinearLayout.LayoutParams) greenLine_mask.getLayoutParams();
        grlpa.width = greenLineWidth_mask;
        LinearLayout.LayoutParams graylpa = (LinearLayout.LayoutParams) grayLine_mask.getLayoutParams();
        graylpa.width = 0;
        LinearLayout.LayoutParams ylpa = (LinearLayout.LayoutParams) yellowLine_mask.getLayoutParams();
        ylpa.width = yellowLineWidth_mask;
        LinearLayout.LayoutParams rlpa = (LinearLayout.LayoutParams) redLine_mask.getLayoutParams();
        rlpa.width = redLineWidth_mask;

        plpa.setMargins(0, 0, 0, (int) (2 * scale + 0.5f));

        LinearLayout paramsLayout_mask_text = (LinearLayout) findViewById(R.id.paramsLayout_mask_text);
        RelativeLayout.LayoutParams paramsLayout = (RelativeLayout.LayoutParams) paramsLayout_mask_text.getLayoutParams();
        paramsLayout.leftMargin = (int) (0.25 * screenWidth) + 10;

        TextView heightTv_mask_text = (TextView) findViewById(R.id.heightTv_mask_text);
        heightTv_mask_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        TextView distanceTv_mask_text = (TextView) findViewById(R.id.distanceTv_mask_text);
        distanceTv_mask_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        TextView heightSpeedTv_mask_text = (TextView) findViewById(R.id.heightSpeedTv_mask_text);
        heightSpeedTv_mask_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        ImageView heightTv_mask_line = (ImageView) findViewById(R.id.heightTv_mask_line);
        screenUtil.setSizeWithBackground(heightTv_mask_line, 2, 120);
        heightTv_mask_line.setPadding(0, 0, 0, mask_text_paddingRight);
        ImageView distanceTv_mask_line = (ImageView) findViewById(R.id.distanceTv_mask_line);
        screenUtil.setSizeWithBackground(distanceTv_mask_line, 2, 120);
        distanceTv_mask_line.setPadding(0, 0, 0, mask_text_paddingRight);
        ImageView heightSpeedTv_mask_line = (ImageView) findViewById(R.id.heightSpeedTv_mask_line);
        screenUtil.setSizeWithBackground(heightSpeedTv_mask_line, 2, 120);
        heightSpeedTv_mask_line.setPadding(0, 0, 0, mask_text_paddingRight);

        LinearLayout layout_speedTv_mask = (LinearLayout) findViewById(R.id.layout_speedTv_mask);
        RelativeLayout.LayoutParams speedTvLayout = (RelativeLayout.LayoutParams) layout_speedTv_mask.getLayoutParams();
        speedTvLayout.leftMargin = (int) (0.25 * screenWidth) + 10;
        // Bottom margin equals viewHeight minus the plane-area height, the same height the params
        // and speed rows get.
        speedTvLayout.bottomMargin = viewHeight - plLayHeight_mask;

        ImageView speedIv_mask_line = (ImageView) findViewById(R.id.speedIv_mask_line);
        screenUtil.setSizeWithBackground(speedIv_mask_line, 2, 150);

        TextView speedTv_mask_text = (TextView) findViewById(R.id.speedTv_mask_text);
        speedTv_mask_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

        LinearLayout layout_timeTv_mask = (LinearLayout) findViewById(R.id.layout_timeTv_mask);
        RelativeLayout.LayoutParams timeTvLayout = (RelativeLayout.LayoutParams) layout_timeTv_mask.getLayoutParams();
        timeTvLayout.leftMargin = (int) (0.25 * screenWidth) + 10;
        timeTvLayout.bottomMargin = viewHeight - plLayHeight_mask;

        TextView timeTv_mask_text = (TextView) findViewById(R.id.timeTv_mask_text);
        timeTv_mask_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        ImageView timeIv_mask_line = (ImageView) findViewById(R.id.timeIv_mask_line);
        screenUtil.setSizeWithBackground(timeIv_mask_line, 2, 220);

        TextView mask_i_know3 = (TextView) findViewById(R.id.mask_i_know3);
        mask_i_know3.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);

    }

    private void setVideoMask() {
        initMaskLayout();
        // First run shows the video guide and leaves safe mode until the guide is dismissed; later
        // runs show safe mode right away.
        if (mPref.getIsVideoGuideFirst()) {

            initVideoMaskView();
            mask_video_guide.setVisibility(View.VISIBLE);
        } else {
            setSafeMode();
            mask_video_guide.setVisibility(View.GONE);
        }
    }

    private void initVideoMaskView() {
        int mask_text_bottom = (int) (screenUtil.getScreenHeight() / 750.0 * 164);
        float maskTextSize = (float) (screenUtil.getScreenHeight() / 750.0 * 28);

        RelativeLayout layout_video_mask_right = (RelativeLayout) findViewById(R.id.layout_video_mask_right);
        RelativeLayout.LayoutParams videoMaskParams = (RelativeLayout.LayoutParams) layout_video_mask_right.getLayoutParams();
        // -1 is MATCH_PARENT. The column is 146 design units wide, and the 60-unit top margin
        // equals the title bar height set in initTitleView.
        videoMaskParams.height = -1;
        videoMaskParams.width = (int) (screenUtil.getScreenWidth() / 1334.0 * 146);
        videoMaskParams.setMargins(0, (int) (screenUtil.getScreenHeight() / 750.0 * 60), 0, 0);
        layout_video_mask_right.setLayoutParams(videoMaskParams);

        RelativeLayout layout_video_mask_text = (RelativeLayout) findViewById(R.id.layout_video_mask_text);
        RelativeLayout.LayoutParams videoMaskLayoutParams = (RelativeLayout.LayoutParams) layout_video_mask_text.getLayoutParams();
        videoMaskLayoutParams.height = -1;
        videoMaskLayoutParams.width = -1;
        videoMaskLayoutParams.setMargins(0, (int) (screenUtil.getScreenHeight() / 750.0 * 60), 0, 0);
        layout_video_mask_text.setLayoutParams(videoMaskLayoutParams);
        layout_video_mask_text.setGravity(Gravity.RIGHT);

        ToggleButton mask_right_decode_tb = (ToggleButton) findViewById(R.id.right_video_decode);
        RelativeLayout.LayoutParams decodeButtontParams = (RelativeLayout.LayoutParams) mask_right_decode_tb.getLayoutParams();
        decodeButtontParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 60);
        decodeButtontParams.width = (int) (screenUtil.getScreenWidth() / 1334.0 * 120);
        decodeButtontParams.setMargins(0, 0, 0, (int) (screenUtil.getScreenHeight() / 750.0 * 50));
        mask_right_decode_tb.setLayoutParams(decodeButtontParams);

        LinearLayout layout_decode_toggle = (LinearLayout) findViewById(R.id.layout_decode_toggle);
        RelativeLayout.LayoutParams decodelayoutParams = (RelativeLayout.LayoutParams) layout_decode_toggle.getLayoutParams();
        decodelayoutParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 60);
        decodelayoutParams.setMargins(0, 0, 0, (int) (screenUtil.getScreenHeight() / 750.0 * 50));
        layout_decode_toggle.setLayoutParams(decodelayoutParams);

        ToggleButton mask_right_video_tb = (ToggleButton) findViewById(R.id.mask_right_video_tb);
        RelativeLayout.LayoutParams toggleButtontParams = (RelativeLayout.LayoutParams) mask_right_video_tb.getLayoutParams();
        toggleButtontParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 60);
        toggleButtontParams.width = (int) (screenUtil.getScreenWidth() / 1334.0 * 120);
        toggleButtontParams.setMargins(0, 0, 0, (int) (screenUtil.getScreenHeight() / 750.0 * 50));
        mask_right_video_tb.setLayoutParams(toggleButtontParams);

        LinearLayout layout_video_toggle = (LinearLayout) findViewById(R.id.layout_video_toggle);
        RelativeLayout.LayoutParams togglelayoutParams = (RelativeLayout.LayoutParams) layout_video_toggle.getLayoutParams();
        togglelayoutParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 60);
        togglelayoutParams.setMargins(0, 0, 0, (int) (screenUtil.getScreenHeight() / 750.0 * 50));
        layout_video_toggle.setLayoutParams(togglelayoutParams);

        Button mask_right_video_start_btn = (Button) findViewById(R.id.mask_right_video_start_btn);
        screenUtil.setSizeWithBackground(mask_right_video_start_btn, 122.0, 122.0);
        LinearLayout layout_video_start = (LinearLayout) findViewById(R.id.layout_video_start);
        RelativeLayout.LayoutParams videoStartParams = (RelativeLayout.LayoutParams) layout_video_start.getLayoutParams();
        videoStartParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 122);
        layout_video_start.setLayoutParams(videoStartParams);

        RelativeLayout mask_right_video_ablum = (RelativeLayout) findViewById(R.id.mask_right_video_ablum);
        RelativeLayout.LayoutParams albumParams = (RelativeLayout.LayoutParams) mask_right_video_ablum.getLayoutParams();
        albumParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 90);
        albumParams.topMargin = (int) (screenUtil.getScreenHeight() / 750.0 * 40);
        mask_right_video_ablum.setLayoutParams(albumParams);
        LinearLayout layout_video_album = (LinearLayout) findViewById(R.id.layout_video_album);
        RelativeLayout.LayoutParams albumLayoutParams = (RelativeLayout.LayoutParams) layout_video_album.getLayoutParams();
        albumLayoutParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 90);
        albumLayoutParams.topMargin = (int) (screenUtil.getScreenHeight() / 750.0 * 40);
        layout_video_album.setLayoutParams(albumLayoutParams);

        ImageView mask_video_ablum_btn = (ImageView) findViewById(R.id.mask_video_ablum_btn);
        screenUtil.setSizeWithBackground(mask_video_ablum_btn, 74.0, 74.0);

        LinearLayout layout_video_setting = (LinearLayout) findViewById(R.id.layout_video_setting);
        RelativeLayout.LayoutParams settingParams = (RelativeLayout.LayoutParams) layout_video_setting.getLayoutParams();
        settingParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 90);
        layout_video_setting.setLayoutParams(settingParams);

        RelativeLayout mask_right_video_setting = (RelativeLayout) findViewById(R.id.mask_right_video_setting);
        screenUtil.setSizeWithBackground(mask_right_video_setting, 146.0, 90.0);
        ImageView mask_video_setting_btn = (ImageView) findViewById(R.id.mask_video_setting_btn);
        screenUtil.setSizeWithBackground(mask_video_setting_btn, 74.0, 74.0);

        ImageView decode_toggle_line = (ImageView) findViewById(R.id.decode_toggle_line);
        screenUtil.setSizeWithBackground(decode_toggle_line, 164.0, 2.0);
        ImageView video_toggle_line = (ImageView) findViewById(R.id.video_toggle_line);
        screenUtil.setSizeWithBackground(video_toggle_line, 164.0, 2.0);
        ImageView video_start_line = (ImageView) findViewById(R.id.video_start_line);
        screenUtil.setSizeWithBackground(video_start_line, 164.0, 2.0);
        ImageView video_album_line = (ImageView) findViewById(R.id.video_album_line);
        screenUtil.setSizeWithBackground(video_album_line, 164.0, 2.0);
        ImageView video_setting_line = (ImageView) findViewById(R.id.video_setting_line);
        screenUtil.setSizeWithBackground(video_setting_line, 164.0, 2.0);

        TextView video_setting_text = (TextView) findViewById(R.id.video_setting_text);
        video_setting_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView video_album_text = (TextView) findViewById(R.id.video_album_text);
        video_album_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView video_start_text = (TextView) findViewById(R.id.video_start_text);
        video_start_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView video_toggle_text = (TextView) findViewById(R.id.video_toggle_text);
        video_toggle_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView decode_toggle_text = (TextView) findViewById(R.id.decode_toggle_text);
        decode_toggle_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView mask_i_know = (TextView) findViewById(R.id.mask_i_know);
        mask_i_know.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) mask_i_know.getLayoutParams();
        textParams.setMargins(0, 0, 0, mask_text_bottom);
        mask_i_know.setLayoutParams(textParams);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Video settings are resumed and reloaded on every resume, not only the first.
        videoSettingFunction.resumeListener();
        videoSettingFunction.getParams();
        UnitSystem unitSystem = UnitManager.getUnitSystem(appContext);
        lengthUnitProvider = unitSystem.getLengthUnitProvider();
        speedUnitProvider = unitSystem.getSpeedUnitProvider();

        // UNIT 1, the default, counts as metric; any other value shows mi/h. Only the unit label
        // is set here; the values come from speedUnitProvider.
        isMetric = MySharedPreferences.getInt("UNIT", 1) == 1;
        speedUnitTv.setText(isMetric ? "m/s" : "mi/h");

        // The map UI fragment is taken here rather than in onCreate, so receiver and click code
        // using mapUIFragment relies on this line having run.
        mapUIFragment = mapFragment.getUiFragment();

        // Disconnected shows N/A placeholders. Connected reapplies every current reading, so
        // nothing from before the pause stays on screen.
        if (drone != null && !drone.isConnected()) {
            updateAllInfoState(false);
        } else if (drone != null && drone.isConnected()) {
            updateAllInfoState(true);
            //刷新飞行按钮
            updateFlyLandView();
            //刷新卫星数量
            updateGpsCount();
            //刷新卫星位置
            updateGpsPosition();
            //刷新飞行模式
            updateFlyMode();
            //刷新高度
            updateAltitude();
            //刷新电池
            updateBattery();
            //刷新姿态
            updateAttitude();
            //刷新速度
            showSpeedInfo(mDroneUtil.updateSpeed());
            //检查飞行参数
            flyCheckParameters();
            //安全模式参数
            safeModeParameters();


        }

        // Safe mode is shown here only once the video guide has been seen; until then, dismissing
        // the guide shows it.
        if (!mPref.getIsVideoGuideFirst()) {
            setSafeMode();
        }
        // A drone object that is not connected gets a connect request on every resume.
        if (drone != null && !drone.isConnected()){
            connectDrone();
        }
    }

    private void updateFlyTime() {
        // Flying starts a new log file name, restarts the stopwatch from 0 and sets isStartTime
        // false so later connects do not restart it. Not flying, or no state, stops the stopwatch.
        State vehicleState = (State) drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
        if (vehicleState != null && vehicleState.isFlying()) {
            logFileName = TimeUtil.getCurrentTime();
            startTime();
            isStartTime = false;
        } else {
            stopTime();
        }
    }

    private void getFlyTime(Parameters parameters) {

        // PV_V_FLY_TIME is decoded from its float bits. The countdown becomes 6000 minus that
        // value, so 600 gives 5400 seconds; a value above 6000 gives a negative count, which
        // mRunnable treats as idle.
        Parameter pv_fly_time = parameters.getParameter(ParameterCmd.PV_V_FLY_TIME.getName());
        if (pv_fly_time != null) {
            float pv_time = (float) pv_fly_time.getValue();
            int pv_v_fly_time = Float.floatToIntBits(pv_time);
            time = 6000 - pv_v_fly_time;
        }
    }

    private void getSafeMode(Parameters parameters) {
        // Any non-zero bit pattern of NEW_USER turns safe mode on; only an exact 0 turns it off. A
        // missing parameter leaves both the flag and the preference unchanged.
        Parameter new_user = parameters.getParameter(ParameterCmd.NEW_USER.getName());
        if (new_user != null) {
            float safe_mode = (float) new_user.getValue();
            int safeMode = Float.floatToIntBits(safe_mode);
            if (safeMode == 0) {
                isSafeMode = false;
            } else {
                isSafeMode = true;

            }
            MySharedPreferences.saveData("SAFEMODE", isSafeMode);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Null until the first onResume assigns it.
     */
    public LengthUnitProvider getLengthUnitProvider() {
        return lengthUnitProvider;
    }

    public SpeedUnitProvider getSpeedUnitProvider() {
        return speedUnitProvider;
    }

    public void initCtlMissionViews() {
        ctlMissionLayout = (LinearLayout) findViewById(R.id.main_mission_start_or_pause);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ctlMissionLayout.getLayoutParams();
        // Width is 146 design units and height 8/7 of that. On a 1920-pixel-wide screen that is
        // 210 by 240 px, placed 60 height units from the top, 86 px on a 1080-pixel-high screen.
        params.height = (int) (screenWidth / 1334.0 * 146 / 7 * 8);
        params.width = (int) (screenWidth / 1334.0 * 146);
        params.setMargins(0, (int) (screenHeight / 750.0 * 60), 0, 0);
        ctlMissionLayout.setLayoutParams(params);
        ctlMissionStart = (ImageView) findViewById(R.id.main_mission_start);
        ctlMissionAgain = (ImageView) findViewById(R.id.main_mission_again);
        ctlMissionPause = (RelativeLayout) findViewById(R.id.main_mission_pause);
        ctlMissionRotate = (ImageView) findViewById(R.id.main_mission_pause_rotate);
        ctlMissionStatus = (TextView) findViewById(R.id.test_status);
        ctlMissionLayout.setOnClickListener(this);

    }

    private void initBottomViews() {
        // Trace on 1920x1080: viewWidth 1040 and viewHeight 138, so the plane area is 776 by 51,
        // the time box 264 by 51, the params and speed rows 776 and 264 wide and 87 high, and the
        // line row 6 px.
        viewWidth = (int) (screenWidth / 1334.0 * 723);
        viewHeight = (int) (screenHeight / 750.0 * 96);

        // Display density, used to turn the 2 dp plane margin and the 3 dp line inset into pixels.
        scale = getResources().getDisplayMetrics().density;

        face = Typeface.createFromAsset(getAssets(), "fonts/impact.ttf");

        mainBottomView = (RelativeLayout) findViewById(R.id.main_bottom);
        planeLayout = (RelativeLayout) findViewById(R.id.planeLayout);
        plane = (ImageView) findViewById(R.id.plane);
        greenLine = (ImageView) findViewById(R.id.greenLine);
        grayLine = (ImageView) findViewById(R.id.grayLine);
        yellowLine = (ImageView) findViewById(R.id.yellowLine);
        redLine = (ImageView) findViewById(R.id.redLine);
        timeLayout = (RelativeLayout) findViewById(R.id.timeLayout);
        timeTv = (TextView) findViewById(R.id.timeTv);
        // Placeholders until the first readings arrive.
        timeTv.setText("0'0\"");
        paramsLayout = (LinearLayout) findViewById(R.id.paramsLayout);
        lineLayout = (LinearLayout) findViewById(R.id.lineLayout);
        heightTv = (TextView) findViewById(R.id.heightTv);
        heightTv.setText("H:N/A");
        distanceTv = (TextView) findViewById(R.id.distanceTv);
        distanceTv.setText("D:N/A");
        heightSpeedTv = (TextView) findViewById(R.id.heightSpeedTv);
        heightSpeedTv.setText("V.S:N/A");
        speedLayout = (RelativeLayout) findViewById(R.id.speedLayout);
        speedTv = (TextView) findViewById(R.id.speedTv);
        speedTv.setText("0");
        speedTv.setTypeface(face);
        speedUnitTv = (TextView) findViewById(R.id.km);

        RelativeLayout.LayoutParams mainBParams = (RelativeLayout.LayoutParams) mainBottomView.getLayoutParams();
        // initFragment makes the small window a quarter of the screen wide, so this offset starts
        // the strip 10 px past it.
        mainBParams.leftMargin = (int) ((screenWidth / 4.0)) + 10;

        plLayWidth = (int) (viewWidth / 1.34);
        plLayHeight = (int) (viewHeight / 2.67);

        LinesWidth = (int) (plLayWidth - (3 * scale + 0.5f));
        RelativeLayout.LayoutParams pllayoutParams = (RelativeLayout.LayoutParams) planeLayout.getLayoutParams();
        pllayoutParams.width = plLayWidth;
        pllayoutParams.height = plLayHeight;
        planeLayout.getBackground().setAlpha(60);

        RelativeLayout.LayoutParams timeParams = (RelativeLayout.LayoutParams) timeLayout.getLayoutParams();
        timeParams.width = viewWidth - plLayWidth;
        timeParams.height = plLayHeight;

        RelativeLayout.LayoutParams paramsPs = (RelativeLayout.LayoutParams) paramsLayout.getLayoutParams();
        paramsPs.width = plLayWidth;
        paramsPs.height = viewHeight - plLayHeight;

        RelativeLayout.LayoutParams speedParams = (RelativeLayout.LayoutParams) speedLayout.getLayoutParams();
        speedParams.width = viewWidth - plLayWidth;
        speedParams.height = viewHeight - plLayHeight;

        RelativeLayout.LayoutParams lineLayoutParams = (RelativeLayout.LayoutParams) lineLayout.getLayoutParams();
        lineLayoutParams.height = plLayHeight / 8;

        // Green takes 40% of the track, yellow 30% and red the remainder.
        initPlaneLayout(0.4f, 0.3f);
    }

    private void initPlaneLayout(Float green, Float yellow) {
        // The plane icon is 1/12 of the plane area wide. On the 1920x1080 trace it is 64 by 28 px,
        // the track is 705 px, green 282 and yellow 211.
        plpa = (RelativeLayout.LayoutParams) plane.getLayoutParams();
        plpa.width = plLayWidth / 12;
        plpa.height = (int) (plLayHeight / 1.8f);

        flyDistance = (int) (plLayWidth / 1.1f);
        greenLineWidth = (int) (flyDistance * green);
        yellowLineWidth = (int) (flyDistance * yellow);
        // Red is the remainder computed in float, so the three widths can add up to a pixel less
        // than flyDistance.
        redLineWidth = (int) (flyDistance * (1 - green - yellow));


        grlpa = (LinearLayout.LayoutParams) greenLine.getLayoutParams();
        grlpa.width = greenLineWidth;
        graylpa = (LinearLayout.LayoutParams) grayLine.getLayoutParams();
        // Gray starts empty; changePlaneLocation widens it as the plane moves.
        graylpa.width = 0;
        ylpa = (LinearLayout.LayoutParams) yellowLine.getLayoutParams();
        ylpa.width = yellowLineWidth;
        rlpa = (LinearLayout.LayoutParams) redLine.getLayoutParams();
        rlpa.width = redLineWidth;

        // The bottom margin is 2 dp rounded to pixels (2 * density + 0.5, truncated);
        // changePlaneLocation keeps the same value when it moves the plane.
        plpa.setMargins(0, 0, 0, (int) (2 * scale + 0.5f));
    }

    private void changePlaneLocation(Float w) {
        // w is the used share of the battery. It is capped at 1, so the plane cannot be placed
        // past the end of the track.
        if (w > 1) {
            w = 1f;
        }

        // Example with flyDistance 500, green 200, yellow 150 and red about 150: at 45% battery w
        // is 0.55, location is about 275, inside the yellow band, so green becomes 0 and yellow
        // 150 - 75 = 75.
        int location = (int) (flyDistance * w);

        graylpa.width = location;
        // Gray covers 0 to location, and the band it has reached shrinks by the part already
        // passed: inside green only green shrinks, inside yellow green is 0 and yellow shrinks,
        // inside red both are 0 and red shrinks.
        if (location < greenLineWidth) {
            grlpa.width = greenLineWidth - location;
            greenLine.setLayoutParams(grlpa);
        } else if (location >= greenLineWidth && location < (greenLineWidth + yellowLineWidth)) {
            grlpa.width = 0;
            greenLine.setLayoutParams(grlpa);

            ylpa.width = yellowLineWidth - (location - greenLineWidth);
        } else if (location >= (greenLineWidth + yellowLineWidth) && location < (greenLineWidth + yellowLineWidth + redLineWidth)) {
            grlpa.width = 0;
            ylpa.width = 0;
            greenLine.setLayoutParams(grlpa);
            yellowLine.setLayoutParams(ylpa);

            rlpa.width = redLineWidth - (location - greenLineWidth - yellowLineWidth);
            redLine.setLayoutParams(rlpa);
        }

        // The plane moves only while a whole plane width still fits before the track end; closer
        // to the end it keeps its last position.
        if (flyDistance - location >= plpa.width) {
            plpa.setMargins(location, 0, 0, (int) (2 * scale + 0.5f));
        }
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void updateAllInfoState(boolean isDroneConnect) {
        Log.i("battery", "updateAllInfoState");

        // One method for both states: connected uses the normal icons with zero readings,
        // disconnected tints the icons gray through ImageTools.filterBitmap and shows N/A.
        int graycolor = getResources().getColor(R.color.title_info_gray);
        getResources().getColor(R.color.color_white);
        int blackcolr = getResources().getColor(R.color.color_black);

        Bitmap titleSignal = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.signal_icon);
        // The normal icon is decoded every time and replaced by the gray version when
        // disconnected.
        titleSignal = isDroneConnect ? titleSignal : ImageTools.filterBitmap(getApplicationContext(), R.drawable.signal_icon, graycolor);
        statelliteIv.setImageBitmap(titleSignal);
        main_title_satellite.setTextColor(isDroneConnect ? blackcolr : graycolor);
        main_title_satellite.setText(isDroneConnect ? "0" : "N/A");

        main_title_info_tv.setTextColor(isDroneConnect ? getResources().getColor(R.color.color_green) : graycolor);

        Bitmap titleMonitor = ImageTools.filterBitmap(getApplicationContext(), R.drawable.monitor_battary_0, graycolor);
        main_title_monitor_battery_pb.setBackground(isDroneConnect ? getResources().getDrawable(R.drawable.monitor_battary_0) : new BitmapDrawable(titleMonitor));
        main_title_monitor_battery_pb.setProgress(0);
        main_title_monitor_battery_tv.setTextColor(isDroneConnect ? blackcolr : graycolor);

        Bitmap titlePlanePw0 = ImageTools.filterBitmap(getApplicationContext(), R.drawable.ac_battary_0, graycolor);
        // The monitor battery text is reset only when disconnected; when connected it keeps what
        // it showed.
        if (!isDroneConnect) {
            main_title_monitor_battery_tv.setText("N/A");
        }
        main_title_aircraft_battery_pb.setBackground(isDroneConnect ? getResources().getDrawable(R.drawable.ac_battary_0) : new BitmapDrawable(titlePlanePw0));
        main_title_aircraft_battery_pb.setProgress(0);
        main_title_aircraft_battery_tv.setTextColor(isDroneConnect ? blackcolr : graycolor);
        main_title_aircraft_battery_tv.setText(isDroneConnect ? "0%" : "N/A");

        // The stopwatch text is cleared, but a running stopwatch redraws its own count on the next
        // tick.
        timeTv.setText("0\'0\'\'");
        heightTv.setText(isDroneConnect ? "H:0m" : "H:N/A");
        distanceTv.setText(isDroneConnect ? "D:0m" : "D:N/A");
        heightSpeedTv.setText(isDroneConnect ? "V.S:0m/s" : "V.S:N/A");
        speedTv.setText("0");

    }

    private void initTitleView() {
        title_rl = (LinearLayout) findViewById(R.id.main_title);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title_rl.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Title height is 60 of the 750 design height, 86 px on a 1080-pixel-high screen; the
        // guide and mission overlays use the same 60-unit offset below it.
        params.height = (int) (screenUtil.getScreenHeight() / 750.0 * 60);
        title_rl.setLayoutParams(params);

        main_title_back_rl = (RelativeLayout) findViewById(R.id.main_title_back_rl);
        main_title_back_rl.setOnClickListener(this);
        main_title_menu_rl = (RelativeLayout) findViewById(R.id.main_title_menu_rl);
        main_title_menu_rl.setOnClickListener(this);

        title_up_view = findViewById(R.id.title_menu_up_v);
        title_mid_view = findViewById(R.id.title_menu_mid_v);
        title_down_view = findViewById(R.id.title_menu_down_v);

        main_title_info_tv = (TextView) findViewById(R.id.main_title_info_tv);

        satellite_rl = (RelativeLayout) findViewById(R.id.main_title_satellite_rl);
        statelliteIv = (ImageView) findViewById(R.id.main_title_satellite_iv);
        main_title_satellite = (TextView) findViewById(R.id.main_title_satellite_tv);

        datalink_rl = (RelativeLayout) findViewById(R.id.main_title_datalink_rl);
        main_title_datalink_iv = (ImageView) findViewById(R.id.main_title_datalink_iv);

        main_title_monitor_battery_rl = (RelativeLayout) findViewById(R.id.title_monitor_battery_rl);
        main_title_monitor_battery_pb = (ProgressBar) findViewById(R.id.title_monitor_battery_pb);
        main_title_monitor_battery_tv = (TextView) findViewById(R.id.title_monitor_battery_tv);

        main_title_aircraft_battery_rl = (RelativeLayout) findViewById(R.id.title_aircraft_battery_rl);
        main_title_aircraft_battery_pb = (ProgressBar) findViewById(R.id.title_aircraft_battery_pb);
        main_title_aircraft_battery_tv = (TextView) findViewById(R.id.title_aircraft_battery_tv);
        text_aircraft_battery_bottom = (TextView) findViewById(R.id.text_aircraft_battery_bottom);
        layout_battery = (LinearLayout) findViewById(R.id.layout_battery);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    private void initFragment() {
        relativeLayout = (RelativeLayout) findViewById(R.id.framelayout);
        bigLayout = (RelativeLayout) findViewById(R.id.bigLayout);
        smallLayout = (RelativeLayout) findViewById(R.id.smallLayout);
        bParams = (RelativeLayout.LayoutParams) bigLayout.getLayoutParams();
        bParams.width = screenWidth;
        // The big window spans the full width and screenUtil's original screen height; the small
        // one is 25% by 30% of the screen, 480 by 324 px on 1920x1080, with 4 dp left and bottom
        // margins.
        bParams.height = screenUtil.getOriginalScreenHeight();
        int smallWidth = (int) (screenWidth * 0.25);
        int smallHeight = (int) (screenHeight * 0.3);
        sParams = (RelativeLayout.LayoutParams) smallLayout.getLayoutParams();
        sParams.width = smallWidth;
        sParams.height = smallHeight;

        sParams.setMargins(screenUtil.dp2px(4.0f), 0, 0, screenUtil.dp2px(4.0f));

        bigLayout.setLayoutParams(bParams);
        smallLayout.setLayoutParams(sParams);

    }

    protected void updateFlyLandView() {
        // Disconnected resets both slider icons. Armed or flying: the return icon shows the broken
        // variant only in RTL mode and is left alone during auto-land. Neither armed nor flying
        // resets both icons.
        if (!drone.isConnected()) {
            fly_thumb_btn.setBackgroundResource(R.drawable.tripod_open);
            home_thumb_btn.setBackgroundResource(R.drawable.map_back);
        } else {
            State vehicleState = (State) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
            if (vehicleState.isArmed()) {
                if (!VehicleMode.COPTER_PX4_AUTOLAND.getLabel().equals(vehicleState.getVehicleMode().getLabel())) {
                    if(VehicleMode.COPTER_PX4_AUTORTL.getLabel().equals(vehicleState.getVehicleMode().getLabel())){
                        home_thumb_btn.setBackgroundResource(R.drawable.map_back_broken);
                    }else{
                        home_thumb_btn.setBackgroundResource(R.drawable.map_back);
                    }
                }
            } else if (vehicleState.isFlying()) {
                if (!VehicleMode.COPTER_PX4_AUTOLAND.getLabel().equals(vehicleState.getVehicleMode().getLabel())) {
                    if(VehicleMode.COPTER_PX4_AUTORTL.getLabel().equals(vehicleState.getVehicleMode().getLabel())){
                        home_thumb_btn.setBackgroundResource(R.drawable.map_back_broken);
                    }else{
                        home_thumb_btn.setBackgroundResource(R.drawable.map_back);
                    }
                }
            } else {
                fly_thumb_btn.setBackgroundResource(R.drawable.tripod_open);
                home_thumb_btn.setBackgroundResource(R.drawable.map_back);
            }
        }
    }
    // 控制云台的checkbox
    private void initSlideViews() {
        isAutoControlHelm = (CheckBox) findViewById(R.id.control_helm_checkbox);
        // Auto gimbal control starts checked, so the manual slider starts hidden. Each tap sends
        // the new choice: 1 when ticked, 0 when cleared, both with 3 as the second value.
        isAutoControlHelm.setChecked(true);
        isAutoControlHelm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isAutoControlHelm.isChecked()) {
                    //自动控制云台
                    slide_fly_rl.setVisibility(View.INVISIBLE);
                    MavLinkCtlHelm.controlHelm(SecondActivity.this, drone, (short) 1,
                            (short) 3, logFileName);

                } else {//手动控制云台
                    slide_fly_rl.setVisibility(View.VISIBLE);
                    MavLinkCtlHelm.controlHelm(SecondActivity.this, drone, (short) 0,
                            (short) 3, logFileName);

                }
            }
        });

        //云台滑动控件
        slide_fly_rl = (RelativeLayout) findViewById(R.id.slide_fly_rl);
        screenUtil.setSizeWithBackground(slide_fly_rl, 392, 100);
        HelmStatus helmStatus = drone.getAttribute("com.raltatix.services.android.lib.attribute.HELM");
        // Hidden at start to match the checked auto-control box.
        slide_fly_rl.setVisibility(View.INVISIBLE);
        fly_back_iv = (ImageView) findViewById(R.id.fly_back_iv);
        screenUtil.setSizeWithBackground(fly_back_iv, 392, 100);
        fly_tv = (TextView) findViewById(R.id.fly_mid_tv);
        screenUtil.setSizeWithBackground(fly_tv, 292, 100);
        float slideTextSize = (float) (screenUtil.getScreenHeight() / 750.0 * 40);
        fly_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, slideTextSize);
        fly_thumb_btn = (Button) findViewById(R.id.fly_thumb_btn);
        fly_thumb_p = (RelativeLayout.LayoutParams) fly_thumb_btn.getLayoutParams();
        fly_thumb_p.width = (int) (screenUtil.getScreenHeight() / 750.0 * 100);
        fly_thumb_p.height = (int) (screenUtil.getScreenHeight() / 750.0 * 100);
        fly_thumb_btn.setLayoutParams(fly_thumb_p);
        // 292  手指滑过距离
        maxLeft = (int) (screenUtil.getScreenWidth() / 1334.0 * 292);

        // maxLeft is 420 px on a 1920-pixel-wide screen (292 * 1920 / 1334).
        fly_thumb_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // getRawX is measured on the screen, so the offset stays correct while the
                        // thumb itself moves under the finger.
                        flyOldTouchX = (int) motionEvent.getRawX();
                        fly_back_iv.setVisibility(View.VISIBLE);
                        fly_tv.setText(getString(R.string.slide_to_right));
                        fly_tv.setVisibility(View.VISIBLE);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(fly_back_iv, "alpha", 0.0f, 1.0f);
                        animator.setDuration(150);
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(fly_tv, "alpha", 0.0f, 1.0f);
                        alpha.setDuration(150);
                        alpha.start();
                        animator.start();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int newX = (int) motionEvent.getRawX();
                        int deltX = newX - flyOldTouchX;
                        // The thumb's left margin follows the finger, clamped to 0..maxLeft.
                        if (deltX >= 0 && deltX <= maxLeft) {
                            fly_thumb_p.leftMargin = deltX;
                        } else if (deltX > maxLeft) {
                            fly_thumb_p.leftMargin = maxLeft;
                        } else if (deltX < 0) {
                            fly_thumb_p.leftMargin = 0;
                        }
                        fly_thumb_btn.setLayoutParams(fly_thumb_p);
                        if (deltX >= maxLeft) {
                            fly_tv.setText(getString(R.string.horse_operation));
                        } else {
                            fly_tv.setText(getString(R.string.slide_to_right));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A release at the end turns auto control off and sends one of two manual
                        // gimbal commands, second value 2 when helmMode was true and 1 otherwise,
                        // then flips helmMode. A shorter release only shows the slide hint.
                        if (fly_thumb_p.leftMargin >= maxLeft) {
                            isAutoControlHelm.setChecked(false);
                            if (!isAutoControlHelm.isChecked()){
                                if (helmMode){
                                    MavLinkCtlHelm.controlHelm(getApplicationContext(), drone, (short) 0,
                                            (short) 2, logFileName);
                                    fly_thumb_btn.setBackgroundResource(R.drawable.tripod_close);
                                } else {
                                    MavLinkCtlHelm.controlHelm(getApplicationContext(), drone, (short) 0,
                                            (short) 1, logFileName);
                                    fly_thumb_btn.setBackgroundResource(R.drawable.tripod_open);
                                }
                                helmMode = !helmMode;

                            }
                        } else {
                            ToastUtil.shortToast(appContext, getString(R.string.slide_to_right));
                        }
                        // Every release snaps the thumb back to the start and hides the track and
                        // its text.
                        fly_thumb_p.leftMargin = 0;
                        fly_thumb_btn.setLayoutParams(fly_thumb_p);
                        fly_tv.setVisibility(View.GONE);
                        fly_back_iv.setVisibility(View.GONE);

                        break;

                }
                return true;
            }
        });

        //返航滑动控件
        slide_home_rl = (RelativeLayout) findViewById(R.id.slide_home_rl);
        screenUtil.setSizeWithBackground(slide_home_rl, 392, 100);
        home_back_iv = (ImageView) findViewById(R.id.home_back_iv);
        screenUtil.setSizeWithBackground(home_back_iv, 392, 100);
        home_tv = (TextView) findViewById(R.id.home_mid_tv);
        home_tv.setVisibility(View.GONE);
        screenUtil.setSizeWithBackground(home_tv, 292, 100);
        home_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, slideTextSize);
        home_thumb_btn = (Button) findViewById(R.id.home_thumb_btn);
        home_thumb_p = (RelativeLayout.LayoutParams) home_thumb_btn.getLayoutParams();
        home_thumb_p.width = (int) (screenUtil.getScreenHeight() / 750.0 * 100);
        home_thumb_p.height = (int) (screenUtil.getScreenHeight() / 750.0 * 100);
        home_thumb_btn.setLayoutParams(home_thumb_p);
        // 200 触发返航的滑动距离
        halfLeft = (int) (screenUtil.getScreenWidth() / 1334.0 * 200);
        // halfLeft is 287 px on a 1920-pixel-wide screen. The home thumb can still travel to
        // maxLeft, but passing halfLeft is enough to trigger.
        home_thumb_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                LogUtil.d(TAG, "action = " + motionEvent.getAction());
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        homeOldTouchX = (int) motionEvent.getRawX();
                        home_back_iv.setVisibility(View.VISIBLE);
                        home_tv.setText(getString(R.string.slide_to_right));
                        home_tv.setVisibility(View.VISIBLE);
                        ObjectAnimator propertyValuesHolder = ObjectAnimator.ofFloat(home_back_iv, "alpha", 0.0f, 1.0f);
                        propertyValuesHolder.setDuration(150);
                        propertyValuesHolder.start();
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(home_tv, "alpha", 0.0f, 1.0f);
                        alpha.setDuration(150);
                        alpha.start();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int newX = (int) motionEvent.getRawX();
                        // Uses the field deltX, unlike the fly slider's local variable.
                        deltX = newX - homeOldTouchX;
                        if (deltX >= 0 && deltX <= maxLeft) {
                            home_thumb_p.leftMargin = deltX;
                        } else if (deltX > maxLeft) {
                            home_thumb_p.leftMargin = maxLeft;
                        } else if (deltX < 0) {
                            home_thumb_p.leftMargin = 0;
                        }
                        home_thumb_btn.setLayoutParams(home_thumb_p);
                        // The icon and text preview whether a release here would trigger.
                        if (home_thumb_p.leftMargin >= halfLeft) {
                            home_tv.setText(getString(R.string.release_to_home));
                            home_thumb_btn.setBackgroundResource(R.drawable.map_back_pressed);
                        } else {
                            home_tv.setText(getString(R.string.slide_to_right));
                            home_thumb_btn.setBackgroundResource(R.drawable.map_back);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Past halfLeft: nothing is sent while disconnected. Flying or armed in
                        // RTL restores beforeValidMode; in any other mode the safe area is
                        // cleared, then all waypoints, then RTL is commanded. On the ground only
                        // the icon resets.
                        if (home_thumb_p.leftMargin >= halfLeft) {
                            if (!drone.isConnected()) {
                                ToastUtil.shortToast(SecondActivity.this, getString(R.string.device_not_connect));
                                home_thumb_btn.setBackgroundResource(R.drawable.map_back);
                            } else {
                                State vehicleState = drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
                                if (vehicleState.isFlying() || vehicleState.isArmed()) {
                                    if (VehicleMode.COPTER_PX4_AUTORTL.getLabel().equals(vehicleState.getVehicleMode().getLabel())) {
                                        MavLinkChangMode.restoreModeForStopMission(appContext, drone, beforeValidMode, logFileName);
                                        home_thumb_btn.setBackgroundResource(R.drawable.map_back);
                                    } else {
                                        if (mapUIFragment.safeSet) {
                                            mapUIFragment.cancelSafe(true);
                                            mVoiceUtil.speak(getResources().getString(R.string.safe_clean_when_return));
                                        }
                                        MavlinkClearWP.clearAllWaypoint(appContext, drone, logFileName);
                                        MavLinkChangMode.changModeToRTL(appContext, drone, logFileName);
                                        home_thumb_btn.setBackgroundResource(R.drawable.map_back_broken);
                                    }
                                } else {
                                    home_thumb_btn.setBackgroundResource(R.drawable.map_back);
                                }
                            }
                        } else {
                            // A short release restores the icon that matches the current mode.
                            State vehicleState = drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");

                            if (vehicleState != null && VehicleMode.COPTER_PX4_AUTORTL.getLabel().equals(vehicleState.getVehicleMode().getLabel())) {
                                home_thumb_btn.setBackgroundResource(R.drawable.map_back_broken);
                            } else {
                                home_thumb_btn.setBackgroundResource(R.drawable.map_back);
                            }
                        }
                        home_thumb_p.leftMargin = 0;
                        home_thumb_btn.setLayoutParams(home_thumb_p);

                        home_back_iv.setVisibility(View.GONE);
                        home_tv.setVisibility(View.GONE);

                        break;

                }
                return true;
            }
        });

        //摄像机切换类型按钮
        cameraType = (RelativeLayout) findViewById(R.id.camera_type);
        screenUtil.setSizeWithBackground(cameraType, 392, 100);
        cameraBtn = (Button) findViewById(R.id.camera_type_btn);
        cameraBtnParams = (RelativeLayout.LayoutParams) cameraBtn.getLayoutParams();
        cameraBtnParams.width = (int) (screenUtil.getScreenHeight() / 750.0 * 100);
        cameraBtnParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 100);
        cameraBtn.setLayoutParams(cameraBtnParams);
        // flyType 1 hides the camera type button.
        if (flyType == 1) {
            cameraBtn.setVisibility(View.GONE);
        } else {
            cameraBtn.setVisibility(View.VISIBLE);
        }
        //切换摄像机的按钮
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries the flag after the flip, whichever branch runs.
                cameraFlag = !cameraFlag;
                if (cameraFlag) {
                    EventBus.getDefault().post(new CameraEvent(cameraFlag));
                } else {
                    EventBus.getDefault().post(new CameraEvent(cameraFlag));
                }
            }
        });


    }


    @Override
    protected void onStop() {
        super.onStop();
        // Speech stops whenever the screen is no longer visible.
        mVoiceUtil.stop();
    }

    @Override
    protected void onDestroy() {
        // Both timer chains are removed so they cannot touch views after destruction. The return
        // dialog is dismissed and pending requests tagged with this class's simple name are
        // cancelled.
        mVoiceUtil.destroy();

        mTimeHandler.removeCallbacks(mRunnable);
        mTimeHandler.removeCallbacks(flyTimeRunnable);


        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        GCSApplication.getRequestQueue().cancelAll(getClass().getSimpleName());
        super.onDestroy();
    }

    public void mapBigVideoSmall() {
        // Showing the big map triggers the first-time map guide.
        setMask(); //重新设置前景界面
        // The menu button shows only when no mission is chosen, since a chosen mission uses it for
        // its cancel dialog.
        if (!mapUIFragment.isMissionChoosed) {
            main_title_menu_rl.setVisibility(View.VISIBLE);
        }
        videoFragment.updataVideoSmallViews();
        mapUIFragment.updataMapBigViews();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bigLayout, "rotationX", 0, 90).setDuration(500);
        objectAnimator.start();
        // The big and small params swap: the layout that was big takes the quarter-size params.
        bigLayout.setLayoutParams(sParams);
        smallLayout.setLayoutParams(bParams);
        objectAnimator = ObjectAnimator.ofFloat(bigLayout, "rotationX", -90, 0).setDuration(500);
        objectAnimator.start();
        // Whichever child is first moves to the top of the drawing order.
        relativeLayout.getChildAt(0).bringToFront();
    }
    public void videoBigMapSmall() {

        // Leaving the big map cancels any pending safe-area selection, with false as the argument.
        if(mapUIFragment.safeSet) {
            mapUIFragment.cancelSafe(false);
        }
        if (!mapUIFragment.isMissionChoosed) {
            main_title_menu_rl.setVisibility(View.INVISIBLE);
        }

        videoFragment.updataVideoBigViews();
        mapUIFragment.updataMapSmallViews();

        //将地图大小切换


        if (ctlMissionLayout.getVisibility()!= View.VISIBLE) {
            // With no mission panel visible, the menu icon returns to its open look and the map's
            // right menu is closed.
            menuToOpenStatus();
            mapUIFragment.closeRightMapMenu();
            isMapRightMenuShow = false;
        }
        //将菜单切换

        videoFragment.showRightVideoMenu();

        ObjectAnimator.ofFloat(smallLayout, "rotationX", 0, 90).setDuration(500).start();
        bigLayout.setLayoutParams(bParams);
        smallLayout.setLayoutParams(sParams);
        ObjectAnimator.ofFloat(smallLayout, "rotationX", -90, 0).setDuration(500).start();
        relativeLayout.getChildAt(0).bringToFront();
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            // Clicking the mission panel lets the map fragment start or pause by its own state.
            case R.id.main_mission_start_or_pause:
                mapUIFragment.startOrPause();
                break;
            case R.id.mask_map_guide1: //map引导
                // The map guide steps one, two, three; step one also opens the map's right menu.
                mask_map_guide1.setVisibility(View.GONE);
                mask_map_guide2.setVisibility(View.VISIBLE);
                openMapRightMenu();
                break;
            case R.id.mask_map_guide2: //map引导
                mask_map_guide2.setVisibility(View.GONE);
                mask_map_guide3.setVisibility(View.VISIBLE);

                break;
            case R.id.mask_map_guide3: //map引导
                mask_map_guide3.setVisibility(View.GONE);

                // Only the last step marks the map guide as seen, so leaving partway shows it
                // again next time.
                mPref.setIsMapGuideFirst(false);
                if(isSafeMode)
                    layout_safe.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_safe_title:
                if(isSafeContentShow)
                    hideSafeContent();
                else
                    showSafeContent();
                break;
            case R.id.mask_video_guide:
                setSafeMode();
                mask_video_guide.setVisibility(View.GONE);
                mPref.setIsVideoGuideFirst(false);
                break;

            case R.id.main_title_back_rl:
                // With a mission chosen, leaving first asks to stop it; the message and stop call
                // depend on isWaypointStart or the mode shown in the title. Any other mode exits
                // at once.
                if (mapUIFragment.isMissionChoosed) {
                    String message = "";
                    // Captured now so the confirm handler compares against the mode shown when the
                    // dialog opened.
                    final String currentMode = main_title_info_tv.getText().toString();
                    if (mapUIFragment.isWaypointStart)
                        message = getString(R.string.waypoint_fly_running_return_to_remote_control_mode);
                    else {
                        if (FlyMod(VehicleMode.COPTER_PX4_AUTOCIRCLE.getLabel()).equals(currentMode))
                            message = getString(R.string.autocircle_running_return_to_remote_control_mode);
                        else if (FlyMod(VehicleMode.COPTER_PX4_FOLLOWME.getLabel()).equals(currentMode))
                            message = getString(R.string.followme_running_return_to_remote_control_mode);
                        else {
                            exit();
                            break;
                        }
                    }
                    // Confirming stops the chosen mission and then exits.
                    DialogUtils.createHAlertDialog(SecondActivity.this, null, message, "", "", new DialogUtils.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mapUIFragment.isWaypointStart) {
                                mapUIFragment.stopWaypoint();
                            } else {
                                if (FlyMod(VehicleMode.COPTER_PX4_AUTOCIRCLE.getLabel()).equals(currentMode))
                                    mapUIFragment.stopAutoCircle(true);
                                else if (FlyMod(VehicleMode.COPTER_PX4_FOLLOWME.getLabel()).equals(currentMode))
                                    mapUIFragment.stopFollowMe(true);
                            }
                            exit();
                        }
                    }, null).show();
                    break;
                }
                exit();
            break;
        case R.id.main_title_menu_rl:
            // With a mission chosen, the menu button asks to cancel it: 11 closes the waypoint
            // mission, 21 stops circling, 23 stops follow-me; other ids do nothing.
            if (mapUIFragment.isMissionChoosed) {

                switch (mapUIFragment.operationId) {
                    case 11:
                        endMissionDialog = DialogUtils.createHAlertDialog(SecondActivity.this, null,
                                getString(R.string.whether_to_cancel_current_flights), "", "", new DialogUtils.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mapUIFragment.closeWaypointMissionAndMenu(true);
                                    }
                                }, null);
                        endMissionDialog.show();
                        break;
                    case 21:
                        endMissionDialog = DialogUtils.createHAlertDialog(SecondActivity.this, null,
                                getString(R.string.whether_to_cancel_current_around_the_filght), "", "", new DialogUtils.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mapUIFragment.stopAutoCircle(true);
                                    }
                                }, null);
                        endMissionDialog.show();
                        break;
                    case 23:
                        endMissionDialog = DialogUtils.createHAlertDialog(SecondActivity.this, null,
                                getString(R.string.whether_to_cancel_current_followme_flight), "", "", new DialogUtils.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mapUIFragment.stopFollowMe(true);
                                    }
                                }, null);
                        endMissionDialog.show();
                        break;
                    default:
                        break;
                }

            } else if (!isShowSmallMap) {// 只有当是小窗口存在的时候才能进行右滑菜单
                openMapRightMenu();
            }
            break;
            default:
            break;
    }
}

    public void showSafeContent() {
        isSafeContentShow = true;
        // Only the arrow image and the content visibility change.
        if(image_safe != null)
            image_safe.setImageResource(R.drawable.image_safe_up);
        text_safe_content.setVisibility(View.VISIBLE);
    }

    private void hideSafeContent() {
        isSafeContentShow = false;
        image_safe.setImageResource(R.drawable.image_safe_down);
        text_safe_content.setVisibility(View.GONE);
    }

    private void openMapRightMenu(){
        // menuAndClose reads isMapRightMenuShow before it flips, so the icon animation matches the
        // menu's new state.
        menuAndClose();
        if (isMapRightMenuShow) {
            mapUIFragment.closeRightMapMenu();
            isMapRightMenuShow = false;
        } else {

            mapUIFragment.openRightMapMenu();
            isMapRightMenuShow = true;
        }
    }


    private void exit() {
        // Open menus are closed and the video stopped before finishing, so neither fragment is
        // left with an open menu.
        if (isVideoRightMenuShow) {
            videoFragment.hidenRightVideoMenu();
            isVideoRightMenuShow = false;
        }
        if (isMapRightMenuShow) {
            mapUIFragment.closeRightMapMenu();
            isMapRightMenuShow = false;
        }
        videoFragment.closeVideo();

        finish();
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);

        System.gc();
    }
    /************************************mission up按钮***************************START**************/
    public void updateToStart(boolean pauseOrStop) {
        // Running state: the spinning ring and the pause or stop label replace the start and again
        // icons.
        ctlMissionStart.setVisibility(View.GONE);
        ctlMissionAgain.setVisibility(View.GONE);
        ctlMissionPause.setVisibility(View.VISIBLE);
        ctlMissionRotate.setVisibility(View.VISIBLE);
        ctlMissionStatus.setVisibility(View.VISIBLE);
        ctlMissionStatus.setText(pauseOrStop ? R.string.mission_pause : R.string.mission_stop);
        // Pivot at the view centre. 0 to 359 degrees keeps 0 and 360, the same angle, from both
        // appearing at each loop; 3000 ms per turn, repeated without end.
        RotateAnimation a = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        a.setInterpolator(new LinearInterpolator());//不停顿
        a.setDuration(3000);//设置动画持续时间
        a.setRepeatCount(Animation.INFINITE);
        ctlMissionRotate.setAnimation(a);
        ctlMissionRotate.startAnimation(a);
    }

    public void updateToStop(boolean startOrContinue) {
        // Stopped state: the start icon and a start or continue label; clearAnimation stops the
        // ring.
        ctlMissionStart.setVisibility(View.VISIBLE);
        ctlMissionAgain.setVisibility(View.GONE);
        ctlMissionPause.setVisibility(View.GONE);
        ctlMissionRotate.setVisibility(View.GONE);
        ctlMissionStatus.setVisibility(View.VISIBLE);
        ctlMissionStatus.setText(startOrContinue ? R.string.mission_strat : R.string.mission_continue);
        ctlMissionRotate.clearAnimation();
    }

    public void updateToDoneCenter() {
        ctlMissionStart.setVisibility(View.GONE);
        ctlMissionAgain.setVisibility(View.GONE);
        ctlMissionPause.setVisibility(View.GONE);
        ctlMissionRotate.setVisibility(View.GONE);
        ctlMissionStatus.setVisibility(View.VISIBLE);
        ctlMissionStatus.setText(R.string.mission_done);
    }

    public void updateToSend() {
        ctlMissionStart.setVisibility(View.GONE);
        ctlMissionAgain.setVisibility(View.GONE);
        ctlMissionPause.setVisibility(View.GONE);
        ctlMissionRotate.setVisibility(View.GONE);
        ctlMissionStatus.setVisibility(View.VISIBLE);
        ctlMissionStatus.setText(R.string.mission_send);
    }

    public void updateToSending() {
        ctlMissionStart.setVisibility(View.GONE);
        ctlMissionAgain.setVisibility(View.GONE);
        ctlMissionPause.setVisibility(View.GONE);
        ctlMissionRotate.setVisibility(View.GONE);
        ctlMissionStatus.setVisibility(View.VISIBLE);
        ctlMissionStatus.setText(R.string.mission_sending);
    }

    public void updateToFlyAgain() {
        ctlMissionStart.setVisibility(View.GONE);
        ctlMissionAgain.setVisibility(View.VISIBLE);
        ctlMissionPause.setVisibility(View.GONE);
        ctlMissionRotate.setVisibility(View.GONE);
        ctlMissionStatus.setVisibility(View.VISIBLE);
        ctlMissionStatus.setText(R.string.mission_fly_again);
    }
    /************************************mission up按钮***************************END**************/

    @Override
    public void onApiConnected() {
        super.onApiConnected();
        Log.i("onApiConnected", "onApiConnected..............................");
        // Telemetry starts reaching the screen only from here.
        getBroadcastManager().registerReceiver(droneReceiver, droneIntentFilter);
    }

    @Override
    public void onApiDisconnected() {
        super.onApiDisconnected();
        Log.i("onApiConnected", "onApiDisconnected..............................");

        // The null checks guard an unregister when the manager or receiver is missing.
        if(getBroadcastManager() != null && droneReceiver != null)
            getBroadcastManager().unregisterReceiver(droneReceiver);
    }


    public  void menuAndClose(){

        // up_y is set here only; other callers of the two animations before this runs get 0 and
        // the bars rotate without sliding.
        translationY=main_title_menu_rl.getHeight()/2;
        up_y= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,getResources().getDisplayMetrics());
        // Both halves of the condition reduce to isMapRightMenuShow: an open menu animates the
        // icon to its open look, a closed one to its closed look.
        if ((isShowSmallMap && isMapRightMenuShow)||(!isShowSmallMap && isMapRightMenuShow)) {
            menuToOpenStatus();
        }else {
            menuToCloseStatus();
            new ArrayList<View>();
        }
    }


    public void menuToCloseStatus(){
        // Top bar slides down by up_y then turns 45°, bottom bar slides up then turns -45°, each
        // step 200 ms, while the middle bar fades out over 400 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator upToDown = ObjectAnimator.ofFloat(title_up_view, "translationY", 0, up_y);
        upToDown.setInterpolator(new BounceInterpolator());
        upToDown.setDuration(200);
        ObjectAnimator upToRotate1 = ObjectAnimator.ofFloat(title_up_view, "rotation", 0, 45);
        upToRotate1.setInterpolator(new BounceInterpolator());
        upToRotate1.setDuration(200);

        ObjectAnimator downToUp = ObjectAnimator.ofFloat(title_down_view, "translationY", 0, -up_y);
        downToUp.setInterpolator(new BounceInterpolator());
        downToUp.setDuration(200);
        ObjectAnimator downToRotate1 = ObjectAnimator.ofFloat(title_down_view, "rotation", 0, -45);
        downToRotate1.setInterpolator(new BounceInterpolator());
        downToRotate1.setDuration(200);
        ObjectAnimator midAlpha = ObjectAnimator.ofFloat(title_mid_view, "alpha", 1, 0);
        midAlpha.setInterpolator(new BounceInterpolator());
        midAlpha.setDuration(400);

        animatorSet.play(upToDown).before(upToRotate1);
        animatorSet.play(downToUp).before(downToRotate1);
        animatorSet.play(midAlpha);
        // The button is disabled for the whole set, so a tap cannot start a second set
        // mid-animation.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                main_title_menu_rl.setEnabled(false);
            }
            @Override
            public void onAnimationRepeat(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                main_title_menu_rl.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animatorSet.start();
        isCloseMenu=true;
    }

    public void menuToOpenStatus(){
        // Reverses menuToCloseStatus: each outer bar turns back first and then slides home, while
        // the middle bar fades in.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator upToRotate1 = ObjectAnimator.ofFloat(title_up_view, "rotation", 45, 0);
        upToRotate1.setInterpolator(new BounceInterpolator());
        upToRotate1.setDuration(200);
        ObjectAnimator upToUp = ObjectAnimator.ofFloat(title_up_view, "translationY", up_y, 0);
        upToUp.setInterpolator(new BounceInterpolator());
        upToUp.setDuration(200);

        ObjectAnimator downToRotate1 = ObjectAnimator.ofFloat(title_down_view, "rotation", -45, 0);
        downToRotate1.setInterpolator(new BounceInterpolator());
        downToRotate1.setDuration(200);
        ObjectAnimator downToDown = ObjectAnimator.ofFloat(title_down_view, "translationY", -up_y, 0);
        downToDown.setInterpolator(new BounceInterpolator());
        downToDown.setDuration(200);

        ObjectAnimator midAlpha1 = ObjectAnimator.ofFloat(title_mid_view, "alpha", 0, 1);
        midAlpha1.setInterpolator(new BounceInterpolator());
        midAlpha1.setDuration(400);

        animatorSet.play(upToRotate1).before(upToUp);
        animatorSet.play(downToRotate1).before(downToDown);
        animatorSet.play(midAlpha1);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                main_title_menu_rl.setEnabled(false);

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                main_title_menu_rl.setEnabled(true);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animatorSet.start();
        isCloseMenu=false;
        LogUtil.d(TAG,"菜单按钮状态打开");
    }


    public void showDistanceInfo(){
        // Distance comes from the map fragment in base units and is converted to the user's length
        // unit.
        double peopleAndAirDist = mapUIFragment.getPeopleAndAircraftDistance();
        LengthUnit distance = lengthUnitProvider.boxBaseValueToTarget(peopleAndAirDist);
        distanceTv.setText(String.format("D:%s", lengthUnitProvider.lengthUnitToString(distance)));
    }


    public void showSpeedInfo(Speed speed) {
        if (speed != null) {

            double verticalsp = speed.getVerticalSpeed();
            double horizontalsp = speed.getGroundSpeed();
            // While disarmed both speeds are forced to 0 before conversion.
            if (!mDroneUtil.updateState().isArmed()) {
                verticalsp = 0;
                horizontalsp = 0;
            }
            SpeedUnit verticalSpeed = speedUnitProvider.boxBaseValueToTarget(verticalsp);
            SpeedUnit horizontalSpeed = speedUnitProvider.boxBaseValueToTarget(horizontalsp);
            heightSpeedTv.setText("V.S:" + speedUnitProvider.speedUnitToString(verticalSpeed));
            // Horizontal speed shows one decimal, without the unit, which the separate unit label
            // shows.
            speedTv.setText("" + mTimeUtil.formatDouble(horizontalSpeed.getValue(), 1));
            LogUtil.d("speed", "verticalSpeed=" + speedUnitProvider.speedUnitToString(verticalSpeed) + "horizontalSpeed=" + mTimeUtil.formatDouble(horizontalSpeed.getValue(), 1));
        }
    }

    public void showMissionStartOrPause() {
        ctlMissionLayout.setVisibility(View.VISIBLE);
    }

    public void closeMissionStartOrPause() {
        ctlMissionLayout.setVisibility(View.GONE);
    }

    public void closeEndMissionDialog() {
        if (endMissionDialog != null) {
            endMissionDialog.dismiss();
        }
    }

    /**
     * 启动飞行检测
     */
    public void flyCheckParameters() {
        State flyState = drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
        if (flyState != null) {
            // Only a disarmed drone gets the check view, created once per activity. isCheck defers
            // showing it to the next focus gain, when the anchor view is attached.
            if (!flyState.isArmed()) {
                LogUtil.i("flyCheckPopView", "flyCheckPopView...................init");
                if (flyCheckPopView == null) {
                    flyCheckPopView = new FlyCheckPopView(this, findViewById(R.id.relativelayout));
                    isCheck = true;
                }
            }
        }
    }

    /**
     * 读取是否为新手模式
     */
    private void safeModeParameters() {
        List<String> safeList = new ArrayList<>();
        safeList.add(ParameterCmd.NEW_USER.getName());
        // When addReadParameters returns true, getParameters fetches and the value arrives in
        // PARAMETERS_RECEIVED; when false, the cached PARAMETERS attribute is read at once.
        boolean isAdded = addReadParameters(safeList);
        if (isAdded) {
            getParameters();
        } else {
            Parameters parameters = drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
            getSafeMode(parameters);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Shows the check view once, then starts round one of the parameter requests.
        if (hasFocus && isCheck && flyCheckPopView != null) {
            flyCheckPopView.showAtLocation((View) findViewById(R.id.relativelayout), Gravity.CENTER, 0, 0);
            isCheck = false;
            requestNum = 1;
            getFlyCheckInfo();
        }
    }

    private void getFlyCheckInfo() {
        List<String> flyList = new ArrayList<>();
        // Requests only check parameters not yet in checkMap, so a retry asks only for what is
        // still missing.
        if (!checkMap.containsKey("PV_V_STAT")) {
            flyList.add(ParameterCmd.PV_V_STAT.getName());
        }   //传感器
        if (!checkMap.containsKey("PV_GIM_STATUS")) {
            flyList.add(ParameterCmd.PV_GIM_STATUS.getName());
        }   //云台
        if (!checkMap.containsKey("PV_CAM_SD_LEFT")) {
            flyList.add(ParameterCmd.PV_CAM_SD_LEFT.getName());
        }  //SD 剩余容量

        if (!checkMap.containsKey("PV_RC_BATT")) {
            flyList.add(ParameterCmd.PV_RC_BATT.getName());
        }    //遥控器电量;
        if (!checkMap.containsKey("PV_RC_MODE")) {
            flyList.add(ParameterCmd.PV_RC_MODE.getName());
        }    //手飞模式

        addReadParametersForDelay(flyList);
        getParametersForDelay();
    }

    /**
     * gps颗数
     */
    private void updateGpsCount() {
        // No fix or an invalid one counts as 0 satellites.
        int satellitesCount = 0;
        Gps gps = mDroneUtil.updateGPS();
        if (gps != null && gps.isValid()) {
            satellitesCount = gps.getSatellitesCount();
        }

        // 1 to 12 satellites speaks the satellites-normal prompt on each count update. With more
        // than 7 while armed, the video power setting is applied once.
        if (satellitesCount > 0 && satellitesCount <= 12) {
            mVoiceUtil.speak(getString(R.string.satellites_normal));

            State state = drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
            if (satellitesCount > 7 && state.isArmed()) {
                if (!isDlPower) {
                    videoSettingFunction.mSetDlPower();
                    isDlPower = true;
                }
            }
        }

        // Counts of 12 or fewer, including 0, are shown red; more than 12 black.
        if (satellitesCount >= 0) {
            main_title_satellite.setText(satellitesCount + "");
            if (satellitesCount <= 12) {
                main_title_satellite.setTextColor(getResources().getColor(R.color.color_red));
            } else {
                main_title_satellite.setTextColor(getResources().getColor(R.color.color_black));
            }
        }
    }

    /**
     * 飞机位置
     */
    private void updateGpsPosition() {
        Gps gps = mDroneUtil.updateGPS();
        // A fix at exactly 0,0 is ignored, leaving the marker and distance as they were.
        if (gps != null && gps.isValid() && (gps.getPosition().getLatitude() != 0 || gps.getPosition().getLongitude() != 0)) {
            LatLong latLong = gps.getPosition();
            // Update the drone marker.
            mapUIFragment.updateAircraftPosition(latLong);
            showDistanceInfo();
        }
    }

    /**
     * 飞行模式
     */
    private void updateFlyMode() {

        // oldMode holds the vehicle's current mode label and newMode its display text from FlyMod;
        // oldString is the title before this update, so comparing newMode with it detects a
        // change.
        String oldMode = mDroneUtil.updateState().getVehicleMode().getLabel();
        String newMode = oldMode;
        String oldString = main_title_info_tv.getText().toString();
        // An Unknown label leaves the title, icons and missions untouched.
        if (!newMode.equals("Unknown")) {
            newMode = FlyMod(oldMode);

            updateFlyLandView();
            if (!newMode.equals(oldString)) {
                // Leaving orbit or follow-me while a mission is chosen ends it and says which mode
                // took over.
                if (FlyMod(VehicleMode.COPTER_PX4_AUTOCIRCLE.getLabel()).equals(oldString) && mapUIFragment.isMissionChoosed) {
                    mapUIFragment.stopAutoCircle(false);
                    ToastUtil.shortToast(appContext, getString(R.string.have_switched_to) + newMode + getString(R.string.current_autocircle_task_is_over));
                }
                if (FlyMod(VehicleMode.COPTER_PX4_FOLLOWME.getLabel()).equals(oldString) && mapUIFragment.isMissionChoosed) {
                    mapUIFragment.stopFollowMe(false);
                    ToastUtil.shortToast(appContext, getString(R.string.have_switched_to) + newMode + getString(R.string.current_followme_task_is_over));
                }

                // Ends a chosen waypoint mission when the old title was the mission mode and the
                // new mode is not loiter, when it was loiter and the new mode is not the mission,
                // or when it was beforeValidMode in state 6. The first two also need
                // beforeMissionMode set, so mission and loiter can swap freely.
                if ((FlyMod(VehicleMode.COPTER_PX4_AUTOMISSION.getLabel()).equals(oldString) && !"".equals(mapUIFragment.beforeMissionMode) && !oldMode.equals(VehicleMode.COPTER_PX4_AUTOLOITER.getLabel())) || (FlyMod(VehicleMode.COPTER_PX4_AUTOLOITER.getLabel()).equals(oldString) && !"".equals(mapUIFragment.beforeMissionMode) && !oldMode.equals(VehicleMode.COPTER_PX4_AUTOMISSION.getLabel())) || (FlyMod(beforeValidMode).equals(oldString) && mapUIFragment.waypointState == 6)) {
                    if (mapUIFragment.isMissionChoosed) {
                        mapUIFragment.closeWaypointMissionAndMenu(false);
                        ToastUtil.shortToast(appContext, getString(R.string.have_switched_to) + newMode + getString(R.string.current_waypoint_task_is_over));
                    }
                }
                // Only position, manual and super-simple are kept as the mode to return to.
                if (VehicleMode.COPTER_PX4_POSCTL.getLabel().equals(oldMode) || VehicleMode.COPTER_PX4_MANUAL.getLabel().equals(oldMode) || VehicleMode.COPTER_PX4_SUPERSIMPLE.getLabel().equals(oldMode))
                    beforeValidMode = oldMode;

                if (VehicleMode.COPTER_PX4_SUPERSIMPLE.getLabel().equals(oldMode))
                    mapUIFragment.showSuperSimpleSafeArea();
                else
                    mapUIFragment.hideSuperSimpleSafeArea();

            }
            main_title_info_tv.setText(newMode);
            main_title_info_tv.setTextColor(getResources().getColor(R.color.color_green));
            // Entering manual with a safe area set cancels it and says why; otherwise the mode
            // name is spoken on every call, even when it did not change.
            if (VehicleMode.COPTER_PX4_MANUAL.getLabel().equals(oldMode) && mapUIFragment.safeSet) {
                mapUIFragment.cancelSafe(true);
                mVoiceUtil.speak(getResources().getString(R.string.safe_not_work_in_manual_mode));
            } else {
                mVoiceUtil.speak(newMode);
            }
        }
    }

    /**
     * 高度 H
     */
    private void updateAltitude() {

        double mAltitude = mDroneUtil.updateAltitude().getAltitude();
        State state = mDroneUtil.updateState();
        // Altitude is shown as 0 while disarmed.
        if (!state.isArmed()) {
            mAltitude = 0;
        }

        LengthUnit altitudeInMyUnit = lengthUnitProvider.boxBaseValueToTarget(mAltitude);
        currentAltitude = altitudeInMyUnit.getValue();
        heightTv.setText(String.format("H:%s", lengthUnitProvider.lengthUnitToString(altitudeInMyUnit)));
    }

    /**
     * Yaw Angle
     */
    private void updateAttitude() {
        Attitude attitude = mDroneUtil.updateAttitude();
        // Yaw turns the aircraft marker; full attitude also goes to the calibration dialog while
        // it is showing.
        if (attitude != null) {
            mapUIFragment.updateAircraftAngle(attitude.getYaw());
            if (compassCalDFragment != null && compassCalDFragment.getDialog() != null && compassCalDFragment.getDialog().isShowing()) {
                compassCalDFragment.updateAttitude(attitude);
            }
        }
    }

    private void updateGimbalAttitude() {
        // Gimbal yaw angle
        GimbalApi.GimbalOrientation gimbalOrientation = getGcsapp().getGimbalOrientation();
        // Gimbal yaw turns the map's gimbal marker and, while calibrating, feeds the dialog.
        if (gimbalOrientation != null) {
            mapUIFragment.updateGimbalAngle(gimbalOrientation.getYaw());
            if (compassCalDFragment != null && compassCalDFragment.getDialog() != null && compassCalDFragment.getDialog().isShowing()) {
                compassCalDFragment.updateGimbalAttitude(gimbalOrientation);
            }
        }
    }

    /**
     * 飞机电池
     */
    private void updateBattery() {
        // A missing battery reading counts as 0% and 0 V.
        int batteryremain = 0;
        double battery_voltage = 0;
        Battery battery = mDroneUtil.updateBattery();
        if (battery != null) {
            batteryremain = (int) battery.getBatteryRemain();
            battery_voltage = battery.getBatteryVoltage();
        }

        // A negative remaining value skips every update below.
        if (batteryremain >= 0) {
            boolean isShowBatteryVoltage = MySharedPreferences.getBoolean("SHOW_BATTERY_VOLTAGE", false);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_battery.getLayoutParams();
            // 显示电池电压
            if (isShowBatteryVoltage) {
                // With the voltage option on, percent and voltage share the label on two lines and
                // the bottom text is hidden, but only once a positive voltage arrives; until then
                // the layout keeps its earlier height.
                if (battery_voltage > 0) {
                    text_aircraft_battery_bottom.setVisibility(View.GONE);
                    params.height = (int) (screenUtil.getScreenHeight() / 750.0 * 60.0);
                    main_title_aircraft_battery_tv.setText(batteryremain + "%\n" + Utils.formatDouble(battery_voltage) + "v");
                }
            }
            // 只显示电池电量
            else {
                text_aircraft_battery_bottom.setVisibility(View.VISIBLE);
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                main_title_aircraft_battery_tv.setText(batteryremain + "%");
            }
            layout_battery.setLayoutParams(params);
            main_title_aircraft_battery_pb.setProgress(batteryremain);
            // For example 45% remaining gives w = 0.55, moving the plane 55% along the track.
            changePlaneLocation(1 - batteryremain / 100.0f);

            // Below 10% while connected and disarmed, the cannot-take-off warning is spoken on
            // every battery update.
            if (batteryremain < 10) {
                State state = drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
                if (drone != null && drone.isConnected() && state != null && !state.isArmed()) {
                    mVoiceUtil.speak(getString(R.string.battery_low_cannot_takeoff));

                }
            }

            // Once a low-battery bit set isLowBatteryState, red styling is applied on each update
            // instead of the normal one.
            if (isLowBatteryState) {
                int color = getResources().getColor(R.color.color_red);
                main_title_aircraft_battery_tv.setTextColor(color);
                main_title_aircraft_battery_pb.setBackgroundResource(R.drawable.title_plane_pw0_red_new);
                main_title_aircraft_battery_pb.setProgressDrawable(getResources().getDrawable(R.drawable.main_title_aircraft_battery_lay_red));
            } else {
                main_title_aircraft_battery_pb.setBackgroundResource(R.drawable.ac_battary_0);
                main_title_aircraft_battery_tv.setTextColor(getResources().getColor(R.color.color_black));
                main_title_aircraft_battery_pb.setProgressDrawable(getResources().getDrawable(R.drawable.main_title_aircraft_battery_lay_new));
            }
        }
    }

    private void udateCompassCal(int orientation, int status) {
        // Orientation and status come from the calibration messages: status 2 means a face was
        // detected, 3 that it is done.
        if (compassCalDFragment != null) {
            compassCalDFragment.setCompassCalStatus(orientation, status);
        }
    }

    //超声波
    private void udateDistanceSensor() {
        DistanceSensor distanceSensor = mDroneUtil.updateDistanceSensor();
        // The sensor distance is divided by 100, so a reading of 250 is shown as 2.5.
        videoFragment.showDistanceImg((float) (distanceSensor.getCurrentDistance() / 100.0));
    }



    private void updateFlyCheck(Parameters parameters) {
        Parameter pv_v_stat = parameters.getParameter(ParameterCmd.PV_V_STAT.getName());
        Parameter pv_gim_status = parameters.getParameter(ParameterCmd.PV_GIM_STATUS.getName());
        Parameter pv_cam_sd_left = parameters.getParameter(ParameterCmd.PV_CAM_SD_LEFT.getName());
        Parameter rcmode = parameters.getParameter(ParameterCmd.PV_RC_MODE.getName());
        Parameter pv_rc_batt = parameters.getParameter(ParameterCmd.PV_RC_BATT.getName());
        if (pv_v_stat != null) {
            // PV_V_STAT is decoded from float bits; any positive value is spoken as a sensor
            // fault, but only when the key is first stored.
            int gps = Float.floatToIntBits((float) pv_v_stat.getValue());
            if (gps > 0 && !checkMap.containsKey("PV_V_STAT")) {
                mVoiceUtil.speak(getString(R.string.check_sensor_error_cannot_fly));
            }
            checkMap.put("PV_V_STAT", gps);
        }
        if (pv_gim_status != null) {
            int gim = Float.floatToIntBits((float) pv_gim_status.getValue());
            checkMap.put("PV_GIM_STATUS", gim);
        }
        if (rcmode != null) {
            // Stick mode and controller battery use plain casts, unlike the bit-decoded fields.
            checkMap.put("PV_RC_MODE", (int) rcmode.getValue());
        }
        if (pv_rc_batt != null) {
            int rc_batt = (int) pv_rc_batt.getValue();
            if (rc_batt < 10 && !checkMap.containsKey("PV_RC_BATT")) {
                mVoiceUtil.speak(getString(R.string.remote_power_low));
            }
            checkMap.put("PV_RC_BATT", rc_batt);
        }

        Battery battery = mDroneUtil.updateBattery();
        // A temperature of 0 counts as no reading and is not stored; above 70 is spoken once.
        if (battery.getTemperature() != 0) {
            if (battery.getTemperature() > 70 && !checkMap.containsKey("PV_BATT_TEMP")) {
                mVoiceUtil.speak(getString(R.string.temperature_high_shutdown));
            }
            checkMap.put("PV_BATT_TEMP", battery.getTemperature());
        }

        // SD space below 50 is spoken once; a missing value shows the no-SD toast on every update.
        if (pv_cam_sd_left != null) {
            int sd_left = Float.floatToIntBits((float) pv_cam_sd_left.getValue());
            if (sd_left < 50 && !checkMap.containsKey("PV_CAM_SD_LEFT")) {
                mVoiceUtil.speak(getString(R.string.sd_left_low));
            }
            checkMap.put("PV_CAM_SD_LEFT", sd_left);
        } else {
            ToastUtil.longToast(this, getString(R.string.sd_card_empty));
        }
        String flyModel = mDroneUtil.updateState().getVehicleMode().getLabel();
        String flyMod = FlyMod(flyModel);
        // fly_model is stored every time, so it always counts toward the total.
        checkMap.put("fly_model", flyMod);

        LogUtil.d("check_date", "check_size=" + checkMap.size());
        flyCheckPopView.setCheckMsg(checkMap);
        // Up to seven keys exist; fewer than six asks again, and requestNum allows only one
        // repeat, so at most two rounds per check.
        if (checkMap.size() < 6 && requestNum < 2) {
            requestNum++;
            getFlyCheckInfo();
        }
    }

    /**
     * 更新定高定点状态
     */
    private void updateHelm() {

        HelmStatus helmStatus = drone.getAttribute("com.raltatix.services.android.lib.attribute.HELM");
        // Auto mode hides the manual slider; the thumb icon follows the expected gimbal state,
        // defaulting to closed.
        boolean isHelmMode = (helmStatus.getMode() == HelmStandards.HELM_MODE_AUTO.getStandardsValue());
        isAutoControlHelm.setChecked(isHelmMode);
        slide_fly_rl.setVisibility(isHelmMode ? View.INVISIBLE : View.VISIBLE);
        int resId = R.drawable.tripod_close;
        if (helmStatus.getExpect() == HelmStandards.HELM_EXPECT_CLOSED.getStandardsValue()) {
            resId = R.drawable.tripod_open;
        } else if (helmStatus.getExpect() == HelmStandards.HELM_EXPECT_OPENED.getStandardsValue()) {
            resId = R.drawable.tripod_close;
        }
        fly_thumb_btn.setBackgroundResource(resId);
    }//是否有效航点


    private void takeoffAndLand() {


        // Nothing happens while disconnected. Armed or flying toggles landing: in auto-land the
        // previous valid mode returns, otherwise auto-land is requested; on the ground, manual
        // mode is requested as the unlock step.
        if (drone.isConnected()) {
            final com.raltatix.services.android.lib.drone.property.State vehicleState = drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
            if (vehicleState.isFlying() || vehicleState.isArmed()) {
                //降落
                if (VehicleMode.COPTER_PX4_AUTOLAND.getLabel().equals(vehicleState.getVehicleMode().getLabel())) {
                    //已在降落模式时恢复之前的模式
                    MavLinkChangMode.restoreModeForStopMission(appContext, drone, beforeValidMode, logFileName);
                } else {
                    //切换到自动降落模式
                    MavLinkChangMode.changeModeMessage(appContext, drone, changeModeBaseValue, PX4ModeDetails.COPTER_PX4_AUTOLAND.getModeValue(), "", logFileName);
                }
            } else {
                //起飞
                MavLinkChangMode.changeModeMessage(appContext, drone, changeModeBaseValue, PX4ModeDetails.COPTER_PX4_MANUAL.getModeValue(), logFileName, new AbstractCommandListener() {
                    @Override
                    public void onSuccess() {

                        // Success schedules AUTO_TAKEOFF on mHandler 2000 ms later, where the
                        // auto-takeoff mode is requested.
                        ToastUtil.shortToast(getApplicationContext(), getString(R.string.unlock_success_2second));

                        mHandler.sendEmptyMessageDelayed(AUTO_TAKEOFF, 2000);
                    }

                    @Override
                    public void onError(int i) {
                        ToastUtil.shortToast(getApplicationContext(), getString(R.string.unlock_fail));
                    }

                    // A timeout is handled the same as success: the same toast, and AUTO_TAKEOFF is
                    // still posted 2000 ms later.
                    @Override
                    public void onTimeout() {

                        ToastUtil.shortToast(getApplicationContext(), getString(R.string.unlock_success_2second));

                        mHandler.sendEmptyMessageDelayed(AUTO_TAKEOFF, 2000);
                    }
                });

            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on resultCode, not requestCode, and ignores results without data.
        if (null != data) {
            switch (resultCode) {
                case 836:


                    String aircraft_mode = MySharedPreferences.getString("AIRCRAFTMODEL", "");
                    // With no stored ROM version the default 13000001 selects three faces.
                    // Integer.valueOf throws NumberFormatException if the stored text is not a
                    // decimal integer.
                    String aircraft_rom_version = MySharedPreferences.getString("AIRCRAFTROMVERSION", "13000001");
                    int aircraft_version = Integer.valueOf(aircraft_rom_version);
                    // Model 2 or ROM 13000000 and above use three faces; for example 12999999 on
                    // another model uses six.
                    if (aircraft_mode.equals("2") || aircraft_version >= 13000000) {
                        //3面校准
                        compassCalDCount = 3;
                    } else {
                        //6面校准
                        compassCalDCount = 6;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("count", compassCalDCount);
                    bundle.putString("mode", aircraft_mode);

                    // The fragment is created once and reused, taking fresh arguments each time.
                    if (compassCalDFragment == null) {
                        compassCalDFragment = new CompassCalDFragment();
                    }
                    compassCalDFragment.setArguments(bundle);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(compassCalDFragment, "HightSettingFragment")
                            .commit();

                    break;

                case 837:

                    // If the map is big, the windows swap so video is big before the roll trim
                    // shows.
                    if (!isShowSmallMap) {

                        videoBigMapSmall();

                        isShowSmallMap = true;
                    }

                    if (videoFragment != null) {
                        videoFragment.showGimbalRollTrim();
                    }

                    break;
            }
        }
    }

    /**
     * 发送关闭安全模式指令
     */
    private void offSafeMode() {

        // Writes NEW_USER as 1 with type code 6, the same type code used for the camera time
        // fields.
        Parameter new_user = new Parameter(ParameterCmd.NEW_USER.getName(), 1, 6);

        MavlinkCtlSettings.writeCtlParamters(drone, new_user);

    }


    /**
     * 启动倒计时
     */
    private void startCountDown() {

        // Removing first keeps a single countdown chain, which starts one second later.
        mTimeHandler.removeCallbacks(mRunnable);
        mTimeHandler.postDelayed(mRunnable, 1000);

    }

    /**
     * 停止倒计时
     */
    private void stopCountDown() {

        // Freezes the countdown: an active count shows its time on yellow, anything else the plain
        // title on green.
        mTimeHandler.removeCallbacks(mRunnable);

        //安全模式标题
        if (time > 0 && time <= 6000L) {
            String currentTime = formatLongToTimeString(time);
            text_safe_title.setText(String.format(getString(R.string.safe_mode_time), currentTime));
            layout_safe_title.setBackgroundResource(R.drawable.safe_mode_yellow_bg);
        } else {
            text_safe_title.setText(getString(R.string.safe_mode));
            layout_safe_title.setBackgroundResource(R.drawable.safe_mode_green_bg);
        }
    }

    /**
     * 把秒转化为时间 00:00:00
     */
    private String formatLongToTimeString(Long flyTime) {
        int hour = 0;
        int minute = 0;
        // Whole seconds split into hours, minutes and seconds: 3725 gives 62 minutes and 5
        // seconds, then 1 hour and 2 minutes, so 01:02:05.
        int second = flyTime.intValue();
        LogUtil.e(TAG, second + "");
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        // Single digits get a leading zero; hours above 99 print in full.
        String time = (hour > 9 ? hour : "0" + hour) + ":" + (minute > 9 ? minute : "0" + minute) + ":" + (second > 9 ? second : "0" + second);
        return time;
    }

    /**
     * 飞行模式字符转换
     */
    public String FlyMod(String flyMod) {
        // Maps a mode label to its localized name; any unlisted label returns an empty string.
        String newMode = "";
        switch (flyMod) {
            case "manual"://手动
                newMode = getResources().getString(R.string.sf_manual);
                break;
            case "hightHolding"://定高
                newMode = getResources().getString(R.string.sf_hold_hight);
                break;
            case "positionHolding"://定点
                newMode = getResources().getString(R.string.sf_hold_position);
                break;
            case "waypointFly"://航点
                newMode = getResources().getString(R.string.waypoint_fly);
                break;
            case "takeOff"://起飞
                newMode = getResources().getString(R.string.sf_take_off);
                break;
            case "land"://降落
                newMode = getResources().getString(R.string.sf_land);
                break;
            case "return"://返航
                newMode = getResources().getString(R.string.sf_return);
                break;
            case "hovered"://悬停
                newMode = getResources().getString(R.string.sf_hovered);
                break;
            case "simple"://盲飞
                newMode = getResources().getString(R.string.sf_simple);
                break;
            case "orbit"://轨道
                newMode = getResources().getString(R.string.sf_circle_mode);
                break;
            case "followMe"://跟随
                newMode = getResources().getString(R.string.sf_followme);
                break;
            case "ConnectToControl"://遥控器连接
                newMode = getResources().getString(R.string.sf_connect_to_control);
                break;
        }
        return newMode;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean b;
        // Returning true consumes the back key here, so exit() handles it instead of the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键交由exit处理
            exit();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    private void startTime() {
        // Starts from 0 and removes any pending tick first, so only one stopwatch chain runs.
        flyTime = 0;
        mTimeHandler.removeCallbacks(flyTimeRunnable);
        mTimeHandler.postDelayed(flyTimeRunnable, 1000);
    }

    private void stopTime() {
        mTimeHandler.removeCallbacks(flyTimeRunnable);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after the default back handling and reads the current vehicle state.
        final State vehicleState = drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");

        if (vehicleState.isFlying()) {

            DialogUtils.createTipDialog(SecondActivity.this,
                    "温馨提示",
                    "飞机正在飞行是否退出？",
                    "",
                    "",
                    new DialogUtils.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }, null);
        }
    }


    /**
     * 3面校准
     */

    private void threeCompassCalD() {
        State state = mDroneUtil.updateState();

        if (state != null) {

            // NO_ERROR is ignored. Three-face calibration pairs opposite faces: up and down map to
            // orientation 0, left and right to 3, front and back to 2.
            if (!ErrorType.NO_ERROR.name().equals(state.getAutopilotErrorId())) {

                String warning = state.getAutopilotErrorId();

                LogUtil.e("111111111111--->", warning);

                // A waypoint too far away clears the mission flag, the drone's waypoints and the
                // waypoint menu.
                if (ErrorType.WAYPOINT_TOO_FAR.name().equals(warning)) {//航点超出限制 清空

                    ToastUtil.shortToast(appContext, getString(R.string.waypoint_is_too_far));

                    isValidMission = false;

                    MavlinkClearWP.clearAllWaypoint(appContext, drone, logFileName);

                    mapUIFragment.closeWaypointMissionAndMenu(false);

                } else if (ErrorType.GPS_TIMEOUT.name().equals(warning)) {//GPS超时

                    ToastUtil.shortToast(appContext, getString(R.string.gps_is_out_of_time));

                } else if (ErrorType.GPS_SIGNAL_FOUND.name().equals(warning)) {//GPS找到

                    ToastUtil.shortToast(appContext, getString(R.string.find_gps_signal));

                } else if (ErrorType.CAL_DOWN_ORIENTATION_DETECTED.name().equals(warning) || ErrorType.CAL_UP_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(0, 2);

                } else if (ErrorType.CAL_LEFT_ORIENTATION_DETECTED.name().equals(warning) || ErrorType.CAL_RIGHT_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(3, 2);

                } else if (ErrorType.CAL_FRONT_ORIENTATION_DETECTED.name().equals(warning) || ErrorType.CAL_BACK_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(2, 2);

                } else if (ErrorType.CAL_DOWN_SIDE_DONE.name().equals(warning) || ErrorType.CAL_UP_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(0, 3);

                } else if (ErrorType.CAL_LEFT_SIDE_DONE.name().equals(warning) || ErrorType.CAL_RIGHT_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(3, 3);

                } else if (ErrorType.CAL_FRONT_SIDE_DONE.name().equals(warning) || ErrorType.CAL_BACK_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(2, 3);

                } else if (ErrorType.CAL_DONE.name().equals(warning)) {//校准完成

                    // Done and failed reset and close the dialog; a timeout only resets it,
                    // leaving the dialog open for another try.
                    if (compassCalDFragment != null) {
                        compassCalDFragment.initCal();
                        compassCalDFragment.dismiss();
                    }

                    ToastUtil.shortToast(appContext, getString(R.string.ap01_settings_compass_cal_success));
                    mVoiceUtil.speak(getString(R.string.ap01_settings_compass_cal_success));

                } else if (ErrorType.CAL_FAILED.name().equals(warning)) {//校准失败

                    if (compassCalDFragment != null) {
                        compassCalDFragment.initCal();
                        compassCalDFragment.dismiss();
                    }

                    ToastUtil.shortToast(appContext, getString(R.string.ap01_settings_compass_cal_failed));
                    mVoiceUtil.speak(getString(R.string.ap01_settings_compass_cal_failed));

                } else if (ErrorType.CAL_TIMEOUT.name().equals(warning)) {

                    if (compassCalDFragment != null) {
                        compassCalDFragment.initCal();
                    }

                    ToastUtil.shortToast(appContext, getString(R.string.ap01_settings_compass_cal_timeout));
                    mVoiceUtil.speak(getString(R.string.ap01_settings_compass_cal_timeout));

                }
            }
        }


    }


    /**
     * 六面校准
     */

    private void sixCompassCalD() {
        State state = mDroneUtil.updateState();

        if (state != null) {
            // Six faces each get their own index: down 0, up 1, back 2, left 3, front 4, right 5.
            if (!ErrorType.NO_ERROR.name().equals(state.getAutopilotErrorId())) {

                String warning = state.getAutopilotErrorId();

                if (ErrorType.WAYPOINT_TOO_FAR.name().equals(warning)) {//航点超出限制 清空

                    ToastUtil.shortToast(appContext, getString(R.string.waypoint_is_too_far));
                    isValidMission = false;

                    MavlinkClearWP.clearAllWaypoint(appContext, drone, logFileName);

                    mapUIFragment.closeWaypointMissionAndMenu(false);


                } else if (ErrorType.GPS_TIMEOUT.name().equals(warning)) {//GPS超时

                    ToastUtil.shortToast(appContext, getString(R.string.gps_is_out_of_time));

                } else if (ErrorType.GPS_SIGNAL_FOUND.name().equals(warning)) {//GPS找到

                    ToastUtil.shortToast(appContext, getString(R.string.find_gps_signal));

                } else if (ErrorType.CAL_UP_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(1, 2);

                } else if (ErrorType.CAL_DOWN_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(0, 2);

                } else if (ErrorType.CAL_LEFT_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(3, 2);

                } else if (ErrorType.CAL_FRONT_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(4, 2);

                } else if (ErrorType.CAL_RIGHT_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(5, 2);

                } else if (ErrorType.CAL_BACK_ORIENTATION_DETECTED.name().equals(warning)) {

                    udateCompassCal(2, 2);

                } else if (ErrorType.CAL_UP_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(1, 3);

                } else if (ErrorType.CAL_DOWN_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(0, 3);

                } else if (ErrorType.CAL_LEFT_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(3, 3);

                } else if (ErrorType.CAL_FRONT_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(4, 3);

                } else if (ErrorType.CAL_RIGHT_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(5, 3);

                } else if (ErrorType.CAL_BACK_SIDE_DONE.name().equals(warning)) {

                    udateCompassCal(2, 3);

                } else if (ErrorType.CAL_DONE.name().equals(warning)) {//校准完成

                    if (compassCalDFragment != null) {
                        compassCalDFragment.initCal();
                        compassCalDFragment.dismiss();
                    }

                    ToastUtil.shortToast(appContext, getString(R.string.ap01_settings_compass_cal_success));
                    mVoiceUtil.speak(getString(R.string.ap01_settings_compass_cal_success));

                } else if (ErrorType.CAL_FAILED.name().equals(warning)) {//校准失败

                    if (compassCalDFragment != null) {
                        compassCalDFragment.initCal();
                        compassCalDFragment.dismiss();
                    }

                    ToastUtil.shortToast(appContext, getString(R.string.ap01_settings_compass_cal_failed));
                    mVoiceUtil.speak(getString(R.string.ap01_settings_compass_cal_failed));
                } else if (ErrorType.CAL_TIMEOUT.name().equals(warning)) {

                    if (compassCalDFragment != null) {
                        compassCalDFragment.initCal();
                    }

                    ToastUtil.shortToast(appContext, getString(R.string.ap01_settings_compass_cal_timeout));
                    mVoiceUtil.speak(getString(R.string.ap01_settings_compass_cal_timeout));

                }
            }
        }


    }

    /**
     * 每200ms重复发送一次控制指令
     */
    public class ControlAircraft implements Runnable {
        @Override
        public void run() {
            // Sends one control command, then reposts itself on mHandler every 200 ms. Only a
            // removeCallbacks call with this instance, as the disconnect branch makes, stops the
            // loop.
            MavlinkAControl.controlAircraft(
                    getApplicationContext(),
                    drone,
                    (short) 0,
                    (short) 0,
                    (short) 500,
                    (short) 0,
                    "test",
                    null);
            mHandler.postDelayed(controlAircraft, 200);
        }
    }
}
