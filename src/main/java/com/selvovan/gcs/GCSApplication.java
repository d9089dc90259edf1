/*
 * The process-wide application object, which sets up third-party SDKs at startup and holds state
 * shared by screens. The constructor stores the instance that the static getters use. onCreate
 * runs init steps in a fixed order: crash handler, Stetho, preferences, xUtils, OkHttp, JPush,
 * display metrics, voice, the native map library, Google check, camera controller and Bugly. Last,
 * in the main process only and only for a logged-in user, it uploads flight logs over Wi-Fi. It
 * also creates on first use a Drone that rebroadcasts gimbal updates, a Volley queue and a package
 * manager wrapper, and keeps ApiListeners that are told on add and remove.
 */
package com.selvovan.gcs;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.Stetho;
import com.galvavio.bdvoice.VoiceUtil;
import com.mob.MobSDK;
import com.raltatix.android.client.Drone;
import com.raltatix.android.client.apis.GimbalApi;
import com.selvovan.gcs.net.ThreadSafePackageManager;
import com.selvovan.gcs.callback.JsonCallback;
import com.selvovan.gcs.commonlibrary.base.BaseApplication;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.config.GlobalConfig;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.model.UserModel;
import com.selvovan.gcs.ui.aty.water.AmbaCameraController;
import com.selvovan.gcs.utils.FileUtil;
import com.selvovan.gcs.utils.GCSLocateServiceManager;
import com.selvovan.gcs.utils.GoogleCanUseUtils;
import com.selvovan.gcs.utils.JsonParams;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.RegexUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.TimeUtil;
import com.selvovan.gcs.utils.Utils;
import com.selvovan.gcs.utils.exception.CrashHandler;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.dialog.utils.DisplayUtil;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;
import com.selvovan.okhttputil.model.HttpHeaders;
import com.selvovan.okhttputil.model.HttpParams;
import com.selvovan.okhttputil.request.PostRequest;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.xutils.x;

public class GCSApplication extends BaseApplication {
    private static final String TAG = "GCSApplication";
    /**
     * Set by the constructor, so getInstance and the static getters work only once Android has
     * created the application.
     */
    private static GCSApplication mApplication;
    /**
     * Read from the "aircraft_psn" preference in onCreate and reset to "" unless it matches
     * RegexUtils.NUMBER_LETTER; sent with each flight-log upload.
     */
    private String UUID = "";

    private VoiceUtil mVoiceUtil;
    private SPHelperUtils spUtils;
    private TimeUtil timeUtil;

    /**
     * Set once in onCreate from GoogleCanUseUtils.
     */
    public boolean canGoogle;
    private AmbaCameraController ambaCameraController;
    // 地图库是否加载成功
    public static boolean isNavionicsLibLoaded;

    public static boolean isShowFoceVideo = true;
    public boolean isInChina;

    public List<MedioModel> videos;
    public boolean isShowSonar = false;//声纳开关
    public boolean isPopShow;
    public boolean isShowWaterSetAct = false;//配置界面是否显示

    public boolean isFromActivity;
    public boolean isConnectPvw4Camera = false;//声纳是否连接pvw4摄像机

    public boolean isShowSingleRock = false;//舵盘是否摇动单摇杆
    public int singleTouch = 0;

    public String shipMediaCount = "0";
    public String bleAddress;

    public GCSApplication() {
        mApplication = this;
    }

    public static GCSApplication getInstance() {
        return mApplication;
    }


    /**
     * 启用 MultiDex
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must follow super.attachBaseContext because MultiDex needs the base context; it runs
        // before onCreate so classes in secondary dex files can load there.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Installed first so that failures in the later init steps reach this handler.
        CrashHandler.getInstance().init(this);


        Stetho.initializeWithDefaults(this);
        //中国
        isInChina = true;
        spUtils = SPHelperUtils.getInstance(getApplicationContext());

        UUID = spUtils.getString("aircraft_psn");

        L.e("==","===psn="+ UUID);

        // A value that fails the check, such as one with spaces or symbols, is replaced by ""
        // instead of being uploaded.
        if(!RegexUtils.match(RegexUtils.NUMBER_LETTER, UUID)){
            UUID = "";
        }

        timeUtil = new TimeUtil(getApplicationContext());//时间

        MobSDK.init(this);

        x.Ext.init(this);
        x.Ext.setDebug(false); // 是否输出debug日志

        initOkhttp();

        initJPush();

        initDisplayOpinion();

        initVoice();

        // With false this does nothing; true would delete the flight log folder in the background.
        setFlightRecordDebug(false);


        // 加载地图本地库
        try {
            // Throwable is caught because a missing library raises UnsatisfiedLinkError, an Error
            // rather than an Exception; map code can read isNavionicsLibLoaded instead of loading
            // again.
            System.loadLibrary("navnative");
            isNavionicsLibLoaded = true;
        } catch (Throwable e) {
            isNavionicsLibLoaded = false;
        }

        // 是否能用谷歌服务
        canGoogle = new GoogleCanUseUtils().isGooglePlayServiceAvailable();

        // 相机
        ambaCameraController = AmbaCameraController.getInstance();

        // Get the package name and process name
        String packageName = getPackageName();
        String processName = Utils.getProcessName(android.os.Process.myPid());

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // Bugly uploads reports only from the main process, or when the process name cannot be
        // found.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        // 初始化 Bugly 崩溃上报
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true, strategy);


        // Other processes of the app also run onCreate, so the upload is limited to the main
        // process so it is sent only once.
        if (TextUtils.equals(processName, packageName)) {
            if (spUtils.getUserLoginState()) {
                updateFlightRecords();
            }
        }
    }

    /*语音播报初始化*/
    private void initVoice() {
        // When the saved voice state is true, playback is stopped right after the instance is
        // fetched.
        mVoiceUtil = VoiceUtil.getInstance(getApplicationContext());
        if (spUtils.getVoiceState()) {
            mVoiceUtil.stop();
        }
    }

    public void startLocationService() {
        // Get the package name and process name
        String packageName = getPackageName();
        String processName = Utils.getProcessName(android.os.Process.myPid());

        // The location manager is created only in the main process; exceptions from creating it
        // are printed and ignored.
        if (TextUtils.equals(processName, packageName)) {
            try {
                GCSLocateServiceManager.getIntance(GCSApplication.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 各种屏幕尺寸
     */
    private void initDisplayOpinion() {
        // Copies the metrics into DisplayUtil's static fields so other code can read screen size
        // without a Context; the dip values are converted with px2dip.
        DisplayMetrics dm = getResources().getDisplayMetrics();

        DisplayUtil.density = dm.density;

        DisplayUtil.densityDPI = dm.densityDpi;

        DisplayUtil.screenWidthPx = dm.widthPixels;

        DisplayUtil.screenhightPx = dm.heightPixels;

        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(), dm.widthPixels);

        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(), dm.heightPixels);
    }

    /**
     * JPush 初始化
     */
    private void initJPush() {
        // Debug logging is on. The alias is the user id with hyphens removed, for example
        // "ab-12-cd" becomes "ab12cd"; no alias is set when there is no user id.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        UserModel userInfo = SPHelperUtils.getInstance(getApplicationContext()).getUserInfo();
        String userid = userInfo.getUserid();
        if (!TextUtils.isEmpty(userid)) {
            String substring = userid.replace("-", "");
            JPushInterface.setAlias(this, substring, null);
        }
    }

    /**
     * Okhttp 初始化
     */
    private void initOkhttp() {
        // Both are empty, so no common headers or params are actually added.
        HttpHeaders headers = new HttpHeaders();

        HttpParams params = new HttpParams();

        OkHttpUtils.init(this);

        // Each timeout is 60 * 1000 ms, which is 60 seconds.
        OkHttpUtils.getInstance()
                .debug("OkHttpUtils")                                              //是否打开调试
                .setConnectTimeout(60 * 1000)                              //全局的连接超时时间
                .setReadTimeOut(60 * 1000)                                 //全局的读取超时时间
                .setWriteTimeOut(60 * 1000)                                //全局的写入超时时间
                .addCommonHeaders(headers)                             //设置全局公共头
                .addCommonParams(params);                               //设置全局公共参数
    }

    private void updateFlightRecords() {
        // Uploads only on Wi-Fi; on other networks the logs stay on disk for a later launch.
        if (!NetUtils.isWifi(getApplicationContext())) return;

        L.e("params","start=");

        UserModel userInfo = spUtils.getUserInfo();
        // The base URL comes from the system property "gcs.api", with a default if it is not set;
        // the fixed params are added once, before the loop.
        PostRequest request = OkHttpUtils.post(System.getProperty("gcs.api", "https://api.flightlog.example") + "/app/FlyLog_flyLogUpload")
                .tag(this)
                .cacheMode(CacheMode.DEFAULT)
                .params("appkey", "YOUR_APP_KEY")
                .params("device", "1")
                .params("charset", LanguageUtils.getLanguage(getApplicationContext()))
                .params("version", "2"); //版本号

        File[] files = FileUtil.getAircraftLogs();

        if (files != null && files.length > 0) {

            L.e("params","params=have log");

            String userid = userInfo.getUserid();
            // For each log file, the file and a JSON "params" value are added to the same request
            // object before it is executed. The JSON is built from the user id, UUID, current time
            // and file size.
            for (File file : files) {

                request.params("flylogs", file, file.getName());

                request.params("params", JsonParams.getFlighRecords(userid,UUID,
                        timeUtil.formatCurrentDate("YMD_HMS"), String.valueOf(file.length()))
                );

                // Each execution gets its own CallBack that holds that file, so only that file is
                // deleted when its upload succeeds.
                request.execute(new CallBack(JSONObject.class, file));

            }
        }
    }


    /**
     * Handles one flight-log upload. The file is deleted only when the reply's "status" is "1".
     * Any other status, an error, or an exception (such as a null reply) keeps the file on disk
     * for the next upload.
     */
    private class CallBack extends JsonCallback<JSONObject> {

        private File flightRecord;

        private CallBack(Class<JSONObject> clazz, File f) {
            super(clazz);
            flightRecord = f;
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject res, Request request, @Nullable Response response) {
            try {
                String state = res.optString("status");
                if (state.equals("1")) {
                    FileUtil.deleteFile(flightRecord.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            L.e("params","error");
        }
    }


    public VoiceUtil getmVoiceUtil() {
        return mVoiceUtil;
    }

    /**
     * 为 true 时在后台删除飞行记录目录
     */
    private void setFlightRecordDebug(boolean ifDebug) {
        final boolean off = ifDebug;
        if (off) {
            // The deletion runs on a new thread so that file I/O stays off the startup path; an
            // IOException is only printed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        FileUtil.deleteFolderFile(Constant.FLIGHT_LOG_PATH_GET, off);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Told when the drone API becomes usable (at once on registering) and when a screen leaves it.
     */
    public interface ApiListener {
        void onApiConnected();

        void onApiDisconnected();
    }

    /**
     * Holds no duplicates. Each listener gets onApiConnected once when added and onApiDisconnected
     * once when removed.
     */
    private final List<ApiListener> apiListeners = new ArrayList<>();
    /**
     * Created during construction with no Looper argument, so it posts to the thread that builds
     * the application.
     */
    private final Handler handler = new Handler();
    private Drone drone;
    /**
     * Stays at (0, 0, 0) until the first gimbal update arrives.
     */
    private GimbalApi.GimbalOrientation gimbalOrientation = new GimbalApi.GimbalOrientation(0, 0, 0);
    private RequestQueue requestQueue;
    public String btaAddress;

    /**
     * The drone of the older flight screens; its gimbal orientation is re-broadcast as
     * "com.selvovan.gcsGIMBAL_ATTITUDE_UPDATE".
     */
    public Drone getDrone() {
        // Created on the first call only, with gimbal control started once. Each update stores the
        // orientation before broadcasting, so receivers calling getGimbalOrientation see the new
        // value.
        if (drone == null) {
            drone = new Drone(this);
            GimbalApi.getApi(drone).startGimbalControl(new GimbalApi.GimbalOrientationListener() {
                @Override
                public void onGimbalOrientationUpdate(GimbalApi.GimbalOrientation orientation) {
                    gimbalOrientation = orientation;
                    LocalBroadcastManager.getInstance(getApplicationContext())
                            .sendBroadcast(new Intent(GlobalConfig.PACKAGE_NAME + "GIMBAL_ATTITUDE_UPDATE"));
                }
            });
        }
        return drone;
    }

    public GimbalApi.GimbalOrientation getGimbalOrientation() {
        return gimbalOrientation;
    }

    public Handler getHandler() {
        return handler;
    }

    public void addApiListener(ApiListener listener) {
        // Null and already-registered listeners are ignored; a new one is told at once that the
        // API is connected.
        if (listener != null && !apiListeners.contains(listener)) {
            apiListeners.add(listener);
            listener.onApiConnected();
        }
    }

    public void removeApiListener(ApiListener listener) {
        // Only a listener that was actually registered is told it is disconnected.
        if (listener != null && apiListeners.remove(listener)) {
            listener.onApiDisconnected();
        }
    }

    public void clearApiListener() {
        // Iterates over a copy because removeApiListener removes from apiListeners; looping over
        // the list itself would throw ConcurrentModificationException.
        for (ApiListener listener : new ArrayList<>(apiListeners)) {
            removeApiListener(listener);
        }
    }

    public static RequestQueue getRequestQueue() {
        GCSApplication application = getInstance();
        // One Volley queue is created on first use and shared by all later callers.
        if (application.requestQueue == null) {
            application.requestQueue = Volley.newRequestQueue(application);
        }
        return application.requestQueue;
    }

    private ThreadSafePackageManager safePackageManager;

    /** The package manager, for calls from any thread. */
    public static synchronized ThreadSafePackageManager getSafePackageManager() {
        // The static synchronized method locks on GCSApplication.class, so concurrent first calls
        // create only one wrapper.
        GCSApplication application = getInstance();
        if (application.safePackageManager == null) {
            application.safePackageManager = new ThreadSafePackageManager(application.getPackageManager());
        }
        return application.safePackageManager;
    }
}
