/*
 * Runs the main ship control screen. It shows a live video stream and an AMap map that swap
 * between full screen and a small round window, turns on-screen rocker input into position
 * commands for PowerSDK, and mirrors vehicle and camera state reported by SDK callbacks. The
 * callbacks store values in fields and post what-codes to ShipMainHandler, which updates the views
 * in referenceHandleMessage instead of inside the callback. Rocker events all write into one
 * shared positionParam, which is sent whole on each event. GPS updates go through
 * positionChangedListener, are scaled, and are appended to a track that drawPolyLine draws.
 * initViews creates the SDK instances that setListener uses, and onDestroy detaches each SDK
 * listener registered here.
 */
package com.selvovan.gcs.ui.aty.ship;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.qualarel.ffmpeg.FFmpegPlayer;
import com.qualarel.ffmpeg.MGLSurfaceView;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.ship.ShipCommonSettingRockeAdapter;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.commonlibrary.utils.Logger;
import com.selvovan.gcs.commonlibrary.utils.SharedPreferencesUtils;
import com.selvovan.gcs.commonlibrary.widget.TranslucentDialogFragment;
import com.selvovan.gcs.model.event.ConnectShipStatusEvent;
import com.selvovan.gcs.ui.controller.ship.ShipFFmpegController;
import com.selvovan.gcs.ui.fgt.ship.ShipCommonControlFragment;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.CustomCycleLayout;
import com.selvovan.gcs.view.SlideUnlockButton;
import com.selvovan.gcs.view.ship.ShipCommonSettingView;
import com.selvovan.gcs.view.ship.ShipCustomGestureView;
import com.selvovan.gcs.view.ship.ShipLMHView;
import com.selvovan.gcs.view.ship.ShipMenuView;
import com.selvovan.gcs.view.ship.ShipRockerView;
import com.selvovan.gcs.view.ship.ShipTitleView;
import com.selvovan.gcs.view.water.UnderWaterViewChangeListener;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.callback.PositionCallback;
import com.selvovan.powersdk.callback.RayCallback;
import com.selvovan.powersdk.param.GlobalPositionIntParam;
import com.selvovan.powersdk.param.PositionParam;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.selvovan.w4camera.callback.CameraListener;
import com.selvovan.w4camera.sdk.PowerCameraSDK;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements the SDK, view, adapter and dialog listener interfaces itself, so it can
 * pass this directly to PowerSDK, PowerCameraSDK, the rocker views and the setting view.
 */
public class ShipMainActivity extends BaseActivity implements
        UnderWaterViewChangeListener, RayCallback.LightControlListener,
        RayCallback.RayConstantSpeedModeListener, ShipLMHView.LMHListener,
        RayCallback.RayDepthSettingModeListener, RayCallback.RayArmStatusListener, ShipCommonSettingView.IRemoveContentListener,
        ShipCommonControlFragment.RockModeChangeListener, ShipTitleView.OTCTestListener, CameraListener.CameraNotifyConnectionListener, CameraListener.CameraNotifyReceiveDataListener, CameraListener.CameraNotifyGetFileCountListener, ShipCommonSettingRockeAdapter.ShipRockModeListener,
        TranslucentDialogFragment.OnTranslucentFragmentInteractionListener {
    private static final String TAG = "ShipMainActivity";
    /**
     * Rocker layout modes, 0 to 4. They are read from SharedPreferences into SHIP_ROCK_MODE and
     * matched in initRockModeUI and onUnderWaterViewChange. Their values overlap the handler
     * what-codes below, but the two sets are never compared with each other.
     */
    public static final int SHIP_ROCK_DOUBLE_LEFT_UPANDDOWN = 0;
    public static final int SHIP_ROCK_DOUBLE_RIGHT_UPANDDOWN = 1;
    /**
     * Handler what-codes. Each one names a case in ShipMainHandler.referenceHandleMessage, so a
     * new code needs a matching case there or its message is silently ignored.
     */
    private static final int RAY_LIGHT_CONTROL_WHAT = 1;
    private static final int RAY_CONSTANT_SPEED_MODE_WHAT = 4;
    private static final int RAY_LOCK_SUCCESS = 7;
    private static final int RAY_UNLOCK_SUCCESS = 8;
    private static final int SHIP_NEST_STATUS = 9;
    public static final int SHIP_ROCK_SINGLE_LEFT_CONTROL = 2;
    public static final int SHIP_ROCK_SINGLE_RIGHT_CONTROL = 3;
    public static final int SHIP_ROCK_HIDE = 4;
    private static final int SHIP_OTC_TEST = 10;
    private static final int SHIP_CONNECT_CAMERA_SUCCESS = 11;
    private static final int SHIP_CONNECT_CAMERA_FAILED = 12;
    @BindView(R.id.ship_camara_menu)
    ShipMenuView shipMenuView;
    /**
     * 视频相关控件
     */
    @BindView(R.id.video_stream_view)
    MGLSurfaceView videoView;
    @BindView(R.id.ship_lmh_name_text)
    TextView shipLmhNameText;
    @BindView(R.id.ship_lmh_values_text)
    TextView shipLmhValuesText;
    @BindView(R.id.ship_lmh_view)
    ShipLMHView shipLmhView;
    /***
     * 灯光控制
     */
    @BindView(R.id.ship_light_view)
    ImageView shipLightView;
    @BindView(R.id.ship_title_view)
    ShipTitleView shipTitleView;
    /**
     * 手势
     */
    @BindView(R.id.gesture_layout)
    ShipCustomGestureView shipGesture;
    /**
     * 地图布局
     */
    @BindView(R.id.gaode_mapview)
    TextureMapView mapView;
    @BindView(R.id.ship_return_button)
    TextView shipReturnBtn;
    /**
     * 小船返回
     */
    @BindView(R.id.ship_back_boat)
    Button shipBackBoat;
    @BindView(R.id.ship_nest_switch)
    Button shipNestSwitch;
    /***
     * 小地图布局
     */
    @BindView(R.id.cycle_map_view)
    CustomCycleLayout mapCycleLayout;
    /***
     *小视频布局
     */
    @BindView(R.id.cycle_video_view)
    CustomCycleLayout videoCycleLayout;
    //摇杆
    @BindView(R.id.ship_rock_single_left)
    ShipRockerView shipRockSingleLeft;
    @BindView(R.id.ship_rock_single_right)
    ShipRockerView shipRockSingleRight;
    @BindView(R.id.ship_rock_double_left_upanddown_left)
    ShipRockerView shipRockDoubleLeftUpanddownLeft;
    @BindView(R.id.ship_rock_double_left_upanddown_right)
    ShipRockerView shipRockDoubleLeftUpanddownRight;
    @BindView(R.id.ship_rock_double_right_upanddown_left)
    ShipRockerView shipRockDoubleRightUpanddownLeft;
    @BindView(R.id.ship_rock_double_right_upanddown_right)
    ShipRockerView shipRockDoubleRightUpanddownRight;


    /**
     * 摇杆模式
     */
    public int SHIP_ROCK_MODE = 0;
    @BindView(R.id.currentBattery)
    TextView currentBattery;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.pitch)
    TextView pitch;
    @BindView(R.id.roll)
    TextView roll;
    @BindView(R.id.yal)
    TextView yal;
    /**
     * 解锁按钮
     */
    @BindView(R.id.water_lock_button)
    TextView waterLockButton;
    @BindView(R.id.left_view_ll)
    LinearLayout leftViewLl;
    @BindView(R.id.gcs_underwater_layout)
    RelativeLayout gcsUnderwaterLayout;
    /**
     * 解锁滑动按键
     */
    @BindView(R.id.slbview)
    SlideUnlockButton slideUnlockButton;
    /***
     * 锁住摇杆布局
     */
    @BindView(R.id.ship_lock_bg)
    RelativeLayout shipLockBg;
    @BindView(R.id.otctestlayout)
    LinearLayout otctestlayout;
    @BindView(R.id.ship_sonar_switch)
    Button shipSonarSwitch;
    @BindView(R.id.ship_set_button)
    TextView shipSetButton;
    @BindView(R.id.ship_set_upgrade_point)
    TextView shipSetUpgradePoint;
    @BindView(R.id.ship_set_layout)
    FrameLayout shipSetLayout;
    /**
     * 灯光等级
     */
    private int subLightLevel = 0;
    /**
     * Last value delivered by depthSettingMode. The value 2 selects the nest icon and switch
     * behaviour; any other value, including the initial 1, takes the other branch.
     */
    private int nestStatus = 1;
    /**
     * 地图界面和视频界面的大小布局
     */
    private int cycleLeft;
    private int cycleTop;
    private int cycleRight;
    private int cycleBottom;

    private int smallHight = 0;
    private int smallWidth = 0;

    /**
     * 全屏显示的布局参数
     */
    private RelativeLayout.LayoutParams bigParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Stays null until the first map click builds it from the small window's size and margins.
     * switchViewMode applies it only when it is non-null.
     */
    private RelativeLayout.LayoutParams smallParams;
    /**
     * Guards the one-time capture of the small window geometry in mapClickListener, so the cached
     * values keep describing the small window after the map has been expanded.
     */
    private boolean isNewRootView = false;
    private AMap aMap;
    private UiSettings uiSettings;
    private PowerCameraSDK mCameraSDK;
    private PowerSDK mPowerSDK;
    private ShipFFmpegController fFmpegController;

    //用来记录手动发送指令的位置数据
    private PositionParam positionParam;
    private ShipMainHandler handler = new ShipMainHandler(this);
    private ScreenUtils screenUtils;
    /**
     * Mirrors the last arm report: rayArm sets it to true and rayDisarm sets it to false. The lock
     * overlay and the slide button read it to choose the text and the command to send.
     */
    private boolean isShipArm = true;
    private ShipCommonSettingView shipCommonSettingView;
    private boolean rockModeSingle = false;
    private double speedText;
    private double currentBatteryText;
    private int pitchText;
    private int rollText;
    private int yalText;
    private boolean isFirst = true;
    /**
     * Called by PowerSDK when the position changes. It reads the integer lat and lon, scales them
     * to degrees with getPositionByOriginalData, and passes longitude first to drawPolyLine, whose
     * parameters are ordered (longitude, latitude).
     */
    PositionCallback.PositionChangedListener positionChangedListener = new PositionCallback.PositionChangedListener() {
        @Override
        public void onPositionChanged() {
            GlobalPositionIntParam positionIntParam = mPowerSDK.getGlobalPositionIntParam();
            double lat = positionIntParam.lat;
            double lon = positionIntParam.lon;
            double v = getPositionByOriginalData(lat);
            double v1 = getPositionByOriginalData(lon);
            drawPolyLine(v1, v);
        }
    };

    @Override
    public void connecton(int connection) {
        if (connection == 0) {
            handler.sendEmptyMessage(SHIP_CONNECT_CAMERA_SUCCESS);
        }
    }

    @Override
    public void receiveData(String s) {
    }

    @Override
    public void getFileCount(String result) {
        isFirst = false;
        JSONObject jsonObject;
        String count;
        try {
            jsonObject = new JSONObject(result);
            count = jsonObject.optString("count");
            if ("0".equals(count)) {
                GCSApplication.getInstance().shipMediaCount = "0";
            } else {
                GCSApplication.getInstance().shipMediaCount = count;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void rockMode(int mode) {
        initRockModeUI();
    }

    @Override
    protected int getContentView() {
        ScreenUtils.setFullScreen(this);
        ScreenUtils.noActionBar(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.gcs_ship_main_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TextureMapView has to be told about activity lifecycle changes; onResume and onPause
        // pass them on, and onDestroy passes its own later.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Nullable
    @Override
    public CharSequence onCreateDescription() {
        return super.onCreateDescription();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        screenUtils = new ScreenUtils(this);
        mapView.onCreate(savedInstanceState);
        initMap();
        initFFmpeg();
        initPowerSdk();
        initControllParam();
        initRockModeUI();
        setRockerPosition();
        mPowerSDK.resetRayNotify();
        showOTCTestView();
        mPowerSDK.getParameter("gps_row_in_params");
        mPowerSDK.setPositionChangeListener(positionChangedListener);
    }

    /**
     * Passes 0 to every left stick and 1 to every right stick of each layout, including the
     * single-stick ones.
     */
    private void setRockerPosition() {
        shipRockDoubleLeftUpanddownLeft.setRocker_Position(0);
        shipRockDoubleLeftUpanddownRight.setRocker_Position(1);
        shipRockDoubleRightUpanddownLeft.setRocker_Position(0);
        shipRockDoubleRightUpanddownRight.setRocker_Position(1);
        shipRockSingleLeft.setRocker_Position(0);
        shipRockSingleRight.setRocker_Position(1);
    }

    /***
     * 根据摇杆模式更新布局
     */
    private void initRockModeUI() {
        int mode = SharedPreferencesUtils.getShipRockMode();
        this.SHIP_ROCK_MODE = mode;
        L.i("miaojx", "---shipMain---------mode" + SHIP_ROCK_MODE);
        switch (SHIP_ROCK_MODE) {
            case SHIP_ROCK_DOUBLE_LEFT_UPANDDOWN:
                shipRockDoubleLeftUpanddownLeft.setVisibility(View.VISIBLE);
                shipRockDoubleLeftUpanddownRight.setVisibility(View.VISIBLE);
                shipRockDoubleRightUpanddownLeft.setVisibility(View.INVISIBLE);
                shipRockDoubleRightUpanddownRight.setVisibility(View.INVISIBLE);
                shipRockSingleLeft.setVisibility(View.INVISIBLE);
                shipRockSingleRight.setVisibility(View.INVISIBLE);
                break;
            case SHIP_ROCK_DOUBLE_RIGHT_UPANDDOWN:
                shipRockDoubleLeftUpanddownLeft.setVisibility(View.INVISIBLE);
                shipRockDoubleLeftUpanddownRight.setVisibility(View.INVISIBLE);
                shipRockDoubleRightUpanddownLeft.setVisibility(View.VISIBLE);
                shipRockDoubleRightUpanddownRight.setVisibility(View.VISIBLE);
                shipRockSingleLeft.setVisibility(View.INVISIBLE);
                shipRockSingleRight.setVisibility(View.INVISIBLE);
                break;
            case SHIP_ROCK_SINGLE_LEFT_CONTROL:
                shipRockDoubleLeftUpanddownLeft.setVisibility(View.INVISIBLE);
                shipRockDoubleLeftUpanddownRight.setVisibility(View.INVISIBLE);
                shipRockDoubleRightUpanddownLeft.setVisibility(View.INVISIBLE);
                shipRockDoubleRightUpanddownRight.setVisibility(View.INVISIBLE);
                shipRockSingleLeft.setVisibility(View.VISIBLE);
                shipRockSingleRight.setVisibility(View.INVISIBLE);
                break;
            case SHIP_ROCK_SINGLE_RIGHT_CONTROL:
                shipRockDoubleLeftUpanddownLeft.setVisibility(View.INVISIBLE);
                shipRockDoubleLeftUpanddownRight.setVisibility(View.INVISIBLE);
                shipRockDoubleRightUpanddownLeft.setVisibility(View.INVISIBLE);
                shipRockDoubleRightUpanddownRight.setVisibility(View.INVISIBLE);
                shipRockSingleLeft.setVisibility(View.INVISIBLE);
                shipRockSingleRight.setVisibility(View.VISIBLE);
                break;
            case SHIP_ROCK_HIDE:
                shipRockDoubleLeftUpanddownLeft.setVisibility(View.INVISIBLE);
                shipRockDoubleLeftUpanddownRight.setVisibility(View.INVISIBLE);
                shipRockDoubleRightUpanddownLeft.setVisibility(View.INVISIBLE);
                shipRockDoubleRightUpanddownRight.setVisibility(View.INVISIBLE);
                shipRockSingleLeft.setVisibility(View.INVISIBLE);
                shipRockSingleRight.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

    }

    private double getPositionByOriginalData(float data) {
        BigDecimal divisor = new BigDecimal(Math.pow(10, 7));//除数
        BigDecimal originData = new BigDecimal(data);//被除数
        BigDecimal result = originData.divide(divisor, 7, BigDecimal.ROUND_DOWN);
        return result.doubleValue();
    }

    /**
     * Converts a coordinate in units of 1e-7 degree to degrees, keeping 7 decimals and truncating
     * toward zero. Example: 402029560 / 10^7 gives 40.2029560.
     */
    private double getPositionByOriginalData(double data) {
        BigDecimal divisor = new BigDecimal(Math.pow(10, 7));
        BigDecimal originData = new BigDecimal(data);
        BigDecimal result = originData.divide(divisor, 7, BigDecimal.ROUND_DOWN);
        return result.doubleValue();
    }

    /**
     * 保持屏幕常亮，并隐藏导航栏和状态栏
     */
    private void setScreenArrts() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //隐藏导航栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int arg0) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                getWindow().getDecorView().requestFocus();
            }
        });
    }

    private void showOTCTestView() {
        // The tap counter opens the test panel while it is between 7 and 13. Once it reaches 14 or
        // more, the counter resets to 0 and the panel closes, so another seven taps reopen it. The
        // text fields are refreshed on every call, whatever the panel's visibility.
        if (GCSApplication.getInstance().singleTouch >= 7 && GCSApplication.getInstance().singleTouch < 14) {
            otctestlayout.setVisibility(View.VISIBLE);
        } else if (GCSApplication.getInstance().singleTouch >= 14) {
            GCSApplication.getInstance().singleTouch = 0;
            otctestlayout.setVisibility(View.GONE);
        }
        // The pattern always prints two decimals and at least one integer digit; for example, 1.5
        // becomes "1.50" and 0.256 becomes "0.26".
        DecimalFormat df = new DecimalFormat("#0.00");
        speed.setText("Speed:" + df.format(speedText));
        currentBattery.setText("Current:" + currentBatteryText);
        pitch.setText("Pitch:" + "  " + pitchText);
        roll.setText("Roll:" + "  " + rollText);
        yal.setText("Yaw:" + "  " + yalText);
    }

    @Override
    protected void setListener() {
        myOnGestureListener = shipGesture.myOnGestureListener;
        myOnGestureListener.addGestrueControlListener(gestrueControlListener);

        shipRockDoubleLeftUpanddownLeft.setmUnderWaterViewChangeListener(this);
        shipRockDoubleLeftUpanddownRight.setmUnderWaterViewChangeListener(this);
        shipRockDoubleRightUpanddownLeft.setmUnderWaterViewChangeListener(this);
        shipRockDoubleRightUpanddownRight.setmUnderWaterViewChangeListener(this);
        shipRockSingleLeft.setmUnderWaterViewChangeListener(this);
        shipRockSingleRight.setmUnderWaterViewChangeListener(this);
        shipLmhView.setLMHListener(this);
        mPowerSDK.setRayArmStatusListener(this);
        //灯光控制监听
        mPowerSDK.setLightControlListener(this);
        mPowerSDK.setRayDepthSettingModeListener(this);
        mPowerSDK.setRayConstantSpeedModeListener(this);
        mCameraSDK.addCameraNotifyGetFileCountListener(this);
        // When the slide completes, the lock overlay closes and an arm command is sent. Its value
        // is 1 while isShipArm is true and 0 otherwise.
        slideUnlockButton.setListener(new SlideUnlockButton.SlideListener() {
            @Override
            public void onFinished() {
                shipLockBg.setVisibility(View.GONE);
                if (isShipArm) {
                    mPowerSDK.setCommandArm(1);
                } else {
                    mPowerSDK.setCommandArm(0);
                }
            }

            @Override
            public void onStart() {
            }
        });


    }

    /**
     * Returns four corners counterclockwise, starting at the south-west corner. Example: centre
     * (40, 116) with both halves 0.001 gives latitudes 39.999 and 40.001 and longitudes 115.999
     * and 116.001.
     */
    private List<LatLng> createRectangle(LatLng center, double halfWidth, double halfHeight) {
        List<LatLng> list = new ArrayList<>();
        list.add(new LatLng(center.latitude - halfHeight, center.longitude - halfWidth));
        list.add(new LatLng(center.latitude - halfHeight, center.longitude + halfWidth));
        list.add(new LatLng(center.latitude + halfHeight, center.longitude + halfWidth));
        list.add(new LatLng(center.latitude + halfHeight, center.longitude - halfWidth));
        return list;
    }

    /**
     * A click on the small map expands it to full screen and shrinks the video into the round
     * window. Scrolling is turned off so that drags reach the touch listener installed here, and
     * the touch listener draws rectangles on the map.
     */
    private AMap.OnMapClickListener mapClickListener = new AMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            //首次点击时记录小窗口的位置和尺寸
            if (!isNewRootView) {
                isNewRootView = true;
                cycleLeft = mapCycleLayout.getLeft();
                cycleRight = mapCycleLayout.getRight();
                cycleTop = mapCycleLayout.getTop();
                cycleBottom = mapCycleLayout.getBottom();
                smallHight = mapCycleLayout.getHeight();
                smallWidth = mapCycleLayout.getWidth();
                smallParams = new RelativeLayout.LayoutParams(mapView.getLayoutParams());
                smallParams.height = smallHight;
                smallParams.width = smallWidth;
                // The left and top margins place the cached window where it was, with a 20 pixel
                // bottom margin. Width and height come from the measured size rather than from the
                // map's own layout parameters.
                smallParams.setMargins(cycleLeft, cycleTop, 0, 20);
            }
            // The map is the view to expand, and the video becomes the small round window.
            switchViewMode(mapCycleLayout, videoCycleLayout);
            aMap.getUiSettings().setScrollGesturesEnabled(false);
            aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                private LatLng downCenter;

                @Override
                public void onTouch(MotionEvent motionEvent) {
                    LatLng centerLatLng;
                    int action = motionEvent.getAction();
                    double halfWidth;
                    double halfHeight;
                    switch (action) {
                        // The pressed screen point is converted to map coordinates and kept as the
                        // rectangle centre. A fixed 0.001 degree square is drawn there at once.
                        case MotionEvent.ACTION_DOWN:
                            centerLatLng = aMap.getProjection().fromScreenLocation(new Point((int) motionEvent.getX(), (int) motionEvent.getY()));
                            downCenter = centerLatLng;
                            aMap.addPolygon(new PolygonOptions().addAll(createRectangle(centerLatLng, 0.001, 0.001)).fillColor(Color.LTGRAY)
                                    .strokeColor(Color.RED).strokeWidth(1));
                            break;
                        // Moves before any press are skipped through the null check. Each move
                        // adds a new polygon around the centre from the press; earlier polygons
                        // are not removed here.
                        case MotionEvent.ACTION_MOVE:
                            centerLatLng = downCenter;
                            if (centerLatLng == null) {
                                break;
                            }
                            halfWidth = AMapUtils.calculateLineDistance(centerLatLng, aMap.getProjection().fromScreenLocation(new Point((int) motionEvent.getX(), (int) motionEvent.getY())));
                            halfHeight = halfWidth;
                            aMap.addPolygon(new PolygonOptions().addAll(createRectangle(centerLatLng, halfWidth, halfHeight)).fillColor(Color.LTGRAY)
                                    .strokeColor(Color.RED).strokeWidth(1));
                            break;
                    }
                }
            });
        }
    };
    /**
     * A tap on the small video window undoes the map click. The video expands, the map shrinks,
     * the rectangle drawing stops, and map scrolling is enabled again.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switchViewMode(videoCycleLayout, mapCycleLayout);
            aMap.setOnMapTouchListener(null);
            aMap.getUiSettings().setScrollGesturesEnabled(true);
        }
    };
    private ShipCustomGestureView.MyOnGestureListener myOnGestureListener;
    /**
     * Only the tap callbacks change state. The other callbacks only log, and onScroll reports the
     * scroll as handled.
     */
    private ShipCustomGestureView.GestrueControlListener gestrueControlListener = new ShipCustomGestureView.GestrueControlListener() {
        @Override
        public void OnSingleTapUp(MotionEvent event) {
            Logger.e("ShipMainActivity", "ShipMainActivity -> OnSingleTapUp: ");
            // Single taps raise the shared counter while it is at most 14. The refresh is posted
            // 500 ms later, and showOTCTestView reads the counter then, not arg1.
            if (GCSApplication.getInstance().singleTouch <= 14) {
                GCSApplication.getInstance().singleTouch += 1;
            }
            Message message = new Message();
            message.arg1 = GCSApplication.getInstance().singleTouch;
            message.what = SHIP_OTC_TEST;
            handler.sendMessageDelayed(message, 500);
        }

        @Override
        public void onLangPress(MotionEvent event) {
            Logger.e("ShipMainActivity", "ShipMainActivity -> onLangPress: ");
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Logger.e("ShipMainActivity", "ShipMainActivity -> onScroll: ");
            return true;
        }

        @Override
        public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Logger.e("ShipMainActivity", "ShipMainActivity -> onFling: ");
        }

        @Override

        public void onDoubleTap(MotionEvent event) {
            Logger.e("ShipMainActivity", "ShipMainActivity -> onDoubleTap: ");
            // Double taps raise the counter up to 21, a higher limit than single taps. Any value
            // of 14 or more still makes showOTCTestView reset the counter and close the panel.
            if (GCSApplication.getInstance().singleTouch <= 20) {
                GCSApplication.getInstance().singleTouch += 1;
            }
            Message message = new Message();
            message.arg1 = GCSApplication.getInstance().singleTouch;
            message.what = SHIP_OTC_TEST;
            handler.sendMessageDelayed(message, 500);
        }

        @Override

        public void onDown(MotionEvent event) {
            Logger.e("ShipMainActivity", "ShipMainActivity -> onDown: ");
        }
    };

    /**
     * Needs aMap to be set, since it installs the map click listener. The camera SDK gets its
     * connection and data listeners before initCamera, so the first connection report reaches
     * connecton.
     */
    private void initPowerSdk() {
        mPowerSDK = PowerSDK.getInstance();
        aMap.setOnMapClickListener(mapClickListener);
        mCameraSDK = PowerCameraSDK.getInstance();
        mCameraSDK.addConnectionListener(this);
        mCameraSDK.setCameraNotifyReceiveDataListener(this);
        mCameraSDK.initCamera(0);
    }

    /**
     * Called from initViews and again after each successful camera connection. Every call connects
     * the shared player and creates a new ShipFFmpegController, which becomes the player's
     * listener.
     */
    private void initFFmpeg() {
        FFmpegPlayer player = FFmpegPlayer.getInstance(getBaseContext());
        // The stream host is built from the gcs.lan system property, with a built-in default
        // prefix when the property is unset.
        player.connServer("rtsp://" + System.getProperty("gcs.lan", "192.168.1") + ".10/livestream/12");
        fFmpegController = new ShipFFmpegController(ShipMainActivity.this);
        player.setMpegListener(fFmpegController);
        fFmpegController.setRenderListener(shipMenuView);
        player.setDebugLevel(0, 10);
        //设置播放窗口
        player.setGlSurfaceView(videoView);
        fFmpegController.setUnderWaterViewChangeListener(this);
    }

    /**
     * Starts every axis and the buttons at 0. Rocker events then overwrite only the axes that
     * their mode drives, so the other fields stay at 0.
     */
    private void initControllParam() {
        positionParam = new PositionParam();
        positionParam.x = 0;
        positionParam.y = 0;
        positionParam.z = 0;
        positionParam.r = 0;
        positionParam.buttons = 0;
    }

    @OnClick({R.id.ship_return_button, R.id.ship_set_layout,
            R.id.ship_light_view, R.id.water_lock_button,
            R.id.ship_back_boat, R.id.ship_nest_switch, R.id.ship_lock_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ship_return_button:
                // Leaving is refused while recording, with a toast. The back key in
                // dispatchKeyEvent applies the same rule.
                if (shipMenuView.isRecording) {
                    ToastUtil.showDefaultToast(getResources().getString(R.string.is_recoding));
                    return;
                }
                finish();
                break;
            case R.id.ship_set_layout:
                // An open camera settings panel is closed before the settings view is shown. The
                // lock case below does the same before showing the overlay.
                if (shipMenuView.isShowingCameraSettingView) {
                    shipMenuView.closeCameraSettingView();
                }
                showCommonSettingView();
                break;
            case R.id.ship_light_view:
                // The light value is a multiple of 25 from 0 to 100. Example: subLightLevel 3
                // sends 75.
                int light = subLightLevel * 25;
                mPowerSDK.setLightControl(light);
                break;
            case R.id.water_lock_button:
                if (shipMenuView.isShowingCameraSettingView) {
                    shipMenuView.closeCameraSettingView();
                }
                // The overlay text matches the current arm state before it is shown. A tap on the
                // overlay, or the back key, hides it without sending anything.
                slideUnlockButton.setLockSate(isShipArm);
                shipLockBg.setVisibility(View.VISIBLE);
                break;
            case R.id.ship_back_boat:
                mPowerSDK.changeSailMode(2);
                break;
            case R.id.ship_nest_switch:
                // Nothing happens while the ship is not connected. Otherwise a tap sends mode 1
                // when nestStatus is 2, and mode 2 otherwise, and sets the icon at once.
                // nestStatus itself changes only when depthSettingMode reports back.
                if (!PVSdk.instance().isShipConnStatus()) {
                    return;
                }
                if (nestStatus == 2) {
                    mPowerSDK.setCustomMode(1, 0);
                    shipNestSwitch.setBackground(getResources().getDrawable(R.mipmap.ship_title_nest));
                } else {
                    mPowerSDK.setCustomMode(2, 0);
                    shipNestSwitch.setBackground(getResources().getDrawable(R.mipmap.ship_main_nest_icon));
                }
                break;
            case R.id.ship_lock_bg:
                shipLockBg.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Runs only once, guarded by the null check. The marker that drawPolyLine moves along the
     * track is created together with the map.
     */
    public void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);  //设置默认定位按钮是否显示
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setScaleControlsEnabled(true);//控制比例尺控件是否显示
            uiSettings.setTiltGesturesEnabled(false);
            smoothMarker = new SmoothMoveMarker(aMap);
            // 设置滑动的图标
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));

        }
    }

    /**
     * The first argument is expanded to full screen with bigParams and drawn at z 0. The second
     * gets the cached small parameters and z 100, so it is drawn over the first. Clicks are wired
     * for the new arrangement: a small map listens through its map click, and a small video
     * listens through onClickListener.
     */
    private void switchViewMode(CustomCycleLayout isGoneView, CustomCycleLayout isCycleView) {
        // While the map is full screen, the gesture view is hidden so that touches reach the map;
        // it comes back when the video is expanded again.
        if (isGoneView.equals(mapCycleLayout)) {
            aMap.setOnMapClickListener(null);
            videoCycleLayout.setOnClickListener(onClickListener);
            shipGesture.setVisibility(View.GONE);
        } else {
            aMap.setOnMapClickListener(mapClickListener);
            videoCycleLayout.setOnClickListener(null);
            shipGesture.setVisibility(View.VISIBLE);
        }
        isGoneView.setVisibility(View.INVISIBLE);
        isGoneView.setIsCycleView(false);
        isGoneView.postInvalidate();
        isCycleView.setIsCycleView(true);
        isCycleView.postInvalidate();
        if (smallParams != null) {
            isCycleView.setLayoutParams(smallParams);
        }
        isGoneView.setZ(0);
        isCycleView.setZ(100);
        isGoneView.setLayoutParams(bigParams);
        isGoneView.setVisibility(View.VISIBLE);
        // The reveal starts from the centre of the cached small window, with half its height as
        // the radius, and grows to the screen width over 800 ms. Example: bounds left 20, top 500,
        // right 320, bottom 800 give centre (170, 650) and a start radius of 150.
        Animator animator = ViewAnimationUtils.createCircularReveal(
                isGoneView,
                (cycleRight - cycleLeft) / 2 + cycleLeft,
                (cycleBottom - cycleTop) / 2 + cycleTop,
                (cycleBottom - cycleTop) / 2,
                screenUtils.getScreenOriginalWidth());
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(800);
        animator.start();
        setOutViewTop();
    }

    private void setOutViewTop() {
        shipNestSwitch.setZ(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDeviceConnectMode(ConnectShipStatusEvent connectShipStatusEvent) {
        if (connectShipStatusEvent.isConnected) {
            shipTitleView.setConnect(true);
        } else {
            shipTitleView.setConnect(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (PVSdk.instance().isShipConnStatus()) {
            shipTitleView.setConnect(true);
        } else {
            shipTitleView.setConnect(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeCallbacksAndMessages(null);
        mPowerSDK.setRayArmStatusListener(null);
        mPowerSDK.setLightControlListener(null);
        mPowerSDK.setRayDepthSettingModeListener(null);
        mPowerSDK.setRayConstantSpeedModeListener(null);
        mPowerSDK.setPositionChangeListener(null);
        mCameraSDK.removeConnectionListener(this);
        mCameraSDK.setCameraNotifyReceiveDataListener(null);
        mCameraSDK.removeCameraNotifyGetFileCountListener(this);
        shipTitleView.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 摇杆数据接收器
     */
    @Override
    public void onUnderWaterViewChange(int landValues, Object values, Integer... values1) {
        // Events with null values are ignored. In every other case, including modes with no
        // matching branch, setPosition is called with the current positionParam.
        if (values == null) return;
        // Only landValues 7 and 8 are handled. In DOUBLE_LEFT, 7 drives r from index 0 and 8
        // drives x from index 1. In DOUBLE_RIGHT these are swapped. A single stick sets x and r
        // together: 8 in SINGLE_LEFT, 7 in SINGLE_RIGHT. With the sticks hidden setPosition is
        // still called with positionParam unchanged.
        switch (landValues) {
            case ROCKER_XY_CHANGE:
                if (SHIP_ROCK_MODE == SHIP_ROCK_DOUBLE_LEFT_UPANDDOWN) {
                    int[] array_td = (int[]) values;
                    // A (0, 0) pair is taken as the stick being released, and the driven axis goes
                    // to 0.
                    if (array_td[0] == 0 && array_td[1] == 0) {
                        positionParam.r = 0;
                    } else {
                        // The formula maps a raw coordinate from 52 to 397 onto -1000 to 1000.
                        // Example: 300 gives (248 / 345) * 2000 - 1000 = 437.68, which is cast to
                        // 437.
                        int leftValues = (int) ((array_td[0] - 52) / 345.0f * 2000 - 1000);
                        // The dead zone turns results from -4 to 4 into 0. Example: 225 gives
                        // 2.89, cast to 2, then set to 0.
                        leftValues = (leftValues > -5 && leftValues < 5) ? 0 : leftValues;
                        positionParam.r = leftValues;
                    }
                } else if (SHIP_ROCK_MODE == SHIP_ROCK_DOUBLE_RIGHT_UPANDDOWN) {
                    int[] array_td = (int[]) values;
                    if (array_td[0] == 0 && array_td[1] == 0) {
                        positionParam.x = 0;
                    } else {
                        int leftValues = (int) ((array_td[1] - 52) / 345.0f * 2000 - 1000);
                        leftValues = (leftValues > -5 && leftValues < 5) ? 0 : leftValues;
                        // The forward axis is negated, so a raw vertical value of 52 sends x =
                        // 1000 and a value of 397 sends x = -1000.
                        positionParam.x = -leftValues;
                    }
                } else if (SHIP_ROCK_MODE == SHIP_ROCK_SINGLE_RIGHT_CONTROL) {
                    int[] array_td = (int[]) values;
                    if (array_td[0] == 0 && array_td[1] == 0) {
                        positionParam.x = 0;
                        positionParam.r = 0;
                    } else {
                        // One stick drives both axes: index 0 gives the turn value r, and index 1
                        // gives the negated forward value x. Each gets its own dead zone.
                        int rightValues = (int) ((array_td[0] - 52) / 345.0f * 2000 - 1000);
                        //判断前进后退
                        int leftValues = (int) ((array_td[1] - 52) / 345.0f * 2000 - 1000);
                        leftValues = (leftValues > -5 && leftValues < 5) ? 0 : leftValues;
                        //判断左右转弯
                        rightValues = (rightValues > -5 && rightValues < 5) ? 0 : rightValues;
                        positionParam.x = -leftValues;
                        positionParam.r = rightValues;
                    }
                }
                mPowerSDK.setPosition(positionParam);
                break;
            case ROCKER_Z_CHANGE:
                if (SHIP_ROCK_MODE == SHIP_ROCK_DOUBLE_LEFT_UPANDDOWN) {
                    int[] array_td = (int[]) values;
                    if (array_td[0] == 0 && array_td[1] == 0) {
                        positionParam.x = 0;
                    } else {
                        int leftValues = (int) ((array_td[1] - 52) / 345.0f * 2000 - 1000);
                        leftValues = (leftValues > -5 && leftValues < 5) ? 0 : leftValues;
                        positionParam.x = -leftValues;
                    }
                } else if (SHIP_ROCK_MODE == SHIP_ROCK_DOUBLE_RIGHT_UPANDDOWN) {
                    int[] array_td = (int[]) values;
                    if (array_td[0] == 0 && array_td[1] == 0) {
                        positionParam.r = 0;
                    } else {
                        int leftValues = (int) ((array_td[0] - 52) / 345.0f * 2000 - 1000);
                        leftValues = (leftValues > -5 && leftValues < 5) ? 0 : leftValues;
                        positionParam.r = leftValues;
                    }
                } else if (SHIP_ROCK_MODE == SHIP_ROCK_SINGLE_LEFT_CONTROL) {
                    int[] array_td = (int[]) values;
                    if (array_td[0] == 0 && array_td[1] == 0) {
                        positionParam.x = 0;
                        positionParam.r = 0;
                    } else {
                        int rightValues = (int) ((array_td[0] - 52) / 345.0f * 2000 - 1000);
                        int leftValues = (int) ((array_td[1] - 52) / 345.0f * 2000 - 1000);
                        leftValues = (leftValues > -5 && leftValues < 5) ? 0 : leftValues;
                        rightValues = (rightValues > -5 && rightValues < 5) ? 0 : rightValues;
                        positionParam.x = -leftValues;
                        positionParam.r = rightValues;
                    }
                }
                mPowerSDK.setPosition(positionParam);
                break;
            default:
                break;
        }
    }

    /**
     * 灯光控制接收器
     */
    @Override
    public void lightControl(int values) {
        // Turns a 0 to 100 light value into a step from 0 to 4, rounding up. Example: 0 gives 0,
        // 25 gives 1, 26 gives 2 and 100 gives 4.
        int x = (values + 24) / 25;
        sendMessage(RAY_LIGHT_CONTROL_WHAT, x, 0, null);

    }

    /**
     * 给Handler传递消息
     *
     * @param what 信息类型
     * @param arg1 整数参数1
     * @param arg2 整数参数2
     * @param obj  对象类型参数
     */
    private void sendMessage(int what, int arg1, int arg2, Object obj) {
        // Uses a pooled Message from the handler. arg2 is accepted but not copied into the
        // message.
        Message message = handler.obtainMessage();
        message.arg1 = arg1;
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * 定速模式
     */
    @Override
    public void constantSpeedMode(int values) {
        // The speed mode value is passed through unchanged and applied to the LMH view on the
        // handler.
        sendMessage(RAY_CONSTANT_SPEED_MODE_WHAT, values, 0, null);
    }

    /**
     * 设置灯光等级及图标
     *
     * @param x 灯光档位
     */
    public void setShipLight(int x) {
        // Each reported step sets the icon and sets subLightLevel to the following step. After
        // step 4 it wraps to 0, so repeated taps cycle 25, 50, 75, 100, 0. Unknown steps act like
        // step 0.
        switch (x) {
            case 0:
                subLightLevel = 1;
                shipLightView.setImageResource(R.mipmap.submarine_light0);
                break;
            case 1:
                subLightLevel = 2;
                shipLightView.setImageResource(R.mipmap.submarine_light1);
                break;
            case 2:
                subLightLevel = 3;
                shipLightView.setImageResource(R.mipmap.submarine_light2);
                break;
            case 3:
                subLightLevel = 4;
                shipLightView.setImageResource(R.mipmap.submarine_light3);
                break;
            case 4:
                subLightLevel = 0;
                shipLightView.setImageResource(R.mipmap.submarine_light4);
                break;
            default:
                subLightLevel = 1;
                shipLightView.setImageResource(R.mipmap.submarine_light0);
                break;
        }
    }

    @Override
    public void onLMHButtonChecked(int mode) {
        // Any mode is sent to the vehicle, but only modes 1 to 3 change the label; other modes
        // leave the label as it was.
        mPowerSDK.setCustomMode(0, mode);
        switch (mode) {
            case 1:
                shipLmhValuesText.setText(getResources().getString(R.string.ray_speed_level_low));
                break;
            case 2:
                shipLmhValuesText.setText(getResources().getString(R.string.ray_speed_level_middle));
                break;
            case 3:
                shipLmhValuesText.setText(getResources().getString(R.string.ray_speed_level_high));
                break;
            default:
                break;
        }
    }

    @Override
    public void depthSettingMode(int values) {
        // The value is stored before the message is posted, so the handler reads the new
        // nestStatus when it picks the icon.
        nestStatus = values;
        handler.sendEmptyMessage(SHIP_NEST_STATUS);
    }

    @Override
    public void rayArm() {
        // The flag is set before the message is posted, so a slide that completes after this
        // report sends a value based on the new state.
        isShipArm = true;
        handler.sendEmptyMessage(RAY_LOCK_SUCCESS);
    }

    @Override
    public void rayDisarm() {
        isShipArm = false;
        handler.sendEmptyMessage(RAY_UNLOCK_SUCCESS);
    }

    /**
     * 设置界面
     */
    private void showCommonSettingView() {
        // Only one settings view exists at a time; taps while it is open do nothing. It is added
        // to the first child of the content view and stays there until onRemoveContent removes it.
        if (shipCommonSettingView == null) {
            shipCommonSettingView = new ShipCommonSettingView(this, null, 0);
            int screenHeight = ScreenUtils.getScreenHeight(this);
            ScreenUtils screenUtils = new ScreenUtils(this);
            // The panel is two thirds of the screen width and the full screen height, aligned
            // right. Example: a width of 1920 gives 1280.
            int screenWidth = screenUtils.getScreenOriginalWidth()*2/3;
            RelativeLayout.LayoutParams commonParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            commonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            ViewGroup rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            ViewGroup realRootView = (ViewGroup) rootView.getChildAt(0);
            realRootView.addView(shipCommonSettingView, commonParams);
            shipCommonSettingView.setZ(0);
        }
    }

    @Override
    public void onRemoveContent(ShipCommonSettingView shipCommonSettingView) {
        ViewGroup rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup realRootView = (ViewGroup) rootView.getChildAt(0);
        realRootView.removeView(shipCommonSettingView);
        this.shipCommonSettingView = null;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first press of back is handled. An open lock overlay is closed first, and a
        // recording blocks leaving; both return false without passing the key on, so the activity
        // stays open.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            if (shipLockBg.getVisibility() == View.VISIBLE) {
                shipLockBg.setVisibility(View.GONE);
                return false;
            }
            if (shipMenuView.isRecording) {
                ToastUtil.showDefaultToast(getResources().getString(R.string.is_recoding));
                return false;
            }
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void rockMode(boolean resultMode) {
        rockModeSingle = resultMode;
    }

    @Override
    public void oTCParam(double speedText, double currentBatteryText, int pitchText, int rollText, int yalText) {
        this.speedText = speedText;
        this.currentBatteryText = currentBatteryText;
        this.pitchText = pitchText;
        this.rollText = rollText;
        this.yalText = yalText;
        Message message = Message.obtain();
        message.what = SHIP_OTC_TEST;
        message.arg1 = GCSApplication.getInstance().singleTouch;
        handler.sendMessage(message);

    }

    public void showCommonSettingAboutDetailFragment() {
        // The settings view exists only while it is open, so these methods do nothing when it is
        // closed.
        if (shipCommonSettingView == null) {
            return;
        }
        shipCommonSettingView.showAboutDetailFragment();
    }

    public void showDetailFragment(Fragment fragment) {
        if (shipCommonSettingView == null) {
            return;
        }
        shipCommonSettingView.showDetailFragment(fragment);
    }

    @Override
    public void onCancelButtonClick() {

    }

    @Override
    public void onPositiveButtonClick() {

    }


    public void showCommonSettingSonarParingDetailFragment() {
        if (shipCommonSettingView == null) {
            return;
        }
        shipCommonSettingView.showAboutDetailFragment();
    }

    /**
     * Receives the what-codes posted by this activity's callbacks and applies each one to the
     * activity it was created with.
     */
    private static class ShipMainHandler extends BaseHandleReference<ShipMainActivity> {
        private ShipMainHandler(ShipMainActivity reference) {
            super(reference);
        }

        @Override
        public void referenceHandleMessage(ShipMainActivity reference, Message msg) {
            switch (msg.what) {
                case RAY_LIGHT_CONTROL_WHAT:
                    reference.setShipLight(msg.arg1);
                    break;
                case RAY_CONSTANT_SPEED_MODE_WHAT:
                    reference.shipLmhView.setLMHValue(msg.arg1);
                    break;
                // The armed report shows the unlock icon and the matching slide text. The null
                // checks skip the update when the bound views are gone.
                case RAY_LOCK_SUCCESS:
                    //不锁狀態
                    if (reference.waterLockButton != null && reference.slideUnlockButton != null) {
                        Drawable left = reference.getResources().getDrawable(R.mipmap.ray_remote_unlock_icon);
                        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                        reference.waterLockButton.setCompoundDrawables(left, null, null, null);
                        reference.slideUnlockButton.setSlideText(reference.getString(R.string.ray_slide_to_right_unlock));
                    }
                    break;
                // The disarmed report shows the lock icon and the opposite slide text, with the
                // same null checks.
                case RAY_UNLOCK_SUCCESS:
                    //上锁狀態
                    if (reference.waterLockButton != null && reference.slideUnlockButton != null) {
                        Drawable left = reference.getResources().getDrawable(R.mipmap.ray_remote_lock_icon);
                        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                        reference.waterLockButton.setCompoundDrawables(left, null, null, null);
                        reference.slideUnlockButton.setSlideText(reference.getString(R.string.ray_slide_to_right_lock));
                    }
                    break;
                // Picks the opposite icon pairing to the click branch in onViewClicked: a
                // nestStatus of 2 shows the main nest icon here.
                case SHIP_NEST_STATUS:
                    if (reference.nestStatus == 2) {
                        reference.shipNestSwitch.setBackground(reference.getResources().getDrawable(R.mipmap.ship_main_nest_icon));
                    } else {
                        reference.shipNestSwitch.setBackground(reference.getResources().getDrawable(R.mipmap.ship_title_nest));
                    }
                    break;
                case SHIP_OTC_TEST:
                    reference.showOTCTestView();
                    break;
                // A successful camera connection restarts the video player through initFFmpeg,
                // records the connection in GCSApplication and shows the camera menu.
                case SHIP_CONNECT_CAMERA_SUCCESS:
                    reference.initFFmpeg();
                    GCSApplication.getInstance().isConnectPvw4Camera = true;
                    reference.shipMenuView.setVisibility(View.VISIBLE);
                    break;
                case SHIP_CONNECT_CAMERA_FAILED:
                    reference.shipMenuView.setVisibility(View.INVISIBLE);
                    break;

            }
        }
    }

    /**
     * -1 marks that no fix has been drawn yet. drawPolyLine compares each new fix against these
     * values to skip unchanged positions.
     */
    private double previousLatitude = -1;
    private double previousLongitude = -1;

    private double testLatitude = 40.202956;
    private double testLongitude = 116.288281;

    SmoothMoveMarker smoothMarker;
    /**
     * The track of every distinct fix, kept for the whole life of the activity. It is redrawn as
     * one polyline and also feeds the smooth-move marker.
     */
    private List<LatLng> points = new ArrayList<>();

    /**
     * Does nothing when the fix equals the previous one. Otherwise it appends the fix, redraws the
     * track, moves the camera to the newest point and moves the marker along the tail of the
     * track.
     */
    private void drawPolyLine(double longitude, double latitude) {
        if ((previousLatitude != latitude) || (previousLongitude != longitude)) {
            // On the first fix the point is added twice, so the list already holds two entries
            // when points.size() - 2 is read below.
            if ((previousLatitude == -1) || (previousLongitude == -1)) {
                points.add(new LatLng(latitude, longitude));
            }
            points.add(new LatLng(latitude, longitude));
            previousLongitude = longitude;
            previousLatitude = latitude;
            // Each call adds a new polyline overlay holding every point so far; earlier overlays
            // are not removed here.
            aMap.addPolyline(new PolylineOptions().
                    addAll(points).width(10).color(Color.BLUE));
            aMap.animateCamera(CameraUpdateFactory.newLatLng(points.get(points.size() - 1)));

            // Finds the point on the track nearest to the second-to-last fix. The entry at the
            // returned index is overwritten with that fix, and the marker gets the sublist from
            // that index to the end.
            LatLng lastPoint = points.get(points.size() - 2);
            Pair<Integer, LatLng> nearestPointImpendicularPL = SpatialRelationUtil.calShortestDistancePoint(points, lastPoint);
            points.set(nearestPointImpendicularPL.first, lastPoint);
            List<LatLng> passedPoints = points.subList(nearestPointImpendicularPL.first, points.size());
            smoothMarker.setPoints(passedPoints);
            // A total duration of 0 moves the marker along its points without an animated glide.
            smoothMarker.setTotalDuration(0);
            smoothMarker.startSmoothMove();
        }
    }

}
