/*
 * Shows a statement page in a WebView and records the user's agreement in shared preferences. The
 * address comes from the PageAddress extra, with a bundled asset page as default, and is loaded
 * through a Handler message once onCreate has returned. Navigating to the close asset URL saves
 * AGREED=YES, opens WelcomeActivity and finishes; http and https links go to an external viewer; a
 * JavaScript alert reading Q&A close finishes without saving. WarningActivity reads the same key
 * to decide whether the user has agreed.
 */
package brilelio.fishfinder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import brilelio.fishfiinder.R;

public class StatementActivity extends Activity {


	/**
	 * Key under which YES marks acceptance; WarningActivity reads it with NO as default and treats
	 * any value but YES as not agreed.
	 */
	public static final String PREF_KEY_AGREED = "AGREED";
	
	private String                pageAddress;

	private WebView webView;
    private Handler mHandler;
    private SharedPreferences m_preferences;
		

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.statement);

		
		// The file name preferences must match the one WarningActivity opens, or the agreement
		// would not be seen there.
		m_preferences = getApplicationContext().getSharedPreferences(
				"preferences",
				android.content.Context.MODE_APPEND);
		
		    	
		webView = (WebView) findViewById(R.id.web_view);

		webView.setWebViewClient(new WebViewClient() {
			// flag lets the close URL act only once, so a repeated load cannot save again or start
			// WelcomeActivity twice.
			int flag = 0;
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				if ((flag == 0)&&(url.contains("android_asset/close"))){	
					flag = 1;                  
					SharedPreferences.Editor editor;
					editor = m_preferences.edit();
	                editor.putString(PREF_KEY_AGREED, "YES");
	                // commit writes synchronously, so the value is stored before WelcomeActivity
	                // starts.
	                editor.commit();     
	                //runs the second activity
	                Intent intent = new Intent();
	                intent.setClass(StatementActivity.this, WelcomeActivity.class);
	                startActivity(intent);                        
	                StatementActivity.this.finish();                			
					return true;
				} else if (url.startsWith("http://") || url.startsWith("https://")) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					StatementActivity.this.startActivity(intent);
					return true;
				}else {
					return super.shouldOverrideUrlLoading(view, url);
				}				
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				if (message.equals("Q&A close")){
					result.confirm();
					StatementActivity.this.finish();
					return true;					
				} else{
					return super.onJsAlert(view, url, message, result);
				}
			}
		});

		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int densityDPI = dm.densityDpi;
		ZoomDensity zoomDensity = ZoomDensity.MEDIUM;
		// Densities up to 120 dpi use CLOSE, up to 160 MEDIUM, and anything higher FAR, e.g. 320
		// dpi gives FAR.
		if (densityDPI <= 120) {
			zoomDensity =  ZoomDensity.CLOSE;
		} else if (densityDPI <= 160) {
			zoomDensity = ZoomDensity.MEDIUM;
		} else if (densityDPI <= 240) {
			zoomDensity = ZoomDensity.FAR;
		} else {
			zoomDensity = ZoomDensity.FAR;
		}
		webView.getSettings().setDefaultZoom(zoomDensity);
		// JavaScript is enabled so the page can run its scripts, including the one that raises the
		// Q&A close alert.
		webView.getSettings().setJavaScriptEnabled(true);

		pageAddress = getIntent().getStringExtra("PageAddress");
		
        if (pageAddress == null) {
        	pageAddress="file:///android_asset/Apple.html";  			
        }


        mHandler = new Handler(){
        	@Override
        	public void handleMessage(Message msg) {
        		if (msg.what == 0){        			    				      
    				webView.loadUrl(pageAddress);
        		}
        	}
        };

        mHandler.sendEmptyMessage(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history and only leaves the activity when there is
		// none left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
              return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
