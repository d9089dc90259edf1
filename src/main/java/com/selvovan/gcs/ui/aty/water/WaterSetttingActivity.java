/*
 * Hosts the water settings screen: a bottom tab bar switches between five setting pages in one
 * container, and the title above it follows the chosen tab. Sub-pages are opened through the
 * public methods here, which hide the tab bar, show the back button and push the page onto the
 * back stack; back() picks how far to pop and which title to restore from the fragment currently
 * in the container. On the rocker type page a row of four mode buttons passes a mode number to
 * that fragment and highlights the chosen button. The application flag isShowWaterSetAct is true
 * while the activity lives, and the window keeps re-hiding the system navigation bar.
 */
package com.selvovan.gcs.ui.aty.water;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.commonlibrary.utils.Logger;
import com.selvovan.gcs.ui.fgt.water.ElectronicFragment;
import com.selvovan.gcs.ui.fgt.water.RayRockerTypeFragment;
import com.selvovan.gcs.ui.fgt.water.RayRockerTypeHintFragment;
import com.selvovan.gcs.ui.fgt.water.WaterBatteryFragment;
import com.selvovan.gcs.ui.fgt.water.WaterControlFragment;
import com.selvovan.gcs.ui.fgt.water.WaterGeneralAboutFragment;
import com.selvovan.gcs.ui.fgt.water.WaterGeneralFragment;
import com.selvovan.gcs.ui.fgt.water.WaterRemoteTipFragment;
import com.selvovan.gcs.ui.fgt.water.WaterSettingFragment;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.view.BottomSettingTab;
import com.selvovan.gcs.view.RayUpgradeDialogFragment;
import com.selvovan.gcs.view.roundview.RoundTextView;

public class WaterSetttingActivity extends BaseActivity implements RayUpgradeDialogFragment.OnRayUpgradeFragmentInteractionListener {
    private static final String TAG = "WaterSetttingActivity";

    @BindView(R.id.activity_water_settting)
    LinearLayout mView;
    ScreenUtils screenUtils;
    @BindView(R.id.titleTex)
    TextView textView;
    @BindView(R.id.backBtn)
    ImageView backBtn;

    //底部Fragment
    private WaterControlFragment waterControlFragment;

    @BindView(R.id.main_container)
    FrameLayout mContainer;
    //bottom tab
    @BindView(R.id.navigateTabBar)
    BottomSettingTab navigateTabBar;

    private FragmentManager fragmentManager;

    @BindView(R.id.titleSwitchLL)
    LinearLayout titleSwitchLL;
    @BindView(R.id.switchJapanTv)
    RoundTextView mSwitchJapan;
    @BindView(R.id.switchUSATv)
    RoundTextView mSwitchUSA;
    @BindView(R.id.switchChinaTv)
    RoundTextView mSwitchChina;
    @BindView(R.id.switchMode4Tv)
    RoundTextView mSwitchMode4;

    /**
     * Created lazily by goRockType and goRockerTypeHint and then reused; generalAboutFragment is
     * captured by showBackAndTitle so backAndUpdateRemote can reach it.
     */
    private RayRockerTypeFragment rockerTypeFragment;
    private WaterGeneralAboutFragment generalAboutFragment;
    private RayRockerTypeHintFragment rockerTypeHintFragment;

    //标题集合
    private int[] titles = new int[]{R.string.water_control, R.string.remote_setting, R.string.battery_settings,
            R.string.water_electronic, R.string.general_settings};

    //用于记录切换fragment前的标题
    private int beforeTitle = titles[0];

    @Override
    protected int getContentView() {
        // Set here and cleared in onDestroy.
        GCSApplication.getInstance().isShowWaterSetAct = true;
        // Hides the navigation bar at once; hideBottomNavigation later re-applies a fuller set of
        // flags whenever visibility changes.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        return R.layout.gcs_water_params_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        screenUtils = new ScreenUtils(this);
        // Starts with the first tab's title, matching the initial value of beforeTitle.
        textView.setText(titles[0]);
        screenUtils.setSizeWithBackground(mView, 1000, 620);
        fragmentManager = getSupportFragmentManager();
        initNavigateTabBar(savedInstanceState);
        hideBottomNavigation();
    }

    /**
     * Result code handed back to the caller by goCompassCal.
     */
    private final int FLYSETRESULTCODE = 101;
    /**
     * Passed to the electronic tab in initNavigateTabBar; getIntentData writes the board state
     * into this same object.
     */
    private Bundle bundle = new Bundle();

    @Override
    protected void getIntentData(Intent data) {
        super.getIntentData(data);
        //读取主板状态，交给电子设置页
        int main_borad_state = data.getIntExtra("main_borad_state", 0);
        // A missing extra is stored as 0.
        bundle.putInt("main_borad_state", main_borad_state);

    }

    private void initNavigateTabBar(Bundle savedInstanceState) {

        // Restores the tab bar's own state, as written by onSaveInstanceState, before the tabs are
        // added.
        navigateTabBar.onRestoreInstanceState(savedInstanceState);

        // titles has one entry per tab, in the order the tabs are added here, and setListener
        // reads it by holder.tabIndex, so adding or reordering tabs needs a matching change to
        // titles.
        navigateTabBar.addTab(WaterSettingFragment.class
                , new BottomSettingTab.TabParam(R.mipmap.setting_water, R.mipmap.setting_water, R.string.water_control));

        navigateTabBar.addTab(WaterControlFragment.class
                , new BottomSettingTab.TabParam(R.mipmap.setting_controller, R.mipmap.setting_controller, R.string.fly_control_settings_tab));

        navigateTabBar.addTab(WaterBatteryFragment.class
                , new BottomSettingTab.TabParam(R.mipmap.setting_power, R.mipmap.setting_power, R.string.fly_clouddeck_settings_tab));

        // Only this tab receives the bundle carrying main_borad_state.
        navigateTabBar.addTab(ElectronicFragment.class
                , new BottomSettingTab.TabParam(R.mipmap.setting_electronic, R.mipmap.setting_electronic, R.string.water_electronic, this.bundle));

        navigateTabBar.addTab(WaterGeneralFragment.class
                , new BottomSettingTab.TabParam(R.mipmap.setting_general, R.mipmap.setting_general, R.string.fly_general_setting_tab));
    }

    /**
     * 设置底部标签的监听
     */
    @Override
    protected void setListener() {
        super.setListener();
        navigateTabBar.setTabSelectListener(new BottomSettingTab.OnTabSelectedListener() {
            @Override
            public void onTabSelected(BottomSettingTab.ViewHolder holder) {
                // The tab title is also kept in beforeTitle, which back() puts back after a
                // sub-page has replaced the title text.
                textView.setText(titles[holder.tabIndex]);
                beforeTitle = titles[holder.tabIndex];
            }
        });
    }

    /**
     * Fragment的状态保存
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the tab bar's state into outState for onRestoreInstanceState in
        // initNavigateTabBar.
        navigateTabBar.onSaveInstanceState(outState);
    }

    @OnClick({R.id.backBtn,R.id.switchJapanTv, R.id.switchUSATv,R.id.closeBtn,
            R.id.switchChinaTv,R.id.switchMode4Tv})
    public void onClick(View view) {
        // The four mode buttons pass the fixed numbers 1 to 4 on to the rocker type fragment;
        // closeBtn finishes the activity without touching the back stack.
        switch (view.getId()) {
            case R.id.backBtn:
                back();
                break;
            case R.id.switchJapanTv:
                switchToJapanGesture(1);
                break;

            case R.id.switchUSATv:
                switchToUSAGesture(2);
                break;

            case R.id.closeBtn:
                finish();
                break;
            case R.id.switchChinaTv:
                switchToChinaGesture(3);
                break;
            case R.id.switchMode4Tv:
                switchToModeGesture(4);
                break;

        }
    }


    /**
     * Looks at the fragment now in main_container to choose how to undo the last navigation.
     * popBackStack is asynchronous, so the view changes below show before the fragment swap
     * happens.
     */
    public void back() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.main_container);
        // Leaving the rocker type page: hide the mode row, restore the tab title and bar, and pop
        // two back-stack entries, which also removes the hint page when goRockerTypeHint pushed it
        // before goRockType.
        if (fragment instanceof RayRockerTypeFragment) {
            titleSwitchLL.setVisibility(View.GONE);
            backBtn.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(beforeTitle);
            navigateTabBar.setVisibility(View.VISIBLE);
            navigateTabBar.setSelectAble(true);
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().popBackStack();
        } else if (fragment instanceof WaterRemoteTipFragment) {
            titleSwitchLL.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            textView.setText(getString(R.string.general_about));
            navigateTabBar.setVisibility(View.GONE);
            navigateTabBar.setSelectAble(false);
            getSupportFragmentManager().popBackStack();
        } else {
            titleSwitchLL.setVisibility(View.GONE);
            backBtn.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(beforeTitle);
            navigateTabBar.setVisibility(View.VISIBLE);
            navigateTabBar.setSelectAble(true);
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies the scale animations to the transition as this activity leaves the foreground.
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    @Override
    public void onCancelButtonClick() {

    }

    @Override
    public void onPositiveButtonClick() {

    }

    /**
     * 回到控制设置页并恢复底部标签
     */
    public void backSetings() {
        // Replaces the container without adding to the back stack, so back() cannot undo this
        // switch; the control fragment is created once and reused.
        backBtn.setVisibility(View.GONE);
        navigateTabBar.setVisibility(View.VISIBLE);
        navigateTabBar.setSelectAble(true);
        if (waterControlFragment == null) {
            waterControlFragment = new WaterControlFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, waterControlFragment).commit();
    }


    /**
     * 打开摇杆类型提示页
     */
    public void goRockerTypeHint() {
        // The tab bar is hidden and made unselectable while the hint page is shown; switchFragment
        // pushes the page onto the back stack.
        titleSwitchLL.setVisibility(View.GONE);
        navigateTabBar.setVisibility(View.GONE);
        navigateTabBar.setSelectAble(false);
        if (rockerTypeHintFragment == null) {
            rockerTypeHintFragment = new RayRockerTypeHintFragment();
        }
        switchFragment(rockerTypeHintFragment, R.id.main_container);
    }

    /**
     * 打开摇杆类型页并显示模式切换标题
     */
    public void goRockType() {
        // Shows the mode row in place of the title text; back() reverses each of these visibility
        // changes.
        titleSwitchLL.setVisibility(View.VISIBLE);
        navigateTabBar.setVisibility(View.GONE);
        navigateTabBar.setSelectAble(false);
        backBtn.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
        if (rockerTypeFragment == null) {
            rockerTypeFragment = new RayRockerTypeFragment();
        }
        switchFragment(rockerTypeFragment, R.id.main_container);
    }

    public void showBackAndTitle(Fragment fragment, String title) {
        // Matches by simple class name; when the page is the about page it is kept, so
        // backAndUpdateRemote can later call forceUpdateRemote on it.
        if (WaterGeneralAboutFragment.class.getSimpleName().equals(fragment.getClass().getSimpleName())) {
            generalAboutFragment = (WaterGeneralAboutFragment) fragment;
        }
        backBtn.setVisibility(View.VISIBLE);
        // An empty or null title leaves the current title as it is.
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
        navigateTabBar.setVisibility(View.GONE);
        navigateTabBar.setSelectAble(false);
        switchFragment(fragment, R.id.main_container);

    }

    public void showRemoteTipAndTitle(Fragment fragment, String title) {
        backBtn.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
        navigateTabBar.setVisibility(View.GONE);
        navigateTabBar.setSelectAble(false);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Uses add rather than replace, so the page below stays in the container and shows again
        // when back() pops this entry.
        fragmentTransaction.add(R.id.main_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void switchFragment(Fragment fragment, int layout) {
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        // Each page opened this way is a replace plus a back-stack entry, so one popBackStack in
        // back() returns to the page beneath it.
        fragmentTransaction.replace(layout, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag set in getContentView.
        GCSApplication.getInstance().isShowWaterSetAct = false;
    }

    public void goCompassCal() {
        // The caller receives 101 as resultCode in its onActivityResult.
        setResult(FLYSETRESULTCODE);
        finish();
    }

    /**
     * 切换成JAPAN模式
     */
    public void switchToJapanGesture(int mode) {

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.main_container);
        // Acts only when the rocker type page is in the container, otherwise the click changes
        // nothing. Mode 1 goes to setStickInfo, then this button is drawn black with white text
        // and rounded corners while the other three turn white with black text.
        if (fragment instanceof RayRockerTypeFragment) {
            RayRockerTypeFragment rockerTypeFragment = (RayRockerTypeFragment) getSupportFragmentManager().findFragmentById(R.id.main_container);
            if (null != rockerTypeFragment) {
                rockerTypeFragment.setStickInfo(mode);
                mSwitchUSA.getDelegate().setBackgroundColor(android.graphics.Color.WHITE);
                mSwitchChina.getDelegate().setBackgroundColor(android.graphics.Color.WHITE);
                mSwitchMode4.getDelegate().setBackgroundColor(android.graphics.Color.WHITE);
                mSwitchUSA.setTextColor(android.graphics.Color.BLACK);
                mSwitchChina.setTextColor(android.graphics.Color.BLACK);
                mSwitchMode4.setTextColor(android.graphics.Color.BLACK);
                mSwitchJapan.setTextColor(android.graphics.Color.WHITE);
                mSwitchJapan.getDelegate().setBackgroundColor(android.graphics.Color.BLACK);
                mSwitchJapan.getDelegate().setCornerRadius(40);
            }
        }
    }


    /**
     * USA模式切换
     */
    public void switchToUSAGesture(int mode) {

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.main_container);
        // Same pattern as switchToJapanGesture, with mode 2 and the USA button highlighted.
        if (fragment instanceof RayRockerTypeFragment) {
            RayRockerTypeFragment rockerTypeFragment = (RayRockerTypeFragment) getSupportFragmentManager().findFragmentById(R.id.main_container);
            if (null != rockerTypeFragment) {
                rockerTypeFragment.setStickInfo(mode);
                mSwitchJapan.getDelegate().setBackgroundColor(android.graphics.Color.WHITE);
                mSwitchChina.getDelegate().setBackgroundColor(android.graphics.Color.WHITE);
                mSwitchMode4.getDelegate().setBackgroundColor(android.graphics.Color.WHITE);
                mSwitchJapan.setTextColor(android.graphics.Color.BLACK);
                mSwitchChina.setTextColor(android.graphics.Color.BLACK);
                mSwitchMode4.setTextColor(android.graphics.Color.BLACK);
                mSwitchUSA.setTextColor(android.graphics.Color.WHITE);
                mSwitchUSA.getDelegate().setBackgroundColor(android.graphics.Color.BLACK);
                mSwitchUSA.getDelegate().setCornerRadius(40);
            }
        }
    }


    /**
     * 中国模式切换
     */
    public void switchToChinaGesture(int mode) {

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.main_container);
        // Same pattern as switchToJapanGesture, with mode 3 and the China button highlighted.
        if (fragment instanceof RayRockerTypeFragment) {
            RayRockerTypeFragment rockerTypeFragment = (RayRockerTypeFragment) getSupportFragmentManager().findFragmentById(R.id.main_container);
            if (null != rockerTypeFragment) {
                rockerTypeFragment.setStickInfo(mode);
                mSwitchUSA.getDelegate().setBackgroundColor(android.graphics.Color.WHITE);
                mSwitchJapan.getDelegate().setBackgroundColor(android.graphics.Color.WHITE);
                mSwitchMode4.getDelegate().setBackgroundColor(android.graphics.Color.WHITE);
                mSwitchJapan.setTextColor(android.graphics.Color.BLACK);
                mSwitchUSA.setTextColor(android.graphics.Color.BLACK);
                mSwitchMode4.setTextColor(android.graphics.Color.BLACK);
                mSwitchChina.setTextColor(android.graphics.Color.WHITE);
                mSwitchChina.getDelegate().setBackgroundColor(android.graphics.Color.BLACK);
                mSwitchChina.getDelegate().setCornerRadius(40);
            }
        }
    }

    /**
     * Mode4模式切换
     */
    public void switchToModeGesture(int mode) {

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.main_container);
        // Same pattern as switchToJapanGesture, with mode 4 and the Mode4 button highlighted.
        if (fragment instanceof RayRockerTypeFragment) {
            RayRockerTypeFragment rockerTypeFragment = (RayRockerTypeFragment) getSupportFragmentManager().findFragmentById(R.id.main_container);
            if (null != rockerTypeFragment) {
                rockerTypeFragment.setStickInfo(mode);
                mSwitchUSA.getDelegate().setBackgroundColor(android.graphics.Color.WHITE);
                mSwitchChina.getDelegate().setBackgroundColor(android.graphics.Color.WHITE);
                mSwitchJapan.getDelegate().setBackgroundColor(android.graphics.Color.WHITE);
                mSwitchUSA.setTextColor(android.graphics.Color.BLACK);
                mSwitchChina.setTextColor(android.graphics.Color.BLACK);
                mSwitchJapan.setTextColor(android.graphics.Color.BLACK);
                mSwitchMode4.setTextColor(android.graphics.Color.WHITE);
                mSwitchMode4.getDelegate().setBackgroundColor(android.graphics.Color.BLACK);
                mSwitchMode4.getDelegate().setCornerRadius(40);
            }
        }
    }


    /**
     * 还原默认状态
     */

    public void releaseGesture() {
        // Puts all four mode buttons back to a white background with black text, so none is
        // highlighted; corner radius is left as it was.
        mSwitchJapan.getDelegate().setBackgroundColor(android.graphics.Color.WHITE);
        mSwitchChina.getDelegate().setBackgroundColor(android.graphics.Color.WHITE);
        mSwitchMode4.getDelegate().setBackgroundColor(android.graphics.Color.WHITE);
        mSwitchJapan.setTextColor(android.graphics.Color.BLACK);
        mSwitchChina.setTextColor(android.graphics.Color.BLACK);
        mSwitchMode4.setTextColor(android.graphics.Color.BLACK);
        mSwitchUSA.setTextColor(android.graphics.Color.BLACK);
        mSwitchUSA.getDelegate().setBackgroundColor(android.graphics.Color.WHITE);
    }

    //更新遥控器
    public void backAndUpdateRemote() {
        // Returns to the about page the way back() does from the remote tip page, then asks the
        // stored about fragment, if showBackAndTitle kept one, to update the remote. The pop is
        // queued, so forceUpdateRemote runs before the fragment swap completes.
        titleSwitchLL.setVisibility(View.GONE);
        backBtn.setVisibility(View.VISIBLE);
        textView.setText(getString(R.string.general_about));
        navigateTabBar.setVisibility(View.GONE);
        navigateTabBar.setSelectAble(false);
        getSupportFragmentManager().popBackStack();
        if (generalAboutFragment != null) {
            generalAboutFragment.forceUpdateRemote();
        }
    }


    private void hideBottomNavigation() {
        // Every system UI visibility change re-applies the full-screen flags, so the navigation
        // bar hides again after the user reveals it.
        getWindow().getDecorView()
                .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // KITKAT and later get IMMERSIVE_STICKY, so a swipe shows the bars only
                        // for a moment; older versions use LOW_PROFILE instead.
                        int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                             :
                                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only logs the call; the result is not otherwise handled here.
        Logger.e(TAG, "WaterSetttingActivity -> onActivityResult: ");
    }
}
