/*
 * Shows the registration-success screen, scaling its image margin, text size and button from a
 * 750-pixel-wide design to the real screen width. Tapping confirm opens MainMenuActivity with
 * "isFromMain" set, but only when this activity was started with extras.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.tools.ScreenUtil;

/**
 * 注册成功
 * 
 */
public class RegisterCompleteActivity extends RequestActivity implements
		View.OnClickListener {

	/** 屏幕适配工具类 **/
	private ScreenUtil mScreenUtil;

	// button
	private Button button_confirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_complete);

		// initViews must run first, since initListener attaches the click listener to the button
		// it finds.
		initViews();
		initListener();
	}

	private void initViews() {
		mScreenUtil = new ScreenUtil(getApplication());
		// Design values are converted as width / 750 * value; on a 1080-pixel-wide screen the text
		// becomes 28 * 1.44 = 40.32 px, and px_190 becomes 273 after the int cast truncates 273.6.
		float textSize = (float) (mScreenUtil.getScreenWidth() / 750.0 * 28);
		int px_190 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 190);
		int px_50 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 50);
		int px_70 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 70);
		int px_40 = (int) (mScreenUtil.getScreenWidth() / 750.0 * 40);
		
		ImageView image_complete = (ImageView) findViewById(R.id.image_complete);
		mScreenUtil.setComponentSize(image_complete, 120, 120);
		RelativeLayout.LayoutParams imageParam = (RelativeLayout.LayoutParams)image_complete.getLayoutParams();
		imageParam.setMargins(0, px_190, 0, 0);
		image_complete.setLayoutParams(imageParam);

		TextView text_register_complete = (TextView) findViewById(R.id.text_register_complete);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled value is taken as raw pixels rather
		// than sp.
		text_register_complete.setTextSize(0, textSize);
		RelativeLayout.LayoutParams textParam = (RelativeLayout.LayoutParams)text_register_complete.getLayoutParams();
		textParam.topMargin = px_50;
		text_register_complete.setLayoutParams(textParam);
		
		button_confirm = (Button) findViewById(R.id.button_confirm);
		mScreenUtil.setComponentSize(button_confirm, 255, 100);
		button_confirm.setTextSize(0, textSize);
	}

	private void initListener() {
		button_confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_confirm:
			
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			// Without any extras in the launching intent the tap does nothing and this screen
			// stays open.
			if (bundle != null) {
				Intent intent1 = new Intent(this, MainMenuActivity.class);
				intent1.putExtra("isFromMain", true);
				startActivity(intent1);
			}
			
			break;

		default:
			break;
		}
	}

	/**
	 * No network responses are handled on this screen.
	 */
	@Override
	protected void netCallback(int what, int arg0, Object result) {

	}

}
