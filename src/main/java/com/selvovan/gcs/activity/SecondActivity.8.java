package com.selvovan.gcs.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.HelmStatus;
import com.raltatix.services.android.lib.drone.property.State;
import com.raltatix.services.android.lib.drone.property.VehicleMode;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.MapFragment;
import com.selvovan.gcs.fragment.video.VideoFragment;
import com.selvovan.gcs.mavlink.MavLinkChangMode;
import com.selvovan.gcs.mavlink.MavLinkCtlHelm;
import com.selvovan.gcs.mavlink.MavlinkClearWP;
import com.selvovan.gcs.model.CameraEvent;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.tools.ToastUtil;
import com.galvavio.bdvoice.VoiceUtil;
import org.greenrobot.eventbus.EventBus;

public class SecondActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = SecondActivity.class.getSimpleName();

    //摄像机类型切换按钮
    private RelativeLayout cameraType;
    private Button cameraBtn;
    private RelativeLayout.LayoutParams cameraBtnParams;
    private boolean cameraFlag = true;

    //云台滑动控件
    private RelativeLayout slide_fly_rl, main_title_menu_rl;
    private Button fly_thumb_btn;
    private RelativeLayout.LayoutParams fly_thumb_p;
    private ImageView fly_back_iv;
    private TextView fly_tv;
    private int maxLeft = 0;

    //返航滑动控件
    private RelativeLayout slide_home_rl;
    private Button home_thumb_btn;
    private RelativeLayout.LayoutParams home_thumb_p;
    private ImageView home_back_iv;
    private TextView home_tv;
    private int halfLeft = 0;
    private int deltX = 0;
    private int homeOldTouchX = 0, flyOldTouchX = 0;//记录开始滑动的点
    public String logFileName, beforeValidMode;

    // 滑动控件 End
    //视频 和 图传控制
    public RelativeLayout smallLayout, bigLayout;
    private RelativeLayout.LayoutParams bParams, sParams;
    private RelativeLayout relativeLayout;
    //地图 和 视频Fragment
    public MapFragment mapUIFragment;
    public VideoFragment videoFragment;
    //屏幕工具类
    public ScreenUtil screenUtil;
    //声音工具类
    public VoiceUtil mVoiceUtil;
    public Context appContext;
    public int flyType;
    public AlertDialog tipDialog;

    public Drone drone;
    private CheckBox isAutoControlHelm;
    private boolean helmMode;
    private Handler mTimeHandler;
    private Runnable mRunnable;
    private Runnable flyTimeRunnable;
    // 控制云台的checkbox
    private void initSlideViews() {
        isAutoControlHelm = (CheckBox) findViewById(R.id.control_helm_checkbox);
        // The checkbox starts checked, matching the flight slider being hidden at line 113.
        isAutoControlHelm.setChecked(true);
        isAutoControlHelm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The first helm argument follows the checkbox: 1 when checked and 0 when
                // unchecked. This listener runs only on a click, after slide_fly_rl has been
                // looked up below.
                if (isAutoControlHelm.isChecked()) {
                    //自动控制云台
                    slide_fly_rl.setVisibility(View.INVISIBLE);
                    MavLinkCtlHelm.controlHelm(SecondActivity.this, drone, (short) 1,
                            (short) 3, logFileName);

                } else {//手动控制云台
                    slide_fly_rl.setVisibility(View.VISIBLE);
                    MavLinkCtlHelm.controlHelm(SecondActivity.this, drone, (short) 0,
                            (short) 3, logFileName);

                }
            }
        });

        //云台滑动控件
        slide_fly_rl = (RelativeLayout) findViewById(R.id.slide_fly_rl);
        screenUtil.setSizeWithBackground(slide_fly_rl, 392, 100);
        HelmStatus helmStatus = drone.getAttribute("com.raltatix.services.android.lib.attribute.HELM");
        slide_fly_rl.setVisibility(View.INVISIBLE);
        fly_back_iv = (ImageView) findViewById(R.id.fly_back_iv);
        screenUtil.setSizeWithBackground(fly_back_iv, 392, 100);
        fly_tv = (TextView) findViewById(R.id.fly_mid_tv);
        screenUtil.setSizeWithBackground(fly_tv, 292, 100);
        // Text size scales with screen height against a 750 px design. For example, a 1080 px
        // height gives 1080 / 750 * 40 = 57.6 px.
        float slideTextSize = (float) (screenUtil.getScreenHeight() / 750.0 * 40);
        fly_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, slideTextSize);
        fly_thumb_btn = (Button) findViewById(R.id.fly_thumb_btn);
        fly_thumb_p = (RelativeLayout.LayoutParams) fly_thumb_btn.getLayoutParams();
        // The thumb is 100 design units square. For example, a 1080 px height gives 144 px.
        fly_thumb_p.width = (int) (screenUtil.getScreenHeight() / 750.0 * 100);
        fly_thumb_p.height = (int) (screenUtil.getScreenHeight() / 750.0 * 100);
        fly_thumb_btn.setLayoutParams(fly_thumb_p);
        // 292  手指滑过距离
        maxLeft = (int) (screenUtil.getScreenWidth() / 1334.0 * 292);

        fly_thumb_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen X is used because the thumb's own coordinates shift as its
                        // margin changes, which would make the delta jump.
                        flyOldTouchX = (int) motionEvent.getRawX();
                        fly_back_iv.setVisibility(View.VISIBLE);
                        fly_tv.setText(getString(R.string.slide_to_right));
                        fly_tv.setVisibility(View.VISIBLE);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(fly_back_iv, "alpha", 0.0f, 1.0f);
                        animator.setDuration(150);
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(fly_tv, "alpha", 0.0f, 1.0f);
                        alpha.setDuration(150);
                        alpha.start();
                        animator.start();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int newX = (int) motionEvent.getRawX();
                        // This local deltX hides the field of the same name; only the return
                        // slider writes the field.
                        int deltX = newX - flyOldTouchX;
                        // The margin is clamped to the range 0 to maxLeft, so the thumb never
                        // leaves its track.
                        if (deltX >= 0 && deltX <= maxLeft) {
                            fly_thumb_p.leftMargin = deltX;
                        } else if (deltX > maxLeft) {
                            fly_thumb_p.leftMargin = maxLeft;
                        } else if (deltX < 0) {
                            fly_thumb_p.leftMargin = 0;
                        }
                        fly_thumb_btn.setLayoutParams(fly_thumb_p);
                        if (deltX >= maxLeft) {
                            fly_tv.setText(getString(R.string.horse_operation));
                        } else {
                            fly_tv.setText(getString(R.string.slide_to_right));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // The slider fires only at full travel; both UP and CANCEL are handled
                        // here, so a gesture cancelled at the far end still sends the helm
                        // command.
                        if (fly_thumb_p.leftMargin >= maxLeft) {
                            // setChecked does not invoke the checkbox's OnClickListener, so the
                            // 0/3 command in that listener is not sent from here.
                            isAutoControlHelm.setChecked(false);
                            if (!isAutoControlHelm.isChecked()){
                                if (helmMode){
                                    MavLinkCtlHelm.controlHelm(getApplicationContext(), drone, (short) 0,
                                            (short) 2, logFileName);
                                    fly_thumb_btn.setBackgroundResource(R.drawable.tripod_close);
                                } else {
                                    MavLinkCtlHelm.controlHelm(getApplicationContext(), drone, (short) 0,
                                            (short) 1, logFileName);
                                    fly_thumb_btn.setBackgroundResource(R.drawable.tripod_open);
                                }
                                // helmMode alternates on each full slide. It starts false, so the
                                // first slide sends 0/1 and shows tripod_open, and the next sends
                                // 0/2 and shows tripod_close.
                                helmMode = !helmMode;

                            }
                        } else {
                            ToastUtil.shortToast(appContext, getString(R.string.slide_to_right));
                        }
                        // The thumb always snaps back to the start and the hint views are hidden,
                        // whether or not the slide triggered.
                        fly_thumb_p.leftMargin = 0;
                        fly_thumb_btn.setLayoutParams(fly_thumb_p);
                        fly_tv.setVisibility(View.GONE);
                        fly_back_iv.setVisibility(View.GONE);

                        break;

                }
                // Returning true for every action keeps the MOVE and UP events coming to this
                // listener after DOWN.
                return true;
            }
        });

        //返航滑动控件
        slide_home_rl = (RelativeLayout) findViewById(R.id.slide_home_rl);
        screenUtil.setSizeWithBackground(slide_home_rl, 392, 100);
        home_back_iv = (ImageView) findViewById(R.id.home_back_iv);
        screenUtil.setSizeWithBackground(home_back_iv, 392, 100);
        home_tv = (TextView) findViewById(R.id.home_mid_tv);
        home_tv.setVisibility(View.GONE);
        screenUtil.setSizeWithBackground(home_tv, 292, 100);
        home_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, slideTextSize);
        home_thumb_btn = (Button) findViewById(R.id.home_thumb_btn);
        home_thumb_p = (RelativeLayout.LayoutParams) home_thumb_btn.getLayoutParams();
        home_thumb_p.width = (int) (screenUtil.getScreenHeight() / 750.0 * 100);
        home_thumb_p.height = (int) (screenUtil.getScreenHeight() / 750.0 * 100);
        home_thumb_btn.setLayoutParams(home_thumb_p);
        // 200 触发返航的滑动距离
        halfLeft = (int) (screenUtil.getScreenWidth() / 1334.0 * 200);
        home_thumb_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                LogUtil.d(TAG, "action = " + motionEvent.getAction());
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        homeOldTouchX = (int) motionEvent.getRawX();
                        home_back_iv.setVisibility(View.VISIBLE);
                        home_tv.setText(getString(R.string.slide_to_right));
                        home_tv.setVisibility(View.VISIBLE);
                        ObjectAnimator propertyValuesHolder = ObjectAnimator.ofFloat(home_back_iv, "alpha", 0.0f, 1.0f);
                        propertyValuesHolder.setDuration(150);
                        propertyValuesHolder.start();
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(home_tv, "alpha", 0.0f, 1.0f);
                        alpha.setDuration(150);
                        alpha.start();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int newX = (int) motionEvent.getRawX();
                        deltX = newX - homeOldTouchX;
                        // The return thumb can travel as far as the flight slider's maxLeft, but
                        // it triggers at the shorter halfLeft. maxLeft must already be computed
                        // before this listener runs.
                        if (deltX >= 0 && deltX <= maxLeft) {
                            home_thumb_p.leftMargin = deltX;
                        } else if (deltX > maxLeft) {
                            home_thumb_p.leftMargin = maxLeft;
                        } else if (deltX < 0) {
                            home_thumb_p.leftMargin = 0;
                        }
                        home_thumb_btn.setLayoutParams(home_thumb_p);
                        if (home_thumb_p.leftMargin >= halfLeft) {
                            home_tv.setText(getString(R.string.release_to_home));
                            home_thumb_btn.setBackgroundResource(R.drawable.map_back_pressed);
                        } else {
                            home_tv.setText(getString(R.string.slide_to_right));
                            home_thumb_btn.setBackgroundResource(R.drawable.map_back);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (home_thumb_p.leftMargin >= halfLeft) {
                            if (!drone.isConnected()) {
                                ToastUtil.shortToast(SecondActivity.this, getString(R.string.device_not_connect));
                                home_thumb_btn.setBackgroundResource(R.drawable.map_back);
                            } else {
                                State vehicleState = drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
                                // On a connected vehicle that is neither flying nor armed, no
                                // command is sent and only the icon is reset.
                                if (vehicleState.isFlying() || vehicleState.isArmed()) {
                                    // If the vehicle is already returning, sliding again restores
                                    // the mode saved in beforeValidMode instead of starting a new
                                    // return.
                                    if (VehicleMode.COPTER_PX4_AUTORTL.getLabel().equals(vehicleState.getVehicleMode().getLabel())) {
                                        MavLinkChangMode.restoreModeForStopMission(appContext, drone, beforeValidMode, logFileName);
                                        home_thumb_btn.setBackgroundResource(R.drawable.map_back);
                                    } else {
                                        // The safe area is cancelled and the waypoints are cleared
                                        // before the mode is switched to RTL. map_back_broken then
                                        // marks that a return is in progress.
                                        if (mapUIFragment.safeSet) {
                                            mapUIFragment.cancelSafe(true);
                                            mVoiceUtil.speak(getResources().getString(R.string.safe_clean_when_return));
                                        }
                                        MavlinkClearWP.clearAllWaypoint(appContext, drone, logFileName);
                                        MavLinkChangMode.changModeToRTL(appContext, drone, logFileName);
                                        home_thumb_btn.setBackgroundResource(R.drawable.map_back_broken);
                                    }
                                } else {
                                    home_thumb_btn.setBackgroundResource(R.drawable.map_back);
                                }
                            }
                        } else {
                            State vehicleState = drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");

                            // After a short slide no command is sent; the icon only reflects
                            // whether the vehicle is currently in the return mode.
                            if (vehicleState != null && VehicleMode.COPTER_PX4_AUTORTL.getLabel().equals(vehicleState.getVehicleMode().getLabel())) {
                                home_thumb_btn.setBackgroundResource(R.drawable.map_back_broken);
                            } else {
                                home_thumb_btn.setBackgroundResource(R.drawable.map_back);
                            }
                        }
                        home_thumb_p.leftMargin = 0;
                        home_thumb_btn.setLayoutParams(home_thumb_p);

                        home_back_iv.setVisibility(View.GONE);
                        home_tv.setVisibility(View.GONE);

                        break;

                }
                return true;
            }
        });

        //摄像机切换类型按钮
        cameraType = (RelativeLayout) findViewById(R.id.camera_type);
        screenUtil.setSizeWithBackground(cameraType, 392, 100);
        cameraBtn = (Button) findViewById(R.id.camera_type_btn);
        cameraBtnParams = (RelativeLayout.LayoutParams) cameraBtn.getLayoutParams();
        cameraBtnParams.width = (int) (screenUtil.getScreenHeight() / 750.0 * 100);
        cameraBtnParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 100);
        cameraBtn.setLayoutParams(cameraBtnParams);
        // When flyType is 1, the camera switch button is hidden.
        if (flyType == 1) {
            cameraBtn.setVisibility(View.GONE);
        } else {
            cameraBtn.setVisibility(View.VISIBLE);
        }
        //切换摄像机的按钮
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cameraFlag starts true, so the first click posts false. Each click posts the new
                // value.
                cameraFlag = !cameraFlag;
                if (cameraFlag) {
                    EventBus.getDefault().post(new CameraEvent(cameraFlag));
                } else {
                    EventBus.getDefault().post(new CameraEvent(cameraFlag));
                }
            }
        });


    }


    @Override
    protected void onStop() {
        super.onStop();
        // Any speech in progress stops when the activity is no longer visible.
        mVoiceUtil.stop();
    }

    @Override
    protected void onDestroy() {
        mVoiceUtil.destroy();

        // Pending timer runnables are removed before super.onDestroy so they cannot run against a
        // destroyed activity.
        mTimeHandler.removeCallbacks(mRunnable);
        mTimeHandler.removeCallbacks(flyTimeRunnable);


        // The dialog is dismissed so its window does not outlive the activity.
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        // Requests queued under this class's simple name as their tag are cancelled with the
        // activity.
        GCSApplication.getRequestQueue().cancelAll(getClass().getSimpleName());
        super.onDestroy();
    }

    /**
     * Swaps the views so the map is large and the video is small. bigLayout receives the small
     * params and smallLayout receives the big ones.
     */
    public void mapBigVideoSmall() {
        setMask(); //重新设置前景界面
        // The title menu is shown only when no mission is chosen.
        if (!mapUIFragment.isMissionChoosed) {
            main_title_menu_rl.setVisibility(View.VISIBLE);
        }
        videoFragment.updataVideoSmallViews();
        mapUIFragment.updataMapBigViews();
        // bigLayout rotates 0 to 90 degrees and then -90 to 0 degrees, each over 500 ms, around
        // the layout swap.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bigLayout, "rotationX", 0, 90).setDuration(500);
        objectAnimator.start();
        bigLayout.setLayoutParams(sParams);
        smallLayout.setLayoutParams(bParams);
        objectAnimator = ObjectAnimator.ofFloat(bigLayout, "rotationX", -90, 0).setDuration(500);
        objectAnimator.start();
        // bringToFront moves child 0 to the end of the drawing order, so it is drawn on top.
        relativeLayout.getChildAt(0).bringToFront();
    }
}
