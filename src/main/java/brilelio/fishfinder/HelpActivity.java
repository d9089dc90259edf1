/*
 * Shows the help screen, sizing its sonar-log banner and four image buttons from the screen width.
 * The password button opens MasterActivity only when FishFinderApp.wifiIsValid returns 1.
 * Otherwise it shows an alert that finishes with RET_NOWIFI once dismissed. The instruction button
 * opens StatementActivity with a bundled HTML page picked by the native language index. A
 * RET_MASTER result from MasterActivity also closes this screen.
 */
package brilelio.fishfinder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import brilelio.fishfiinder.R;
import brilelio.fishfinder.config.Define;
import brilelio.fishfinder.config.JNICall;

public class HelpActivity extends Activity implements View.OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;
		//get sonar-log's target height
		int TargetHeight = screenWidth*76/320;
		View vtemp = findViewById(R.id.sonar_log);
		if (null != vtemp) {
			android.view.ViewGroup.LayoutParams layoutParams = vtemp.getLayoutParams();
			// Set in onCreate, before the first layout pass, so changing the field is enough.
			layoutParams.height = TargetHeight;
		}
		// Chinese locale pushes the content down by a quarter of the screen height, for example
		// 480 pixels on a 1920-pixel screen.
		if(getResources().getConfiguration().locale.getLanguage().equals("zh")){
			vtemp = findViewById(R.id.top_level);
			vtemp.setPadding(0, displayMetrics.heightPixels/4, 0, 0);
		}
		
		ImageView imgView = (ImageView) findViewById(R.id.img_help);
		ImageView btnView = (ImageView) findViewById(R.id.chg_pwd);
		ImageView btnView1 = (ImageView) findViewById(R.id.btn_instruction);
		ImageView btnView2 = (ImageView) findViewById(R.id.btn_back);
		// Scales 993 of 1280 reference pixels to the screen, then keeps the 468:112 aspect: width
		// 1080 gives 837, and 837*112/468 gives a height of 200. All four images share this size.
		int TargetWidth = (int) ( screenWidth * 993.0 / HelpActivity.OriginPictureWidth );
	    imgView.getLayoutParams().width = TargetWidth;
		TargetHeight = (int) (TargetWidth * OriginHeight / OriginWidth );
		imgView.getLayoutParams().height = TargetHeight;
		btnView.getLayoutParams().width = TargetWidth;
		btnView.getLayoutParams().height = TargetHeight;
		btnView1.getLayoutParams().width = TargetWidth;
		btnView1.getLayoutParams().height = TargetHeight;
		btnView2.getLayoutParams().width = TargetWidth;
		btnView2.getLayoutParams().height = TargetHeight;
		btnView.setOnClickListener(this);
		btnView1.setOnClickListener(this);
		btnView2.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		FishFinderApp ffa = (FishFinderApp)getApplication();
		
		switch( v.getId() ) {
		case R.id.chg_pwd:
			// Only a return value of 1 counts as valid Wi-Fi; any other value shows the alert.
			if ( ffa.wifiIsValid() == 1 ) {
				Intent i = new Intent();
				i.putExtra("from", "HelpActivity");
				i.setClass(this, MasterActivity.class);
				startActivityForResult(i, Define.TASK_MASTER);
			}
			else {
				onNoWifi();
			}
			break;
		case R.id.btn_instruction:
			int nLanguage = JNICall.NDKSonarGetLanguage();
			Intent intent = new Intent();
			// Only the Chinese index gets the Chinese page; every other language gets the Android
			// page.
			if (nLanguage == FishFinderApp.FF788_LANGUAGE_CHINESE) {
				intent.putExtra("PageAddress", "file:///android_asset/Q&A HELP for iOS_chn.html");
			}
			else{
				intent.putExtra("PageAddress", "file:///android_asset/Q&A HELP for Android.html");
			}
			intent.setClass(this, StatementActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}
	
    /**
     * The alert is anchored to the help image's parent view. Dismissing it sets RET_NOWIFI and
     * closes the screen, so the caller receives that result.
     */
    protected void onNoWifi()
    {
        SimpleAlertView sav = new SimpleAlertView(this);
        sav.getTextView().setText(R.string.no_wifi_selected);
        sav.getButton().setText(R.string.esc);
        sav.showAtLocation((View)findViewById(R.id.img_help).getParent(), Gravity.CENTER, 0, 0);
        sav.setOnCloseListener(new SimpleAlertView.OnCloseListener() {
        	@Override
			public void onClose(Object obj) {
        		HelpActivity.this.setResult(Define.RET_NOWIFI);
        		HelpActivity.this.finish();
        	}
        });
    }	
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RET_MASTER from MasterActivity also closes this screen, so control goes straight back to
		// its caller.
		if (resultCode == Define.RET_MASTER) {
			finish();
		}
	}
	
	/**
	 * Reference width that the screen width is scaled against, with the 468 by 112 proportions
	 * used for every image on this screen.
	 */
	static final double OriginPictureWidth = 1280;
	static final double OriginWidth = 468;
	static final double OriginHeight = 112;
}
