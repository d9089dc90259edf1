/*
 * Hosts the aircraft settings screen: a six-tab bar whose selection sets the title, and a
 * container whose page is swapped by the public go*, back and showBackAndTitle methods. Pages
 * opened with a back-stack entry (stick type, EXP and pages passed to showBackAndTitle) are left
 * through back(). back() pops the stack, brings the tab bar back and restores the remembered tab
 * title. The Japan/USA toggle in the title row acts only while the stick-type page is in the
 * container. goCompassCal and mCloudCalibration end the activity with result code 101 or 102 for
 * the caller to handle.
 */
package com.selvovan.gcs.ui.aty.fly;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.ui.fgt.fly.ControlCalibrationFragment;
import com.selvovan.gcs.ui.fgt.fly.EXPSettingsFragment;
import com.selvovan.gcs.ui.fgt.fly.FlyBatteryFragment;
import com.selvovan.gcs.ui.fgt.fly.FlyCloudDeckFragment;
import com.selvovan.gcs.ui.fgt.fly.FlyControlFragment;
import com.selvovan.gcs.ui.fgt.fly.FlyGeneralFragment;
import com.selvovan.gcs.ui.fgt.fly.FlySettingFragment;
import com.selvovan.gcs.ui.fgt.fly.FlyStationFragment;
import com.selvovan.gcs.ui.fgt.fly.RockerTypeFragment;
import com.selvovan.gcs.ui.fgt.fly.RockerTypeHintFragment;
import com.selvovan.gcs.ui.fgt.fly.UpgradeDetailFragment;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.view.BottomSettingTab;
import com.selvovan.gcs.view.roundview.RoundTextView;

public class FlySetttingActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    public ImageView backBtn;

    @BindView(R.id.titleTex)
    TextView textView;

    @BindView(R.id.titleSwitchLL)
    LinearLayout titleSwitchLL;

    @BindView(R.id.switchJapanTv)
    RoundTextView switchToJapan;

    @BindView(R.id.switchUSATv)
    RoundTextView switchToUSA;

    @BindView(R.id.navigateTabBar)
    BottomSettingTab navigateTabBar;

    @BindView(R.id.main_container)
    FrameLayout mContainer;

    @BindView(R.id.activity_fly_settting)
    LinearLayout mView;

    private FragmentManager fragmentManager;

    /**
     * Child pages are cached in these fields and created lazily, so reopening a page reuses the
     * same fragment instance.
     */
    private FlyControlFragment flyControlFragment;
    private ControlCalibrationFragment controlCalibrationFragment;
    private RockerTypeHintFragment rockerTypeHintFragment;
    private RockerTypeFragment rockerTypeFragment;
    private EXPSettingsFragment expSettingsFragment;
    ScreenUtils screenUtils;

    /**
     * Title string for each tab, in the order the tabs are added in initNavigateTabBar; a tab's
     * index picks its entry, so this array and the addTab calls must keep the same length and
     * order.
     */
    private int[] titles = {R.string.fly_control,R.string.remote_setting, R.string.link_setup,  R.string.battery_settings, R.string.ptz_settings, R.string.general_settings};

    /**
     * Title of the last selected tab, rewritten on every tab change and put back into the title
     * when back() leaves a sub-page; it starts as the first tab's title.
     */
    private int beforeTitle = titles[0];
    /**
     * Result code sent by goCompassCal; mCloudCalibration uses 102 instead.
     */
    private final int FLYSETRESULTCODE = 101;

    @Override
    protected void setListener() {
        super.setListener();
        // Maps the selected tab to its title, e.g. tab index 3 shows and remembers
        // R.string.battery_settings.
        navigateTabBar.setTabSelectListener(new BottomSettingTab.OnTabSelectedListener() {

            @Override
            public void onTabSelected(BottomSettingTab.ViewHolder viewHolder) {
                textView.setText(titles[viewHolder.tabIndex]);
                beforeTitle = titles[viewHolder.tabIndex];
            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.gcs_fly_params_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        screenUtils = new ScreenUtils(this);
        // The first tab's title is shown before any tab selection event arrives.
        textView.setText(titles[0]);
        screenUtils.setSizeWithBackground(mView, 1000, 620);
        fragmentManager = getSupportFragmentManager();
        // The saved state is handed to the tab bar so it can rebuild its selection; it is null on
        // a first launch.
        initNavigateTabBar(savedInstanceState);
    }

    private void initNavigateTabBar(Bundle savedInstanceState) {
        navigateTabBar.onRestoreInstanceState(savedInstanceState);// 有关状态的恢复都放到TabLayout中
        // Tabs are added in the same order as titles, so they take indexes 0 to 5.
        navigateTabBar.addTab(FlySettingFragment.class,new BottomSettingTab.TabParam(R.mipmap.setting_aircraft, R.mipmap.setting_aircraft, R.string.fly_settings_tab));
        navigateTabBar.addTab(FlyControlFragment.class, new BottomSettingTab.TabParam(R.mipmap.setting_controller, R.mipmap.setting_controller, R.string.fly_control_settings_tab));
        navigateTabBar.addTab(FlyStationFragment.class, new BottomSettingTab.TabParam(R.mipmap.setting_link, R.mipmap.setting_link, R.string.fly_station_settings_tab));
        navigateTabBar.addTab(FlyBatteryFragment.class, new BottomSettingTab.TabParam(R.mipmap.setting_power, R.mipmap.setting_power, R.string.fly_battery_setting_tab));
        navigateTabBar.addTab(FlyCloudDeckFragment.class, new BottomSettingTab.TabParam(R.mipmap.setting_mount, R.mipmap.setting_mount, R.string.fly_clouddeck_settings_tab));
        navigateTabBar.addTab(FlyGeneralFragment.class, new BottomSettingTab.TabParam(R.mipmap.setting_general, R.mipmap.setting_general, R.string.fly_general_setting_tab));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the tab bar write its own state into the bundle, which initNavigateTabBar hands
        // back when the activity is recreated.
        navigateTabBar.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Replaces the transition animation with scale animations whenever the screen is left.
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * closeBtn has no bound field; it is wired only to this handler.
     */
    @OnClick({R.id.closeBtn, R.id.backBtn, R.id.switchUSATv, R.id.switchJapanTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                finish();
                break;
            case R.id.backBtn:
                back();
                break;
            case R.id.switchUSATv:
                // 2 is passed for the USA layout and 1 for the Japan layout; both values go
                // unchanged to RockerTypeFragment.setStickInfo.
                switchToUSAGesture(2);
                break;
            case R.id.switchJapanTv:
                switchToJapanGesture(1);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when the stick-type page is showing. It forwards state to that page and restyles
     * the toggle so Japan looks selected, with a black rounded background and white text, and USA
     * turns white with black text; otherwise the click does nothing.
     */
    public void switchToJapanGesture(int state){
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.main_container);
        if (fragment instanceof RockerTypeFragment) {
            ((RockerTypeFragment) fragment).setStickInfo(state);
            switchToUSA.getDelegate().setBackgroundColor(Color.WHITE);
            switchToJapan.getDelegate().setBackgroundColor(Color.BLACK);
            switchToJapan.getDelegate().setCornerRadius(40);
            switchToUSA.setTextColor(Color.BLACK);
            switchToJapan.setTextColor(Color.WHITE);
        }
    }

    /**
     * Mirror of switchToJapanGesture, with the USA button shown as selected.
     */
    public void switchToUSAGesture(int state){
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.main_container);
        if (fragment instanceof RockerTypeFragment) {
            ((RockerTypeFragment) fragment).setStickInfo(state);
            switchToJapan.getDelegate().setBackgroundColor(Color.WHITE);
            switchToUSA.getDelegate().setBackgroundColor(Color.BLACK);
            switchToUSA.getDelegate().setCornerRadius(40);
            switchToUSA.setTextColor(Color.WHITE);
            switchToJapan.setTextColor(Color.BLACK);
        }
    }

    /**
     * Chooses how to leave the page now in the container. The first two branches rely on
     * backSetings to pop the stack and show the tab bar, then make the title visible again, since
     * goRockType hid it.
     */
    public void back() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.main_container);
        if (fragment instanceof RockerTypeFragment) {
            backSetings();
            textView.setVisibility(View.VISIBLE);
            textView.setText(beforeTitle);
        } else if (fragment instanceof EXPSettingsFragment) {
            backSetings();
            textView.setVisibility(View.VISIBLE);
            textView.setText(beforeTitle);
        } else if(fragment instanceof UpgradeDetailFragment){
            getSupportFragmentManager().popBackStack();
            textView.setVisibility(View.VISIBLE);
            textView.setText(getString(R.string.general_about));
        } else {
            titleSwitchLL.setVisibility(View.GONE);
            backBtn.setVisibility(View.GONE);
            textView.setText(beforeTitle);
            navigateTabBar.setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStack();
        }
    }


    /**
     * Ends the screen with result code 101 and no data.
     */
    public void goCompassCal() {
        this.setResult(FLYSETRESULTCODE);
        finish();
    }

    /**
     * Ends the screen with result code 102 and num under the "result" extra.
     */
    public void mCloudCalibration(int num) {
        Intent result = new Intent();
        result.putExtra("result", num);
        setResult(102,result);
        finish();
    }

    @SuppressLint("WrongConstant")
    public void goCalibration() {
        if (titleSwitchLL != null) {
            titleSwitchLL.setVisibility(View.GONE);
        }
        navigateTabBar.setVisibility(View.GONE);
        if (controlCalibrationFragment == null) {
            controlCalibrationFragment = new ControlCalibrationFragment();
        }
        // No back-stack entry is added; state loss is allowed so the replace does not throw if it
        // runs after the activity state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, controlCalibrationFragment)
                .commitAllowingStateLoss();
    }

    @SuppressLint("WrongConstant")
    public void goRockerTypeHint() {
        titleSwitchLL.setVisibility(View.GONE);
        navigateTabBar.setVisibility(View.GONE);
        if (rockerTypeHintFragment == null) {
            rockerTypeHintFragment = new RockerTypeHintFragment();
        }
        // Replaced without a back-stack entry, unlike goRockType and goEXPSetting.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, rockerTypeHintFragment).commit();
    }

    @SuppressLint("WrongConstant")
    public void goRockType() {
        // The title text gives way to the Japan/USA toggle row; back() makes the title visible
        // again.
        titleSwitchLL.setVisibility(View.VISIBLE);
        navigateTabBar.setVisibility(View.GONE);
        backBtn.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
        if (rockerTypeFragment == null) {
            rockerTypeFragment = new RockerTypeFragment();
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_container, rockerTypeFragment);
        // The back-stack entry lets back() return to the previous page with popBackStack.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @SuppressLint("WrongConstant")
    public void goEXPSetting() {
        // The title text stays visible here; only the toggle row and tab bar are hidden.
        titleSwitchLL.setVisibility(View.GONE);
        navigateTabBar.setVisibility(View.GONE);
        backBtn.setVisibility(View.VISIBLE);
        if (expSettingsFragment == null) {
            expSettingsFragment = new EXPSettingsFragment();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_container, expSettingsFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @SuppressLint("WrongConstant")
    public void backSetings() {
        titleSwitchLL.setVisibility(View.GONE);
        backBtn.setVisibility(View.GONE);
        navigateTabBar.setVisibility(View.VISIBLE);
        if (flyControlFragment == null) {
            flyControlFragment = new FlyControlFragment();
        }
        getSupportFragmentManager().popBackStack();
    }


    /**
     * Fragment 需要添加BackButton和标题，所以提供以下方法进行切换
     */
    public void showBackAndTitle(Fragment fragment, String title){
        // A null title keeps the current title text.
        backBtn.setVisibility(View.VISIBLE);
        if(null!=title)
            textView.setText(title);
        navigateTabBar.setVisibility(View.GONE);
        switchFragment(fragment,R.id.main_container);
    }

    /**
     * 使用replace切换fragment，并加入回退栈
     */
    private void switchFragment(Fragment targetFragment, int containerViewId){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerViewId,targetFragment);
        // This entry is what lets back() undo the switch through popBackStack.
        ft.addToBackStack(null);
        ft.commit();
    }

}
