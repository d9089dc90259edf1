/*
 * Lets the user rename the connected device's Wi-Fi network and then go on to the main screen.
 * onCreate fills the name field from the current SSID and registers a connectivity receiver. Each
 * connectivity broadcast runs checkWifi and posts the status to MyHandle, which shows or hides the
 * error line and enables or disables Save. Save posts a Setup request with the new SSID, then a
 * CommitSetup request to the same CGI endpoint, and reports the outcome by toast and alert. Start
 * and Save both check the application's wifiIsValid first and fall back to onNoWifi.
 */
package brilelio.fishfinder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import brilelio.fishfiinder.R;
import brilelio.fishfinder.config.Define;
import brilelio.fishfinder.config.JNICall;
import brilelio.fishfinder.util.RequestByHttpPost;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

public class SetupActivity extends Activity {

	private Button mBtnSave;
	private Button mBtnStart;
	private TextView mWifiStateTv;
	private WifiConnectionReceiver mWifiConnectionReceiver;
	private IntentFilter mIntenFilter;
	protected EditText m_etName;
	private MyHandle mHandle;
	private int mWifiCheckState = 2;
	

    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The thread policy is replaced with one that permits everything and only logs, since the
        // Save handler performs its HTTP posts synchronously on the main thread.
        if (Build.VERSION.SDK_INT >= 9)
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().penaltyLog()
					.build();
			StrictMode.setThreadPolicy(policy);
		}
		
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setup);
		
		initView();
		
        JNICall.NDKServerSetWifiState(1);
        
        // The handler is created before the receiver is registered, since onReceive posts every
        // status to it.
        mHandle = new MyHandle();
        mWifiConnectionReceiver = new WifiConnectionReceiver();
        mIntenFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mWifiConnectionReceiver, mIntenFilter);
		
		WifiManager wm = (WifiManager)getSystemService(Context.WIFI_SERVICE);
		if (wm.isWifiEnabled()){
			WifiInfo info = wm.getConnectionInfo();
			if (info != null){
				String ssidStr = info.getSSID();
				// getSSID can return the name wrapped in double quotes, e.g. "MyNet" with quotes
				// becomes MyNet, so the field holds the plain name that Save later sends as SSID1.
				ssidStr = ssidStr.replace("\"", "");
				m_etName.setText(ssidStr);
			}            
		}
        
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
		unregisterReceiver(mWifiConnectionReceiver);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	/**
	 * Asks the connectivity service only whether the Wi-Fi network type is connected, not which
	 * network is active.
	 */
	private boolean isWifiConnect() {
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return networkInfo.isConnected();
	}
	
	/**
	 * @return 0 = connected to a valid device; 1 = connected but not valid; 2 = wifi not connected
	 */
	protected int checkWifi(){
		int status;		
		// Not connected gives 2; connected but the native check returns 0 gives 1; any other
		// native result gives 0.
		if (!isWifiConnect()) {				
			status = 2;			
		} else {								
			if (JNICall.NDKWifiIsValid() == 0)	
				status = 1;				
			else                                             				
				status = 0;						
		}		
		return status;
	}


	protected void initView() {

		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		// For Chinese locales the top-level layout is pushed down by a quarter of the screen
		// height, e.g. 480 px on a 1920 px tall screen.
		if (language.equals("zh")) {
			View vtmp = findViewById(R.id.top_level);
			vtmp.setPadding(0, outMetrics.heightPixels/4 , 0, 0);
		}
		// The logo height keeps a 76:320 ratio to the screen width: a 1080 px wide screen gives
		// 1080 * 76 / 320 = 256 px after integer division.
		int heightTmp = outMetrics.widthPixels * 76 / 320;
		View vtmp = findViewById(R.id.sonar_log);
		if (vtmp != null) {
			vtmp.getLayoutParams().height = heightTmp;
		}
		
		mBtnSave = (Button) findViewById(R.id.btn_save);
		mBtnStart = (Button) findViewById(R.id.btn_start);
		mWifiStateTv = (TextView) findViewById(R.id.wifi_state_tv);
		m_etName = (EditText) findViewById(R.id.et_name);

		mBtnStart.setOnClickListener(new View.OnClickListener() {					//Start Button
			@Override
			public void onClick(View v) {
				FishFinderApp app = (FishFinderApp) getApplication();				 
				// Start needs the application's wifiIsValid to be non-zero; otherwise the alert in
				// onNoWifi ends this screen with RET_NOWIFI.
				if (app.wifiIsValid() == 0) {
					onNoWifi();
				} else {
					// The setup screen is finished before the main activity is launched, so it is
					// not left on the back stack beneath it.
					SetupActivity.this.finish();
					startMainActivity();
				}
			}
		});		
		mBtnSave.setOnClickListener(new View.OnClickListener() {						// Save Button
			@Override
			public void onClick(View v) { 
				
				FishFinderApp app = (FishFinderApp) getApplication();				

				if (app.wifiIsValid() == 0) {
					onNoWifi();
					return;									
				} 
				String strName = m_etName.getText().toString();
					
				// The first request carries action=Setup and SSID1 set to the edited name, which
				// is sent as typed, even when empty.
				List<BasicNameValuePair> parma = new ArrayList<BasicNameValuePair>(
						3);
				BasicNameValuePair pair;
				pair = new BasicNameValuePair("action", "Setup");
				parma.add(pair);

				pair = new BasicNameValuePair("SSID1", strName);
				parma.add(pair);                

				String response = null;
				String failure = null;
				try {
					// The host is the gcs.lan system property prefix, or its default when unset,
					// followed by .1 on port 80.
					response = RequestByHttpPost.doPost(parma,
							"http://" + System.getProperty("gcs.lan", "192.168.1") + ".1:80/npapply.cgi");
				} catch (Exception e) {
					e.printStackTrace();
					failure = e.toString();
				}				
				// A null response means doPost threw; its failure is shown.
				if (response != null) {
					// Only after Setup returns a response is a separate CommitSetup request sent
					// to the same endpoint; both must succeed for the success path.
					parma = new ArrayList<BasicNameValuePair>(1);
					pair = new BasicNameValuePair("action", "CommitSetup");
					parma.add(pair);
					try {
						response = RequestByHttpPost.doPost(parma,
								"http://" + System.getProperty("gcs.lan", "192.168.1") + ".1:80/npapply.cgi");
					} catch (Exception e) {
						e.printStackTrace();
						failure = e.toString();
						// Resetting response sends a failed commit to the failure toast instead of
						// the success path.
						response = null;
					}
					if (response != null) {
						
						Toast.makeText(SetupActivity.this, R.string.setup_ok,
								Toast.LENGTH_SHORT).show();
						onSaveOK();
					} else {
						// failure holds the exception text from whichever request threw.
						Toast.makeText(SetupActivity.this, failure,
								Toast.LENGTH_SHORT).show();
					}
				} else {					
					Toast.makeText(SetupActivity.this, failure,
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Shows a modal alert over the button area; closing it returns RET_NOWIFI to the caller and
	 * finishes this activity.
	 */
	protected void onNoWifi() {		
		SimpleAlertView miniAlertView = new SimpleAlertView(this);
		miniAlertView.getTextView().setText(R.string.no_wifi_selected);		
		miniAlertView.showAtLocation((View)mBtnSave.getParent(),Gravity.CENTER,0,0);				
		miniAlertView.setOnCloseListener(new SimpleAlertView.OnCloseListener(){
			@Override
			public void onClose(Object param) {				
				SetupActivity.this.setResult(Define.RET_NOWIFI);
				SetupActivity.this.finish();
			}           
        });
	}
	


	/**
	 * Confirms the saved setup; closing the alert finishes this activity without setting a result.
	 */
	protected void onSaveOK() {
		
		SimpleAlertView miniAlertView = new SimpleAlertView(
				getApplicationContext());;
		miniAlertView.getTextView().setText(R.string.setup_complete);		
		miniAlertView.showAtLocation((View)mBtnSave,Gravity.CENTER,0,0);	

		miniAlertView.setOnCloseListener(new SimpleAlertView.OnCloseListener(){
			@Override
			public void onClose(Object param) {					
				SetupActivity.this.finish();
			}			
        });
	}

	protected void startMainActivity() {
		Intent intent = new Intent();
		// mode 1 is the same value SlaveActivity passes when it opens the main screen.
		intent.putExtra("mode", 1);
		intent.setClass(SetupActivity.this, MainActivity.class);
		startActivityForResult(intent, Define.TASK_MAIN);					
	}
	
	class WifiConnectionReceiver extends  BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Each connectivity change recomputes the status and hands it to MyHandle as the
			// message's what code, so the UI changes run on the main looper.
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))                     
			{
				int status = checkWifi();	
				mHandle.sendEmptyMessage(status);
			}
		}
		
	}

	/**
	 * Applies a checkWifi status to the UI. Status 1 and 2 show an error and disable Save. Status
	 * 0 hides the line and enables Save again.
	 */
	class MyHandle extends Handler
	{
		@Override
		public void handleMessage(Message msg) {			
			// The latest status is kept in mWifiCheckState; codes other than 0, 1 and 2 only
			// update that field.
			mWifiCheckState = msg.what;
			if (msg.what == 0){
				mWifiStateTv.setVisibility(View.GONE);
				mBtnSave.setEnabled(true);
			}else if (msg.what == 1){
				mWifiStateTv.setVisibility(View.VISIBLE);
				mWifiStateTv.setText(R.string.wifi_error_wifi);
				mBtnSave.setEnabled(false);
			}else if (msg.what == 2){
				mWifiStateTv.setVisibility(View.VISIBLE);
				mWifiStateTv.setText(R.string.wifi_no_wifi);
				mBtnSave.setEnabled(false);
			}
		}
	}
}
