/*
 * Shows settings as a centered window half the size of the screen, with three buttons that swap
 * camera, autopilot or battery settings fragments into R.id.fragment. The three fragments are
 * created once in onCreate and reused by every replace, and camera settings are shown first.
 * Screen dimensions arrive as intent extras in onCreate and are applied when the window attaches;
 * tapping outside the window finishes the activity.
 */
package com.selvovan.gcs.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.AutopilotSettingsFragment;
import com.selvovan.gcs.fragment.BatterySettingsFragment;
import com.selvovan.gcs.fragment.CameraSettingsFragment;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private Button cameraSettingsBtn, autopilotSettingsBtn, batterySettingsBtn;

    private int screenWidth;

    private int screenHeight;

    private CameraSettingsFragment cameraSettingsFragment;
    private AutopilotSettingsFragment autopilotSettingsFragment;
    private BatterySettingsFragment batterySettingsFragment;

    /**
     * setFinishOnTouchOutside needs API 11 (Honeycomb), which this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_layout);

        autopilotSettingsFragment = new AutopilotSettingsFragment();
        cameraSettingsFragment = new CameraSettingsFragment();
        batterySettingsFragment = new BatterySettingsFragment();

        initViews();

        Intent intent = getIntent();
        // Missing extras default to 0, which makes onAttachedToWindow size the window to 0.
        screenWidth = intent.getIntExtra("screenWidth",0);
        screenHeight = intent.getIntExtra("screenHeight",0);

        /* Show camera settings by default */
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment,cameraSettingsFragment).commit();


        setFinishOnTouchOutside(true);
    }

    /** Centers the window and sizes it to half of the screen */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        View view = getWindow().getDecorView();
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;

        // Extras of 1920 x 1080 give a 960 x 540 window; the values are read in onCreate, which
        // runs before the window attaches.
        layoutParams.width = (int)(screenWidth * .5);
        layoutParams.height = (int)(screenHeight * .5);


        // Changes to the decor view's params take effect only when they are passed back to the
        // window manager.
        getWindowManager().updateViewLayout(view, layoutParams);
    }


    private void initViews(){
        cameraSettingsBtn = (Button)findViewById(R.id.camera_settings_btn);
        autopilotSettingsBtn = (Button)findViewById(R.id.autopilot_settings_btn);
        batterySettingsBtn = (Button)findViewById(R.id.battery_settings_btn);

        cameraSettingsBtn.setOnClickListener(this);
        autopilotSettingsBtn.setOnClickListener(this);
        batterySettingsBtn.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.camera_settings_btn://摄像头设置
                // replace removes whichever fragment is showing; pressing the button for the
                // fragment already shown puts the same instance back.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment,cameraSettingsFragment).commit();
                break;
            case R.id.autopilot_settings_btn://自动驾驶仪设置
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment,autopilotSettingsFragment).commit();
                break;
            case R.id.battery_settings_btn://电池设置
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment,batterySettingsFragment).commit();
                break;

            default:
                break;

        }
    }
}
