/*
 * Builds the map's right-side menu. It inflates the layout, sets the widths of two containers
 * through ScreenUtils, then sends taps on every menu row to onClick, which forwards them to a
 * MapMenuDelegate. The fly-mode and home-setting rows also open and close two secondary panels.
 * After such a tap at most one panel is visible, and the row whose panel is open is highlighted;
 * closeSecondMenu hides both. The safe-area setters let the caller change that row's icon, title
 * and background apart from clicks. No tap has any effect until setDelegate has supplied a
 * delegate.
 */
package com.selvovan.gcs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.ScreenUtils;

/**
 * 地图右侧菜单界面
 */

public class MapMenuView extends LinearLayout implements View.OnClickListener{
    private RelativeLayout bt_wayPoint;
    private RelativeLayout bt_function;
    private RelativeLayout bt_homeSetting;
    private RelativeLayout bt_fence;
    private RelativeLayout setting;
    private Button btnSafe;
    private TextView tvSafe;

    private RelativeLayout layout_circle_mode;  //环绕
    private RelativeLayout layout_auto_dyne; // 自动编队
    private RelativeLayout layout_follow_me;//跟我飞
    private RelativeLayout persionPlayout; //当前人员位置
    private RelativeLayout planestartLayout; //飞机的位置
    private RelativeLayout mapPickLayout; //地图点击的位置

    private LinearLayout flyModeLayout;
    private LinearLayout homeSettingLayout;

    private MapMenuDelegate mDelegate;


    public MapMenuView(Context context) {
        this(context, null);
    }

    public MapMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.main_right_map_new, this);
        // initViews must run before setListener, because setListener calls setOnClickListener on
        // the fields that initViews assigns; in the reverse order those fields would still be
        // null.
        initViews();
        setListener();
    }

    public void setDelegate(MapMenuDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        bt_wayPoint.setOnClickListener(this);
        bt_function.setOnClickListener(this);
        bt_homeSetting.setOnClickListener(this);
        bt_fence.setOnClickListener(this);
        setting.setOnClickListener(this);
        layout_circle_mode.setOnClickListener(this);
        layout_auto_dyne.setOnClickListener(this);
        layout_follow_me.setOnClickListener(this);
        persionPlayout.setOnClickListener(this);
        planestartLayout.setOnClickListener(this);
        mapPickLayout.setOnClickListener(this);
    }

    /**
     * 初始化按钮
     */
    private void initViews() {
        //获取适配器
        ScreenUtils utils = new ScreenUtils(getContext());
        // The outer group gets width 145 and the inner child layout gets 135; both values go
        // straight to ScreenUtils.setViewWidth.
        utils.setViewWidth((LinearLayout)getViewById(R.id.right_group_ll), 145);
        utils.setViewWidth((RelativeLayout)getViewById(R.id.right_child_rl), 135);


        bt_wayPoint = getViewById(R.id.waypoint_rl);
        bt_function = getViewById(R.id.super_function_rl);
        bt_homeSetting = getViewById(R.id.home_setting_rl);
        bt_fence = getViewById(R.id.fence_rl);
        // btnSafe and tvSafe are the icon and label changed by the safe-area setters below;
        // neither gets a click listener of its own.
        btnSafe = getViewById(R.id.fence_btn);
        tvSafe=getViewById(R.id.fence_tv);
        setting = getViewById(R.id.setting_rl);

        //map menus
        flyModeLayout = getViewById(R.id.layout_flymode_include);
        layout_circle_mode = getViewById(R.id.layout_circle_mode);
        layout_auto_dyne = getViewById(R.id.layout_auto_dyne);
        layout_follow_me = getViewById(R.id.layout_follow_me);

        homeSettingLayout = getViewById(R.id.layout_home_setting_include);
        persionPlayout = getViewById(R.id.layout_current_location);
        planestartLayout = getViewById(R.id.layout_plane_start);
        mapPickLayout = getViewById(R.id.layout_map_point);
    }


    // 改变安全区域图标
    public void ChangeSafeAreaStatus(boolean setFlag){
        // true clears the row background and restores the normal fence icon; false only tints the
        // background with title_nomal and leaves the current icon in place.
        if(setFlag){
            bt_fence.setBackgroundResource(R.color.transparent);
            btnSafe.setBackgroundResource(R.mipmap.fence_icon);
        }else {
            bt_fence.setBackgroundResource(R.color.title_nomal);
        }
    }

    public void setSafeAreaNormalIcon(){
        btnSafe.setBackgroundResource(R.mipmap.fence_icon);
    }

    public void setSafeAreaSelectIcon(){
        btnSafe.setBackgroundResource(R.mipmap.map_clean_safe_area);
    }

    public void setSafeAreaNormalTitle(){
        tvSafe.setText(R.string.safe_area);
    }

    public void setSafeAreaSelectTitle(){
        tvSafe.setText(R.string.safe_area_cancel);
    }

    public void setSafeAreaBackground(){
        bt_fence.setBackgroundResource(R.color.transparent);
    }


    protected <VT extends View> VT getViewById(@IdRes int id) {
        return (VT) this.findViewById(id);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // Without a delegate the tap is ignored entirely, including the panel toggling in the
        // cases below.
        if (mDelegate == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_circle_mode:
                // 环绕模式
                mDelegate.cirlceMode();
                break;
            case R.id.layout_auto_dyne:
                // 自动编队
                mDelegate.autoDyne();
                break;
            case R.id.layout_follow_me:
                // 跟我飞
                mDelegate.followMe();
                break;
            case R.id.layout_current_location:
                // 到人员位置
                mDelegate.currentLocation();
                break;
            case R.id.layout_plane_start:

                mDelegate.planeStart();
                // 到飞机位置
                break;
            case R.id.layout_map_point:
                // 到地图夹点的位置
                mDelegate.mapPoint();
                break;
            case R.id.waypoint_rl:
                mDelegate.setWaypoint();
                // 打点设置
                break;
            case R.id.super_function_rl:
                // 飞行模式菜单显示
                mDelegate.flyMode();
                // Example: with the home-setting panel open, a tap here hides it, finds fly mode
                // hidden, shows it, highlights this row and whitens the home row. A second tap
                // hides fly mode and whitens this row.
                if (homeSettingLayout.getVisibility() == View.VISIBLE){
                    homeSettingLayout.setVisibility(GONE);
                }
                if (flyModeLayout.getVisibility() == View.VISIBLE){
                    flyModeLayout.setVisibility(GONE);
                    bt_function.setBackgroundResource(R.color.color_white);
                }else {
                    flyModeLayout.setVisibility(View.VISIBLE);
                    bt_function.setBackgroundResource(R.color.title_nomal);
                    bt_homeSetting.setBackgroundResource(R.color.color_white);

                }
                break;
            case R.id.home_setting_rl:
                // 返航点设置菜单显示
                mDelegate.returnPoint();
                // Mirror of the fly-mode case: the other panel is hidden first, but the fly-mode
                // row colour is reset only in the else branch below, when the home panel opens.
                if (flyModeLayout.getVisibility() == View.VISIBLE){
                    flyModeLayout.setVisibility(GONE);

                }
                if (homeSettingLayout.getVisibility() == View.VISIBLE){
                    homeSettingLayout.setVisibility(GONE);
                    bt_homeSetting.setBackgroundResource(R.color.color_white);
                }else {
                    homeSettingLayout.setVisibility(View.VISIBLE);
                    bt_function.setBackgroundResource(R.color.color_white);
                    bt_homeSetting.setBackgroundResource(R.color.title_nomal);
                }
                break;
            case R.id.fence_rl:
                // 设置安全区域
                mDelegate.setSafeArea();
                break;
            case R.id.setting_rl:
                // 进入设置界面
                mDelegate.flySetting();
                break;
        }
    }

    /**
     * Hides whichever secondary panel is open and returns its row to white. Closed panels are left
     * as they are, so with both hidden this does nothing.
     */
    @SuppressLint("WrongConstant")
    public void closeSecondMenu(){
        if (flyModeLayout.getVisibility() == View.VISIBLE){
            flyModeLayout.setVisibility(GONE);
            bt_function.setBackgroundResource(R.color.color_white);
        }
        if (homeSettingLayout.getVisibility() == View.VISIBLE){
            homeSettingLayout.setVisibility(GONE);
            bt_homeSetting.setBackgroundResource(R.color.color_white);

        }
    }


    /**
     * Every method is an empty hook; a subclass overrides only the taps it handles, and taps it
     * does not override do nothing.
     */
    public static class MapMenuDelegate{
        public void cirlceMode(){

        }
        public void autoDyne(){

        }
        public void followMe(){

        }
        public void currentLocation(){

        }
        public void planeStart(){

        }
        public void mapPoint(){

        }
        public void flyMode(){

        }
        public void returnPoint(){

        }
        public void setSafeArea(){

        }
        public void flySetting(){

        }
        public void setWaypoint(){

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the waypoint row reference is cleared here; the other fields keep their views.
        bt_wayPoint = null;
    }
}
