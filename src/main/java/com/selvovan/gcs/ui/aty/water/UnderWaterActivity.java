package com.selvovan.gcs.ui.aty.water;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.ffmpeg.FFmpegPlayer;
import com.qualarel.ffmpeg.MGLSurfaceView;
import com.selvovan.gcs.R;
import com.selvovan.gcs.ambasdk.RemoteCam;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.model.event.WaterModeEvent;
import com.selvovan.gcs.ui.controller.water.FFmpegController;
import com.selvovan.gcs.ui.fgt.fly.CompassCalDFragment;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.utils.StringUtils;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.ship.ShipRockerView;
import com.selvovan.gcs.view.water.RayWaterCameraSettingView;
import com.selvovan.gcs.view.water.UnderWaterViewChangeListener;
import com.selvovan.gcs.view.water.WaterMenuView;
import com.selvovan.gcs.view.water.WaterSetView;
import com.selvovan.powersdk.callback.RayCallback;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.param.BatteryStatusNotifyParam;
import com.selvovan.powersdk.param.GlobalPositionIntParam;
import com.selvovan.powersdk.param.PositionParam;
import com.selvovan.powersdk.param.SystemStatusParam;
import com.selvovan.powersdk.param.VfrHudParam;
import com.selvovan.powersdk.sdk.PowerSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.text.DecimalFormat;

/**
 * The Ray's live screen: the camera stream with its photo/record menu and camera settings, the
 * Ray's depth, heading, battery, temperature, light, speed level and depth lock, the sticks that
 * steer it, and the menu that opens the Ray settings (WaterSetttingActivity). The Ray link (PVSdk)
 * is opened by the fly tab before this screen starts; "main_borad_state" tells the main board type.
 * The right stick drives forward and turns (x, r), the left one rises and dives (z); in the motion
 * mode the phone's tilt takes the right stick's place.
 */
public class UnderWaterActivity extends BaseActivity implements UnderWaterViewChangeListener,
        RayCallback.LightControlListener, RayCallback.RayConstantSpeedModeListener,
        RayCallback.RayDepthSettingModeListener {

    /**
     * Control modes chosen in the settings (WaterSettingFragment posts them as WaterModeEvent).
     */
    public enum SetType {
        NORMAL, FEWER, MOTION
    }

    private static final int FLYSETREQUESTCODE = 100;
    private static final int FLYSETRESULTCODE = 101;
    private static final int RAY_LIGHT_CONTROL_WHAT = 1;
    private static final int RAY_CONSTANT_SPEED_MODE_WHAT = 2;
    private static final int RAY_DEPTH_SETTING_MODE_WHAT = 3;
    private static final int RAY_STATUS_WHAT = 4;
    private static final int CAMERA_STATE_WHAT = 5;
    private static final int TAKE_PHOTO_SUCCESS = 6;
    private static final int AMBA_CAMERA_ERROR = 7;
    private static final int RAY_ALL_SETTING = 8;
    private static final int RAY_UPDATE_INFO = 9;

    private MGLSurfaceView videoView;
    private WaterMenuView waterMenuView;
    private WaterSetView waterSetView;
    private TextView batteryText;
    private TextView temperatureText;
    private TextView headingText;
    private RayWaterCameraSettingView cameraSettingView;
    private CompassCalDFragment compassCalDFragment;
    private ShipRockerView rockerZ;
    private ShipRockerView rockerXY;
    private SensorManager sensorManager;
    private final PositionParam positionParam = new PositionParam();

    private int mMainBoardState;
    private int batteryRemaining;
    private int temperature;
    private float depth;
    private int heading;

    private PowerSDK mPowerSDK;
    private RemoteCam mRemoteCam;
    private AmbaCameraController mAmbaCameraController;
    private FFmpegPlayer mFFmpegPlayer;
    private FFmpegController mFFmpegController;
    private final UnderWaterHandler handler = new UnderWaterHandler(this);

    @Override
    protected void getIntentData(Intent intent) {
        mMainBoardState = intent.getIntExtra("main_borad_state", 0);
    }

    @Override
    protected int getContentView() {
        ScreenUtils.setFullScreen(this);
        return R.layout.gcs_under_water_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoView = (MGLSurfaceView) findViewById(R.id.video_stream_view);
        waterMenuView = (WaterMenuView) findViewById(R.id.water_menu_view);
        waterSetView = (WaterSetView) findViewById(R.id.water_set_view);
        batteryText = (TextView) findViewById(R.id.water_battery_text);
        temperatureText = (TextView) findViewById(R.id.water_temperature_text);
        headingText = (TextView) findViewById(R.id.water_heading_text);
        waterSetView.setMainBoardState(mMainBoardState);
        rockerZ = (ShipRockerView) findViewById(R.id.water_rocker_z);
        rockerXY = (ShipRockerView) findViewById(R.id.water_rocker_xy);
        rockerZ.setRocker_Position(0);
        rockerXY.setRocker_Position(1);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The mode chosen last time in the settings, which post it as WaterModeEvent when changed.
        String mode = SPHelperUtils.getInstance(this).getString("rockMode");
        onWaterMode(new WaterModeEvent(TextUtils.isEmpty(mode) ? SetType.NORMAL : SetType.valueOf(mode), mode));
        EventBus.getDefault().register(this);

        cameraSettingView = new RayWaterCameraSettingView(this);
        ((RelativeLayout) findViewById(R.id.gcs_underwater_layout)).addView(cameraSettingView);
        cameraSettingView.close();

        mPowerSDK = PowerSDK.getInstance();
        initFFmpeg();
        initAmba();
    }

    private void initFFmpeg() {
        mFFmpegPlayer = FFmpegPlayer.getInstance(getApplicationContext());
        mFFmpegController = new FFmpegController(this);
        mFFmpegPlayer.setMpegListener(mFFmpegController);
        mFFmpegController.setRenderListener(waterMenuView);
        mFFmpegController.setmUnderWaterViewChangeListener(this);
        mFFmpegPlayer.setGlSurfaceView(videoView);
        mFFmpegPlayer.connServer("rtsp://" + System.getProperty("gcs.lan", "192.168.1") + ".100/live");
    }

    /**
     * Opens the camera session with the phone's Wi-Fi name and address (the SSID comes in quotes).
     */
    private void initAmba() {
        mRemoteCam = RemoteCam.getInstance();
        mAmbaCameraController = AmbaCameraController.getInstance();
        mAmbaCameraController.addOnAmbaCameraListener(ambaCameraListener);
        WifiInfo wifiInfo = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        int ip = wifiInfo.getIpAddress();
        mRemoteCam.setWifiInfo(wifiInfo.getSSID().replace("\"", ""),
                (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff));
        mRemoteCam.reset();
        mRemoteCam.startSession();
    }

    @Override
    protected void setListener() {
        waterMenuView.setmUnderWaterViewChangeListener(this);
        waterSetView.setmUnderWaterViewChangeListener(this);
        rockerZ.setmUnderWaterViewChangeListener(this);
        rockerXY.setmUnderWaterViewChangeListener(this);
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.water_return_button).setOnClickListener(clicks);
        findViewById(R.id.water_set_button).setOnClickListener(clicks);
        // The menu's album and camera-setting buttons are served by the screen.
        findViewById(R.id.video_ablum_btn).setOnClickListener(clicks);
        findViewById(R.id.video_setting_btn).setOnClickListener(clicks);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The settings and self-check screens take these listeners over while they are open.
        mPowerSDK.setBatteryStatusListener(batteryStatusListener);
        mPowerSDK.setLightControlListener(this);
        mPowerSDK.setRayConstantSpeedModeListener(this);
        mPowerSDK.setRayDepthSettingModeListener(this);
        mPowerSDK.resetRayNotify();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.water_return_button:
                if (waterMenuView.isRecording()) {
                    ToastUtil.showDefaultToast(R.string.is_recoding);
                    return;
                }
                finish();
                break;
            case R.id.water_set_button:
                if (waterMenuView.isRecording()) {
                    ToastUtil.showDefaultToast(R.string.is_recoding);
                    return;
                }
                cameraSettingView.close();
                Intent intent = new Intent(this, WaterSetttingActivity.class);
                intent.putExtra("main_borad_state", mMainBoardState);
                startActivityForResult(intent, FLYSETREQUESTCODE);
                break;
            case R.id.video_ablum_btn:
                if (waterMenuView.isRecording()) {
                    ToastUtil.showDefaultToast(R.string.is_recoding);
                    return;
                }
                startActivity(WaterMediaActivity.class);
                break;
            case R.id.video_setting_btn:
                cameraSettingView.setEnable();
                cameraSettingView.show();
                mRemoteCam.getAllSettings();
                mRemoteCam.getMediaInfo();
                break;
            default:
                break;
        }
    }

    /**
     * The settings' compass row closes them with FLYSETRESULTCODE: the compass calibration opens
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == FLYSETRESULTCODE) {
            if (compassCalDFragment == null) {
                compassCalDFragment = new CompassCalDFragment();
            }
            compassCalDFragment.show(getSupportFragmentManager(), "compassCalDFragment");
        }
    }

    /**
     * NORMAL shows both sticks, FEWER hides them (the remote steers), MOTION keeps the left stick
     * and steers with the phone's tilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaterMode(WaterModeEvent event) {
        rockerZ.setVisibility(event.type == SetType.FEWER ? View.GONE : View.VISIBLE);
        rockerXY.setVisibility(event.type == SetType.NORMAL ? View.VISIBLE : View.GONE);
        sensorManager.unregisterListener(tiltListener);
        positionParam.x = 0;
        positionParam.r = 0;
        if (event.type == SetType.MOTION) {
            sensorManager.registerListener(tiltListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * The phone held in landscape: tipping it away drives forward, tilting it sideways turns; a
     * full 90 degrees is full stick.
     */
    private final SensorEventListener tiltListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            int forward = (int) Math.max(-1000, Math.min(1000, -event.values[0] / SensorManager.GRAVITY_EARTH * 1000));
            int turn = (int) Math.max(-1000, Math.min(1000, event.values[1] / SensorManager.GRAVITY_EARTH * 1000));
            onUnderWaterViewChange(SENSOR_CHANGE, new int[]{forward, turn});
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * A stick reading 52..397 as -1000..1000 (224.5 is 0), with the drift around the centre
     * zeroed, as the boat screen reads its sticks.
     */
    private static int stick(int value) {
        int scaled = (int) ((value - 52) / 345.0f * 2000 - 1000);
        return scaled > -5 && scaled < 5 ? 0 : scaled;
    }

    @Override
    public void onUnderWaterViewChange(int changeType, Object arg0, Integer... intargs) {
        switch (changeType) {
            case ROCKER_XY_CHANGE: {
                // {0, 0} is the released stick; up (a small y) is forward
                int[] xy = (int[]) arg0;
                boolean released = xy[0] == 0 && xy[1] == 0;
                positionParam.x = released ? 0 : -stick(xy[1]);
                positionParam.r = released ? 0 : stick(xy[0]);
                mPowerSDK.setPosition(positionParam);
                break;
            }
            case ROCKER_Z_CHANGE: {
                int[] z = (int[]) arg0;
                positionParam.z = z[0] == 0 && z[1] == 0 ? 0 : -stick(z[1]);
                mPowerSDK.setPosition(positionParam);
                break;
            }
            case SENSOR_CHANGE:
                positionParam.x = ((int[]) arg0)[0];
                positionParam.r = ((int[]) arg0)[1];
                mPowerSDK.setPosition(positionParam);
                break;
            case START_TAKE_PHOTO:
                if (mAmbaCameraController.sessionStatus == AmbaCameraController.SESSION_CAMERA) {
                    mRemoteCam.takePhoto();
                }
                break;
            case START_RECORD_VIDEO:
                if (mAmbaCameraController.sessionStatus == AmbaCameraController.SESSION_CAMERA) {
                    mRemoteCam.startRecord();
                } else {
                    waterMenuView.forceStopRec();
                }
                break;
            case STOP_RECORD_VIDEO:
                mRemoteCam.stopRecord();
                break;
            case DEPTH_LOCKSTATE_CHANGE:
                mPowerSDK.changeSailMode((Integer) arg0);
                break;
            case SPEED_LEVEL_CHANGE:
                mPowerSDK.setCustomMode(0, (Integer) arg0);
                break;
            case LIGHT_LEVEL_CHANGE:
                mPowerSDK.setLightControl((Integer) arg0 * 25);
                break;
            case CAMERA_CONNECTED:
            case CAMERA_CONNECTING:
                sendMessage(CAMERA_STATE_WHAT, changeType, null);
                break;
            default:
                break;
        }
    }

    /**
     * Brightness 0..100 in steps of 25, rounded up to the step shown.
     */
    @Override
    public void lightControl(int values) {
        sendMessage(RAY_LIGHT_CONTROL_WHAT, (values + 24) / 25, null);
    }

    @Override
    public void constantSpeedMode(int values) {
        sendMessage(RAY_CONSTANT_SPEED_MODE_WHAT, values, null);
    }

    @Override
    public void depthSettingMode(int values) {
        sendMessage(RAY_DEPTH_SETTING_MODE_WHAT, values, null);
    }

    /**
     * Each status report of the Ray: battery and temperature, with the depth (below the surface,
     * in metres) and heading of the same report.
     */
    private final SystemStatusCallback.BatteryStatusListener batteryStatusListener = new SystemStatusCallback.BatteryStatusListener() {
        @Override
        public void onBatteryStatus(BatteryStatusNotifyParam param) {
            batteryRemaining = param.battery_remaining;
            temperature = param.temperature;
            GlobalPositionIntParam position = mPowerSDK.getGlobalPositionIntParam();
            if (position != null) {
                depth = Math.abs(position.relative_alt) / 1000f;
            }
            VfrHudParam vfrHud = mPowerSDK.getVfrHudParam();
            if (vfrHud != null) {
                heading = vfrHud.heading;
            }
            // the pack voltage, which the settings' battery tab reads as the title bars save it
            SystemStatusParam status = mPowerSDK.getSystemStatusParam();
            if (status != null) {
                SPHelperUtils.getInstance(getApplicationContext())
                        .saveString("air_plane_v", new DecimalFormat("##0.0").format(status.voltage_battery / 1000.0));
            }
            handler.sendEmptyMessage(RAY_STATUS_WHAT);
        }
    };

    private final AmbaCameraController.SimpleOnAmbaCameraListener ambaCameraListener = new AmbaCameraController.SimpleOnAmbaCameraListener() {
        @Override
        public void onSessionSucceed() {
            mRemoteCam.setSetting("\"type\":\"camera_clock\",\"param\":\"" + StringUtils.getAmbaCameraClock() + "\"");
        }

        @Override
        public void takePhoto() {
            handler.sendEmptyMessage(TAKE_PHOTO_SUCCESS);
        }

        @Override
        public void updateAllSetting(JSONObject allSetting) {
            sendMessage(RAY_ALL_SETTING, 0, allSetting);
        }

        @Override
        public void updateDeviceInfo(String info) {
            sendMessage(RAY_UPDATE_INFO, 0, info);
        }

        @Override
        public void onError(int errorType, String errorInfo) {
            sendMessage(AMBA_CAMERA_ERROR, 0, errorInfo);
        }
    };

    private void sendMessage(int what, int arg1, Object obj) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        message.obj = obj;
        handler.sendMessage(message);
    }

    private void showStatus() {
        batteryText.setText(getString(R.string.ray_battery_value, batteryRemaining));
        temperatureText.setText(getString(R.string.ray_temperature_value, temperature));
        headingText.setText(getString(R.string.ray_heading_value, heading));
        waterSetView.setWaterDepthText(depth);
    }

    /**
     * The info text has a "total space" and a "free space" line.
     */
    private void showSdCardSpace(String info) {
        String totalSpace = "";
        String freeSpace = "";
        for (String line : info.split("\n")) {
            if (line.contains("total space")) {
                totalSpace = line;
            }
            if (line.contains("free space")) {
                freeSpace = line;
            }
        }
        cameraSettingView.updateSdCardSpaceing(freeSpace, totalSpace);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is refused while recording.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && waterMenuView.isRecording()) {
            ToastUtil.showDefaultToast(R.string.is_recoding);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        sensorManager.unregisterListener(tiltListener);
        handler.removeCallbacksAndMessages(null);
        mAmbaCameraController.removeOnAmbaCameraListener(ambaCameraListener);
        if (waterMenuView.isRecording()) {
            mRemoteCam.stopRecord();
        }
        mRemoteCam.stopSession();
        mFFmpegPlayer.stop();
        mFFmpegController.setmUnderWaterViewChangeListener(null);
        mPowerSDK.setBatteryStatusListener(null);
        mPowerSDK.setLightControlListener(null);
        mPowerSDK.setRayConstantSpeedModeListener(null);
        mPowerSDK.setRayDepthSettingModeListener(null);
        super.onDestroy();
    }

    private static class UnderWaterHandler extends BaseHandleReference<UnderWaterActivity> {
        private UnderWaterHandler(UnderWaterActivity reference) {
            super(reference);
        }

        @Override
        public void referenceHandleMessage(UnderWaterActivity reference, Message msg) {
            switch (msg.what) {
                case RAY_LIGHT_CONTROL_WHAT:
                    reference.waterSetView.setWaterLight(msg.arg1);
                    break;
                case RAY_CONSTANT_SPEED_MODE_WHAT:
                    reference.waterSetView.setLMHValue(msg.arg1);
                    break;
                case RAY_DEPTH_SETTING_MODE_WHAT:
                    reference.waterSetView.setWaterDepthLock(msg.arg1 == reference.waterSetView.RAY_DEPTH_SETTING_MODE_ON);
                    break;
                case RAY_STATUS_WHAT:
                    reference.showStatus();
                    break;
                case CAMERA_STATE_WHAT:
                    if (msg.arg1 == CAMERA_CONNECTED) {
                        reference.waterMenuView.cameraConnected();
                    } else {
                        reference.waterMenuView.cameraDisconnected();
                    }
                    break;
                case TAKE_PHOTO_SUCCESS:
                    ToastUtil.showDefaultToast(R.string.player_shot_saved);
                    break;
                case AMBA_CAMERA_ERROR:
                    // A failed command ends a recording the menu shows as running.
                    if (reference.waterMenuView.isRecording()) {
                        reference.waterMenuView.forceStopRec();
                    }
                    ToastUtil.showDefaultToast(String.valueOf(msg.obj));
                    break;
                case RAY_ALL_SETTING:
                    reference.cameraSettingView.updateSetting((JSONObject) msg.obj);
                    break;
                case RAY_UPDATE_INFO:
                    reference.showSdCardSpace((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
