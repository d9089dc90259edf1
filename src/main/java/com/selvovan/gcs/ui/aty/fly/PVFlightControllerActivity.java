/*
 * Runs the flight screen: it shows the aircraft video stream and a map that can swap between
 * full-screen and a quarter-size inset, plus top, bottom, camera, gimbal and mission menus.
 * initViews builds the views, the map controller and the camera manager in a fixed order, then
 * setListener hands a set of listener objects to PowerManager and AircraftBatteryManager. Those
 * listeners may be called off the UI thread, so most of them forward to runOnUiThread before
 * touching views. Camera parameter callbacks go through setBottomView, which turns raw values into
 * display strings and posts them to FlightControllerHandler, which then writes them into the
 * bottom menu. Mission menus are added to and removed from the content root at run time, the
 * static Constant.isVideoBig records which pane is large, and onDestroy clears every listener it
 * registered.
 */
package com.selvovan.gcs.ui.aty.fly;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualarel.ffmpeg.MGLSurfaceView;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.manager.GcsAirPositionListener;
import com.selvovan.gcs.manager.GcsAircraftStateListener;
import com.selvovan.gcs.manager.GcsAlarmTimeListener;
import com.selvovan.gcs.manager.GcsDistenceListener;
import com.selvovan.gcs.manager.GcsDoAlarmListener;
import com.selvovan.gcs.manager.GcsModeChangeLisgener;
import com.selvovan.gcs.manager.GcsRemoteListener;
import com.selvovan.gcs.manager.GcsSettleChangeLisener;
import com.selvovan.gcs.manager.GcsVFBattery;
import com.selvovan.gcs.manager.GcsVFSingle;
import com.selvovan.gcs.manager.MapTypeManager;
import com.selvovan.gcs.manager.OblayoutManager;
import com.selvovan.gcs.manager.PVEventManager;
import com.selvovan.gcs.manager.PVObserver;
import com.selvovan.gcs.manager.PowerManager;
import com.selvovan.gcs.model.AlarmToShow;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.model.event.FlySettingEvent;
import com.selvovan.gcs.permission.MPermission;
import com.selvovan.gcs.permission.annotation.OnMPermissionDenied;
import com.selvovan.gcs.permission.annotation.OnMPermissionGranted;
import com.selvovan.gcs.permission.annotation.OnMPermissionNeverAskAgain;
import com.selvovan.gcs.poly.MissionID;
import com.selvovan.gcs.ui.controller.BaseMapController;
import com.selvovan.gcs.ui.controller.GaodeMapController;
import com.selvovan.gcs.ui.controller.GoogleController;
import com.selvovan.gcs.ui.fgt.fly.CompassCalDFragment;
import com.selvovan.gcs.ui.interfaces.BigSmallListener;
import com.selvovan.gcs.ui.interfaces.CameraFunctionListener;
import com.selvovan.gcs.ui.interfaces.CameraParamListener;
import com.selvovan.gcs.ui.interfaces.FPVSwitchListener;
import com.selvovan.gcs.ui.interfaces.FlightCameraListener;
import com.selvovan.gcs.ui.interfaces.PauseOrContinueListener;
import com.selvovan.gcs.ui.interfaces.ScreenDisplayListener;
import com.selvovan.gcs.ui.interfaces.ShowHeightPopListener;
import com.selvovan.gcs.ui.manager.VFCameraManager;
import com.selvovan.gcs.utils.AnimationUtil;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.gcs.utils.DecimalFormatUtil;
import com.selvovan.gcs.utils.LotChinaUtil;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.utils.StringUtil;
import com.selvovan.gcs.utils.TimeUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.AlertDialog;
import com.selvovan.gcs.view.BigSmallSwitchView;
import com.selvovan.gcs.view.CustomGestureView;
import com.selvovan.gcs.view.CustomTimer;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.gcs.view.GimbalTuneView;
import com.selvovan.gcs.view.MapFunctionButtons;
import com.selvovan.gcs.view.PVBottomMenuView;
import com.selvovan.gcs.view.PVCameraMenuView;
import com.selvovan.gcs.view.PVFlyControllerMenuView;
import com.selvovan.gcs.view.PVFunctionMenuView;
import com.selvovan.gcs.view.PVMissionMenuParentView;
import com.selvovan.gcs.view.PVTopMenuView;
import com.selvovan.gcs.view.SetHeightWindow;
import com.selvovan.gcs.view.SlideReturnView;
import com.selvovan.gcs.view.StartAndStopView;
import com.selvovan.gcs.view.WarningPopUp;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.interfaces.AircraftBatteryListener;
import com.selvovan.powersdk.interfaces.CameraSetListener;
import com.selvovan.powersdk.manage.AircraftBatteryManager;
import com.selvovan.powersdk.manage.CameraManager;
import com.selvovan.powersdk.param.Attitude;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.bravatix.vflibrary.video.VFSurfaceView;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

/**
 * The activity serves as its own listener for several parts: the map controller receives it
 * through setListener and setCameraFunctionListener, the camera menu through setCameraSetListener
 * and setActivity, the camera manager through its screen and parameter listeners, and
 * PVEventManager through resgister.
 */
public class PVFlightControllerActivity extends BaseActivity implements BigSmallListener,
        ScreenDisplayListener, CameraParamListener, PVObserver, CameraFunctionListener, CameraSetListener {

    /**
     * Request code for opening FlySetttingActivity from the top menu's menu button.
     */
    private final int FLYSETREQUESTCODE = 100;
    /**
     * A settings result with this code opens the compass calibration dialog in onActivityResult.
     */
    private final int FLYSETRESULTCODE = 101;
    /**
     * A settings result with this code shows the gimbal trim view in onActivityResult. It is
     * public and static, so other classes can refer to it.
     */
    public static final int FLYCLOUDSETTING = 102;

    /**
     * The view stub mask_guide1.
     */
    @BindView(R.id.mask_guide1)
    ViewStub mask_guide1;

    /**
     * The view stub mask_guide2.
     */
    @BindView(R.id.mask_guide2)
    ViewStub mask_guide2;

    /**
     * The view stub mask_guide3.
     */
    @BindView(R.id.mask_guide3)
    ViewStub mask_guide3;

    /**
     * The view stub mask_guide4.
     */
    @BindView(R.id.mask_guide4)
    ViewStub mask_guide4;


    /**
     * The container for displaying top menu.
     */
    @BindView(R.id.topMenuView)
    PVTopMenuView pvTopMenuView;


    /**
     * The mission menu view.
     */
    PVFlyControllerMenuView mFlySetMenuView;

    /**
     * The container for displaying bottom menu.
     */
    @BindView(R.id.bottomMenuView)
    PVBottomMenuView pvBottomMenuView;

    /**
     * The image for camera adding.
     */
    @BindView(R.id.flight_add_img)
    ImageView mCameraAddImg;

    /**
     * The image for camera reducing.
     */
    @BindView(R.id.flight_red_img)
    ImageView mCameraRedImg;


    /**
     * The image for navigating back.
     */
    @BindView(R.id.return_back_img)
    ImageView mReturnIcon;

    /**
     * The slide view for confirming return home.
     */
    @BindView(R.id.slideReturnView)
    SlideReturnView mSlideReturnView;

    /**
     * The image for showing settings menu.
     */
    @BindView(R.id.pv_fly_settings_menu_img)
    ImageView mFlySetMenu;


    /**
     * FPV switch button. It is shown only for aircraft type 2, and while a switch request is
     * pending it stays disabled with the pressed icon.
     */
    @BindView(R.id.switch_fpv_img)
    ImageView mFPVBtn;


    /**
     * The map method choosing contain.
     */
    @BindView(R.id.map_funcionButtons)
    MapFunctionButtons mapFunctionButtons;

    /**
     * The customization camerabox.
     */
    @BindView(R.id.cameraMenuView)
    PVCameraMenuView mCameraMenuView;

    /**
     * Gesture layer over the video. It takes the grid type from settings events and is hidden
     * whenever the video is shrunk to the inset.
     */
    @BindView(R.id.gesture_layout)
    CustomGestureView mCustomGestureView;

    /**
     * The video recorded time.
     */
    @BindView(R.id.record_time)
    CustomTimer mCustomTimer;


    /**
     * The start and stop view for missions.
     */
    @BindView(R.id.pv_start_stop_view)
    StartAndStopView startAndStopView;

    /**
     * Bound only if the layout has this view. initCameraMenuView hides it and uses the VF surface
     * instead.
     */
    @Nullable
    @BindView(R.id.amba_video_view)
    MGLSurfaceView mGLSurfaceView;

    /**
     * Bound only if the layout has this view. initCameraMenuView assigns it to mView, which makes
     * it the view that every resize and scale animation acts on.
     */
    @Nullable
    @BindView(R.id.vf_video_view)
    VFSurfaceView mVFSurfaceView;

    /**
     * Set by the FPV switch callbacks. It picks the FPV icon variant and decides whether bigVideo
     * shows the camera menu.
     */
    private boolean isFPV;

    /**
     * Banner whose first visibility comes from the stored safe mode state, later changed by
     * settings events with who == 3. Tapping it toggles mSafeContent.
     */
    @BindView(R.id.layout_safe_mode)
    RelativeLayout mSafeMode;

    @BindView(R.id.text_safe_content)
    ScrollView mSafeContent;
    /**
     * The video full display .
     */
    @BindView(R.id.big_img)
    BigSmallSwitchView bigImage;

    /**
     * The video small display.
     */
    @BindView(R.id.scale_img)
    BigSmallSwitchView scalImage;

    /**
     * Container passed to OblayoutManager, which draws the distance readings into it.
     */
    @BindView(R.id.oblayout)
    RelativeLayout oblayout;

    /**
     * Gimbal roll trim panel. It is shown on a FLYCLOUDSETTING result and hidden when the settings
     * menu opens.
     */
    @BindView(R.id.gimbal_tune_view)
    GimbalTuneView mGimbalView;

    /**
     * The video view for showing on.
     */
    private View mView;
    /**
     * Current aircraft type.
     */
    private int mAircraftType;

    /**
     * Remote controller battery.
     */
    private int mRCBattery;

    /**
     * Last aircraft battery level shown, used to skip UI work when the value repeats. It starts at
     * 0, so the first nonzero reading always updates the UI.
     */
    private int mLastAircraftBattery;

    /**
     * RC mode passed in by the intent, with -1 meaning unknown. onResume shows it once and then
     * resets it to -1, so later resumes ask the aircraft for it instead.
     */
    private int mRCMode = -1;

    /**
     * SDCard attribute.
     */
    private String mSDCard;

    /**
     * Animator for the scale-up in bigVideo. A new one is created on each call.
     */
    private ValueAnimator mValueAnimator;
    /**
     * Full-screen params that bigVideo applies to mView.
     */
    private PercentRelativeLayout.LayoutParams mBigVideoParam;
    /**
     * The video view's own layout params from the layout file. smallVideo changes them in place to
     * the inset size.
     */
    private PercentRelativeLayout.LayoutParams mSmallVideoParam;

    /**
     * Evaluator for the video scaling animation.
     */
    private FloatEvaluator mFloatEvaluator = new FloatEvaluator();

    /**
     * Root view of the flight screen.
     */
    @BindView(R.id.fly_video_root_view)
    @Nullable
    PercentRelativeLayout mRootView;


    /**
     * Obstables layout
     */
    private OblayoutManager oblayoutManager;

    /**
     * Warning popup, created on first use and reused for later mode-change alerts.
     */
    private WarningPopUp popUp;

    /**
     * Abstract base class used for map displaying.
     */
    private BaseMapController mapController;
    /**
     * Full-screen mission menu container. A non-null value means that menu is currently attached
     * to rootView.
     */
    private PVMissionMenuParentView parentView;
    /**
     * First child of the window's content frame. Mission menus and the function menu are added
     * here. It is resolved in openTheMissionMenu, or in removeSetHeightWindow if still null.
     */
    private ViewGroup rootView;

    /**
     * Function menu attached to rootView. Non-null means it is visible, and onClick then ignores
     * taps on the video.
     */
    PVFunctionMenuView pvFunctionMenuView;
    /**
     * The Sdk for send message to aircraft.
     */
    private PowerSDK mPowerSDK;

    /**
     * The Manager for send command to the data listener handler.
     */
    private PowerManager powerManager;
    /**
     * Source of aircraft battery and voltage readings. Its listener is set in setListener and
     * cleared in onDestroy.
     */
    private AircraftBatteryManager mAircraftBatteryManager;

    /**
     * Waypoint height and stay-time editor, created when a waypoint is tapped and set back to null
     * when removed.
     */
    private SetHeightWindow setHeightWindow;
    /**
     * Screen width from ScreenUtils. It sizes the mission menu and places the function menu.
     */
    private int screenWidth;
    /**
     * A quarter of the longer screen side. MeasureScreenSize computes it, and it must run before
     * any view or map that is sized from it.
     */
    private int smallWidth;
    /**
     * A quarter of the shorter screen side. Multiplied by 4 it gives the full screen height used
     * for the video pivot and the menu heights.
     */
    private int smallHeight = 0;
    /**
     * Dialog that sends the user to the app settings for location permission. onResume dismisses
     * it and sets it to null.
     */
    private AlertDialog settingDialog;
    /**
     * Set when the user chooses to open settings from the permission dialog. onResume checks the
     * permission again and then clears it.
     */
    private boolean goToSetting;

    /**
     * Used to round the clamped roll trim to one decimal place.
     */
    private TimeUtil timeUtil;

    /**
     * The camera controller for video stream display.
     */
    private FlightCameraListener mCameraListener;

    /**
     * The Sp for store current display datas.
     */
    private SPHelperUtils mSPHelper;

    /**
     * Supplies the lookup lists that setBottomView uses to turn camera parameter indices into
     * labels.
     */
    private DataController mDataController;

    /**
     * Handler that receives the activity through BaseHandleReference and applies messages to its
     * views. The message codes are the constants declared near the end of the class.
     */
    private static class FlightControllerHandler extends BaseHandleReference<PVFlightControllerActivity> {

        private FlightControllerHandler(PVFlightControllerActivity reference) {
            super(reference);
        }

        @Override
        public void referenceHandleMessage(PVFlightControllerActivity reference, Message msg) {
            // Each camera case reads msg.obj as the ready-made display string built by
            // setBottomView and writes it into the bottom menu.
            switch (msg.what) {
                case SD_CAPACITY:
                    if (reference.pvBottomMenuView != null) {
                        String sdCard = msg.obj.toString();
                        reference.pvBottomMenuView.setSDcard(sdCard);
                    }
                    break;
                case ISO_VALUE:
                    if (reference.pvBottomMenuView != null) {
                        String iso = msg.obj.toString();
                        reference.pvBottomMenuView.setISO(iso);
                    }
                    break;
                case EV_VALUE:
                    if (reference.pvBottomMenuView != null) {
                        String ev = msg.obj.toString();
                        reference.pvBottomMenuView.setEv(ev);
                    }
                    break;
                case WB_VALUE:
                    if (reference.pvBottomMenuView != null) {
                        String wb = msg.obj.toString();
                        reference.pvBottomMenuView.setWb(wb);
                    }
                    break;
                case SHUTTER_VALUE:
                    if (reference.pvBottomMenuView != null) {
                        String shutter = msg.obj.toString();
                        reference.pvBottomMenuView.setShutter(shutter);
                    }
                    break;
                // BUILD_SETTING is sent by the location permission paths when permission is still
                // missing, and it opens the go-to-settings dialog.
                case BUILD_SETTING:
                    reference.BuildGotoSettingDialog();
                    break;
            }
        }
    }

    /**
     * Also used for delayed runnables: the SD card request, the RC mode request, the FPV timeout,
     * the attitude refresh and the never-ask-again check.
     */
    private FlightControllerHandler mHandler = new FlightControllerHandler(PVFlightControllerActivity.this);

    /**
     * Compass calibration dialog.
     */
    public CompassCalDFragment compassCalDFragment;

    /**
     * The Manager that connect the activity and aircraft.
     */
    private PVSdk mPVSdk;


    /**
     * Metric display flag. When it is false, altitude, distance and speeds are multiplied by 3.28
     * before display.
     */
    private boolean isGongZhi = true;

    private LotChinaUtil lotChinaUtil;

    /**
     * Receives events from PVEventManager. A FlySettingEvent with who > 0 switches one display
     * feature on or off according to canShow, and any other who value sets the gesture grid from
     * GridType.
     */
    @Override
    public void updata(Object showPerson) {
        if (showPerson instanceof FlySettingEvent) {
            final FlySettingEvent event = (FlySettingEvent) showPerson;

            // The who codes are 1 voltage, 2 obstacle display, 3 safe mode banner, 4 metric or
            // imperial units, 5 flight line on the map, 6 device connection, 7 RC mode request and
            // 8 station power reset.
            if (event.who > 0) {

                if (event.who == 1) {
                    if (event.canShow) {
                        pvTopMenuView.isVisiableVoltage(true);
                    } else {
                        pvTopMenuView.isVisiableVoltage(false);
                    }

                } else if (event.who == 2) {
                    if (event.canShow) {
                        if (oblayoutManager != null) {
                            oblayoutManager.setShowBiZhang(true);
                        }
                    } else {
                        if (oblayoutManager != null) {
                            oblayoutManager.setShowBiZhang(false);
                        }
                    }
                } else if (event.who == 3) {
                    if (event.canShow) {
                        mSafeMode.setVisibility(View.VISIBLE);
                    } else {
                        mSafeMode.setVisibility(View.GONE);
                    }
                } else if (event.who == 4) {
                    if (event.canShow) {

                        // The flag must change together with the bottom menu, because the
                        // telemetry listeners read it on every update to choose the unit
                        // conversion.
                        isGongZhi = true;
                        pvBottomMenuView.setMetricandInch(true);
                    } else {
                        isGongZhi = false;
                        pvBottomMenuView.setMetricandInch(false);
                    }
                } else if (event.who == 5) {
                    if (event.canShow) {
                        mapController.showPlaneLine();
                    } else {
                        mapController.hidePlaneLine();
                    }
                } else if (event.who == 6) {
                    // Connection changes are posted to the UI thread, because the views below are
                    // updated directly.
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pvTopMenuView != null) {
                                // When disconnected, the status reads not connected, the last mode
                                // is reset to -1, and the satellite, aircraft power and RC battery
                                // readouts are cleared.
                                if (!event.canShow) {
                                    pvTopMenuView.setContentStation(getResources().getString(R.string.device_not_connect));

                                    if (powerManager != null) {
                                        powerManager.setLastMode(-1);
                                    }

                                    pvTopMenuView.clearSatelliteNum();
                                    pvTopMenuView.clearAirPower();
                                    pvTopMenuView.clearRCBattery();
                                    pvTopMenuView.setContentColor(false);
                                } else {

                                    // powerManager may still be null here, so it is fetched from
                                    // the singleton first.
                                    if (null == powerManager){
                                        powerManager = PowerManager.getIntance(getApplicationContext());
                                    }
                                    String mode = powerManager.getCurrentMode();
                                    if (mode != null) {
                                        pvTopMenuView.setContentStation(mode);
                                        // The status text is coloured as active only when the
                                        // current mode is something other than the not-connected
                                        // string.
                                        if (!mode.equals(getResources().getString(R.string.device_not_connect))) {
                                            pvTopMenuView.setContentColor(true);
                                        } else {
                                            pvTopMenuView.setContentColor(false);
                                        }
                                    }
                                }
                            }

                            // On reconnect all camera parameters are requested again. On
                            // disconnect the RC mode and every camera readout fall back to N/A.
                            if (event.canShow) {
                                requestCameraParams();
                            } else {
                                mRCMode = -1;
                                setRCMode(mRCMode);
                                if (pvBottomMenuView != null) {
                                    pvBottomMenuView.setSDcard("N/A");
                                    pvBottomMenuView.setISO("N/A");
                                    pvBottomMenuView.setEv("N/A");
                                    pvBottomMenuView.setWb("N/A");
                                    pvBottomMenuView.setShutter("N/A");
                                    // Sets the bottom battery indicator to 100 and clears the
                                    // flight time while no aircraft is connected.
                                    pvBottomMenuView.changeDotLocation(100.0f);
                                    pvBottomMenuView.clearTime();
                                }
                            }
                        }
                    });
                } else if (event.who == 7) {
                    // When canShow is true the RC type is requested again after a short delay.
                    // Otherwise the RC mode is set to 0, which setRCMode shows as the motion mode
                    // string.
                    if (event.canShow) {
                        requestRCMode();
                    } else {
                        setRCMode(0);
                    }
                } else if (event.who == 8) {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pvTopMenuView != null) {
                                pvTopMenuView.clearStationPower();
                            }
                        }
                    });
                }
            } else {

                // A GridType of -1 means the event carries no grid change.
                if (event.GridType != -1) {

                    // Grid types 0, 1 and 2 pass through unchanged, and any other value, such as
                    // 7, becomes grid type 3.
                    if (event.GridType == 0) {
                        mCustomGestureView.setGridType(0);
                    } else if (event.GridType == 1) {
                        mCustomGestureView.setGridType(1);
                    } else if (event.GridType == 2) {
                        mCustomGestureView.setGridType(2);
                    } else {
                        mCustomGestureView.setGridType(3);
                    }
                }

            }


        }
    }

    /**
     * Posts to the UI thread so the map controller can report this from any thread.
     */
    @Override
    public void switchTo(final boolean isPersion) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mapFunctionButtons.setPerAndAirLocImg(isPersion);
            }
        });

    }

    /**
     * Locks or unlocks the map and updates the lock button.
     */
    @Override
    public void setLock(boolean locked) {
        // Keeps the map's lock state and the lock button icon in step. The button is updated only
        // if it is bound.
        if (locked) {
            mapController.lock();
            if (mapFunctionButtons != null) {
                mapFunctionButtons.setLockImg(true);
            }
        } else {
            mapController.unlock();
            if (mapFunctionButtons != null) {
                mapFunctionButtons.setLockImg(false);
            }
        }
    }

    /**
     * Called by the map controller and closes the mission menu and the function menu together.
     */
    @Override
    public void closeAirSettings() {
        setVisiableAndGoneView(0);
    }

    /**
     * Reads launch values. The defaults are aircraft type 1, RC battery 0 (meaning not known), RC
     * mode -1 and a null SD card string.
     */
    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        if (intent != null) {
            mAircraftType = intent.getIntExtra("flyType", 1);
            mRCBattery = intent.getIntExtra("rcBattery", 0);
            mRCMode = intent.getIntExtra("rcMode", -1);
            mSDCard = intent.getStringExtra("sdcard");
        }
    }

    /**
     * Full screen and no action bar are applied before the base class inflates the returned
     * layout.
     */
    @Override
    protected int getContentView() {
        ScreenUtils.setFullScreen(this);
        ScreenUtils.noActionBar(this);
        return R.layout.pv_pvfligt_controller_layout;
    }

    /**
     * The order here matters. The singletons and powerManager must exist before
     * initCameraMenuView, which sets mView for initSurfaceView and calls requestCameraParams on
     * mCameraManager. MeasureScreenSize must run before initSurfaceView, initMap, initScaleView
     * and initBigView, which all read the small-pane sizes. initMap must run before any line that
     * uses mapController.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

        mPVSdk = PVSdk.instance();
        mPowerSDK = PowerSDK.getInstance();
        mSPHelper = SPHelperUtils.getInstance(mContext);
        mDataController = DataController.getInstance(this);
        mCameraManager = CameraManager.getInstance();
        mAircraftBatteryManager = AircraftBatteryManager.getInstance();

        // The gesture view is told the aircraft type before any grid type is applied to it.
        mCustomGestureView.setAirType(mAircraftType);

        setScreenArrts();

        MeasureScreenSize();
        powerManager = PowerManager.getIntance(mContext);
        timeUtil = new TimeUtil(PVFlightControllerActivity.this);
        initCameraMenuView();
        initSurfaceView();
        setStartAndStop();
        setGimbalOnClick();
        initMode();
        topMenuSet();
        initMapFuctionButtons();

        // The obstacle layout manager is created after the views are bound and is told the
        // aircraft type.
        oblayoutManager = new OblayoutManager(mContext, oblayout);
        oblayoutManager.setPlaneType(mAircraftType);

        //*****************************初始化地图-------------------
        initMap(savedInstanceState);
        // This line and the next hand the activity to the map controller and camera menu, so their
        // camera callbacks reach this class.
        mapController.setCameraFunctionListener(this);
        mCameraMenuView.setCameraSetListener(this);

        //******************************多个地图任务之间的控制实现
        controller();

        mCameraMenuView.setActivity(this);

        fpvShowOrHide(mAircraftType);
        cameraAddAndRed(mAircraftType);

        // Registration lets updata receive settings events. onDestroy undoes it.
        PVEventManager.getDeflaut().resgister(this);
        lotChinaUtil = LotChinaUtil.getInstance();
        initScaleView();
        initBigView();
        setVideoMask();

        // The stored unit preference decides the unit display before any telemetry arrives.
        isGongZhi = mSPHelper.getGongZhi();
        if (isGongZhi) {
            pvBottomMenuView.setMetricandInch(true);
        } else {
            pvBottomMenuView.setMetricandInch(false);
        }
        if (mCustomGestureView != null) {
            // A stored position of 2 maps to grid type 3, and any other stored position is used as
            // the grid type itself.
            if (SPHelperUtils.getInstance(mContext).getEggWLPosition() == 2) {
                mCustomGestureView.setGridType(3);
            } else {
                mCustomGestureView.setGridType(SPHelperUtils.getInstance(mContext).getEggWLPosition());
            }
        }

        // Cancels the SAFE_CANCEL mission step at start so the screen begins with no stale area
        // mission on the map.
        mapController.closeOneMission(MissionID.SAFE_CANCEL);

    }

    /**
     * Builds the restore button shown when the map inset is hidden. It is a square with side
     * smallWidth / 6 in the bottom-left corner: with smallWidth 480 it is 80 px at 20 px from the
     * left and 15 px from the bottom. It starts invisible.
     */
    private void initBigView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bigImage.getLayoutParams();

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        int v = smallWidth / 6;
        layoutParams.height = layoutParams.width = v;
        layoutParams.leftMargin = 20;
        layoutParams.bottomMargin = 15;

        bigImage.setLayoutParams(layoutParams);
        bigImage.setImageResouce(R.mipmap.big_it, false);
        bigImage.bringToFront();
        bigImage.setVisibility(View.INVISIBLE);


        // This first handler brings the map back. bigMapSmallVideo and bigVideoSmallMap replace it
        // depending on which pane is inset.
        bigImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapController.showMapView();
                bigImage.setVisibility(View.INVISIBLE);
                scalImage.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds the hide button in the top-right corner of the inset area. With smallWidth 480 and
     * smallHeight 270, v is 80, leftMargin is 400 and bottomMargin is 190, so the 80 px square
     * sits at the inset's top-right corner.
     */
    private void initScaleView() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scalImage.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        int v = smallWidth / 6;
        layoutParams.width = layoutParams.height = v;
        layoutParams.leftMargin = smallWidth - v;
        layoutParams.bottomMargin = smallHeight - v;
        scalImage.setLayoutParams(layoutParams);
        scalImage.setImageResouce(R.mipmap.small_it, true);
        scalImage.bringToFront();
        scalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapController.hideMapView();
                bigImage.setVisibility(View.VISIBLE);
                scalImage.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Takes a quarter of each original screen side and swaps them if needed so that smallWidth is
     * the larger one. For example, 1080 by 1920 gives 270 and 480, which become smallWidth 480 and
     * smallHeight 270, and Constant gets 1920 by 1080.
     */
    public void MeasureScreenSize() {

        ScreenUtils mScreenUtils = new ScreenUtils(PVFlightControllerActivity.this);
        screenWidth = mScreenUtils.getScreenWidth();
        smallHeight = mScreenUtils.getScreenOriginalHeight() / 4;
        smallWidth = mScreenUtils.getScreenOriginalWidth() / 4;

        int tempH = smallHeight;
        int tempW = smallWidth;
        // keep the smaller side as the height
        if (smallHeight > smallWidth) {
            smallHeight = tempW;
            smallWidth = tempH;
        }
        Constant.SCREENWIDTH = smallWidth * 4;
        Constant.SCREENHEIGHT = smallHeight * 4;
    }


    /**
     * mView must already be set by initCameraMenuView. The pivot is 8 px in from the left edge and
     * 8 px up from the full screen height, so the scale animation in bigVideo grows the video out
     * from the bottom-left corner where the inset sits.
     */
    private void initSurfaceView() {
        mBigVideoParam = new PercentRelativeLayout.LayoutParams(
                PercentRelativeLayout.LayoutParams.MATCH_PARENT,
                PercentRelativeLayout.LayoutParams.MATCH_PARENT);
        mSmallVideoParam = (PercentRelativeLayout.LayoutParams) mView.getLayoutParams();
        mSmallVideoParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);

        mView.setPivotX(8);
        int pivotY = smallHeight * 4;
        mView.setPivotY(pivotY - 8);
    }

    /**
     * The map function buttons forward lock, layer and view-switch taps straight to the map
     * controller.
     */
    private void initMapFuctionButtons() {

        mapFunctionButtons.setDlegate(new MapFunctionButtons.MapFunctionDelegate() {
            @Override
            public void lockOr() {
                super.lockOr();
                mapController.setLock();
            }

            @Override
            public void layerTheMap() {
                super.layerTheMap();
                mapController.LayerTheMap();
            }

            @Override
            public void switchView() {
                super.switchView();
                mapController.switchView();
            }
        });
    }

    /**
     * Runs after initViews, so powerManager and the listener fields already exist. The same
     * listeners are set to null in onDestroy.
     */
    @Override
    protected void setListener() {
        super.setListener();
        powerManager.setSdkListeners();
        powerManager.setGcsAircraftStateListener(gcsAircraftStateListener);
        powerManager.setGcsAlarmTimeListener(gcsAlarmTimeListener);
        powerManager.setGcsDistenceListener(gcsDistenceListener);
        powerManager.setGcsmodeChangeListener(gcsModeChangeLisgener);
        powerManager.setGcsDoAlarmListener(gcsDoAlarmListener);
        powerManager.setGcsSettleChangeLisetner(gcsSettleChangeLisener);
        powerManager.setGcsAirPositionListener(gcsAirPositionListener);
        powerManager.setGcsRemoteListener(mGcsRemoteListener);
        mAircraftBatteryManager.setAircraftBatteryListener(mAircraftBatteryListener);
        int num = powerManager.getNum();
        // The satellite count is cleared only when it is 0 and no drone is connected. Any other
        // case shows the number, including 0 while connected.
        if (num == 0 && !mPVSdk.isDroneConnectStatus()) {
            pvTopMenuView.clearSatelliteNum();
        } else {
            pvTopMenuView.setSatelliteNum(num);
        }
        setSlideReturnListener();

        // setData runs last because it may send a request through the SDK and starts the RC
        // battery request timer.
        setData();
    }


    /**
     * The safe mode banner shows the stored state, and tapping it expands or collapses the detail
     * text.
     */
    private void initMode() {
        boolean isOpenSafeMode = SPHelperUtils.getInstance(mContext).getSafeModeState();
        if (isOpenSafeMode) {
            mSafeMode.setVisibility(View.VISIBLE);
        } else {
            mSafeMode.setVisibility(View.GONE);
        }

        mSafeMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSafeContent.getVisibility() == View.GONE) {
                    mSafeContent.setVisibility(View.VISIBLE);
                } else {
                    mSafeContent.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * An RC battery of 0 from the intent counts as unknown, so it is requested from the aircraft
     * if connected. The request time is recorded so the battery listener's five-minute re-request
     * counts from now.
     */
    private void setData() {
        if (mRCBattery == 0) {
            if (mPVSdk.isDroneConnectStatus()) {
                requestRCBattery();
                mLastRequestTime = System.currentTimeMillis();
            }
        } else {
            setRCBattery(mRCBattery);
        }
    }


    /**
     * Both slide actions hide the slider first, then require a connected and armed aircraft before
     * sending anything.
     */
    private void setSlideReturnListener() {
        mSlideReturnView.setSlideListener(new SlideReturnView.SlideListener() {

            @Override
            public void returnSlide() {
                mSlideReturnView.setVisibility(View.GONE);

                if (!mPVSdk.isDroneConnectStatus()) {
                    ToastUtil.showDefaultToast(R.string.not_connect_aircraft);
                    return;
                }

                if (!planeisArmed()) {
                    ToastUtil.showDefaultToast(R.string.armed);
                    return;
                }

                powerManager.getCurrentMode();

                // Sends the return-to-launch command once both checks have passed.
                mPowerSDK.rtl();
            }

            // Cancelling only sends backToLastMode when the aircraft is currently in the return
            // mode. Otherwise it just hides the slider.
            @Override
            public void cancelReturnSlide() {
                mSlideReturnView.setVisibility(View.GONE);

                if (!mPVSdk.isDroneConnectStatus()) {
                    ToastUtil.showDefaultToast(R.string.not_connect_aircraft);
                    return;
                }
                if (!planeisArmed()) {
                    ToastUtil.showDefaultToast(R.string.armed);
                    return;
                }
                String currentMode = powerManager.getCurrentMode();
                if (currentMode != null && currentMode.equals(getString(R.string.sf_return))) {
                    mPowerSDK.backToLastMode();
                }
            }
        });
    }

    /**
     * The menu button is refused while recording. Otherwise it hides the gimbal panel, opens the
     * settings screen for a result and closes the camera settings.
     */
    private void topMenuSet() {
        pvTopMenuView.setTopBtnBean(new PVTopMenuView.TopBtnBean() {

            @Override
            public void backBtn() {
                super.backBtn();
                onBackPressed();
            }

            @Override
            public void menuBtn() {
                super.menuBtn();
                if (mCameraListener.isRecording()) {
                    ToastUtil.showDefaultToast(R.string.is_recoding);
                    return;
                }
                if (mGimbalView.getVisibility() == View.VISIBLE) {
                    mGimbalView.setVisibility(View.GONE);
                }
                startActivityForResult(FlySetttingActivity.class, FLYSETREQUESTCODE);

                mCameraMenuView.closeTheCameraSettingView();
            }
        });
    }

    /**
     * Maps 1, 2 and 0 to the mode strings and anything else, including -1, to N/A. The view update
     * is posted to the UI thread because SDK listeners call this.
     */
    private void setRCMode(int mode) {
        String rcMode = "N/A";
        if (mode == 1) {
            rcMode = getString(R.string.home_rc_mode_jpa);
        } else if (mode == 2) {
            rcMode = getString(R.string.home_rc_mode_usa);
        } else if (mode == 0) {
            rcMode = getString(R.string.home_rc_mode_motion);
        }
        final String finalRcMode = rcMode;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pvTopMenuView != null) {
                    pvTopMenuView.setRCMode(finalRcMode);
                }
            }
        });
    }

    private void setRCBattery(int battery) {
        if (pvTopMenuView != null) {
            pvTopMenuView.setRCBattery(battery);
        }
    }

    private void requestRCBattery() {
        // Asks for the PV_RC_BATT parameter. The reply reaches the top menu through
        // mGcsRemoteListener.setBattery.
        mPowerSDK.requestParameter("PV_RC_BATT");
    }

    /**
     * MapTypeManager chooses the map implementation: true gives GaodeMapController, and false
     * gives GoogleController. Both start sized to the small pane.
     */
    private void initMap(Bundle savedInstanceState) {

        if (new MapTypeManager(getApplicationContext()).getMapType()) {
            mapController = new GaodeMapController(mActivity, mRootView, smallHeight, smallWidth);
        } else {
            mapController = new GoogleController(mActivity, mRootView, smallHeight, smallWidth);
        }

        /**
         *  when the map create the Condition of operation
         */
        mapController.setMapReadyListener(new BaseMapController.MapReadyListener() {
            @Override
            public void onMapIsReady() {
                /**
                 * when the map create ,check the double permission check about location
                 */
                if (!getThisPermission()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestBasicPermission();
                    } else {
                        mHandler.sendEmptyMessage(BUILD_SETTING);
                    }
                } else {
                    mapController.mapConService();
                }
                // If area parameters already exist, the area is drawn and slot 0 of the mission
                // pool is marked SAFE_SEND.
                if (MissionID.safetyAllowedAreaParam != null) {
                    mapController.drawSafeArea();
                    MissionID.MISSIONPOOL[0] = MissionID.SAFE_SEND;
                }

                // Rebuilds the mission controls from the aircraft's first reported mode. Null
                // resets mission one to idle; waypoint, circle and follow modes show their start
                // and stop controls, with stored waypoints redrawn; any other mode resets the
                // mission and clears the map.
                String currentMode1 = powerManager.getFirstMode();
                pvTopMenuView.setContentStation(currentMode1);
                pvTopMenuView.setContentColor(true);

                if (currentMode1 == null) {
                    mapController.reSetMissionOneToIdeal();
                } else {
                    if (currentMode1.equals(getString(R.string.waypoint_plan)) ||
                            currentMode1.equals(getString(R.string.sf_circle_mode)) ||
                            currentMode1.equals(getString(R.string.follow_me_mode))) {

                        if (currentMode1.equals(getString(R.string.waypoint_plan))) {
                            showTheStartAndStopViewAboutWayPoints();
                            if (MissionID.waypointParamses != null && MissionID.waypointParamses.size() > 0) {
                                mapController.drawWayPointList();
                            }
                        } else if (currentMode1.equals(getString(R.string.sf_circle_mode))) {
                            showTheStartAndStopViewAboutAutoCircle();
                        } else if (currentMode1.equals(getString(R.string.follow_me_mode))) {
                            showTheStartAndStopViewAboutFollowMe();
                        }
                    } else {
                        mapController.reSetTheMissionOneAndCleanTheMap();
                    }
                }
            }
        });

        // The map view needs the saved state through onCreate before SmallIt shrinks it to the
        // inset, since the video starts as the large pane.
        mapController.onCreate(savedInstanceState);

        mapController.SmallIt();


        mapController.setListener(PVFlightControllerActivity.this);

        SPHelperUtils.getInstance(mContext).saveFistLoadMap(true);
    }


    /*** Special Util for camera video stream ***/
    private void initCameraMenuView() {
        mGLSurfaceView.setVisibility(View.GONE);
        mCustomGestureView.setVisibility(View.VISIBLE);
        mCameraListener = new VFCameraManager(mContext, mVFSurfaceView);
        mView = mVFSurfaceView;
        powerManager.initVFController();
        powerManager.setGcsVFBattery(gcsVFBattery);
        powerManager.setGcsVFSingle(gcsVFSingle);
        requestCameraParams();
        mCameraMenuView.setFlightCameraListener(mCameraListener);
        mCameraMenuView.setAircraftType(mAircraftType);
        mCameraMenuView.setCustomTimer(mCustomTimer);
        mCameraListener.setScreenDisplayListener(this);
        mCameraListener.setCameraParamListener(this);
    }

    /**
     * Request camera params; the SD card is requested after a delay when it is unknown.
     */
    private void requestCameraParams() {
        mCameraManager.setAirTye(mAircraftType);
        mCameraManager.requestCameraAllParams();


        if (TextUtils.isEmpty(mSDCard)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCameraManager.requestCameraSdCard();
                }
            }, 3000);
        } else {
            if (pvBottomMenuView != null) {
                pvBottomMenuView.setSDcard(mSDCard);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards the lifecycle so the map view can start.
        mapController.onStart();
    }

    @Override
    protected void onResume() {
        // Returning from the app settings lands here, so the settings dialog is dismissed and the
        // permission is checked again if goToSetting is set. The map resumes only if its
        // controller reports hasconnect.
        super.onResume();
        mCameraListener.videoResume();
        if (settingDialog != null) {
            settingDialog.dismiss();
            settingDialog = null;
        }
        if (mapController.hasconnect) {
            mapController.onResume();
        }

        if (goToSetting) {
            if (!getThisPermission()) {
                mHandler.sendEmptyMessage(BUILD_SETTING);
            } else {
                mapController.mapConService();
            }
            goToSetting = false;
        }
        // The intent's RC mode is shown on the first resume only. It is then reset to -1, so every
        // later resume asks the aircraft.
        if(mRCMode != -1){
            setRCMode(mRCMode);
            mRCMode = -1;
        }else{
            requestRCMode();
        }
    }


    /**
     * Requests PV_RC_TYPE 500 ms later, and only when a drone is connected. Remote listener
     * setType then either asks for PV_RC_MODE or shows mode 0.
     */
    private void requestRCMode(){
        if(mPVSdk.isDroneConnectStatus()){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPowerSDK.requestParameter("PV_RC_TYPE");
                }
            }, 500);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        L.e("flycontroller", "onStop");
    }

    @Override
    public void finish() {
        super.finish();
        // The map controller's cleanup runs after the activity is marked as finishing.
        mapController.dofinish();
    }


    @Override
    protected void onDestroy() {
        // Unregisters from events and clears every PowerManager and battery listener so later SDK
        // callbacks do not reach this destroyed activity. isVideoBig is reset so the next screen
        // starts with the video large.
        super.onDestroy();
        L.e("flycontroller", "onDestroy");
        PVEventManager.getDeflaut().unResigister(this);
        oblayoutManager = null;
        powerManager.onDestroy();
        mCameraListener.videoDestroy();
        Constant.isVideoBig = true;
        powerManager.setGcsAircraftStateListener(null);
        powerManager.setGcsAlarmTimeListener(null);
        powerManager.setGcsDistenceListener(null);
        powerManager.setGcsmodeChangeListener(null);
        powerManager.setGcsDoAlarmListener(null);
        powerManager.setGcsSettleChangeLisetner(null);
        powerManager.setGcsAirPositionListener(null);
        mAircraftBatteryManager.setAircraftBatteryListener(null);
        powerManager.setGcsRemoteListener(null);
        powerManager.setGcsVFBattery(null);
        powerManager.setGcsVFSingle(null);
    }

    /**
     * Hides the navigation bar, then reapplies the full immersive flag set each time the system UI
     * visibility changes, so the bars do not stay visible.
     */
    private void setScreenArrts() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().getDecorView()
                .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int i) {
                        getWindow().getDecorView()
                                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                        getWindow().getDecorView().requestFocus();
                    }
                });
    }

    @OnClick({R.id.amba_video_view,
            R.id.vf_video_view,
            R.id.return_back_img,
            R.id.flight_red_img,
            R.id.flight_add_img,
            R.id.pv_fly_settings_menu_img,
            R.id.switch_fpv_img,})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.amba_video_view://   点击小窗口时，让大窗口的摄像头转变归原
            case R.id.vf_video_view:
                // Taps on the video are ignored while the function menu is open. Otherwise a tap
                // on the inset video swaps it back to full screen.
                if(pvFunctionMenuView != null){
                    return;
                }
                if (!Constant.isVideoBig) {
                    bigVideoSmallMap();
                }
                break;
            case R.id.return_back_img:
                // The return button shows the confirm slider and closes the camera settings and
                // the mission menu, but not the function menu.
                mSlideReturnView.setVisibility(View.VISIBLE);
                mCameraMenuView.closeTheCameraSettingView();
                removeMissionMenu();
                break;
            case R.id.flight_add_img:
                // The add and reduce buttons each send one fixed zoom command value to the SDK.
                mPowerSDK.setCameraZoom(52);
                break;
            case R.id.flight_red_img:
                mPowerSDK.setCameraZoom(53);

                break;
            case R.id.pv_fly_settings_menu_img://任务菜单
                if (pvFunctionMenuView != null) {
                    mapController.clearTheUnRunMission();
                    removeFunctionMenu();
                } else {
                    openTheMissionMenu();
                }
                break;
            // Starts an FPV switch. isFPVSwitch marks it pending, the button is disabled with the
            // pressed icon, and fpvRunnable re-enables it after 5000 ms unless a switch callback
            // cancels it first.
            case R.id.switch_fpv_img:
                isFPVSwitch = true;
                setFPVIconPressed(isFPV);
                mFPVBtn.setEnabled(false);
                mHandler.postDelayed(fpvRunnable, 5000);
                mCameraListener.switchFPV();
                break;
            default:
                break;
        }
    }

    /**
     * Pressed icon for the current camera, shown while a switch is pending.
     */
    private void setFPVIconPressed(boolean isFPV) {
        if (isFPV) {
            mFPVBtn.setImageResource(R.mipmap.fpv_switch_press_icon);
        } else {
            mFPVBtn.setImageResource(R.mipmap.fpv_normal_press_icon);
        }
    }

    /**
     * Normal icon for the current camera, restored after a failed or timed-out switch.
     */
    private void setFPVIconNormal(boolean isFPV) {
        if (isFPV) {
            mFPVBtn.setImageResource(R.mipmap.fpv_switch_icon);
        } else {
            mFPVBtn.setImageResource(R.mipmap.fpv_normal_icon);
        }
    }

    /**
     * 对任务进行控制
     */
    private void setFunctionMenuClick() {
        // The cancel and submit handlers depend on the aircraft's current mode string.
        pvFunctionMenuView.setFunctionMenuListener(new PVFunctionMenuView.FunctionMenuAgent() {
            @Override
            public void setCancelClick(int missionType) {
                super.setCancelClick(missionType);
                L.w("lzqmission", "setCancelClick");

                String currentMode = powerManager.getCurrentMode();

                switch (missionType) {
                    // If the aircraft is flying waypoints, the mission is cancelled on the
                    // aircraft. Otherwise only the local waypoints are cleared, and mission one
                    // returns to idle when pool slot 1 holds WAYPOINT_SEND.
                    case MissionID.MISSION_MENU_WAYPOINT:
                        if (currentMode.equals(getString(R.string.waypoint_plan))) {
                            mapController.closeOneMission(MissionID.WAYPOINT_CANCEL_MISSION_STEP);
                        } else {
                            if (MissionID.waypointParamses != null) {
                                mapController.resetTheWayParm();
                            }
                            mapController.clearWaypoints();

                            if (MissionID.MISSIONPOOL[1] == MissionID.WAYPOINT_SEND) {
                                mapController.reSetMissionOneToIdeal();
                            }
                        }

                        setVisiableAndGoneView(0);
                        break;
                    case MissionID.MISSION_MENU_SAFE_ARE:
                        mapController.closeOneMission(MissionID.SAFE_CANCEL);
                        setVisiableAndGoneView(0);
                        break;
                    case MissionID.MISSION_MENU_SURROUDN:
                        // Cancelling the surround menu starts the clockwise surround step with
                        // false and closes only the mission menu, so the function menu stays open.
                        mapController.startOneMission(MissionID.AUTOCIRCLE_CLOCK_MISSION_STEP, false);
                        if (mFlySetMenuView != null) {
                            removeMissionMenu();
                        }
                        break;
                    case MissionID.MISSION_MENU_SELFIE:
                        setVisiableAndGoneView(0);
                        break;
                    case MissionID.MISSION_MENU_FOLLOWME:


                        // Follow-me is cancelled on the aircraft only when it is in follow mode.
                        // Otherwise the surround centre marker is cleared and mission one returns
                        // to idle when slot 1 holds AUTOCIRCLE_SEND.
                        if (powerManager.getCurrentMode().equals(getString(R.string.follow_me_mode))) {
                            mapController.closeOneMission(MissionID.FOLLOWME_CANCEL);
                        } else {

                            mapController.clearSurroundCenterMarker();

                            if (MissionID.MISSIONPOOL[1] == MissionID.AUTOCIRCLE_SEND) {
                                mapController.reSetMissionOneToIdeal();
                            }
                        }

                        setVisiableAndGoneView(0);
                        break;
                    case MissionID.MISSION_MENU_USER_RETURN:

                        setVisiableAndGoneView(0);
                        break;
                    case MissionID.MISSION_MENU_PLANE_RETURN:
                        setVisiableAndGoneView(0);
                        break;
                    case MissionID.MISSION_MENU_MAP_PICK_RETURN:
                        setVisiableAndGoneView(0);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void setSubmitClick(int missionType) {
                super.setSubmitClick(missionType);
                L.w("lzqmission", "setSubmitClick");

                String currentMode = powerManager.getCurrentMode();

                switch (missionType) {
                    case MissionID.MISSION_MENU_WAYPOINT:
                        // Waypoint, area, surround, selfie and follow-me submissions are all
                        // refused in return or land mode with a toast, and the menus close.
                        if (currentMode.equals(getString(R.string.sf_return)) || currentMode.equals(getString(R.string.sf_land))) {
                            tipsTheReturnmode();
                            setVisiableAndGoneView(0);
                        } else {
                            mapController.startOneMission(MissionID.WAYPOINT_SETTING_MISSION_STEP);
                        }

                        break;
                    case MissionID.MISSION_MENU_SAFE_ARE:
                        if (currentMode.equals(getString(R.string.sf_return)) || currentMode.equals(getString(R.string.sf_land))) {
                            tipsTheReturnmode();
                            setVisiableAndGoneView(0);
                        } else {
                            mapController.startOneMission(MissionID.SAFE_SETTING);
                        }

                        break;
                    case MissionID.MISSION_MENU_SURROUDN:
                        if (currentMode.equals(getString(R.string.sf_return)) || currentMode.equals(getString(R.string.sf_land))) {
                            tipsTheReturnmode();
                            setVisiableAndGoneView(0);
                        } else {
                            mapController.startOneMission(MissionID.AUTOCIRCLE_CLOCK_MISSION_STEP, true);
                        }

                        break;
                    case MissionID.MISSION_MENU_SELFIE:
                        if (currentMode.equals(getString(R.string.sf_return)) || currentMode.equals(getString(R.string.sf_land))) {
                            tipsTheReturnmode();
                            setVisiableAndGoneView(0);
                        } else {
                            // Selfie and follow-me also require an armed aircraft. Selfie closes
                            // all menus after sending, while follow-me leaves the function menu
                            // open.
                            if (planeisArmed()) {
                                mapController.startOneMission(MissionID.TAKESELIFIE_SEND);
                                setVisiableAndGoneView(0);
                            } else {
                                ToastUtil.longToast(mContext, R.string.armed);
                            }
                        }

                        break;
                    case MissionID.MISSION_MENU_FOLLOWME:
                        if (currentMode.equals(getString(R.string.sf_return)) || currentMode.equals(getString(R.string.sf_land))) {
                            tipsTheReturnmode();
                            setVisiableAndGoneView(0);
                        } else {
                            if (planeisArmed()) {
                                mapController.startOneMission(MissionID.FOLLOWME_SEND);
                            } else {
                                ToastUtil.longToast(mContext, R.string.armed);
                            }

                        }
                        break;
                    case MissionID.MISSION_MENU_USER_RETURN:
                        // The three return-point choices start their selection step with no mode
                        // or armed check.
                        mapController.startOneMission(MissionID.CUSTOMERPOSITION);
                        break;
                    case MissionID.MISSION_MENU_PLANE_RETURN:
                        mapController.startOneMission(MissionID.PLANEPOSITION);
                        break;
                    case MissionID.MISSION_MENU_MAP_PICK_RETURN:
                        mapController.startOneMission(MissionID.MAPPICKPOSITION);
                        break;
                    default:

                        break;
                }
                // After any submit, only the mission menu is removed. The function menu stays so
                // the next step, such as sending the route, can follow.
                if (mFlySetMenuView != null) {
                    removeMissionMenu();
                }
            }

            @Override
            public void sendCenter() {
                super.sendCenter();
                // Sends the surround centre step. sendSurround then starts the circle only if the
                // aircraft is armed.
                mapController.startOneMission(MissionID.AUTOCIRCLE_CENTER_MISSION_STEP);
            }

            @Override
            public void sendSurround() {
                super.sendSurround();
                if (planeisArmed()) {
                    mapController.startOneMission(MissionID.AUTOCIRCLE_SEND);
                } else {
                    ToastUtil.longToast(mContext, R.string.armed);
                }

            }

            @Override
            public void setSwitchBtn() {
                super.setSwitchBtn();
            }

            @Override
            public void cancelSurround() {
                super.cancelSurround();
                mapController.closeOneMission(MissionID.AUTOCIRCLE_CANCEL_MISSION_STEP);
                setVisiableAndGoneView(0);
            }
        });
    }

    /**
     * The function menu's send actions all require an armed aircraft. The return-point actions
     * pass the chosen index on to the map controller.
     */
    private void sendFunctionSubmit() {

        pvFunctionMenuView.setSubmitData(new PVFunctionMenuView.SubmitData() {

            @Override
            public void sendWayLine() {
                super.sendWayLine();
                if (planeisArmed()) {
                    // A route is not sent while the map's stored altitude is below 5; a dialog
                    // explains instead. That altitude is set from the raw value in getAlt,
                    // whatever units are displayed.
                    if (mapController.getAlt() < 5) {
                        DialogUtils.createUpgradeDialog(mActivity,
                                getString(R.string.tip_send_waypoint), null,
                                getString(R.string.text_i_know), null, null, null, true).show();
                    } else {
                        mapController.startOneMission(MissionID.WAYPOINT_SEND);
                    }
                } else {
                    ToastUtil.longToast(mContext, R.string.armed);
                }

            }

            @Override
            public void sendSafeZone() {
                super.sendSafeZone();

                if (planeisArmed()) {
                    mapController.startOneMission(MissionID.SAFE_SEND);
                    setVisiableAndGoneView(0);
                } else {
                    ToastUtil.longToast(mContext, R.string.armed);
                }

            }


            @Override
            public void setUserPosition(int index) {
                super.setUserPosition(index);
                if (planeisArmed()) {
                    mapController.startOneMission(MissionID.CUSTOMER_SEND, index);
                    setVisiableAndGoneView(0);
                } else {
                    ToastUtil.longToast(mContext, R.string.armed);
                }

            }

            @Override
            public void setAirPosition(int index) {
                super.setAirPosition(index);
                if (planeisArmed()) {
                    mapController.startOneMission(MissionID.PLANE_SEND, index);
                    setVisiableAndGoneView(0);
                } else {
                    ToastUtil.longToast(mContext, R.string.armed);
                }

            }

            @Override
            public void setMapPosition(int index) {
                super.setMapPosition(index);
                if (planeisArmed()) {
                    mapController.startOneMission(MissionID.MAPPICK_SEND, index);
                    setVisiableAndGoneView(0);
                } else {
                    ToastUtil.longToast(mContext, R.string.armed);
                }

            }

        });


    }

    /**
     * Time of the last RC battery request, used to repeat it no more than once every five minutes.
     */
    private long mLastRequestTime;

    /**
     * Registers the map controller's pause, mission and waypoint height listeners.
     */
    private void controller() {

        mapController.setPauseSuccessListener(new PauseOrContinueListener() {
            @Override
            public void passeCircle(boolean isSuccess) {

                startAndStopView.setBitmapStatus(true);

            }

            @Override
            public void continueCirlce(boolean isSuccess) {

                startAndStopView.setBitmapStatus(false);

            }
        });

        mapController.setOnMissionListener(new BaseMapController.MissionListener() {
            @Override
            public void closeTheMissionWithUI() {

            }

            @Override
            public void onMissionSendSuccess() {
            }

            @Override
            public void onMissionFailed() {

                // A failed send is shown through runOnUiThread, so this callback can come from any
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.shortToast(mContext, mContext.getString(R.string.waypoint_send_failure));
                    }
                });
            }

            @Override
            public void onMissionEnd() {

            }

            @Override
            public void onMissionIsRunning() {
                // Another mission is already running, so all menus close and a toast explains why.
                ToastUtil.shortToast(mContext, getString(R.string.other_tasks_being_carried));
                removeAllMenu();
            }

            @Override
            public void onMissionIsRunning(int reason) {
                removeAllMenu();

                // Reason codes 1, 2 and 3 pick which toast to show, and any other reason only
                // closes the menus.
                if (reason == 1) {
                    ToastUtil.shortToast(mContext, getString(R.string.currently_is_area_cancelled_and_reinstalled));
                } else if (reason == 2) {
                    ToastUtil.shortToast(mContext, getString(R.string.pickonepointonmap));
                } else if (reason == 3) {
                    ToastUtil.shortToast(mContext, "返航模式中不能设置安全区域");
                }

            }
        });

        // Opens the height editor for the tapped waypoint index over the whole content area. The
        // window is reused if it still exists and starts at the waypoint's current height.
        mapController.setShowHeightPopListener(new ShowHeightPopListener() {
            @Override
            public void showUp(final int index) {

                ViewGroup parentt = (ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                final ViewGroup viewGroup = (ViewGroup) parentt.getChildAt(0);
                if (setHeightWindow == null) {
                    setHeightWindow = new SetHeightWindow(mContext);
                }
                setHeightWindow.setOnCloseWindow(new SetHeightWindow.ICloseWindow() {
                    @Override
                    public void close() {
                        removeSetHeightWindow();
                    }
                });
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                viewGroup.addView(setHeightWindow, param);
                setHeightWindow.setIndex(index);

                int waypointHeight = (int) mapController.getWaypointHeight(index);
                setHeightWindow.setProgressBar(waypointHeight);
                setHeightWindow.setHeightListener(new SetHeightWindow.SetHeightAgent() {
                    @Override
                    public void submit(int mHeight, int mStayTime) {
                        super.submit(mHeight, mStayTime);
                        int index = setHeightWindow.getIndex();
                        // A negative index means no waypoint is selected, so nothing is saved.
                        if (index < 0) {
                            return;
                        }
                        setHeightWindow.setProgressBar(mHeight);

                        // Height and stay time are written to the map controller for that index
                        // before the window is removed.
                        mapController.setWaypointHeight(index, mHeight);
                        mapController.setThisPointStayTime(index, mStayTime);

                        removeSetHeightWindow();

                    }

                    @Override
                    public void delete() {
                        super.delete();
                        int index = setHeightWindow.getIndex();
                        mapController.deleteTheWayPoint(index);
                        removeSetHeightWindow();
                    }
                });
            }
        });
    }


    public void tipsTheReturnmode() {
        // Shared toast for missions refused in return or land mode.
        ToastUtil.shortToast(mContext, getString(R.string.return_mode_and_cannot_perform_the_current_task));
    }


    private void setStartAndStop() {
        // Status 1 is the waypoint controls and 3 the circle controls, both set by the
        // showTheStartAndStopView methods. getPause picks pausing or continuing.
        startAndStopView.setStartAndStopListener(new StartAndStopView.StartAndStop() {
            @Override
            public void startFucntion() {
                super.startFucntion();

                if (startAndStopView.getStatus() == 1) {//航点暂停

                    if (startAndStopView.getPause()) {
                        // clickPause tells PowerManager the user paused the route. Stopping the
                        // route clears it again.
                        powerManager.clickPause = true;
                        mapController.closeOneMission(MissionID.WAYPOINT_PAUSE_MISSION_STEP);
                    } else {
                        mapController.continueOneMission(MissionID.WAYPOINT_CON_MISSION_STEP);
                    }
                } else if (startAndStopView.getStatus() == 3) {//环绕的暂停
                    if (startAndStopView.getPause()) {
                        mapController.closeOneMission(MissionID.AUTOCIRCLE_PAUSE_MISSION_STEP);
                        L.w("lzqmission", "暂停环绕");
                    } else {
                        mapController.continueOneMission(MissionID.AUTOCIRCLE_CON_MISSION_STEP);
                        L.w("lzqmission", "继续环绕");
                    }
                }
            }

            @Override
            public void stopFunction() {
                super.stopFunction();
                // If the aircraft has already left the mission mode, the local mission UI is
                // closed and mission one is reset first. The cancel step is sent in either case.
                if (startAndStopView.getStatus() == 1) {//停止航点
                    if (!powerManager.getCurrentMode().equals(mContext.getString(R.string.waypoint_plan))) {
                        closeTheUiAboutWayPoints(true);
                        mapController.reSetMissionOneToIdeal();
                    }
                    powerManager.clickPause = false;
                    mapController.closeOneMission(MissionID.WAYPOINT_CANCEL_MISSION_STEP);
                } else if (startAndStopView.getStatus() == 3) {//停止环绕
                    if (!powerManager.getCurrentMode().equals(mContext.getString(R.string.sf_circle_mode))) {
                        closeTheUiAboutAutoCircle();
                        mapController.reSetMissionOneToIdeal();
                    }
                    mapController.closeOneMission(MissionID.AUTOCIRCLE_CANCEL_MISSION_STEP);
                }
            }

            @Override
            public void onlyStopFunction() {
                super.onlyStopFunction();//对跟随进行的停止
                // Status 5 is the follow-me controls, which have a stop action but no pause.
                if (startAndStopView.getStatus() == 5) {
                    closeTheUiAboutFollowMe();
                    mapController.closeOneMission(MissionID.FOLLOWME_CANCEL);
                }
            }
        });
    }

    /**
     * Each tap moves the trim by 0.1, and onGimbalClickLogic decides whether to send it.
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
                onGimbalClickLogic();
            }

            @Override
            public void onGimbalReduce() {
                super.onGimbalReduce();
                rollTrimValue = (float) (rollTrimValue - 0.1);
                onGimbalClickLogic();
            }
        });
    }

    /**
     * In-range values in [-5, 5] are sent. A value pushed outside is clamped and rounded to one
     * decimal but not sent or shown: 5.0 plus 0.1 gives 5.1, which returns to 5.0 with no new
     * command.
     */
    private void onGimbalClickLogic() {

        if (checkSetRollParams(rollTrimValue)) {
            updateRollTrim(rollTrimValue);
        } else {
            rollTrimValue = timeUtil.formatFloat(formatRollParams(rollTrimValue), 1);
        }
        L.d("roll_st", "...onGimbalClickLogic ===  rollTrimValue=" + rollTrimValue);

    }

    /**
     * The trim goes out as whole tenths, truncated toward zero, with the int stored in the float's
     * raw bits. For example, -0.5 becomes -5 and is sent as a float whose bit pattern is -5.
     * setBottomView reads parameters back the same way.
     */
    private void updateRollTrim(float rollTrim) {
        int resultInt = (int) (rollTrim * 10);
        mGimbalView.setGimbalValue(DecimalFormatUtil.getStringFormat(rollTrim, "#0.0"));
        float rollData = Float.intBitsToFloat(resultInt);
        mPowerSDK.setParameter("PV_GIM_ROLL_ADJ", rollData);
        L.e("roll_st", "...updateRollTrim ===  formatFloat=" + rollTrim + "  resultInt=" + resultInt + "  rollData=" + rollData);
    }

    /**
     * Attitude goes to the compass calibration dialog only while that dialog is showing.
     */
    private void updateAttitude() {
        Attitude attitude = mPowerSDK.getAttitude();

        Log.d("指南针", "" + attitude);
        if (attitude != null && compassCalDFragment != null && compassCalDFragment.getDialog() != null && compassCalDFragment.getDialog().isShowing()) {
            compassCalDFragment.updateAttitude(attitude);
        }
    }

    /**
     * The mission menu's big-map action swaps the panes only when the video is currently large.
     */
    private void setBigMap() {
        mFlySetMenuView.setBigMapAnimi(new PVFlyControllerMenuView.BigMapAnimi() {
            @Override
            public void setBigMap() {
                super.setBigMap();
                if (Constant.isVideoBig) {
                    bigMapSmallVideo();//切换到大地图
                }
            }
        });
    }

    private CameraManager mCameraManager;
    private boolean isFPVSwitch;

    /**
     * Only aircraft type 2 gets the FPV button and its switch listener.
     */
    private void fpvShowOrHide(int type) {
        if (type == 2) {
            mFPVBtn.setVisibility(View.VISIBLE);
            setFPVListener();
        } else {
            mFPVBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The zoom buttons are likewise shown only for aircraft type 2.
     */
    private void cameraAddAndRed(int type) {
        if (type == 2) {
            mCameraAddImg.setVisibility(View.VISIBLE);
            mCameraRedImg.setVisibility(View.VISIBLE);
        } else {
            mCameraAddImg.setVisibility(View.GONE);
            mCameraRedImg.setVisibility(View.GONE);
        }
    }

    /***
     * FPV camera status listening.
     *
     */
    private void setFPVListener() {
        // Each success callback records the new camera in isFPV. Button and touch state change
        // only for a switch started by the button (isFPVSwitch), which also cancels the timeout.
        mCameraListener.setFPVSwitchListener(new FPVSwitchListener() {
            @Override
            public void fpvSwitchSuccess() {
                isFPV = true;
                if (isFPVSwitch) {
                    isFPVSwitch = false;
                    mHandler.removeCallbacks(fpvRunnable);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mFPVBtn.setEnabled(true);
                            mFPVBtn.setImageResource(R.mipmap.fpv_switch_icon);
                            // In FPV the gesture layer and camera menu are disabled.
                            mCustomGestureView.setCanTouch(false);
                            mCustomGestureView.setFocusable(false);
                            mCameraMenuView.setEnabled(false);
                        }
                    });
                }


                // The camera menu is always hidden in FPV, whether or not the switch started here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideCameraMenu();
                    }
                });
            }

            @Override
            public void fpvToOriginalSuccess() {
                isFPV = false;
                if (isFPVSwitch) {
                    isFPVSwitch = false;
                    mHandler.removeCallbacks(fpvRunnable);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mFPVBtn.setEnabled(true);
                            mFPVBtn.setImageResource(R.mipmap.fpv_normal_icon);
                            mCustomGestureView.setCanTouch(true);
                            mCustomGestureView.setFocusable(true);
                            mCameraMenuView.setEnabled(true);
                        }
                    });
                }


                // Back on the original camera, the camera menu returns only if the video is the
                // large pane.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!Constant.isVideoBig) {
                            hideCameraMenu();
                        } else {
                            showCameraMenu();
                        }
                    }
                });
            }

            @Override
            public void fpvSwitchFailed() {
                // A failed switch cancels the timeout, re-enables the button and restores the
                // normal icon for the camera still in use.
                mHandler.removeCallbacks(fpvRunnable);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFPVBtn.setEnabled(true);
                        setFPVIconNormal(isFPV);
                    }
                });
                isFPVSwitch = false;
            }
        });
    }

    /**
     * Timeout for a switch that never reports back: it re-enables the button, restores the icon
     * and clears the pending flag.
     */
    private Runnable fpvRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFPVBtn != null) {
                mFPVBtn.setEnabled(true);
                setFPVIconNormal(isFPV);
            }
            isFPVSwitch = false;
        }
    };

    /**
     * Lets other classes enable or disable the FPV button, showing the normal or pressed icon to
     * match.
     */
    public void setFPVEnabled(boolean enabled) {
        mFPVBtn.setEnabled(enabled);
        if (enabled) {
            mFPVBtn.setImageResource(R.mipmap.fpv_normal_icon);
        } else {
            mFPVBtn.setImageResource(R.mipmap.fpv_normal_press_icon);
        }
    }

    @Override
    public void displayScreen() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Display mapView with big covered size while
     * video-stream with small covered size.
     */
    @Override
    public void bigMapSmallVideo() {
        // The map guide masks may appear first. The map then takes the large pane and the video
        // shrinks into the inset, and the inset buttons are rebound to hide and show the video
        // rather than the map.
        setMapMask1();
        Constant.isVideoBig = false;
        if (mapController != null) {
            mapController.BigIt();
        }
        if (oblayoutManager != null) {
            oblayoutManager.setVideoBig(false);
        }
        mapFunctionButtons.setVisibility(View.VISIBLE);


        smallVideo();

        oblayoutManager.setVideoBig(false);

        mCustomGestureView.setVisibility(View.GONE);
        mCameraMenuView.closeTheCameraSettingView();

        scalImage.bringToFront();
        bigImage.bringToFront();
        scalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mView.setVisibility(View.INVISIBLE);


                scalImage.setVisibility(View.INVISIBLE);
                bigImage.setVisibility(View.VISIBLE);
            }
        });
        bigImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.setVisibility(View.VISIBLE);
                scalImage.setVisibility(View.VISIBLE);
                bigImage.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Display videoView with big covered size while
     * mapView with small covered size.
     */
    @Override
    public void bigVideoSmallMap() {
        // The video grows back first, then the map shrinks to the inset. The inset buttons are
        // rebound to hide and show the map again.
        Constant.isVideoBig = true;
        bigVideo();
        mCustomGestureView.bringToFront();


        if (mapController != null) {
            mapController.SmallIt();
        }
        if (oblayoutManager != null) {
            oblayoutManager.setVideoBig(true);
        }
        mapFunctionButtons.setVisibility(View.GONE);


        scalImage.bringToFront();
        bigImage.bringToFront();
        scalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapController.hideMapView();
                bigImage.setVisibility(View.VISIBLE);
                scalImage.setVisibility(View.INVISIBLE);
            }
        });
        bigImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapController.showMapView();
                bigImage.setVisibility(View.INVISIBLE);
                scalImage.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Funcions for change videoView covered size to small one.
     */
    private void smallVideo() {
        // The video is hidden while its params change to the inset size and shown again 650 ms
        // later. The inset has an 8 px left margin and a 3 px bottom margin, and the camera menu
        // and gesture layer are hidden.
        mView.setVisibility(View.INVISIBLE);
        mSmallVideoParam.height = smallHeight;
        mSmallVideoParam.width = smallWidth;
        mSmallVideoParam.setMargins(8, 0, 0, 3);
        mView.setLayoutParams(mSmallVideoParam);
        mView.bringToFront();
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.setVisibility(View.VISIBLE);
            }
        }, 650);
        hideCameraMenu();


        mCustomGestureView.setVisibility(View.GONE);
    }

    /**
     * Funcions for change videoView covered size to big one.
     */
    private void bigVideo() {
        // After switching to full-size params, the scale animates linearly from 0.25 to 1 over 800
        // ms around the pivot set in initSurfaceView. At a fraction of 0.5 the scale is 0.625.
        mView.setLayoutParams(mBigVideoParam);

        mValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();
                float pivotValue = mFloatEvaluator.evaluate(fraction, 0.25, 1);
                mView.setScaleX(pivotValue);
                mView.setScaleY(pivotValue);
            }
        });
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(800).start();

        if (isFPV) {
            hideCameraMenu();
        } else {
            showCameraMenu();
        }
        mCustomGestureView.setVisibility(View.VISIBLE);
    }

    /**
     * Show camera setting menu with animation effect.
     */
    private void showCameraMenu() {
        // The visibility check keeps the slide animation from restarting when the menu is already
        // showing.
        if (mCameraMenuView.getVisibility() == View.GONE) {
            mCameraMenuView.setVisibility(View.VISIBLE);
            mCameraMenuView.setAnimation(AnimationUtil.translateAnimation(1f, 0f, 0f, 0f));
        }
    }

    /**
     * Hide camera setting menu with animation effect.
     */
    private void hideCameraMenu() {
        // Likewise, the hide animation runs only if the menu is currently visible.
        if (mCameraMenuView.getVisibility() == View.VISIBLE) {
            mCameraMenuView.setVisibility(View.GONE);
            mCameraMenuView.setAnimation(AnimationUtil.translateAnimation(0f, 1f, 0f, 0f));
        }
    }

    /**
     * 参数获取成功后的回调
     */
    @Override
    public void onCameraParamGetSuccess(String paramName) {
        // Both the get and set callbacks redraw the same bottom readout from the parameter's
        // current value.
        setBottomView(paramName);
    }

    /**
     * 参数设置成功后的回调
     */
    @Override
    public void onCameraParamSetSuccess(String paramName) {
        setBottomView(paramName);
    }

    private void setBottomView(String paramName) {
        // The SDK returns each camera parameter as a float that holds an integer in its raw bits.
        // floatToRawIntBits recovers that integer before it is mapped to a label.
        float cameraParam = mPowerSDK.getParameter(paramName);
        int param = Float.floatToRawIntBits(cameraParam);
        switch (paramName) {
            case "PV_CAM_SD_LEFT":
                // Values above 204800 show the no-SD string, and lower values are shown as a
                // formatted size. The raw value is stored either way.
                String sdCard = param > 204800 ? getString(R.string.no_sd) : StringUtil.sizeFormat(param);
                handlerSendMessage(SD_CAPACITY, sdCard);
                mSPHelper.setSDCardCapacity(param);
                break;
            case "PV_CAM_SD_PLEFT":
                String sdCardCapacity = String.valueOf(param);
                handlerSendMessage(SD_CAPACITY, sdCardCapacity);
                mSPHelper.setSDCardCapacity(param);
                break;

            case "PV_CAM_ISO":
                String isoValue;
                if (mAircraftType == 2) {

                    // Aircraft type 2 clamps ISO to 51 through 70 and indexes the eye ISO list at
                    // param - 51 + 2, so 51 reads index 2 and 70 reads index 21.
                    if (param > 70) {
                        param = 70;
                    }
                    if (param < 51) {
                        param = 51;
                    }

                    List<CameraModel> eyeIsoList = mDataController.getEyeIsoList();

                    isoValue = eyeIsoList.get(param - 51 + 2).getName();
                } else {
                    // Other aircraft clamp values above 6 to 6 and values below 2 to 1, then read
                    // index param + 1, so 1 reads index 2 and 6 reads index 7.
                    if (param > 6) {
                        param = 6;
                    }
                    if (param < 2) {
                        param = 1;
                    }
                    isoValue = mDataController.getISOList().get(param + 1).getName();
                }

                handlerSendMessage(ISO_VALUE, TextUtils.isEmpty(isoValue) ? "N/A" : isoValue);
                break;
            case "PV_CAM_EV":
                // EV values outside 1 through 13 become 7, and the list is read at param + 1, so 7
                // reads index 8.
                if (param < 1) {
                    param = 7;
                }
                if (param > 13) {
                    param = 7;
                }
                String evValue = mDataController.initEVList().get(param + 1).getName();
                handlerSendMessage(EV_VALUE, TextUtils.isEmpty(evValue) ? "N/A" : evValue);
                break;
            case "PV_CAM_EXP_MU":
                List<CameraModel> eyeEvList = mDataController.getEyeEvList();
                // Exposure is matched by order value rather than index. If nothing matches, no
                // message is sent and the old value stays on screen.
                for (CameraModel itemEntity2 : eyeEvList) {
                    if (itemEntity2.getOrderValues() == param) {
                        String eyeEv = itemEntity2.getName();
                        handlerSendMessage(EV_VALUE, TextUtils.isEmpty(eyeEv) ? "N/A" : eyeEv);
                        break;
                    }
                }
                break;
            case "PV_CAM_WB":
                L.e("==", "wb=== " + param);
                // White balance presets apply only to aircraft other than type 2. They are clamped
                // to 1 through 7 and read at param - 1.
                if (mAircraftType != 2) {
                    if (param < 1) {
                        param = 1;
                    }
                    if (param > 7) {
                        param = 7;
                    }
                    String wbValue = mDataController.getWriteBalanceList().get(param - 1).getName();
                    handlerSendMessage(WB_VALUE, TextUtils.isEmpty(wbValue) ? "N/A" : wbValue);
                }
                break;
            case "PV_CAM_WB_V":
                // The raw value is shown less 100, so 5600 displays as 5500. The string is never
                // empty, so N/A is never chosen here.
                String wb = String.valueOf(param - 100);
                handlerSendMessage(WB_VALUE, TextUtils.isEmpty(wb) ? "N/A" : wb);
                break;
            case "PV_CAM_V_S_S":
                // Shutter is clamped to 51 through 61 and read at param - 51 + 2, so 51 reads
                // index 2 and 61 reads index 12.
                if (param > 61) {
                    param = 61;
                }
                if (param < 51) {
                    param = 51;
                }
                String shutterValue = mDataController.getShutterSpeedList().get(param - 51 + 2).getName();
                handlerSendMessage(SHUTTER_VALUE, TextUtils.isEmpty(shutterValue) ? "N/A" : shutterValue);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // The camera settings panel closes even when leaving is then refused because a recording
        // is running.
        if (mCameraMenuView.getCameraIsShow()) {
            mCameraMenuView.closeTheCameraSettingView();
        }
        if (mCameraListener.isRecording()) {
            ToastUtil.showDefaultToast(getString(R.string.is_recoding_cannot_leave));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Message handler mainly for getting params and set params.
     *
     * @param what message tag
     * @param obj  message value
     */
    private void handlerSendMessage(int what, Object obj) {

        // Uses a pooled Message from mHandler, so the view update runs on the handler's thread.
        Message message = mHandler.obtainMessage();
        message.what = what;
        message.obj = obj;

        mHandler.sendMessage(message);
    }

    /**
     * Basic permission group for checking whether location
     * capability authorization is enabled.
     */
    private final int BASIC_PERMISSION_REQUEST_CODE = 1005;
    /**
     * Location permissions requested when the map becomes ready without them.
     */
    String[] permissions = new String[]{
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
    };

    private void requestBasicPermission() {
        // MPermission calls back into the annotated methods below with this code.
        MPermission.with(mActivity)
                .addRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(permissions)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermission dispatches to the annotated methods. Separately, a granted first entry (fine
        // location, result 0) connects the map's location service.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == 0) {
            mapController.mapConService();
        }
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {

    }

    /**
     * A denial shows a toast and asks again, and keeps asking until the user grants or picks never
     * ask again.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        /*** if permission is denied, request it again ***/
        Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();

        requestBasicPermission();
    }

    /**
     * After 800 ms, if fine location is still not granted, the handler opens the go-to-settings
     * dialog.
     */
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionNeverAskAgain() {
        /**
         * To pop up set dialog for setPermission
         */
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!getThisPermission()) {
                    mHandler.sendEmptyMessage(BUILD_SETTING);
                }
            }
        }, 800);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. The calibration dialog fragment
        // is created once and reused.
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

    /**
     * Checks fine location only. Coarse location alone does not count as granted.
     */
    public boolean getThisPermission() {
        //权限的获取
        PackageManager pkm = this.getPackageManager();
        boolean has_permission = (pkm.checkPermission("android.permission.ACCESS_FINE_LOCATION", this.getPackageName()) == PackageManager.PERMISSION_GRANTED);
        return has_permission;
    }

    /**
     * Refusing finishes the activity. Going to settings sets goToSetting, which onResume uses to
     * check again when the user comes back.
     */
    public void BuildGotoSettingDialog() {

        settingDialog = new AlertDialog(PVFlightControllerActivity.this).builder(1)
                .setTitle(mContext.getString(R.string.Important_warning))
                .setMsg(mContext.getString(R.string.open_permission_location))
                .setNegativeButton(mContext.getString(R.string.refuse_open), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setPositiveButton(mContext.getString(R.string.go_to_set), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToSetting = true;
                        getAppDetailSettingIntent();
                    }
                });
        settingDialog.show();
    }

    private void setVideoMask() {
        // Guide 0 covers the video on first use. Tapping it hides it and saves the flag, so it
        // does not appear again.
        if (mSPHelper.getMaskGuideShowForIndex(0)) {
            mask_guide1.inflate().setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    mask_guide1.setVisibility(View.GONE);
                    mSPHelper.setMaskGuideShowForIndex(0, false);
                }
            });
        }

    }

    private void setMapMask1() {
        // Map guides 1, 2 and 3 are chained when the map becomes large. Each one is shown only
        // while its saved flag is set, and dismissing one saves its flag and moves on to the next.
        if (mSPHelper.getMaskGuideShowForIndex(1)) {
            final View viewInflated = mask_guide2.inflate();
            viewInflated.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mask_guide2.setVisibility(View.GONE);
                    mSPHelper.setMaskGuideShowForIndex(1, false);
                    setMapMask2();
                }
            });
        } else {
            setMapMask2();
        }
    }

    private void setMapMask2() {
        if (mSPHelper.getMaskGuideShowForIndex(2)) {
            final View viewInflated = mask_guide3.inflate();
            viewInflated.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mask_guide3.setVisibility(View.GONE);
                    mSPHelper.setMaskGuideShowForIndex(2, false);
                    setMapMask3();
                }
            });
        } else {
            setMapMask3();
        }
    }

    private void setMapMask3() {
        // The last guide in the chain. Dismissing it only saves its flag.
        if (mSPHelper.getMaskGuideShowForIndex(3)) {
            final RelativeLayout viewInflated = (RelativeLayout) mask_guide4.inflate();
            viewInflated.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mask_guide4.setVisibility(View.GONE);
                    mSPHelper.setMaskGuideShowForIndex(3, false);
                }
            });
        }
    }

    /**
     * 关闭航点的UI
     */
    private void closeTheUiAboutWayPoints(boolean isFinish) {
        // With isFinish, the local waypoints and parameters are also cleared. Otherwise only the
        // start and stop view is hidden.
        if (isFinish) {//如果航点是结束了，则客户端的航点数据完全清空掉，并恢复到设置状态
            mapController.clearWaypoints();
            mapController.resetTheWayParm();
        }
        startAndStopView.setVisibility(View.GONE);
    }

    /**
     * 跟随的取消
     */
    private void closeTheUiAboutFollowMe() {
        // Hides the follow-me controls only if they are visible.
        if (startAndStopView != null && startAndStopView.getVisibility() == View.VISIBLE) {
            startAndStopView.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭自动环绕的控制按钮
     */
    private void closeTheUiAboutAutoCircle() {
        // Hides the circle controls only if they are visible.
        if (startAndStopView != null && startAndStopView.getVisibility() == View.VISIBLE) {
            startAndStopView.setVisibility(View.GONE);
        }
    }


    /**
     * Resolves rootView and adds a full-screen container sized screenWidth by smallHeight * 4.
     * Choosing a mission opens the function menu, and a tap on the container's background closes
     * every menu.
     */
    public void openTheMissionMenu() {

        ViewGroup parent = (ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = (ViewGroup) parent.getChildAt(0);

        parentView = new PVMissionMenuParentView(mContext);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(screenWidth, smallHeight * 4);

        View viewById = parentView.findViewById(R.id.mission_parent);

        rootView.addView(parentView, param);


        mFlySetMenuView = (PVFlyControllerMenuView) parentView.findViewById(R.id.pv_fly_settings_menu_view);

        setBigMap();

        mFlySetMenuView.setOnControllMenuListener(new PVFlyControllerMenuView.onControllMenuListener() {
            @Override
            public void onControllMenu(int missionIndex) {
                openTheFuncionMenu(missionIndex);
            }
        });
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFlySetMenuView != null) {
                    removeAllMenu();
                } else {
                    return;
                }
            }
        });
    }

    /**
     * Only one function menu exists at a time. It sits 13% down and 60% across the screen: on 1920
     * by 1080 that is 140 px from the top and 1152 px from the left. Its listeners are set again
     * on every call.
     */
    public void openTheFuncionMenu(int index) {

        if (pvFunctionMenuView == null) {
            pvFunctionMenuView = new PVFunctionMenuView(mContext);
            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            menuParams.topMargin = (int) (smallHeight * 4 * 0.13f);
            menuParams.leftMargin = (int) (screenWidth * 0.6f);
            rootView.addView(pvFunctionMenuView, menuParams);
        }
        pvFunctionMenuView.mSwitchPicture(index);
        sendFunctionSubmit();
        setFunctionMenuClick();
    }


    /**
     * 显示航点任务的的控制按钮
     */
    private void showTheStartAndStopViewAboutWayPoints() {
        // Waypoint controls are status 1 with pause visible and the running bitmap. Each guard
        // changes only what differs from that state.
        if (startAndStopView.getVisibility() == View.GONE) {
            startAndStopView.setVisibility(View.VISIBLE);
        }
        if (startAndStopView.getStatus() != 1) {
            startAndStopView.setStatus(1);
        }
        if (!startAndStopView.getVisiablePause()) {
            startAndStopView.setVisablePause(true);
        }
        if (startAndStopView.getBitmapStatus()) {
            startAndStopView.setBitmapStatus(false);
        }
    }

    /**
     * 显示自动环绕的暂停和停止的控制按钮
     */
    private void showTheStartAndStopViewAboutAutoCircle() {
        // Circle controls are status 3 with pause visible and the running bitmap.
        if (startAndStopView.getVisibility() == View.GONE) {
            startAndStopView.setVisibility(View.VISIBLE);
        }
        if (startAndStopView.getStatus() != 3) {
            startAndStopView.setStatus(3);
        }
        if (!startAndStopView.getVisiablePause()) {
            startAndStopView.setVisablePause(true);
        }
        if (startAndStopView.getBitmapStatus()) {
            startAndStopView.setBitmapStatus(false);
        }
    }

    /**
     * 跟随的停止功能
     */
    private void showTheStartAndStopViewAboutFollowMe() {
        // Follow-me controls are status 5 with the pause button hidden, leaving only stop.
        if (startAndStopView.getVisibility() == View.GONE) {
            startAndStopView.setVisibility(View.VISIBLE);
        }
        if (startAndStopView.getStatus() != 5) {
            startAndStopView.setStatus(5);
        }
        if (startAndStopView.getVisiablePause()) {
            startAndStopView.setVisablePause(false);
        }
    }


    /**
     * Paused bitmap, used for both waypoint and circle pause results.
     */
    private void sasviewToPause() {
        startAndStopView.setBitmapStatus(true);
    }


    /**
     * Running bitmap, used for both waypoint and circle continue results.
     */
    private void sasviewToContinue() {
        startAndStopView.setBitmapStatus(false);
    }


    /**
     * 关闭菜单界面
     *
     * @param i 0.关闭全部菜单    1.关闭功能菜单
     */
    private void setVisiableAndGoneView(int i) {
        if (i == 0) {
            removeAllMenu();
        } else if (i == 1) {
            removeFunctionMenu();
        }
    }

    /**
     * Removes only the mission menu container and its menu view, leaving the function menu
     * attached.
     */
    private void removeMissionMenu(){
        if (parentView != null && rootView != null) {
            rootView.removeView(parentView);
            parentView = null;
            mFlySetMenuView = null;
        }
    }

    private void removeFunctionMenu(){
        if (rootView != null && pvFunctionMenuView != null) {
            rootView.removeView(pvFunctionMenuView);
            pvFunctionMenuView = null;
        }
    }

    /**
     * Clears all three menu references only when rootView is known, so it does nothing if no menu
     * was ever opened.
     */
    private void removeAllMenu(){
        if (rootView != null) {
            if (parentView != null) {
                rootView.removeView(parentView);
            }
            if (pvFunctionMenuView != null) {
                rootView.removeView(pvFunctionMenuView);
            }

            parentView = null;
            pvFunctionMenuView = null;
            mFlySetMenuView = null;
        }
    }

    /**
     * rootView is null when no mission menu was opened first, so it is resolved here the same way
     * openTheMissionMenu does it.
     */
    private void removeSetHeightWindow(){

        if(rootView == null){
            ViewGroup parent = (ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
           rootView = (ViewGroup) parent.getChildAt(0);
        }

        if(setHeightWindow != null){
            rootView.removeView(setHeightWindow);

            setHeightWindow = null;
        }

    }

    /**
     * 判定是否解锁
     */
    public boolean planeisArmed() {
        boolean armed = false;
        // The SDK reports arming as an int, and only the value 1 counts as armed.
        if (PowerSDK.getInstance().isArmed() == 1) {
            armed = true;
        } else {
            armed = false;
        }
        return armed;
    }

    /**
     * Whether the roll trim lies within [-5, 5].
     */
    private boolean checkSetRollParams(float rollTrim) {
        // Both bounds are inclusive, so exactly ±5.0 is still sent.
        double value = rollTrim;
        return value >= -5.0 && value <= 5.0;
    }

    /**
     * Clamps the roll trim to [-5, 5].
     */
    private float formatRollParams(float rollTrim) {
        // Values already inside [-5, 5] are returned unchanged.
        double value = rollTrim;
        if (value > 5.0) {
            rollTrim = 5.0f;
        } else if (value < -5.0) {
            rollTrim = -5.0f;
        }
        return rollTrim;
    }

    /**
     * Accumulates the gimbal buttons' ±0.1 steps and always stays within [-5, 5] after
     * onGimbalClickLogic.
     */
    private float rollTrimValue = 0.0f;

    /**
     * Message codes for FlightControllerHandler. The five camera codes carry a display string, and
     * BUILD_SETTING carries nothing.
     */
    private static final int EV_VALUE = 3;
    private static final int WB_VALUE = 4;
    private static final int SHUTTER_VALUE = 5;
    private static final int ISO_VALUE = 2;
    private static final int SD_CAPACITY = 1;
    private static final int BUILD_SETTING = 6;

    /**
     * RC type 1 triggers a PV_RC_MODE request. Any other type is shown directly as mode 0, the
     * motion mode string.
     */
    private GcsRemoteListener mGcsRemoteListener = new GcsRemoteListener() {


        @Override
        public void setType(int type) {
            if(type == 1){
                mPowerSDK.requestParameter("PV_RC_MODE");
            }else{
                setRCMode(0);
            }
        }

        @Override
        public void setBattery(final int battery) {
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setRCBattery(battery);
                }
            });
        }

        @Override
        public void setMode(int mode) {
            setRCMode(mode);
        }
    };


    /**
     * Redraws the aircraft battery only when the value changes. For aircraft types 1 and 2 it also
     * updates the estimated flight time.
     */
    private AircraftBatteryListener mAircraftBatteryListener = new AircraftBatteryListener() {
        @Override
        public void getBattery(final int battery) {
            if (mLastAircraftBattery != battery) {
                L.e("==", "battery= " + battery);
                mSPHelper.saveInt("battery", battery);
                mLastAircraftBattery = battery;
                PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pvTopMenuView != null) {
                            pvTopMenuView.setAirPower(battery);
                        }
                        if (pvBottomMenuView != null) {
                            pvBottomMenuView.changeDotLocation(battery);
                            if (mAircraftType == 1) {
                                pvBottomMenuView.setEggTime(battery);
                            } else if (mAircraftType == 2) {
                                pvBottomMenuView.setEyeTime(battery);
                            }
                        }
                    }
                });
            }

            long currentTime = System.currentTimeMillis();
            // The RC battery is requested again when more than five minutes have passed since the
            // last request. The check runs on every battery callback.
            if (currentTime - mLastRequestTime > 1000 * 60 * 5) {// 5分钟定时发送请求一次信号
                requestRCBattery();
                mLastRequestTime = currentTime;
            }
        }

        @Override
        public void getVoltage(final String voltage) {
            // Voltage is passed to the top menu unchanged.
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pvTopMenuView != null) {
                        pvTopMenuView.setAirVoltage(voltage);
                    }
                }
            });
        }
    };

    private GcsAirPositionListener gcsAirPositionListener = new GcsAirPositionListener() {
        @Override
        public void getPosition(final double lat, final double lng) {
            // Moves the aircraft marker on the UI thread.
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mapController != null) {
                        mapController.setPlanePosition(lat, lng);
                    }
                }
            });
        }
    };

    private GcsDoAlarmListener gcsDoAlarmListener = new GcsDoAlarmListener() {//只对报警的位值进行传递
        @Override
        public void doAlarm(final long currentAlarm) {
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes the alarm bit value to AlarmToShow, which shows it.
                    AlarmToShow.getInstance(mContext).doAlarm(currentAlarm);

                }
            });
        }
    };

    private GcsAircraftStateListener gcsAircraftStateListener = new GcsAircraftStateListener() {
        @Override
        public void getHeading(final int heading) {
            // The heading goes to the map on the callback thread. Attitude for the compass dialog
            // is read 500 ms later on the handler.
            mapController.updateAircraftAngle(heading);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateAttitude();
                }
            }, 500);
        }

        @Override
        public void getAlt(final float alt) {
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("getFlyData", "setHeight" + alt);
                    if (pvBottomMenuView != null) {
                        // The map always gets the raw altitude. In imperial mode the altitude and
                        // the person-to-aircraft distance are multiplied by 3.28 for display, so
                        // an altitude of 10 shows as 32.8.
                        if (isGongZhi) {
                            Log.d("getFlyData", "setHeight++" + alt);
                            pvBottomMenuView.setHeight(String.valueOf(alt));
                            mapController.setAlt(alt);
                            int deep = mapController.getPeopleAndAircraftDistance();
                            Log.d("getFlyData", "setDeep++" + deep);
                            pvBottomMenuView.setDeep(String.valueOf(deep));
                        } else {
                            Log.d("getFlyData", "setHeight--" + alt);
                            pvBottomMenuView.setHeight(StringUtil.formatDouble(Double.parseDouble(String.valueOf(alt)) * 3.28));
                            mapController.setAlt(alt);
                            int deep = mapController.getPeopleAndAircraftDistance();
                            Log.d("getFlyData", "setDeep--" + deep);
                            pvBottomMenuView.setDeep(StringUtil.formatDouble(Double.parseDouble(String.valueOf(deep)) * 3.28));
                        }

                    }
                }
            });
        }

        @Override
        public void getClimbV(final String climbV) {
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("getFlyData", "setHs" + climbV);
                    if (pvBottomMenuView != null) {
                        // Climb speed is shown as received in metric mode and multiplied by 3.28
                        // otherwise. A string that is not numeric would make parseDouble throw.
                        if (isGongZhi) {
                            Log.d("getFlyData", "setHs++" + climbV);
                            pvBottomMenuView.setHs(climbV);
                        } else {
                            Log.d("getFlyData", "setHs--" + climbV);
                            pvBottomMenuView.setHs(StringUtil.formatDouble(Double.parseDouble(climbV) * 3.28));
                        }
                    }
                }
            });
        }

        @Override
        public void getGroundV(final String groundSpeed) {
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("getFlyData", "vs" + groundSpeed);
                    if (pvBottomMenuView != null) {
                        // Ground speed uses the same metric or ×3.28 rule as climb speed.
                        if (isGongZhi) {
                            Log.d("getFlyData", "vs++" + groundSpeed);
                            pvBottomMenuView.setVS(groundSpeed);
                        } else {
                            Log.d("getFlyData", "vs--" + groundSpeed);
                            pvBottomMenuView.setVS(StringUtil.formatDouble(Double.parseDouble(groundSpeed) * 3.28));
                        }
                    }
                }
            });
        }
    };


    private GcsAlarmTimeListener gcsAlarmTimeListener = new GcsAlarmTimeListener() {

        // Returns 0 and posts a runnable with no work in it.
        @Override
        public int setBase(long base) {

            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            return 0;
        }

        @Override
        public void stopIt() {
        }
    };

    private GcsDistenceListener gcsDistenceListener = new GcsDistenceListener() {

        @Override
        public void getDistence(final float v) {
            // Each distance reading updates the obstacle display.
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (oblayoutManager != null) {
                        oblayoutManager.updataState(v);
                    }
                }
            });
        }

    };

    private GcsSettleChangeLisener gcsSettleChangeLisener = new GcsSettleChangeLisener() {
        @Override
        public void getGcsSettles(final int num) {
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Updates the satellite count in the top menu.
                    if (pvTopMenuView != null) {
                        pvTopMenuView.setSatelliteNum(num);
                    }
                }
            });
        }
    };

    private GcsModeChangeLisgener gcsModeChangeLisgener = new GcsModeChangeLisgener() {
        @Override
        public void getPopUpType(final int type, final int backMode) {
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Once the user has chosen not to be reminded again, no mode warning is shown.
                    if (mSPHelper.getBoolean("DO_NOT_REMIND_AGAIN")) {
                        return;
                    }
                    if (popUp == null) {
                        popUp = new WarningPopUp(PVFlightControllerActivity.this);
                    }

                    if (popUp != null) {
                        popUp.setWarningRecouse(type, backMode);
                        // Mode warnings reuse one popup. A new warning replaces the shown text,
                        // and the popup opens centred 45 px above the middle only if it is not
                        // already showing.
                        if (!popUp.isShowing) {
                            ViewGroup parentt = (ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                            final ViewGroup viewGroup = (ViewGroup) parentt.getChildAt(0);
                            popUp.showAtLocation(viewGroup, Gravity.CENTER, 0, -45);
                        }
                    }
                }
            });
        }

        @Override
        public void setTopMenuMode(final String mode) {
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Nothing changes until the map controller and return icon exist. The icon is
                    // highlighted only in the return mode string.
                    if (mapController == null || mReturnIcon == null) {
                        return;
                    }
                    if (mode.equals(getString(R.string.sf_return))) {
                        mReturnIcon.setImageResource(R.mipmap.return_select_icon);
                    } else {
                        mReturnIcon.setImageResource(R.mipmap.return_normal_icon);
                    }

                    if (pvTopMenuView != null) {
                        pvTopMenuView.setContentStation(mode);
                        pvTopMenuView.setContentColor(true);
                    }
                }
            });
        }


        @Override
        public void closeTheMissionUi(final int missionType) {
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Mission types are 1 for waypoints, 2 for auto circle, 3 to clear the home
                    // marker and 4 for follow-me. Types 5 and 6 reset all map UI and mission ids,
                    // and types 1, 2 and 4 also close every menu.
                    switch (missionType) {
                        case 1://针对航点的
                            if (mapController != null) {
                                mapController.clearWaypoints();
                                mapController.resetTheWayParm();
                                mapController.reSetMissionOneToIdeal();
                            }
                            if (startAndStopView != null) {
                                startAndStopView.setVisibility(View.GONE);
                            }
                            setVisiableAndGoneView(0);
                            break;
                        case 2://针对自动环绕
                            if (mapController != null) {
                                mapController.clearSurroundCenterMarker();
                                mapController.reSetMissionOneToIdeal();
                            }
                            if (startAndStopView != null) {
                                startAndStopView.setVisibility(View.GONE);
                            }
                            setVisiableAndGoneView(0);
                            break;
                        case 3:
                            if (mapController != null) {
                                mapController.clearHome();
                            }
                            break;
                        case 4://针对跟随
                            if (startAndStopView != null) {
                                startAndStopView.setVisibility(View.GONE);
                            }
                            setVisiableAndGoneView(0);
                            break;
                        case 5:
                            mapController.resetAllMapUiAndMissionId();
                            break;
                        case 6:
                            mapController.resetAllMapUiAndMissionId();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public void openTheMissionUi(final int mode) {

            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Closes all menus, then shows the controls for mode 1 (waypoints), 2 (circle)
                    // or 3 (follow-me).
                    setVisiableAndGoneView(0);
                    switch (mode) {
                        case 1://进入航点模式
                            showTheStartAndStopViewAboutWayPoints();
                            break;
                        case 2://进入自动环绕
                            showTheStartAndStopViewAboutAutoCircle();
                            break;
                        case 3://进入跟随模式
                            showTheStartAndStopViewAboutFollowMe();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public void pauseSuccess() {
            // Waypoint and circle pause results both show the same paused bitmap.
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sasviewToPause();
                }
            });

        }

        @Override
        public void contiuneSuccess() {
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sasviewToContinue();
                }
            });
        }

        @Override
        public void pauseCircleSucess() {

            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sasviewToPause();
                }
            });
        }

        @Override
        public void continueCircleSuccess() {
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sasviewToContinue();
                }
            });
        }
    };

    private GcsVFBattery gcsVFBattery = new GcsVFBattery() {
        @Override
        public void setBattery(final double power) {
            // Shows the station battery level in the top menu.
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pvTopMenuView != null) {
                        pvTopMenuView.setStationPower(power);
                    }
                }
            });
        }
    };

    private GcsVFSingle gcsVFSingle = new GcsVFSingle() {

        @Override
        public void setRes(int res, final int type) {
            // Only type is used. It picks the station signal image, and res is ignored.
            PVFlightControllerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pvTopMenuView != null) {
                        pvTopMenuView.setStationImageRes(type);
                    }
                }
            });
        }
    };
}
