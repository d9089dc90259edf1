/*
 * Runs the flight-control screen of a ground station: one of a map view and a live video view
 * fills the screen while the other sits in a quarter-size corner, with telemetry, mode, battery,
 * satellite and obstacle readouts around them. SDK and radio callbacks arrive off the main thread,
 * write their values into the attri array or into fields, and post a message code to mhandler;
 * dealWithMessage then updates the views and speaks mode changes. Menu choices start waypoint,
 * circle, follow-me or selfie tasks, and operationId holds which task step is current, so
 * startPauseClick, the mission callbacks and changeModeStopMission all branch on it. A flight
 * record is opened while the aircraft is armed and closed when it disarms. finish() detaches every
 * listener and sets mPowerSDK to null, after which queued messages are dropped by FlyCtrHandler.
 */
package com.selvovan.gcs.ui.aty.fly;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.google.android.gms.maps.MapView;
import com.galvavio.bdvoice.VoiceUtil;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.callback.AlarmTimeInterface;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.config.GlobalConfig;
import com.selvovan.gcs.model.AlarmToShow;
import com.selvovan.gcs.model.FilterModel;
import com.selvovan.gcs.model.WaypointModel;
import com.selvovan.gcs.model.event.ConnectStatusEvent;
import com.selvovan.gcs.model.event.FlySettingEvent;
import com.selvovan.gcs.model.event.TouchStatusEvent;
import com.selvovan.gcs.permission.MPermission;
import com.selvovan.gcs.permission.annotation.OnMPermissionDenied;
import com.selvovan.gcs.permission.annotation.OnMPermissionGranted;
import com.selvovan.gcs.poly.MissionID;
import com.selvovan.gcs.ui.controller.FlyViewController;
import com.selvovan.gcs.ui.controller.GaodeMapController;
import com.selvovan.gcs.ui.controller.GoogleController;
import com.selvovan.gcs.ui.controller.VideoViewController;
import com.selvovan.gcs.ui.controller.water.ParamGetSetManager;
import com.selvovan.gcs.ui.fgt.fly.CompassCalDFragment;
import com.selvovan.gcs.ui.interfaces.BigSmallListener;
import com.selvovan.gcs.ui.interfaces.OnChangeViewListener;
import com.selvovan.gcs.ui.interfaces.UIMap;
import com.selvovan.gcs.utils.AnimationUtil;
import com.selvovan.gcs.utils.DateUtils;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.RegexUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.utils.TimeUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.AlertDialog;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.gcs.view.GimbalTuneView;
import com.selvovan.gcs.view.MapFunctionButtons;
import com.selvovan.gcs.view.MapMenuView;
import com.selvovan.gcs.view.SlideButton;
import com.selvovan.gcs.view.ToggleImageButton;
import com.selvovan.gcs.view.TopMenuView;
import com.selvovan.gcs.view.VideoMenuView;
import com.selvovan.gcs.view.WarningPopUp;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.base.RemotePositionBase;
import com.selvovan.powersdk.callback.MissionCallback;
import com.selvovan.powersdk.callback.PositionCallback;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.interfaces.SettleChageListener;
import com.selvovan.powersdk.manage.GpsRawIntManager;
import com.selvovan.powersdk.manage.RemotePositionManager;
import com.selvovan.powersdk.param.Attitude;
import com.selvovan.powersdk.param.CircleParam;
import com.selvovan.powersdk.param.DistanceSensorNotifyParam;
import com.selvovan.powersdk.param.FlightRecordStartParam;
import com.selvovan.powersdk.param.FlightRecordStopParam;
import com.selvovan.powersdk.param.VfrHudParam;
import com.selvovan.powersdk.param.WaypointParam;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.selvovan.vfsdk.VFCallback;
import com.selvovan.vfsdk.VFConfigController;
import com.bravatix.vflibrary.config.VFConfig;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyControllerActivity extends BaseActivity implements OnChangeViewListener, BigSmallListener {

    /**
     * Result code that onActivityResult answers by showing the gimbal tune view; it is public and
     * static, so code outside this class can read it.
     */
    public static final int FLYCLOUDSETTING = 102;

    private String swStrVersion = "";
    /**
     * Together with lastStatus, lets alarmListener pass a status on only when it differs from the
     * one before; -1 in lastStatus means none has been seen yet.
     */
    private long currentStatus;
    private long lastStatus = -1;
    private String aircraftId;
    private int userId;
    private String psn;
    /**
     * flightDate through endTime describe one flight record: initVariable blanks them,
     * flightRecord and the attitude listener fill them in, and saveFlightRecord copies them into a
     * FlightRecordStopParam.
     */
    private String flightDate;
    public long longVideo;
    private long flightTime;
    private float maxSpeed;
    private float flightDistance;
    private float maxAltitude;
    private long startTime;
    private long endTime;

    @BindView(R.id.top_menu_view)
    TopMenuView mTopMenuView;
    @BindView(R.id.tv_safearea)
    public TextView tvSafeArea;
    @BindView(R.id.mapmenuview)
    public MapMenuView mapMenuView;
    @BindView(R.id.video_meue)
    VideoMenuView mVideoMenuView;
    @BindView(R.id.small_vis_btn)
    ImageView smallViewBtn;
    @BindView(R.id.focalize_layout)
    LinearLayout focalize;
    @BindView(R.id.slbview)
    SlideButton slideFlyView;
    @BindView(R.id.small_view_con_btn)
    ImageView bigViewBtn;
    @BindView(R.id.map_funcionButtons)
    MapFunctionButtons mapFunctionBtn;
    @BindView(R.id.controll_root)
    RelativeLayout rootView;
    @BindView(R.id.mission_start)
    ImageView mission_start;
    @BindView(R.id.mission_again)
    ImageView mission_again;
    @BindView(R.id.mission_pause)
    RelativeLayout mission_pause;
    @BindView(R.id.mission_pause_rotate)
    ImageView mission_pause_rotate;
    @BindView(R.id.test_status)
    TextView mission_status;
    @BindView(R.id.start_pause)
    LinearLayout start_pause;
    @BindView(R.id.waypoint_list_root)
    RelativeLayout waypointRoot;
    @BindView(R.id.waypoint_list)
    public RecyclerView rvWaypoint;
    @BindView(R.id.layout_safe_mode)
    RelativeLayout layout_safe_mode;
    @BindView(R.id.layout_safe_title)
    LinearLayout layout_safe_title;
    @BindView(R.id.text_safe_content)
    ScrollView text_safe_content;
    @BindView(R.id.map_mask1)
    ViewStub map_mask1;
    @BindView(R.id.map_mask2)
    ViewStub map_mask2;
    @BindView(R.id.map_mask3)
    ViewStub map_mask3;
    @BindView(R.id.video_mask)
    ViewStub video_mask;
    @BindView(R.id.gimbal_tune_view)
    GimbalTuneView mGimbalView;
    @BindView(R.id.map_bottom)
    LinearLayout mBottomLine;
    @BindView(R.id.switch_fpv)
    ToggleImageButton switchFpv;
    @BindView(R.id.heightSpeedTv)
    TextView tv_climb;
    @BindView(R.id.heightTv)
    TextView tv_height;
    @BindView(R.id.distanceTv)
    TextView tv_distance;
    @BindView(R.id.speedTv)
    TextView tv_flySpeed;
    @BindView(R.id.km)
    TextView tv_danwei;
    /**
     * Carries message codes from SDK and radio callback threads to dealWithMessage; created in
     * initViews before any listener is registered, so callbacks can post to it at once.
     */
    public Handler mhandler;
    @BindView(R.id.timeTv)
    Chronometer tv_Time;
    @BindView(R.id.focalize_minus)
    ImageView focalizeMinus;
    @BindView(R.id.focalize_add)
    ImageView focalizeAdd;
    @BindView(R.id.lineLayout)
    LinearLayout lineLayout;
    @BindView(R.id.planeLayout)
    RelativeLayout planeLayout;
    @BindView(R.id.plane)
    ImageView planeImg;

    /**
     * Screen width and the size of the small corner view, all in pixels, computed in
     * getContentView before initViews reads them.
     */
    private int screenWidth;
    private int smallHeight;
    private int smallWidth;
    private int viewWidth = 0;
    private int plLayWidth = 0;
    /**
     * Bar widths in pixels for the battery strip, set by initPlanePower and shrunk by
     * changePlaneLocation; flyDistance is the full length the plane icon can travel.
     */
    private int greenLineWidth = 0, yellowLineWidth = 0, redLineWidth = 0, flyDistance = 0;
    @BindView(R.id.greenLine)
    ImageView greenImg;
    @BindView(R.id.yellowLine)
    ImageView yellowImg;
    @BindView(R.id.redLine)
    ImageView redImg;
    @BindView(R.id.grayLine)
    ImageView grayImg;

    /**
     * Icon picked by the ground-radio status callback and applied to the top menu when GROUNDXIN
     * is handled, so the icon is always set on the main thread.
     */
    private int datalinkId = R.mipmap.datalink_signal;
    private ScreenUtils screenUtils;
    private WarningPopUp popUp;
    private RelativeLayout.LayoutParams plpa;
    private LinearLayout.LayoutParams grlpa, ylpa, rlpa, graylpa;

    private float scale;

    private UIMap mMapController;
    private VideoViewController videoViewController;
    private VoiceUtil mVoice;

    /**
     * True while the video is the big view; onChange keeps it in step with Constant.isVideoBig,
     * and the map menu and small-view buttons act on the other view.
     */
    public boolean videoIsBig = true;
    /**
     * Task step. Waypoints: 1 placing points, 2 sending, 3 sent and ready, 5 flying, 6 finished.
     * Follow-me is 0x17 (23). Circling: 0xca ready, 0xcb running, 0xcc paused. 0 means no task.
     */
    public int operationId = 0;
    public String beforeCircleMode = "";

    /**
     * Set by sendWaypoints and read once by onMissionSendSuccess, so only a send started from this
     * screen advances operationId from 2 to 3.
     */
    public boolean isValidMission = false;
    public boolean isAgain = false;

    /**
     * True from the moment a task is picked until it is stopped; the top menu button, onChange and
     * exitHint route through stopMission while it is set.
     */
    public boolean isMissionChoosed = false;
    public boolean isWaypointStart = false;

    public boolean isCircleStart = false;
    private boolean isFollowMeStart = false;

    private TimeUtil timeUtil;

    /**
     * Toggled by the map lock button; the map controller is told lock() when true and unlock()
     * when false.
     */
    public boolean lock = true;
    public boolean isPersonPosition = true;
    private boolean isBanSafeArea = true;
    private boolean isSafeArea = false;
    private boolean isBackClick;
    private boolean isNewMode;
    public boolean isSafeMode;
    private FlyViewController flyViewController;
    private FlyControllerActivity activity;
    private Bundle savedInstanceState;

    private GpsRawIntManager gpsRawIntManager;
    private int satelliteNum;
    public List<WaypointModel> waypointParamses;
    List<WaypointModel> newWayPoint;
    private float distance;
    public CircleParam mCircleParam;

    private PowerSDK mPowerSDK;

    /**
     * Static, so it is shared by every instance of this screen; initVFController replaces it on
     * each create and finish() sets it to null.
     */
    private static VFConfigController configController;
    private VFConfig vfConfig;
    private SPHelperUtils mSPHelper;
    private boolean returnStatus = false;
    /**
     * Message codes for mhandler. Mode codes share this space because setCurrentMode posts the
     * mode number itself, e.g. onModeChangedAutoRtl posts 0x35; every value here must differ from
     * all others for dealWithMessage to tell them apart.
     */
    private final int GROUNDXIN = 17, PVSTATUS = 18, SETTNUM = 5, PLANEBAT = 6, GROUNDBAT = 7, MANTAL = 0x01, ALTCL = 0x02,
            POSTCL = 0x03, AUTOMISSION = 0x04, AUTOTAKEOFF = 0x33, AUTOLAND = 0x34, AUTORTL = 0x35, SUPERSIMPLE = 0x36,
            FOLLOWME = 0x37, AUTOLO = 0x38, TIMEOUT = 0x39, AUTOCIRCLE = 0x3a, DOSENOR = 0x3c, DOANDCHANGE = 0x3d;
    /**
     * Mailbox written by callback threads and read in dealWithMessage: index 0 satellite count, 3
     * ground battery percent, 4 height, 5 distance, 6 climb rate, 7 speed, 9 obstacle distance in
     * metres. onDestroy sets it to null, so late writers check for null first.
     */
    public String attri[] = {"0", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A"};


    /**
     * Reused for two things: the slide button's onStart stores the connection state here for
     * onFinished to check, and the mode cases set it true only for return-home.
     */
    boolean tag = false;
    private boolean isWayPointStatus = true;
    public boolean showBiZhang = true;
    /**
     * True for metres, false for feet; loaded from preferences in initViews and changed by
     * FlySettingEvent who 4.
     */
    private boolean isGongZhi = true;
    /**
     * FLYSETRESULTCODE is the result that opens compass calibration in onActivityResult; the
     * CAMERA_ZOOM values are the commands FocalizeTouch sends while a zoom button is held.
     */
    private final int FLYSETREQUESTCODE = 100, FLYSETRESULTCODE = 101, CAMERA_ZOOM_ADD = 51, CAMERA_ZOOM_MINUS = 52, CAMERA_ZOOM_STOP = 53;
    public CompassCalDFragment compassCalDFragment;
    private final int SET_DL_POWER_SUCCESS = 0x24;
    private boolean powerTag = true;
    private int countryCode = 0;
    public int homeHight = 0;
    private FlightRecordStartParam mFlightStartRecord;
    private FlightRecordStopParam mFlightStopRecord;
    private boolean isStartFlightRecord;
    /**
     * Makes PVSTATUS show the unit label once, on the first metric update, and never again.
     */
    public boolean kmShowFlag = true;
    public int cameraCounts;

    public int aircraftType;

    /**
     * Three date-time words built by initSd and written by FormatSDTime to the matching entries of
     * paramIDs, in the same order.
     */
    private ArrayList<Float> floatlist = new ArrayList();
    private String[] paramIDs = {"PV_CAM_SET_T1", "PV_CAM_SET_T2", "PV_CAM_SET_T3"};
    private int count;
    /**
     * Obstacle distance bands for the distance sensor listener; states[0] is the farthest band and
     * states[8] covers readings below 0.1 m.
     */
    private int[] states = {1, 2, 3, 4, 5, 6, 7, 8, 9};
    private int currentState;
    /**
     * -1 until the first sensor reading, so the first one always goes out as a change.
     */
    private int lastState = -1;

    /**
     * Cleared once the date-time words have been handed to a writer thread, so FormatSDTime sends
     * them once per screen, whichever of onResume or the sensor callback calls it first.
     */
    private boolean format = true;
    private ArrayList<FilterModel> filterlist = new ArrayList<>();
    private boolean canAlarm = true;
    /**
     * True until the arm time has been asked for in the current armed period; PVSTATUS sets it
     * false after the request and back to true on disarm.
     */
    private boolean isFirstStart = true;
    int cou = 0;
    private final int BASIC_PERMISSION_REQUEST_CODE = 100;

    /**
     * Handed to ParamGetSetManager in initWholeSDKlistener; both methods put the flight
     * chronometer base that far in the past, so the timer shows time since arming rather than
     * since this screen opened.
     */
    private AlarmTimeInterface alarmTimeInterface = new AlarmTimeInterface() {
        @Override
        public void getSuccess(String paramId) {
            // The parameter's float carries an integer bit pattern, so its bits are read, not its
            // numeric value, the arm time in microseconds. Integer division by 1,000 gives the
            // milliseconds taken off elapsedRealtime(); e.g. 600,000,000 puts the chronometer base
            // 600 s back. The chronometer is a view, hence runOnUiThread.
            final int alarmTime = Float.floatToIntBits(mPowerSDK.getParameter(paramId));
            FlyControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_Time.setBase(SystemClock.elapsedRealtime() - alarmTime / 1000);
                    tv_Time.start();
                }
            });
        }

        @Override
        public void setSuccess(String paramId) {
            // Same conversion as getSuccess: the float's bits are the integer, divided by
            // 1,000 before being taken off elapsedRealtime().
            final int alarmTime = Float.floatToIntBits(mPowerSDK.getParameter(paramId));
            FlyControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_Time.setBase(SystemClock.elapsedRealtime() - alarmTime / 1000);
                    tv_Time.start();
                }
            });
        }
    };


    /**
     * Runs on mhandler's thread and is the one place the callback values reach the views. Mode
     * cases update the mode label, speak its name and reset the slide button; most of them also
     * end a running task through changeModeStopMission.
     */
    private void dealWithMessage(Message msg) {
        switch (msg.what) {
            case GROUNDXIN:
                if (mTopMenuView != null)
                    mTopMenuView.setImaSignal(datalinkId);
                break;

            // The voice note plays only for 7 to 13 satellites; e.g. 9 is spoken, 6 and 14 are
            // not, and the count is shown in every case.
            case SETTNUM:
                satelliteNum = Integer.parseInt(attri[0]);
                if ((7 <= satelliteNum) && (satelliteNum <= 13)) {
                    mVoice.speak(getString(R.string.satellites_normal));
                }
                if (mTopMenuView != null)
                    mTopMenuView.setSatelliteNum(satelliteNum);
                break;

            // Manual mode also shows warning type 1. When Constant.reConnected is set the popup is
            // skipped once and the flag cleared, so a reconnect does not raise it.
            case MANTAL:
                mTopMenuView.setMode(getString(R.string.sf_manual), true);
                tag = false;
                slideFlyView.isBreak(false);
                mVoice.speak(getResources().getString(R.string.sf_manual));
                changeModeStopMission();
                popUp.setWarningRecouse(1, -1);
                if (Constant.reConnected == false) {
                    if (!popUp.isShowing())
                        popUp.showAtLocation(rootView, Gravity.CENTER, 0, -45);
                } else {
                    Constant.reConnected = false;
                }
                break;

            case ALTCL:
                mTopMenuView.setMode(getString(R.string.sf_hold_hight), true);
                mVoice.speak(getResources().getString(R.string.sf_hold_hight));
                tag = false;
                slideFlyView.isBreak(false);
                changeModeStopMission();
                break;

            case POSTCL:
                mTopMenuView.setMode(getString(R.string.sf_hold_position), true);
                mVoice.speak(getResources().getString(R.string.sf_hold_position));
                tag = false;
                slideFlyView.isBreak(false);
                changeModeStopMission();
                // Same reconnect rule as manual mode. Up to 13 satellites shows warning type 4
                // with the count, e.g. 8 gives type 4 with 8; 14 or more shows type 3 without a
                // count.
                if (Constant.reConnected == false) {
                    int num;
                    if (attri[0].equals("0")) {
                        num = 0;
                    } else {
                        num = Integer.parseInt(attri[0]);
                    }
                    if (num <= 13) {
                        popUp.setWarningRecouse(4, num);
                        if (!popUp.isShowing)
                            popUp.showAtLocation(rootView, Gravity.CENTER, 0, -45);
                    } else {
                        popUp.setWarningRecouse(3, -1);
                        if (!popUp.isShowing)
                            popUp.showAtLocation(rootView, Gravity.CENTER, 0, -45);
                    }
                } else {
                    Constant.reConnected = false;
                }
                break;

            // AUTOMISSION, AUTOCIRCLE, FOLLOWME and AUTOLO leave out changeModeStopMission, as
            // these are the modes a running waypoint, circle or follow-me task keeps the aircraft
            // in.
            case AUTOMISSION:
                mTopMenuView.setMode(getString(R.string.waypoint_plan), true);
                mVoice.speak(getResources().getString(R.string.waypoint_plan));
                tag = false;
                slideFlyView.isBreak(false);
                break;

            case AUTOTAKEOFF:
                mTopMenuView.setMode(getString(R.string.sf_take_off), true);
                mVoice.speak(getResources().getString(R.string.sf_take_off));
                tag = false;
                slideFlyView.isBreak(false);
                changeModeStopMission();
                break;

            case AUTOLAND:
                mTopMenuView.setMode(getString(R.string.sf_land), true);
                mVoice.speak(getResources().getString(R.string.sf_land));
                tag = false;
                slideFlyView.isBreak(false);
                changeModeStopMission();
                break;

            // The only mode case that passes true to isBreak and sets tag; the slide button's
            // onFinished also reads LASETMODE 0x35 to turn the next slide into a return to the
            // previous mode.
            case AUTORTL:
                mTopMenuView.setMode(getString(R.string.sf_return), true);
                mVoice.speak(getResources().getString(R.string.sf_return));
                L.e("====", "=====>返航");
                tag = true;
                slideFlyView.isBreak(true);
                changeModeStopMission();
                break;

            case SUPERSIMPLE:
                mTopMenuView.setMode(getString(R.string.sf_simple), true);
                mVoice.speak(getResources().getString(R.string.sf_simple));
                tag = false;
                slideFlyView.isBreak(false);
                changeModeStopMission();
                break;

            case AUTOCIRCLE:
                mTopMenuView.setMode(getString(R.string.sf_circle_mode), true);
                mVoice.speak(getResources().getString(R.string.sf_circle_mode));
                tag = false;
                slideFlyView.isBreak(false);
                break;

            case FOLLOWME:
                mTopMenuView.setMode(getString(R.string.follow_me_mode), true);
                mVoice.speak(getResources().getString(R.string.follow_me_mode));
                tag = false;
                slideFlyView.isBreak(false);
                break;

            case AUTOLO:
                mTopMenuView.setMode(getString(R.string.sf_hovered), true);
                mVoice.speak(getResources().getString(R.string.sf_hovered));
                tag = false;
                slideFlyView.isBreak(false);
                break;


            // Passes false to setMode, unlike the other modes, and leaves tag and the slide button
            // as they are.
            case TIMEOUT:
                mTopMenuView.setMode(getString(R.string.device_not_connect), false);
                mVoice.speak(getResources().getString(R.string.device_not_connect));
                break;

            // attri[3] holds the double's text, so the progress takes the whole part, e.g. "87.5"
            // shows 87.
            case GROUNDBAT:
                if (mTopMenuView != null) {
                    mTopMenuView.setStationBattery(attri[3] + "%");
                    mTopMenuView.getStationBattery().setProgress((int) Float.parseFloat(attri[3]));
                }
                break;

            // Shows height, distance, climb and speed as attri holds them, already converted to
            // feet when isGongZhi is false, then steps the arm timer and moves the battery plane.
            case PVSTATUS:
                if (tv_distance != null) {
                    if (isGongZhi) {
                        tv_height.setText("H:" + attri[4] + "m");
                        tv_distance.setText("D:" + attri[5] + "m");
                        tv_climb.setText("V:" + attri[6] + "m/s");
                        tv_flySpeed.setText("" + attri[7]);
                        if (kmShowFlag) {
                            tv_danwei.setVisibility(View.VISIBLE);
                            kmShowFlag = false;
                        }
                    } else {
                        tv_height.setText("H:" + attri[4] + "ft");
                        tv_distance.setText("D:" + attri[5] + "ft");
                        tv_climb.setText("V:" + attri[6] + "ft/s");
                        tv_flySpeed.setText("" + attri[7]);
                        tv_danwei.setText("ft/s");
                    }

                    // Arm time is requested once per armed period; disarming stops the chronometer
                    // and allows the next arming to ask again.
                    if (mPowerSDK != null) {
                        if (isFirstStart && (mPowerSDK.isArmed() == 1)) {
                            mPowerSDK.requestParameter("PV_V_ARM_TIME");
                            isFirstStart = false;
                        } else if (mPowerSDK.isArmed() == 0) {
                            tv_Time.stop();
                            isFirstStart = true;
                        }
                    }
                }
                updateAttitude();

                if (mTopMenuView != null) {
                    // The plane travels by the share of battery used, e.g. 75% left gives 0.25 of
                    // flyDistance.
                    changePlaneLocation(1.0f - mTopMenuView.getBattaruy() / 100.0f);
                }
                break;
            // DOSENOR sends the distance with false and DOANDCHANGE with true; the distance
            // listener picks DOANDCHANGE for the first reading and for each band change.
            case DOSENOR:
                if (attri[9] != null) {
                    float distanceFint = Float.parseFloat(attri[9]);
                    videoViewController.doSensor(distanceFint, false);
                }
                break;

            case DOANDCHANGE:
                if (attri[9] != null) {
                    float distanceFint = Float.parseFloat(attri[9]);
                    videoViewController.doSensor(distanceFint, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ends the chosen task when the aircraft leaves the mode that task runs in; it reads the label
     * just set by dealWithMessage, so it must run after setMode.
     */
    private void changeModeStopMission() {
        if (isMissionChoosed) {
            String mode = mTopMenuView.getMode();

            // Circle steps 0xca to 0xcc end unless the new label is the circle mode; the toast
            // names the new mode.
            if (!mode.equals(getString(R.string.sf_circle_mode)) && (operationId == 0xca || operationId == 0xcb || operationId == 0xcc)) {
                ToastUtil.shortToast(mContext, String.format(getString(R.string.aircraft_switch_to_mode), mode) + getString(R.string.current_autocircle_task_is_over));
                stopAutoCircle();
            }

            if (!mode.equals(getString(R.string.sf_followme)) && operationId == 0x17) {
                ToastUtil.shortToast(mContext, String.format(getString(R.string.aircraft_switch_to_mode), mode) + getString(R.string.current_followme_task_is_over));
                stopFollowMe();
            }

            // Waypoint steps end on any mode other than hovering; stopWayPoints also asks for the
            // previous mode.
            if (!mode.equals(getString(R.string.sf_hovered))
                    &&
                    (operationId == 0x0b
                            || operationId == 0x01
                            || operationId == 0x02
                            || operationId == 0x03
                            || operationId == 0x05
                            || operationId == 0x06)) {
                stopWayPoints();
            }
        }
    }

    /**
     * flyType defaults to 0 when missing; 0 hides the zoom buttons and the FPV switch, and 1
     * enables the camera-time request and the zoom control toggling in onChange.
     */
    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        if (intent != null) {
            aircraftType = intent.getIntExtra("flyType", 0);
        }
    }

    /**
     * Also sizes the small view before the layout is inflated: a quarter of each screen side,
     * swapped so smallHeight is the shorter. E.g. 1080 by 1920 gives 480 and 270, swapped to
     * smallHeight 270, smallWidth 480, and SCREENWIDTH 1920, SCREENHEIGHT 1080.
     */
    @Override
    protected int getContentView() {
        ScreenUtils.setFullScreen(this);
        ScreenUtils.noActionBar(this);
        screenUtils = new ScreenUtils(this);
        screenWidth = screenUtils.getScreenWidth();
        smallHeight = screenUtils.getScreenOriginalHeight() / 4;
        smallWidth = screenUtils.getScreenOriginalWidth() / 4;
        int sm = smallHeight;
        if (smallHeight > smallWidth) {
            smallHeight = smallWidth;
            smallWidth = sm;
        }
        Constant.SCREENWIDTH = smallWidth * 4;
        Constant.SCREENHEIGHT = smallHeight * 4;

        return R.layout.gcs_fcactivity;
    }

    /**
     * Order matters: the handler exists before any callback is registered, the intent is read
     * before showFpvAndFocalize checks aircraftType, and mPowerSDK is set before initSd reads it.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        mhandler = new FlyCtrHandler(this);
        EventBus.getDefault().register(this);
        this.savedInstanceState = savedInstanceState;
        setScreenArrts();
        getIntentData(getIntent());
        showFpvAndFocalize();
        initStartOrPause();
        initTitleView();
        activity = this;


        initContentView(savedInstanceState);
        mSPHelper = SPHelperUtils.getInstance(this);
        // The map controller is made only once location permission is granted, in
        // onBasicPermissionSuccess, so mMapController can still be null during the first lifecycle
        // calls.
        requestBasicPermission();
        videoViewController = new VideoViewController(mContext, rootView, this, smallWidth, smallHeight);
        videoViewController.onCreate(savedInstanceState);
        initVisBtn(smallWidth, smallHeight);
        initMapFuctionButtons();
        setGimbalOnClick();
        initMapMenuView();
        initVFController();
        // Green gets 40% and yellow 30% of the battery bar; red gets the rest.
        initPlanePower(0.4f, 0.3f);
        timeUtil = new TimeUtil(this);
        mVoice = GCSApplication.getInstance().getmVoiceUtil();

        // Sets the unit label from the saved choice before any telemetry is drawn.
        isGongZhi = mSPHelper.getGongZhi();
        if (isGongZhi) {
            tv_danwei.setText("m/s");
        } else {
            tv_danwei.setText("ft/s");
        }
        setVideoMask();

        mPowerSDK = PowerSDK.getInstance();
        // initSd checks mPowerSDK for null and builds nothing without it, so it must follow the
        // getInstance call.
        initSd();
        videoViewController.setListener(this);
        // Creates each missing folder and then prepares the flight-record start parameter with the
        // log path.
        checkGCSFile(GlobalConfig.cameraFileName, GlobalConfig.videoFileName, GlobalConfig.videoThumbFileName, Constant.FLIGHT_LOG_PATH);
        focalizeMinus.setFocusableInTouchMode(true);
        focalizeAdd.setFocusableInTouchMode(true);
        popUp
                = new WarningPopUp(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        videoViewController.onRestart();
    }

    /**
     * Makes every listed path that does not exist yet, parent folders included; existing ones are
     * left alone.
     */
    public void checkGCSFile(String... args) {
        for (String file : args) {
            File mFile = new File(file);
            if (!mFile.exists()) {
                mFile.mkdirs();
            }
        }
        createFlightRecordStartParam();
    }

    /**
     * Clears the record fields and builds the start parameter once per screen; flightRecord reuses
     * the same object for each arming.
     */
    private void createFlightRecordStartParam() {
        initVariable();
        mFlightStartRecord = new FlightRecordStartParam();
        mFlightStartRecord.type = 0;
        mFlightStartRecord.fileNameWithPath = Constant.FLIGHT_LOG_PATH;
    }

    /**
     * Registers the SDK listeners and reads the mode and ground-station values each time the
     * screen starts; the map controller may still be null if permission is pending.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mMapController != null) mMapController.onStart();
        videoViewController.onStart();
        updateStation();
        initMode();
        initWholeSDKlistener();
    }

    private RemotePositionManager remotePositionManager;

    private void initRemotePosition() {
        remotePositionManager = RemotePositionManager.getInstance();
        remotePositionManager.onRemotePositionCallBack(new RemotePositionBase.RemotePositionListener() {
            @Override
            public void onRemotePosition() {
                if (mPowerSDK.isArmed() == 0) {
                    if ((satelliteNum >= 12) && (countryCode != 0) && (powerTag)) {
                        vfConfig.SetDlPower(24);
                        powerTag = false;
                    }
                }
            }
        });
    }

    /**
     * Zoom buttons and the FPV switch are shown for any aircraftType other than 0.
     */
    @SuppressLint("WrongConstant")
    private void showFpvAndFocalize() {
        if (aircraftType == 0) {
            focalize.setVisibility(View.GONE);
            switchFpv.setVisibility(View.GONE);
        } else {
            focalize.setVisibility(View.VISIBLE);
            switchFpv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the small-view button at the top right of the corner view: left margin smallWidth less
     * 28 dp, top margin three smallHeights, e.g. smallHeight 270 gives 810 px.
     */
    @SuppressLint("WrongConstant")
    private void initVisBtn(int smallWidth, int smallHeight) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) smallViewBtn.getLayoutParams();
        layoutParams.setMargins(smallWidth - dp2px(28), smallHeight * 3, 0, 0);
        smallViewBtn.setLayoutParams(layoutParams);
        smallViewBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Shows again whichever view is small, the map while the video is big and the video otherwise,
     * and swaps which button is visible.
     */
    @OnClick(R.id.small_view_con_btn)
    @SuppressLint("WrongConstant")
    public void tobig(View view) {
        if (videoIsBig) {
            mMapController.setVisable(true);
        } else {
            videoViewController.setVisable(true);
        }
        bigViewBtn.setVisibility(View.GONE);
        smallViewBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Hides whichever view is small and swaps to the button that brings it back.
     */
    @OnClick(R.id.small_vis_btn)
    @SuppressLint("WrongConstant")
    public void toSmall(View view) {
        if (videoIsBig) {
            mMapController.setVisable(false);
        } else {
            videoViewController.setVisable(false);
        }
        smallViewBtn.setVisibility(View.GONE);
        bigViewBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the controller for the map type chosen by getMapTye and saves that choice with the
     * first-load flag, so later visits repeat it.
     */
    private void initMap() {
        boolean is_show_gaode_map = getMapTye();
        mSPHelper.setGaoDeShow(is_show_gaode_map);
        if (is_show_gaode_map) {
            TextureMapView mapView = (TextureMapView) findViewById(R.id.gaode_mapview);
            mMapController = new GaodeMapController(this, rootView, smallHeight, smallWidth);
        } else {
            MapView mapView = (MapView) findViewById(R.id.google_mapview);
            mMapController = new GoogleController(this, rootView, smallHeight, smallWidth);
        }
        mSPHelper.saveFistLoadMap(true);
        mMapController.onCreate(savedInstanceState);
        mMapController.setListener(this);
    }

    /**
     * Returns true for the Gaode map. On the first load it is true if LanguageUtils.getNatLanguage
     * is true or Google can't be used. Later it repeats the saved choice when Google can be used,
     * and is true whenever it can't.
     */
    private boolean getMapTye() {
        boolean first_load_map = mSPHelper.getFirstLoadMap();
        boolean nowShowGoogle = false;
        if (!first_load_map) {
            nowShowGoogle = LanguageUtils.getNatLanguage(mContext) || !GCSApplication.getInstance().canGoogle;
        } else {
            if (GCSApplication.getInstance().canGoogle) {
                if (SPHelperUtils.getInstance(mContext).getGaoDeShow()) {
                    nowShowGoogle = true;
                } else {
                    nowShowGoogle = false;
                }
            } else {
                nowShowGoogle = true;
            }
        }
        return nowShowGoogle;
    }



    @Override
    protected void setListener() {
        super.setListener();
        // Slide-to-return control: onStart samples the connection, and onFinished checks it before
        // acting on the aircraft.
        slideFlyView.setListener(new SlideButton.SlideListener() {
            @Override
            public void onStart() {
                tag = PVSdk.instance().isDroneConnectStatus();
            }

            @Override
            public void onFinished() {
                if (!tag) {
                    ToastUtil.shortToast(mContext, R.string.break_conn_tip);
                    return;
                }
                // A disarmed aircraft can't return; the toast shows and any chosen task's controls
                // are hidden.
                if (mPowerSDK.isArmed() == 0) {
                    ToastUtil.shortToast(mContext, R.string.armed);
                    if (isMissionChoosed) {
                        closeMissionStartOrPause();
                    }
                    return;
                }
                // While already returning home the slide asks for the previous mode and clears
                // LASETMODE, so the next mode report is posted even if it repeats.
                if (LASETMODE == 0x35) {
                    slideFlyView.isBreak(false);
                    mPowerSDK.backToLastMode();
                    LASETMODE = -1;
                } else {
                    // A non-zero result from rtl() leaves the slide button unbroken and shows a
                    // toast.
                    int result = mPowerSDK.rtl();
                    if (result == 0) {
                        slideFlyView.isBreak(true);
                    } else {
                        slideFlyView.isBreak(false);
                        ToastUtil.shortToast(mContext, R.string.auto_return);
                    }
                }
            }
        });

        // One listener class serves both zoom buttons, telling them apart by view id.
        focalizeAdd.setOnTouchListener(new FocalizeTouch());
        focalizeMinus.setOnTouchListener(new FocalizeTouch());
    }


    /**
     * Starts the radio's battery and signal updates and keeps the config object whose SetDlPower
     * the ground-station callback uses.
     */
    private void initVFController() {
        configController = new VFConfigController();
        configController.onStartUpdateBatteryWithSignal();
        vfConfig = configController.getVfConfig();
    }


    /**
     * The back arrow asks before leaving; the menu button acts only while the map is big.
     */
    private void initTitleView() {
        mTopMenuView.setDelegate(new TopMenuView.TopMenuDelegate() {
            @Override
            public void onClickBack() {
                super.onClickBack();
                exitHint();
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onShowMapMenu() {
                super.onShowMapMenu();
                // During a task the menu button asks to cancel the task instead of opening the
                // menu.
                if (!videoIsBig) {
                    if (isMissionChoosed) {
                        stopMission();
                    } else {
                        if (mapMenuView.getVisibility() == View.GONE) {
                            mapMenuView.setVisibility(View.VISIBLE);
                            mTopMenuView.menuToCloseStatus();
                            mapMenuView.closeSecondMenu();
                        } else {
                            mapMenuView.setVisibility(View.GONE);
                            mTopMenuView.menuToOpenStatus();
                            mapMenuView.closeSecondMenu();
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for confirmation before stopping the current task; isBackClick set by exitHint makes a
     * confirmed stop also close the screen. Any other operationId does nothing.
     */
    private void stopMission() {
        switch (operationId) {
            case 0x17:
                DialogUtils.createHAlertDialog(mActivity, null, getString(R.string.whether_to_cancel_current_followme_flight), "", "", null, new DialogUtils.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopFollowMe();
                        if (isBackClick) {
                            isBackClick = false;
                            finish();
                        }
                    }
                }).show();
                break;
            case 0xca:
            case 0xcb:
            case 0xcc:
                DialogUtils.createHAlertDialog(mActivity, null, getString(R.string.whether_to_cancel_current_around_the_filght), "", "", null, new DialogUtils.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopAutoCircle();
                        if (isBackClick) {
                            isBackClick = false;
                            finish();
                        }
                    }
                }).show();
                break;
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 0x0b:
                new AlertDialog(activity).builder(1)
                        .setTitle(activity.getString(R.string.dialog_tip))
                        .setMsg(activity.getString(R.string.whether_to_cancel_current_flights))
                        .setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton(activity.getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stopWayPoints();
                                if (isBackClick) {
                                    isBackClick = false;
                                    finish();
                                }
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }


    /**
     * Replaces the waypoint at that index in the list shared with MissionID; the index must be
     * within the list.
     */
    public void modifyWaypoint(int position, WaypointModel model) {
        waypointParamses.set(position, model);
    }

    /**
     * Deletion goes through the map controller.
     */
    public void deleteWaypoint(int position) {
        mMapController.deleteSingleWaypoint(position);
    }

    private void initMapMenuView() {
        mapMenuView.setDelegate(new MapMenuView.MapMenuDelegate() {

            @Override
            public void setWaypoint() {
                super.setWaypoint();
                mapMenuView.closeSecondMenu();
                // Picking any other item first puts the safe-area entry back to its normal look.
                if (isSafeArea) {
                    cancelSafeArea();
                }
                mapMenuView.ChangeSafeAreaStatus(true);
                waypointClick();
            }

            @Override
            public void flyMode() {
                super.flyMode();
                if (isSafeArea) {
                    cancelSafeArea();
                }
                mapMenuView.ChangeSafeAreaStatus(true);
                mMapController.drawDeactivate();
            }

            @Override
            public void returnPoint() {
                super.returnPoint();
                if (isSafeArea) {
                    cancelSafeArea();
                }
                mapMenuView.ChangeSafeAreaStatus(true);
                mMapController.drawDeactivate();
            }

            // Works only while the drone is connected; each tap flips isBanSafeArea, and when that
            // turns true the entry goes back to its normal icon and title.
            @Override
            public void setSafeArea() {
                super.setSafeArea();
                mapMenuView.closeSecondMenu();
                if (PVSdk.instance().isDroneConnectStatus()) {
                    isBanSafeArea = !isBanSafeArea;
                    isSafeArea = true;
                    if (isBanSafeArea) {
                        mapMenuView.setSafeAreaNormalIcon();
                        mapMenuView.setSafeAreaNormalTitle();
                    }
                    mapMenuView.ChangeSafeAreaStatus(isBanSafeArea);
                } else {
                    mapMenuView.ChangeSafeAreaStatus(false);
                    ToastUtil.shortToast(mContext, activity.getResources().getString(R.string.not_connect_aircraft));
                }
            }

            // Opens the settings screen for a result; FLYSETRESULTCODE back from it opens compass
            // calibration.
            @Override
            public void flySetting() {
                super.flySetting();
                if (isSafeArea) {
                    cancelSafeArea();
                }
                setClickLimit(true);
                mapMenuView.closeSecondMenu();
                mapMenuView.ChangeSafeAreaStatus(true);
                startActivityForResult(FlySetttingActivity.class, FLYSETREQUESTCODE);
            }

            // Circle, selfie and follow-me need a connected drone, else a toast is shown.
            @Override
            public void cirlceMode() {
                super.cirlceMode();
                if (PVSdk.instance().isDroneConnectStatus()) {
                    circleModeClick();
                } else {
                    ToastUtil.shortToast(mContext, activity.getResources().getString(R.string.not_connect_aircraft));
                }
            }

            @Override
            public void autoDyne() {
                super.autoDyne();
                if (PVSdk.instance().isDroneConnectStatus()) {
                    autoDyneModeClick();
                } else {
                    ToastUtil.shortToast(mContext, activity.getResources().getString(R.string.not_connect_aircraft));
                }
            }

            @Override
            public void followMe() {
                super.followMe();
                if (PVSdk.instance().isDroneConnectStatus()) {
                    followMeModeClick();
                } else {
                    ToastUtil.shortToast(mContext, activity.getResources().getString(R.string.not_connect_aircraft));
                }
            }

            @Override
            public void currentLocation() {
                super.currentLocation();
                mMapController.setCustomtoHome();
            }

            @Override
            public void planeStart() {
                super.planeStart();
                mMapController.setPlaneHomePoint();
            }
            @Override
            public void mapPoint() {
                super.mapPoint();
                mMapController.setMapPickPoint();
            }
        });
    }

    /**
     * Restores the normal icon, title and background; changeSafeArea shows the selected icon and
     * title.
     */
    private void cancelSafeArea() {
        mapMenuView.setSafeAreaNormalIcon();
        mapMenuView.setSafeAreaNormalTitle();
        mapMenuView.setSafeAreaBackground();
    }


    public void changeSafeArea() {
        mapMenuView.setSafeAreaSelectIcon();
        mapMenuView.setSafeAreaSelectTitle();
    }


    /**
     * Lock, layer and view-switch buttons below the map; each first calls the delegate's own
     * method through super.
     */
    private void initMapFuctionButtons() {
        mapFunctionBtn.setDlegate(new MapFunctionButtons.MapFunctionDelegate() {
            @Override
            public void lockOr() {
                super.lockOr();
                lock = !lock;
                if (lock) {
                    mMapController.lock();
                } else {
                    mMapController.unlock();
                }
            }

            @Override
            public void layerTheMap() {
                super.layerTheMap();
                mMapController.LayerTheMap();
            }

            @Override
            public void switchView() {
                super.switchView();
                // Only flips isPersonPosition; nothing else here acts on it.
                isPersonPosition = !isPersonPosition;
            }
        });
    }

    /**
     * Trim moves in steps of 0.1 and is sent only inside -3 to 3. The stored value moves even
     * outside that range, e.g. 3.0 plus 0.1 gives 3.1, which is kept but not sent, and the next
     * minus goes back to 3.0.
     */
    private void setGimbalOnClick() {
        mGimbalView.setOnGimbalClickListener(new GimbalTuneView.SetViewClick() {
            @SuppressLint("WrongConstant")
            @Override
            public void onGimbalClose() {
                super.onGimbalClose();
                mGimbalView.setVisibility(View.GONE);
            }

            @Override
            public void onGimbalAdd() {
                super.onGimbalAdd();
                rollTrimValue = (float) (rollTrimValue + 0.1);
                if ((rollTrimValue >= -3) && (rollTrimValue <= 3)) {
                    mPowerSDK.setParameter("PV_GIM_ROLL_ADJ", timeUtil.formatFloat(rollTrimValue, 1));
                    updateRollTrim(rollTrimValue);
                }
            }

            @Override
            public void onGimbalReduce() {
                super.onGimbalReduce();
                rollTrimValue = (float) (rollTrimValue - 0.1);
                if ((rollTrimValue >= -3) && (rollTrimValue <= 3)) {
                    mPowerSDK.setParameter("PV_GIM_ROLL_ADJ", timeUtil.formatFloat(rollTrimValue, 1));
                    updateRollTrim(rollTrimValue);
                }
            }
        });
    }

    /**
     * Current gimbal roll trim, changed only by the gimbal buttons.
     */
    private float rollTrimValue = 0f;

    /**
     * The shown value is held to -3 to 3, e.g. 3.4 shows as 3.0, while the argument is stored as
     * given.
     */
    private void updateRollTrim(float value) {
        rollTrimValue = value;
        if (value > 3) {
            mGimbalView.setGimbalValue("" + timeUtil.formatDouble(3, 1));
        } else if (value < -3) {
            mGimbalView.setGimbalValue("" + timeUtil.formatDouble(-3, 1));
        } else {
            mGimbalView.setGimbalValue("" + timeUtil.formatDouble(value, 1));
        }
    }

    /**
     * Registers the ground-station callbacks: software version, common events, radio status and
     * battery. The radio status callback is also what drives flight recording.
     */
    private void updateStation() {
        configController.didGetGroundSWVersion(new VFCallback.StrCallBack() {
            @Override
            public void onCallBack(String swVersion) {
                // Keeps the character before the last dot and everything after it; the string
                // needs a dot after its first character, or the start index goes below zero.
                swStrVersion = swVersion.substring(swVersion.lastIndexOf(".") - 1, swVersion.length());
            }
        });
        configController.commonCallBack(new VFCallback.VFOnCallBack() {
            @Override
            public void onCallBack(int type, Object value) {
                switch (type) {
                    // Type 101 stores the country code and type 103 sets the radio power.
                    case 101:
                        countryCode = (int) value;
                        break;
                    case 102:
                        boolean b = (boolean) value;
                        break;
                    case 103:
                        vfConfig.SetDlPower(24);
                        break;
                }
            }
        });

        configController.didGetGroundDlRadioStatus(new VFCallback.IntCallBack() {
            @Override
            public void onCallBack(int status) {
                // Signal icon by status: below 0 the empty icon, 0 keeps the last one, 1 to 5
                // level 1, 6 to 10 level 2, 11 to 20 level 3, 21 to 25 level 4, above 25 level 5;
                // e.g. 18 gives level 3.
                if (status < 0) {
                    datalinkId = R.mipmap.datalink_signal;
                } else if (status == 0) {
                    // keep the previous signal icon
                } else if (status <= 5) {
                    datalinkId = R.mipmap.datalink_signal1;
                } else if (status <= 10) {
                    datalinkId = R.mipmap.datalink_signal2;
                } else if (status <= 20) {
                    datalinkId = R.mipmap.datalink_signal3;
                } else if (status <= 25) {
                    datalinkId = R.mipmap.datalink_signal4;
                } else {
                    datalinkId = R.mipmap.datalink_signal5;
                }

                if (mhandler != null)
                    mhandler.sendEmptyMessage(GROUNDXIN);
                // Each radio report also checks whether a flight record should start or stop, so
                // recording follows the radio's update rate.
                flightRecord();
            }
        });

        configController.didGetGroundBatteryQuantity(new VFCallback.DoubleCallBack() {
            @Override
            public void onCallBack(double value) {
                // Zero or negative readings are ignored, and so are reports that arrive after
                // onDestroy has set attri to null.
                if (value > 0 && attri != null && attri.length == 10) {
                    attri[3] = "" + value;
                    if (mhandler != null) {
                        mhandler.sendEmptyMessage(GROUNDBAT);
                    }
                }
            }
        });

    }

    /**
     * Builds the container views with the same small-view size used by the map and video
     * controllers.
     */
    private void initContentView(Bundle savedInstanceState) {
        flyViewController = new FlyViewController(mContext, rootView, savedInstanceState, smallWidth, smallHeight);
        flyViewController.initContainView();
    }




    /**
     * Opens a record when armed and not recording. Start time, date, aircraft id and serial are
     * taken only if startRecord returns 0, otherwise the next radio report tries again. Disarming
     * or a true saveRecord() closes it.
     */
    private void flightRecord() {
        if (mPowerSDK.isArmed() == 1) {
            if (!isStartFlightRecord) {
                int result = mPowerSDK.startRecord(mFlightStartRecord);
                if (result == 0) {
                    isStartFlightRecord = true;
                    startTime = System.currentTimeMillis();
                    flightDate = DateUtils.formatDate(new Date(System.currentTimeMillis()));
                    aircraftId = String.valueOf(mSPHelper.getInt("aircraft_mode"));
                    psn = mSPHelper.getString("aircraft_psn");
                    // A serial that is empty or has other characters than letters and digits is
                    // stored as a single space.
                    if (TextUtils.isEmpty(psn) || !RegexUtils.match(RegexUtils.NUMBER_LETTER, psn)) {
                        psn = " ";
                    }
                }
            }
        } else {
            saveFlightRecord();
        }

        if (PVSdk.instance().saveRecord()) {
            saveFlightRecord();
        }
    }

    /**
     * Text fields get a single space rather than empty strings; numbers go to 0.
     */
    private void initVariable() {
        flightDate = " ";
        aircraftId = " ";
        longVideo = 0;
        flightTime = 0;
        startTime = 0;
        endTime = 0;
        maxAltitude = 0;
        flightDistance = 0;
        cameraCounts = 0;
        maxSpeed = 0;
        userId = 0;
        psn = " ";
    }

    /**
     * Does nothing unless a record is open. Flight time is end minus start in milliseconds, e.g.
     * 90,000 for a 90 s flight. The open flag clears only when stopRecord returns 0, so a failed
     * stop is tried again on a later report.
     */
    private void saveFlightRecord() {
        if (isStartFlightRecord) {
            endTime = System.currentTimeMillis();
            mFlightStopRecord = new FlightRecordStopParam();
            mFlightStopRecord.aircraftId = aircraftId;
            mFlightStopRecord.userId = userId;
            mFlightStopRecord.flightDate = flightDate;
            flightTime = endTime - startTime;
            mFlightStopRecord.flightTime = flightTime;
            mFlightStopRecord.longVideo = longVideo;
            mFlightStopRecord.cameraCounts = cameraCounts;
            mFlightStopRecord.maxAltitude = maxAltitude;
            mFlightStopRecord.maxSpeed = maxSpeed;
            mFlightStopRecord.flightDistance = flightDistance;
            mFlightStopRecord.isCollection = false;
            mFlightStopRecord.cityName = " ";
            mFlightStopRecord.flightPosition = " ";
            mFlightStopRecord.psn = psn;
            int result = mPowerSDK.stopRecord(mFlightStopRecord);
            if (result == 0) {
                isStartFlightRecord = false;
            }
        }

    }

    /**
     * Keeps the screen on and hides the navigation bar; whenever the system bars change, the
     * listener puts back immersive sticky full screen.
     */
    private void setScreenArrts() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

                );

                // Gives focus back to the decor view after the bars are hidden again.
                getWindow().getDecorView().requestFocus();
            }
        });
    }

    /**
     * Also tries to send the date-time words; format limits that to once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapController != null) mMapController.onResume();
        videoViewController.onResume();
        FormatSDTime();
    }

    // Packs the current date and time into three float bit patterns for the PV_CAM_SET_T* parameters
    private void initSd() {
        if (mPowerSDK != null) {
            float param1 = 0;
            float param2 = 0;
            float param3 = 0;
            // Two-digit year pattern, so each part fits in the 8 bits or more it is shifted by.
            String nowTime = new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
            String year_month_day = nowTime.split(" ")[0];
            String h_m_s = nowTime.split(" ")[1];
            int y = Integer.parseInt(year_month_day.split("-")[0]);
            int mo = Integer.parseInt(year_month_day.split("-")[1]);
            int d = Integer.parseInt(year_month_day.split("-")[2]);
            int h = Integer.parseInt(h_m_s.split(":")[0]);
            int mi = Integer.parseInt(h_m_s.split(":")[1]);
            int s = Integer.parseInt(h_m_s.split(":")[2]);
            // Each word puts one value above bit 8 and the next in the low 8 bits, e.g. minute 7
            // and second 9 give 7 << 8 | 9 = 1801, whose bits become the float.
            param1 = Float.intBitsToFloat((y << 8) | (mo << 0));
            param2 = Float.intBitsToFloat((d << 8) | (h << 0));
            param3 = Float.intBitsToFloat((mi << 8) | (s << 0));
            floatlist.add(param1);
            floatlist.add(param2);
            floatlist.add(param3);
        }
    }

    /**
     * Sends only when initSd built all three words; otherwise format stays true and a later call
     * tries again.
     */
    private void FormatSDTime() {
        if (format) {
            if (floatlist.size() == 3) {
                // finish() sets mPowerSDK to null while the writes may still be going out
                final PowerSDK sdk = mPowerSDK;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Writes the three parameters 400 ms apart on a separate thread, so the
                        // main thread is not held by the sleeps.
                        for (int i = 0; i < floatlist.size(); i++) {
                            try {
                                sdk.setParameter(paramIDs[i], floatlist.get(i));
                                Thread.sleep(400);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // After the third write, a type-1 aircraft is asked for all camera
                            // settings 2 s later through delayrun.
                            if (i == 2 && aircraftType == 1) {
                                mhandler.postDelayed(delayrun, 2000);
                            }
                        }
                    }
                }).start();
                format = false;
            }
        }
    }

    /**
     * Runs on mhandler; the null check covers a finish() that came in during the 2 s wait.
     */
    private Runnable delayrun = new Runnable() {
        @Override
        public void run() {
            if (aircraftType == 1 && mPowerSDK != null)
                mPowerSDK.requestParameter("PV_CAM_REQ_ALL");
        }
    };

    /**
     * Sizes the bar from the screen width. E.g. 1334 px gives viewWidth 723, plLayWidth 539 and
     * flyDistance about 490, of which green takes about 196 and yellow about 147.
     */
    private void initPlanePower(float step1, float step2) {
        viewWidth = (int) ((double) screenWidth / (double) 1334 * 723);
        plpa = (RelativeLayout.LayoutParams) planeImg.getLayoutParams();
        plLayWidth = (int) ((double) viewWidth / 1.34);
        scale = getResources().getDisplayMetrics().density;
        // The track is shorter than the layout so the plane icon fits at the far end.
        flyDistance = (int) (plLayWidth / 1.1f);
        greenLineWidth = (int) (flyDistance * step1);
        yellowLineWidth = (int) (flyDistance * step2);
        redLineWidth = (int) (flyDistance * (1 - step1 - step2));
        grlpa = (LinearLayout.LayoutParams) greenImg.getLayoutParams();
        grlpa.width = greenLineWidth;
        ylpa = (LinearLayout.LayoutParams) yellowImg.getLayoutParams();
        ylpa.width = yellowLineWidth;
        rlpa = (LinearLayout.LayoutParams) redImg.getLayoutParams();
        rlpa.width = redLineWidth;
        graylpa = (LinearLayout.LayoutParams) grayImg.getLayoutParams();
        graylpa.width = 0;
        // The plane starts at the left edge, 2 dp up from the bottom.
        plpa.setMargins(0, 0, 0, (int) (scale * 2 + 0.5f));
    }

    /**
     * value is the share of battery used, held at 1 at most. Gray grows by that share while green
     * shrinks first, then yellow, then red. E.g. flyDistance 490 and value 0.5 give width 245,
     * past green's 196 but within green plus yellow's 343, so green is 0 and yellow 98.
     */
    public void changePlaneLocation(Float value) {
        if (value > 1) {
            value = (float) 1;
        }
        int width = (int) (flyDistance * value);
        graylpa.width = width;
        if (width < greenLineWidth) {
            grlpa.width = greenLineWidth - width;
            greenImg.setLayoutParams(grlpa);
        } else if ((width >= greenLineWidth) && (width < greenLineWidth + yellowLineWidth)) {
            grlpa.width = 0;
            greenImg.setLayoutParams(grlpa);
            ylpa.width = yellowLineWidth - (width - greenLineWidth);
        } else if ((width >= greenLineWidth + yellowLineWidth) && (width < greenLineWidth + yellowLineWidth + redLineWidth)) {
            grlpa.width = 0;
            ylpa.width = 0;
            greenImg.setLayoutParams(grlpa);
            yellowImg.setLayoutParams(ylpa);
            rlpa.width = redLineWidth - (width - greenLineWidth - yellowLineWidth);
            redImg.setLayoutParams(rlpa);
        }
        // The plane moves to the gray end only while its own width still fits on the track.
        if (flyDistance - width >= plpa.width) {
            plpa.setMargins(width, 0, 0, (int) (scale * 2 + 0.5f));
        }
    }

    /**
     * Passes the aircraft attitude on only while the compass calibration dialog is showing.
     */
    private void updateAttitude() {
        final Attitude attitude = mPowerSDK.getAttitude();
        if ((attitude != null) && (compassCalDFragment != null) && (compassCalDFragment.getDialog() != null) && compassCalDFragment.getDialog().isShowing()) {
            compassCalDFragment.updateAttitude(attitude);
        }
    }

    /**
     * Registers every telemetry and alarm listener and sends the current satellite count at once,
     * so the top bar is filled before the first GPS change.
     */
    private void initWholeSDKlistener() {
        ParamGetSetManager.getIntance().setAlarmTimeInterface(alarmTimeInterface);
        mPowerSDK.setAttitudeAndGroundspeedChangedListener(agclistener);

        gpsRawIntManager = GpsRawIntManager.getInstance();
        int num = gpsRawIntManager.getNum();
        attri[0] = String.valueOf(num);
        mhandler.sendEmptyMessage(SETTNUM);
        gpsRawIntManager.setListener(settleChageListener);

        mPowerSDK.setModeChangedListener(modeChangedListener);
        mPowerSDK.setAlarmListener(alarmListener);
        mPowerSDK.setDistanceSensorListener(distanceSensorListener);

    }

    /**
     * Shows the safe-mode notice if enabled, and lets its title fold the text open or closed.
     */
    private void initMode() {
        if (mSPHelper.getSafeModeState()) {
            layout_safe_mode.setVisibility(View.VISIBLE);
        } else {
            layout_safe_mode.setVisibility(View.GONE);
        }
        layout_safe_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (text_safe_content.getVisibility() == View.GONE) {
                    text_safe_content.setVisibility(View.VISIBLE);
                } else {
                    text_safe_content.setVisibility(View.GONE);
                }
            }
        });
        // Shows and speaks the last saved mode; without one, shows connected or not connected from
        // the live link state.
        String flyMode = mSPHelper.getString("FLY_MODE", getResources().getString(R.string.device_not_connect));
        if (!flyMode.equals(getResources().getString(R.string.device_not_connect))) {
            mTopMenuView.setMode(flyMode, true);
            mVoice.speak(flyMode);
        } else {
            if (PVSdk.instance().isDroneConnectStatus() == true) {
                mTopMenuView.setMode(getResources().getString(R.string.device_already_connect), true);
            } else {
                mTopMenuView.setMode(getResources().getString(R.string.device_not_connect), false);
            }
        }
    }

    private void breathAnimation(View view) {
        Animation alpha = new AlphaAnimation(0.3f, 1.0f);
        alpha.setDuration(900);
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatMode(Animation.REVERSE);
        view.setAnimation(alpha);
        alpha.start();
    }

    /**
     * Last mode code posted; -1 at start and -20 after a disconnect, values no mode uses, so the
     * next mode report after either is always posted.
     */
    private int LASETMODE = -1;
    /**
     * Maps each SDK mode callback to the code dealWithMessage switches on.
     */
    private SystemStatusCallback.ModeChangedListener modeChangedListener = new SystemStatusCallback.ModeChangedListener() {
        @Override
        public void onModeChangedManual() {
            setCurrentMode(0x01);
        }

        @Override
        public void onModeChangedAltctl() {
            setCurrentMode(0x02);
        }

        @Override
        public void onModeChangedPosctl() {
            setCurrentMode(0x03);
        }

        @Override
        public void onModeChangedAutomission() {
            setCurrentMode(0x04);
        }

        @Override
        public void onModeChangedAutoTakeoff() {
            setCurrentMode(0x33);
        }

        @Override
        public void onModeChangedAutoLand() {
            setCurrentMode(0x34);
        }

        @Override
        public void onModeChangedAutoRtl() {
            setCurrentMode(0x35);
        }

        @Override
        public void onModeChangedSuperSimple() {
            setCurrentMode(0x36);
        }

        @Override
        public void onModeChangedAutoCircle() {
            setCurrentMode(0x3a);
        }

        @Override
        public void onModeChangedFollowme() {
            setCurrentMode(0x37);
        }

        @Override
        public void onModeChangedAutoLoiter() {
            setCurrentMode(0x38);
        }

        @Override
        public void onModeChangedTimeout() {
            setCurrentMode(0x39);
        }

        @Override
        public void onModeChanged() {
        }
    };

    /**
     * Posts only when the mode differs from the last one, so repeated reports of one mode are
     * neither announced nor spoken again.
     */
    public void setCurrentMode(int LASETMODE) {
        if (LASETMODE != this.LASETMODE) {
            mhandler.sendEmptyMessage(LASETMODE);
        }
        this.LASETMODE = LASETMODE;
    }


    /**
     * The value passed in is stored as the satellite count that SETTNUM parses and shows.
     */
    private SettleChageListener settleChageListener = new SettleChageListener() {
        @Override
        public void settleChanged(int errorCode) {
            if (attri != null) {
                attri[0] = String.valueOf(errorCode);
            }
            if (mhandler != null) {
                mhandler.sendEmptyMessage(SETTNUM);
            }
        }
    };


    /**
     * Repeated alarm values are dropped; the first one and each change go to doAlarm.
     */
    private SystemStatusCallback.AlarmListener alarmListener = new SystemStatusCallback.AlarmListener() {
        @Override
        public void onAlarm(long status) {
            currentStatus = status;
            if (lastStatus == -1) {
                doAlarm();
            } else if (currentStatus != lastStatus) {
                doAlarm();
            }
            lastStatus = currentStatus;
        }
    };

    /**
     * AlarmToShow is called on the UI thread with the latest status.
     */
    private void doAlarm() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlarmToShow.getInstance(mContext).doAlarm(currentStatus);
            }
        });
    }


    /**
     * Turns each obstacle reading into a band and decides how often the video overlay is
     * refreshed.
     */
    private PositionCallback.DistanceSensorListener distanceSensorListener = new PositionCallback.DistanceSensorListener() {
        @Override
        public void onDistanceSensorDataReceived(DistanceSensorNotifyParam param) {
            // The first sensor reading can also be what sends the date-time words.
            FormatSDTime();
            if (showBiZhang) {

                // The sensor gives centimetres; e.g. 550 becomes 5.5 m, which falls in the band
                // just under 5.68 m, states[2].
                float distanceFint = param.currentDistance / 100f;
                if (distanceFint > 8) {
                    currentState = states[0];
                } else if ((distanceFint < 8.01f) && (distanceFint > 5.67f)) {
                    currentState = states[1];
                } else if ((distanceFint < 5.68f) && (distanceFint > 5.34f)) {
                    currentState = states[2];
                } else if ((distanceFint < 5.35f) && (distanceFint > 5.0f)) {
                    currentState = states[3];
                } else if ((distanceFint < 5.01f) && (distanceFint > 4.67f)) {
                    currentState = states[4];
                } else if ((distanceFint < 4.68f) && (distanceFint > 4.34f)) {
                    currentState = states[5];
                } else if ((distanceFint < 4.35f) && (distanceFint > 4.0f)) {
                    currentState = states[6];
                } else if ((distanceFint >= 0.1f) && (distanceFint < 4.01f)) {
                    currentState = states[7];
                } else {
                    currentState = states[8];
                }

                // The first reading or a band change sends at once and resets count. Within one
                // band the first four repeats are sent, then every fifth: count 5 sends and stays
                // 5, 6 to 9 are skipped, and 10 sends and goes back to 5.
                if (lastState == -1) {
                    attri[9] = String.valueOf(distanceFint);
                    mhandler.sendEmptyMessage(DOANDCHANGE);
                } else if (currentState == lastState) {
                    count++;
                    if (count < 5) {
                        attri[9] = String.valueOf(distanceFint);
                        mhandler.sendEmptyMessage(DOSENOR);
                    } else if ((count % 5) == 0) {
                        attri[9] = String.valueOf(distanceFint);
                        count = 5;
                        mhandler.sendEmptyMessage(DOSENOR);
                    }
                } else {
                    count = 0;
                    attri[9] = String.valueOf(distanceFint);
                    mhandler.sendEmptyMessage(DOANDCHANGE);
                }
                lastState = currentState;
            }

        }
    };


    /**
     * Turns heading, height, speed and climb into display text in attri and posts PVSTATUS;
     * readings with a non-zero error code are skipped.
     */
    private PositionCallback.AttitudeAndGroundspeedChangedListener agclistener = new PositionCallback.AttitudeAndGroundspeedChangedListener() {
        @Override
        public void onAttitudeAndGroundSpeedChanged(int errorCode) {
            if (errorCode == 0) {
                VfrHudParam vfrHudParam = mPowerSDK.getVfrHudParam();
                int heading = 0;
                if (vfrHudParam != null) {
                    heading = vfrHudParam.heading;
                }
                mMapController.updateAircraftAngle(heading);
                // One decimal place, e.g. 3.456 becomes "3.5".
                DecimalFormat df = new DecimalFormat("##0.0");
                float h = mMapController.getAlt();
                // Heights under 0.5 m show as 0.
                if (h < 0.5) {
                    h = 0;
                }
                getMaxAltitude(h);
                if (vfrHudParam != null) {
                    float cs = vfrHudParam.groundspeed;
                    getMaxSpeed(cs);
                    String speedStr = df.format(cs);
                    // Each report adds the distance the map controller gives for the aircraft
                    // position to the recorded flight distance.
                    flightDistance += mMapController.getDistanceBetweenAircraftPosition();

                    String climbStr = df.format(vfrHudParam.climb);
                    if (speedStr.equals("NaN")) {
                        speedStr = "0.0";
                    }

                    if (climbStr.equals("NaN")) {
                        climbStr = "0.0";
                    }
                    if (attri != null && mPowerSDK != null) {


                        // While disarmed, height, speed and climb show as 0; the maximums above
                        // have already been updated.
                        int disLoter = mPowerSDK.isArmed();
                        if (disLoter == 0) {
                            speedStr = "0.0";
                            climbStr = "0.0";
                            h = 0;
                        }
                        int pt = mMapController.getPeopleAndAircraftDistance();

                        if (isGongZhi) {
                            attri[4] = h + "";
                            // Distances of 10,000 or more leave the last shown value in place.
                            if (pt < 10000) {
                                attri[5] = pt + "";
                            }
                            attri[6] = climbStr;
                            attri[7] = speedStr;
                        } else {
                            // Feet are metres times 3.28, to two places, e.g. 10 m shows as 32.8.
                            attri[4] = timeUtil.formatDouble(((double) h * 3.28), 2) + "";
                            if (pt < 10000) {
                                attri[5] = timeUtil.formatDouble(((double) pt * 3.28), 2) + "";
                            }
                            // The feet branch reads climb and speed straight from the HUD and uses
                            // 0 when disarmed or NaN, as the metric text does.
                            attri[6] = timeUtil.formatDouble((disLoter == 0 || Float.isNaN(vfrHudParam.climb)) ? 0 : ((double) vfrHudParam.climb * 3.28), 2) + "";
                            attri[7] = timeUtil.formatDouble((disLoter == 0 || Float.isNaN(vfrHudParam.groundspeed)) ? 0 : ((double) vfrHudParam.groundspeed * 3.28), 2) + "";
                        }
                    }
                    if (mhandler != null) {
                        mhandler.sendEmptyMessage(PVSTATUS);
                    }
                }


            }
        }
    };

    /**
     * Waypoint upload results; only the send step, operationId 2, is acted on.
     */
    private MissionCallback.MissionListener mMissionListener = new MissionCallback.MissionListener() {
        @Override
        public void onMissionSendTimeout() {
            // A timeout or failure goes back to step 1, so the button offers Send again.
            if (operationId == 2) {
                operationId = 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateToSend();
                    }
                });
                isValidMission = false;
                isWaypointStart = false;
                ToastUtil.shortToast(mContext, getString(R.string.waypoint_send_failure));
            }
        }

        @Override
        public void onMissionSendSuccess() {
            // Success moves step 2 to 3 and shows Start, and isValidMission is cleared either way
            // so a later stray success is ignored.
            if (isValidMission) {
                if (operationId == 2) {
                    operationId = 3;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateToStart(true);
                        }
                    });
                }
                isWaypointStart = true;
            }
            isValidMission = false;
        }

        @Override
        public void onMissionSendFailed() {
            if (operationId == 2) {
                operationId = 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateToSend();
                    }
                });
                isValidMission = false;
                ToastUtil.shortToast(mContext, getString(R.string.waypoint_send_failure));
                isWaypointStart = false;
            }
        }

        @Override
        public void onMissionClearSuccess() {
        }

        @Override
        public void onMissionCurrent() {
        }

        @Override
        public void onMissionDownloadFailed() {
        }

        @Override
        public void onMissionDownloadSuccess() {
        }

        @Override
        public void onMissionReceiveSuccess() {
        }
    };

    private MissionCallback.MissionActionListener mMissionActionListener = new MissionCallback.MissionActionListener() {
        @Override
        public void onMissionActionArm() {
        }

        @Override
        public void onMissionActionDisarm() {
        }

        @Override
        public void onMissionActionTimeout() {
        }

        @Override
        public void onMissionActionUnknown() {
        }
    };

    /**
     * While a waypoint task is set, a reached report shows Fly again and, once setMode(5) returns
     * 0, moves to step 6.
     */
    private MissionCallback.MissionRunListener mMissionRunListener = new MissionCallback.MissionRunListener() {
        @Override
        public void onMissionRunReached(int index) {
            if (operationId == 3 || operationId == 2 || operationId == 6 || operationId == 5 || operationId == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateToFlyAgain();
                    }
                });
                if (mPowerSDK.setMode(5) == 0) {
                    operationId = 6;
                    ToastUtil.shortToast(mContext, getString(R.string.waypoint_fly_completed));
                }
            }
        }

        @Override
        public void onMissionRunCurrent(int index) {
        }
    };

    /**
     * The aircraft has begun the route: the button becomes Pause and the step is 5.
     */
    private MissionCallback.StartWaypointListener mStartWaypointListener = new MissionCallback.StartWaypointListener() {
        @Override
        public void onWaypointStart() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateToPause(true);
                }
            });
            isWaypointStart = true;
            operationId = 5;
        }

        @Override
        public void onWaypointStop() {
        }

        @Override
        public void onWaypointTimeout() {
        }
    };

    /**
     * Keeps the highest ground speed seen for the flight record.
     */
    private void getMaxSpeed(float cs) {
        if (maxSpeed < cs) {
            maxSpeed = cs;
        }
    }

    /**
     * Keeps the highest shown height for the flight record.
     */
    private void getMaxAltitude(float h) {
        if (maxAltitude < h) {
            maxAltitude = h;
        }
    }

    /**
     * Passes lifecycle calls to both view controllers; the map one may not exist yet.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mMapController != null) mMapController.onStop();
        videoViewController.onStop();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mMapController != null) mMapController.onPause();
        videoViewController.onPause();
    }

    private void closeModeMenu() {
        mapMenuView.closeSecondMenu();
    }

    /**
     * Closes the sub-menu and hides the map menu; true also puts the top menu button back to its
     * open icon.
     */
    @SuppressLint("WrongConstant")
    private void closeRightMenu(boolean changeMenuStatus) {
        closeModeMenu();
        mapMenuView.setVisibility(View.GONE);
        if (changeMenuStatus) {
            mTopMenuView.menuToOpenStatus();
        }
    }

    /**
     * Needs an armed aircraft. Lets map taps add waypoints, shows the Send button and sets step 1.
     */
    private void waypointClick() {
        if (mPowerSDK.isArmed() != 1) {
            ToastUtil.shortToast(mContext, getString(R.string.not_arm_aircraft));
            return;
        }

        mVoice.speak(getResources().getString(R.string.click_map_to_setting_waypoint));
        ToastUtil.shortToast(mContext, R.string.click_map_to_setting_waypoint);
        mMapController.drawDeactivate();
        mMapController.drawActivate(12);
        closeRightMenu(false);
        showMissionStartOrPause();
        updateToSend();
        operationId = 1;
        isMissionChoosed = true;

        // The list is reused and cleared, so map taps always start an empty route; it is the list
        // the map adds its taps to.
        if (MissionID.waypointParamses == null)
            MissionID.waypointParamses = new ArrayList<>();
        else
            MissionID.waypointParamses.clear();
        waypointParamses = MissionID.waypointParamses;
    }

    /**
     * Shows the task button and waypoint list and puts the top menu button in its close state.
     */
    @SuppressLint("WrongConstant")
    private void showMissionStartOrPause() {
        start_pause.setVisibility(View.VISIBLE);
        waypointRoot.setVisibility(View.VISIBLE);
        mTopMenuView.menuToCloseStatus();
    }

    @SuppressLint("WrongConstant")
    private void closeMissionStartOrPause() {
        start_pause.setVisibility(View.GONE);
        waypointRoot.setVisibility(View.GONE);
        mTopMenuView.menuToOpenStatus();
    }

    @SuppressLint("WrongConstant")
    private void updateToDoneCenter() {
        mission_start.setVisibility(View.GONE);
        mission_again.setVisibility(View.GONE);
        mission_pause.setVisibility(View.GONE);
        mission_pause_rotate.setVisibility(View.GONE);
        mission_status.setVisibility(View.VISIBLE);
        mission_status.setText(R.string.mission_done);
    }

    /**
     * Each updateTo method shows one of the task controls, or only the status text, and sets that
     * text; Send and Sending show the text alone.
     */
    @SuppressLint("WrongConstant")
    private void updateToSend() {
        mission_start.setVisibility(View.GONE);
        mission_again.setVisibility(View.GONE);
        mission_pause.setVisibility(View.GONE);
        mission_pause_rotate.setVisibility(View.GONE);
        mission_status.setVisibility(View.VISIBLE);
        mission_status.setText(R.string.mission_send);
    }

    @SuppressLint("WrongConstant")
    private void updateToSending() {
        mission_start.setVisibility(View.GONE);
        mission_again.setVisibility(View.GONE);
        mission_pause.setVisibility(View.GONE);
        mission_pause_rotate.setVisibility(View.GONE);
        mission_status.setVisibility(View.VISIBLE);
        mission_status.setText(R.string.mission_sending);
    }

    @SuppressLint("WrongConstant")
    private void updateToFlyAgain() {
        mission_start.setVisibility(View.GONE);
        mission_again.setVisibility(View.VISIBLE);
        mission_pause.setVisibility(View.GONE);
        mission_pause_rotate.setVisibility(View.GONE);
        mission_status.setVisibility(View.VISIBLE);
        mission_status.setText(R.string.mission_fly_again);
    }

    /**
     * true shows the start text, false the continue text; any rotation left from Pause is cleared.
     */
    @SuppressLint("WrongConstant")
    private void updateToStart(boolean isFirstTap) {
        mission_start.setVisibility(View.VISIBLE);
        mission_again.setVisibility(View.GONE);
        mission_pause.setVisibility(View.GONE);
        mission_pause_rotate.setVisibility(View.GONE);
        mission_status.setVisibility(View.VISIBLE);
        mission_status.setText(isFirstTap ? R.string.mission_start : R.string.mission_continue);
        mission_pause_rotate.clearAnimation();
    }

    /**
     * true shows the pause text, false the stop text, the one follow-me uses; the ring turns once
     * in 3 s.
     */
    @SuppressLint("WrongConstant")
    private void updateToPause(boolean isFirstTap) {
        mission_start.setVisibility(View.GONE);
        mission_again.setVisibility(View.GONE);
        mission_pause.setVisibility(View.VISIBLE);
        mission_pause_rotate.setVisibility(View.VISIBLE);
        mission_status.setVisibility(View.VISIBLE);
        mission_status.setText(isFirstTap ? R.string.mission_pause : R.string.mission_stop);

        RotateAnimation ra = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setInterpolator(new LinearInterpolator());
        ra.setDuration(3000);
        ra.setRepeatMode(Animation.REVERSE);
        mission_pause_rotate.setAnimation(ra);
        mission_pause_rotate.startAnimation(ra);
    }

    /**
     * One button whose action depends on operationId.
     */
    @OnClick(R.id.start_pause)
    @SuppressLint("StringFormatInvalid")
    public void startPauseClick(View v) {
        switch (operationId) {
            case 1:
                // Sending needs at least one waypoint.
                if (waypointParamses.size() < 1) {
                    ToastUtil.shortToast(mContext, R.string.click_map_to_setting_waypoint);
                    return;
                }
                sendMissionToPX4(true, false);
                // The listener is set before sending, so upload results can't come in unheard.
                mPowerSDK.setMissionListener(mMissionListener);
                sendWaypoints(true);
                updateToSending();
                break;
            case 6:
                createWaypointDialog().show();
                break;
            case 3:
                // The confirmation shows the route length from sendMissionToPX4.
                String flyDistance = String.format(mContext.getString(R.string.fly_distance), Float.valueOf(distance));
                new AlertDialog(activity).builder(1)
                        .setTitle(activity.getString(R.string.dialog_tip))
                        .setMsg(flyDistance)
                        .setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton(activity.getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Start and progress listeners are set before startWayPoints for
                                // the same reason.
                                mPowerSDK.setStartWaypointListener(mStartWaypointListener);
                                mPowerSDK.setMissionRunListener(mMissionRunListener);
                                mPowerSDK.startWayPoints();
                            }
                        })
                        .show();
                break;

            // While flying, a tap sends setMode(0x05); on 0 the step goes back to 3 and Start is
            // shown.
            case 5:
                if (mPowerSDK.setMode(0x05) == 0) {
                    operationId = 3;
                    updateToStart(true);
                }
                break;
            case 4:
                break;
            // 23 is follow-me (0x17); each tap starts or stops it.
            case 23:

                if (isFollowMeStart) {
                    stopFollowMe();
                } else {
                    startFollowMe();
                }
                break;

            // Circling moves 0xca to 0xcb on start, 0xcb to 0xcc on pause and 0xcc back to 0xcb on
            // continue.
            case 0xca:
                surroundStart();
                break;
            case 0xcb:
                pauseAutoCircle();
                break;
            case 0xcc:
                continueAutoCircle();
                break;
            default:
                break;
        }
    }

    /**
     * Sets distance to the sum of the lengths of the legs between consecutive waypoints, with x as
     * latitude and y as longitude. n points give n-1 legs, e.g. legs of 100 m and 50 m give 150. A
     * single point gives 0.
     */
    private void sendMissionToPX4(boolean isToPX4, boolean isUpleading) {
        if (isToPX4) {
            this.distance = 0;
            for (int i = 0; i < waypointParamses.size(); i++) {
                if (i < waypointParamses.size() - 1) {
                    LatLng poiLatLng = new LatLng(waypointParamses.get(i).x, waypointParamses.get(i).y);
                    LatLng showLatLng = new LatLng(waypointParamses.get(i + 1).x, waypointParamses.get(i + 1).y);
                    float distance = AMapUtils.calculateLineDistance(poiLatLng, showLatLng);
                    this.distance += distance;
                }
            }
        }
    }

    /**
     * Asks for the previous mode without checking the result, then clears the task and its
     * controls.
     */
    private void stopWayPoints() {
        mPowerSDK.backToLastMode();
        closeMissionStartOrPause();
        updateToSend();
        isMissionChoosed = false;
        operationId = 0;
    }

    /**
     * Marks the send as this screen's own, uploads the forward list or the reversed copy, and sets
     * step 2.
     */
    private void sendWaypoints(boolean isFirstly) {
        isValidMission = true;
        if (isFirstly) {
            WaypointParam[] waypointParams = waypointParamses.toArray(new WaypointParam[waypointParamses.size()]);
            mPowerSDK.setWayPoints(waypointParams);
        } else {
            // The reversed copy has the same length as the forward list, so the array size fits
            // both.
            WaypointParam[] waypointParams2 = newWayPoint.toArray(new WaypointParam[waypointParamses.size()]);
            mPowerSDK.setWayPoints(waypointParams2);
        }
        operationId = 2;
    }

    /**
     * Offered at step 6: fly the route again forward, fly it reversed, or finish.
     */
    private Dialog createWaypointDialog() {
        final Dialog waypoint = new Dialog(FlyControllerActivity.this, R.style.circle_dialog);
        waypoint.setContentView(R.layout.gcs_waypoint_dialog_layout);
        final LinearLayout llt_positive = (LinearLayout) waypoint.findViewById(R.id.llt_positive);
        final LinearLayout llt_reverse = (LinearLayout) waypoint.findViewById(R.id.llt_reverse);
        final TextView tv_finish = (TextView) waypoint.findViewById(R.id.tv_finish);
        llt_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWaypoints(true);
                updateToSending();
                waypoint.dismiss();
            }
        });
        llt_reverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy holds the same objects as waypointParamses, so the new seq values 0 to
                // n-1 are also what those entries carry afterwards.
                newWayPoint = new ArrayList<>();
                newWayPoint.addAll(waypointParamses);
                Collections.reverse(newWayPoint);
                for (int i = 0; i < newWayPoint.size(); i++) {
                    newWayPoint.get(i).seq = i;
                }
                sendWaypoints(false);
                updateToSending();
                // Clearing the copy doesn't touch what was sent, since toArray made a separate
                // array.
                newWayPoint.clear();
                newWayPoint = null;
                waypoint.dismiss();
            }
        });
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopWayPoints();
                waypoint.dismiss();
            }
        });
        return waypoint;
    }


    /**
     * Shows the circle hint; its confirm needs an armed aircraft, then places the center marker
     * and asks for a direction.
     */
    private void circleModeClick() {
        mVoice.speak(getString(R.string.circle_mode_notice));
        DialogUtils.createImageAlertDialog(mActivity, R.mipmap.circle_hint_1, getString(R.string.circle_mode_notice), "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPowerSDK.isArmed() != 1) {
                            ToastUtil.shortToast(mContext, getString(R.string.not_arm_aircraft));
                            return;
                        }
                        isMissionChoosed = true;
                        addSurroundCenterMarker();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                selectSurroundDirection();
                            }
                        });

                    }
                }, null
        ).show();
        closeRightMenu(true);
    }

    private void addSurroundCenterMarker() {
        mMapController.addSurroundCenterMarker();
    }

    private void clearSurroundCenterMarker() {
        mMapController.clearSurroundCenterMarker();
    }

    /**
     * Either direction sets speed 3 and step 0xca and shows the radius hint; the third button
     * cancels, clears mCircleParam and removes the marker. mCircleParam must hold an object when a
     * direction is chosen.
     */
    private void selectSurroundDirection() {
        mVoice.speak(getString(R.string.select_circle_direction));
        DialogUtils.selectSurroundDirection(mActivity, new DialogUtils.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCircleParam.isClockwise = true;
                        mCircleParam.speed = 3;
                        showCircleRadiusDialog();
                        showMissionStartOrPause();
                        operationId = 0xca;
                    }
                }, new DialogUtils.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCircleParam.isClockwise = false;
                        mCircleParam.speed = 3;
                        showCircleRadiusDialog();
                        showMissionStartOrPause();
                        operationId = 0xca;
                    }
                }, new DialogUtils.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCircleParam = null;
                        isMissionChoosed = false;
                        clearSurroundCenterMarker();
                    }
                }).show();

    }

    private void showCircleRadiusDialog() {
        mVoice.speak(getString(R.string.circle_radius_notice));
        updateToStart(true);
        DialogUtils.createImageAlertDialog(mActivity, R.mipmap.circle_hint_2, getString(R.string.circle_radius_notice), getString(R.string.dialog_konw), null, null, null).show();
    }

    /**
     * The aircraft's distance from the center must be above 10 and below 50, e.g. 10 or 50 are
     * refused and 30 starts.
     */
    private void surroundStart() {
        float radiu = mMapController.getSurroundRadiu();
        if (radiu <= 10) {
            mVoice.speak(getString(R.string.let_plane_outside_from_center_at_least_10meters));
            ToastUtil.shortToast(mContext, getString(R.string.let_plane_outside_from_center_at_least_10meters));
        } else if (radiu >= 50) {
            mVoice.speak(getResources().getString(R.string.send_plane_back_within_50meters_away_from_center));
            ToastUtil.shortToast(mContext, getString(R.string.send_plane_back_within_50meters_away_from_center));
        } else {
            mCircleParam.radius = radiu;
            startAutoCircle();
        }
    }

    /**
     * Start, pause and continue send the same circle call with isPause changed; the step changes
     * only if it returns 0.
     */
    private void startAutoCircle() {
        mCircleParam.isPause = false;
        if (mPowerSDK.circle(mCircleParam) == 0) {
            updateToPause(true);
            operationId = 0xcb;
        }
    }

    private void pauseAutoCircle() {
        mCircleParam.isPause = true;
        if (mPowerSDK.circle(mCircleParam) == 0) {
            updateToStart(false);
            operationId = 0xcc;
        }
    }

    private void continueAutoCircle() {
        mCircleParam.isPause = false;
        if (mPowerSDK.circle(mCircleParam) == 0) {
            updateToPause(true);
            operationId = 0xcb;
        }
    }

    /**
     * Clears the task, its controls and the marker only once backToLastMode returns 0; otherwise
     * the task stays set.
     */
    private void stopAutoCircle() {
        if (mPowerSDK.backToLastMode() == 0) {
            closeMissionStartOrPause();
            isMissionChoosed = false;
            operationId = 0;

            updateToStart(true);
            clearSurroundCenterMarker();
        }
    }




    /**
     * Needs an armed aircraft; it starts at once and sets no task step.
     */
    private void autoDyneModeClick() {
        if (mPowerSDK.isArmed() != 1) {
            ToastUtil.shortToast(mContext, getString(R.string.not_arm_aircraft));
            return;
        }
        ToastUtil.shortToast(mActivity, getString(R.string.start_self_timer));
        mVoice.speak(getString(R.string.start_self_timer));
        mPowerSDK.startAutodyne();
        closeRightMenu(true);
    }


    /**
     * The hint's confirm needs an armed aircraft and sets step 0x17 with Start shown; following
     * begins on the next button tap.
     */
    private void followMeModeClick() {
        mVoice.speak(getResources().getString(R.string.follow_radius_notice));
        DialogUtils.createImageAlertDialog(mActivity, R.mipmap.followme_hint, getString(R.string.follow_radius_notice), "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPowerSDK.isArmed() != 1) {
                            ToastUtil.shortToast(mContext, getString(R.string.not_arm_aircraft));
                            return;
                        }
                        closeRightMenu(false);
                        showMissionStartOrPause();
                        updateToStart(true);
                        operationId = 0x17;
                        isMissionChoosed = true;
                    }
                }, null
        ).show();
        closeRightMenu(true);
    }

    /**
     * The task button shows stop only if followMe() returns 0.
     */
    private void startFollowMe() {
        if (mPowerSDK.followMe() == 0) {
            isFollowMeStart = true;
            updateToPause(false);
        } else {
            isFollowMeStart = false;
        }
    }

    /**
     * Like stopAutoCircle, it resets only when backToLastMode returns 0.
     */
    private void stopFollowMe() {
        if (mPowerSDK.backToLastMode() == 0) {
            isFollowMeStart = false;
            isMissionChoosed = false;
            closeMissionStartOrPause();
            updateToStart(true);
        }
    }

    /**
     * On disconnect the mode label and battery readouts are reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setModeChanged(ConnectStatusEvent event) {
        if (!event.isConnected) {
            String speed = getResources().getString(R.string.map_bottom_speed);
            // A value no mode uses, so the first mode after reconnecting is always posted.
            LASETMODE = -20;
            lastMode = mTopMenuView.getMode();
            mTopMenuView.setMode(getResources().getString(R.string.device_not_connect), false);
            mTopMenuView.setBatteryProgress(0);
            mTopMenuView.setAircraftBattery(speed);
            mTopMenuView.setBatteryV(speed);
            mTopMenuView.setStationBattery(speed);
        }
    }

    /**
     * Nulls attri so callbacks still in flight skip their writes, and leaves the next screen with
     * the video big.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        tv_Time.stop();
        mVoice.stop();
        attri = null;
        if (mMapController != null) mMapController.onDestroy();
        // the next flight screen starts with the video big
        Constant.isVideoBig = true;
        super.onDestroy();

    }

    private String lastMode = " ";



    /**
     * true makes the map big: the one-time guides run, map buttons show, and after 500 ms the
     * video shrinks and its button comes back. false makes the video big, ends safe-area editing,
     * hides the map menu and controls, and hides the task controls.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onChange(boolean videoIsSmall) {
        if (videoIsSmall) {
            setMapMask1();
            mapFunctionBtn.setVisibility(View.VISIBLE);
            smallViewBtn.setVisibility(View.INVISIBLE);
            // The small-view button stays hidden for 500 ms while the views swap, so it can't be
            // tapped mid-change.
            smallViewBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoViewController.smallVideo();
                    smallViewBtn.setVisibility(View.VISIBLE);
                }
            }, 500L);
            mTopMenuView.setVisiableView(true);
            videoIsBig = false;
            // the map takes waypoint taps only while it is the big view
            Constant.isVideoBig = false;
            showTopView();
            showBottomView();

            // Task controls show only while the map is big.
            if (isMissionChoosed) {
                showMissionStartOrPause();
            }
        } else {
            if (isSafeArea) {
                if (!videoIsSmall) {
                    mMapController.cancelSafe(true);
                    isSafeArea = false;
                    isBanSafeArea = true;
                    mapMenuView.setSafeAreaBackground();
                    mapMenuView.setSafeAreaNormalTitle();
                }
            }
            smallViewBtn.setVisibility(View.INVISIBLE);
            smallViewBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    smallViewBtn.setVisibility(View.VISIBLE);
                }
            }, 500L);
            videoViewController.bigVideo();

            if (mapMenuView.getVisibility() == View.VISIBLE) {
                mapMenuView.setVisibility(View.GONE);
                mTopMenuView.menuToOpenStatus();
            }

            mTopMenuView.setVisiableView(false);
            mapFunctionBtn.setVisibility(View.GONE);
            tvSafeArea.setVisibility(View.GONE);
            videoIsBig = true;
            Constant.isVideoBig = true;

            if (isMissionChoosed) {
                closeMissionStartOrPause();
            }

        }
        // For type-1 aircraft the zoom buttons show only while the video is big.
        if (aircraftType == 1)
            onShowAndHide(!videoIsSmall);
    }

    /** A tap on the map while the video is big makes the map big. */
    @Override
    public void bigMapSmallVideo() {
        onChange(true);
    }

    @Override
    public void bigVideoSmallMap() {
        onChange(false);
    }

    @SuppressLint("WrongConstant")
    private void onShowAndHide(boolean isShow) {
        if (isShow) {
            focalize.setVisibility(View.VISIBLE);
        } else {
            focalize.setVisibility(View.GONE);
        }
    }

    public static boolean isDoubleTouch = false;

    /**
     * false hides the top, bottom and right bars; true shows them. isDoubleTouch flips on each
     * event, whichever kind it is.
     */
    @Subscribe
    public void getDoubleTouch(TouchStatusEvent event) {
        if (!event.isTouch) {
            hideAllView();
        } else {
            showAllView();
        }
        isDoubleTouch = !isDoubleTouch;
        Log.w("doubleTouch", "adfasdfsafdazf" + isDoubleTouch);
    }

    private void hideAllView() {
        hideTopView();
        hideBottomView();
        hideRightView();
    }

    private void showAllView() {
        showTopView();
        showBottomView();
        showRightView();
    }

    /**
     * The hide methods act only on VISIBLE bars and the show methods only on INVISIBLE ones, so a
     * GONE bar stays gone and repeated events don't restart the slide.
     */
    private void hideTopView() {
        if (mTopMenuView.getVisibility() == View.VISIBLE) {
            mTopMenuView.setVisibility(View.INVISIBLE);
            mTopMenuView.setAnimation(AnimationUtil.translateAnimation(0, 0, 0, -1));
        }
    }

    private void hideBottomView() {
        if (mBottomLine.getVisibility() == View.VISIBLE) {
            mBottomLine.setVisibility(View.INVISIBLE);
            mBottomLine.setAnimation(AnimationUtil.translateAnimation(0, 0, 0, 1));
        }
    }

    private void hideRightView() {
        if (mVideoMenuView.getVisibility() == View.VISIBLE) {
            mVideoMenuView.setVisibility(View.INVISIBLE);
            mVideoMenuView.setAnimation(AnimationUtil.translateAnimation(0, 1, 0, 0));
        }
    }

    private void showTopView() {
        if (mTopMenuView.getVisibility() == View.INVISIBLE) {
            mTopMenuView.setVisibility(View.VISIBLE);
            mTopMenuView.setAnimation(AnimationUtil.translateAnimation(0, 0, -1, 0));
        }
    }

    private void showBottomView() {
        if (mBottomLine.getVisibility() == View.INVISIBLE) {
            mBottomLine.setVisibility(View.VISIBLE);
            mBottomLine.setAnimation(AnimationUtil.translateAnimation(0, 0, 1, 0));
        }
    }

    private void showRightView() {
        if (mVideoMenuView.getVisibility() == View.INVISIBLE) {
            mVideoMenuView.setVisibility(View.VISIBLE);
            mVideoMenuView.setAnimation(AnimationUtil.translateAnimation(1, 0, 0, 0));
        }
    }

    /**
     * who 1 to 4 switch the battery voltage, obstacle overlay, safe-mode notice and units; who 0
     * or less carries a grid type instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("WrongConstant")
    public void setFlySetting(FlySettingEvent event) {
        // Turning the overlay off also sends -1 to doSensor with true.
        if (event.who > 0) {
            if (event.who == 1) {
                if (event.canShow) {
                    mTopMenuView.setBattaryVVis(true);
                } else {
                    mTopMenuView.setBattaryVVis(false);
                }
            } else if (event.who == 2) {
                if (event.canShow) {
                    showBiZhang = true;
                } else {
                    showBiZhang = false;
                    videoViewController.doSensor(-1, true);
                }
            } else if (event.who == 3) {
                if (event.canShow) {
                    layout_safe_mode.setVisibility(View.VISIBLE);
                } else {
                    layout_safe_mode.setVisibility(View.GONE);
                    text_safe_content.setVisibility(View.GONE);
                }
            } else if (event.who == 4) {
                if (event.canShow) {
                    isGongZhi = true;
                    tv_danwei.setText("m/s");
                } else {
                    isGongZhi = false;
                    tv_danwei.setText("ft/s");
                }
            }
        } else {
            // GridType -1 changes nothing; 0 and 1 pass through and any other value becomes 2.
            if (event.GridType != -1) {
                if (event.GridType == 0) {
                    videoViewController.setGrideTpye(0);
                } else if (event.GridType == 1) {

                    videoViewController.setGrideTpye(1);
                } else {
                    videoViewController.setGrideTpye(2);
                }
            }
        }
    }

    /**
     * First of three guides shown one after another the first time the map becomes big; a tap
     * clears a guide's saved flag and moves on, and a guide already seen is skipped.
     */
    @SuppressLint("WrongConstant")
    private void setMapMask1() {
        if (mSPHelper.getMaskGuideShowForIndex(1)) {
            L.e("xxxx", "xxxxsetMapMask1");
            mapMenuView.setVisibility(View.VISIBLE);
            mTopMenuView.menuToCloseStatus();
            // The map menu is opened first so the guide has something to point at.
            map_mask1.inflate().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map_mask1.setVisibility(View.GONE);
                    mSPHelper.setMaskGuideShowForIndex(1, false);
                    setMapMask2();
                }
            });
        } else {
            setMapMask2();
        }
    }

    @SuppressLint("WrongConstant")
    private void setMapMask2() {
        if (mSPHelper.getMaskGuideShowForIndex(2)) {
            if (mapMenuView.getVisibility() != View.VISIBLE) {
                mapMenuView.setVisibility(View.VISIBLE);
                mTopMenuView.menuToCloseStatus();
            }


            map_mask2.inflate().setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    map_mask2.setVisibility(View.GONE);
                    mSPHelper.setMaskGuideShowForIndex(2, false);
                    setMapMask3();
                }
            });
            // Type-1 aircraft also get the FPV mark on this guide.
            if (aircraftType == 1) {
                LinearLayout layout = (LinearLayout) findViewById(R.id.layout_fpv_mark);
                layout.setVisibility(View.VISIBLE);
            }
        } else {
            setMapMask3();
        }
    }

    private void setMapMask3() {
        if (mSPHelper.getMaskGuideShowForIndex(3)) {
            RelativeLayout rl = (RelativeLayout) map_mask3.inflate();
            initMapMask();
            rl.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    map_mask3.setVisibility(View.GONE);
                    mSPHelper.setMaskGuideShowForIndex(3, false);
                }
            });
        }
    }

    /**
     * Sets the guide's margins to match the real layout: left past the small view by 8 px, and
     * fixed dp gaps on the right.
     */
    private void initMapMask() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.mask_map_bottom);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        lp.setMargins(smallWidth + 8, 0, dp2px(158), 8);
        layout.setLayoutParams(lp);

        layout = (LinearLayout) findViewById(R.id.mask_text_layout);
        lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        lp.setMargins(smallWidth + 8, 0, dp2px(158), 8);
        layout.setLayoutParams(lp);

        layout = (LinearLayout) findViewById(R.id.mask_speed);
        lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        lp.setMargins(0, 0, dp2px(185), dp2px(34));
        layout.setLayoutParams(lp);

        layout = (LinearLayout) findViewById(R.id.mask_time);
        lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        lp.setMargins(0, 0, dp2px(110), dp2px(44));
        layout.setLayoutParams(lp);
    }

    /**
     * Scales dp by screen density, e.g. 158 dp at density 2 gives 316 px.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Video guide, shown until tapped once.
     */
    private void setVideoMask() {
        if (mSPHelper.getMaskGuideShowForIndex(0)) {
            video_mask.inflate().setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    video_mask.setVisibility(View.GONE);
                    mSPHelper.setMaskGuideShowForIndex(0, false);
                }
            });
        }
    }

    private void initStartOrPause() {
        screenUtils.setViewWidth(start_pause, 145);
    }

    /**
     * Acts on result codes only, whatever the request; the calibration fragment is made once and
     * shown again on later results.
     */
    @Override
    @SuppressLint("WrongConstant")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == FLYSETRESULTCODE) {
            if (compassCalDFragment == null) {
                compassCalDFragment = new CompassCalDFragment();
            }
            compassCalDFragment.show(getSupportFragmentManager(), "compassCalDFragment");
        }
        if (resultCode == FLYCLOUDSETTING) {
            mGimbalView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onBackPressed() {
        exitHint();

    }

    /**
     * A confirmed exit stops the radio refresh, then either asks to stop the chosen task, which
     * closes the screen through isBackClick, or closes at once.
     */
    public void exitHint() {
        new AlertDialog(activity).builder(1)
                .setTitle(activity.getString(R.string.gimbal_settings_hint))
                .setMsg(activity.getString(R.string.confirm_exit_fly_controller_page))
                .setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton(activity.getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (configController != null)
                            configController.cancelRefreshTask();
                        if (isMissionChoosed) {
                            isBackClick = true;
                            stopMission();
                        } else {
                            finish();
                        }
                    }
                })
                .show();

    }

    /**
     * Tears down here rather than in onDestroy: both view controllers, every SDK and radio
     * listener, and queued messages including delayrun.
     */
    @Override
    public void finish() {
        super.finish();
        if (mMapController != null) mMapController.onDestroy();
        videoViewController.onDestroy();
        settleChageListener = null;
        GpsRawIntManager.getInstance().setListener(null);
        if (mPowerSDK != null) {
            mPowerSDK.setAttitudeAndGroundspeedChangedListener(null);
            mPowerSDK.setGpsRawIntListener(null);
            mPowerSDK.setModeChangedListener(null);
            mPowerSDK.setAlarmListener(null);
            mPowerSDK.setDistanceSensorListener(null);
            mPowerSDK.setMissionListener(null);
            mPowerSDK.setMissionActionListener(null);
            mPowerSDK.setStartWaypointListener(null);
            mPowerSDK.setMissionRunListener(null);
            // With mPowerSDK null, FormatSDTime's thread keeps its own reference and delayrun
            // skips its request.
            mPowerSDK = null;

            configController.didGetGroundSWVersion((VFCallback.StrCallBack) null);
            configController.didGetGroundDlRadioStatus(null);
            configController.didGetGroundBatteryQuantity(null);
            configController = null;
            // Drops queued status messages so none run against the listener-free state.
            mhandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Asks for location access; the map is built only if it is granted.
     */
    private void requestBasicPermission() {
        MPermission.with(mActivity)
                .addRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        initMap();
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Holding a zoom button zooms in or out, and lifting sends the stop command.
     */
    class FocalizeTouch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                PowerSDK.getInstance().setCameraAutoZoom(CAMERA_ZOOM_STOP);
            }

            switch (v.getId()) {
                case R.id.focalize_add:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        PowerSDK.getInstance().setCameraAutoZoom(CAMERA_ZOOM_ADD);
                    }
                    break;

                case R.id.focalize_minus:
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        PowerSDK.getInstance().setCameraAutoZoom(CAMERA_ZOOM_MINUS);
                    }
                    break;
            }
            // Returning true keeps the gesture coming to this listener, so the up event that stops
            // zooming arrives.
            return true;
        }
    }

    /**
     * Forwards messages to dealWithMessage unless the screen is finishing or destroyed.
     */
    private static class FlyCtrHandler extends BaseHandleReference<FlyControllerActivity> {

        public FlyCtrHandler(FlyControllerActivity fcActivity) {
            super(fcActivity);
        }

        @Override
        public void referenceHandleMessage(FlyControllerActivity fcActivity, Message msg) {
            // a report the SDK's thread posted as the screen closed finds it gone (mPowerSDK, attri null)
            if (!fcActivity.isFinishing() && !fcActivity.isDestroyed()) fcActivity.dealWithMessage(msg);
        }
    }
}
