/*
 * Hosts three camera setting tabs in a fixed-size, full-screen window. A radio group swaps
 * EggParamsFragment, EggPhotoFragment or EggSettingFragment into main_container and sets the top
 * title to match. Each tab fragment is created once and reused, and the swap is skipped when the
 * container already holds a fragment of that type. A back button, registered with
 * MediaSettingMainViewController, pops the back stack that child pages use, and a close button
 * finishes the activity; the parameter-read helpers and getGcsapp are inherited.
 */
package com.selvovan.gcs.fragment.eggsetting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltatix.android.client.Drone;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.eyesetting.CameraModel;
import com.selvovan.gcs.fragment.mediaSetting.MediaSettingMainViewController;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class EggSettingMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private RadioGroup mTabButtonGroup;
    private RadioButton radioButton;
    private RelativeLayout rootView;

    private EggParamsFragment eggParamsFragment;
    private EggPhotoFragment eggPhotoFragment;
    private EggSettingFragment eggSettingFragment;

    private FragmentManager fragmentManager;
    private int containId;
    private ScreenUtil screenUtil;
    private Drone drone;
    private TextView topTitle;
    private ImageView closeIV;
    private ImageView backIV;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_egg_setting_main);
        // Hides the navigation bar when the activity starts.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Whenever the system UI visibility changes, for example when a swipe reveals the bars,
        // the immersive sticky full-screen flags are applied again and the decor view takes focus,
        // so the bars hide again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE);
                getWindow().getDecorView().requestFocus();
            }
        });
        fragmentManager = getSupportFragmentManager();
        containId = R.id.main_container;
        screenUtil = new ScreenUtil(this);
        findViewById();
        initViewSize();
        setListener();
        // Sets the title for tab 0 up front; checking the params tab in setListener also sets it
        // through onCheckedChanged.
        topTitle.setText(getTitle(0));

    }

    /**
     * Maps tab positions 0, 1 and 2 to their titles; any other position returns null.
     */
    private String getTitle(int position) {
        String name = null;
        switch (position) {
            case 0:
                name = getString(R.string.media_paramter_setting);
                break;
            case 1:
                name = getString(R.string.media_photo_setting);
                break;
            case 2:
                name = getString(R.string.media_video_setting);
                break;
        }
        return name;
    }

    private void findViewById() {
        mTabButtonGroup = (RadioGroup) findViewById(R.id.home_radio_button_group);
        radioButton = (RadioButton) findViewById(R.id.home_tab_params);
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        topTitle = (TextView) findViewById(R.id.titleTex);
        closeIV = (ImageView) findViewById(R.id.closeBtn);
        backIV = (ImageView) findViewById(R.id.backBtn);
        drone = DroneUtil.getDrone(EggSettingMainActivity.this);
    }

    /**
     * The change listener is attached before the params tab is checked, so that initial check can
     * reach onCheckedChanged and open the first page. The later check call passes an id that is
     * already checked.
     */
    protected void setListener() {
        mTabButtonGroup.setOnCheckedChangeListener(this);
        radioButton.setChecked(true);
        closeIV.setOnClickListener(this);
        backIV.setOnClickListener(this);
        // Registered so that fragments can show or hide the back button through the shared
        // controller.
        MediaSettingMainViewController.getInstance().registBackIV(backIV);
        mTabButtonGroup.check(radioButton.getId());
    }

    private void initViewSize() {
        screenUtil.setSizeWithBackground(rootView, 800.0, 620.0);

    }

    /**
     * Queues a single PV_CAM_REQ_ALL read and sends it, but only while the drone is connected.
     */
    private void initViewDate() {
        List<String> patamters = new ArrayList<>();

        //我们使用批量读取的方式读取camera的数据
        patamters.add(CameraModel.CMD.PV_CAM_REQ_ALL.getName());

        if (drone.isConnected()) {
            addReadParametersForDelay(patamters);
            getParametersForDelay();
        }
    }

    /**
     * This override does not call super, so the activity saves no view or fragment state for
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies the scale animations as the activity pauses.
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.home_tab_params:
                openParamsFragment();
                topTitle.setText(getTitle(0));
                break;
            case R.id.home_tab_image:
                topTitle.setText(getTitle(1));
                openPhotoFragment();
                break;
            case R.id.home_tab_shoot:
                topTitle.setText(getTitle(2));
                openSettingFragment();
                break;
        }

    }

    /**
     * The fragment is created on first use and kept afterwards; a replace is committed only when
     * the container holds a fragment of a different type, so choosing the current tab again does
     * nothing.
     */
    private void openParamsFragment() {
        Fragment fragment = fragmentManager.findFragmentById(containId);
        if (eggParamsFragment == null) {
            eggParamsFragment = new EggParamsFragment();
        }
        if ((fragment == null) || !(fragment instanceof EggParamsFragment)) {
            fragmentManager.beginTransaction().replace(containId, eggParamsFragment).commit();
        }
    }

    private void openPhotoFragment() {
        Fragment fragment = fragmentManager.findFragmentById(containId);
        if (eggPhotoFragment == null) {
            eggPhotoFragment = new EggPhotoFragment();
        }
        if ((fragment == null) || !(fragment instanceof EggPhotoFragment)) {
            fragmentManager.beginTransaction().replace(containId, eggPhotoFragment).commit();
        }
    }

    private void openSettingFragment() {
        Fragment fragment = fragmentManager.findFragmentById(containId);
        if (eggSettingFragment == null) {
            eggSettingFragment = new EggSettingFragment();
        }
        if ((fragment == null) || !(fragment instanceof EggSettingFragment)) {
            fragmentManager.beginTransaction().replace(containId, eggSettingFragment).commit();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                // Hides itself and pops the newest back-stack entry, such as the child page that
                // EggSettingFragment.onStartFragment adds.
                backIV.setVisibility(View.GONE);
                getSupportFragmentManager().popBackStack();
                break;
            case R.id.closeBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the app to clear its API listeners once the activity is destroyed.
        getGcsapp().clearApiListener();
    }
}
