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

/**
 * Main flight screen that holds the map and video layouts, the drone handle, mission state and the
 * status views. Many fields are public so other classes can read and change them directly, which
 * means they carry no encapsulation guarantees.
 */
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
    public MapFragment mapUIFragment;
    public VideoFragment videoFragment = null;
    public RelativeLayout bigLayout;
    public RelativeLayout smallLayout;

    //是否在waypoint  地图右侧状态的设置
    public boolean isVideoRightMenuShow = false;
    public boolean isMapRightMenuShow = false;

    /**
     * 返回设备
     */
    public Drone drone;

    private GoogleApiClient client;
    /**
     * 顶部显示状态的LinearLayout
     */
    public LinearLayout title_rl;
    private View title_up_view;
    private View title_mid_view;
    private View title_down_view;

    /**
     * 计时 步骤：
     * 初始化mHandler
     * 初始化mRunnable
     * 发出Runnable
     */
    public Handler mHandler;
    private long flyTime;
    private Runnable flyTimeRunnable;
    private String currentTimeS;
    private SimpleDateFormat dateFormat;
    /**
     * Per the timing steps above, mHandler must be created before this runnable is posted.
     * Otherwise the post fails on a null handler.
     */
    private Runnable mRunnable;
    private long currentTimeL;
    private long deltTime;
    private boolean isStartTime;
    private boolean isDlPower;

    public TimeUtil mTimeUtil;
    public short changeModeBaseValue;    // 默认值都是 0 flymode
    private int requestNum;
    private LengthUnitProvider lengthUnitProvider;
    private SpeedUnitProvider speedUnitProvider;
    private Typeface face;

    private float infoTextSize;    // 飞行数据信息位置的 字体

    private RelativeLayout.LayoutParams bParams;
    private RelativeLayout.LayoutParams sParams;
    private int screenWidth;
    private int screenHeight;
    /**
     * This is 0 until set, so code sizing the small window from it must run after these are
     * assigned.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;

    /**
     * This is a separate handler from mHandler. Removing callbacks from one does not cancel
     * runnables posted to the other, so each timer must be stopped on the handler it was posted
     * to.
     */
    private Handler mTimeHandler;
    public boolean isShowSmallMap = true;
    private VideoSettingFunction videoSettingFunction;

    public TextView timeTv;
    private RelativeLayout timeLayout;

    /**
     * recoder flyModel Type
     */
    public int flyType;

    private long time;
    /**
     * This is a blank final field, so every constructor must assign it exactly once. Otherwise the
     * class does not compile.
     */
    private final int START_REC;
    public static final int AUTO_TAKEOFF = 313;
    public static final int BATTERY_WARNING = 320;


    /**
     * 指南针校准的dialog
     */
    public CompassCalDFragment compassCalDFragment;


    /**
     * 指南针弹出框出现的次数
     */
    private int compassCalDCount;


    public ScreenUtil screenUtil;
    private RelativeLayout.LayoutParams cameraBtnParams;
    private RelativeLayout cameraType;

    private String errorId;
    private VideoTopViewHolder topViewHolder;

    private Button cameraBtn;
    private boolean cameraFlag = true;
    private float scale;
    public double currentAltitude;
    public String logFileName;
    public CacheUtil cacheUtil;
    /**
     * 显示左侧多旋翼任务执行的布局
     */
    public LinearLayout ctlMissionLayout;
    /**
     * 开始，继续
     */
    private ImageView ctlMissionStart;
    private ImageView ctlMissionAgain;
    /**
     * 暂停
     */
    private RelativeLayout ctlMissionPause;
    /**
     * 旋转
     */
    private ImageView ctlMissionRotate;
    /**
     * 任务状态
     */
    private TextView ctlMissionStatus;

    public ControlAircraft controlAircraft;

    public MissionApi missionApi;

    /**
     * 航点列表
     */
    public List<WaypointParams> waypointParamses;

    /**
     * 上一个有效模式
     */
    public String beforeValidMode;

    /**
     * 绕圈参数
     */
    public CircleParams circleParams;

    public boolean isValidMission;

    /**
     * 飞机固定参数
     */
    public AircraftParams aircraftParams;

    /**
     * 检查项目的HashMap
     */
    public HashMap<String, Object> checkMap;
    /**
     * This tracks whether the check items in checkMap have been examined. It starts as false.
     */
    private boolean isCheck;
    public FlyCheckPopView flyCheckPopView;

    private boolean isAsyncCamera;

    /**
     * Each tag string is equal to its own name, so these tags and the cancel tags below are all
     * distinct.
     */
    private static final String DIALOG_STOP_WAYPOINT = "DIALOG_STOP_WAYPOINT";
    private static final String DIALOG_STOP_FOLLOWME = "DIALOG_STOP_FOLLOWME";
    private static final String DIALOG_STOP_AUTOCIRCLE = "DIALOG_STOP_AUTOCIRCLE";

    /**
     * 用户语音提示的第一时间
     */
    private boolean isVoiceRCMFirst;
    public VoiceUtil mVoiceUtil;

    private static final String DIALOG_CANCEL_WAYPOINT = "DIALOG_CANCEL_WAYPOINT";
    private static final String DIALOG_CANCEL_AUTOCIRCLE = "DIALOG_CANCEL_AUTOCIRCLE";

    public boolean isSafeMode;
    public boolean isSafeContentShow;
    private LinearLayout layout_safe;
    private LinearLayout layout_safe_title;
    private ImageView image_safe;
    private TextView text_safe_title;
    private TextView text_safe_content;
    private BroadcastReceiver droneReceiver;



    /**
     * 飞行时间
     */
    private TextView rec_time_tv;

    private Preferences mPref;

    public Context appContext;

    /**
     * One second in milliseconds, the unit that Handler delays take. For example, postDelayed(r,
     * oneSecond) runs r after 1000 ms.
     */
    private static final long oneSecond = 1000;

    /**
     * Built once in the static block and shared by every instance of this activity. A receiver
     * registered with it only gets the actions listed there, so any new drone event must be added
     * to that list or it will never arrive.
     */
    private static final IntentFilter droneIntentFilter;

    public DroneUtil mDroneUtil;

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
    private boolean helmMode;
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
     * These sizes start at 0 and mean "not measured yet". Any layout maths that divides by them
     * must wait until real widths have been stored.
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
    private Button fly_thumb_btn;
    private Button home_thumb_btn;
    private RelativeLayout.LayoutParams fly_thumb_p;
    private RelativeLayout.LayoutParams home_thumb_p;
    /**
     * These are thumb-slider positions in pixels. They stay 0 until the slider views are measured,
     * so drag limits computed earlier would pin the thumbs at the left edge.
     */
    private int maxLeft = 0;
    private int halfLeft = 0;
    private int deltX = 0;
    private int homeOldTouchX = 0;
    private int flyOldTouchX = 0;
    private int flyDistance = 0;
    private float translationY;

    private float down_y = 0.0F;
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
     * This pairs with batteryWarningRunnable. When the flag flips on each run, the warning text
     * alternates colour, so stopping the runnable can leave the text in either colour.
     */
    private boolean isTextColorRed = false;
    private Runnable batteryWarningRunnable;

    public boolean isCloseMenu = false;


    /**
     * App setting  metric or imperial with units
     */
    public boolean isMetric = false;

    /**
     * GroundStation 中电压显示过tips dialog
     */
    private boolean isLowBatteryState;

    public AlertDialog tipDialog;
    public AlertDialog endMissionDialog;
    int tipRtlTime;

    private TextView distanceTv;
    private TextView heightTv;
    private TextView heightSpeedTv;
    private RelativeLayout speedLayout;
    private TextView speedTv;
    private TextView speedUnitTv;
    private RelativeLayout slide_home_rl;
    private RelativeLayout datalink_rl;

    static {
        // The filter matches on action strings exactly. Each entry must be identical to the string
        // the sender broadcasts, because a single differing character means that event is silently
        // dropped.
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

    /**
     * 每200ms重复发送一次控制指令
     */
    public class ControlAircraft implements Runnable {
        @Override
        public void run() {
            // Each run sends one control command and then schedules the next run, so commands
            // repeat every 200 ms on mHandler's thread until the callbacks are removed. The loop
            // needs mHandler to be non-null and drone to be set before it is first posted.
            MavlinkAControl.controlAircraft(
                    getApplicationContext(),
                    drone,
                    (short) 0,
                    (short) 0,
                    (short) 500,
                    (short) 0,
                    "test",
                    null);
            // This posts the runnable stored in the controlAircraft field, not this instance. To
            // stop the loop, call mHandler.removeCallbacks with that same field value. If the
            // field is reassigned while the loop is running, the pending post runs the new object,
            // and removing the old one has no effect.
            mHandler.postDelayed(controlAircraft, 200);
        }
    }
}
