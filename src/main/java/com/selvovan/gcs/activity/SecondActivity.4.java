package com.selvovan.gcs.activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.raltatix.android.client.Drone;
import com.raltatix.android.client.apis.MissionApi;
import com.raltatix.services.android.lib.drone.property.CameraStatus;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.serviceapply.VideoTopViewHolder;
import com.selvovan.gcs.fragment.DPMap;
import com.selvovan.gcs.fragment.GaodeMapFragment;
import com.selvovan.gcs.fragment.googlemap.GoogleMapFragment;
import com.selvovan.gcs.fragment.mediaSetting.CameraOperationHolder;
import com.selvovan.gcs.fragment.video.VideoFragment;
import com.selvovan.gcs.fragment.video.VideoSettingFunction;
import com.selvovan.gcs.mavlink.MavlinkCtlSettings;
import com.selvovan.gcs.model.enmu.ParameterCmd;
import com.selvovan.gcs.tools.CacheUtil;
import com.selvovan.gcs.tools.DateUtils;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.tools.ScreenUtil;
import com.selvovan.gcs.tools.TimeUtil;
import com.selvovan.gcs.tools.ToastUtil;
import com.galvavio.bdvoice.VoiceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.greenrobot.eventbus.EventBus;

public class SecondActivity extends BaseActivity implements View.OnClickListener {
    public Context appContext;
    public RelativeLayout bigLayout;
    public RelativeLayout smallLayout;
    public Drone drone;
    private VideoTopViewHolder topViewHolder;

    private int screenHeight;
    private int screenWidth;
    public ScreenUtil screenUtil;
    public MissionApi missionApi;
    public int flyType;

    public VoiceUtil mVoiceUtil;
    private VideoSettingFunction videoSettingFunction;

    private LinearLayout layout_safe;
    public  LinearLayout title_rl;

    private GoogleApiClient client;
    public boolean isShowSmallMap = true;

    private boolean isAsyncCamera;
    private RelativeLayout mask_map_guide1;
    private RelativeLayout mask_map_guide2;
    private RelativeLayout mask_map_guide3;
    private RelativeLayout mask_video_guide;

    private LinearLayout layout_safe_title;
    private TextView text_safe_title;
    private TextView text_safe_content;
    private ImageView image_safe;
    private Preferences mPref;

    public boolean isSafeMode;

    private SimpleDateFormat dateFormat;
    public DPMap mapFragment;
    private TextView rec_time_tv;
    public VideoFragment videoFragment;
    public CacheUtil cacheUtil;
    public DroneUtil mDroneUtil;
    public TimeUtil mTimeUtil;

    private void updateCameraStatus(Context context, Parameters parameters) {
        Parameter cameraCmd = parameters.getParameter(ParameterCmd.PV_CAM_STAT.getName());
        // isAsyncCamera is cleared at the end of this block, so the camera state and time are
        // handled once per time the flag is set.
        if (cameraCmd != null && isAsyncCamera) {
            // The camera state arrives as integer bits stored in a float, so the raw bits are read
            // back rather than the numeric value. For example, 1.0f would give 1065353216 and
            // match no case; only the int bit pattern 1 gives 1.
            int cameraState = Float.floatToIntBits((float) cameraCmd.getValue());
            LogUtil.i("camera_type", "camera_type=" + cameraState + ",type=" + cameraCmd.getType());
            switch (cameraState) {
                case 1: {
                    CameraStatus status = new CameraStatus((byte) 1, (byte) 4);
                    EventBus.getDefault().post(new CameraOperationHolder(status));
                    break;
                }
                case 2: {
                    CameraStatus status = new CameraStatus((byte) 1, (byte) 5);
                    EventBus.getDefault().post(new CameraOperationHolder(status));
                    break;
                }
                case 3: {
                    CameraStatus status = new CameraStatus((byte) 1, (byte) 2);
                    EventBus.getDefault().post(new CameraOperationHolder(status));
                    break;
                }
                case 4:
                    ToastUtil.shortToast(context, R.string.not_found_camera_or_open_the_camera);
                    break;
                // States other than 1 to 4 post nothing but still fall through to the time sync
                // below.
                default:
                    break;
            }
            // 相机可用时同步当前时间，每个参数打包两个时间字段
            if (cameraState != 4) {
                int year = DateUtils.getYear(new Date());
                int month = DateUtils.getMonth(new Date());
                int day = DateUtils.getDay(new Date());
                int hour = DateUtils.getHour(new Date());
                int minute = DateUtils.getMinute(new Date());
                int second = DateUtils.getSecond(new Date());
                // Shift binds tighter than OR, so each parameter holds one field in bits 8 and up
                // and the other in the low byte. For example, minute 30 and second 15 give 30 << 8
                // | 15 = 7695. The year exceeds 255, so it spills above bit 15 while the month
                // stays in the low byte.
                MavlinkCtlSettings.writeCtlParamters(drone, new Parameter("PV_CAM_SET_T1", year << 8 | month << 0, 6));
                MavlinkCtlSettings.writeCtlParamters(drone, new Parameter("PV_CAM_SET_T2", day << 8 | hour << 0, 6));
                MavlinkCtlSettings.writeCtlParamters(drone,
                        new Parameter("PV_CAM_SET_T3", minute << 8 | second << 0, 6));
            }
            isAsyncCamera = false;
        }
    }

    private void changeVideoStatus() {
        // The checks short-circuit in order, so mVideo is touched only when both the fragment and
        // the player exist. Nothing changes unless a recording is running.
        if (videoFragment != null && videoFragment.mVideo != null && videoFragment.mVideo.IsRecording()) {
            videoFragment.mVideo.StopRecord();
            // Puts the record button back to its start image and re-enables the shot button,
            // mirroring the stopped state.
            videoFragment.viewHolder.getRight_video_start_stop_btn().setBackgroundResource(R.drawable.video_start);
            videoFragment.viewHolder.getRight_video_shot_tb().setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, or Android throws, so this
        // precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        //隐藏导航栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The system bars reappear on some user gestures. This listener reapplies the immersive
        // sticky flags on every visibility change.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                //更改导航栏为沉浸式或者粘性沉浸式.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                // Keep the app content rendered underneath the navigation bar!
                getWindow().getDecorView().requestFocus();
            }
        });

        mPref = Preferences.getInstance(getApplication());
        flyType = mPref.getFlyType();

        mVoiceUtil = new VoiceUtil(this);

        screenUtil = new ScreenUtil(getApplicationContext());
        isShowSmallMap = true;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮

        screenWidth = screenUtil.getScreenWidth();
        screenHeight = screenUtil.getScreenHeight();

        appContext = this.getApplicationContext();
        cacheUtil = new CacheUtil(this);
        drone = this.getGcsapp().getDrone();

        missionApi = MissionApi.getApi(this.drone);

        if (mDroneUtil == null) {
            this.mDroneUtil = new DroneUtil(drone);
        }
        this.mTimeUtil = new TimeUtil(getApplicationContext());
        // Formats minutes and seconds only, e.g. "05:42".
        dateFormat = new SimpleDateFormat("mm:ss");

        // An unset MAPTAG reads as 0 and picks the Gaode map. Any other stored value picks the
        // Google map.
        if (MySharedPreferences.getInt("MAPTAG", 0) == 0) {
            mapFragment = new GaodeMapFragment();
        } else {
            mapFragment = new GoogleMapFragment();
        }
        this.videoFragment = new VideoFragment();


        if (getSupportFragmentManager().beginTransaction().isEmpty()) {
            // The video goes in the large container and the map in the small one. The tags are the
            // names used to look the fragments up later.
            getSupportFragmentManager().beginTransaction().
                    add(R.id.bigLayout, videoFragment, "videoFragment").
                    add(R.id.smallLayout, (Fragment) mapFragment, "mapUIFragment").
                    commit();
        }
        initFragment();
        initTitleView();
        initSlideViews();
        initBottomViews();
        initCtlMissionViews();

        rec_time_tv  = (TextView) findViewById(R.id.tv_rec_time);
        setVideoMask();

        topViewHolder = new VideoTopViewHolder(this, this);
        topViewHolder.findViewById(title_rl);
        videoSettingFunction = new VideoSettingFunction(getApplicationContext(), topViewHolder, mVoiceUtil);

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        // Fly time is only updated with a live connection. The drone may be null here.
        if (drone != null && drone.isConnected()) {
            updateFlyTime();
        }

    }

    /**
     * 显示安全模式提示框
     */
    private void setSafeMode() {
        layout_safe = (LinearLayout) findViewById(R.id.layout_safe_mode);
        // Missing preference means safe mode is off. The box is only sized and wired when it will
        // be shown.
        isSafeMode = MySharedPreferences.getBoolean("SAFEMODE", false);
        if (isSafeMode) {
            initSafeMode();
            layout_safe.setVisibility(View.VISIBLE);
        } else {
            layout_safe.setVisibility(View.GONE);
        }
    }

    private void initSafeMode() {
        // Sizes scale from a 750 px tall layout. For example, on a 1080 px tall screen the factor
        // is 1.44, giving 43.2 px and 40.32 px text, a 619 px width and a 115 px height. The casts
        // truncate.
        float TextSizeBig = (float) ((screenUtil.getScreenHeight() / 750.0) * 30);
        float TextSizeSamll = (float) ((screenUtil.getScreenHeight() / 750.0) * 28);
        int px_430 = (int) ((screenUtil.getScreenHeight() / 750.0) * 430);
        int px_80 = (int) ((screenUtil.getScreenHeight() / 750.0) * 80);
        layout_safe_title = (LinearLayout) this.findViewById(R.id.layout_safe_title);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_safe_title.getLayoutParams();
        layoutParams.height = px_80;
        layoutParams.width = px_430;
        layout_safe_title.setLayoutParams(layoutParams);

        text_safe_title = (TextView) this.findViewById(R.id.text_safe_title);
        // Sizes are set in raw px, so density does not scale them a second time.
        text_safe_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeBig);

        text_safe_content = (TextView) this.findViewById(R.id.text_safe_content);
        text_safe_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeSamll);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) text_safe_content.getLayoutParams();
        layoutParams2.width = px_430;
        text_safe_content.setLayoutParams(layoutParams2);

        image_safe = (ImageView) this.findViewById(R.id.image_safe);
        layout_safe_title.setOnClickListener(this);
    }
    private void setMask() {
        // layout_safe and mask_map_guide1 must already be looked up, via setSafeMode and
        // initMaskLayout, or this throws NullPointerException. The safe-mode box is hidden while
        // the first map guide is shown.
        if (mPref.getIsMapGuideFirst()) {
            initMapMaskView();
            layout_safe.setVisibility(View.GONE);
            mask_map_guide1.setVisibility(View.VISIBLE);
        } else {
            mask_map_guide1.setVisibility(View.GONE);
        }
    }

    private void initMaskLayout() {
        mask_map_guide1 = (RelativeLayout) findViewById(R.id.mask_map_guide1);
        // Every guide mask routes its click to this activity's onClick.
        mask_map_guide1.setOnClickListener(this);
        mask_map_guide2 = (RelativeLayout) findViewById(R.id.mask_map_guide2);
        mask_map_guide2.setOnClickListener(this);
        mask_map_guide3 = (RelativeLayout) findViewById(R.id.mask_map_guide3);
        mask_map_guide3.setOnClickListener(this);
        mask_video_guide = (RelativeLayout) findViewById(R.id.mask_video_guide);
        mask_video_guide.setOnClickListener(this);
    }

}
