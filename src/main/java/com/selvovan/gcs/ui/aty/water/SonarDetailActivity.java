/*
 * Full-screen activity that shows a live sonar picture and readings produced by a native library
 * reached through JNICall. onCreate configures the window, reads the current Wi-Fi state, binds
 * the views and starts a HandlerThread that loads the library. If loading succeeds, that thread
 * starts a DataThread running the native server and starts SonarSevice, a main-thread Handler
 * whose self-rescheduling messages poll the image, network events, battery, depth, temperature,
 * gain and transparency. Wi-Fi broadcasts and negative native monitor results lead to
 * MSG_NO_CONNECT, which in run mode 1 stops polling and shows an alert that finishes the activity;
 * a broadcast, a FinishSonarEvent or the back key also finish it. onDestroy stops the polling, the
 * loader thread, the native network task and the data thread before unloading the library.
 */
package com.selvovan.gcs.ui.aty.water;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.RaySonarParamsAdapter;
import com.selvovan.gcs.model.event.FinishSonarEvent;
import com.selvovan.gcs.view.SimpleAlertView;
import com.selvovan.gcs.view.water.RaySonarSettingView;
import com.selvovan.powersdk.sdk.PowerSDK;

import brilelio.fishfinder.AlarmService;
import brilelio.fishfinder.FishFinderApp;
import brilelio.fishfinder.MyView;
import brilelio.fishfinder.SonarMenu;
import brilelio.fishfinder.SonarPacketInfo;
import brilelio.fishfinder.SonarSeekView;
import brilelio.fishfinder.config.Define;
import brilelio.fishfinder.config.JNICall;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import galberio.sonarlogs.GPSAlertView;
import galberio.sonarlogs.NavSonarLogController;

/**
 * 声纳详情
 */

public class SonarDetailActivity extends Activity implements SonarSeekView.OnSeekChangedListener,
        View.OnClickListener, LocationListener {

    /**
     * Message codes handled by SonarSevice.handleMessage; the periodic ones repost themselves, so
     * removing a code in SonarSevice.onStop ends that loop.
     */
    public static final int MSG_GET_BATTERY = 1;
    public static final int MSG_GET_IMAGE = 2;
    public static final int MSG_EVENT_MONITOR = 3;
    public static final int MSG_NO_CONNECT = 4;
    public static final int MSG_MASTER_LOST = 5;
    public static final int MSG_CHK_MASTER = 6;
    public static final int MSG_JNILOAD_ERROR = 7;
    public static final int MSG_GET_DEPTH = 9;
    public static final int MSG_UPDATE_SCREEN_GAIN_TRANC = 10;
    /**
     * Battery poll interval: 3 * 60 * 1000 = 180000 ms, i.e. three minutes. These intervals are
     * static and not final, so a new value takes effect at the next reschedule.
     */
    public static int GET_BATTERY_TIME_GAP = 3 * 60 * 1000;
    /**
     * Event-monitor poll interval, 200 * 4 = 800 ms.
     */
    public static int GET_WIFI_TIME_GAP = 200 * 4;
    /**
     * Depth and temperature poll interval in ms.
     */
    public static int GET_DEPTH_GAP = 1000;

    /**
     * Taken from the "mode" intent extra, default 0. Value 1 enables sonar log collection and the
     * no-connection exit alert; 0 makes checkNetState return 0 at once and is passed to SonarMenu
     * as true.
     */
    private int mRunMode;

    /**
     * 1 when, at initVarible time, Wi-Fi was enabled and attached to a network (network id not
     * -1), else 0; sent to native in initJin and onResume. The Wi-Fi receiver does not change it.
     */
    private int mWifiState;

    private String mIpAddress;

    private TextView mAddSensitivityBtn, mMinusSensitivityBtn, mZoomBtn,
            mBackBtn, mSettingBtn;

    /**
     * mPlayLevel holds the native lock state and sets the play button's image level; mZoomLevel is
     * re-read from native after each zoom key press and on every image poll.
     */
    private int mPlayLevel, mZoomLevel;
    /**
     * Starts as ORIENTATION_UNDEFINED, so the first configuration change that reports a real
     * orientation rebuilds the layout.
     */
    private int mOrientation; // 当前屏幕方向(所谓的横竖屏)
    private Display mDisplay;
    private int mRotation;
    private WindowManager mWindowManager;

    private ViewGroup mSonarInfoView;
    private TextView mSonarDepthView, mSonarTempeView, mSonarBttery, mSonarGainView,
            mSonarDepthUnitView, mSonarTempeUnitView, mSonarGainUnitView;
    private ImageView mSonarBeamAngleView;
    private MyView mMonitorView;
    private View m_askBuyView;

    /**
     * Reset to -1 on every orientation rebuild.
     */
    private int mBeamAngleImgRes = -1;
    private ImageButton mBtnPlay;

    /**
     * Last transparency value applied, on the native 0..1 scale. -1 marks "not yet applied";
     * updateScreenTransparency turns it into 0 before comparing, so a native value of 0 is treated
     * as already applied.
     */
    private float mCurrentAlpha;

    private PopupWindow askBuyWindow;
    private PowerSDK mPowerSDK;
    private AsyncTask_LoadJni mLoadTask;
    SonarMenu mSonarMenu = null;
    SimpleAlertView mSimpleAlertView;
    private RaySonarSettingView mRaySonarSettingView;
    private FrameLayout mSonarArea;
    /**
     * Main-thread handler. Touches and system UI visibility changes keep re-posting its message 1
     * with a 3000 ms delay; its handleMessage does nothing with that message.
     */
    private Handler m_handler;
    /**
     * Runs on mLoadTask's looper. Message 0 loads the native library and message 1 hands the
     * application context to AlarmService.
     */
    private Handler m_handlerByThread;
    private ViewGroup mRootView;
    // receivers
    private WifiStateReceiver mReceiverWifi;
    /**
     * Used again in the receiver to fetch connection info when a broadcast lacks it.
     */
    private WifiManager mWifiMng;
    private boolean mWifiEnabled;
    private boolean mWifiConnected;
    /**
     * Signal strength in dBm; -200 when an RSSI broadcast has no value.
     */
    private int mWifiRssi;
    /**
     * Bar count from WifiManager.calculateSignalLevel(rssi, 5), so 0..4; forced to 0 on
     * disconnect.
     */
    private int mWifiLevel;
    private WifiInfo mLastInfo;

    public static String TAG = "MainActivity";

    private IntentFilter m_Filter;

    /**
     * Must be 0 for the layout listener to configure the native view and for onResume to restart
     * polling.
     */
    private int mResult;
    /**
     * Set after an orientation rebuild so the next layout of the new monitor view restarts
     * polling, which initView stopped.
     */
    private boolean mScreenSwitch;
    /**
     * Cleared by initView and set on the monitor view's first layout; onResume restarts polling
     * only after that.
     */
    private boolean mHasMeasured;
    private NavSonarLogController sonarLogController;
    /**
     * Checked by SonarSevice so messages still queued after onDestroy do nothing.
     */
    protected boolean mIsDestroyed;

    /**
     * View mode codes passed to NDKServerSetViewMode by getViewMode.
     */
    public static int FF788_VIEW_PORTRAIT_MODE = 1, FF788_VIEW_LANDSCAPE_MODE = 0;
    /**
     * Work mode codes compared with NDKGetFrequencyWorkMode in getBeamAngle.
     */
    public static int FF788_WORK_MODE_SINGLE_83KHZ = 2,
            FF788_WORK_MODE_SINGLE_125KHZ = 1,
            FF788_WORK_MODE_SINGLE_200KHZ = 1;
    public static int FF788_WORK_MODE_ZOOM_83KHZ = 5,
            FF788_WORK_MODE_ZOOM_125KHZ = 2,
            FF788_WORK_MODE_ZOOM_200KHZ = 4, FF788_WORK_MODE_DOUBLE = 3;
    public static int FF788_WORK_MODE_ZOOM_DOUBLE = 6;
    /**
     * Device type codes compared with NDKServerGetDeviceType; TBOX selects its own device image in
     * initView.
     */
    public static int XM_FISHFINDER_TBOX = 2;
    public static int XM_FISHFINDER_T200 = 3;

    public static int XM_FISHFINDER_NULL = 0x00, XM_FISHFINDER_TPOD = 1;
    private int mSdkVer;

    /**
     * Order matters here. The window feature and flags are set before setContentView. initVarible
     * creates mSonarService and the layout listener that initView uses, and sets mWifiState, which
     * initJin sends to native.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before any content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sonarLogController = new NavSonarLogController(this);
        mIsDestroyed = false;
        LayoutInflater inflater = LayoutInflater.from(this);
        mOrientation = Configuration.ORIENTATION_UNDEFINED;
        mRootView = (ViewGroup) inflater.inflate(R.layout.activity_sonar_detail, null);
        mSdkVer = Build.VERSION.SDK_INT;

        // The system UI visibility listener API exists from API level 11 on, so older devices skip
        // this handler and every later use of it.
        if (mSdkVer >= 11) {
            m_handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                }
            };

            View.OnSystemUiVisibilityChangeListener lstn = new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // 0 means the system bars became visible. The pending message is removed first
                    // so only one delayed copy is ever queued.
                    if (visibility == 0) {
                        m_handler.removeMessages(1);
                        m_handler.sendEmptyMessageDelayed(1, 3000);
                    }
                }
            };
            mRootView.setOnSystemUiVisibilityChangeListener(lstn);
        }

        setContentView(mRootView);


        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mDisplay = mWindowManager.getDefaultDisplay();
        mDisplay.getRotation();

        // Both blink flags start off before any depth poll runs.
        mDepthDisplaying = false;
        mTempDisplaying = false;
        // ----------initialize above-----------

        initVarible();
        initView();
        initJin();
        try {
            lm = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Minimum time and distance are both Long.MAX_VALUE, so location fixes are throttled
            // to almost nothing; the activity acts on onProviderDisabled. A missing provider or
            // permission is logged and creation continues.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, Long.MAX_VALUE, (float) Long.MAX_VALUE, this);
        } catch (Exception e) {
            Log.e(TAG, "Cannot find GPS Provider:" + e.toString(), e);
        }


        IntentFilter intentFiter = new IntentFilter();
        // Priority 100 applies when the action is sent as an ordered broadcast; any matching
        // broadcast finishes the activity.
        intentFiter.setPriority(100);
        intentFiter.addAction("com.selvovan.gcs.conn.sonar.ACTION");
        registerReceiver(CloseBroadcastReceiver, intentFiter);

        mPowerSDK = PowerSDK.getInstance();
        // Set to 1 while this screen exists and back to 0 in onDestroy.
        mPowerSDK.changeFishView(1);

        // Application-wide flag, true while the sonar screen is alive and cleared first thing in
        // onDestroy.
        GCSApplication.getInstance().isShowSonar = true;

        // Paired with the unregister in onDestroy; needed so closeSonarDetail receives
        // FinishSonarEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeSonarDetail(FinishSonarEvent event) {
        finish();
    }

    private BroadcastReceiver CloseBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent arg1) {
            finish();
        }
    };


    /**
     * Each touch pushes message 1 back by another 3000 ms; the event itself is passed on
     * unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mSdkVer >= 11) {
            m_handler.removeMessages(1);
            m_handler.sendEmptyMessageDelayed(1, 3000);
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Runs only when the orientation actually changed. It inflates a fresh layout and calls
     * initView, which stops polling and clears mHasMeasured. With mScreenSwitch set,
     * BmpViewOnLayoutListener then resends the view mode and size and restarts polling once the
     * new monitor view is laid out.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int ori = newConfig.orientation; // 获取屏幕方向
        if (ori == mOrientation) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        mRootView = (ViewGroup) inflater.inflate(
                R.layout.activity_sonar_detail, null);
        setContentView(mRootView);

        initView();
        mScreenSwitch = true;
        mOrientation = ori;
        mBeamAngleImgRes = -1;
        updateAngle();
        updateDShape();
        // In run mode 1 the native side is asked again about the master device after the rebuild.
        if (mRunMode == 1) { // slave;
            JNICall.NDKIsMasterDevice();
        }
    }

    /**
     * mRunMode is read before message 0 is posted because the loader thread passes it to NDKLoad.
     * Message 1 is posted 1000 ms later on the same looper, so it always runs after the load
     * attempt has finished.
     */
    private void initJin() {
        Intent intent = getIntent();
        mRunMode = intent.getIntExtra("mode", 0);//声纳模式
        JNICall.NDKSetDataPath("/data/data/com.selvovan.gcs");
        JNICall.NDKServerSetWifiState(mWifiState);
        mLoadTask = new AsyncTask_LoadJni(this);
        mLoadTask.start();
        // Built after start(), since HandlerThread.getLooper waits until the thread's looper
        // exists.
        m_handlerByThread = new Handler(mLoadTask.getLooper(), mLoadTask);
        m_handlerByThread.sendEmptyMessageDelayed(0, 0);
        m_handlerByThread.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * HandlerThread that is also its own Handler.Callback, so the slow library load and
     * AlarmService setup stay off the UI thread.
     */
    private class AsyncTask_LoadJni extends HandlerThread implements Handler.Callback {

        private Context _mContext;

        public AsyncTask_LoadJni(Context context) {
            super("AsyncTaskLoadJni");
            _mContext = context;
        }

        /**
         * For message 0, a load result of -1 sends MSG_JNILOAD_ERROR to the main-thread handler,
         * which shows an alert and exits. Any other result starts the native server thread, then
         * the polling loops, then the master check. SonarSevice.onStart is called from this
         * thread, but it only posts messages to the main looper. Returning false lets the plain
         * Handler's own handleMessage run too, which does nothing.
         */
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 0) {
                int ret = JNICall.NDKLoad(mRunMode);//加载so(load app.so)
                if (ret == -1) {
                    mSonarService.sendEmptyMessage(MSG_JNILOAD_ERROR);
                } else {
                    startSocketThread();
                    mSonarService.onStart();
                    mSonarService.sendEmptyMessage(MSG_CHK_MASTER);

                    if (mRunMode == 1)
                        sonarLogController.onStartSonarLogCollection();
                }
            } else if (msg.what == 1) {
                AlarmService.setContext(getApplicationContext());

            }
            return false;
        }
    }

    /**
     * Thread running the native server. onDestroy and wifiIsValid stop the native network task and
     * then wait for it.
     */
    private DataThread mThread;

    private void startSocketThread() {
        mThread = new DataThread();
        mThread.start();
    }

    /**
     * run makes the single call NDKServerStart. Callers first call NDKServerStopNetworkTask and
     * then join with a 1000 ms limit, so shutdown does not wait without end on this thread.
     */
    class DataThread extends Thread {
        DataThread() {
            super("DataThread");
        }

        @Override
        public void run() {
            JNICall.NDKServerStart();
        }
    }

    /**
     * Reads Wi-Fi state directly from WifiManager, since no broadcast has arrived yet. It also
     * builds the Handler, the receiver, its filter and the layout listener that initView and
     * initJin use.
     */
    private void initVarible() {
        mScreenSwitch = false;
        // Service
        mWifiMng = (WifiManager) getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        mWifiEnabled = mWifiMng.isWifiEnabled();
        mWifiConnected = false;
        mWifiState = 0;
        int ip;
        if (mWifiEnabled) {
            mLastInfo = mWifiMng.getConnectionInfo();
            // getNetworkId returns -1 when the device is not attached to any network, so only a
            // real connection sets mWifiState to 1 and hands the IP to native.
            if (mLastInfo != null && mLastInfo.getNetworkId() != -1) {
                mWifiState = 1;
                ip = mLastInfo.getIpAddress();//获取IP
                mIpAddress = int2Ip(ip);
                JNICall.NDKSetIPAddress(mIpAddress);

                mWifiConnected = true;
            }
        }
        
        // Created on the main thread, so this Handler is bound to the main looper and every poll
        // touches views safely.
        mSonarService = new SonarSevice(this);

        // ---------------------------------
        // receiver
        mReceiverWifi = new WifiStateReceiver();
        // ---------------------------------
        // intent filter
        m_Filter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
        // The four actions match the cases handled in WifiStateReceiver.onReceive; the filter is
        // registered in onResume and removed in onPause.
        m_Filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        m_Filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        m_Filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);

        // 接口
        mBmpViiewOnLayoutListener = new BmpViewOnLayoutListener();
    }

    private static String int2Ip(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
                + "." + (i >> 24 & 0xFF);
    }

    private SonarSevice mSonarService;

    /**
     * Static Handler that holds the activity only through a WeakReference, so queued messages do
     * not keep a finished activity reachable. Each message checks that the activity still exists
     * and is not destroyed.
     */
    static class SonarSevice extends Handler {

        WeakReference<SonarDetailActivity> outerClass;
        boolean mRuning;

        public SonarSevice(SonarDetailActivity activity) {
            outerClass = new WeakReference<SonarDetailActivity>(activity);
            mRuning = false;
        }

        public boolean isRunning() {
            return mRuning;
        }

        /**
         * Starts every loop: image and event at once, battery after 1000 ms, depth and
         * gain/transparency after 100 ms. It also sets the native unit menu option to 0. Callers
         * stop first: initView and onPause run onStop before the layout listener or onResume start
         * again, so each loop keeps one pending message.
         */
        synchronized public void onStart() {
            sendEmptyMessage(MSG_GET_IMAGE);
            sendEmptyMessage(MSG_EVENT_MONITOR);
            sendEmptyMessageDelayed(MSG_GET_BATTERY, 1000);
            sendEmptyMessageDelayed(MSG_GET_DEPTH, 100);
            sendEmptyMessageDelayed(MSG_UPDATE_SCREEN_GAIN_TRANC, 100);
            JNICall.NDKMenuOption(SonarMenu.FF788_MenuOptionSetOption, SonarMenu.FF788_MENU_UNIT, 0);
            mRuning = true;
        }

        /**
         * Removes only the loop messages; MSG_NO_CONNECT, MSG_MASTER_LOST, MSG_CHK_MASTER and
         * MSG_JNILOAD_ERROR are one-shots and stay queued.
         */
        synchronized public void onStop() {
            removeMessages(MSG_GET_BATTERY);
            removeMessages(MSG_GET_IMAGE);
            removeMessages(MSG_EVENT_MONITOR);
            removeMessages(MSG_GET_DEPTH);
            removeMessages(MSG_UPDATE_SCREEN_GAIN_TRANC);
            mRuning = false;
        }

        public void onPause() {
            onStop();
        }

        public void onResume() {
            onStart();
        }

        @Override
        public void handleMessage(Message msg) {
            // A message that arrives after the activity was collected or flagged destroyed is
            // dropped without touching views.
            SonarDetailActivity activity = outerClass.get();
            if (activity == null || activity.mIsDestroyed) {
                return;
            }

            switch (msg.what) {

                case MSG_GET_BATTERY:

                    // The native level is multiplied by 10 for display, so 7 shows as "70%".
                    int level = JNICall.NDKServerGetDevicePowerState();
                    activity.mSonarBttery.setText(
                            activity.getResources().getString(R.string.ray_sonar_battery) +
                                    level * 10 + "%");

                    sendEmptyMessageDelayed(MSG_GET_BATTERY, GET_BATTERY_TIME_GAP);
                    break;
                case MSG_GET_IMAGE:
                    int nRet0;
                    // -1 sends MSG_NO_CONNECT and any other negative value sends MSG_MASTER_LOST.
                    // Neither path reposts MSG_GET_IMAGE, so the image loop ends until onStart
                    // runs again.
                    nRet0 = JNICall.NDKServerNetworkMonitor();
                    if (nRet0 < 0) {
                        if (nRet0 == -1) {
                            sendEmptyMessage(MSG_NO_CONNECT);
                        } else {
                            sendEmptyMessage(MSG_MASTER_LOST);
                        }
                    } else {
                        // Bitwise | rather than || so both native calls run on every poll. A
                        // nonzero result redraws only when updateBmp reports a changed bitmap.
                        nRet0 = JNICall.NDKServerCheckPacketFromWiFi()
                                | JNICall.NDKServerUpdatePacket();

                        if (nRet0 != 0) {
                            boolean bRet = activity.mMonitorView.updateBmp();
                            if (bRet == true)
                                activity.mMonitorView.invalidate();
                        }
                        activity.updateZoomIcon();

                        // The native value goes straight to sendEmptyMessageDelayed, which treats
                        // it as milliseconds.
                        sendEmptyMessageDelayed(MSG_GET_IMAGE,
                                JNICall.NDKGetScreenUpdateSeconds());

                    }
                    break;
                case MSG_EVENT_MONITOR:

                    // Same connection check as the image loop, and on failure this loop also stops
                    // rescheduling.
                    int nRet = JNICall.NDKServerNetworkMonitor();
                    if (nRet < 0) {
                        if (nRet == -1) {
                            sendEmptyMessage(MSG_NO_CONNECT);
                        } else {
                            sendEmptyMessage(MSG_MASTER_LOST);
                        }
                    } else {
                        // Again both calls always run; any nonzero bit triggers a bitmap refresh.
                        nRet = JNICall.NDKServerCheckPacketFromWiFi()
                                | JNICall.NDKServerDetect();
                        if (nRet != 0) {
                            boolean bRet = activity.mMonitorView.updateBmp();
                            if (bRet == true)
                                activity.mMonitorView.invalidate();
                        }

                        sendEmptyMessageDelayed(MSG_EVENT_MONITOR,
                                GET_WIFI_TIME_GAP);
                    }
                    break;
                case MSG_GET_DEPTH:
                    // Rescheduled before the packet read, so an early break on a failed read still
                    // keeps the loop going.
                    sendEmptyMessageDelayed(MSG_GET_DEPTH, GET_DEPTH_GAP);

                    activity.updateAngle();

                    SonarPacketInfo sSPInfo = new SonarPacketInfo();

                    int nret = JNICall.NDKGetSonarPacket(sSPInfo);
                    if (nret != 0) {
                        break;
                    }

                    // State 0 means a valid depth, shown with one decimal and M or Ft from
                    // IsMetricUnit; 12.34 metric becomes the depth label plus "12.3 M".
                    if (sSPInfo.depth_reading_state == 0) {//水深读数状态 0 =水深有效，可读
                        if (activity.mDepthDisplaying == false) {
                            activity.mDepthDisplaying = true;
                        }

                        if (sSPInfo.IsMetricUnit == 1) {
                            activity.mSonarDepthView.setText(activity.getResources().getString(R.string.ray_sonar_depth) +
                                    String.format("%.1f", sSPInfo.water_depth) + " M");
                        } else {
                            activity.mSonarDepthView.setText(activity.getResources().getString(R.string.ray_sonar_depth) +
                                    String.format("%.1f", sSPInfo.water_depth) + " Ft");
                        }
                    }

                    // State 1 flips mDepthDisplaying on every 1000 ms poll, giving a blink; -1
                    // clears it.
                    if (sSPInfo.depth_reading_state == 1) {
                        if (activity.mDepthDisplaying) {
                            activity.mDepthDisplaying = false;
                        } else {
                            activity.mDepthDisplaying = true;
                        }
                    } else if (sSPInfo.depth_reading_state == -1) {
                        activity.mDepthDisplaying = false;
                    }

                    // The range check always works in Celsius. Example: 212°F gives (212 - 32) * 5
                    // / 9 = 100, which is out of range, so the flag flips each poll. Inside (-20,
                    // 50) it is cleared.
                    float tmp = sSPInfo.temperature;
                    if (sSPInfo.IsCelsiusUnit != 1) {
                        tmp = (sSPInfo.temperature - 32.0f) * 5.0f / 9.0f;
                    }
                    if (tmp <= -20.0f || tmp >= 50.0f) {
                        if (activity.mTempDisplaying) {
                            activity.mTempDisplaying = false;
                        } else {
                            activity.mTempDisplaying = true;
                        }
                    } else {
                        activity.mTempDisplaying = false;
                    }
                    // The text shows the raw reading in its reported unit, not the converted
                    // value.
                    if (sSPInfo.IsCelsiusUnit == 1) {
                        activity.mSonarTempeView.setText(activity.getResources().getString(R.string.text_temperature) + ":"
                                + String.format("%.1f", sSPInfo.temperature) + "\u00B0C");
                    } else {
                        activity.mSonarTempeView.setText(activity.getResources().getString(R.string.text_temperature) + ":"
                                + String.format("%.1f", sSPInfo.temperature) + "\u00B0F");
                    }
                    break;
                // Not reposted, so it runs once per onStart; after that, seek changes, gain
                // buttons and the settings listener refresh these values.
                case MSG_UPDATE_SCREEN_GAIN_TRANC:
                    activity.updateScreenSonarGain();
                    activity.updateScreenTransparency();

                    break;
                // Only run mode 1 reacts. It stops log collection and shows the exit alert;
                // whatever NDKIsSlaveMode returns, the alert uses the no-Wi-Fi text.
                case MSG_NO_CONNECT:
                    if (activity.mRunMode == 1) {
                        activity.sonarLogController.onStopSonarLogCollection();
                        int nMasterRet = JNICall.NDKIsSlaveMode();
                        if (nMasterRet == 1) {
                            activity.confirmExit(R.string.no_wifi_selected,
                                    Define.RET_NOWIFI);
                        } else {
                            activity.confirmExit(R.string.no_wifi_selected,
                                    Define.RET_NOWIFI);
                        }
                    }
                    break;
                case MSG_MASTER_LOST:
                    if (activity.mRunMode == 1) {

                    } else {

                    }
                    break;
                case MSG_CHK_MASTER:
                    activity.checkMasterState();
                    break;
                // Sent by the loader thread when NDKLoad returns -1; the alert finishes the
                // activity when closed.
                case MSG_JNILOAD_ERROR:
                    activity.confirmExit(R.string.load_device_error,
                            Define.RET_NORMAL);
                    break;
            }

        }

    }

    /**
     * The cast requires a FishFinderApp context, or it throws ClassCastException. The MAC bytes go
     * to native only when present, and are returned either way, null included.
     */
    protected byte[] setLocalMacAddress(Context context) {
        FishFinderApp _myApp = (FishFinderApp) context;
        byte[] aData = _myApp.getMacAddress();
        if (aData != null) {
            JNICall.NDKSetMacAddress(aData);
        }

        return aData;
    }

    /**
     * mIsDestroyed is set early so SonarSevice messages still queued become no-ops. The loader
     * thread is emptied, quit and joined before native shutdown, so no load runs afterwards.
     * NDKUnload comes last, after the network task is stopped and the data thread has had up to
     * 1000 ms to end.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        GCSApplication.getInstance().isShowSonar = false;
        unregisterReceiver(CloseBroadcastReceiver);
        mIsDestroyed = true;
        mPowerSDK.changeFishView(0);

        m_handlerByThread.removeMessages(0);
        m_handlerByThread.removeMessages(1);
        // quit discards pending messages; join waits if NDKLoad is still running.
        mLoadTask.quit();
        try {
            mLoadTask.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        EventBus.getDefault().unregister(this);

        if (Build.VERSION.SDK_INT >= 11) {
            mRootView.setOnSystemUiVisibilityChangeListener(null);
        }
        if (mSimpleAlertView != null) {
            mSimpleAlertView.close();
        }

        if (mSdkVer >= 11) {
            m_handler.removeMessages(1);
        }

        mMonitorView.destroy();
        AlarmService.onDestroy();
        JNICall.NDKServerStopNetworkTask();
        if (mThread != null) {
            try {
                mThread.join(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        JNICall.NDKUnload(0);

        if (lm != null) {
            lm.removeUpdates(this);
        }
        super.onDestroy();
    }

    // --------------------------------------
    // bmp image info
    // --------------------------------------

    private BmpViewOnLayoutListener mBmpViiewOnLayoutListener;

    /**
     * Receives the monitor view's size after each layout and sends it to native with the
     * orientation mode; landscape at 1920x1080 sends (0, 1920, 1080). Polling restarts here only
     * after an orientation rebuild; the first start comes from the loader thread.
     */
    class BmpViewOnLayoutListener implements MyView.OnLayoutListener {
        @Override
        public void onLayouted(View v, int width, int height) {
            if (mResult != 0) {
                return;
            }

            mHasMeasured = true;
            JNICall.NDKServerSetViewMode(getViewMode(), width, height);
            if (mScreenSwitch) {
                mSonarService.onStart();
                mScreenSwitch = false;
            }
        }
    }

    // --------------------------------------
    // dynamics wifi status
    // --------------------------------------

    class WifiStateReceiver extends BroadcastReceiver {
        /**
         * The case strings equal WifiManager's WIFI_STATE_CHANGED_ACTION,
         * NETWORK_STATE_CHANGED_ACTION, RSSI_CHANGED_ACTION and SUPPLICANT_STATE_CHANGED_ACTION
         * values.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo networkInfo;
            String action = intent.getAction();
            switch (action) {
                case "android.net.wifi.WIFI_STATE_CHANGED": {
                    Log.e(TAG, "receive WifiManager.WIFI_STATE_CHANGED_ACTION");
                    // Android codes Wi-Fi states so that 3 is ENABLED and 4 is UNKNOWN, which
                    // serves as the default when an extra is missing.
                    int preState = intent.getIntExtra("previous_wifi_state", 4);
                    int state = intent.getIntExtra("wifi_state", 4);

                    mWifiEnabled = (state == 3);

                    // Wi-Fi switched off counts as a lost connection; MSG_NO_CONNECT acts only in
                    // run mode 1.
                    if (!mWifiEnabled) {
                        mSonarService.sendEmptyMessage(MSG_NO_CONNECT);
                    } else {
                        mLastInfo = mWifiMng.getConnectionInfo();//获取WiFi信息
                        if (mLastInfo != null) {
                            mWifiRssi = mLastInfo.getRssi();
                            mWifiLevel = WifiManager.calculateSignalLevel(mWifiRssi, 5);
                        }
                    }
                    break;
                }
                case "android.net.wifi.STATE_CHANGE":
                    Log.e(TAG, "receive WifiManager.NETWORK_STATE_CHANGED_ACTION");
                    networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                    if (networkInfo != null && networkInfo.isConnected()) {
                        String bssid = intent.getStringExtra("bssid");
                        WifiInfo wifiInfo = (WifiInfo) intent.getParcelableExtra("wifiInfo");
                    }
                    // Connected only when the broadcast carries NetworkInfo that reports
                    // connected.
                    mWifiConnected = (networkInfo == null || !networkInfo.isConnected()) ? false : true;
                    if (mWifiConnected) {
                        // The broadcast may lack WifiInfo, in which case the manager's current
                        // info is used.
                        mLastInfo = (WifiInfo) intent.getParcelableExtra("wifiInfo");

                        if (mLastInfo == null) {
                            // fall back to the manager's connection info
                            mLastInfo = mWifiMng.getConnectionInfo();//获取WiFi信息
                        }

                        if (mLastInfo != null) {
                            mWifiRssi = mLastInfo.getRssi();
                            mWifiLevel = WifiManager.calculateSignalLevel(mWifiRssi, 5);
                        }
                    } else {
                        // Disconnect drops the bar count to 0 and triggers the no-connection path.
                        mWifiLevel = 0;
                        mSonarService.sendEmptyMessage(MSG_NO_CONNECT);
                    }
                    break;
                case "android.net.wifi.RSSI_CHANGED":
                    // A missing value gives -200 dBm, which calculateSignalLevel maps to 0 bars.
                    mWifiRssi = intent.getIntExtra("newRssi", -200);
                    mWifiLevel = WifiManager.calculateSignalLevel(mWifiRssi,
                            5);
                    break;
                case "android.net.wifi.supplicant.STATE_CHANGE": {
                    SupplicantState state = (SupplicantState) intent
                            .getParcelableExtra("newState");
                    int error = intent.getIntExtra("supplicantError", 0);
                    break;
                }
            }

        }
    }

    /**
     * Runs at creation and after each orientation rebuild. It stops polling and re-finds every
     * view, because earlier references belong to the replaced layout. Polling resumes through the
     * layout listener attached at the end.
     */
    protected void initView() {

        if (mSonarService != null)
            mSonarService.onStop();

        mHasMeasured = false;
        ImageView iv = (ImageView) findViewById(R.id.img_device);
        int devType = JNICall.NDKServerGetDeviceType();
        int freq = JNICall.NDKGetFrequencyWorkMode();
        // Only TBOX gets its own image; other types keep the layout's default.
        if (devType == XM_FISHFINDER_TBOX) {
            iv.setImageResource(R.drawable.sonar_tbox);
        }
        mZoomLevel = JNICall.NDKServerGetZoomState();

        mMonitorView = (MyView) findViewById(R.id.image_area);

        mBtnPlay = (ImageButton) findViewById(R.id.btn_play);
        mBtnPlay.setOnClickListener(this);

        mPlayLevel = JNICall.NDKServerGetLockState();
        // The image level follows the native lock state.
        mBtnPlay.setImageLevel(mPlayLevel);

        mSonarDepthView = (TextView) findViewById(R.id.sonar_depth);
        mSonarTempeView = (TextView) findViewById(R.id.sonar_temper);
        mSonarBttery = (TextView) findViewById(R.id.sonar_battery);
        mSonarGainView = (TextView) findViewById(R.id.sonar_gain);

        mSonarDepthUnitView = (TextView) findViewById(R.id.sonar_depth_unit);
        mSonarTempeUnitView = (TextView) findViewById(R.id.sonar_temper_unit);
        mSonarGainUnitView = (TextView) findViewById(R.id.sonar_gain_unit);

        mSonarBeamAngleView = (ImageView) findViewById(R.id.sonar_beam_angle);
        mSonarInfoView = (ViewGroup) findViewById(R.id.sonar_info);

        // Reset so transparency is reapplied to the new info panel; updateScreenTransparency
        // converts -1 to 0 before comparing.
        mCurrentAlpha = -1.0f;
        updateScreenTransparency();
        updateScreenSonarGain();


        findViewById(R.id.btn_esc).setOnClickListener(this);
        findViewById(R.id.btn_menu).setOnClickListener(this);
        findViewById(R.id.btn_help).setOnClickListener(this);
        findViewById(R.id.btn_up).setOnClickListener(this);
        mBackBtn = (TextView) findViewById(R.id.sonar_back_btn);
        mAddSensitivityBtn = (TextView) findViewById(R.id.sonar_add_sensitivity_btn);
        mMinusSensitivityBtn = (TextView) findViewById(R.id.sonar_minus_sensitivity_btn);
        mZoomBtn = (TextView) findViewById(R.id.sonar_zoom_btn);
        mSettingBtn = (TextView) findViewById(R.id.sonar_setting_btn);
        mSonarArea = (FrameLayout) findViewById(R.id.sonar_area_fl);
        mSettingBtn.setOnClickListener(this);
        mZoomBtn.setOnClickListener(this);
        mMinusSensitivityBtn.setOnClickListener(this);
        mAddSensitivityBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        // --------------------------------------
        mMonitorView.setOnLayoutListener(mBmpViiewOnLayoutListener);

    }

    /**
     * Picks the beam angle drawable. It defaults to the 30° image, which TPOD and unknown types
     * keep. For TBOX, modes 1 or 4 pick 20° and modes 2 or 5 pick 40°; mode 5, for example, gives
     * sonar_angle_40, while modes 3 and 6 stay at 30°.
     */
    protected int getBeamAngle(int devType, int freq) {
        int res = R.drawable.sonar_angle_30;
        if (devType == XM_FISHFINDER_TPOD) {
        } else if (devType == XM_FISHFINDER_TBOX) {
            if (freq == FF788_WORK_MODE_SINGLE_200KHZ
                    || freq == FF788_WORK_MODE_ZOOM_200KHZ) {
                res = R.drawable.sonar_angle_20;
            } else if (freq == FF788_WORK_MODE_SINGLE_83KHZ
                    || freq == FF788_WORK_MODE_ZOOM_83KHZ) {
                res = R.drawable.sonar_angle_40;
            }
        }

        return res;
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onRestart() {

        super.onRestart();
    }

    /**
     * Landscape maps to mode 0; portrait, square and undefined all map to mode 1.
     */
    private int getViewMode() {
        int res = FF788_VIEW_PORTRAIT_MODE;

        //获取屏幕方向
        Configuration newConfig = this.getResources().getConfiguration();
        int ori = newConfig.orientation; // 获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            res = FF788_VIEW_LANDSCAPE_MODE;
        }

        return res;
    }

    private void updateDShape() {
    }

    /**
     * Reads the gain from native each time instead of caching it; 45 shows as the sensitivity
     * label plus ": 45%".
     */
    private void updateScreenSonarGain() {
        int gain = JNICall.NDKGetSonarGain();
        Log.i("miaojx", "gain2" + gain);
        mSonarGainView.setText(getResources().getString(R.string.ray_sonar_sensitivity) + ": " + gain + "%");
        updateDShape();
    }

    private boolean mDepthDisplaying;
    private boolean mTempDisplaying;

    /**
     * The native value is in tenths, and higher means more transparent. Example: 3 gives 0.3,
     * inverted to 0.7, so alpha (int)(255 * 0.7) = 178. Values above 10 clamp to fully
     * transparent. An unchanged value returns early.
     */
    private void updateScreenTransparency() {

        float nVal = JNICall.NDKGetTransparency() / 10.0f;
        if (mCurrentAlpha < 0) {
            mCurrentAlpha = 0;
        }
        if (mCurrentAlpha == nVal)
            return;

        mCurrentAlpha = nVal;
        if (nVal > 1.0f) {
            nVal = 1.0f;
        }
        nVal = 1.0f - nVal;// invert alpha value

        mSonarInfoView.getBackground().setAlpha((int) (255 * nVal));
    }

    /**
     * Sets the result code before finishing so the caller sees it.
     */
    private void exitAct(int nRet) {
        setResult(nRet);
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    // --------------------------------------
    // Overrided Activity Method
    // --------------------------------------

    @Override
    protected void onResume() {
        // Native state is set again on every resume, so it is in place before polling restarts.
        String strpath = "/data/data/com.selvovan.gcs";
        JNICall.NDKSetDataPath(strpath);
        JNICall.NDKServerSetWifiState(mWifiState);

        if (mSdkVer >= 11) {
            m_handler.removeMessages(1);
            // Re-armed with a 1000 ms delay here, unlike the 3000 ms used for touches.
            m_handler.sendEmptyMessageDelayed(1, 1000);
        }

        // Null after confirmExit, so a screen already showing the exit alert does not listen to
        // Wi-Fi again.
        if (mReceiverWifi != null) {
            registerReceiver(mReceiverWifi, m_Filter);
        }
        // On the first resume mHasMeasured is still false and the loader thread starts polling, so
        // this only restarts after a pause.
        if (mHasMeasured && mResult == 0) {
            mSonarService.onResume();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Skipped when confirmExit already unregistered the receiver; a second unregister would
        // throw IllegalArgumentException.
        if (mReceiverWifi != null) {
            unregisterReceiver(mReceiverWifi);
        }
        // Stops the loops while the screen is not in the foreground.
        mSonarService.onPause();

        super.onPause();
    }

    @Override
    protected void onStop() {

        super.onStop();

    }

    /**
     * Ids come from SonarMenu. Ids 0 and 6 refresh the gain text, 13 the panel transparency, 6
     * also the shape, and 18 reloads the esc and gain button images.
     */
    @Override
    public void onSeekChanged(int seekId, int value) {//参数描述+值描述
        if (seekId == 0 || seekId == 6) {
            updateScreenSonarGain();
        }

        if (seekId == 13) {
            updateScreenTransparency();
        }
        if (seekId == 6) {
            updateDShape();
        }
        if (seekId == 18) {
            Resources res = getResources();
            ((ImageView) (findViewById(R.id.btn_esc))).setImageDrawable(res.getDrawable(R.drawable.sonar_esc));
            ((ImageView) (findViewById(R.id.btn_gain))).setImageDrawable(res.getDrawable(R.drawable.sonar_gain));
        }

    }

    /**
     * The settings view is created once and added to the sonar area; later presses toggle it, and
     * updateDate refreshes it on show. Zoom and gain buttons close an open settings view after
     * acting. Each menu press builds a new SonarMenu.
     */
    @Override
    public void onClick(View view) {
        int rId = view.getId();
        SonarDetailActivity.SonarParamsListener sonarParamsListener;
        switch (rId) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.sonar_setting_btn:
                if (mRaySonarSettingView == null) {
                    mRaySonarSettingView = new RaySonarSettingView(this);
                    sonarParamsListener = new SonarParamsListener();
                    mRaySonarSettingView.setRaySonarParamsChangeListener(sonarParamsListener);
                    mSonarArea.addView(mRaySonarSettingView);
                }

                if (mRaySonarSettingView.isShowing) {
                    mRaySonarSettingView.close();
                } else {
                    mRaySonarSettingView.show();
                    mRaySonarSettingView.updateDate();
                }
                break;
            case R.id.sonar_zoom_btn: {
                JNICall.NDKServerKey(Define.BTN_ZOOM);
                mZoomLevel = JNICall.NDKServerGetZoomState();
                if (mRaySonarSettingView != null && mRaySonarSettingView.isShowing)
                    mRaySonarSettingView.close();

                break;
            }
            case R.id.sonar_minus_sensitivity_btn:
                // The gain never goes below 0: at 0 nothing is sent.
                int gain2 = JNICall.NDKGetSonarGain();
                if (gain2 >= 1) {
                    gain2 -= 1;
                    JNICall.NDKSetSonarGain(gain2);
                    updateScreenSonarGain();
                }
                if (mRaySonarSettingView != null && mRaySonarSettingView.isShowing)
                    mRaySonarSettingView.close();
                break;
            case R.id.sonar_add_sensitivity_btn:
                int gain = JNICall.NDKGetSonarGain();
                // The gain tops out at 99: 98 becomes 99, and at 99 nothing changes.
                if (gain < 99) {
                    gain += 1;
                    JNICall.NDKSetSonarGain(gain);
                    updateScreenSonarGain();
                }
                if (mRaySonarSettingView != null && mRaySonarSettingView.isShowing) {
                    mRaySonarSettingView.close();
                }
                break;
            case R.id.sonar_back_btn:
                onBackPressed();
                break;
            case R.id.btn_menu:
                mSonarMenu = new SonarMenu(this, mRunMode == 0);
                mSonarMenu.setOnSeekChangedListener(this);
                mSonarMenu.show(mRootView);
                break;

        }
    }

    /**
     * Opens the URL only when a network is connected and wifiIsValid does not return 1, then exits
     * with RET_NORMAL. The wifiIsValid call stops polling and the data thread even when the page
     * is not opened.
     */
    private void openWebSite(String url) {

        boolean bConnect = checkNet();
        if (bConnect && wifiIsValid() != 1) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);

            exitAct(Define.RET_NORMAL);
        }
    }

    /**
     * Returns 0 when Wi-Fi is off, without touching anything. Otherwise it stops polling and the
     * native network task, waits up to 1000 ms for the data thread, clears mThread, and returns
     * the native validity result.
     */
    protected int wifiIsValid() {
        int nRet = 0;
        WifiManager wifiMng = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        boolean mWifiEnabled = wifiMng.isWifiEnabled();
        if (mWifiEnabled) {
            mSonarService.onStop();
            JNICall.NDKServerStopNetworkTask();
            if (mThread != null) {
                try {
                    mThread.join(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mThread = null;
            }
            nRet = JNICall.NDKWifiIsValid();
        }
        return nRet;
    }

    /**
     * True only when an active network exists and is connected; any exception gives false.
     */
    protected boolean checkNet() {
        boolean flag = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        flag = true;
                    }
                }
            }
        } catch (Exception e) {
            flag = false;
        }

        return flag;
    }

    /**
     * Run mode 0 always reports 0. Otherwise it returns 0 only when Wi-Fi is both enabled and
     * connected, and -1 in every other case.
     */
    protected int checkNetState() {
        if (mRunMode == 0) {
            return 0;
        }

        int flag = -1;
        if (mWifiConnected && mWifiEnabled) {
            flag = 0;
        }
        return flag;
    }

    /**
     * Sets RET_NORMAL and finishes without calling super, so the result code is always set on
     * back.
     */
    @Override
    public void onBackPressed() {
        setResult(Define.RET_NORMAL);
        finish();
    }


    /**
     * Only one alert is shown: a second call returns at once. The Wi-Fi receiver is unregistered
     * and nulled so onPause and onResume skip it, and polling stops before the alert appears,
     * centred on the monitor view's parent. Closing it finishes the activity; for the no-Wi-Fi
     * message the button reads esc.
     */
    protected void confirmExit(int resID, int nRet) {
        if (mSimpleAlertView != null) {
            return;
        }
        if (mReceiverWifi != null) {
            unregisterReceiver(mReceiverWifi);
            mReceiverWifi = null;
        }
        mSonarService.onStop();
        mSimpleAlertView = new SimpleAlertView(this);

        TextView tv = mSimpleAlertView.getTextView();

        tv.setText(resID);
        if (resID == R.string.no_wifi_selected) {
            mSimpleAlertView.getButton().setText(R.string.esc);
        }
        mSimpleAlertView.showAtLocation((View) mMonitorView.getParent(),
                Gravity.CENTER, 0, 0);
        mSimpleAlertView.setOnCloseListener(new SimpleAlertView.OnCloseListener() {
            @Override
            public void onClose(Object data) {
                finish();
            }
        });
    }

    protected void checkMasterState() {
        if (mRunMode == 0) {
            return;
        }
    }

    protected void updateAngle() {
        int devType = JNICall.NDKServerGetDeviceType();
        int freq = JNICall.NDKGetFrequencyWorkMode();
    }

    /**
     * Sends the native ESC key and re-reads the lock state before showing a focusable popup the
     * size of the root view.
     */
    private void showAskBuyView() {
        JNICall.NDKServerKey(Define.BTN_ESC);
        mPlayLevel = JNICall.NDKServerGetLockState();
        if (mPlayLevel == 0) {
            onClick(mBtnPlay);
        }

        askBuyWindow = new PopupWindow(m_askBuyView, mRootView.getWidth(),
                mRootView.getHeight());
        askBuyWindow.setFocusable(true);
        askBuyWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Called on every image poll so mZoomLevel follows the native state.
     */
    protected void updateZoomIcon() {
        mZoomLevel = JNICall.NDKServerGetZoomState();
    }

    protected void setStroke(TextView view) {
    }


    /**
     * Settings view callback; it re-reads the gain from native through updateScreenSonarGain
     * rather than using the passed value.
     */
    private class SonarParamsListener implements RaySonarParamsAdapter.RaySonarParamsChangeListener {

        @Override
        public void getSonarGain(int gain) {
            Log.i("miaojx", "gain" + gain);
            updateScreenSonarGain();
        }

    }

    /**
     * LocationManager
     */
    private LocationManager lm;

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * Runs when the GPS provider is switched off, if a root view exists and NavSonarLogController
     * allows popups. The alert is posted to the view's thread, and the isFinishing check there
     * drops it if the activity is closing by then.
     */
    @Override
    public void onProviderDisabled(String provider) {
        if (mRootView == null) return;
        if (!NavSonarLogController.canShowPopUp()) return;
        final Activity activity = this;
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    if (mRootView != null) {
                        GPSAlertView alertView = new GPSAlertView(activity);

                        alertView.getTextView().
                                setText(R.string.gps_off_error);
                        alertView.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
    }

}
