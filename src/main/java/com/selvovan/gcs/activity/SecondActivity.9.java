package com.selvovan.gcs.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.raltatix.services.android.lib.drone.property.Speed;
import com.raltatix.services.android.lib.drone.property.VehicleMode;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.MapFragment;
import com.selvovan.gcs.fragment.video.VideoFragment;
import com.selvovan.gcs.tools.DialogUtils;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.tools.TimeUtil;
import com.selvovan.gcs.tools.unit.providers.length.LengthUnitProvider;
import com.selvovan.gcs.tools.unit.providers.speed.SpeedUnitProvider;
import java.util.ArrayList;

import org.beyene.sius.unit.composition.speed.SpeedUnit;
import org.beyene.sius.unit.length.LengthUnit;

public class SecondActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = SecondActivity.class.getSimpleName();

    /**
     * The filter is static, so every instance of this activity registers with the same filter.
     */
    private static final IntentFilter droneIntentFilter = new IntentFilter();

    //主屏
    public RelativeLayout bigLayout;
    //子屏
    public RelativeLayout smallLayout;
    //主屏layoutParams
    private RelativeLayout.LayoutParams bParams;
    //子屏layoutParams
    private RelativeLayout.LayoutParams sParams;

    private RelativeLayout relativeLayout;

    public VideoFragment videoFragment;
    public MapFragment mapUIFragment;

    /**
     * The small map is shown by default.
     */
    public boolean isShowSmallMap = true;
    public boolean isVideoRightMenuShow = false;
    public boolean isMapRightMenuShow = false;

    private TextView heightSpeedTv;
    private TextView speedTv;
    private TextView distanceTv;
    public TextView main_title_info_tv;

    private Preferences mPref;
    //安全设定部分内容
    private ImageView image_safe;
    private RelativeLayout mask_map_guide1, mask_map_guide2, mask_map_guide3;
    private RelativeLayout mask_video_guide;
    private LinearLayout layout_safe, layout_safe_title;

    private TextView text_safe_content;
    //判断安全模式是否显示,默认不显示
    public boolean isSafeContentShow = false;
    //判断是否处于安全模式，默认false
    public boolean isSafeMode = false;

    /**************************全屏模式标题相关的**********************************/
    private View title_up_view,title_mid_view,title_down_view;
    private float translationY;
    public boolean isCloseMenu=false;
    private float up_y=0;

    public AlertDialog endMissionDialog;

    private RelativeLayout main_title_menu_rl, main_title_back_rl;
    /**************************Mission Control***********************************/
    public LinearLayout ctlMissionLayout;
    private ImageView ctlMissionStart,ctlMissionAgain,ctlMissionRotate;
    private RelativeLayout ctlMissionPause;
    private TextView ctlMissionStatus;
    public void videoBigMapSmall() {

        // An open safe setting is cancelled before the layouts are swapped.
        if(mapUIFragment.safeSet) {
            mapUIFragment.cancelSafe(false);
        }
        // With no mission chosen the title menu is hidden while the video is large.
        if (!mapUIFragment.isMissionChoosed) {
            main_title_menu_rl.setVisibility(View.INVISIBLE);
        }

        videoFragment.updataVideoBigViews();
        mapUIFragment.updataMapSmallViews();

        //将地图大小切换


        if (ctlMissionLayout.getVisibility()!= View.VISIBLE) {
            menuToOpenStatus();
            mapUIFragment.closeRightMapMenu();
            isMapRightMenuShow = false;
        }
        //将菜单切换

        videoFragment.showRightVideoMenu();

        // Both rotations are started on smallLayout right away, around the moment the layout
        // params are swapped. After the swap, child 0 of relativeLayout is brought to the front.
        ObjectAnimator.ofFloat(smallLayout, "rotationX", 0, 90).setDuration(500).start();
        bigLayout.setLayoutParams(bParams);
        smallLayout.setLayoutParams(sParams);
        ObjectAnimator.ofFloat(smallLayout, "rotationX", -90, 0).setDuration(500).start();
        relativeLayout.getChildAt(0).bringToFront();
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.main_mission_start_or_pause:
                mapUIFragment.startOrPause();
                break;
            // The map guide steps 1 → 2 → 3 in order. Step 1 also opens the right map menu.
            case R.id.mask_map_guide1: //map引导
                mask_map_guide1.setVisibility(View.GONE);
                mask_map_guide2.setVisibility(View.VISIBLE);
                openMapRightMenu();
                break;
            case R.id.mask_map_guide2: //map引导
                mask_map_guide2.setVisibility(View.GONE);
                mask_map_guide3.setVisibility(View.VISIBLE);

                break;
            case R.id.mask_map_guide3: //map引导
                mask_map_guide3.setVisibility(View.GONE);

                // The guide is marked done only after the last step. The safe panel appears only
                // if safe mode is already on.
                mPref.setIsMapGuideFirst(false);
                if(isSafeMode)
                    layout_safe.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_safe_title:
                if(isSafeContentShow)
                    hideSafeContent();
                else
                    showSafeContent();
                break;
            case R.id.mask_video_guide:
                // Safe mode is set before the video guide is hidden and marked done.
                setSafeMode();
                mask_video_guide.setVisibility(View.GONE);
                mPref.setIsVideoGuideFirst(false);
                break;

            case R.id.main_title_back_rl:
                if (mapUIFragment.isMissionChoosed) {
                    String message = "";
                    // The title text is captured once as a final local. The confirm handler then
                    // picks the same stop call that matched the message, even if the title changes
                    // while the dialog is open.
                    final String currentMode = main_title_info_tv.getText().toString();
                    if (mapUIFragment.isWaypointStart)
                        message = getString(R.string.waypoint_fly_running_return_to_remote_control_mode);
                    else {
                        if (VehicleMode.COPTER_PX4_AUTOCIRCLE.getLabel().equals(currentMode))
                            message = getString(R.string.autocircle_running_return_to_remote_control_mode);
                        else if (VehicleMode.COPTER_PX4_FOLLOWME.getLabel().equals(currentMode))
                            message = getString(R.string.followme_running_return_to_remote_control_mode);
                        else {
                            // No waypoint run and no matching mode label means there is nothing to
                            // stop. This exits at once, and the break skips the dialog.
                            exit();
                            break;
                        }
                    }
                    // Confirming stops the running mission first and then exits. The cancel
                    // listener is null, so dismissing leaves the mission and the screen as they
                    // are.
                    DialogUtils.createHAlertDialog(SecondActivity.this, null, message, "", "", new DialogUtils.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mapUIFragment.isWaypointStart) {
                                mapUIFragment.stopWaypoint();
                            } else {
                                if (VehicleMode.COPTER_PX4_AUTOCIRCLE.getLabel().equals(currentMode))
                                    mapUIFragment.stopAutoCircle(true);
                                else if (VehicleMode.COPTER_PX4_FOLLOWME.getLabel().equals(currentMode))
                                    mapUIFragment.stopFollowMe(true);
                            }
                            exit();
                        }
                    }, null).show();
                    break;
                }
                exit();
            break;
        case R.id.main_title_menu_rl:
            if (mapUIFragment.isMissionChoosed) {

                // Only ids 11, 21 and 23 open a cancel dialog; any other id does nothing. The
                // dialog is kept in the public field, which holds only the last one created.
                switch (mapUIFragment.operationId) {
                    case 11:
                        endMissionDialog = DialogUtils.createHAlertDialog(SecondActivity.this, null,
                                getString(R.string.whether_to_cancel_current_flights), "", "", new DialogUtils.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mapUIFragment.closeWaypointMissionAndMenu(true);
                                    }
                                }, null);
                        endMissionDialog.show();
                        break;
                    case 21:
                        endMissionDialog = DialogUtils.createHAlertDialog(SecondActivity.this, null,
                                getString(R.string.whether_to_cancel_current_around_the_filght), "", "", new DialogUtils.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mapUIFragment.stopAutoCircle(true);
                                    }
                                }, null);
                        endMissionDialog.show();
                        break;
                    case 23:
                        endMissionDialog = DialogUtils.createHAlertDialog(SecondActivity.this, null,
                                getString(R.string.whether_to_cancel_current_followme_flight), "", "", new DialogUtils.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mapUIFragment.stopFollowMe(true);
                                    }
                                }, null);
                        endMissionDialog.show();
                        break;
                    default:
                        break;
                }

            } else if (!isShowSmallMap) {// 只有当是小窗口存在的时候才能进行右滑菜单
                openMapRightMenu();
            }
            break;
            default:
            break;
    }
}

    public void showSafeContent() {
        // The flag is set first, because the layout_safe_title click toggles on it.
        isSafeContentShow = true;
        if(image_safe != null)
            image_safe.setImageResource(R.drawable.image_safe_up);
        text_safe_content.setVisibility(View.VISIBLE);
    }

    private void hideSafeContent() {
        isSafeContentShow = false;
        image_safe.setImageResource(R.drawable.image_safe_down);
        text_safe_content.setVisibility(View.GONE);
    }

    /**
     * menuAndClose() reads isMapRightMenuShow before it is flipped below, so the icon animates to
     * the open state when the menu is about to close and to the close state when it is about to
     * open. Keep this call ahead of the toggle.
     */
    private void openMapRightMenu(){
        menuAndClose();
        if (isMapRightMenuShow) {
            mapUIFragment.closeRightMapMenu();
            isMapRightMenuShow = false;
        } else {

            mapUIFragment.openRightMapMenu();
            isMapRightMenuShow = true;
        }
    }


    private void exit() {
        // Open right menus are closed and their flags cleared before the video is closed and the
        // activity finishes.
        if (isVideoRightMenuShow) {
            videoFragment.hidenRightVideoMenu();
            isVideoRightMenuShow = false;
        }
        if (isMapRightMenuShow) {
            mapUIFragment.closeRightMapMenu();
            isMapRightMenuShow = false;
        }
        videoFragment.closeVideo();

        finish();
        // The transition is set straight after finish() so it applies to this activity's exit.
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);

        // This only requests a collection; the runtime may ignore it.
        System.gc();
    }
    /************************************mission up按钮***************************START**************/
    public void updateToStart(boolean pauseOrStop) {
        ctlMissionStart.setVisibility(View.GONE);
        ctlMissionAgain.setVisibility(View.GONE);
        ctlMissionPause.setVisibility(View.VISIBLE);
        ctlMissionRotate.setVisibility(View.VISIBLE);
        ctlMissionStatus.setVisibility(View.VISIBLE);
        // true shows the pause text and false shows the stop text.
        ctlMissionStatus.setText(pauseOrStop ? R.string.mission_pause : R.string.mission_stop);
        // The spin runs from 0 to 359 rather than 360, so the start and end frames differ where it
        // repeats. It turns once every 3000 ms around the view centre, with linear speed and no
        // end.
        RotateAnimation a = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        a.setInterpolator(new LinearInterpolator());//不停顿
        a.setDuration(3000);//设置动画持续时间
        a.setRepeatCount(Animation.INFINITE);
        ctlMissionRotate.setAnimation(a);
        ctlMissionRotate.startAnimation(a);
    }

    public void updateToStop(boolean startOrContinue) {
        ctlMissionStart.setVisibility(View.VISIBLE);
        ctlMissionAgain.setVisibility(View.GONE);
        ctlMissionPause.setVisibility(View.GONE);
        ctlMissionRotate.setVisibility(View.GONE);
        ctlMissionStatus.setVisibility(View.VISIBLE);
        // true shows the start text and false shows the continue text.
        ctlMissionStatus.setText(startOrContinue ? R.string.mission_strat : R.string.mission_continue);
        // Only this state clears the spin animation; the other states just hide the rotating view.
        ctlMissionRotate.clearAnimation();
    }

    public void updateToDoneCenter() {
        ctlMissionStart.setVisibility(View.GONE);
        ctlMissionAgain.setVisibility(View.GONE);
        ctlMissionPause.setVisibility(View.GONE);
        ctlMissionRotate.setVisibility(View.GONE);
        ctlMissionStatus.setVisibility(View.VISIBLE);
        ctlMissionStatus.setText(R.string.mission_done);
    }

    public void updateToSend() {
        ctlMissionStart.setVisibility(View.GONE);
        ctlMissionAgain.setVisibility(View.GONE);
        ctlMissionPause.setVisibility(View.GONE);
        ctlMissionRotate.setVisibility(View.GONE);
        ctlMissionStatus.setVisibility(View.VISIBLE);
        ctlMissionStatus.setText(R.string.mission_send);
    }

    public void updateToSending() {
        ctlMissionStart.setVisibility(View.GONE);
        ctlMissionAgain.setVisibility(View.GONE);
        ctlMissionPause.setVisibility(View.GONE);
        ctlMissionRotate.setVisibility(View.GONE);
        ctlMissionStatus.setVisibility(View.VISIBLE);
        ctlMissionStatus.setText(R.string.mission_sending);
    }

    public void updateToFlyAgain() {
        ctlMissionStart.setVisibility(View.GONE);
        ctlMissionAgain.setVisibility(View.VISIBLE);
        ctlMissionPause.setVisibility(View.GONE);
        ctlMissionRotate.setVisibility(View.GONE);
        ctlMissionStatus.setVisibility(View.VISIBLE);
        ctlMissionStatus.setText(R.string.mission_fly_again);
    }
    /************************************mission up按钮***************************END**************/

    @Override
    public void onApiConnected() {
        super.onApiConnected();
        Log.i("onApiConnected", "onApiConnected..............................");
        // The receiver is registered only once the API is connected. It is unregistered in
        // onApiDisconnected.
        getBroadcastManager().registerReceiver(droneReceiver, droneIntentFilter);
    }

    @Override
    public void onApiDisconnected() {
        super.onApiDisconnected();
        Log.i("onApiConnected", "onApiDisconnected..............................");

        // Both are checked for null before unregistering.
        if(getBroadcastManager() != null && droneReceiver != null)
            getBroadcastManager().unregisterReceiver(droneReceiver);
    }


    public  void menuAndClose(){

        // getHeight() is an int, so the halving is integer division before widening to float, e.g.
        // a height of 45 gives 22.0.
        translationY=((RelativeLayout)main_title_menu_rl).getHeight()/2;
        // This is 5 dp converted to pixels for the current screen, e.g. 10 px at density 2.0. Both
        // menu animations move the icon bars by this amount.
        up_y= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,getResources().getDisplayMetrics());
        // Both branches of this test reduce to isMapRightMenuShow alone; isShowSmallMap does not
        // change the result.
        if ((isShowSmallMap && isMapRightMenuShow)||(!isShowSmallMap && isMapRightMenuShow)) {
            menuToOpenStatus();
        }else {
            menuToCloseStatus();
            new ArrayList<View>();
        }
    }


    public void menuToCloseStatus(){
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator upToDown = ObjectAnimator.ofFloat(title_up_view, "translationY", 0, up_y);
        upToDown.setInterpolator(new BounceInterpolator());
        upToDown.setDuration(200);
        ObjectAnimator upToRotate1 = ObjectAnimator.ofFloat(title_up_view, "rotation", 0, 45);
        upToRotate1.setInterpolator(new BounceInterpolator());
        upToRotate1.setDuration(200);

        ObjectAnimator downToUp = ObjectAnimator.ofFloat(title_down_view, "translationY", 0, -up_y);
        downToUp.setInterpolator(new BounceInterpolator());
        downToUp.setDuration(200);
        ObjectAnimator downToRotate1 = ObjectAnimator.ofFloat(title_down_view, "rotation", 0, -45);
        downToRotate1.setInterpolator(new BounceInterpolator());
        downToRotate1.setDuration(200);
        ObjectAnimator midAlpha = ObjectAnimator.ofFloat(title_mid_view, "alpha", 1, 0);
        midAlpha.setInterpolator(new BounceInterpolator());
        midAlpha.setDuration(400);

        // The top and bottom bars first slide toward the middle by up_y, then rotate ±45°. The
        // middle bar fades over 400 ms, the length of both 200 ms steps together.
        animatorSet.play(upToDown).before(upToRotate1);
        animatorSet.play(downToUp).before(downToRotate1);
        animatorSet.play(midAlpha);
        // The menu button is disabled until the set ends, so a tap cannot start a second set over
        // this one. isCloseMenu is set as soon as the set starts, not when it ends.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                main_title_menu_rl.setEnabled(false);
            }
            @Override
            public void onAnimationRepeat(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                main_title_menu_rl.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animatorSet.start();
        isCloseMenu=true;
    }

    public void menuToOpenStatus(){
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator upToRotate1 = ObjectAnimator.ofFloat(title_up_view, "rotation", 45, 0);
        upToRotate1.setInterpolator(new BounceInterpolator());
        upToRotate1.setDuration(200);
        ObjectAnimator upToUp = ObjectAnimator.ofFloat(title_up_view, "translationY", up_y, 0);
        upToUp.setInterpolator(new BounceInterpolator());
        upToUp.setDuration(200);

        ObjectAnimator downToRotate1 = ObjectAnimator.ofFloat(title_down_view, "rotation", -45, 0);
        downToRotate1.setInterpolator(new BounceInterpolator());
        downToRotate1.setDuration(200);
        ObjectAnimator downToDown = ObjectAnimator.ofFloat(title_down_view, "translationY", -up_y, 0);
        downToDown.setInterpolator(new BounceInterpolator());
        downToDown.setDuration(200);

        ObjectAnimator midAlpha1 = ObjectAnimator.ofFloat(title_mid_view, "alpha", 0, 1);
        midAlpha1.setInterpolator(new BounceInterpolator());
        midAlpha1.setDuration(400);

        // This is the reverse of menuToCloseStatus: the bars rotate back before sliding home.
        animatorSet.play(upToRotate1).before(upToUp);
        animatorSet.play(downToRotate1).before(downToDown);
        animatorSet.play(midAlpha1);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                main_title_menu_rl.setEnabled(false);

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                main_title_menu_rl.setEnabled(true);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animatorSet.start();
        isCloseMenu=false;
        LogUtil.d(TAG,"菜单按钮状态打开");
    }

    /*************************************** 上方右侧两个信息操作*************************START*******************************************/
    //显示最新的飞行时间
    public TimeUtil mTimeUtil;
    public DroneUtil mDroneUtil;
    private BroadcastReceiver droneReceiver;
    private LengthUnitProvider lengthUnitProvider;
    private SpeedUnitProvider speedUnitProvider;


    public void showDistanceInfo(){
        double peopleAndAirDist = mapUIFragment.getPeopleAndAircraftDistance();
        // The distance arrives in the base unit and is shown in the provider's unit with a "D:"
        // prefix.
        LengthUnit distance = lengthUnitProvider.boxBaseValueToTarget(peopleAndAirDist);
        distanceTv.setText(String.format("D:%s", lengthUnitProvider.lengthUnitToString(distance)));
    }


    public void showSpeedInfo(Speed speed) {
        // A null speed leaves the previous text unchanged.
        if (speed != null) {

            double verticalsp = speed.getVerticalSpeed();
            double horizontalsp = speed.getGroundSpeed();
            // While disarmed, both speeds are shown as zero whatever the reported values.
            if (!mDroneUtil.updateState().isArmed()) {
                verticalsp = 0;
                horizontalsp = 0;
            }
            SpeedUnit verticalSpeed = speedUnitProvider.boxBaseValueToTarget(verticalsp);
            SpeedUnit horizontalSpeed = speedUnitProvider.boxBaseValueToTarget(horizontalsp);
            heightSpeedTv.setText("V.S:" + speedUnitProvider.speedUnitToString(verticalSpeed));
            // Ground speed is shown as a bare number rounded to one decimal, without the unit text
            // that the vertical speed gets.
            speedTv.setText("" + mTimeUtil.formatDouble(horizontalSpeed.getValue(), 1));
            LogUtil.d("speed", "verticalSpeed=" + speedUnitProvider.speedUnitToString(verticalSpeed) + "horizontalSpeed=" + mTimeUtil.formatDouble(horizontalSpeed.getValue(), 1));
        }
    }

}
