/*
 * Launcher step that decides between the first-run warning and going straight to WelcomeActivity.
 * It reads the agreement flag that StatementActivity stores, sets the native data path, and picks
 * the language: from the device locale, pushed to native code, when not yet agreed, otherwise read
 * back from native code. Only an agreed user whose language index is 1 skips the warning; everyone
 * else sees it for 4 seconds before StatementActivity opens.
 */
package brilelio.fishfinder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import brilelio.fishfiinder.R;
import brilelio.fishfinder.config.Define;
import brilelio.fishfinder.config.JNICall;

import java.util.Locale;

public class WarningActivity extends Activity {
	
	private SharedPreferences m_preferences;
	private Handler m_handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		FishFinderApp app = (FishFinderApp) getApplication();			
		m_preferences = getApplicationContext().getSharedPreferences(
				"preferences",
				android.content.Context.MODE_APPEND);
		String agreed = m_preferences.getString(
				StatementActivity.PREF_KEY_AGREED, "NO");
		JNICall.NDKSetDataPath(WelcomeActivity.PATH);
		int lang;
		if (!agreed.equals("YES")){
			lang = app.languageToIndex(Locale.getDefault().getLanguage());
			JNICall.NDKSonarSetLanguage(lang);
		} else{
			lang = JNICall.NDKSonarGetLanguage();
		}
		
		// Example: agreed with language 1 goes directly to WelcomeActivity with Auto_Connect;
		// agreed with any other language, or not agreed, still shows the warning and then the
		// statement.
		if (agreed.equals("YES") && lang== 1) {
			app.setSysLang(lang);
			Intent intent = new Intent();               
	        intent.setClass(this, WelcomeActivity.class);	        
	        intent.putExtra("Auto_Connect", true);
	        startActivity(intent);                        
	        finish();		
		} else{			
			app.setSysLang(lang);	
			setContentView(R.layout.first_warning);		
			m_handler = new Handler();
			m_handler.postDelayed(new Runnable(){   			
   			public void run() {
   				Intent intent = new Intent();
    			intent.setClass(WarningActivity.this, StatementActivity.class);
    			// The language is read again from native code here; 1 selects the Apple_chn.html
    			// asset, any other value Apple.html.
    			if (JNICall.NDKSonarGetLanguage() == 1) {
    				intent.putExtra("PageAddress", "file:///android_asset/Apple_chn.html");
    			} else {
    				intent.putExtra("PageAddress", "file:///android_asset/Apple.html");
    			}
    			startActivityForResult(intent, Define.TASK_STATEMENT);
        		// This screen finishes right after launching, so Back from the statement does not
        		// return to the warning.
        		WarningActivity.this.finish();
   			}
   			}, 4000);
			
		}
	}
    
	@Override
	protected void onDestroy() {
		if (m_handler != null) {
			// Removing pending callbacks stops the delayed launch of StatementActivity if this
			// activity is destroyed within the 4 seconds.
			m_handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default Back handling the whole process is ended rather than only this
		// activity.
		System.exit(0);
	}
}
