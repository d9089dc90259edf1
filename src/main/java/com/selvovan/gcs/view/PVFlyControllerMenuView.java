/*
 * Shows the flight mission menu with eight entries, including waypoints, safe zone, surround,
 * self-timer, follow and three return-location options. A tap on an entry first calls
 * bigMapAnimi.setBigMap(), then writes the matching mission code into the static
 * MissionID.MISSION_MENU_STATE, which other code can read. It then reports that state to the
 * registered onControllMenuListener. setBigMapAnimi must be called before any tap, because onClick
 * uses bigMapAnimi without a null check. The view consumes every touch it receives.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.selvovan.gcs.R;
import com.selvovan.gcs.poly.MissionID;
import com.zhy.android.percent.support.PercentLinearLayout;

public class PVFlyControllerMenuView extends LinearLayout implements View.OnClickListener {

    PercentLinearLayout mWaypointLayout, mSafeZoneLayout, mSurroundLayout, mSelfTimerLayout,
            mFollowModeLayout, mUserLocationLayout, mAirLocationLayout, mMapLocationLayout;
    private BigMapAnimi bigMapAnimi;
    public onControllMenuListener onControllMenuListener;

    public void setBigMapAnimi(BigMapAnimi bigMapAnimi) {
        this.bigMapAnimi = bigMapAnimi;
    }

    /**
     * The base setBigMap does nothing, so any effect comes from the instance passed to
     * setBigMapAnimi.
     */
    public static class BigMapAnimi{
        public void setBigMap(){

        }
    }

    public PVFlyControllerMenuView(Context context) {
        this(context, null);
    }

    public PVFlyControllerMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated before initView so that the eight entry layouts can be found by
        // id.
        View.inflate(context, R.layout.pv_fly_controller_menu_layout, this);

        initView();

        setListener();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);


    }

    private void initView() {
        mWaypointLayout = (PercentLinearLayout) findViewById(R.id.pv_waypoint_set_layout);
        mSafeZoneLayout = (PercentLinearLayout) findViewById(R.id.pv_safe_zone_layout);
        mSurroundLayout = (PercentLinearLayout) findViewById(R.id.pv_surround_mode_layout);
        mSelfTimerLayout = (PercentLinearLayout) findViewById(R.id.pv_self_timer_layout);
        mFollowModeLayout = (PercentLinearLayout) findViewById(R.id.pv_follow_mode_layout);
        mUserLocationLayout = (PercentLinearLayout) findViewById(R.id.pv_user_location_layout);
        mAirLocationLayout = (PercentLinearLayout) findViewById(R.id.pv_air_location_layout);
        mMapLocationLayout = (PercentLinearLayout) findViewById(R.id.pv_map_location_layout);

    }

    private void setListener() {
        mWaypointLayout.setOnClickListener(this);
        mSafeZoneLayout.setOnClickListener(this);
        mSurroundLayout.setOnClickListener(this);
        mSelfTimerLayout.setOnClickListener(this);
        mFollowModeLayout.setOnClickListener(this);
        mUserLocationLayout.setOnClickListener(this);
        mAirLocationLayout.setOnClickListener(this);
        mMapLocationLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Runs for every tap, before the menu state changes.
        bigMapAnimi.setBigMap();

        // An id not listed here leaves MISSION_MENU_STATE unchanged, and the previous state is
        // still reported below.
        switch (v.getId()) {
            case R.id.pv_waypoint_set_layout:
                MissionID.MISSION_MENU_STATE = MissionID.MISSION_MENU_WAYPOINT;
                break;

            case R.id.pv_safe_zone_layout:
                MissionID.MISSION_MENU_STATE = MissionID.MISSION_MENU_SAFE_ARE;
                break;

            case R.id.pv_surround_mode_layout:
                MissionID.MISSION_MENU_STATE = MissionID.MISSION_MENU_SURROUDN;
                break;

            case R.id.pv_self_timer_layout:
                MissionID.MISSION_MENU_STATE = MissionID.MISSION_MENU_SELFIE;
                break;

            case R.id.pv_follow_mode_layout:
                MissionID.MISSION_MENU_STATE = MissionID.MISSION_MENU_FOLLOWME;
                break;

            case R.id.pv_user_location_layout:
                MissionID.MISSION_MENU_STATE = MissionID.MISSION_MENU_USER_RETURN;
                break;

            case R.id.pv_air_location_layout:
                MissionID.MISSION_MENU_STATE = MissionID.MISSION_MENU_PLANE_RETURN;
                break;

            case R.id.pv_map_location_layout:
                MissionID.MISSION_MENU_STATE = MissionID.MISSION_MENU_MAP_PICK_RETURN;
                break;

            default:
                break;
        }
        // Reports the shared static value, not a local one, so listeners receive whatever state is
        // current after this tap.
        setMenuUi(MissionID.MISSION_MENU_STATE);
    }

    /**
     * Without a registered listener the new state is stored in MissionID but no one is notified.
     */
    private void setMenuUi(int state) {

        if (onControllMenuListener != null) {
            onControllMenuListener.onControllMenu(state);
        }
    }


    public void setOnControllMenuListener(onControllMenuListener onControllMenuListener) {
        this.onControllMenuListener = onControllMenuListener;
    }


    public interface onControllMenuListener {
        void onControllMenu(int state);
    }

    /**
     * Returning true consumes every touch that reaches this view, so it does not pass through to
     * views beneath the menu.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
