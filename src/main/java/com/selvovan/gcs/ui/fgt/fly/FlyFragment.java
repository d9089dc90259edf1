/*
 * Runs the device-selection screen: a five-page banner shows the devices, and Wi-Fi SSID changes
 * decide which link to open. Depending on the SSID, the fragment initialises the SDK at a LAN
 * host, the sonar sockets, or the ground config controller. Connection, parameter, activation and
 * upgrade callbacks arrive on SDK threads and are turned into messages on mHandler, and
 * dealWithMessage updates the banner, preheat view, start button and dialogs. The pieces share
 * connection flags, isAlive, mProductIndex and preference keys such as DEVICE_INDEX,
 * aircraft_rom_version and aircraft_psn. initView must run before processLogic registers the Wi-Fi
 * callback, and initPowerSDK must run before anything touches mPowerSDK.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.qualarel.ffmpeg.FFmpegPlayer;
import com.galvavio.bdvoice.VoiceUtil;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.callback.JsonCallback;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.manager.PVEventManager;
import com.selvovan.gcs.manager.SsidManager;
import com.selvovan.gcs.mina.ConnectionManager;
import com.selvovan.gcs.model.AppNotificationResult;
import com.selvovan.gcs.model.FirmWareInfo;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.model.UserModel;
import com.selvovan.gcs.model.event.ConnectShipStatusEvent;
import com.selvovan.gcs.model.event.ConnectStatusEvent;
import com.selvovan.gcs.model.event.FlySettingEvent;
import com.selvovan.gcs.model.event.MainBoardStateChangeEvent;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.ui.aty.fly.FlyGuideActivity;
import com.selvovan.gcs.ui.aty.fly.FocePlayActivity;
import com.selvovan.gcs.ui.aty.fly.OneselfCheckActivity;
import com.selvovan.gcs.ui.aty.fly.PVFlightControllerActivity;
import com.selvovan.gcs.ui.aty.login.LoginActivity;
import com.selvovan.gcs.ui.aty.pvsonar.PVSonarDetailActivity;
import com.selvovan.gcs.ui.aty.ship.ShipMainActivity;
import com.selvovan.gcs.ui.aty.water.SonarDetailActivity;
import com.selvovan.gcs.ui.aty.water.UnderWaterActivity;
import com.selvovan.gcs.ui.controller.water.ParamGetSetManager;
import com.selvovan.gcs.utils.ActivationUtil;
import com.selvovan.gcs.utils.ActiviteUtil;
import com.selvovan.gcs.utils.AircraftAnimation;
import com.selvovan.gcs.utils.BinaryUtil;
import com.selvovan.gcs.utils.CustomProgressDialog;
import com.selvovan.gcs.utils.FileUtil;
import com.selvovan.gcs.utils.GCSLocateServiceManager;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.LotChinaUtil;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.RayUpgradeManager;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.SonarStateHelper;
import com.selvovan.gcs.utils.SonarUtil;
import com.selvovan.gcs.utils.StandardDialogUtils;
import com.selvovan.gcs.utils.StationUpgradeManager;
import com.selvovan.gcs.utils.TimeUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.WifiSsidutil;
import com.selvovan.gcs.utils.devices.ConnectDevicesTypeHelp;
import com.selvovan.gcs.utils.io.SonarSocket;
import com.selvovan.gcs.utils.io.SonarUdpSocket;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.AlertDialog;
import com.selvovan.gcs.view.CustomProgress;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.gcs.view.FlyTypeBanner;
import com.selvovan.gcs.view.HowConnectDialog;
import com.selvovan.gcs.view.NoFlyWinow;
import com.selvovan.gcs.view.PreheatProgress;
import com.selvovan.gcs.view.banner.anim.selete.ZoomInEnter;
import com.selvovan.gcs.view.dialog.DialogManager;
import com.selvovan.gcs.view.firmwareupdate.MyProgressDialog;
import com.selvovan.gcs.view.roundview.RoundTextView;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.base.FirmwareUpgradeBase;
import com.selvovan.powersdk.base.RemoteBase;
import com.selvovan.powersdk.callback.FlyTimeInterface;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.interfaces.SelfChackListener;
import com.selvovan.powersdk.interfaces.AircraftBatteryListener;
import com.selvovan.powersdk.manage.AircraftBatteryManager;
import com.selvovan.powersdk.manage.FirmwareUpgradeManager;
import com.selvovan.powersdk.manage.RemoteManager;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.selvovan.powersdk.sdk.PowerSdkHelper;
import com.selvovan.vfsdk.VFCallback;
import com.selvovan.vfsdk.VFConfigController;
import com.bravatix.vflibrary.config.VFConfig;

import brilelio.fishfinder.config.JNICall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * A fragment on MainMenuActivity; initView casts the host to that type, so it cannot be hosted
 * elsewhere. Its fields are written from SDK and worker threads and read on the handler, with no
 * locking.
 */
public class FlyFragment extends BaseFragment {
    private static final String TAG = FlyFragment.class.getSimpleName();

    /**
     * SONARTYPE takes one of these two values; startConnect uses it to choose between the two
     * sonar detail screens.
     */
    private final int TYPE_PV_SONAR = 0x00;
    private final int TYPE_FRD_SONAR = 0x01;
    private SPHelperUtils mSPHelper;
    /**
     * Decides whether a flight-controller upgrade is needed, runs the old or new upgrade path, and
     * returns the forced base-station update path for a PSN.
     */
    private StationUpgradeManager manager;
    private RayUpgradeManager mRayUpgradeManager;
    private AlertDialog alertDialog;
    private MainMenuActivity activity;
    /**
     * Obtained as a singleton in initView and given flyTimeInterface, whose callbacks decide
     * foceNew.
     */
    private ParamGetSetManager GetSetmanager;
    @BindView(R.id.img_help)
    ImageView imghelp;
    @BindView(R.id.fly_banner)
    FlyTypeBanner flyBanner;
    @BindView(R.id.howConnect)
    TextView howConnect;
    @BindView(R.id.btnStart)
    RoundTextView btnStart;
    @BindView(R.id.connectStatus)
    TextView connectStatus;
    @BindView(R.id.findNewDevice)
    TextView findNewDevice;
    @BindView(R.id.img_selvovan_logo)
    ImageView img_selvovan_logo;
    @BindView(R.id.preheat_view)
    PreheatProgress mPreheatView;
    /**
     * Assigned in processLogic and used by CONNECT_SUCCESS_ANIMATION, so that message must not run
     * before processLogic.
     */
    private VoiceUtil mVoice;

    private PVSdk pvSdk;
    private FirmwareUpgradeManager mFirmwareManager;
    private RemoteManager mRemoteManager;
    private AircraftBatteryManager mAircraftBatteryManager;//专门写电池电压的管理者

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Set by WifiSSIDCallBack from the matched SSID prefix and empty until a branch sets it.
     * onRayConnected only runs its ray set-up when it holds one of the two *_Station_ values.
     */
    private String connectSsidStartWith = "";

    private PowerSDK mPowerSDK;
    /**
     * Built from four PSN parameters in onSysdoGetPSNSuccess; onLoadPlaneType trims it and checks
     * for a forced station update only when it is non-empty.
     */
    private String aircarftPSN = "";
    private String filePath;
    private File hardwareFile;
    /**
     * Remote-controller type from PV_RC_TYPE: 1 requests the standard version parameter and 2 the
     * other one. It is also the hardware model that shouldFirmwareUpdate compares against.
     */
    private int rc_type = 0;

    private MyProgressDialog mDialog;

    /**
     * Set only by connectRemote; while true, either remote-connected callback asks for
     * PV_RC_UPDATE.
     */
    private boolean isStartRemoteUpgrade;//是否开启遥控器升级
    /**
     * Keeps the reminder dialog from stacking. Cleared by the dialog's cancel button and by
     * connectDrone.
     */
    private boolean isUpgradeDialogShow;
    private boolean isRemoteConnect;
    /**
     * Written by the firmware callback thread just before UPGRADE_PROGRESS is posted; the handler
     * reads it when the message runs.
     */
    private int upgrade_progress;

    private CustomProgress progress;
    /**
     * Integer recovered from the PV_V_TYPE float bits. setProductIndex maps 1 and 3 to page 0 and
     * 2 to page 1; 3 also stops the connect animation with an incompatibility dialog.
     */
    private int aircraftType;
    /**
     * Current banner page, 0 to 4. Pages 0 and 1 come from aircraftType, 2 is the ray path, 3 is
     * sonar and 4 is the ship. The two animation arrays have four entries, so index 4 must never
     * be used to index them.
     */
    private int mProductIndex;
    /**
     * True between onDroneConnected and the next disconnect or heartbeat timeout; it gates the
     * extra queued requests and the self-check screen.
     */
    private boolean isConnectAir;
    /**
     * Set by onRayConnected and cleared by onDroneConnected and onDolphinConnected, so at most one
     * of the drone, ray and ship flags is raised by a connect callback.
     */
    private boolean isConnectPowerRay;
    private boolean isconnectShip;
    /**
     * Also makes onRayConnected send RAY_CONNECT_SUCCEED only once per link, and makes PV_V_VER
     * replies count as ray control versions. Cleared on chain disconnect or heartbeat timeout.
     */
    private boolean connectingRay;//检测重复连接

    /**
     * Set by connectSonarDevice when the Wi-Fi check succeeds; startConnect treats it, or the
     * shared PV flag, as "a sonar is connected".
     */
    private boolean isFRDConnectSonar = false;//是否连接上的声呐
    private int SONARTYPE = TYPE_PV_SONAR;

    //开启播写特效
    private int[] logoOpenAnim = new int[]{
            R.drawable.egg_open_anim,
            R.drawable.eye_open_anim,
            R.drawable.ray_open_anim,
            R.drawable.sonar_open_anim
    };
    //息屏特效
    private int[] logoCloseAnim = new int[]{
            R.drawable.egg_close_anim,
            R.drawable.eye_close_anim,
            R.drawable.ray_close_anim,
            R.drawable.sonar_close_anim
    };

    /**
     * Created in initView and nulled in onDestroy; the sonar, battery and Wi-Fi callbacks test it
     * for null before posting.
     */
    private MyHandler mHandler = null;

    /**
     * Message codes. MyHandler sends every message through its own switch and then through
     * dealWithMessage, so all codes must stay distinct. The values are hexadecimal literals; 0x010
     * is 16, not 10.
     */
    private static final int ACTIVATION_SET_TIMEOUT = 0x0111;
    private static final int ACTIVATION_SUCCESS = 0x008;
    private static final int ACTIVATION_FAILED = 0x009;
    /**
     * swStrVersion stays "0" until the config callback reports a version string. onLoadPlaneType
     * parses it as a float, so the default gives 0.0.
     */
    private int netState = 0;
    /**
     * true selects the .12 host on port 20002 in initPowerSDK; false selects .104 on port 8080.
     */
    private boolean connType = true;
    private String swStrVersion = "0";
    private static final int ACTIVATION_GET_FAILED = 0x010;
    private static final int ACTIVATION_SET_FAILED = 0x011;
    private static final int ACTIVATION_SERVICE_GET_FAILED = 0x0112;

    private static final int CONNECT_SUCCESS_ANIMATION = 0x012;

    private static final int SONAR_CONNECT_SUCCEED = 0x017;

    private static final int NEW_ACTIVATION_UPDATE_UI = 0x018;
    private static final int RAY_CONNECT_SUCCEED = 0x013;
    private static final int RAY_CONTROL_FORCED_UPGRADE = 0x014;
    private static final int RAY_REMOTE_FORCED_UPGRADE = 0x015;
    private static final int RAY_STATION_FORCED_UPGRADE = 0x016;

    //海豚连接成功
    private static final int SHIP_CONNECT_SUCCEED = 0x019;


    /**
     * Remote-controller firmware upgrade states, raised by remoteCallBack, shouldFirmwareUpdate
     * and firmwareUpgradeCallback.
     */
    private static final int UPGRADE_REMINDER = 0x001;
    private static final int UPGRADE_RETRY = 0x002;
    private static final int UPGRADE_START = 0x003;
    private static final int UPGRADE_PROGRESS = 0x004;
    private static final int UPGRADE_FAIL = 0x005;
    private static final int UPGRADE_SUCCESS = 0x006;

    /**
     * Posted 15 s after a heartbeat recovery so that the version is requested again once the link
     * is back.
     */
    private static final int FLIGHT_CONTROLLER_VERSION = 0x021;

    /**
     * Sent by the config callback; MyHandler shows or hides the preheat view for these before
     * dealWithMessage, which ignores them.
     */
    private static final int LOADING_VIEW = 500;
    private static final int HIDE_LOADING_VIEW = 600;

    private ActiviteUtil activiteUtil = null;
    private ActivationUtil activationUtil = null;
    private StandardDialogUtils standardDialogUtils = null;
    //获取电池电压成功
    private static final int GET_BATTARY_SUCCESS = 0x020;
    /**
     * Starts at 100, so the 40 % battery check in flyControlUpgrade passes until the battery
     * listener reports a real value.
     */
    private int mCurrentBattary = 100;

    /**
     * Starts true. Cleared by startConnect and by flyControlUpgrade, after which PV_V_TYPE replies
     * stop calling flyControlUpgrade, so the upgrade dialog appears at most once.
     */
    private boolean isUpgrade = true;


    /**
     * Second stage of MyHandler: it receives every message after MyHandler's own switch. SDK
     * callbacks post here so that views are only changed from the handler.
     */
    private void dealWithMessage(Message message) {
        switch (message.what) {
            case NEW_ACTIVATION_UPDATE_UI:

                // The activation helper is created lazily, with the current mPowerSDK, only once
                // the aircraft reports key flag 0. sysDoListener forwards the get-key callbacks
                // only while this field is set.
                if (activationUtil == null) {
                    activationUtil = new ActivationUtil(activity, mPowerSDK);
                    activationUtil.onSysdoGetvalitekeyStatus();
                }
                // startConnect compares the button text with this string (or the retry string) to
                // decide that a tap should run activation instead of opening a screen.
                btnStart.setText(R.string.aircraft_activation);

                break;

            case ACTIVATION_SUCCESS:
                Log.d("demoActivation", "ACTIVATION_SUCCESS");
                if (standardDialogUtils == null) {
                    standardDialogUtils = new StandardDialogUtils();
                }
                // Posts the success dialog to the UI queue; it shows only if activationUtil
                // exists.
                activiteStateDialogShow();
                connectStatus.setTextColor(Color.parseColor("#7dfd7d"));
                connectStatus.setText(getResources().getString(R.string.connect_device_and_complete_active));
                // The ray path keeps its own button label after activation; every other device
                // gets the fly label.
                if (!connectingRay) {
                    btnStart.setText(getResources().getString(R.string.start_fly));
                } else {
                    btnStart.setText(getResources().getString(R.string.start_ray));
                }

                // Closes the wait dialog that startConnect opened when the activation loop began.
                CustomProgressDialog.dimiss();
                if (activationUtil != null) {
                    activationUtil.onSysdoSetvalitekeyStatusSuccess();
                }
                break;

            case ACTIVATION_SET_FAILED:
                if (activationUtil != null) {
                    activationUtil.onSetvalitekeyStatusError();
                }
                break;

            // The retry label is also matched by startConnect, so the next tap starts the
            // activation loop again.
            case ACTIVATION_FAILED:
                CustomProgressDialog.dimiss();
                btnStart.setText(R.string.retry);
                break;
            case CONNECT_SUCCESS_ANIMATION:
                //飞控板不与PowerSDK兼容需要屏蔽掉
                if (aircraftType == 3) {
                    //不兼容
                    DialogUtils.createTipDialog(mContext, getString(R.string.waring), getString(R.string.incompatible_warning), null, null, null, null).show();
                    return;
                }
                // Moves to the connected device's page and locks swiping until resetBanner unlocks
                // it.
                flyBanner.getViewPager().setCurrentItem(mProductIndex);
                flyBanner.getViewPager().setNoScroll(true);
                // Returns when the banner has no images. The next bound check is needed because
                // page 4 has no open animation: with mProductIndex 4 the 4-entry array would
                // throw.
                if (flyBanner.getImgList().size() < 1) return;
                ImageView imageView1 = flyBanner.getImgList().get(mProductIndex);
                if (mProductIndex < logoOpenAnim.length)
                    AircraftAnimation.animateRawManuallyFromXML(logoOpenAnim[mProductIndex], imageView1, null, null);

                // When the preheat view is not showing yet, onLoadingView shows it and restarts
                // its reconnect progress, so that preheatComplete acts on a visible view.
                if (mPreheatView.getVisibility() != View.VISIBLE && !mPreheatView.isProgress()) {
                    onLoadingView();
                }


                mPreheatView.preheatComplete();
                mVoice.speak(getResources().getString(R.string.device_already_connect));
                break;


            case RAY_CONNECT_SUCCEED:
                // The ray path is fixed at page 2. Saving it under DEVICE_INDEX lets
                // onHeartbeatRecovery restore the same page.
                mProductIndex = 2;
                mSPHelper.saveInt("DEVICE_INDEX", mProductIndex);

                // Opens the RTSP live stream on host .100 of the LAN prefix read from system
                // property gcs.lan, which falls back to the default written in the call.
                FFmpegPlayer.getInstance(mContext.getApplicationContext()).connServer("rtsp://" + System.getProperty("gcs.lan", "192.168.1") + ".100/live");

                onConnectRayView();
                flyBanner.getViewPager().setCurrentItem(2);
                flyBanner.getViewPager().setNoScroll(true);


                // isAlive is -1 before the key flag arrives and 0 when not activated. The ray
                // label replaces the button text only when isAlive is not 0, so an activation
                // label is kept.
                if (isAlive != 0) {
                    if (isConnectPowerRay)
                        btnStart.setText(getResources().getString(R.string.start_ray));
                }

                ImageView imageView = flyBanner.getImgList().get(2);

                AircraftAnimation.animateRawManuallyFromXML(logoOpenAnim[2], imageView, null, null);

                break;

            // Each forced-upgrade dialog passes startWareUpgrade the same number that
            // isForcedUpgrade was asked about: 1 for the control board and 3 for the remote.
            case RAY_CONTROL_FORCED_UPGRADE:
                alertDialog.builder(2)
                        .setTitle(activity.getString(R.string.Important_warning))
                        .setMsg(activity.getString(R.string.ray_control_upgrade))
                        .setPositiveButton(activity.getString(R.string.promptly_upgrade), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRayUpgradeManager.startWareUpgrade(1);
                            }
                        }).show();
                break;

            case RAY_REMOTE_FORCED_UPGRADE:
                alertDialog.builder(2)
                        .setTitle(activity.getString(R.string.Important_warning))
                        .setMsg(activity.getString(R.string.ray_remote_upgrade))
                        .setPositiveButton(activity.getString(R.string.promptly_upgrade), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRayUpgradeManager.startWareUpgrade(3);
                            }
                        }).show();
                break;
            case RAY_STATION_FORCED_UPGRADE:
                alertDialog.builder(2)
                        .setTitle(activity.getString(R.string.Important_warning))
                        .setMsg(activity.getString(R.string.ray_station_upgrade))
                        .setPositiveButton(activity.getString(R.string.promptly_upgrade), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRayUpgradeManager.startWareUpgrade(2);
                            }
                        })
                        .show();
                break;
            // Sent by both sonar connect paths with a 2 s delay; onWifiDisconnect removes pending
            // copies when the Wi-Fi drops.
            case SONAR_CONNECT_SUCCEED:
                mProductIndex = 3;
                // Like the ray case, the page is saved so that heartbeat recovery can reopen it.
                mSPHelper.saveInt("DEVICE_INDEX", mProductIndex);

                flyBanner.getViewPager().setCurrentItem(3);
                flyBanner.getViewPager().setNoScroll(true);
                onConnectSonarView();
                ImageView imageView3 = flyBanner.getImgList().get(3);

                AircraftAnimation.animateRawManuallyFromXML(logoOpenAnim[3], imageView3, null, null);

                break;
            case SHIP_CONNECT_SUCCEED:
                // The ship page is not saved to DEVICE_INDEX and plays no open animation, because
                // both animation arrays stop at index 3.
                mProductIndex = 4;
                flyBanner.getViewPager().setCurrentItem(4);
                flyBanner.getViewPager().setNoScroll(true);
                onConnectShipView();
                break;

            //有新版本，询问是否升级
            case UPGRADE_REMINDER:
                L.e("==", "==>reminder");
                // The upgrade button tears down the current SDK link and reconnects to the remote
                // controller. Cancel only clears the flag, so a later reminder can show again.
                if (!isUpgradeDialogShow) {
                    isUpgradeDialogShow = true;
                    DialogUtils.createUpgradeDialog(mContext, mContext.getString(R.string.remote_control_hardware_update_dialog),
                            mContext.getString(R.string.remote_control_upgrade_reminder),
                            mContext.getString(R.string.dialog_upgrade),
                            mContext.getString(R.string.dialog_cancel),
                            new DialogUtils.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    connectRemote();
                                }
                            }, new DialogUtils.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isUpgradeDialogShow = false;
                                }
                            }, true).show();
                }
                break;
            //有新版本，未升级提示
            case UPGRADE_RETRY:
                L.e("==", "==>retry");
                DialogUtils.createFirmwareDialog(mContext, null,
                        mContext.getString(R.string.disconnect_device_please),
                        mContext.getString(R.string.reupgrade),
                        mContext.getString(R.string.dialog_cancel),
                        new DialogUtils.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPowerSDK.requestParameter("PV_RC_UPDATE");
                            }
                        }, new DialogUtils.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                connectDrone();
                            }
                        }).show();
                break;
            case UPGRADE_START:
                L.e("==", "==>upgrade start");
                // Without window focus the upgrade is not started and no progress dialog is
                // created.
                if (!mActivity.hasWindowFocus()) {
                    return;
                }
                mDialog = MyProgressDialog.show(mActivity);
                mDialog.setContent(mContext.getString(R.string.upgrading));
                L.e("==", "==>upgrade start = " + filePath);
                // filePath was set by shouldFirmwareUpdate before the reminder that led here;
                // progress and the result come back through firmwareUpgradeCallback.
                mPowerSDK.firmwareUpgrade(filePath);
                break;
            case UPGRADE_PROGRESS:
                // mDialog was created when UPGRADE_START ran.
                mDialog.setProgressBar(upgrade_progress);
                break;
            case UPGRADE_FAIL:
                DialogUtils.createFirmwareDialog(mActivity, null,
                        mContext.getString(R.string.upgrade_failure),
                        mContext.getString(R.string.reupgrade),
                        mContext.getString(R.string.upgrade_next),
                        new DialogUtils.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPowerSDK.requestParameter("PV_RC_UPDATE");
                            }
                        }, new DialogUtils.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                connectDrone();
                            }
                        }).show();
                break;
            case UPGRADE_SUCCESS:
                DialogUtils.createFirmwareDialog(mActivity, null,
                        mContext.getString(R.string.upgrade_success),
                        mContext.getString(R.string.dialog_konw), null,
                        new DialogUtils.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // After a successful flash the downloaded firmware file is
                                // deleted, then the SDK is pointed back at the drone.
                                if (hardwareFile.exists()) {
                                    FileUtil.deleteFile(filePath);
                                }
                                connectDrone();
                            }
                        }, null).show();
                break;
            case FLIGHT_CONTROLLER_VERSION:
                // The reply arrives in selfCheckListener as PV_V_VER.
                mPowerSDK.requestParameter("PV_V_VER");
                break;

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fgt_fly_layout);

        activity = (MainMenuActivity) mActivity;
        // Must exist before any SDK, sonar or config callback posts to it.
        mHandler = new MyHandler(this);
        mSPHelper = SPHelperUtils.getInstance(mContext.getApplicationContext());
        manager = new StationUpgradeManager(mContext, mActivity);
        alertDialog = new AlertDialog(activity);
        GetSetmanager = ParamGetSetManager.getIntance();
        // The parameter manager starts receiving; its fly-time replies go to flyTimeInterface.
        GetSetmanager.onReceive();
        GetSetmanager.setFlyTimeInterface(flyTimeInterface);
        mRayUpgradeManager = new RayUpgradeManager(mContext);
        mAircraftBatteryManager = AircraftBatteryManager.getInstance();
        mAircraftBatteryManager.setAircraftBatteryListener(mAircraftBatteryListener);
        getLocation();

        // Runs only when the phone is not on the aircraft's network and has internet.
        if (!NetUtils.isConnectingPlane(getContext()) && NetUtils.isNetworkAvailable(getContext())) {
            // A local instance only uploads the stored records; the field stays free for the one
            // made with the SDK when the aircraft reports it is not activated.
            ActivationUtil activationUtil = new ActivationUtil(activity, mPowerSDK);
            Log.d("demoActivation1", "UPLOAD_SUCCESS");
            // Only uploads when activation records have been saved.
            if (!mSPHelper.getActivationInfo().equals("")) {
                Log.d("demoActivation2", "UPLOAD_SUCCESS");
                activationUtil.uploadActivationInfo();
            }
        }

        // When the stored activation time is past the interval that TimeUtil checks and activation
        // info exists, the session is cleared. The user is signed out, the time is reset to now,
        // and the login screen opens on a fresh task while this activity finishes.
        if (TimeUtil.isIntervalTime(TimeUtil.getCurrentTime(), mSPHelper.getActivationTime()) && !mSPHelper.getActivationInfo().equals("")) {
            mSPHelper.saveUserLoginState(false);
            UserModel userInfo = new UserModel();
            mSPHelper.saveUserInfo(userInfo);
            mSPHelper.setLocalHeadPic("");
            mSPHelper.saveActivationTime(TimeUtil.getCurrentTime());
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initBanner();
        getOfficialInfo();

        mVoice = GCSApplication.getInstance().getmVoiceUtil();
        WifiSsidutil.getInstance().register(new WifiSSIDCallBack(), getActivity());
    }

    /**
     * 初始化PowerSdk
     */
    private void initPowerSDK() {
        pvSdk = PVSdk.instance();
        pvSdk.addConnectListener(connectListener);
        if (connType) {
            pvSdk.initSDK(System.getProperty("gcs.lan", "192.168.1") + ".12", 20002);
        } else {
            pvSdk.initSDK(System.getProperty("gcs.lan", "192.168.1") + ".104", 8080);
        }
        mPowerSDK = pvSdk.getPowerSDK();
    }

    /**
     * 初始化遥控器参数回调
     */
    private void initRemoteCallback() {
        mRemoteManager = RemoteManager.getInstance();
        remoteCallBack();
    }

    /**
     * 初始化固件升级回调
     */
    private void initFirmwareUpgrade() {
        mFirmwareManager = FirmwareUpgradeManager.getInstance();
        firmwareUpgradeCallback();
    }

    private VFConfigController vfConfigController;
    private VFConfig vfConfig;

    /**
     * Creates the ground config controller. Callback type 1 (connected) requests the ground
     * software version and shows the loading view, type 2 hides it, and type 3 delivers the
     * version text. View changes go through mHandler rather than being done inside the callback.
     */
    private void initVFConfig() {
        vfConfigController = new VFConfigController();
        vfConfig = vfConfigController.getVfConfig();
        vfConfigController.commonCallBack(new VFCallback.VFOnCallBack() {
            @Override
            public void onCallBack(int type, Object message) {
                switch (type) {
                    case 2:
                        mHandler.sendEmptyMessage(HIDE_LOADING_VIEW);
                        break;
                    case 1:
                        vfConfig.GetGroundSWVersion();
                        mHandler.sendEmptyMessage(LOADING_VIEW);
                        break;
                    case 3:
                        String data = (String) message;
                        // Keeps the text from one character before the last dot to the end. For
                        // "PV-FTA-S-V1.8" the last dot is followed by "8", so swStrVersion becomes
                        // "1.8". Only a single character before that dot is kept.
                        if (data.contains("PV-FTA-S-V")) {
                            swStrVersion = data.substring(data.lastIndexOf(".") - 1, data.length());
                        }
                        break;
                }
            }
        });
        // When not yet connected it attempts a connection, and callback type 1 then requests the
        // version. When already connected it requests the version at once.
        if (!vfConfig.IsGroundConnected()) {
            vfConfig.TryConnectGround(1000);
        } else {
            vfConfig.GetGroundSWVersion();
        }
    }

    @SuppressLint("WrongConstant")
    private void onLoadingView() {
        mPreheatView.setVisibility(View.VISIBLE);
        connectStatus.setVisibility(View.INVISIBLE);
        howConnect.setVisibility(View.INVISIBLE);
        howConnect.setEnabled(false);

        mPreheatView.reconnect();
    }

    @SuppressLint("WrongConstant")
    private void hideLoadedView() {
        mPreheatView.setVisibility(View.GONE);
        connectStatus.setText(getString(R.string.device_not_connect));
        connectStatus.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
        connectStatus.setVisibility(View.VISIBLE);
        if (flyBanner.getViewPager().getCurrentItem() != 2 && flyBanner.getViewPager().getCurrentItem() != 3) {
            howConnect.setVisibility(View.VISIBLE);
            howConnect.setEnabled(true);
        }
        SonarStateHelper.isPVConnectSonar = false;
    }

    @SuppressLint("WrongConstant")
    private void onConnectRayView() {
        mPreheatView.setVisibility(View.VISIBLE);
        connectStatus.setVisibility(View.INVISIBLE);
        howConnect.setVisibility(View.INVISIBLE);
        howConnect.setEnabled(false);

        mPreheatView.connectRay();
    }

    @SuppressLint("WrongConstant")
    private void onConnectSonarView() {
        // Sets the shared flag that startConnect and connectPVSonar read to know that the PV sonar
        // is up.
        SonarStateHelper.isPVConnectSonar = true;
        mPreheatView.setVisibility(View.VISIBLE);
        connectStatus.setVisibility(View.INVISIBLE);
        howConnect.setVisibility(View.INVISIBLE);
        howConnect.setEnabled(false);

        mPreheatView.connectSonar();
    }

    @SuppressLint("WrongConstant")
    private void onConnectShipView() {
        mPreheatView.setVisibility(View.VISIBLE);
        connectStatus.setVisibility(View.INVISIBLE);
        howConnect.setVisibility(View.INVISIBLE);
        howConnect.setEnabled(false);

        mPreheatView.connectShip();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume checks the current SSID again, so a sonar joined while the app was in the
        // background still connects.
        reConnectSonar();
    }

    /**
     * ConnectDevicesTypeHelp maps the SSID to 1 for the PV sonar socket path and 2 for the
     * Wi-Fi-validated sonar path; 0 or below does nothing.
     */
    private void reConnectSonar() {
        String ssid = WifiSsidutil.getInstance().getWIFISSID(getContext());

        int sonarType = ConnectDevicesTypeHelp.getSonarTypeBySSID(ssid);

        if (sonarType > 0) {
            switch (sonarType) {
                case 1:
                    connectPVSonar();
                    break;
                case 2:
                    connectSonarDevice();
                    break;

            }
        }
    }


    /**
     * With a cached first fix, the inside-China flag is saved at once. Otherwise
     * onLocationReceiveListener saves it on the first fix and removes itself.
     */
    public void getLocation() {
        LatLong latLong = GCSLocateServiceManager.getIntance(mContext).getFirstLoaction();
        if (latLong != null) {
            boolean isLocation = LotChinaUtil.getInstance().isInsideChina(latLong.getLongitude(), latLong.getLatitude());
            SPHelperUtils.getInstance(mContext).saveLocation(isLocation);
        } else {
            GCSLocateServiceManager.getIntance(mContext).addOnLocationReceiveListeners(onLocationReceiveListener);
        }

    }

    /**
     * Loads the five pages from getData. The listener saves the page as plane_type on every scroll
     * tick, and on selection updates mProductIndex, the help icon, the help link and the button
     * label.
     */
    private void initBanner() {
        flyBanner.getViewPager().setNoScroll(false);
        flyBanner.setIndicatorWidth(6f)
                .setIndicatorHeight(6f)
                .setIndicatorGap(12f)
                .setIndicatorCornerRadius(3.5f)
                .setSelectAnimClass(ZoomInEnter.class)
                .barPadding(0, 10, 0, 10)
                .setSource(getData())
                .startScroll();
        flyBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mSPHelper.saveInt("plane_type", position);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onPageSelected(int position) {
                // Selecting a page overwrites mProductIndex even while connected, but swiping is
                // locked by setNoScroll(true) once a device connects.
                mProductIndex = position;
                if (position == 3) {
                    imghelp.setVisibility(View.GONE);
                    howConnect.setVisibility(View.INVISIBLE);
                    howConnect.setEnabled(false);
                    btnStart.setText(getResources().getString(R.string.start_sonar));
                } else if (position == 2) {
                    imghelp.setVisibility(View.GONE);
                    howConnect.setVisibility(View.INVISIBLE);
                    howConnect.setEnabled(false);
                    // The isAlive check keeps the activation or retry label from being replaced
                    // while the aircraft is not activated.
                    if (isAlive != 0)
                        btnStart.setText(getResources().getString(R.string.start_ray));
                } else if (position == 4) {
                    imghelp.setVisibility(View.GONE);
                    howConnect.setVisibility(View.INVISIBLE);
                    howConnect.setEnabled(false);
                    if (isAlive != 0)
                        btnStart.setText(getResources().getString(R.string.start_ray));
                } else {
                    if (isAlive != 0)
                        btnStart.setText(getResources().getString(R.string.start_fly));
                    imghelp.setVisibility(View.VISIBLE);
                    // The help link comes back only when the status text is visible, meaning no
                    // device view is up.
                    if (connectStatus.getVisibility() == View.VISIBLE) {
                        howConnect.setVisibility(View.VISIBLE);
                        howConnect.setEnabled(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Unlocks swiping and plays the close animation of the page being left. The disconnect
     * handlers call it before hideLoadedView.
     */
    private void resetBanner() {
        flyBanner.getViewPager().setNoScroll(false);

        if (flyBanner.getViewPager().getCurrentItem() < logoCloseAnim.length) // the boat's page has no close animation
            AircraftAnimation.animateRawManuallyFromXML(
                logoCloseAnim[flyBanner.getViewPager().getCurrentItem()], flyBanner.getImgList().get(flyBanner.getViewPager().getCurrentItem()), null, null);
        Log.d("connectListener", "====>" + flyBanner.getViewPager().getCurrentItem());
    }

    private DialogManager helpDialig;

    @OnClick(R.id.img_help)
    public void showDialogTip() {
        // A single DialogManager is reused, and the dialog is not shown again while it is already
        // open.
        if (helpDialig == null) {
            helpDialig = new DialogManager(mActivity);
            helpDialig.showDialog(-11);
        } else {
            if (!helpDialig.isShowing()) {
                helpDialig.showDialog(-11);
            }
        }
    }

    /**
     * 新手指导如何连接无人机
     */
    @OnClick(R.id.howConnect)
    public void howConnectTip() {
        int index = flyBanner.getViewPager().getCurrentItem();
        // Connection help exists only for pages 0 to 2.
        if (index > 2) return;
        new HowConnectDialog(getActivity(), index).show();
    }

    /**
     * The order of this list fixes the page indexes the rest of the class hard-codes: 0 and 1 from
     * aircraftType, 2 for the ray path, 3 for sonar and 4 for the ship. Reordering it breaks those
     * indexes and the animation arrays.
     */
    public List<Integer> getData() {
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.egg1);
        list.add(R.mipmap.eye1);
        list.add(R.mipmap.powerray);
        list.add(R.mipmap.sonar);
        list.add(R.mipmap.ship);
        return list;
    }

    /**
     * 进入对应页面
     */
    @OnClick(R.id.btnStart)
    public void startConnect() {
        Bundle bundle = new Bundle();
        bundle.putInt("flyType", aircraftType);

        // Clearing isUpgrade here means a later PV_V_TYPE reply no longer calls flyControlUpgrade.
        isUpgrade = false;
        if (getResources().getText(R.string.aircraft_activation).equals(btnStart.getText()) || getResources().getString(R.string.retry).equals(btnStart.getText())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!isActiviteSuccess) {
                        if (sendToPlaneCount < sendActiviteMax) {
                            // The integer 1 is passed in the bits of a float, the same packing
                            // that replies are read back from with floatToIntBits.
                            mPowerSDK.activate(Float.intBitsToFloat(1));
                            try {
                                Thread.sleep(260);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                return;
                            }
                            // sendToPlaneCount is a field, so sends from earlier taps count toward
                            // the 10-send limit.
                            sendToPlaneCount++;
                        } else {
                            return;
                        }
                    }
                }
            }).start();

            if (!CustomProgressDialog.getShowing())
                CustomProgressDialog.show(getActivity(), getString(R.string.wait_please), false, null, null);

        } else {
            // When either sonar flag is set, the PV detail screen opens only for a PV-type
            // connection, and any other connection opens SonarDetailActivity. With no sonar, a PV
            // connection attempt starts in the background and the PV screen opens without waiting
            // for it.
            if (flyBanner.getViewPager().getCurrentItem() == 3) {
                if (isFRDConnectSonar || SonarStateHelper.isPVConnectSonar) {
                    Intent intent = new Intent();
                    intent.putExtra("mode", 1);
                    intent.putExtra("connect_status", SonarStateHelper.isPVConnectSonar);
                    if (SonarStateHelper.isPVConnectSonar && SONARTYPE == TYPE_PV_SONAR) {
                        intent.setClass(getActivity(), PVSonarDetailActivity.class);
                    } else {
                        intent.setClass(getActivity(), SonarDetailActivity.class);
                    }
                    getActivity().startActivity(intent);
                } else {
                    connectPVSonar();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PVSonarDetailActivity.class);
                    getActivity().startActivity(intent);
                }

            } else if (flyBanner.getViewPager().getCurrentItem() == 2) {
                // mMainBoardState is -1 until a DEEP_SENSOR_ID reply arrives.
                bundle.putInt("main_borad_state", mMainBoardState);
                startActivity(UnderWaterActivity.class, bundle);

            } else if (flyBanner.getViewPager().getCurrentItem() == 4) {
                startActivity(ShipMainActivity.class);

            } else {
                // On the aircraft pages, the intro video is shown once when the copy is complete
                // and foceNew is set, and the flag is cleared. Otherwise the guide opens if
                // enabled, then the self-check screen when the drone link and isConnectAir are
                // both up. Failing those, the not-connected label is stored as FLY_MODE and the
                // controller screen opens.
                if (GCSApplication.isShowFoceVideo) {
                    if (Constant.COPY_COMPLETE && foceNew) {
                        startActivity(FocePlayActivity.class, bundle);
                        GCSApplication.isShowFoceVideo = false;
                    } else if (mSPHelper.getGuideState()) {
                        startActivity(FlyGuideActivity.class, bundle);
                    } else {
                        if (PVSdk.instance().isDroneConnectStatus() && isConnectAir) {
                            startActivity(OneselfCheckActivity.class, bundle);
                        } else {
                            mSPHelper.saveString("FLY_MODE", getResources().getString(R.string.device_not_connect));
                            startActivity(PVFlightControllerActivity.class, bundle);
                        }
                    }
                } else {
                    if (mSPHelper.getGuideState()) {
                        startActivity(FlyGuideActivity.class, bundle);
                    } else {
                        if (PVSdk.instance().isDroneConnectStatus() && isConnectAir) {
                            startActivity(OneselfCheckActivity.class, bundle);
                        } else {
                            mSPHelper.saveString("FLY_MODE", getResources().getString(R.string.device_not_connect));
                            startActivity(PVFlightControllerActivity.class, bundle);
                        }
                    }
                }
            }
        }
    }

    private void getCertificateInfo() {
        if (NetUtils.isNetworkAvailable(mContext)) {

            String userId = mSPHelper.getUserInfo().getUserid();
            String psn = mSPHelper.getString("aircraft_psn");
            String aircarft_psn = "110AAAA7250306";
            String certificateJsson = JsonParams.getCertificateJsson(userId, aircarft_psn);
            OkHttpUtils.post(ApiUrlConstant.certificateInfo)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("charset", LanguageUtils.getLanguage(mContext))
                    .params("device", "1")
                    .params("version", "3")
                    .params("params", certificateJsson)
                    .execute(new CertificateHttp(JSONObject.class));
        }
    }

    /**
     * Requests the public notice only when online; OfficialHttp decides whether to show it.
     */
    private void getOfficialInfo() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            OkHttpUtils.post(ApiUrlConstant.officialInfo)
                    .tag(this)
                    .cacheMode(CacheMode.DEFAULT)
                    .params("appkey", "YOUR_APP_KEY")
                    .params("charset", LanguageUtils.getLanguage(mContext))
                    .params("device", "1")
                    .params("version", "3")
                    .execute(new OfficialHttp(JSONObject.class));
        }
    }

    /**
     * Shows the remote-controller upgrade reminder only when stored firmware info exists, the
     * firmware file is on external storage, the info's hardware model equals type, and its latest
     * version is greater. An empty model gives -1, which never matches rc_type 1 or 2. Example:
     * type 1, current 1.2, model "1", latest "1.5" sends UPGRADE_REMINDER. A non-numeric model or
     * version throws NumberFormatException.
     */
    private void shouldFirmwareUpdate(int type, float version) {
        String firmware_info = mSPHelper.getString("remote_controller_firmware_info");
        if (TextUtils.isEmpty(firmware_info)) {
            return;
        }
        FirmWareInfo info = JSON.parseObject(firmware_info, FirmWareInfo.class);
        // Also sets filePath and hardwareFile, which UPGRADE_START and UPGRADE_SUCCESS use later.
        filePath = Environment.getExternalStorageDirectory() + "/GCS/firmware/firmware.bin";
        hardwareFile = new File(filePath);
        if (!hardwareFile.exists()) {
            return;
        }

        int hw_flag = TextUtils.isEmpty(info.getHardware_model()) ? -1 : Integer.parseInt(info.getHardware_model());
        float sw_flag = TextUtils.isEmpty(info.getFirmware_latest_version_code()) ? 0 : Float.valueOf(info.getFirmware_latest_version_code());

        if (hw_flag == type && sw_flag > version) {
            mHandler.sendEmptyMessage(UPGRADE_REMINDER);
        }
    }

    /**
     * 连接遥控器
     */
    private void connectRemote() {
        pvSdk.unInitSDK();
        L.e("==", "==>start remote");
        isStartRemoteUpgrade = true;
        initRemotePowerSdk();
    }

    /**
     * Connects to host .11 on port 20002. The remote and firmware callbacks are registered here so
     * the update reply and upgrade progress are caught.
     */
    private void initRemotePowerSdk() {
        pvSdk.initSDK(System.getProperty("gcs.lan", "192.168.1") + ".11", 20002);
        mPowerSDK = PowerSDK.getInstance();
        L.e("==", "==>rc start");

        initRemoteCallback();
        initFirmwareUpgrade();
    }

    private List<String> mRequestList = new ArrayList<>();

    /**
     * Builds the parameter queue that mRequest drains. The key flag and version are always queued,
     * and the RC and vehicle types only for a drone link. Because the list is cleared first, each
     * key appears once.
     */
    private void addRequestData() {
        mRequestList.clear();

        if (!mRequestList.contains("PV_V_KEY_FLAG")) {
            mRequestList.add("PV_V_KEY_FLAG");
        }
        if (!mRequestList.contains("PV_V_VER")) {
            mRequestList.add("PV_V_VER");
        }

        if (isConnectAir) {
            if (!mRequestList.contains("PV_RC_TYPE")) {
                mRequestList.add("PV_RC_TYPE");
            }

            if (!mRequestList.contains("PV_V_TYPE")) {
                mRequestList.add("PV_V_TYPE");
            }

        }

    }

    /**
     * Sends the head of the queue, removes it and runs again after 400 ms until the queue is
     * empty. For example, four keys are requested at 0, 400, 800 and 1200 ms, and the fifth run
     * finds the list empty and stops.
     */
    private Runnable mRequest = new Runnable() {
        @Override
        public void run() {
            if (mRequestList.size() > 0) {
                mPowerSDK.requestParameter(mRequestList.get(0));
                mRequestList.remove(0);
                mHandler.postDelayed(this, 400);
            } else {
                mHandler.removeCallbacks(this);
            }
        }
    };

    /**
     * Handles remote parameter replies (what 7). PV_RC_TYPE chooses which version to request; the
     * version reply triggers the upgrade check or the ray remote check; PV_RC_UPDATE reports 0 for
     * retry and 1 for start.
     */
    private void remoteCallBack() {
        mRemoteManager.remoteCallback(new RemoteBase.RemoteListener() {
            @Override
            public void remoteCallBack(int what, String paramId) {
                switch (what) {
                    case 7:
                        switch (paramId) {
                            case "PV_RC_TYPE":
                                // Here the float value is cast directly, unlike the self-check
                                // replies, which are read back with floatToIntBits.
                                rc_type = (int) mPowerSDK.getParameter("PV_RC_TYPE");
                                mSPHelper.saveInt("remote_controller_mode", rc_type);
                                if (rc_type == 1) {
                                    mPowerSDK.requestParameter("PV_RC_VER_STD");
                                } else if (rc_type == 2) {
                                    mPowerSDK.requestParameter("PV_RC_VER_TG");
                                }
                                break;
                            case "PV_RC_VER_STD":
                                float version = mPowerSDK.getParameter(paramId);
                                // On a drone link the version feeds the remote upgrade check. On
                                // the ray path it is stored as text and tested for a forced remote
                                // upgrade.
                                if (isConnectAir) {
                                    mSPHelper.saveFloat("remote_controller_version", version);
                                    shouldFirmwareUpdate(rc_type, version);
                                } else if (isConnectPowerRay) {//无线图传模块
                                    mSPHelper.saveString("remote_ray_ver", String.valueOf(version));
                                    if (mRayUpgradeManager.isForcedUpgrade(3)) {
                                        mHandler.sendEmptyMessage(RAY_REMOTE_FORCED_UPGRADE);
                                    }
                                }
                                break;
                            case "PV_RC_VER_TG":
                                float version1 = mPowerSDK.getParameter(paramId);
                                mSPHelper.saveFloat("remote_controller_version", version1);
                                shouldFirmwareUpdate(rc_type, version1);
                                break;
                            case "PV_RC_UPDATE":
                                int isSuccess = (int) mPowerSDK.getParameter(paramId);
                                if (isSuccess == 0) {
                                    mHandler.sendEmptyMessage(UPGRADE_RETRY);
                                } else if (isSuccess == 1) {//开始升级
                                    mHandler.sendEmptyMessage(UPGRADE_START);
                                }
                                break;
                        }
                        break;

                }
            }
        });
    }

    /**
     * what 17 carries progress, 9 success and 16 failure. On failure the progress dialog is closed
     * before the failure dialog is posted.
     */
    private void firmwareUpgradeCallback() {
        mFirmwareManager.firmwareCallback(new FirmwareUpgradeBase.FirmwareListener() {
            @Override
            public void firmwareCallBack(int what, int progress) {
                switch (what) {
                    case 17:
                        upgrade_progress = progress;
                        mHandler.sendEmptyMessage(UPGRADE_PROGRESS);
                        break;
                    case 9:
                        mHandler.sendEmptyMessage(UPGRADE_SUCCESS);
                        break;
                    case 16:
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        mHandler.sendEmptyMessage(UPGRADE_FAIL);
                        break;
                }
            }
        });
    }

    /**
     * 重新连接无人机
     */
    private void connectDrone() {
        isUpgradeDialogShow = false;
        pvSdk.unInitSDK();
        initPowerSDK();
    }

    /**
     * update is the PV_V_TYPE value. The method returns unless the aircraft is not armed, isAlive
     * is 1, firmware info parses, the manager reports an upgrade, and a ROM version was stored.
     * Above 13210542 it offers a forced or optional upgrade; at or below that it shows a warning
     * with no buttons.
     */
    private void flyControlUpgrade(int update) {
        int version = mSPHelper.getInt("aircraft_rom_version");
        Log.d("upgradeDemo", "新固件升级0" + version);
        // aircraft_rom_version comes from an earlier PV_V_VER reply. addRequestData queues that
        // request before PV_V_TYPE, and a stored 0 makes this method return.
        FirmWareInfo info = JSON.parseObject(mSPHelper.getString("flight_cotrol_firmware_info"), FirmWareInfo.class);
        boolean isNeedToUpgrade = manager.flightUpgrade(version, update);
        L.e(mPowerSDK.isArmed() + ":" + isAlive + isNeedToUpgrade + version);
        if (mPowerSDK.isArmed() == 1 || isAlive != 1 || info == null || !isNeedToUpgrade || version == 0) {
            return;
        }
        if (version > 13210542 && isUpgrade) {
            isUpgrade = false;
            if (info.getIs_mandatory_upgrade().equals("1")) {
                String dec = null;
                if (!TextUtils.isEmpty(info.getFirmware_description())) {
                    dec = info.getFirmware_description();
                }
                alertDialog.builder(2)
                        .setTitle(activity.getString(R.string.Important_warning))
                        .setMsg(dec)
                        .setPositiveBtn(activity.getString(R.string.promptly_upgrade), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.d("upgradeDemo", "新固件升级10");
                                // The upgrade starts only at 40 % battery or more. At 31271810 or
                                // above on page 0 the new upgrade path is used, otherwise the old
                                // one. Example: version 31271810, page 0, battery 55 takes the new
                                // path; battery 39 only shows a toast.
                                if (mCurrentBattary >= 40) {
                                    if (version >= 31271810 && mProductIndex == 0) {
                                        Log.d("upgradeDemo", "新固件升级1");
                                        manager.setIsFromHome(true);
                                        manager.newFlyControllerUpgrade();
                                        alertDialog.dismiss();
                                    } else {
                                        Log.d("upgradeDemo", "老固件升级1");
                                        manager.setIsFromHome(true);
                                        manager.startFlyCotrolUpgrade();
                                        alertDialog.dismiss();
                                    }
                                } else {
                                    ToastUtil.longToast(mContext, getResources().getString(R.string.can_not_upgrade));
                                }
                            }
                        })
                        .show();
            } else {
                String dec = null;
                if (!TextUtils.isEmpty(info.getFirmware_description())) {
                    dec = info.getFirmware_description();
                }
                alertDialog.builder(2)
                        .setTitle(activity.getString(R.string.fly_control_ware_update_dialog))
                        .setMsg(dec)
                        .setPositiveBtn(activity.getString(R.string.water_remote_upgrade), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mCurrentBattary >= 40) {
                                    if (version >= 31271810 && mProductIndex == 0) {
                                        Log.d("upgradeDemo", "新固件升级3");
                                        manager.setIsFromHome(true);
                                        manager.newFlyControllerUpgrade();
                                        alertDialog.dismiss();
                                    } else {
                                        Log.d("upgradeDemo", "老固件升级3");
                                        manager.setIsFromHome(true);
                                        manager.startFlyCotrolUpgrade();
                                        alertDialog.dismiss();
                                    }
                                } else {
                                    ToastUtil.longToast(mContext, getResources().getString(R.string.can_not_upgrade));
                                }
                            }
                        })
                        .setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            }
        } else {
            isUpgrade = false;
            alertDialog.builder(2)
                    .setTitle(activity.getString(R.string.Important_warning))
                    .setMsg(activity.getString(R.string.power_fc_upgrade_old))
                    .hideButton()
                    .show();
        }
    }

    /**
     * Stores the vehicle type and its page. Then, when the PSN is known, it asks the manager for a
     * forced base-station update; when one exists and the ground software is below 1.9, it offers
     * to flash it. Example: swStrVersion "1.8" gives 1.8 < 1.9, so the dialog shows.
     */
    private void onLoadPlaneType(String paramId) {
        aircraftType = Float.floatToIntBits(mPowerSDK.getParameter(paramId));
        setProductIndex();
        mSPHelper.saveInt("aircraft_mode", aircraftType);
        mSPHelper.saveInt("DEVICE_INDEX", mProductIndex);


        String psn = aircarftPSN.trim();
        if (!TextUtils.isEmpty(psn)) {
            // Float.parseFloat throws NumberFormatException if swStrVersion holds text that is not
            // a number.
            float version = Float.parseFloat(swStrVersion);
            String updatePath = manager.forceUpdate(psn);
            if (!TextUtils.isEmpty(updatePath) && !TextUtils.isEmpty(swStrVersion)) {
                if (version < 1.9) {
                    mSPHelper.saveUpgradeStatus(true);
                } else {
                    mSPHelper.saveUpgradeStatus(false);
                }
                if (mSPHelper.getUpgradeStatus()) {
                    alertDialog.builder(2)
                            .setTitle(activity.getString(R.string.Important_warning))
                            .setMsg(activity.getString(R.string.power_basestation_upgrade))
                            .setPositiveButton2(activity.getString(R.string.promptly_upgrade),
                                    activity.getString(R.string.firmware_upgrade_success),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The flash runs on its own thread with the manager's
                                            // IP, so the click handler returns at once.
                                            new Thread() {
                                                @Override
                                                public void run() {
                                                    super.run();
                                                    vfConfig.UpdateFirmware(updatePath, manager.getIp());
                                                }
                                            }.start();
                                        }
                                    })
                            .show();
                }
            }
        }

    }


    /**
     * Types 1 and 3 map to page 0 and type 2 to page 1; any other value leaves mProductIndex
     * unchanged.
     */
    private void setProductIndex() {
        switch (aircraftType) {
            case 1:
            case 3:
                mProductIndex = 0;
                break;
            case 2:
                mProductIndex = 1;
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WifiSsidutil.getInstance().unRegister();
        FFmpegPlayer.getInstance(mContext.getApplicationContext()).stop();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (pvSdk != null) {
            pvSdk.removeConnectListener(connectListener);
            if (vfConfig != null)
                vfConfig.setConfigListener(null);
            mPowerSDK.setSysDoListener(null);
            mPowerSDK.setSelfCheckListener(null);
        }
        stateListener = null;
        if (mAircraftBatteryManager != null) {
            mAircraftBatteryManager.setAircraftBatteryListener(null);
        }
    }


    /**
     * SDK link events. Anything that touches views goes through runOnUiThread or mHandler, and
     * every lost-link event posts disconnected states to the event buses.
     */
    PowerSdkHelper.ConnectListener connectListener = new PowerSdkHelper.ConnectListener() {

        @Override
        public void onChainConnecting() {
            Log.e("connectListener", "FlyFragment onChainConnecting");
        }

        @Override
        public void onChainConnected() {
            Log.e("connectListener", "FlyFragment onChainConnected");
        }

        // Reports all links as down. If a drone or ray link was up, the banner and status view are
        // reset on the UI thread, and connectingRay is cleared so the next ray connection runs its
        // success step again. A ship link is reset the same way.
        @Override
        public void onChainDisconnected() {
            Log.e("connectListener", "FlyFragment onChainDisconnected");
            L.e(TAG, "onChainDisconnected");
            EventBus.getDefault().post(new ConnectShipStatusEvent(false));
            EventBus.getDefault().post(new ConnectStatusEvent(false));
            PVEventManager.getDeflaut().post(new FlySettingEvent(false, 6, -1));

            if ((isConnectPowerRay || isConnectAir) && connectSsidStartWith != "PSE_") {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetBanner();
                        hideLoadedView();
                        isConnectAir = false;
                    }
                });
                connectingRay = false;
            } else if (isconnectShip) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetBanner();
                        hideLoadedView();
                        isConnectAir = false;
                        isconnectShip = false;
                    }
                });
            }

        }

        @Override
        public void onChainConnectTimeout() {
            Log.e("connectListener", "FlyFragment onChainConnectTimeout");
            if (vfConfigController != null) {
                if (!vfConfigController.isGroundConnect()) {
                    PVEventManager.getDeflaut().post(new FlySettingEvent(false, 8, -1));
                }
            }
        }

        @Override
        public void onChainConnectFailed() {
            Log.e("connectListener", "FlyFragment onChainConnectFailed");
            if (vfConfigController != null) {
                if (!vfConfigController.isGroundConnect()) {
                    PVEventManager.getDeflaut().post(new FlySettingEvent(false, 8, -1));
                }
            }
        }

        @Override
        public void onHeartbeatTimeout() {
            Log.e("connectListener", "FlyFragment onHeartbeatTimeout");

            L.e(TAG, "onHeartbeatTimeout");
            EventBus.getDefault().post(new ConnectShipStatusEvent(false));
            EventBus.getDefault().post(new ConnectStatusEvent(false));
            PVEventManager.getDeflaut().post(new FlySettingEvent(false, 6, -1));

            if ((isConnectPowerRay || isConnectAir) && connectSsidStartWith != "PSE_") {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetBanner();
                        hideLoadedView();
                        isConnectAir = false;
                    }
                });
                connectingRay = false;
            } else if (isconnectShip) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetBanner();
                        hideLoadedView();
                        isConnectAir = false;
                        isconnectShip = false;
                    }
                });
            }

        }

        @Override
        public void onHeartbeatRecovery() {
            Log.e("connectListener", "FlyFragment onHeartbeatRecovery" + mHandler);
            mPowerSDK.setSelfCheckListener(selfCheckListener);
            mHandler.sendEmptyMessageDelayed(FLIGHT_CONTROLLER_VERSION, 15000);
            mPowerSDK.resetParameters();
            mPowerSDK.resetRayNotify();
            Constant.reConnected = true;

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int type = mSPHelper.getInt("DEVICE_INDEX");

                    flyBanner.getViewPager().setNoScroll(true);

                    AircraftAnimation.animateRawManuallyFromXML(
                            logoOpenAnim[type], flyBanner.getImgList().get(type), null, null);

                    switch (type) {
                        case 0:
                        case 1:
                            onLoadingView();
                            break;
                        case 2:
                            onConnectRayView();
                            break;
                        case 3:
                            onConnectSonarView();
                            break;
                    }
                }
            });


        }

        @Override
        public void onDroneConnecting() {
            Log.e("connectListener", "FlyFragment onDroneConnecting");
        }

        @Override
        public void onDroneConnected() {
            Log.e("connectListener", "FlyFragment onDroneConnected");
            isConnectAir = true;
            isConnectPowerRay = false;
            addRequestData();
            PVEventManager.getDeflaut().post(new FlySettingEvent(true, 6, -1));
            L.e("ConnectionListener", "onDroneConnected");
            mPowerSDK.setSysDoListener(sysDoListener);
            mPowerSDK.setSelfCheckListener(selfCheckListener);
            mPowerSDK.resetParameters();
            initRemoteCallback();


            mHandler.post(mRequest);
            mHandler.sendEmptyMessageDelayed(CONNECT_SUCCESS_ANIMATION, 1500);

        }

        @Override
        public void onDeviceDisconnected() {
            Log.e("connectListener", "FlyFragment onDeviceDisconnected");
            PVEventManager.getDeflaut().post(new FlySettingEvent(false, 6, -1));
        }

        @Override
        public void onDeviceConnectTimeout() {
            Log.e("connectListener", "FlyFragment onDeviceConnectTimeout");
            PVEventManager.getDeflaut().post(new FlySettingEvent(false, 6, -1));
        }

        @Override
        public void onDroneConnectFailed() {
            Log.e("connectListener", "FlyFragment onDroneConnectFailed");
            PVEventManager.getDeflaut().post(new FlySettingEvent(false, 6, -1));
        }

        @Override
        public void onRayConnected() {
            Log.e("connectListener", "FlyFragment onRayConnected");
            if (connectSsidStartWith != null && !"".equals(connectSsidStartWith) && ("PRA_Station_".equals(connectSsidStartWith) || "PSE_Station_".equals(connectSsidStartWith))) {
                EventBus.getDefault().post(new ConnectStatusEvent(true));
                addRequestData();
                mPowerSDK.setSysDoListener(sysDoListener);
                mPowerSDK.setSelfCheckListener(selfCheckListener);
                mPowerSDK.requestParameter("DEEP_SENSOR_ID");
                mPowerSDK.resetParameters();

                mHandler.post(mRequest);

                // connectingRay makes only the first connection after a disconnect send the
                // success message.
                if (!connectingRay) {
                    mHandler.sendEmptyMessage(RAY_CONNECT_SUCCEED);
                }
                isConnectPowerRay = true;
                connectingRay = true;
                isConnectAir = false;
                mPowerSDK.resetRayNotify();
            }
            if (mSPHelper.getWaterMask()) {
                mSPHelper.setWaterFlag(false);
            }

        }

        @Override
        public void onRayBaseStationConnectFailed() {
            Log.e("connectListener", "FlyFragment onRayBaseStationConnectFailed");
        }

        // During a remote upgrade, connecting asks for PV_RC_UPDATE; remoteCallBack turns the
        // reply into start or retry.
        @Override
        public void onStandardRemoteConnected() {
            Log.e("connectListener", "FlyFragment onStandardRemoteConnected");
            if (isStartRemoteUpgrade) {
                mPowerSDK.requestParameter("PV_RC_UPDATE");
            }
            PVEventManager.getDeflaut().post(new FlySettingEvent(true, 7, -1));
        }

        @Override
        public void onMotionRemoteConnected() {
            Log.e("connectListener", "FlyFragment onMotionRemoteConnected");
            if (isStartRemoteUpgrade) {
                mPowerSDK.requestParameter("PV_RC_UPDATE");
            }
            PVEventManager.getDeflaut().post(new FlySettingEvent(false, 7, -1));
        }

        @Override
        public void onDolphinConnected() {
            //海豚连接成功
            Log.i("tester", "-----onDolphinConnected");
            isconnectShip = true;
            isConnectPowerRay = false;
            EventBus.getDefault().post(new ConnectShipStatusEvent(true));
            mHandler.sendEmptyMessage(SHIP_CONNECT_SUCCEED);
        }

    };


    /**
     * Opens the sonar TCP and UDP sockets on a background thread and checks the connection once a
     * second, up to four times. A success marks the PV type and posts SONAR_CONNECT_SUCCEED after
     * 2 s; for example, success on the third check shows the page about 5 s after start. Each
     * failed check also tries the other sonar path.
     */
    private void connectPVSonar() {
        new Thread(new Runnable() {
            boolean isConnection;

            @Override
            public void run() {

                SonarSocket instance = SonarSocket.getInstance();
                instance.startWork();
                SonarUdpSocket.getInstance().connect();
                for (int i = 0; i < 4; i++) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    isConnection = instance.isConnected();
                    if (isConnection) {
                        SONARTYPE = TYPE_PV_SONAR;
                        SonarStateHelper.isPVConnectSonar = true;
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(SONAR_CONNECT_SUCCEED, 2000);
                        }
                        break;
                    } else if (SonarStateHelper.isPVConnectSonar) {
                        break;
                    } else {
                        // 尝试连接FRD声纳
                        connectSonarDevice();
                    }
                }


            }
        }).start();
    }

    private void disConnectPVSonar() {
        if (pvSonarConManager != null) {
            if (pvSonarConManager.connect()) {
                pvSonarConManager.disConnect();
                isFRDConnectSonar = false;
                SonarStateHelper.isPVConnectSonar = false;
            }
        }
    }

    private ConnectionManager pvSonarConManager;

    /**
     * Checks the Wi-Fi on a background thread. When it is valid, this device is made master if it
     * is not already, and the success message is posted after 2 s. A failed check retries while
     * ReconnectionSonarCount is at most 3, so a run starting at 0 makes five attempts in all. The
     * counter is a field shared by every call.
     */
    private void connectSonarDevice() {
        new AsyncTask<Void, Void, Integer>() {

            @Override
            protected Integer doInBackground(Void... params) {
                return SonarUtil.wifiIsValid(mContext);

            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                if (integer == 1) {
                    int i = JNICall.NDKIsMasterDevice();
                    if (i == 0) {
                        String ssid = "12345678";
                        String psw = "12345678";
                        int j = JNICall.NDKSetMasterDevice(ssid.getBytes(), psw.getBytes());
                        if (j == 1) {
                            isFRDConnectSonar = true;
                            SONARTYPE = TYPE_FRD_SONAR;
                            mHandler.sendEmptyMessageDelayed(SONAR_CONNECT_SUCCEED, 2000);
                        }
                    } else {
                        SONARTYPE = TYPE_FRD_SONAR;
                        isFRDConnectSonar = true;

                        mHandler.sendEmptyMessageDelayed(SONAR_CONNECT_SUCCEED, 2000);
                    }
                } else {
                    isFRDConnectSonar = false;
                    if (ReconnectionSonarCount <= 3) {
                        connectSonarDevice();
                    }
                    ReconnectionSonarCount++;
                }
            }
        }.execute();

    }

    /**
     * Base delay: the fly-time request after activation is sent 420 ms later.
     */
    private static final int DEFAULT_TIME = 400;
    private boolean foceNew = false;
    private boolean isShowActiveGuide = false;
    private String ssid = "";
    private boolean isBinging = false;
    private int ReconnectionSonarCount = 0;
    /**
     * -1 until the key flag arrives, 0 when not activated, 1 otherwise. It gates button labels and
     * flight-controller upgrades.
     */
    private int isAlive = -1;//1为活体
    /**
     * Last DEEP_SENSOR_ID value, passed to the underwater screen; -1 until a reply arrives.
     */
    private int mMainBoardState = -1;

    /**
     * Self-check replies. PV_V_TYPE updates the type and may offer an upgrade on the UI thread.
     * PV_V_VER stores the aircraft ROM version, or on the ray path the control version with a
     * forced-upgrade check. DEEP_SENSOR_ID is broadcast as the main-board state.
     */
    SelfChackListener selfCheckListener = new SelfChackListener() {
        @Override
        public void onSelfCheckGetSuccess(final String paramID) {
            L.e(TAG, "paramID: " + paramID);
            switch (paramID) {
                case "PV_V_TYPE":
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onLoadPlaneType(paramID);
                            if (isUpgrade)
                                flyControlUpgrade(Float.floatToIntBits(mPowerSDK.getParameter((paramID))));
                        }
                    });

                    break;
                case "PV_V_VER":
                    int romVersion = Float.floatToIntBits(mPowerSDK.getParameter((paramID)));
                    L.e(TAG, romVersion + "");
                    if (!connectingRay) {
                        mSPHelper.saveInt("aircraft_rom_version", romVersion);
                    } else {
                        String ray_control_ver = String.valueOf(romVersion);
                        mSPHelper.saveString("flightControl_ray_ver", ray_control_ver);
                        if (mRayUpgradeManager.isForcedUpgrade(1)) {
                            mHandler.sendEmptyMessage(RAY_CONTROL_FORCED_UPGRADE);
                        } else {

                            // When the ray control needs no forced upgrade, the station version is
                            // read from the cached parameters and stored.
                            String station_ray_ver = String.valueOf(Float.floatToIntBits(mPowerSDK.getParameter("PV_BS_VER")));
                            mSPHelper.saveString("station_ray_ver", station_ray_ver);
                        }
                    }
                    break;
                case "DEEP_SENSOR_ID":
                    int boardType = Float.floatToIntBits(mPowerSDK.getParameter(paramID));
                    mMainBoardState = boardType;
                    EventBus.getDefault().post(new MainBoardStateChangeEvent(boardType));

                    break;
            }
        }

        @Override
        public void onSelfCheckSetSuccess(String s) {

        }

        @Override
        public void onSelfCheckGetTimeout(String s) {

        }

        @Override
        public void onSelfCheckSetTimeout(String s) {

        }
    };

    /**
     * Activation and PSN replies from the SDK. The key-status reply decides isAlive, and the
     * set-key success ends the activation loop.
     */
    SystemStatusCallback.SysDoListener sysDoListener = new SystemStatusCallback.SysDoListener() {
        @Override
        public void onSysdoGetvalitekeySuccess() {
            if (activationUtil == null) {
                return;
            }
            activationUtil.onSysdoGetvalitekeySuccess();
        }

        @Override
        public void onSysdoGetvalitekeyTimeout() {
            if (activationUtil == null) {
                return;
            }
            activationUtil.onSysdoGetvalitekeyTimeout();
        }

        @Override
        public void onSysdoGetvalitekeyStatusSuccess() {
            // The flag comes back packed in float bits. 0 means not activated, and the button
            // switches to the activation label after 500 ms.
            int a = Float.floatToIntBits(mPowerSDK.getParameter("PV_V_KEY_FLAG"));

            Log.w("ACTIVITION", "onSysdoGetvalitekeyStatusSuccess " + a);
            if (a == 0) {
                isAlive = 0;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(NEW_ACTIVATION_UPDATE_UI);
                    }
                }, 500);

            } else if (a != 0) {
                // On an activated aircraft it reads the SSID, requests the PSN, and requests the
                // fly time 420 ms later. It then loads the intro-video flag stored for that SSID.
                isAlive = 1;
                ssid = new SsidManager(getActivity().getApplication()).getSsid();
                mPowerSDK.getPSN(0);
                imghelp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPowerSDK.requestParameter("PV_V_FLY_TIME");
                    }
                }, DEFAULT_TIME + 20);

                foceNew = mSPHelper.getFoceNewSchool(ssid);
            }
        }

        @Override
        public void onSysdoGetvalitekeyStatusError() {

            L.e("qwert", "onSysdoGetvalitekeyStatusError");
        }

        @Override
        public void onSysdoSetvalitekeyStatusSuccess() {
            Log.w("ACTIVITION", "ACTIVITIONsuccess");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(ACTIVATION_SUCCESS);
                }
            }, 1500);
            // This field stops the activation thread started by startConnect; the success UI
            // follows 1.5 s later.
            isActiviteSuccess = true;
        }

        @Override
        public void onSysdoSetvalitekeyStatusError() {
            mHandler.sendEmptyMessage(ACTIVATION_SET_FAILED);
        }

        // Joins the four PSN parameters, each turned into text by BinaryUtil, and stores the first
        // 14 characters. substring throws StringIndexOutOfBoundsException if the joined text is
        // shorter.
        @Override
        public void onSysdoGetPSNSuccess() {
            aircarftPSN = "";
            for (int i = 0; i < 4; i++) {
                int a = Float.floatToIntBits(mPowerSDK.getParameter("PV_RO_PSN_" + i));
                aircarftPSN = aircarftPSN + BinaryUtil.getString(a);
            }
            L.e("qwert", "==>psn=" + aircarftPSN);
            String localpsn = aircarftPSN.substring(0, 14);
            mSPHelper.saveString("aircraft_psn", localpsn);
        }

        @Override
        public void onSysdoGetPSNFailed() {
            mSPHelper.saveString("aircraft_psn", "");
        }

        @Override
        public void onSysdoGetPSNTimeout() {
            mSPHelper.saveString("aircraft_psn", "");
        }
    };


    private boolean isActiviteSuccess = false;
    private int sendToPlaneCount = 0;
    /**
     * Upper bound on activate sends per activation attempt, checked against sendToPlaneCount.
     */
    private final int sendActiviteMax = 10;
    private final String errorcode_loate = "error:1001";
    private final String errorcode_activatecode = "error:1002";
    private final String errorcode_calur = "error:1003";
    private final String errorcode_permission = "error:1004";
    private final String errorcode_activetefailed = "error:01";
    private final String errorcode_crash = "error:1005";
    private final String errorcode_conn = "error:1006";

    /**
     * Static, so it holds no implicit reference to the fragment; the fragment reaches it through
     * the reference given to the base class.
     */
    private static class MyHandler extends BaseHandleReference<FlyFragment> {

        private MyHandler(FlyFragment ref) {
            super(ref);
        }

        @Override
        public void referenceHandleMessage(FlyFragment reference, Message msg) {
            switch (msg.what) {
                case LOADING_VIEW:
                    reference.onLoadingView();
                    break;
                case HIDE_LOADING_VIEW:
                    reference.hideLoadedView();
                    break;
                case ACTIVATION_GET_FAILED:
                    ToastUtil.shortToast(reference.getActivity(), reference.getString(R.string.get_activation_code_timeout_please_restart_app));
                    break;

            }
            // Every message, including the three above, also goes through dealWithMessage.
            reference.dealWithMessage(msg);
        }
    }

    /**
     * Maps an activation result to a message. Type 1 is success; 100 and 101 mean an
     * activation-code error; 104 means location permission; 107 and 110 mean a device error. 102,
     * 103, 105, 106, 108, 109 and 111 keep the network-error default, and any other type gets 0.
     * Any type other than 1 shows a dialog and sends ACTIVATION_FAILED.
     */
    ActiviteUtil.StateListener stateListener = new ActiviteUtil.StateListener() {
        @Override
        public void showTheDialog(int type) {
            int messageId = R.string.connect_net_error_title;
            if (type != 1) {
                switch (type) {
                    case 100:
                    case 101:
                        messageId = R.string.get_activite_code_error_title;
                        break;
                    case 102:
                    case 103:
                    case 105:
                    case 106:
                    case 108:
                    case 109:
                    case 111:
                        break;
                    case 104:
                        messageId = R.string.open_permission_location;
                        break;
                    case 107:
                    case 110:
                        messageId = R.string.conntect_device_error_title;
                        break;
                    default:
                        messageId = 0;
                        break;
                }
            } else {
                messageId = 0;
            }

            if (standardDialogUtils == null) {
                standardDialogUtils = new StandardDialogUtils();
            }

            if (type != 1) {
                String title = activiteUtil.getString(R.string.Important_warning, type);
                String content = activiteUtil.getString(messageId);
                activiteStateDialogShow(title, content, true);
                mHandler.sendEmptyMessage(ACTIVATION_FAILED);
            } else {
                Log.w("ACTIVITION", "ACTIVITIONsuccess");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(ACTIVATION_SUCCESS);
                    }
                }, 1500);
                activiteStateDialogShow();
            }
        }
    };


    /**
     * Posted through imghelp so the dialog is built on the UI thread.
     */
    public void activiteStateDialogShow(final String title, final String content, final boolean isCanelable) {
        Log.w("ACTIVITION", "弹");
        imghelp.post(new Runnable() {
            @Override
            public void run() {
                standardDialogUtils.ContinuityShowDialog(mActivity, title, content, isCanelable);
            }
        });
    }

    /**
     * Shows the success dialog only when activationUtil exists, reading the SSID if it was not
     * read yet. The flag passed is true only inside China with the station prefix.
     */
    public void activiteStateDialogShow() {
        imghelp.post(new Runnable() {
            @Override
            public void run() {
                if (activationUtil != null) {
                    if (ssid.equals(""))
                        ssid = new SsidManager(mContext).getSsid();
                    standardDialogUtils.activiteSuccessDialog(mActivity, activationUtil.isChina() && ssid.startsWith("PowerEgg_Station_"));
                }
            }
        });


    }

    /**
     * 获取电池的电压
     */
    private AircraftBatteryListener mAircraftBatteryListener = new AircraftBatteryListener() {
        @Override
        public void getBattery(int battery) {
            mCurrentBattary = battery;
            if (mHandler != null) {
                mHandler.sendEmptyMessage(GET_BATTARY_SUCCESS);
            }
        }

        @Override
        public void getVoltage(String voltage) {
            mSPHelper.saveString("air_plane_v", voltage);
        }
    };

    /**
     * The fly-time parameter, unpacked from float bits, is divided by 60 in integer math, and a
     * result of 60 or more clears foceNew. Example: 3600 gives 60, so false; 3599 gives 59, so
     * true. The result is stored for the current SSID.
     */
    private FlyTimeInterface flyTimeInterface = new FlyTimeInterface() {
        @Override
        public void getSuccess(String type) {
            if (Float.floatToIntBits(PowerSDK.getInstance().getParameter(type)) / 60 >= 60) {
                foceNew = false;
            } else {
                foceNew = true;
            }
            mSPHelper.setFoceNewSchool(foceNew, ssid);
        }

        @Override
        public void setSuccess(String type) {
            if (Float.floatToIntBits(PowerSDK.getInstance().getParameter(type)) / 60 >= 60) {
                foceNew = false;
            } else {
                foceNew = true;
            }
            mSPHelper.setFoceNewSchool(foceNew, ssid);
        }
    };

    /**
     * Chooses the connection from the new SSID; branches are tested in order and the first match
     * wins. "PSE_" names of at most 10 characters take the sonar Wi-Fi path, so longer PSE_ names
     * fall through. The station prefixes start the SDK, and some of them also start the config
     * controller when online. Other known prefixes start the SDK only while it is null; anything
     * else rebuilds it.
     */
    private class WifiSSIDCallBack implements WifiSsidutil.WifiSsidCallBack {
        @Override
        public void onSsidCallBack(String ssid) {
            // Example: "PSE_123456" has 10 characters and takes this branch; "PSE_Station_1" is
            // longer and is tested further down.
            if (ssid.startsWith("PSE_") && ssid.length() <= 10) {
                //声纳
                L.i("tester", "sonar");
                connectSsidStartWith = "PSE_";
                connectSonarDevice();
            } else if (ssid.startsWith("PRA_Station_") || (ssid.startsWith("PSE_Station_") && pvSdk == null)) {
                //pv声纳,ray
                L.i("tester", "ray");
                if (ssid.startsWith("PRA_Station_"))
                    connectSsidStartWith = "PRA_Station_";
                else
                    connectSsidStartWith = "PSE_Station_";
                initPowerSDK();
                disConnectPVSonar();
            } else if (ssid.startsWith("PowerEgg_Station_") && pvSdk == null && vfConfig == null) {//蛋
                connectSsidStartWith = "PowerEgg_Station_";
                Log.d("alphachonglian", "egg_chonglian");
                initPowerSDK();
                if (NetUtils.isConnected(mContext))
                    initVFConfig();
                disConnectPVSonar();
            } else if (ssid.startsWith("PowerEye_Station_") && pvSdk == null && vfConfig == null) {//眼
                connectSsidStartWith = "PowerEye_Station_";
                Log.d("alphachonglian", "eye_chonglian");
                initPowerSDK();
                if (NetUtils.isConnected(mContext))
                    initVFConfig();
                disConnectPVSonar();
            } else if (ConnectDevicesTypeHelp.isSonarBySSID(ssid)) {//pv声纳
                connectPVSonar();
            } else if (ssid.startsWith("Atheros_XSpan_") && pvSdk == null && vfConfig == null) {//水上
                connectSsidStartWith = "Atheros_XSpan_";
                disConnectPVSonar();
                initPowerSDK();
                if (NetUtils.isConnected(mContext))
                    initVFConfig();
            } else if ((ssid.startsWith("pvw4") || ssid.startsWith("PDO_BOAT_") || ssid.startsWith("PowerEgg_")) && pvSdk == null) {
                if (ssid.startsWith("pvw4")) {
                    connectSsidStartWith = "pvw4";
                } else if (ssid.startsWith("PDO_BOAT_")) {
                    connectSsidStartWith = "PDO_BOAT_";
                } else if (ssid.startsWith("PowerEgg_")) {
                    connectSsidStartWith = "PowerEgg_";
                }
                initPowerSDK();
            } else {
                disConnectPVSonar();
                initPowerSDK();
            }
        }

        @Override
        public void onWifiDisconnect() {
            if (mHandler != null) {
                mHandler.removeMessages(SONAR_CONNECT_SUCCEED);
            }

            if (mProductIndex == 3) {
                resetBanner();
                hideLoadedView();

            }
        }
    }


    /**
     * The response status is only logged.
     */
    private class CertificateHttp extends JsonCallback<JSONObject> {

        public CertificateHttp(Class<JSONObject> clazz) {
            super(clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject object, Request request, @Nullable Response response) {
            if (object == null) return;
            String certificateStatus = object.optString("status");
            Log.d("certificate", "certificateStatus" + certificateStatus);
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            Log.d("certificate", "certificateStatusError");
        }
    }

    /**
     * Shows the notice popup only when status is "1", the content is non-empty, and the user has
     * not chosen to stop seeing it.
     */
    private class OfficialHttp extends JsonCallback<JSONObject> {
        public OfficialHttp(Class<JSONObject> clazz) {
            super(clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject object, Request request, @Nullable Response response) {
            if (object == null) return;
            String bubbleStatus = object.optString("status");
            String appNotificationResult = object.optString("appNotificationResult");
            if (bubbleStatus.equals("1")) {
                AppNotificationResult result = JSON.parseObject(appNotificationResult, AppNotificationResult.class);
                String noticeTitle = result.getNoticeTitle();
                String noticeContent = result.getNoticeContent();
                if (TextUtils.isEmpty(noticeContent)) return;
                if (mSPHelper.getNoLongerShow()) {
                    return;
                }
                NoFlyWinow winow = new NoFlyWinow(mActivity);
                winow.setTitle(noticeTitle);
                winow.setContent(noticeContent);
                winow.showAtLocation(mView, Gravity.NO_GRAVITY, 0, 0);
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }
    }


    /**
     * Saves the inside-China flag from the first fix and unregisters itself, so later fixes do not
     * overwrite it.
     */
    GCSLocateServiceManager.OnLocationReceiveListener onLocationReceiveListener = new GCSLocateServiceManager.OnLocationReceiveListener() {
        @Override
        public void onReceiveLocation(double latitude, double longitude) {
            boolean isLocation = LotChinaUtil.getInstance().isInsideChina(longitude, latitude);
            SPHelperUtils.getInstance(mContext).saveLocation(isLocation);
            Log.w("devlocate", "flyfragment");
            GCSLocateServiceManager.getIntance(mContext).removeLocationReceiveListeners(onLocationReceiveListener);
        }
    };

}
