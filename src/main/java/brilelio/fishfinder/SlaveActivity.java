/*
 * Chooser screen that lets the user join as a slave, opening the main screen directly, or go to
 * master setup. Both buttons first require the application's wifiIsValid to be non-zero; otherwise
 * an alert ends the screen with RET_NOWIFI. The layout adjustments match SetupActivity: extra top
 * padding for Chinese locales and a logo height of width * 76 / 320.
 */
package brilelio.fishfinder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

import brilelio.fishfiinder.R;
import brilelio.fishfinder.config.Define;

import java.util.Locale;

public class SlaveActivity extends Activity implements View.OnClickListener {




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slave);

		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if (language.equals("zh")) {
			View vtmp = findViewById(R.id.top_level);
			vtmp.setPadding(0, outMetrics.heightPixels/4 , 0, 0);
		}
								
		int heightTmp = outMetrics.widthPixels * 76 / 320;
		View vtmp = findViewById(R.id.sonar_log);
		if (vtmp != null)
			vtmp.getLayoutParams().height = heightTmp;		

		findViewById(R.id.btn_slave).setOnClickListener(this);
		findViewById(R.id.btn_master).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();		
		
		FishFinderApp app = (FishFinderApp) getApplication();
		if (app.wifiIsValid() == 0) {
			onNoWifi();		
		} else{
			if (id == R.id.btn_slave) {
				// Finished before the main screen is launched, so the chooser is not left behind
				// it.
				this.finish();
				startMainActivity();
			} else if (id == R.id.btn_master) {
				startMasterSetup();
			}
		}		
	}
	

	protected void startMainActivity() {
		Intent intent = new Intent();
		intent.putExtra("mode", 1);
		intent.setClass(this, MainActivity.class);
		startActivityForResult(intent, Define.TASK_MAIN);					
	}
	
	/**
	 * MasterActivity is opened for a result and tagged with its caller, so onActivityResult can
	 * close this chooser when it reports back.
	 */
	protected void startMasterSetup() {
		Intent intent = new Intent();
		intent.putExtra("from", "SlaveActivity");
		intent.setClass(this, MasterActivity.class);
		this.startActivityForResult(intent, Define.TASK_MASTER);
	}
	
	protected void onNoWifi() {
		
		SimpleAlertView miniAlertView = new SimpleAlertView(this);
		miniAlertView.getTextView().setText(R.string.no_wifi_selected);		
		// Unlike the alert in SetupActivity, this one relabels its button with the esc string.
		miniAlertView.getButton().setText(R.string.esc);
		miniAlertView.showAtLocation((View)findViewById(R.id.btn_slave).getParent(),Gravity.CENTER,0,0);
		
		miniAlertView.setOnCloseListener(new SimpleAlertView.OnCloseListener(){
			@Override
			public void onClose(Object param) {				
				SlaveActivity.this.setResult(Define.RET_NOWIFI);
				SlaveActivity.this.finish();
			}           
        });
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RET_NOWIFI or RET_MASTER result from a child ends this chooser too; any other result
		// leaves it open for another choice.
		if ((resultCode == Define.RET_NOWIFI) || (resultCode == Define.RET_MASTER)) {
			this.finish();
		}
	}

	
}
