package com.selvovan.gcs.activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.raltatix.services.android.lib.drone.property.State;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.DPMap;
import com.selvovan.gcs.fragment.MapFragment;
import com.selvovan.gcs.fragment.video.VideoSettingFunction;
import com.selvovan.gcs.model.enmu.ParameterCmd;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.tools.TimeUtil;
import com.selvovan.gcs.tools.unit.UnitManager;
import com.selvovan.gcs.tools.unit.providers.length.LengthUnitProvider;
import com.selvovan.gcs.tools.unit.providers.speed.SpeedUnitProvider;
import com.selvovan.gcs.tools.unit.systems.UnitSystem;

public class SecondActivity extends BaseActivity implements View.OnClickListener {

    public boolean isMetric = false;
    public DPMap mapFragment;
    public MapFragment mapUIFragment;
    public ScreenUtil screenUtil;
    //无人机
    public Drone drone;
    public DroneUtil mDroneUtil;

    public Context appContext;

    private LengthUnitProvider lengthUnitProvider;
    private SpeedUnitProvider speedUnitProvider;
    private TextView speedUnitTv;

    private Preferences mPref;
    private int screenHeight, screenWidth;
    private RelativeLayout mask_video_guide;
    //安全模式，打开为true，关闭为false
    public boolean isSafeMode;
    public String logFileName;
    private boolean isStartTime;
    private long time;

    private VideoSettingFunction videoSettingFunction;

    /**
     * initMaskLayout runs first so mask_video_guide is set up before either branch changes its
     * visibility.
     */
    private void setVideoMask() {
        initMaskLayout();
        // On the first run the guide is sized and shown. Otherwise safe mode is applied and the
        // mask is hidden, so setSafeMode only runs once the guide has been seen.
        if (mPref.getIsVideoGuideFirst()) {

            initVideoMaskView();
            mask_video_guide.setVisibility(View.VISIBLE);
        } else {
            setSafeMode();
            mask_video_guide.setVisibility(View.GONE);
        }
    }

    private void initVideoMaskView() {
        // Sizes use a 1334 x 750 reference layout scaled to the real screen. For example, a height
        // of 1080 gives 1080 / 750 * 164 = 236 px for the bottom margin and 40.32 px for the text
        // size.
        int mask_text_bottom = (int) (screenUtil.getScreenHeight() / 750.0 * 164);
        float maskTextSize = (float) (screenUtil.getScreenHeight() / 750.0 * 28);

        RelativeLayout layout_video_mask_right = (RelativeLayout) findViewById(R.id.layout_video_mask_right);
        RelativeLayout.LayoutParams videoMaskParams = (RelativeLayout.LayoutParams) layout_video_mask_right.getLayoutParams();
        // -1 is MATCH_PARENT, so the column fills the parent's height below the 60-unit top
        // margin.
        videoMaskParams.height = -1;
        videoMaskParams.width = (int) (screenUtil.getScreenWidth() / 1334.0 * 146);
        videoMaskParams.setMargins(0, (int) (screenUtil.getScreenHeight() / 750.0 * 60), 0, 0);
        layout_video_mask_right.setLayoutParams(videoMaskParams);

        RelativeLayout layout_video_mask_text = (RelativeLayout) findViewById(R.id.layout_video_mask_text);
        RelativeLayout.LayoutParams videoMaskLayoutParams = (RelativeLayout.LayoutParams) layout_video_mask_text.getLayoutParams();
        videoMaskLayoutParams.height = -1;
        videoMaskLayoutParams.width = -1;
        videoMaskLayoutParams.setMargins(0, (int) (screenUtil.getScreenHeight() / 750.0 * 60), 0, 0);
        layout_video_mask_text.setLayoutParams(videoMaskLayoutParams);
        layout_video_mask_text.setGravity(Gravity.RIGHT);

        ToggleButton mask_right_decode_tb = (ToggleButton) findViewById(R.id.right_video_decode);
        RelativeLayout.LayoutParams decodeButtontParams = (RelativeLayout.LayoutParams) mask_right_decode_tb.getLayoutParams();
        decodeButtontParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 60);
        decodeButtontParams.width = (int) (screenUtil.getScreenWidth() / 1334.0 * 120);
        decodeButtontParams.setMargins(0, 0, 0, (int) (screenUtil.getScreenHeight() / 750.0 * 50));
        mask_right_decode_tb.setLayoutParams(decodeButtontParams);

        LinearLayout layout_decode_toggle = (LinearLayout) findViewById(R.id.layout_decode_toggle);
        RelativeLayout.LayoutParams decodelayoutParams = (RelativeLayout.LayoutParams) layout_decode_toggle.getLayoutParams();
        decodelayoutParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 60);
        decodelayoutParams.setMargins(0, 0, 0, (int) (screenUtil.getScreenHeight() / 750.0 * 50));
        layout_decode_toggle.setLayoutParams(decodelayoutParams);

        ToggleButton mask_right_video_tb = (ToggleButton) findViewById(R.id.mask_right_video_tb);
        RelativeLayout.LayoutParams toggleButtontParams = (RelativeLayout.LayoutParams) mask_right_video_tb.getLayoutParams();
        toggleButtontParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 60);
        toggleButtontParams.width = (int) (screenUtil.getScreenWidth() / 1334.0 * 120);
        toggleButtontParams.setMargins(0, 0, 0, (int) (screenUtil.getScreenHeight() / 750.0 * 50));
        mask_right_video_tb.setLayoutParams(toggleButtontParams);

        LinearLayout layout_video_toggle = (LinearLayout) findViewById(R.id.layout_video_toggle);
        RelativeLayout.LayoutParams togglelayoutParams = (RelativeLayout.LayoutParams) layout_video_toggle.getLayoutParams();
        togglelayoutParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 60);
        togglelayoutParams.setMargins(0, 0, 0, (int) (screenUtil.getScreenHeight() / 750.0 * 50));
        layout_video_toggle.setLayoutParams(togglelayoutParams);

        Button mask_right_video_start_btn = (Button) findViewById(R.id.mask_right_video_start_btn);
        screenUtil.setSizeWithBackground(mask_right_video_start_btn, 122.0, 122.0);
        LinearLayout layout_video_start = (LinearLayout) findViewById(R.id.layout_video_start);
        RelativeLayout.LayoutParams videoStartParams = (RelativeLayout.LayoutParams) layout_video_start.getLayoutParams();
        videoStartParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 122);
        layout_video_start.setLayoutParams(videoStartParams);

        RelativeLayout mask_right_video_ablum = (RelativeLayout) findViewById(R.id.mask_right_video_ablum);
        RelativeLayout.LayoutParams albumParams = (RelativeLayout.LayoutParams) mask_right_video_ablum.getLayoutParams();
        albumParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 90);
        albumParams.topMargin = (int) (screenUtil.getScreenHeight() / 750.0 * 40);
        mask_right_video_ablum.setLayoutParams(albumParams);
        LinearLayout layout_video_album = (LinearLayout) findViewById(R.id.layout_video_album);
        RelativeLayout.LayoutParams albumLayoutParams = (RelativeLayout.LayoutParams) layout_video_album.getLayoutParams();
        albumLayoutParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 90);
        albumLayoutParams.topMargin = (int) (screenUtil.getScreenHeight() / 750.0 * 40);
        layout_video_album.setLayoutParams(albumLayoutParams);

        ImageView mask_video_ablum_btn = (ImageView) findViewById(R.id.mask_video_ablum_btn);
        screenUtil.setSizeWithBackground(mask_video_ablum_btn, 74.0, 74.0);

        LinearLayout layout_video_setting = (LinearLayout) findViewById(R.id.layout_video_setting);
        RelativeLayout.LayoutParams settingParams = (RelativeLayout.LayoutParams) layout_video_setting.getLayoutParams();
        settingParams.height = (int) (screenUtil.getScreenHeight() / 750.0 * 90);
        layout_video_setting.setLayoutParams(settingParams);

        RelativeLayout mask_right_video_setting = (RelativeLayout) findViewById(R.id.mask_right_video_setting);
        screenUtil.setSizeWithBackground(mask_right_video_setting, 146.0, 90.0);
        ImageView mask_video_setting_btn = (ImageView) findViewById(R.id.mask_video_setting_btn);
        screenUtil.setSizeWithBackground(mask_video_setting_btn, 74.0, 74.0);

        ImageView decode_toggle_line = (ImageView) findViewById(R.id.decode_toggle_line);
        screenUtil.setSizeWithBackground(decode_toggle_line, 164.0, 2.0);
        ImageView video_toggle_line = (ImageView) findViewById(R.id.video_toggle_line);
        screenUtil.setSizeWithBackground(video_toggle_line, 164.0, 2.0);
        ImageView video_start_line = (ImageView) findViewById(R.id.video_start_line);
        screenUtil.setSizeWithBackground(video_start_line, 164.0, 2.0);
        ImageView video_album_line = (ImageView) findViewById(R.id.video_album_line);
        screenUtil.setSizeWithBackground(video_album_line, 164.0, 2.0);
        ImageView video_setting_line = (ImageView) findViewById(R.id.video_setting_line);
        screenUtil.setSizeWithBackground(video_setting_line, 164.0, 2.0);

        TextView video_setting_text = (TextView) findViewById(R.id.video_setting_text);
        // The size is given in pixels (COMPLEX_UNIT_PX), so the scaled value is not scaled again
        // by density.
        video_setting_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView video_album_text = (TextView) findViewById(R.id.video_album_text);
        video_album_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView video_start_text = (TextView) findViewById(R.id.video_start_text);
        video_start_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView video_toggle_text = (TextView) findViewById(R.id.video_toggle_text);
        video_toggle_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView decode_toggle_text = (TextView) findViewById(R.id.decode_toggle_text);
        decode_toggle_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        TextView mask_i_know = (TextView) findViewById(R.id.mask_i_know);
        mask_i_know.setTextSize(TypedValue.COMPLEX_UNIT_PX, maskTextSize);
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) mask_i_know.getLayoutParams();
        textParams.setMargins(0, 0, 0, mask_text_bottom);
        mask_i_know.setLayoutParams(textParams);


    }

    @Override
    protected void onResume() {
        super.onResume();
        videoSettingFunction.resumeListener();
        videoSettingFunction.getParams();
        UnitSystem unitSystem = UnitManager.getUnitSystem(appContext);
        lengthUnitProvider = unitSystem.getLengthUnitProvider();
        speedUnitProvider = unitSystem.getSpeedUnitProvider();

        // When no unit has been saved the default is 1, so a fresh install shows metric units.
        isMetric = MySharedPreferences.getInt("UNIT", 1) == 1;
        speedUnitTv.setText(isMetric ? "m/s" : "mi/h");

        // The UI fragment is fetched again on every resume, not cached from creation.
        mapUIFragment = mapFragment.getUiFragment();

        // When drone is null neither branch runs, and the views keep their previous state.
        if (drone != null && !drone.isConnected()) {
            updateAllInfoState(false);
        } else if (drone != null && drone.isConnected()) {
            updateAllInfoState(true);
            //刷新飞行按钮
            updateFlyLandView();
            //刷新卫星数量
            updateGpsCount();
            //刷新卫星位置
            updateGpsPosition();
            //刷新飞行模式
            updateFlyMode();
            //刷新高度
            updateAltitude();
            //刷新电池
            updateBattery();
            //刷新姿态
            updateAttitude();
            //刷新速度
            showSpeedInfo(mDroneUtil.updateSpeed());
            //检查飞行参数
            flyCheckParameters();
            //安全模式参数
            safeModeParameters();


        }

        // This repeats the check in setVideoMask, so safe mode is applied again on each resume
        // once the guide has been dismissed.
        if (!mPref.getIsVideoGuideFirst()) {
            setSafeMode();
        }
        // A reconnect is only attempted for an existing drone that is disconnected.
        if (drone != null && !drone.isConnected()){
            connectDrone();
        }
    }

    private void updateFlyTime() {
        State vehicleState = (State) drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
        // A missing STATE attribute counts the same as not flying and stops the timer.
        if (vehicleState != null && vehicleState.isFlying()) {
            // While flying, every call starts a new log name from the current time.
            logFileName = TimeUtil.getCurrentTime();
            startTime();
            isStartTime = false;
        } else {
            stopTime();
        }
    }

    private void getFlyTime(Parameters parameters) {

        Parameter pv_fly_time = parameters.getParameter(ParameterCmd.PV_V_FLY_TIME.getName());
        if (pv_fly_time != null) {
            float pv_time = (float) pv_fly_time.getValue();
            // floatToIntBits returns the raw IEEE-754 bits of the float, not its rounded value.
            // The integer wanted here is read from that bit pattern.
            int pv_v_fly_time = Float.floatToIntBits(pv_time);
            // The remaining time is 6000 minus that integer. For example, 1500 gives 4500. The
            // field keeps its old value when the parameter is absent.
            time = 6000 - pv_v_fly_time;
        }
    }

    private void getSafeMode(Parameters parameters) {
        Parameter new_user = parameters.getParameter(ParameterCmd.NEW_USER.getName());
        if (new_user != null) {
            float safe_mode = (float) new_user.getValue();
            // The raw bit pattern is compared, not the numeric value. Only 0.0f gives 0 and turns
            // safe mode off, while -0.0f or any other value turns it on.
            int safeMode = Float.floatToIntBits(safe_mode);
            if (safeMode == 0) {
                isSafeMode = false;
            } else {
                isSafeMode = true;

            }
            // The setting is saved only when the parameter is present. Without it, both isSafeMode
            // and the stored value are left unchanged.
            MySharedPreferences.saveData("SAFEMODE", isSafeMode);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public LengthUnitProvider getLengthUnitProvider() {
        return lengthUnitProvider;
    }

    public SpeedUnitProvider getSpeedUnitProvider() {
        return speedUnitProvider;
    }


    /**
     * 任务飞行
     */
    public LinearLayout ctlMissionLayout;//控制建布
    private ImageView ctlMissionAgain, ctlMissionStart, ctlMissionRotate;
    private RelativeLayout ctlMissionPause;
    private TextView ctlMissionStatus;

    /**
     * This reads the screenWidth and screenHeight fields, so they must hold the screen size before
     * it runs. If they are 0, every size and margin here becomes 0.
     */
    public void initCtlMissionViews() {
        ctlMissionLayout = (LinearLayout) findViewById(R.id.main_mission_start_or_pause);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ctlMissionLayout.getLayoutParams();
        // The height is the width scaled by 8/7. For example, a width of 1920 gives 1920 / 1334 *
        // 146 = 210 px wide and 240 px high.
        params.height = (int) (screenWidth / 1334.0 * 146 / 7 * 8);
        params.width = (int) (screenWidth / 1334.0 * 146);
        params.setMargins(0, (int) (screenHeight / 750.0 * 60), 0, 0);
        ctlMissionLayout.setLayoutParams(params);
        ctlMissionStart = (ImageView) findViewById(R.id.main_mission_start);
        ctlMissionAgain = (ImageView) findViewById(R.id.main_mission_again);
        ctlMissionPause = (RelativeLayout) findViewById(R.id.main_mission_pause);
        ctlMissionRotate = (ImageView) findViewById(R.id.main_mission_pause_rotate);
        ctlMissionStatus = (TextView) findViewById(R.id.test_status);
        // Clicks on the whole layout go to this activity's onClick, not to the individual icons
        // inside it.
        ctlMissionLayout.setOnClickListener(this);

    }

}
