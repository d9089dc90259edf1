/*
 * Shows a live sonar screen driven through JNICall, with wifi, battery, depth, temperature, gain
 * and beam-angle readouts drawn over the sonar image. onCreate reads the wifi state, builds the
 * views and hands NDKLoad to a background HandlerThread. When that load succeeds, a DataThread
 * runs NDKServerStart and SonarSevice, a Handler on the main thread, starts polling the native
 * side with messages that reschedule themselves. WifiStateReceiver and the polling loops raise
 * MSG_NO_CONNECT or MSG_MASTER_LOST, and those paths end the screen through an alert whose close
 * sets a result code and finishes. An orientation change re-inflates the layout, and the layout
 * listener restarts polling once the new image view has a size.
 */
package brilelio.fishfinder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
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
import android.os.Handler.Callback;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnSystemUiVisibilityChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import brilelio.fishfiinder.R;
import brilelio.fishfinder.SimpleAlertView.OnCloseListener;
import brilelio.fishfinder.SonarSeekView.OnSeekChangedListener;
import brilelio.fishfinder.config.Define;
import brilelio.fishfinder.config.JNICall;

import java.lang.ref.WeakReference;

import galberio.sonarlogs.GPSAlertView;
import galberio.sonarlogs.NavSonarLogController;

/**
 * Activity that handles its own button clicks, value changes from SonarMenu and GPS provider
 * callbacks.
 */
public class MainActivity extends Activity implements OnClickListener, 
OnSeekChangedListener, LocationListener{
	public static String TAG = "MainActivity";
	
	/**
	 * View modes that getViewMode passes to NDKServerSetViewMode: landscape is 0, anything else is
	 * 1.
	 */
	public static int FF788_VIEW_PORTRAIT_MODE = 1;
	public static int FF788_VIEW_LANDSCAPE_MODE = 0;
	/**
	 * Work-mode codes that getBeamAngle compares against the value returned by
	 * NDKGetFrequencyWorkMode.
	 */
	public static int FF788_WORK_MODE_SINGLE_125KHZ = 1;
	public static int FF788_WORK_MODE_SINGLE_200KHZ = 1;
	public static int FF788_WORK_MODE_SINGLE_83KHZ = 2;
	public static int FF788_WORK_MODE_DOUBLE = 3;
	public static int FF788_WORK_MODE_ZOOM_125KHZ = 2;
	public static int FF788_WORK_MODE_ZOOM_200KHZ = 4;
	public static int FF788_WORK_MODE_ZOOM_83KHZ = 5;
	public static int FF788_WORK_MODE_ZOOM_DOUBLE = 6;
	
	/**
	 * Device-type codes compared against NDKServerGetDeviceType; initView and getBeamAngle only
	 * test TPOD and TBOX.
	 */
	public static int XM_FISHFINDER_NULL = 0;
	public static int XM_FISHFINDER_TPOD = 1;
	public static int XM_FISHFINDER_TBOX = 2;
	public static int XM_FISHFINDER_T200 = 3;
    /**
     * Polling intervals in milliseconds: wifi and events every 800, battery every 1000*60*3 =
     * 180000 (three minutes), depth every 1000.
     */
    public static int GET_WIFI_TIME_GAP = 800;
    public static int GET_BATTERY_TIME_GAP = 1000*60*3;
    public static int GET_DEPTH_GAP = 1000;
    /**
     * Message codes handled by SonarSevice.handleMessage; m_handler and the loader thread use
     * their own separate codes 0 and 1.
     */
    public static int MSG_GET_BATTERY = 1;
    public static int MSG_GET_IMAGE = 2;
    public static int MSG_EVENT_MONITOR = 3;
    public static int MSG_NO_CONNECT = 4;
    public static int MSG_MASTER_LOST = 5;
    public static int MSG_CHK_MASTER = 6;
    public static int MSG_JNILOAD_ERROR = 7;
    public static int MSG_GET_DEPTH = 9;
    public static int MSG_UPDATE_SCREEN_GAIN_TRANC = 10;
	
	private View m_askBuyView;
	/**
	 * Main-thread handler that, on API 11 and later, gets a message with what 1 rescheduled 3 s
	 * ahead on each touch and whenever the system UI becomes visible.
	 */
	private Handler m_handler;
	/**
	 * Set first in onDestroy; SonarSevice drops every message once it is true, so queued polls
	 * never touch released views.
	 */
	protected boolean mIsDestroyed;
	private NavSonarLogController sonarLogController;

	/**
	 * False from initView until the image view reports its size; onResume restarts polling only
	 * when it is true.
	 */
	private boolean mHasMeasured;
	private int mRotation = 0;
	private int mRunMode;
	private Display mDisplay;
	private WindowManager mWindowManager;
	private int mWifiRssi;
	private int mWifiLevel;
	private int mWifiState;
	private boolean mWifiEnabled;
	private boolean mWifiConnected;
	private WifiInfo mLastInfo;
	private ViewGroup mRootView;
	private int mZoomLevel;
	private ImageView mWifiImg;
	private ImageView mBatteryImg;
	private ImageView mSonarDShapeView;
	private ImageButton mBtnZoom;
	private int mPlayLevel;
	private ImageButton mBtnPlay;
	private TextView mSonarTempeView;
	private TextView mSonarDepthView;
	private TextView mSonarGainView;

	private TextView mSonarTempeUnitView;
	private TextView mSonarDepthUnitView;
	private TextView mSonarGainUnitView;
	private ImageView mSonarBeamAngleView;
	private ViewGroup mSonarInfoView;
	
	private AsyncTask_LoadJni mLoadTask;
	private Handler m_handlerByThread;
	private MyView mMonitorView ;
	private SonarSevice mSonarService ;
	SimpleAlertView m_Alert;
	/**
	 * Set after an orientation re-inflate so the next layout callback restarts polling, which
	 * initView stopped.
	 */
	private boolean mScreenSwitch;
	/**
	 * Any non-zero value stops the layout listener and onResume from starting polling.
	 */
	private int mResult;
	private int mOrientation;
	private WifiManager mWifiMng;
	private WifiStateReceiver mReceiverWifi;
	private IntentFilter m_Filter;
	private int mSdkVer;
	private String mIpAddress;
	/**
	 * Last beam-angle drawable set; -1 forces updateAngle to set the image on a freshly inflated
	 * view.
	 */
	private int mBeamAngleImgRes = -1;
	/**
	 * Toggled on each depth poll to make the depth readout blink; mTempDisplaying does the same
	 * for an out-of-range temperature.
	 */
	private boolean mDepthDisplaying;
	private boolean mTempDisplaying;
	private BmpViewOnLayoutListener mBmpViiewOnLayoutListener;

	SonarMenu mSonarMenu = null;

	private DataThread mThread;
	private PopupWindow askBuyWindow;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.sonarLogController = new NavSonarLogController(MainActivity.this);
		
		mIsDestroyed = false;
		LayoutInflater inflater = LayoutInflater.from(this);
		// UNDEFINED differs from every real orientation, so the first onConfigurationChanged
		// always rebuilds the layout.
		mOrientation = Configuration.ORIENTATION_UNDEFINED;
		mRootView = (ViewGroup) inflater.inflate(R.layout.main_port, null);
		mSdkVer = Build.VERSION.SDK_INT;
		if(mSdkVer >= 11){
			m_handler = new Handler(){
				@Override
				public void handleMessage(Message msg)
				{
				}
			};
			// Visibility 0 means the system bars came back; the pending message is pushed 3 s
			// ahead again.
			mRootView.setOnSystemUiVisibilityChangeListener
			(new OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					if(visibility == 0){
						m_handler.removeMessages(1);
						m_handler.sendEmptyMessageDelayed(1, 3000);
					}
				}
			});			
		}
		setContentView(mRootView);

		mWindowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		mDisplay = mWindowManager.getDefaultDisplay();
		mRotation = mDisplay.getRotation(); 		
		mDepthDisplaying = false;
		mTempDisplaying = false;
		
		// Order matters: initVarible creates mSonarService and the receiver that initView and
		// onResume use, and initJin needs mWifiState and mSonarDShapeView from those two steps.
		initVarible();
		initView();		
		initJin();

		try{
			lm = (LocationManager)getSystemService(LOCATION_SERVICE);
			// Time and distance are set to their largest values, so no periodic fixes are asked
			// for; the registration is what lets onProviderDisabled fire.
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, Long.MAX_VALUE, (float) Long.MAX_VALUE, this);
		}catch(Exception e){
			// On failure lm may still be set; onDestroy removes updates only when lm is non-null.
			Log.e(TAG, "Cannot find GPS Provider:" + e.toString(), e);
		}
	}

	private LocationManager lm;
	private void initAskBuyView() {
		// The ask-buy popup content must be inflated here before showAskBuyView uses m_askBuyView;
		// its three buttons go to onClick.
		m_askBuyView = getLayoutInflater().inflate(R.layout.ask_buy, null, false);
		m_askBuyView.findViewById(R.id.buy_now).setOnClickListener(this);
		m_askBuyView.findViewById(R.id.learn_more).setOnClickListener(this);
		m_askBuyView.findViewById(R.id.resume).setOnClickListener(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Each touch pushes the pending m_handler message 3 s further out before normal dispatch.
		if(mSdkVer >= 11){
			m_handler.removeMessages(1);
			m_handler.sendEmptyMessageDelayed(1, 3000);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{

		super.onConfigurationChanged(newConfig);
		int orientation = newConfig.orientation;
		// Returns early when only something other than orientation changed, so the views are not
		// rebuilt needlessly.
		if(orientation == mOrientation) return;
		int id;
		id = R.layout.main_port;
		// The portrait layout is inflated for both orientations, and initView then rebinds every
		// view field to the new tree.
		mRootView = (ViewGroup)LayoutInflater.from(this).inflate(id, null);
		setContentView(mRootView);
	
		initView();
		mScreenSwitch = true;
		mOrientation = orientation;		
		// Clearing the cached icon makes updateAngle set the beam image on the new view even if
		// the mode is unchanged.
		mBeamAngleImgRes = -1;
		updateAngle();
		updateDShape();
		
		ImageView mode = (ImageView)findViewById(R.id.img_sonar_mode);
		
		// Run mode 1 shows a master or slave badge: NDKIsMasterDevice returning 0 selects the
		// slave image.
		if(mRunMode == 1){
			mode.setVisibility(View.VISIBLE);
			int isMaster = JNICall.NDKIsMasterDevice();	
			if(isMaster == 0)
				mode.setImageResource(R.drawable.s_mode);	
			else
				mode.setImageResource(R.drawable.m_mode);
		}
		else
		{
			mode.setVisibility(View.INVISIBLE);
		}
		// The open menu belongs to the old root view, so it is closed.
		if(mSonarMenu != null){
			mSonarMenu.close();
		}
		
	}
	
	private void initJin(){
		Intent intent;
		intent = this.getIntent();
		// Run mode comes from the launching intent's "mode" extra and defaults to 0.
		mRunMode = intent.getIntExtra("mode", 0);
		String path = "/data/data/com.selvovan.gcs";

		JNICall.NDKSetDataPath(path);
		
		JNICall.NDKServerSetWifiState(mWifiState);
		
		// The thread must be started before getLooper is called, otherwise no looper exists to
		// build the handler on.
		mLoadTask = new AsyncTask_LoadJni(this);
		mLoadTask.start();
		m_handlerByThread = new Handler(mLoadTask.getLooper(), mLoadTask);
		// Message 0 loads the native library at once; message 1 hands AlarmService the application
		// context one second later.
		m_handlerByThread.sendEmptyMessageDelayed(0,0);
		m_handlerByThread.sendEmptyMessageDelayed(1,1000);
		if(mRunMode == 0)
			mSonarDShapeView.setVisibility(View.VISIBLE);
	}
	
	private void startSocketThread(){
		// Started only after a successful NDKLoad; onDestroy and wifiIsValid stop the network task
		// and join it for up to 1 s.
		mThread = new DataThread();
		mThread.start();
	}
	
	private void initVarible(){
		mScreenSwitch = false;
		mWifiMng = (WifiManager)getSystemService(Context.WIFI_SERVICE);
        mWifiEnabled = mWifiMng.isWifiEnabled();
        mWifiConnected = false;
        mWifiState = 0;
        // The wifi counts as connected only when a network id other than -1 is reported; the IP is
        // then passed to the native side.
        if (mWifiEnabled){
        	mLastInfo = mWifiMng.getConnectionInfo();
            if(mLastInfo != null && mLastInfo.getNetworkId() != -1)
	        {
	        	mWifiState = 1;
	        	mIpAddress = int2Ip(mLastInfo.getIpAddress());
	        	JNICall.NDKSetIPAddress(mIpAddress);
	        	mWifiConnected = true;
	        }
        }
        mSonarService =  new SonarSevice(this);
        mReceiverWifi = new WifiStateReceiver();
        // Listens for signal, network, wifi-enable and supplicant changes; registered in onResume
        // and unregistered in onPause or confirmExit.
        m_Filter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION); 
        m_Filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION); 
        m_Filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        m_Filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        mBmpViiewOnLayoutListener = new BmpViewOnLayoutListener();
	}
	
	private static String int2Ip(int i) {
		return (i & 0xFF)+"."+((i >> 8 ) & 0xFF)+"."+((i >> 16 ) & 0xFF)+
					"."+((i >> 24 ) & 0xFF );
    }
		
	protected void initView() {		
		// Polling is stopped while the views are rebound, so no message writes to views from the
		// old layout.
		if(mSonarService != null)
			mSonarService.onStop();
		mHasMeasured = false;
		mWifiImg = (ImageView)findViewById(R.id.img_wifi_signal);
		mBatteryImg = (ImageView)findViewById(R.id.img_battery);
		mWifiImg.setImageLevel(4);
		ImageView device = (ImageView)findViewById(R.id.img_device);
		int type = JNICall.NDKServerGetDeviceType();
		JNICall.NDKGetFrequencyWorkMode();
		// A TBOX device gets its own device picture and back button picture.
		if(type == XM_FISHFINDER_TBOX){
			device.setImageResource(R.drawable.sonar_tbox);
		}
		ImageView btnExit = (ImageView)findViewById(R.id.btn_back);
		btnExit.setOnClickListener(this);
		if(type == XM_FISHFINDER_TBOX)
			btnExit.setImageResource(R.drawable.sonar_back_tri);
		mBtnZoom = (ImageButton)findViewById(R.id.btn_zoom);
		mBtnZoom.setOnClickListener(this);
		// Zoom and lock states are read back from the native side so the button images match after
		// a rebuild.
		mZoomLevel = JNICall.NDKServerGetZoomState();
		mBtnZoom.setImageLevel(mZoomLevel);
		mMonitorView = (MyView)findViewById(R.id.image_area);	
		mBtnPlay = (ImageButton)findViewById(R.id.btn_play);
		mBtnPlay.setOnClickListener(this);
		mPlayLevel = JNICall.NDKServerGetLockState();
		mBtnPlay.setImageLevel(mPlayLevel);
		mSonarDepthView = (TextView)findViewById(R.id.sonar_depth);
		mSonarTempeView = (TextView)findViewById(R.id.sonar_temper);
		mSonarGainView = (TextView)findViewById(R.id.sonar_gain);
		mSonarDepthUnitView = (TextView)findViewById(R.id.sonar_depth_unit);
		mSonarTempeUnitView = (TextView)findViewById(R.id.sonar_temper_unit);
		mSonarGainUnitView = (TextView)findViewById(R.id.sonar_gain_unit);
		mSonarBeamAngleView = (ImageView)findViewById(R.id.sonar_beam_angle);
		mSonarDShapeView = (ImageView)findViewById(R.id.sonar_dshape);
		mSonarInfoView = (ViewGroup)findViewById(R.id.sonar_info);
		
		setStroke(mSonarDepthView);
		setStroke(mSonarTempeView);
		setStroke(mSonarGainView);
		setStroke(mSonarDepthUnitView);
		setStroke(mSonarTempeUnitView);
		setStroke(mSonarGainUnitView);
		
		// Resets the cached alpha; updateScreenTransparency turns -1 into 0 before comparing with
		// the native value.
		mCurrentAlpha = -1;
		updateScreenTransparency();
		updateScreenSonarGain();
		findViewById(R.id.btn_esc).setOnClickListener(this);
		findViewById(R.id.btn_menu).setOnClickListener(this);
		findViewById(R.id.btn_help).setOnClickListener(this);
		findViewById(R.id.btn_up).setOnClickListener(this);
		findViewById(R.id.btn_down).setOnClickListener(this);
		// The listener reports the image view's size to the native side and restarts polling after
		// an orientation switch.
		mMonitorView.setOnLayoutListener(mBmpViiewOnLayoutListener);
	}
	
	/**
	 * TPOD always gets the 30 degree image; TBOX gets 20 for work modes 1 or 4, 40 for 2 or 5 and
	 * 30 otherwise; any other type gets 30. For example, TBOX in mode 5 gives sonar_angle_40.
	 */
	protected int getBeamAngle(int type, int workMode){
		int id;
		if(type == XM_FISHFINDER_TPOD){
			id = R.drawable.sonar_angle_30;
		}
		else if(type == XM_FISHFINDER_TBOX){
			if(workMode == FF788_WORK_MODE_SINGLE_200KHZ || workMode == FF788_WORK_MODE_ZOOM_200KHZ)
				id = R.drawable.sonar_angle_20;
			else if(workMode == FF788_WORK_MODE_SINGLE_83KHZ || workMode == FF788_WORK_MODE_ZOOM_83KHZ)
				id = R.drawable.sonar_angle_40;
			else
				id = R.drawable.sonar_angle_30;
		}else{
			id = R.drawable.sonar_angle_30;
		}
		return id;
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
	 * Square or undefined orientation counts as portrait; only landscape returns 0.
	 */
	private int getViewMode(){
		int mode = FF788_VIEW_PORTRAIT_MODE;
		int currentOrientation = getResources().getConfiguration().orientation;
		if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			mode = FF788_VIEW_LANDSCAPE_MODE;
		}
		return mode;
	}	
	
	private void updateDShape(){
		// In run mode 1 the D-shape icon follows the native option that NDKMenuOption(-1, 0, 0)
		// reports, hidden when it is 0; in other modes it is always shown.
		if(mRunMode == 1){
			int ota = JNICall.NDKMenuOption(-1, 0, 0);
			if(ota == 0)
				mSonarDShapeView.setVisibility(View.INVISIBLE);
			else
				mSonarDShapeView.setVisibility(View.VISIBLE);
		}else{
			mSonarDShapeView.setVisibility(View.VISIBLE);
		}	
	}
	
	private void updateScreenSonarGain(){
		// The native gain is shown one higher as a percentage, so a native 49 displays as "50 %".
		int gain = JNICall.NDKGetSonarGain()+1;
    	mSonarGainView.setText(gain+"");
    	mSonarGainUnitView.setText("%");
		updateDShape();
	}
	
	private float mCurrentAlpha ;	
	private void updateScreenTransparency() {
		// The native value is in tenths: 3 gives 0.3, and the panel background gets alpha (1 -
		// 0.3) * 255 = 178 after truncation.
		float alpha = JNICall.NDKGetTransparency() / 10.0f;		

		if(mCurrentAlpha < 0.0f) mCurrentAlpha = 0.0f;
		// Skips the work when the value has not changed since the last call.
		if (mCurrentAlpha == alpha) {
			return;
		}

		mCurrentAlpha = alpha;

		// Values above 10 are clamped, so the background becomes fully transparent (alpha 0).
		if (alpha > 1) {
			alpha = 1;
		}
		float realAlpha = 1-alpha;
		
		mSonarInfoView.getBackground().setAlpha((int) ( realAlpha * 255));
	
	}
    
	private void exitAct(int ret){
		this.setResult(ret);
		this.finish();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onResume() {	
		// Native settings are pushed again on each resume, before polling restarts.
		JNICall.NDKSetDataPath(WelcomeActivity.PATH);
		JNICall.NDKServerSetWifiState(mWifiState);

	    if(mSdkVer >= 11){
	    	m_handler.removeMessages(1);
	    	m_handler.sendEmptyMessageDelayed(1, 1000); 
	    }
		// confirmExit unregisters and nulls the receiver, so it is registered again only while it
		// still exists.
		if(mReceiverWifi != null)
			registerReceiver(mReceiverWifi, m_Filter);
		// On the first resume mHasMeasured is still false, so the first start of polling comes
		// from the loader thread after NDKLoad succeeds.
		if(mHasMeasured && mResult == 0) mSonarService.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
 		// Matches the registration in onResume; confirmExit may already have unregistered it and
 		// set it to null.
 		if(mReceiverWifi != null)
			unregisterReceiver(mReceiverWifi);
        mSonarService.onPause();  
		super.onPause();
	}

	@Override
	protected void onStop() {	
	 	super.onStop(); 
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		// Set first so any SonarSevice messages still queued return without touching views or
		// native state.
		mIsDestroyed = true;
		m_handlerByThread.removeMessages(0);
		m_handlerByThread.removeMessages(1);
		// Pending loader messages are removed and its looper quit, so a delayed load step does not
		// run after teardown.
		mLoadTask.quit();
		if(Build.VERSION.SDK_INT >= 11){
			mRootView.setOnSystemUiVisibilityChangeListener(null);
		}
		if(m_Alert != null) m_Alert.close();
		if(mSdkVer >= 11){
			m_handler.removeMessages(1);
		}		
		mMonitorView.destroy();
		AlarmService.onDestroy();
		// The network task is stopped before the join so NDKServerStart on DataThread can return
		// within the 1 s wait; NDKUnload comes only after that.
		JNICall.NDKServerStopNetworkTask();
		if(mThread != null)
			try {
				mThread.join(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		JNICall.NDKUnload(0);	
		if(lm != null) lm.removeUpdates(this);
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.btn_esc)
		{
			onBackPressed();
		}
		else if(id == R.id.btn_up)
		{
			int gain = JNICall.NDKGetSonarGain();
			// Native gain rises only while it is below 99 and falls only while it is above 1, so
			// the display stays between 2 % and 100 %.
			if(gain < 99)
			{
				JNICall.NDKSetSonarGain(gain+1);
				updateScreenSonarGain();
			}
		}
		else if(id == R.id.btn_down)
		{
			int gain = JNICall.NDKGetSonarGain();
			if(gain > 1){						
				JNICall.NDKSetSonarGain(gain-1);
				updateScreenSonarGain();
			}
		}
		else if(id == R.id.btn_menu)
		{
			// Run mode 0 opens the menu with its boolean flag set to true.
			boolean menu = (mRunMode == 0) ? true : false;
			mSonarMenu = new SonarMenu(this, menu);
			mSonarMenu.setOnSeekChangedListener(this);
			mSonarMenu.show(mRootView);
		}
		else if(id == R.id.btn_help)
		{
			Intent help = new Intent();
			help.setClass(this, HelpActivity.class);
			this.startActivity(help);	
			// Finishes with RET_NORMAL after launching help, so this screen does not stay in the
			// back stack.
			exitAct(Define.RET_NORMAL);
		}
		else if(id == R.id.btn_zoom)
		{
			JNICall.NDKServerKey(Define.BTN_ZOOM);
			// The zoom key is sent, then the state is read back so the icon shows what the native
			// side actually did.
			mZoomLevel = JNICall.NDKServerGetZoomState();
			mBtnZoom.setImageLevel(mZoomLevel);
		}
		else if(id == R.id.btn_play)
		{
			JNICall.NDKServerKey(Define.BTN_PLAY);
			mPlayLevel = JNICall.NDKServerGetLockState();
			mBtnPlay.setImageLevel(mPlayLevel);
			// Lock state 1 pins the current orientation, using the sensor variants from API 9 on;
			// state 0 lets the orientation follow the device again.
			if(mPlayLevel == 1){
				int o;
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
					if(mSdkVer < 9)
						o = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					else
						o = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
				}
				else{
					if(mSdkVer < 9)
						o = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					else
						o = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
				}
				setRequestedOrientation(o);
				
			}else{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
		}
		else if(id == R.id.btn_back)
		{	
			JNICall.NDKServerKey(Define.BTN_ESC);
			updateZoomIcon();
			updateAngle();
		}else if(id == R.id.buy_now){
			openWebSite("http://www.sonar-shop.example/?app=android");
		}else if(id == R.id.learn_more){
			openWebSite("http://www.sonar-shop.example/?app=android");
		}else if(id == R.id.resume){
			if(askBuyWindow != null)askBuyWindow.dismiss();
			// Closing the ask-buy popup unlocks again by simulating a play click when the screen
			// is locked.
			if(mPlayLevel == 1) this.onClick(mBtnPlay);
		}
		
	}

	private void openWebSite(String url){
		// wifiIsValid stops polling and the native network task whenever wifi is on; if there is
		// no active network or it returns 1, an alert is shown and closing it ends the screen.
		if(!checkNet() || wifiIsValid() == 1){
			SimpleAlertView alertView = new SimpleAlertView(this);
			alertView.getTextView().setText(R.string.change_to_internet);
			alertView.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
			alertView.setOnCloseListener(new OnCloseListener(){
					@Override
					public void onClose(Object data) {
						exitAct(Define.RET_NORMAL);
					}
			});
			return;
		}
			
		Intent intent= new Intent(); 
		intent.setAction("android.intent.action.VIEW");    
		Uri content_url = Uri.parse(url);   
		intent.setData(content_url);  
		startActivity(intent);
		// The browser is opened and this screen finishes with RET_NORMAL.
		exitAct(Define.RET_NORMAL);
	}
	
	protected byte[] setLocalMacAddress(Context context) {
		// The cast needs the application context of type FishFinderApp; a null MAC is returned
		// without being passed to the native side.
		byte[] mac = ((FishFinderApp)context).getMacAddress();
		if(mac != null) {
			JNICall.NDKSetMacAddress(mac);
		}
		return mac;
	}
	
	/**
	 * Returns 0 when wifi is off; otherwise stops polling, the network task and the data thread
	 * (clearing mThread) before asking NDKWifiIsValid.
	 */
	protected int wifiIsValid(){
		int ret = 0;
		WifiManager wifiManger = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		
		if(wifiManger.isWifiEnabled()){
			mSonarService.onStop();
			JNICall.NDKServerStopNetworkTask();
			if(mThread != null){
				try {
					mThread.join(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mThread = null;
			}
			ret = JNICall.NDKWifiIsValid();
		}
		return ret;
	} 
		
	protected boolean checkNet(){	
		// True only when the active network reports connected; a missing service, no active
		// network or any exception gives false.
		try{
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if(cm != null){
				android.net.NetworkInfo info = cm.getActiveNetworkInfo();
				if(info != null && info.isConnected()&& info.getState() == NetworkInfo.State.CONNECTED)
				{
					return true;
				}
			}
		}catch(Exception e){
		}
		return false;
	}  
	
	protected int getBatteryLevel(){
		// Integer division maps power states 0-2 to 0, 3-5 to 1, 6-8 to 2 and 9 to 3, while 10 is
		// treated as full level 4; for example 7 gives 2.
		int powerState = JNICall.NDKServerGetDevicePowerState();
		int level = powerState / 3;
    	if(powerState == 10) level = 4;
    	return level;
	}
	
	protected int checkNetState(){
		int ret = 0;
		// Run mode 0 always reports 0; otherwise -1 when wifi is disabled or not connected.
		if(mRunMode == 0) return ret;

		if(!mWifiConnected || !mWifiEnabled ){

			ret = -1;
		}
		return ret;
	}
	
	@Override
	public void onBackPressed() {
		setResult(Define.RET_NORMAL);
		finish();
	}
	
	protected void confirmExit(int msgId, int result){
		// Unregistering here and nulling the field makes onPause skip its own unregister, avoiding
		// a second unregister of the same receiver.
		if(this.mReceiverWifi != null){
			this.unregisterReceiver(this.mReceiverWifi);
			mReceiverWifi = null;
		}
		mSonarService.onStop();
		// The earlier alert is closed without its listener, so it does not end the screen first.
		if(m_Alert != null){ m_Alert.setOnCloseListener(null); m_Alert.close(); }
		m_Alert = new SimpleAlertView(this);
		m_Alert.getTextView().setText(msgId);
		// For the no-wifi message the alert button is relabelled with the esc text.
		if(msgId == R.string.no_wifi_selected)
			m_Alert.getButton().setText(R.string.esc);
		// Anchored on the parent of the image view, which belongs to the current layout even after
		// an orientation switch.
		m_Alert.showAtLocation((View)mMonitorView.getParent(), Gravity.BOTTOM, 0, 0);
		m_Alert.setOnCloseListener(new OnCloseListener(){
			@Override
			public void onClose(Object data) {
				// Closing the alert finishes the screen with the result passed in, such as
				// RET_NOWIFI for lost wifi.
				setResult(result);
				finish();
			}
		});
	}
	
	protected void masterLost() {
		if(m_Alert != null) m_Alert.close();
		m_Alert = new SimpleAlertView(this);		
		m_Alert.getTextView().setText(R.string.another_own_master);
		m_Alert.showAtLocation((View)mMonitorView.getParent(), Gravity.BOTTOM, 0, 0);
		m_Alert.setOnCloseListener(new OnCloseListener(){
			@Override
			public void onClose(Object data) {
				// A lost master ends the screen with RET_NOWIFI once the alert is closed.
				MainActivity.this.setResult(Define.RET_NOWIFI);
				MainActivity.this.finish();
			}
		});

	}
	
	protected void checkMasterState() {
		if(mRunMode == 0) return;
		
		ImageView mode = (ImageView)findViewById(R.id.img_sonar_mode);
		mode.setVisibility(View.VISIBLE);
		
		// A non-master device gets an alert without a close listener, so closing it leaves the
		// screen running in slave mode.
		int isMaster = JNICall.NDKIsMasterDevice();	
		if(isMaster == 0){
			if(m_Alert != null) m_Alert.close();
			m_Alert = new SimpleAlertView(this);		
			m_Alert.getTextView().setText(R.string.device_cannt_ctrl);
			m_Alert.showAtLocation(((View)mMonitorView.getParent()), Gravity.BOTTOM, 0, 0);
			mode.setImageResource(R.drawable.s_mode);
			
		}else{
			mode.setImageResource(R.drawable.m_mode);
		}
	}
	
	/**
	 * Handler created on the main thread, so every poll runs on the UI thread; it holds the
	 * activity only through a weak reference.
	 */
	static class SonarSevice extends Handler{
		
		WeakReference<MainActivity> outerClass;
		boolean mRuning;
		
		public SonarSevice(MainActivity outer) {
			super();
			outerClass = new WeakReference<MainActivity>(outer);
			mRuning = false;
		}
				
		public boolean isRunning(){
			return mRuning;
		}
		
		/**
		 * Synchronized because the loader thread calls onStart while the main thread may call
		 * onStop; image and event polls start at once, and battery, depth and gain follow 100 ms
		 * later.
		 */
		public synchronized void onStart(){
			sendEmptyMessage(MSG_GET_IMAGE);
			sendEmptyMessage(MSG_EVENT_MONITOR);
			sendEmptyMessageDelayed(MSG_GET_BATTERY, 100);
			sendEmptyMessageDelayed(MSG_GET_DEPTH,100);
			sendEmptyMessageDelayed(MSG_UPDATE_SCREEN_GAIN_TRANC,100);
			mRuning = true;
		}
		
		/**
		 * Removes all five polling messages, which stops every self-rescheduling loop.
		 */
		public synchronized void onStop(){
			removeMessages(MSG_GET_BATTERY);
			removeMessages(MSG_GET_IMAGE);
			removeMessages(MSG_EVENT_MONITOR);
			removeMessages(MSG_GET_DEPTH);
			removeMessages(MSG_UPDATE_SCREEN_GAIN_TRANC);
			mRuning = false;
		}
		
		public void onPause(){
			this.onStop();
		}
		
		public void onResume(){
			this.onStart();
		}
		
		@Override
		public void handleMessage(Message msg) {
			MainActivity mainAct = outerClass.get();
			if(mainAct.mIsDestroyed) return;
			if(msg.what == MSG_JNILOAD_ERROR){
				mainAct.confirmExit(R.string.load_device_error, Define.RET_NORMAL);
			}else if(msg.what == MSG_NO_CONNECT){
					
				// Lost connection matters only in run mode 1; sonar log collection stops before
				// the exit alert is shown.
				if(mainAct.mRunMode != 1) return ;
				mainAct.sonarLogController.onStopSonarLogCollection();
				if(JNICall.NDKIsSlaveMode() == 1){
					mainAct.confirmExit(R.string.no_wifi_selected, Define.RET_NOWIFI);
				}else{
					mainAct.confirmExit(R.string.no_wifi_selected, Define.RET_NOWIFI);
				}				
			}else if(msg.what == MSG_UPDATE_SCREEN_GAIN_TRANC){
				mainAct.updateScreenSonarGain();
				mainAct.updateScreenTransparency();
			}else if(msg.what == MSG_GET_DEPTH){
				// Rescheduled first, so the next depth poll is queued whatever the packet result.
				sendEmptyMessageDelayed(MSG_GET_DEPTH, GET_DEPTH_GAP);
				mainAct.updateAngle();
				SonarPacketInfo sonarPacketInfo = new SonarPacketInfo();
				// A return of 0 means the packet was filled; otherwise the readouts keep their
				// previous values.
				if(JNICall.NDKGetSonarPacket(sonarPacketInfo)==0){
					// State 0 shows the depth in black with one decimal, so 12.345 displays as
					// "12.3", in M or Ft by the metric flag.
					if(sonarPacketInfo.depth_reading_state==0){
						if(!mainAct.mDepthDisplaying){
							mainAct.mSonarDepthView.setTextColor(Color.BLACK);
							mainAct.mSonarDepthUnitView.setTextColor(Color.BLACK);
							mainAct.mDepthDisplaying = true;
						}
						mainAct.mSonarDepthView.setText("" + String.format("%.1f", sonarPacketInfo.water_depth));
						if(sonarPacketInfo.IsMetricUnit == 1){
							mainAct.mSonarDepthUnitView.setText("M");
						}else
							mainAct.mSonarDepthUnitView.setText("Ft");			
					}	

					// state 1 blinks the depth readout between black and white
					if(sonarPacketInfo.depth_reading_state == 1){
						if(mainAct.mDepthDisplaying){
							mainAct.mDepthDisplaying = false;
							mainAct.mSonarDepthView.setTextColor(Color.WHITE);
							mainAct.mSonarDepthUnitView.setTextColor(Color.WHITE);
								
						}else{
							mainAct.mDepthDisplaying = true;
							mainAct.mSonarDepthView.setTextColor(Color.BLACK);
							mainAct.mSonarDepthUnitView.setTextColor(Color.BLACK);
						}
					}else if(sonarPacketInfo.depth_reading_state == -1){
						mainAct.mDepthDisplaying = false;
						mainAct.mSonarDepthView.setTextColor(Color.WHITE);
						mainAct.mSonarDepthUnitView.setTextColor(Color.WHITE);
					}
					float temperature = sonarPacketInfo.temperature;
					if(sonarPacketInfo.IsCelsiusUnit != 1)
					{
						// Fahrenheit is converted only for the range check: 68 F gives (36 * 5) /
						// 9 = 20 C, while the original reading is what gets displayed.
						temperature = ((sonarPacketInfo.temperature -32.0f) * 5.0f)/9.0f;
					}
					// Readings at or beyond -20 C or 50 C show "--.-", blink with each poll and
					// hide the unit; for example 130 F is 54.4 C.
					if(temperature <= -20.0f || temperature >= 50.0f){
						mainAct.mSonarTempeView.setText("--.-");
						if(mainAct.mTempDisplaying){
							mainAct.mSonarTempeView.setVisibility(View.INVISIBLE);
							mainAct.mTempDisplaying = false;
						}else{
							mainAct.mSonarTempeView.setVisibility(View.VISIBLE);
							mainAct.mTempDisplaying = true;
						}	
						mainAct.mSonarTempeUnitView.setVisibility(View.INVISIBLE);
					}
					else
					{				
						mainAct.mSonarTempeUnitView.setVisibility(View.VISIBLE);
						mainAct.mSonarTempeView.setText("" + String.format("%.1f", sonarPacketInfo.temperature));
						mainAct.mSonarTempeView.setVisibility(View.VISIBLE);
						mainAct.mTempDisplaying = false;
					}
					if(sonarPacketInfo.IsCelsiusUnit == 1)
						mainAct.mSonarTempeUnitView.setText("\u00b0C");
					else
						mainAct.mSonarTempeUnitView.setText("\u00b0F");
				}
			}else if(msg.what == MSG_GET_BATTERY){
				int lv = mainAct.getBatteryLevel();
				mainAct.mBatteryImg.setImageLevel(lv);
				// Battery is polled again every three minutes.
				sendEmptyMessageDelayed(MSG_GET_BATTERY, GET_BATTERY_TIME_GAP);
			}
			else if(msg.what == MSG_GET_IMAGE){
				int time = 0;
				int monitorStatus = JNICall.NDKServerNetworkMonitor();
				// -1 from the monitor means a lost connection, and other negatives mean a lost
				// master; in both cases this loop is not rescheduled.
				if(monitorStatus < 0){
					if(monitorStatus == -1){
						this.sendEmptyMessage(MSG_NO_CONNECT);
					}else{
						this.sendEmptyMessage(MSG_MASTER_LOST);
					}
				}else{			
					int gettedImage = JNICall.NDKServerCheckPacketFromWiFi();
					int data = JNICall.NDKServerUpdatePacket();
		            data |= gettedImage;
					// New packet data from either call triggers a redraw, and only when updateBmp
					// reports a change.
					if(data != 0)
					{					
						if(mainAct.mMonitorView.updateBmp())
							mainAct.mMonitorView.invalidate();
					}
					mainAct.updateZoomIcon();
					time = JNICall.NDKGetScreenUpdateSeconds();				
					// The native value is used directly as the delay in milliseconds.
					sendEmptyMessageDelayed(MSG_GET_IMAGE, time);					
				}	
			}else if(msg.what == MSG_EVENT_MONITOR){
				int status = JNICall.NDKServerNetworkMonitor();
				if(status < 0){
					if(status == -1){
						this.sendEmptyMessage(MSG_NO_CONNECT);
					}else{
						this.sendEmptyMessage(MSG_MASTER_LOST);
					}
				}else{					
					int nFlag = JNICall.NDKServerCheckPacketFromWiFi();
					// Detection flags are combined with the wifi packet check, so either one
					// causes a redraw.
					nFlag |= JNICall.NDKServerDetect();
					if(nFlag != 0)
					{					
						if(mainAct.mMonitorView.updateBmp())
							mainAct.mMonitorView.invalidate();
					}
					sendEmptyMessageDelayed(MSG_EVENT_MONITOR, GET_WIFI_TIME_GAP);
				}	
			}else if(msg.what == MSG_MASTER_LOST){
				// Master loss is handled only in run mode 1.
				if(mainAct.mRunMode != 1) return;
				mainAct.masterLost();
			}else if(msg.what == MSG_CHK_MASTER){
				mainAct.checkMasterState();
			}
			
		}
		
	}
	
	class WifiStateReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION))
			{
				Log.e(TAG,"receive WifiManager.WIFI_STATE_CHANGED_ACTION");
				int curState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
				int oldState = intent.getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
				// Turning wifi off raises MSG_NO_CONNECT; when it is on, the signal is read and
				// mapped to levels 0..4.
				mWifiEnabled = (curState == WifiManager.WIFI_STATE_ENABLED);
				if(!mWifiEnabled){
					mSonarService.sendEmptyMessage(MSG_NO_CONNECT);
				}else{
					mLastInfo = mWifiMng.getConnectionInfo();
					if(mLastInfo != null){
						
						mWifiRssi = mLastInfo.getRssi();
						mWifiLevel = WifiManager.calculateSignalLevel(mWifiRssi, 5);
    		    	}
				}
			}else if(action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)){
				Log.e(TAG,"receive WifiManager.NETWORK_STATE_CHANGED_ACTION");
		        NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);  

		        if(info != null && info.isConnected()){
		        	String ssid = intent.getStringExtra(WifiManager.EXTRA_BSSID);
		        	WifiInfo lastInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
		        }
		        
		        // Connected state comes from the broadcast's network info; the wifi info falls
		        // back to the manager when the extra is missing.
		        mWifiConnected = (info != null && info.isConnected());
		        if(mWifiConnected){
		        	mLastInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
		    		if(mLastInfo == null)mLastInfo = mWifiMng.getConnectionInfo();
		    		if(mLastInfo != null){
		    			mWifiRssi = mLastInfo.getRssi();
		    			mWifiLevel = WifiManager.calculateSignalLevel(mWifiRssi, 5);
		   			}
		    	}else{
		    		// A disconnect zeroes the signal level and raises MSG_NO_CONNECT.
		    		mWifiLevel = 0;
		    		mSonarService.sendEmptyMessage(MSG_NO_CONNECT);
		    	}
			}else if(action.equals(WifiManager.RSSI_CHANGED_ACTION)){
				// A missing RSSI defaults to -200, which maps to level 0.
				mWifiRssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, -200);
				mWifiLevel = WifiManager.calculateSignalLevel(mWifiRssi, 5);
			}else if(action.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)){
				SupplicantState newState = (SupplicantState)intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
				int supError = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0);
			}
			// Runs after every broadcast, so the icon follows any change to state or signal.
			updateWifiIcons();
		}
	}		
	
	private void updateWifiIcons(){
    	// Run mode 0 always shows a full signal; otherwise level 0 unless wifi is both enabled and
    	// connected.
    	if(mRunMode == 0)
    		mWifiImg.setImageLevel(4);
    	else if(!mWifiEnabled) 
    		mWifiImg.setImageLevel(0);
    	else if(mWifiConnected)
    		mWifiImg.setImageLevel(mWifiLevel);
    	else
    		mWifiImg.setImageLevel(0);
    }
	
	class BmpViewOnLayoutListener implements MyView.OnLayoutListener{
		@Override
		public void onLayouted(View v, int w, int h) {
			// Each layout of the image view sends its new width and height, with the current view
			// mode, to the native side.
			if(mResult != 0) return;
			mHasMeasured = true;
			JNICall.NDKServerSetViewMode(getViewMode(), w, h);
			// Polling restarts here only after an orientation switch, since initView stopped it.
			if(mScreenSwitch){			
				mSonarService.onStart();
				mScreenSwitch = false;
			}
		}
	}
	
	private class AsyncTask_LoadJni extends HandlerThread implements Callback{
		private Context _mContext;
	
		public AsyncTask_LoadJni(Context context){
			super("AsyncTaskLoadJni");
			_mContext = context;
	        
		}		
		
		@Override
		public boolean handleMessage(Message msg) {
			// Runs on the background thread: NDKLoad returning -1 posts the load error to the
			// main-thread handler; otherwise the data thread, polling, the master check and, in
			// run mode 1, log collection start.
			if(msg.what == 0){
				int ret  = JNICall.NDKLoad(mRunMode);
				if (ret == -1) {
					mSonarService.sendEmptyMessage(MSG_JNILOAD_ERROR);
				} 
				else
				{
					
					startSocketThread();
					
					mSonarService.onStart();	
					mSonarService.sendEmptyMessage(MSG_CHK_MASTER);
					if(mRunMode == 1){
						sonarLogController.onStartSonarLogCollection();
					}
				}
			}else if(msg.what == 1){
				AlarmService.setContext(getApplicationContext());
			}
			// Returning false lets the Handler's own handleMessage run too, which has no override
			// here.
			return false;
		}
	}

	class DataThread extends Thread
	{
		DataThread()
		{
			super("DataThread");
		}
		@Override
		public void run()
		{
			// Runs on its own thread so the native server call does not block the UI or loader
			// thread.
			JNICall.NDKServerStart();
		}
	}
	@Override
	public void onSeekChanged(int id, int value) {
		// id identifies the menu item whose value changed
		if(id == 0 || id == 6){
			updateScreenSonarGain();
		}
		// Id 13 refreshes the panel transparency, and ids 0 and 6 refresh the gain readout.
		if(id == 13){
			updateScreenTransparency();
		}		
		if(id == 6){
			updateDShape();
		}
		// Id 18 reloads the esc and gain button images from resources.
		if(id == 18){
			Resources res = getResources();
			ImageView v = (ImageView)findViewById(R.id.btn_esc);
			v.setImageDrawable(res.getDrawable(R.drawable.sonar_esc));
			v = (ImageView)findViewById(R.id.btn_gain);
			v.setImageDrawable(res.getDrawable(R.drawable.sonar_gain));
		}
	}
	
	protected void updateAngle(){
		int devType = JNICall.NDKServerGetDeviceType();

		int workMode = JNICall.NDKGetFrequencyWorkMode();
		int icon = getBeamAngle(devType, workMode);
		// Only sets the image when the resource changes, although the depth poll calls this every
		// second.
		if(mBeamAngleImgRes != icon){
			mBeamAngleImgRes = icon;
			mSonarBeamAngleView.setImageResource(icon);
		}
	}

	protected  void updateZoomIcon(){
		mZoomLevel = JNICall.NDKServerGetZoomState();
		mBtnZoom.setImageLevel(mZoomLevel);	
	}
	
	private void showAskBuyView(){
		// Sends esc, locks the screen by simulating a play click if it is unlocked, then covers
		// the root view with a focusable popup; initAskBuyView must have run first.
		JNICall.NDKServerKey(Define.BTN_ESC);
		mPlayLevel = JNICall.NDKServerGetLockState();
		if(mPlayLevel == 0)
			this.onClick(mBtnPlay);
		askBuyWindow = new PopupWindow(m_askBuyView,mRootView.getWidth(),mRootView.getHeight());
		askBuyWindow.setFocusable(true);
		askBuyWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
	}

	protected void setStroke(TextView view){
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
		// Returns early when views are missing or the log controller does not allow a popup.
		if(mRootView == null) return;
		if(!NavSonarLogController.canShowPopUp()) return;
		
		final Activity activity = this;
		
		
		// The alert is posted to the root view's queue and checks again when it runs that the
		// activity is not finishing.
		mRootView.post(new Runnable(){
			@Override
			public void run() {

				if(!activity.isFinishing() && mRootView!=null) {
					GPSAlertView alertView = new GPSAlertView(activity);
					alertView.getTextView().setText(R.string.gps_off_error);
					alertView.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
				}
			}
		});
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
		
}
