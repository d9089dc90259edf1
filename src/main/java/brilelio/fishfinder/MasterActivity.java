/*
 * Lets the user confirm the master password or change it, then routes on to the next screen.
 * onCreate decides the mode from the native master-device query: when it returns 0 only the single
 * password field is shown, otherwise the old/new fields and the save button are shown. The submit
 * button and the keyboard "go" action both post CHECK_MASTER_PWD to m_handler, which runs
 * checkMasterPassword. Every password passes through checkInput, which requires exactly eight
 * characters and copies them into an 8-byte array for the native call. A broadcast receiver
 * registered in onCreate and removed in onDestroy recomputes the Wi-Fi state on each connectivity
 * change.
 */
package brilelio.fishfinder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import brilelio.fishfiinder.R;
import brilelio.fishfinder.SimpleAlertView.OnCloseListener;
import brilelio.fishfinder.config.Define;
import brilelio.fishfinder.config.JNICall;

public class MasterActivity extends Activity
{
	protected Handler m_handler;
	protected String m_from;
	
	protected Button m_back;
	protected Button m_submit;
	protected Button m_save;
	protected ViewGroup m_inputGroup;
	protected ViewGroup m_changeGroup;
	protected EditText m_inpView;
	protected EditText m_oldView;
	protected EditText m_newView;
	/**
	 * Only one alert is kept; each new message closes the previous one before replacing it.
	 */
	private SimpleAlertView m_Alert;
	
	/**
	 * Values returned by checkWifi; they never equal CHECK_MASTER_PWD, so the handler ignores them
	 * when the receiver posts them.
	 */
	protected final int WIFI_LEGAL = 0x00;	
	protected final int WIFI_ILLEGAL = 0x01;
	protected final int WIFI_NONE = 0x02;
	protected int m_wifiState;
	protected final int CHECK_MASTER_PWD = 0x03;
	protected int m_mode; // 0 : setting, 1 : confirm
	protected int m_failedCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.master_setup);

		DisplayMetrics metrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// Under a Chinese locale the whole layout is pushed down by a quarter of the screen
		// height.
		if(this.getResources().getConfiguration().locale.getLanguage().equals("zh")) {//chinese
			final View top_level = findViewById(R.id.top_level);
			top_level.setPadding(0, metrics.heightPixels/4, 0, 0);
		}
		
		// set sonar log height (scale is 320:76)
		int height = (metrics.widthPixels * 76) / 320;
		// Example: a 1080-pixel-wide screen gives 1080 * 76 / 320 = 256 pixels of height.
		View v = findViewById(R.id.sonar_log);
		if(v != null)
			v.getLayoutParams().height = height;
		
		m_back = (Button)findViewById(R.id.btn_back);
		m_save = (Button)findViewById(R.id.btn_save);
		m_inputGroup = (ViewGroup)findViewById(R.id.input_only);
		m_changeGroup = (ViewGroup)findViewById(R.id.old_new);
		m_submit = (Button)findViewById(R.id.btn_submit);
		m_inpView = (EditText)findViewById(R.id.inp_pwd);
		m_oldView = (EditText)findViewById(R.id.inp_old_pwd);
		m_newView = (EditText)findViewById(R.id.inp_new_pwd);
		
		// Together with AlphaInputFilter, each field accepts at most eight ASCII letters or
		// digits.
		m_inpView.setFilters(new InputFilter[]{new LengthFilter(8), new AlphaInputFilter()});
		m_oldView.setFilters(new InputFilter[]{new LengthFilter(8), new AlphaInputFilter()});
		m_newView.setFilters(new InputFilter[]{new LengthFilter(8), new AlphaInputFilter()});
		
        // the IME "go" action checks the master password
        m_inpView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					m_handler.sendEmptyMessage(CHECK_MASTER_PWD);
				}
				// Returning false lets the default IME action handling continue after the message
				// is posted.
				return false;
			}
        });
    	
        // check from where for resolving the jump action
    	Intent i = getIntent();
    	m_from = i.getStringExtra("from");

    	// The "from" extra picks the button label here and, after a successful confirm, whether
    	// the page switches to change mode or opens MainActivity.
    	if(m_from.equals("HelpActivity"))
    		m_submit.setText(R.string.btn_next);
    	else {
    		m_submit.setText(R.string.btn_start);
    	}

        JNICall.NDKServerSetWifiState(1);

        checkWifi();
		// A native result of 0 shows the single confirm field; any other value shows the change
		// fields.
		if(JNICall.NDKIsMasterDevice() == 0) {// request setting master password
			m_mode = 1; // confirm password
		}
		else {
			m_mode = 0; // change password
		}
		
		if(m_mode == 1) {
			m_changeGroup.setVisibility(View.GONE);
			m_save.setVisibility(View.GONE);
		}
		else {
			m_inputGroup.setVisibility(View.GONE);
			m_back.setVisibility(View.GONE);
		}
        
        m_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
        });
        
        m_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(((FishFinderApp)getApplication()).wifiIsValid() == 0) {
					onNoWifi();
					return;
				}
				
				byte[] oldPwd = new byte[8];
				byte[] newPwd = new byte[8];
				boolean bValid = false;
				// A do/while(false) block so that each failed check can break out with bValid
				// still false.
				do {
					if(
						(m_mode != 0) ||
						!checkInput(m_oldView, oldPwd) ||
						!checkInput(m_newView, newPwd)
					) 
						break;

					// The old and new text must match exactly, so this path re-sets the master
					// password to the same value.
					if(m_oldView.getText().toString().compareTo(m_newView.getText().toString()) != 0) {
						if(m_Alert != null) m_Alert.close();
						m_Alert = new SimpleAlertView(getApplicationContext());
						m_Alert.getTextView().setText(R.string.require_same_password);
						m_Alert.showAtLocation(m_submit, Gravity.CENTER, 0, 0);
						break;
					}
					
					bValid = true;
				} while(false);
				
				if(bValid) {
					// A native result of 1 means success; any other value shows the failure
					// message.
					final int pwdModifyRet = JNICall.NDKSetMasterDevice(oldPwd, newPwd);
					final int resID = (pwdModifyRet == 1) ? R.string.setup_master_succ : R.string.setup_master_fail;
					if(m_Alert != null) m_Alert.close();
					m_Alert = new SimpleAlertView(getApplicationContext());
					m_Alert.getTextView().setText(resID);
					// Navigation waits until the user closes the alert, and only happens on
					// success.
					m_Alert.setOnCloseListener(new OnCloseListener() {
						@Override
						public void onClose(Object o) {
							if(pwdModifyRet == 1) {
								setResult(Define.RET_MASTER);
								finish();
								
								Intent i = new Intent();
								i.setClass(MasterActivity.this, SetupActivity.class);
								startActivity(i);
							}
						}
					});
					m_Alert.showAtLocation((View)m_inputGroup.getParent(), Gravity.BOTTOM, 0, 0);
				}
			}
        });
        
        m_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(((FishFinderApp)getApplication()).wifiIsValid() == 0) {
					onNoWifi();
					return;
				}
				
				// Mode 1 checks the password; mode 0 skips straight to SetupActivity.
				if(m_mode == 1) {// login
					m_handler.sendEmptyMessage(CHECK_MASTER_PWD);
				}
				else {
					setResult(Define.RET_MASTER);
					finish();
					
					Intent i = new Intent();
					i.setClass(MasterActivity.this, SetupActivity.class);
					startActivity(i);
				}
			}
        });
        
		// Created after the listeners are attached; they only post to it once the user acts, so it
		// is set by then.
		m_handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what) {
				case CHECK_MASTER_PWD:
					checkMasterPassword();
					break;
				}
			}
		};

        // Register Wifi Connection Change Event
        mWifiConnectionReceiver = new WifiConnectionReceiverInMaster();
        IntentFilter mIntentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mWifiConnectionReceiver, mIntentFilter);		
	}

	/**
	 * Closing this alert ends the activity with RET_NOWIFI.
	 */
	protected void onNoWifi() {
		SimpleAlertView alertView = new SimpleAlertView(this);
		alertView.getTextView().setText(R.string.no_wifi_selected);
		alertView.getButton().setText(R.string.esc);
		
		alertView.showAtLocation((View)m_submit.getParent(), Gravity.CENTER, 0, 0);
		alertView.setOnCloseListener(new OnCloseListener() {
			@Override
			public void onClose(Object o) {
				// if no wifi, not permit to processing app
				setResult(Define.RET_NOWIFI);
				finish();
			}
		});
	}
	
	/**
	 * Hides the keyboard, reads the single field, and passes the same eight bytes as both old and
	 * new password to the native call. Failures are counted for the life of the activity; from the
	 * third one on, the alert text changes and closing it finishes the activity. The return value
	 * is always false and the handler ignores it.
	 */
	protected boolean checkMasterPassword() {
		byte[] oldPwd = new byte[8];
		byte[] newPwd = new byte[8];

		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.restartInput(m_inpView);
		imm.hideSoftInputFromWindow(m_inpView.getWindowToken(), 0);

		if(checkInput(m_inpView, newPwd)) {
			// The clone makes oldPwd a separate array with the same bytes as newPwd.
			oldPwd = newPwd.clone();
		}
		else
			return false;
		
		final int pwdConfirmRet = JNICall.NDKSetMasterDevice(oldPwd, newPwd);
		int resID;
		if(pwdConfirmRet == 1) {
			resID = R.string.setup_master_succ;
		} else {
			m_failedCount++;
			if(m_failedCount >= 3)
				resID = R.string.failed_3_times;
			else
				resID = R.string.setup_master_fail;
		}
		if(m_Alert != null) m_Alert.close();
		m_Alert = new SimpleAlertView(this);
		m_Alert.getTextView().setText(resID);
		m_Alert.showAtLocation((View)m_inputGroup.getParent(), Gravity.BOTTOM, 0, 0);
		m_Alert.setOnCloseListener(new OnCloseListener() {
			@Override
			public void onClose(Object o) {
				if(pwdConfirmRet == 1) {
					if(m_from.equals("HelpActivity")) {
						// Switching m_mode to 0 makes a later submit go to SetupActivity instead
						// of checking again.
						if(m_mode == 1) {
							m_mode = 0;
							// change to page for change
							m_changeGroup.setVisibility(View.VISIBLE);
							m_save.setVisibility(View.VISIBLE);
							
							// disable initial seting page
							m_inputGroup.setVisibility(View.GONE);
							m_back.setVisibility(View.GONE);
						}
					}
					else {
						setResult(Define.RET_MASTER);
						finish();
						
						startMainActivity();
					}
				}
				else {
					// after three failures, return to the previous screen
					if(m_failedCount >= 3) {
						setResult(Define.RET_MASTER);
						finish();
					}
				}
			}
		});
		return false;
	}
	
	protected void startMainActivity() {
		// goto main page
		Intent i = new Intent();
		// MainActivity is started for a result under Define.TASK_MAIN, with mode 1 as an extra.
		i.putExtra("mode", 1);
		i.setClass(this, MainActivity.class);
		startActivityForResult(i, Define.TASK_MAIN);
	}

	/**
	 * Fills pwd only when the text is exactly eight characters, one byte per char (ASCII after
	 * AlphaInputFilter). Otherwise it shows the eight-character alert and leaves pwd untouched.
	 */
	protected boolean checkInput(EditText text, byte[] pwd) {
		final int minPasswordLen = 8;
		CharSequence ch = text.getText();
		int nLen = ch.length();
		if(nLen < minPasswordLen) {
			if(m_Alert != null) m_Alert.close();
			m_Alert = new SimpleAlertView(getApplicationContext());
			m_Alert.getTextView().setText(R.string.eight_char);
			m_Alert.showAtLocation((View)m_inputGroup.getParent(), Gravity.BOTTOM, 0, 0);
			m_Alert.setOnCloseListener(new OnCloseListener() {
				@Override
				public void onClose(Object o) {
				}
			});
			return false;
		}
		else if(nLen > minPasswordLen) {
			if(m_Alert != null) m_Alert.close();
			m_Alert = new SimpleAlertView(getApplicationContext());
			m_Alert.getTextView().setText(R.string.eight_char);
			m_Alert.showAtLocation(m_submit, Gravity.CENTER, 0, 0);
			m_Alert.setOnCloseListener(new OnCloseListener() {
				@Override
				public void onClose(Object o) {
				}
			});
			return false;
		}
		
		for(int i = 0; i < nLen; i++) {
			pwd[i] = (byte)ch.charAt(i);
		}
		return true;
	}
	
	/**
	 * Deletes every character that is not an ASCII letter or digit. cheated counts the characters
	 * kept so far, which is also the index of the current character in newSource. Example: "a-b"
	 * keeps 'a' (cheated 1), deletes index 1, then keeps 'b', giving "ab".
	 */
	class AlphaInputFilter implements InputFilter {
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			SpannableStringBuilder newSource = new SpannableStringBuilder(source, start, end);
			int cheated = 0;
			for(int i = start; i < end; i++) {
				char ch = source.charAt(i);
				if('A' <= ch && ch <= 'Z') {
					cheated++;
					continue;
				}
				if('a' <= ch && ch <= 'z') {
					cheated++;
					continue;
				}
				if('0' <= ch && ch <= '9') {
					cheated++;
					continue;
				}
				
				newSource.delete(cheated, cheated + 1);
			}
			return newSource;
		}
	}
	
	private boolean isWifiConnect(){
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);			
		return wifi.isConnected();
	}
		
	/**
	 * Connected Wi-Fi is then checked by native code: 0 means illegal and any other value means
	 * legal. No connection gives WIFI_NONE. The result is also stored in m_wifiState.
	 */
	protected int checkWifi(){
		if(isWifiConnect()){
			int ret = JNICall.NDKWifiIsValid();
			m_wifiState = (ret == 0) ? WIFI_ILLEGAL : WIFI_LEGAL;
		}
		else
			m_wifiState = WIFI_NONE;
		return m_wifiState;
	}
		
	protected void onDestroy() {
		super.onDestroy();
		
		if(m_Alert != null) m_Alert.close();
		
		// Wifi Connection event receiver
		unregisterReceiver(mWifiConnectionReceiver);
	}	
		
	private WifiConnectionReceiverInMaster mWifiConnectionReceiver;
		
	class WifiConnectionReceiverInMaster extends BroadcastReceiver {
		
		public void onReceive(Context context, Intent intent){
			String action = intent.getAction();
				
			if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {			
				
				int wifiConnectionState = checkWifi();
				// The state (0 to 2) becomes the message code; the handler's switch only acts on
				// CHECK_MASTER_PWD, so these messages do nothing there.
				m_handler.sendEmptyMessage(wifiConnectionState);
			}
		}
	}
}
