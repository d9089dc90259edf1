/*
 * Hosts the app's four main screens (flying, media, service and user center) as fragments in one
 * container, switched by a bottom radio group, and runs startup checks. On create it builds the
 * tab bar and fragments, sizes the tab icons from the screen size, starts an app-version check
 * and, when the stored controller model is "1" or "2", posts the stored hardware models and
 * versions to a firmware-update endpoint. The reply arrives on mHandler, which compares version
 * strings as floats and then either offers a remote-controller firmware download that OkHttp saves
 * to external storage, or names the other parts that are out of date. Local broadcasts from the
 * media screens slide a selection bar in and out over the tabs, and the bar's buttons broadcast
 * the chosen action back. Extras on the latest intent, read in onResume, decide which tab is shown
 * when the user returns from other screens.
 */
package com.selvovan.gcs.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.appupgrade.Downloads;
import com.selvovan.gcs.appupgrade.Version;
import com.selvovan.gcs.appupgrade.VersionManger;
import com.selvovan.gcs.bean.FirmWareInfo;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.db.GcsDBservice;
import com.selvovan.gcs.fragment.FlyFragment;
import com.selvovan.gcs.fragment.MediaFragment;
import com.selvovan.gcs.ui.fgt.service.ServiceFragment;
import com.selvovan.gcs.ui.fgt.center.UserCenterFragment;
import com.selvovan.gcs.model.NoFlyAreaBean;
import com.selvovan.gcs.net.RequestParams;
import com.selvovan.gcs.net.Utils;
import com.selvovan.gcs.net.download.help.ProgressHelper;
import com.selvovan.gcs.net.download.listener.impl.UIProgressListener;
import com.selvovan.gcs.net.request.SendRequest;
import com.selvovan.gcs.net.response.ReqType;
import com.selvovan.gcs.net.response.RequestTool;
import com.selvovan.gcs.service.UpdateService;
import com.selvovan.gcs.tools.CreateJson;
import com.selvovan.gcs.tools.DialogUtils;
import com.selvovan.gcs.utils.FileUtil;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.firmwareupdate.MyProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 程序主界面
 */
public class MainMenuActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "MainMenuActivity";
    private View main;
    private RadioGroup radioGroup;
    private int rBtnpadding = 0;
    private RadioButton fly_btn;
    private RadioButton album_btn;
    private RadioButton user_btn;
    private RadioButton find_btn;
    private RelativeLayout box;
    private RequestParams mParams;
    /**
     * Must be created before initViews runs, because the tab sizing there divides this object's
     * screen height and width.
     */
    public ScreenUtil screenUtil = null;
    private FlyFragment flyFragment;
    private MediaFragment mediaFragment;
    private ServiceFragment mServiceFrament;
    private UserCenterFragment mUserCenterFragment;
    /**
     * Set in onResume from the extra "isBack"; when true the flying tab is shown.
     */
    private boolean isBack;
    /**
     * Set in onResume from the extra "isFromMain"; when true and the user is logged in, the user
     * center tab is shown.
     */
    private boolean isFromMain;
    /**
     * Set in onResume from the extra "saveAndShare"; it has the highest priority there and selects
     * the media tab.
     */
    private boolean isFromSaveAndShare;
    private boolean isFromVideoChannel;
    private static String userId = "";
    private static String token = "";
    private boolean isLoginTimeout = true;
    private boolean isFromChannelI;
    private boolean isFromChannelV;
    /**
     * True while the selection bar serves the video list and false for images; onClick uses it to
     * choose which broadcast each button sends.
     */
    private boolean ShowVideoList;
    private SharedPreferences sharedPreferences;
    private List<NoFlyAreaBean> noFlyAreaBeans;
    /**
     * onCreate sets the page size to 50 and the page index to 1.
     */
    private int noFlyPageCount = 0;
    private int noFlyPageIndex = 0;
    private int noFlyUpgradeFlag = 0;
    private GcsDBservice noFlyAreaDBHelper = null;


    private FirmWareInfo[] firmWareInfos;
    /**
     * JSON of the last firmware entry whose hardware type starts with "Remote". It is kept between
     * replies, so a later reply without such an entry still reuses the earlier one.
     */
    private String wareInfo;
    /**
     * Set only when the cloud remote-controller version is higher than the local one; downloadFile
     * reads it.
     */
    private String downloadUrl;
    private Preferences mPref;
    private RelativeLayout popupView1;
    private LinearLayout popupView2;
    private TextView tvCancel;
    private TextView tvNum;
    private TextView tvEdit;
    private TextView tvShare;
    private TextView tvDelete;
    /**
     * Progress dialog created when the user accepts the firmware download; the progress listener
     * updates it, and the finish and failure paths dismiss it.
     */
    private MyProgressDialog dialog;
    private static final OkHttpClient client;

    static {
        // One client shared by every instance. Each timeout is 1000 minutes, so a slow firmware
        // download is in practice not cut off by a timeout.
        client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.MINUTES)
                .readTimeout(1000, TimeUnit.MINUTES)
                .writeTimeout(1000, TimeUnit.MINUTES)
                .build();

    }

    /**
     * Tab switcher. Each case hides the other three fragments and shows one in a single
     * transaction. All four were added once in initViews, so hide and show keep their state rather
     * than recreating them.
     */
    RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            main.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏虚拟按键

            switch (checkedId) {
                case R.id.fly_btn:
                    getSupportFragmentManager().beginTransaction()
                            .hide(mUserCenterFragment)
                            .hide(mServiceFrament)
                            .hide(mediaFragment)
                            .show(flyFragment).commit();

                    // The button is already checked when this callback runs, so setting it again
                    // does not notify the listener a second time.
                    fly_btn.setChecked(true);
                    break;
                case R.id.album_btn:
                    getSupportFragmentManager().beginTransaction()
                            .hide(mUserCenterFragment)
                            .hide(mServiceFrament)
                            .hide(flyFragment)
                            .show(mediaFragment).commit();

                    album_btn.setChecked(true);
                    break;
                case R.id.find_btn:
                    getSupportFragmentManager().beginTransaction()
                            .hide(mUserCenterFragment)
                            .hide(mediaFragment)
                            .hide(flyFragment)
                            .show(mServiceFrament).commit();

                    find_btn.setChecked(true);
                    break;
                case R.id.user_btn:
                    // The user center opens only for a logged-in user; otherwise the login screen
                    // starts with isFromMain set, the extra that onResume looks for when an intent
                    // carrying it reaches this activity.
                    if (mPref.getIsLogin()) {
                        getSupportFragmentManager().beginTransaction()
                                .hide(mServiceFrament)
                                .hide(mediaFragment)
                                .hide(flyFragment)
                                .show(mUserCenterFragment).commit();

                        user_btn.setChecked(true);
                    } else {
                        Intent intent = new Intent(MainMenuActivity.this,
                                LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFromMain", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Download addresses of outdated gimbal, flight control and camera firmware, appended in the
     * order the reply lists them. showOtherDialog shows only the first one.
     */
    private List<String> urlLists = new ArrayList<>();
    /**
     * Localized names of the outdated parts, each followed by a space; showOtherDialog trims it
     * before testing it for emptiness.
     */
    private StringBuffer warnString = new StringBuffer();
    private LocalBroadcastManager lbm;
    /**
     * The four actions popupwinreceiver handles. It is registered in onCreate and unregistered in
     * onDestroy.
     */
    private static final IntentFilter mediainfilter = new IntentFilter();

    static {
        mediainfilter.addAction("img_open_pup");
        mediainfilter.addAction("img_close_pup");
        mediainfilter.addAction("video_open_pup");
        mediainfilter.addAction("video_close_pup");
    }

    /**
     * Receives the firmware-update reply from RequestTool with ReqType.FIRWARE_UPDATE. The cast
     * runs before the switch, so every message must carry a Results or null in obj; only what == 0
     * is handled.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Results results = (Results) msg.obj;
            switch (msg.what) {
                case 0:
                    if (results != null) {
                        firmWareInfos = results.getFirmWareInfos();
                        // Entries whose type starts with "Remote" are saved and kept for after the
                        // loop. Gimbal, flight control and camera entries are compared at once
                        // against the strings stored under MOUNTMODEL, AIRCRAFTMODEL and
                        // CAMERAMODEL, and each newer one adds a name and an address.
                        for (FirmWareInfo firmWareInfo : results.getFirmWareInfos()) {
                            String hardware_type = firmWareInfo.getHardware_type();
                            if (!TextUtils.isEmpty(hardware_type)) {

                                if (hardware_type.startsWith("Remote")) {
                                    wareInfo = new Gson().toJson(firmWareInfo);
                                    MySharedPreferences.saveData("REMOTE_CONTROL_HARDWARE", wareInfo);
                                }
                                if (hardware_type.equals("Gimbal")) {
                                    String cloudLatest_version = firmWareInfo.getFirmware_latest_version_code();
                                    String localCloud_version = MySharedPreferences.getString("MOUNTMODEL", "");
                                    if (!TextUtils.isEmpty(cloudLatest_version) && !TextUtils.isEmpty(localCloud_version)) {
                                        // Versions compare as floats, so "2.1" against a local
                                        // "2.0" counts as newer, while "1.10" parses to 1.1 and
                                        // counts as older than "1.9". A non-numeric string makes
                                        // Float.valueOf throw NumberFormatException, which nothing
                                        // here catches.
                                        float cloudVersion = Float.valueOf(cloudLatest_version);
                                        float localCloudVersion = Float.valueOf(localCloud_version);
                                        if (cloudVersion > localCloudVersion) {
                                            String cloudHardware = getString(R.string.gimbal);
                                            warnString.append(cloudHardware).append(" ");

                                            urlLists.add(firmWareInfo.getFirmware_download_addr());

                                        }
                                    }

                                }

                                if (hardware_type.equals("Flight control")) {
                                    String flyLatest_version = firmWareInfo.getFirmware_latest_version_code();
                                    String localfly_version = MySharedPreferences.getString("AIRCRAFTMODEL", "");
                                    if (!TextUtils.isEmpty(flyLatest_version) && !TextUtils.isEmpty(localfly_version)) {
                                        float flyVersion = Float.valueOf(flyLatest_version);
                                        float localFlyVersion = Float.valueOf(localfly_version);
                                        if (flyVersion > localFlyVersion) {
                                            String flyHardware = getString(R.string.aircraft_hardware);
                                            warnString.append(flyHardware).append(" ");
                                            urlLists.add(firmWareInfo.getFirmware_download_addr());


                                        }
                                    }
                                }
                                if (hardware_type.equals("Camera")) {
                                    String cameraLatest_version = firmWareInfo.getFirmware_latest_version_code();
                                    String localCamera_version = MySharedPreferences.getString("CAMERAMODEL", "");
                                    if (!TextUtils.isEmpty(cameraLatest_version) && !TextUtils.isEmpty(localCamera_version)) {
                                        float cameraVersion = Float.valueOf(cameraLatest_version);
                                        float localCameraVersion = Float.valueOf(localCamera_version);
                                        if (cameraVersion > localCameraVersion) {
                                            String cameraHardware = getString(R.string.camera);
                                            warnString.append(cameraHardware).append(" ");
                                            urlLists.add(firmWareInfo.getFirmware_download_addr());
                                        }
                                    }
                                }
                            }
                        }
                        // The remote-controller decision runs after the loop, using the entry
                        // saved during it or one saved by an earlier reply.
                        if (!TextUtils.isEmpty(wareInfo)) {
                            FirmWareInfo mWareInfo = new Gson().fromJson(wareInfo, FirmWareInfo.class);
                            String localRemoteType = MySharedPreferences.getString("CONTROLLERMODEL", "");
                            String localRemoteVersion = MySharedPreferences.getString("CONTROLLERROMVERSION", "");
                            String rcLatest_version = mWareInfo.getFirmware_latest_version_code();
                            // If the stored controller model, the stored controller version or the
                            // cloud version is empty, the handler returns without showing any
                            // dialog, including the one for the other parts.
                            if (TextUtils.isEmpty(localRemoteType) || TextUtils.isEmpty(localRemoteVersion) || TextUtils.isEmpty(rcLatest_version)) {
                                return;
                            }

                            // A download is offered only when the cloud model equals the stored
                            // controller model and the cloud version is higher. Any other case
                            // falls back to the notice for the other parts.
                            if (mWareInfo.getHardware_model().equals(localRemoteType)
                                    && Float.valueOf(rcLatest_version) > Float.valueOf(localRemoteVersion)) {//将本地rom版本转换为float类型比较
                                downloadUrl = mWareInfo.getFirmware_download_addr();
                                // The confirm action shows the progress dialog before downloadFile
                                // starts, because the download callbacks update and dismiss that
                                // field. The cancel listener is null.
                                DialogUtils.createFirmwareDialog(MainMenuActivity.this, getResources().getString(R.string.firmware_title), getString(R.string.firmware_content), getResources().getString(R.string.dialog_donwload), "", new DialogUtils.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog = MyProgressDialog.show(MainMenuActivity.this);

                                        downloadFile();

                                    }
                                }, null);

                            } else {
                                showOtherDialog();

                            }
                        } else {
                            showOtherDialog();
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Order matters: the content view must exist before initViews and initPopupWindow look up
     * views, and screenUtil must exist before initViews sizes the tabs. mPref is set afterwards,
     * which works because the tab listener reads it only when a tab is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "start time = " + getTimeUtils().formatCurrentDate("YMD_HMSS"));
        // Creates the app's folder on external storage if it is absent.
        File file = new File(Environment.getExternalStorageDirectory()
                .getPath() + "/Aqwertyuiop/GCS");
        if (!file.exists()) {
            file.mkdirs();
        }
        LayoutInflater inflater = getLayoutInflater();
        main = LayoutInflater.from(getApplication()).inflate(
                R.layout.activity_menu, null);
        setContentView(R.layout.activity_menu);
        screenUtil = new ScreenUtil(getApplicationContext());
        initViews();
        initPopupWindow();
        LogUtil.d(TAG, "midd  time = " + getTimeUtils().formatCurrentDate("YMD_HMSS"));
        mPref = Preferences.getInstance(getApplication());
        noFlyAreaBeans = new ArrayList<NoFlyAreaBean>();
        noFlyPageCount = 50;
        noFlyPageIndex = 1;
        noFlyUpgradeFlag = 0;
        noFlyAreaDBHelper = new GcsDBservice();
        LogUtil.d(TAG, "end   time = " + getTimeUtils().formatCurrentDate("YMD_HMSS"));
        fly_btn.setChecked(true);
        VersionManger versionManger = new VersionManger(this);
        versionManger.checkUpdate();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏虚拟按键
        // Whenever the system bars change visibility, for example after a swipe shows them, this
        // reapplies sticky-immersive fullscreen flags so they hide again. onResume installs the
        // same listener.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE);
                        getWindow().getDecorView().requestFocus();
                    }

                });
        // Registered through the application-wide LocalBroadcastManager; onDestroy unregisters it
        // with the same instance.
        lbm = LocalBroadcastManager.getInstance(getApplication());
        lbm.registerReceiver(popupwinreceiver, mediainfilter);

        versionManger.setCallback(new com.selvovan.gcs.appupgrade.Callback() {
            @Override
            public void onVersion(final Version version) {
                // The dialog appears only while the upgrade preference is true. Declining sets it
                // to false, so the offer is not shown again until something sets it back.
                if (mPref.getUpgrade()) {
                    DialogUtils.createTipDialog(MainMenuActivity.this, getString(R.string.app_upgrade_title), getString(R.string.app_upgrade_message), "", "", new DialogUtils.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Downloads downloads = new Downloads();
                            downloads.submit(MainMenuActivity.this, version);
                        }
                    }, new DialogUtils.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPref.isUpgrade(false);
                        }
                    });
                }

            }
        });
        String control_model = MySharedPreferences.getString("CONTROLLERMODEL", "");
        // An empty default, or any model other than "1" or "2", skips the firmware check entirely.
        if (control_model.equals("1") || control_model.equals("2")) {
            sendFirmwareInfoRequest();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that onResume reads the extras of the newest intent rather
        // than those of the one that created the activity.
        setIntent(intent);
    }

    /**
     * Reapplies fullscreen, then picks a tab from the intent flags in priority order:
     * save-and-share, then from-main (only when logged in), then back, then the channel flags, and
     * finally keeps the fly button checked when the flying fragment is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏虚拟按键

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE);
                        getWindow().getDecorView().requestFocus();
                    }

                });
        // FLAG_FULLSCREEN also hides the status bar, on top of the navigation-bar flags set above.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getIntent() != null) {
            isFromSaveAndShare = getIntent().getBooleanExtra("saveAndShare",
                    false);
            isFromMain = getIntent().getBooleanExtra("isFromMain", false);
            isBack = getIntent().getBooleanExtra("isBack", false);
            isFromVideoChannel = getIntent().getBooleanExtra("isFromVideoChannel", false);
            LogUtil.e("Main", isFromMain + "==" + isBack);

        }
        if (isFromSaveAndShare) {
            getSupportFragmentManager().beginTransaction()
                    .hide(mUserCenterFragment)
                    .hide(mServiceFrament)
                    .hide(flyFragment)
                    .show(mediaFragment).commit();

            album_btn.setChecked(true);
        } else if (isFromMain) {
            if (mPref.getIsLogin()) {
                getSupportFragmentManager().beginTransaction()
                        .hide(mServiceFrament)
                        .hide(mediaFragment)
                        .hide(flyFragment)
                        .show(mUserCenterFragment).commit();
                // Closes the media selection bar if it is open, so it does not stay over the newly
                // shown tab.
                if (popupView1.getVisibility() == View.VISIBLE && popupView1.getVisibility() == View.VISIBLE) {
                    popupView1.setVisibility(View.GONE);
                    popupView2.setVisibility(View.GONE);
                }
                user_btn.setChecked(true);
            }

        } else if (isBack) {
            getSupportFragmentManager().beginTransaction()
                    .hide(mUserCenterFragment)
                    .hide(mServiceFrament)
                    .hide(mediaFragment)
                    .show(flyFragment).commit();
            if (popupView1.getVisibility() == View.VISIBLE && popupView1.getVisibility() == View.VISIBLE) {
                popupView1.setVisibility(View.GONE);
                popupView2.setVisibility(View.GONE);
            }
            fly_btn.setChecked(true);

        } else if (isFromChannelI) {
            getSupportFragmentManager().beginTransaction()
                    .hide(mUserCenterFragment)
                    .hide(mServiceFrament)
                    .hide(flyFragment)
                    .show(mediaFragment).commit();
        } else if (isFromChannelV) {
            getSupportFragmentManager().beginTransaction()
                    .hide(mUserCenterFragment)
                    .hide(mServiceFrament)
                    .hide(flyFragment)
                    .show(mediaFragment).commit();

        } else if (flyFragment.isVisible()) {
            fly_btn.setChecked(true);
            user_btn.setChecked(false);
        }
    }

    /**
     * Builds its body from getHardWare and sends the reply to mHandler. The URL is made from fixed
     * constants plus the device language. Without a network connection, only a toast is shown and
     * nothing is retried.
     */
    private void sendFirmwareInfoRequest() {

        if (Utils.isNetworkAvailable(getApplication())) {
            SendRequest loginRequest = new SendRequest(getApplication(), 1, getHardWare(), new RequestTool(getApplication(), ReqType.FIRWARE_UPDATE, mHandler, false), null);
            loginRequest.sendJSONRequest(InterfaceUtils.URL + InterfaceUtils.Firware_Update + InterfaceUtils.URLPOST + MyUtils.getLanguage(getApplication()), Results.class);
        } else {
            ToastUtil.longToast(MainMenuActivity.this, getString(R.string.NetworkError));
        }

    }

    /**
     * Returns when no address was collected. Otherwise it formats the notice with warnString and
     * the first address, but only if the trimmed names are not empty.
     */
    private void showOtherDialog() {
        String content = warnString.toString().trim();
        if (urlLists == null || urlLists.size() <= 0) {
            return;
        }
        // For example, with gimbal and camera both outdated and the gimbal listed first in the
        // reply, warnString is "Gimbal Camera " and only the gimbal address is shown.
        String othersUrl = urlLists.get(0);//只取带更新数据的第一条信息
        if (!TextUtils.isEmpty(content)) {
            DialogUtils.createFirmwareDialog(MainMenuActivity.this, null, String.format(getString(R.string.hardware_update_content), warnString, othersUrl), getString(R.string.dialog_konw), null, null, null).show();
        }
    }

    /**
     * 文件下载
     */
    private void downloadFile() {

        // Exceptions thrown while the request is set up are caught below; failures of the transfer
        // itself arrive in onFailure instead.
        try {
            UIProgressListener uiProgressResponeList = new UIProgressListener() {
                @Override
                public void onUIProgress(long currentBytes, long contentLength, boolean done) {
                    // A content length of -1 means the server sent no length.
                    if (contentLength != -1) {
                        Log.i("info", 100 * currentBytes / contentLength + "% done");
                    }
                    Log.i("info", (100 * currentBytes) / contentLength + "% done");
                    // Multiplying before dividing keeps the integer percent exact: 512 of 2048
                    // bytes gives 51200 / 2048 = 25. Dividing first would give 0 until the
                    // download is complete.
                    dialog.setProgressBar((int) ((100 * currentBytes) / contentLength));
                }

                @Override
                public void onUIStart(long currentBytes, long contentLength, boolean done) {
                    super.onUIStart(currentBytes, contentLength, done);
                }

                @Override
                public void onUIFinish(long currentBytes, long contentLength, boolean done) {
                    // Completion of the transfer dismisses the progress dialog and tells the user
                    // the remote-control firmware is ready.
                    super.onUIFinish(currentBytes, contentLength, done);
                    dialog.dismiss();
                    DialogUtils.createFirmwareDialog(MainMenuActivity.this, null, getString(R.string.remote_control_hardware_update), getString(R.string.dialog_konw), null, null, null).show();
                }
            };
            Request.Builder requestBuilder = new Request.Builder()
                    .url(downloadUrl);
            Request request = requestBuilder.build();
            // ProgressHelper wraps the shared client so that response bytes are reported to the
            // listener while the body is read.
            ProgressHelper.addProgressResponseListener(client, uiProgressResponeList).newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp calls back on its own worker thread, so the dialog and the toast are
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            ToastUtil.longToast(MainMenuActivity.this, getString(R.string.NetworkError));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // an error page is no firmware: it is not saved as one
                    if (!response.isSuccessful()) {
                        // Routing non-2xx replies through onFailure dismisses the progress dialog
                        // and shows the same network-error toast.
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // Runs on the OkHttp worker thread, so any UI work inside saveFile must be
                    // posted to the UI thread.
                    saveFile(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Streams the response body into firmware.bin under GCSONE/firmware on external storage,
     * replacing any earlier file. On an IOException it dismisses the progress dialog and shows a
     * toast on the UI thread; the success dialog comes from the progress listener, not from here.
     */
    private void saveFile(Response response) {
        InputStream is = null;
        byte[] buf = new byte[2018];
        int len = 0;
        FileOutputStream fos = null;
        // 储存下载文件的目录
        String savePath = Environment.getExternalStorageDirectory() + "/GCSONE/firmware";
        try {
            File file = new File(savePath, "firmware.bin");
            if(file.exists()){
                file.delete();
            }
            is = response.body().byteStream();

            long sum = 0;
            // The parent folder must exist before the stream opens; otherwise FileOutputStream
            // throws FileNotFoundException, which is handled like a failed download.
            FileUtil.mkdirs(file.getParentFile());
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
            }
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    ToastUtil.longToast(MainMenuActivity.this, getString(R.string.NetworkError));
                }
            });
        } finally {
            // Both streams are closed here even after a successful write; errors while closing are
            // ignored.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }

        }
    }


    /**
     * Builds four entries (remote control, gimbal, camera and flight control), each with
     * hardware_type, hardware_model and firmware_version_code read from stored preferences. Unset
     * values are sent as empty strings. CreateJson turns the list into one string, sent as the
     * single "params" field.
     */
    private Map getHardWare() {
        ArrayList<HashMap<String, String>> maplist = new ArrayList<>();
        HashMap<String, String> remoteMap = new HashMap<>();
        remoteMap.put("hardware_type", "Remote control");
        String remoteControlType = MySharedPreferences.getString("CONTROLLERMODEL", "");
        remoteMap.put("hardware_model", remoteControlType);
        String remoteControlRomVersion = MySharedPreferences.getString("CONTROLLERROMVERSION", "");
        remoteMap.put("firmware_version_code", remoteControlRomVersion);
        maplist.add(remoteMap);

        HashMap<String, String> cloudMap = new HashMap<>();
        cloudMap.put("hardware_type", "Gimbal");
        String cloudType = MySharedPreferences.getString("MOUNTMODEL", "");
        cloudMap.put("hardware_model", cloudType);
        String cloudConstrolRomVersion = MySharedPreferences.getString("MOUNTROMVERSION", "");
        cloudMap.put("firmware_version_code", cloudConstrolRomVersion);
        maplist.add(cloudMap);

        HashMap<String, String> cameraMap = new HashMap<>();
        cameraMap.put("hardware_type", "Camera");
        String cameraType = MySharedPreferences.getString("CAMERAMODEL", "");
        cameraMap.put("hardware_model", cameraType);
        String cameraConstrolRomVersion = MySharedPreferences.getString("CAMERAROMVERSION", "");
        cameraMap.put("firmware_version_code", cameraConstrolRomVersion);
        maplist.add(cameraMap);

        HashMap<String, String> flightMap = new HashMap<>();
        flightMap.put("hardware_type", "Flight control");
        String flightType = MySharedPreferences.getString("AIRCRAFTMODEL", "");
        flightMap.put("hardware_model", flightType);
        String flightConstrolRomVersion = MySharedPreferences.getString("AIRCRAFTROMVERSION", "");
        flightMap.put("firmware_version_code", flightConstrolRomVersion);
        maplist.add(flightMap);

        HashMap<String, String> sendMap = new HashMap<>();
        String info = CreateJson.getFirmwareInfo(getApplication(), maplist);

        sendMap.put("params", info);
        return sendMap;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * super is not called, so no fragment or view state is saved. A recreated activity therefore
     * adds four fresh fragments in initViews without restored copies alongside them.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Disconnects a connected drone and clears the application's API listener, then unregisters
     * the receiver before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (getDrone() != null && getDrone().isConnected()) {
            disconnectDrone();
        }
        GCSApplication.getInstance().clearApiListener();
        lbm.unregisterReceiver(popupwinreceiver);
        System.gc();
        super.onDestroy();
    }

    /**
     * Sizes the tab bar and its icons from the screen, then adds the four fragments once and
     * attaches the tab listener.
     */
    private void initViews() {
        box = (RelativeLayout) findViewById(R.id.box);
        radioGroup = (RadioGroup) findViewById(R.id.main_menu_rg);
        fly_btn = (RadioButton) findViewById(R.id.fly_btn);
        album_btn = (RadioButton) findViewById(R.id.album_btn);
        user_btn = (RadioButton) findViewById(R.id.user_btn);
        find_btn = (RadioButton) findViewById(R.id.find_btn);
        RelativeLayout.LayoutParams ledt = (RelativeLayout.LayoutParams) radioGroup.getLayoutParams();
        // The bar is about 1/13.34 of the screen height: on a 1080-pixel-high screen, 1080 / 13.34
        // = 80.96, truncated to 80.
        int rRbtnheight = (int) (screenUtil.getScreenHeight() / 13.34f);
        ledt.height = rRbtnheight;
        LogUtil.e(TAG, rRbtnheight + "");

        // The icon side is about 1/17.44 of the screen width: on a 1920-pixel-wide screen it is
        // 110. With an 80-pixel bar the offset is (80 - 110) / 2 = -15, so the icon spans -15 to
        // 95 and is centred on the button.
        int fwidth = (int) (screenUtil.getScreenWidth() / 17.44f);
        // Index 1 is the top compound drawable, so each button needs a top drawable in the layout,
        // or this index holds null.
        Drawable[] fdrawables = fly_btn.getCompoundDrawables();
        fdrawables[1].setBounds((rRbtnheight - fwidth) / 2, (rRbtnheight - fwidth) / 2, (rRbtnheight - fwidth) / 2 + fwidth, (rRbtnheight - fwidth) / 2 + fwidth);
        LogUtil.e(TAG, fwidth + ":");

        int album_width = (int) (screenUtil.getScreenWidth() / 17.44f);
        int album_height = (int) (screenUtil.getScreenHeight() / 35.1f);
        Drawable[] drawables1 = album_btn.getCompoundDrawables();
        // The album icon reuses the fly icon's offset for its top edge and is moved up 8 pixels,
        // with its height taken from the screen height.
        drawables1[1].setBounds((rRbtnheight - album_width) / 2, (rRbtnheight - fwidth) / 2 - 8, (rRbtnheight - album_width) / 2 + album_width, (rRbtnheight - fwidth) / 2 + album_height - 8);
        LogUtil.e(TAG, album_width + ":" + album_height);

        int user_width = (int) (screenUtil.getScreenWidth() / 22.10f);
        int user_height = (int) (screenUtil.getScreenHeight() / 35.11f);
        Drawable[] drawables2 = user_btn.getCompoundDrawables();
        drawables2[1].setBounds((rRbtnheight - fwidth) / 2, (rRbtnheight - fwidth) / 2 - 8, (rRbtnheight - fwidth) / 2 + user_width, (rRbtnheight - fwidth) / 2 + user_height - 8);
        LogUtil.e(TAG, user_width + ":" + user_height);

        int find_width = (int) (screenUtil.getScreenWidth() / 24.19f);
        int find_height = (int) (screenUtil.getScreenHeight() / 32.54f);
        Drawable[] drawables3 = find_btn.getCompoundDrawables();
        drawables3[1].setBounds((rRbtnheight - fwidth) / 2, (rRbtnheight - fwidth) / 2, (rRbtnheight - fwidth) / 2 + find_width, (rRbtnheight - fwidth) / 2 + find_height);
        LogUtil.e(TAG, find_width + ":" + find_height);

        // Four new fragments are created on each call; they are added to the same container and
        // differ by their tags "0" to "3".
        flyFragment = new FlyFragment();
        mediaFragment = new MediaFragment();
        mServiceFrament = new ServiceFragment();
        mUserCenterFragment = new UserCenterFragment();

        // Only the flying fragment is left visible. Later tab changes use hide and show on these
        // same instances.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.box, mUserCenterFragment, "3")
                .add(R.id.box, mServiceFrament, "2")
                .add(R.id.box, mediaFragment, "1")
                .add(R.id.box, flyFragment, "0")
                .hide(mUserCenterFragment)
                .hide(mServiceFrament)
                .hide(mediaFragment)
                .commit();

        fly_btn.setChecked(true);

        // The listener is attached after the fly button is checked, so this first check does not
        // run a fragment transaction.
        radioGroup.setOnCheckedChangeListener(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("GCS", "data===" + data);

        FragmentManager fm = getSupportFragmentManager();
        // The support library stores a fragment's index plus one in the upper 16 bits when that
        // fragment starts an activity. For example, 0x00020005 gives index 2, which becomes 1
        // after the decrement, and the lower bits give request code 5.
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            // Returns when the manager has no fragment list to deliver to.
            if (fm.getFragments() == null || index < 0) {
                Log.w(TAG, "Activity result fragment index out of range: 0x"
                        + Integer.toHexString(requestCode));
                return;
            }
            // The result goes to the first fragment in the manager's list, and from there to its
            // child fragments.
            Fragment frag = fm.getFragments().get(0);
            if (frag == null) {
                Log.w(TAG, "Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                handleResult(frag, requestCode, resultCode, data);
            }
        }
    }

    private void handleResult(Fragment frag, int requestCode, int resultCode,
                              Intent data) {
        // The mask removes the fragment index, so the fragment sees the request code it passed
        // itself: 5 in the example above.
        frag.onActivityResult(requestCode & 0xffff, resultCode, data);
        // Child fragments get the same result recursively, and null entries are skipped.
        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f != null)
                    handleResult(f, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Slides the tab bar down by its own height over 300 ms and keeps it there. When the slide
     * ends, it clears the selection, opens SecondActivity and reattaches the tab listener.
     */
    private void doFlyTask() {

        TranslateAnimation up_ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        up_ta.setDuration(300);
        up_ta.setFillAfter(true);
        up_ta.setInterpolator(new LinearInterpolator());

        TranslateAnimation down_ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        radioGroup.setAnimation(down_ta);
        down_ta.setDuration(300);
        down_ta.setFillAfter(true);
        down_ta.setInterpolator(new LinearInterpolator());
        radioGroup.startAnimation(down_ta);

        down_ta.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // clearCheck notifies the listener with -1, which falls into its default case and
                // runs no transaction.
                radioGroup.clearCheck();
                Intent intent = new Intent(MainMenuActivity.this,
                        SecondActivity.class);
                startActivity(intent);
                radioGroup.setOnCheckedChangeListener(listener);
            }
        });

    }

    /**
     * The platform calls this variant only for activities declared to persist across reboots; here
     * it only delegates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Collapses the fly icon's bounds and removes its text, then spins it. The rotation repeats 6
     * times, so 7 turns of 80 ms take 560 ms. Meanwhile the other three buttons slide right by the
     * parent's width over one second, and at the end SecondActivity starts.
     */
    private void doFlyAnimation() {

        Drawable[] drawables1 = fly_btn.getCompoundDrawables();
        drawables1[1].setBounds(0, rBtnpadding, rBtnpadding, rBtnpadding);
        fly_btn.setCompoundDrawables(null, drawables1[1], null, null);
        fly_btn.setText(null);
        RotateAnimation animation = new RotateAnimation(0, 359,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(80);
        animation.setRepeatCount(6);
        animation.setInterpolator(new AccelerateInterpolator());
        fly_btn.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                // Clears the selection as the spin begins; as in doFlyTask, the listener's default
                // case makes this a no-op for the fragments.
                radioGroup.clearCheck();

                TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
                translate.setDuration(1000);
                translate.setFillAfter(true);
                translate.setInterpolator(new FastOutLinearInInterpolator());
                // One animation object drives all three buttons, so they move together and each
                // stays at its end position.
                user_btn.startAnimation(translate);
                album_btn.startAnimation(translate);
                find_btn.startAnimation(translate);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent(MainMenuActivity.this,
                        SecondActivity.class);
                startActivity(intent);
                radioGroup.setOnCheckedChangeListener(listener);
            }
        });

    }

    private void doTask() {
    }

    /**
     * Sends the app-update request; the reply goes to handler, not to mHandler.
     */
    private void updateApp() {
        SendRequest loginRequest = new SendRequest(getApplication(), 1, CreateJson.getAppUpdateJson(getApplication()), new RequestTool(getApplication(), ReqType.UPDATE_APP, handler, false), null);
        loginRequest.sendJSONRequest(InterfaceUtils.URL + InterfaceUtils.Update_App, Results.class);
    }

    /**
     * On what == 0, it asks whether to update. Confirming starts UpdateService with the app name
     * and the download address taken from the reply's version info.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Results results = (Results) msg.obj;
            switch (msg.what) {
                case 0:

                    Dialog dialog = new AlertDialog.Builder(MainMenuActivity.this)

                            .setTitle(getString(R.string.update_title))//设置对话框标题

                            .setMessage(getString(R.string.update_msg))//设置显示的内容

                            .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {//添加确定按钮

                                @Override

                                public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                    Intent intent = new Intent(MainMenuActivity.this, UpdateService.class);
                                    intent.putExtra("Key_App_Name", getString(R.string.app_name));
                                    intent.putExtra("Key_Down_Url", results.getVersioninfo().getApp_down_addr());
                                    startService(intent);
                                    dialog.dismiss();
                                }
                            })

                            .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {//添加返回按钮

                                @Override
                                public void onClick(DialogInterface dialog, int which) {//响应事件
                                    dialog.dismiss();
                                }
                            }).create();

                    dialog.show();

                    break;
            }
        }
    };
    /**
     * Only intents that match mediainfilter's four actions reach this receiver. The open actions
     * show the selection bar and set the count; the close actions hide it.
     */
    private BroadcastReceiver popupwinreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "img_open_pup":
                    showMenu(false);
                    int size = intent.getIntExtra("size", 0);
                    // For images, the count text is set after showMenu.
                    tvNum.setText(String.format(getResources().getString(R.string.media_image_num), size));
                    // This has to follow showMenu, which enables edit and share when it opens the
                    // bar. With 3 items selected both are disabled; with 0 or 1 they stay enabled.
                    if (size > 1) {
                        tvShare.setEnabled(false);
                        tvEdit.setEnabled(false);
                    } else {
                        tvShare.setEnabled(true);
                        tvEdit.setEnabled(true);
                    }
                    break;
                case "img_close_pup":
                    hideMenu();
                    break;
                case "video_open_pup":
                    showMenu(true);
                    int sizevideo = intent.getIntExtra("size", 0);
                    // showMenu(true) first sets the video title, and this count text replaces it.
                    tvNum.setText(String.format(getResources().getString(R.string.media_image_num), sizevideo));

                    break;
                case "video_close_pup":
                    hideMenu();
                    break;
            }
        }
    };

    /**
     * The bar's two halves are views in the activity layout, looked up once here and started
     * hidden. The activity itself handles all their clicks.
     */
    private void initPopupWindow() {
        popupView1 = (RelativeLayout) findViewById(R.id.popup_top);
        tvCancel = (TextView) popupView1.findViewById(R.id.tv_cancel);
        tvNum = (TextView) popupView1.findViewById(R.id.tv_title);
        tvCancel.setOnClickListener(this);

        popupView2 = (LinearLayout) findViewById(R.id.popup_bottom);
        tvEdit = (TextView) popupView2.findViewById(R.id.text_edit);
        tvShare = (TextView) popupView2.findViewById(R.id.text_share);
        tvDelete = (TextView) popupView2.findViewById(R.id.text_delete);
        tvEdit.setClickable(true);
        tvDelete.setClickable(true);
        tvShare.setClickable(true);
        tvDelete.setClickable(true);
        tvEdit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        popupView1.setVisibility(View.GONE);
        popupView2.setVisibility(View.GONE);
    }

    /**
     * Acts only when both halves are hidden, so repeated open broadcasts do not restart the
     * animations. The four tab buttons are made unclickable so tabs cannot change while items are
     * selected.
     */
    private void showMenu(boolean isVideo) {


        if (popupView1.getVisibility() == View.GONE && popupView2.getVisibility() == View.GONE) {

            user_btn.setClickable(false);
            album_btn.setClickable(false);
            find_btn.setClickable(false);
            fly_btn.setClickable(false);
            radioGroup.setFocusable(false);
            popupView1.setVisibility(View.VISIBLE);
            popupView2.setVisibility(View.VISIBLE);
            topinAnimator(popupView1);
            bottominAnimator(popupView2);
            // Video mode disables edit and share and stores the mode for onClick; image mode turns
            // them back on.
            if (isVideo) {
                tvNum.setText(R.string.video_num);
                ShowVideoList = true;
                if (tvDelete != null) {
                    tvEdit.setEnabled(false);
                    tvShare.setEnabled(false);
                    tvShare.setClickable(false);

                }
            } else {
                ShowVideoList = false;
                if (tvDelete != null) {
                    tvEdit.setEnabled(true);
                    tvShare.setEnabled(true);
                    tvShare.setClickable(true);

                }
            }
        }

    }

    /**
     * Slides the view down from 100 pixels above its place to its resting place over 250 ms.
     */
    private void topinAnimator(View view) {
        float y = -100;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", y, 0)
                .setDuration(250);
        animator.start();
    }

    /**
     * Acts only when both halves are shown. It tells the image list to cancel its selection, then
     * slides both halves out; they become GONE only when their animations end.
     */
    private void hideMenu() {
        if (popupView1.getVisibility() == View.VISIBLE && popupView2.getVisibility() == View.VISIBLE) {
            imgcancelEvent();
            topoutAnimator(popupView1);
            bottomoutAnimator(popupView2);
        }

    }

    private void topoutAnimator(View view) {

        float y = 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", y, -100);
        animator.setDuration(250).start();
        // The listener is added just after start, which still works because the 250 ms animation
        // cannot end before this line runs.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (popupView1.getVisibility() != View.GONE) {
                    popupView1.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    private void bottominAnimator(View view) {

        // Mirrors topinAnimator from below: it starts 100 pixels down and moves up to its resting
        // place over 250 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 100, 0)
                .setDuration(250);
        animator.start();
    }

    private void bottomoutAnimator(View view) {
        float y = 0;
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", y, 100);
        animator.setDuration(250).start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (popupView2.getVisibility() != View.GONE) {
                    popupView2.setVisibility(View.GONE);
                    // The tab buttons become clickable again only here, once the bottom half is
                    // gone, so the tabs stay blocked until the slide-out finishes.
                    user_btn.setClickable(true);
                    album_btn.setClickable(true);
                    find_btn.setClickable(true);
                    fly_btn.setClickable(true);
                    radioGroup.setFocusable(true);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });


    }

    /**
     * Edit and share act only in image mode. Delete sends the video or image action depending on
     * the mode. Cancel hides the bar, which already sends the image cancel, and in video mode it
     * also sends the video cancel.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_edit:
                if (!ShowVideoList) {
                    imgopenEditPhoto();
                }
                break;
            case R.id.text_share:
                if (!ShowVideoList) {
                    imgshareImage();
                }

                break;
            case R.id.text_delete:


                if (ShowVideoList) {
                    videodeleteSelect();
                } else {
                    imgdeleteSelect();
                }

                break;
            case R.id.tv_cancel:
                hideMenu();
                if (ShowVideoList) {
                    videocancelSelect();
                }

                break;
        }
    }

    /**
     * Each of these helpers broadcasts an intent with only an action set; the receivers for these
     * actions listen for these exact strings.
     */
    private void imgcancelEvent() {
        Intent intent = new Intent();
        intent.setAction("img_cancel_event");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);

    }

    private void imgopenEditPhoto() {
        Intent intent = new Intent();
        intent.setAction("img_edit_event");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }

    private void imgshareImage() {
        Intent intent = new Intent();
        intent.setAction("img_share_event");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }

    private void imgdeleteSelect() {

        Intent intent = new Intent();
        intent.setAction("img_delete_event");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);

    }

    private void videoshareevent() {
        Intent intent = new Intent();
        intent.setAction("video_share_event");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);

    }

    private void videodeleteSelect() {
        Intent intent = new Intent();
        intent.setAction("video_delete_event");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);

    }

    private void videocancelSelect() {
        Intent intent = new Intent();
        intent.setAction("video_cancel_event");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }

    /**
     * While the top half of the bar is visible, back closes the selection instead of leaving the
     * activity.
     */
    @Override
    public void onBackPressed() {//如果更多弹窗是显示的状态，则隐藏弹窗
        if (popupView1.getVisibility() == View.VISIBLE) {
            //更多弹窗关闭
            hideMenu();
            imgcancelEvent();
        } else {
            super.onBackPressed();
        }
    }
}
