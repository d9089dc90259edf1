/*
 * Runs a pre-flight self-check screen. When the drone is connected, it registers SDK listeners and
 * polls a queue of parameter names, sending one request every 500 ms and re-queuing whatever is
 * still missing from a shared result map. The listener callbacks write sensor, battery
 * temperature, remote controller, gimbal and SD card results into that map and refresh the grid
 * adapters on the UI thread; some values also go into the outgoing bundle or into preferences. A
 * scanning animation runs for ten seconds after resume, and then the screen shows completion and
 * may return on its own. Leaving through back() stops polling and voice, detaches listeners and
 * opens the flight controller screen with the collected bundle.
 */
package com.selvovan.gcs.ui.aty.fly;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galvavio.bdvoice.VoiceUtil;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.CheckChildAdapter;
import com.selvovan.gcs.adapter.CheckGroupAdapter;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.utils.ModeUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.utils.StringUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.base.CameraBase;
import com.selvovan.powersdk.callback.GimbalCallback;
import com.selvovan.powersdk.callback.RemoteControlCallback;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.interfaces.SelfChackListener;
import com.selvovan.powersdk.interfaces.AircraftBatteryStatusListener;
import com.selvovan.powersdk.manage.AircraftBatteryManager;
import com.selvovan.powersdk.manage.CameraManager;
import com.selvovan.powersdk.manage.GpsRawIntManager;
import com.selvovan.powersdk.model.CameraType;
import com.selvovan.powersdk.param.BatteryStatusNotifyParam;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OneselfCheckActivity extends BaseActivity {

    @BindView(R.id.check_scan_line)
    ImageView imgAnim;
    @BindView(R.id.check_sub_hint)
    TextView check_sub_hint;
    @BindView(R.id.check_gridview)
    GridView mGridView;
    @BindView(R.id.check_item_Img)
    ImageView check_item_Img;
    @BindView(R.id.check_sub)
    LinearLayout check_sub_layout;
    @BindView(R.id.check_layout)
    LinearLayout check_layout;
    @BindView(R.id.check_sub_sensor)
    TextView check_sub_sensor;
    @BindView(R.id.check_sub_msgstatus_tv)
    TextView check_sub_msgstatus_tv;
    @BindView(R.id.check_sub_gridview)
    GridView mSubGridView;

    private SPHelperUtils mSPHelper;
    private PowerSDK mPowerSDK;
    private AircraftBatteryManager mBatteryManager;
    /**
     * Shared result map keyed by SDK parameter names plus "fly_model". Once a key is present, that
     * name is no longer re-queued, and both grid adapters are refreshed from this map.
     */
    private HashMap<String, Object> checkMap;
    private CheckGroupAdapter mGroupAdapter;
    private CheckChildAdapter mChildAdapter;
    private int aircraftType;
    /**
     * Extras of the launching intent. The remote callbacks add rcBattery and rcMode, the SD
     * handler adds sdcard, and back() forwards the bundle to the flight controller screen.
     */
    private Bundle bundle;
    private int mRCType;
    /**
     * Becomes true when the ten-second timer fires; notifyAdapter passes it to the group adapter
     * as its flag.
     */
    private boolean isTenSenconds;
    private TextView check_status_tv;
    private ImageView image_X;
    private TextView check_running_tv;
    /**
     * Delay in milliseconds between polling ticks, so at most one parameter request goes out every
     * 500 ms.
     */
    private static final int DEFAULT_REQUEST_TIME = 500;
    /**
     * FIFO queue of parameter names to request. Each tick requests the head and then removes it;
     * getFlyCheckInfo and the timeout callbacks append to it.
     */
    private List<String> flyCheckList = new ArrayList<String>();
    private Handler mHandler = new Handler();
    /**
     * Set by back(). It stops the ten-second callback from calling back() again and lets onDestroy
     * skip cleanup that already ran.
     */
    private boolean isFinish;
    /**
     * Last PV_V_STAT value. It starts at 10, so it is nonzero until the first reply. A value of
     * zero or less turns the sensor panel to its normal look, and exactly zero stops timeouts from
     * re-queuing the request.
     */
    private int gps = 10;
    private VoiceUtil mVoice;

    /**
     * Positions in the main grid; onItemClick matches only SENSOR.
     */
    private static final int CLOUDSTUS = 1;
    private static final int SENSOR = 0;
    private static final int REMOTE_MODEL = 2;
    private static final int REMOTE_BATTERY = 3;
    private static final int FLY_MODEL = 4;
    private static final int BATTERY_TEMP = 5;
    private static final int MODEL_UPDATE = 6;
    private static final int SD_CAPACITY = 7;

    @Override
    protected int getContentView() {
        ScreenUtils.setFullScreen(this);
        return R.layout.gcs_oneself_check_layout;
    }


    @Override
    protected void getIntentData(Intent intent) {
        bundle = intent.getExtras();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mSPHelper = SPHelperUtils.getInstance(mActivity);
        mVoice = GCSApplication.getInstance().getmVoiceUtil();
        check_running_tv = (TextView) findViewById(R.id.check_running_tv);
        check_status_tv = (TextView) findViewById(R.id.check_status_tv);
        image_X = (ImageView) findViewById(R.id.image_X);
        checkMap = new HashMap<String, Object>();

        // Both modes are read before initCheckStatus and initSDK, because refresh() picks its
        // arrays by aircraftType and getFlyCheckInfo reads mRCType. Each defaults to 1 when
        // nothing is saved.
        mRCType = mSPHelper.getInt("remote_controller_mode", 1);
        aircraftType = mSPHelper.getInt("aircraft_mode", 1);
        initCheckStatus();

        //sdk数据
        initSDK();
        GpsRawIntManager.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume restarts the scan line and schedules another ten-second completion
        // callback, then reads the current fly mode.
        translateAnim();
        getAndSaveFlyMode();
    }

    /**
     * Converts the SDK's current fly mode number to its display name. The name is saved in
     * preferences under FLY_MODE and also put in checkMap as "fly_model", so the grid can show it.
     */
    private void getAndSaveFlyMode() {
        int flymode = PVSdk.instance().getFlyMode();
        String flyModename = new ModeUtils().getTheModeForString(flymode, mContext);

        L.e("mode", "check mode == >" + flymode + ":" + flyModename);

        mSPHelper.saveString("FLY_MODE", flyModename);
        checkMap.put("fly_model", flyModename);
    }

    /**
     * Does nothing unless the drone is connected; then no listener is registered, no polling
     * starts, and the map holds only fly_model. The gimbal listener is added only when
     * aircraftType is 1. getDataInfo runs last, so every listener is in place before the first
     * request is sent.
     */
    private void initSDK() {

        if (PVSdk.instance().isDroneConnectStatus()) {
            L.e("sdk", "111111-------->");
            mPowerSDK = PowerSDK.getInstance();
            mBatteryManager = AircraftBatteryManager.getInstance();
            mPowerSDK.setSelfCheckListener(mSelfCheckListener);//获取传感器状态
            mBatteryManager.setAircraftBatteryStatusListener(mBatteryStatusListener);//获取电池状态
            mPowerSDK.setRemoteControlParamListener(mRemoteListener);
            if (aircraftType == 1) {
                mPowerSDK.setGimbalParamListener(mGimbalListener);//云台状态
            }
            CameraManager.getInstance().addSetCameraParamsListener(setCameraParamsListener);
            getDataInfo();
        }
    }


    private void initCheckStatus() {
        refresh();
    }


    private TranslateAnimation translateAnimation = new TranslateAnimation(0,
            0, 0, 200);

    private void translateAnim() {
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setDuration(1600);
        translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        translateAnimation.setFillAfter(true);
        LinearInterpolator lin = new LinearInterpolator();
        translateAnimation.setInterpolator(lin);
        imgAnim.setAnimation(translateAnimation);
        mHandler.postDelayed(runable, 10 * 1000);
    }

    /**
     * Runs ten seconds after a resume. It stops the scan animation, switches the header to the
     * completed text and shows the X button, which leaves through back().
     */
    private Runnable runable = new Runnable() {

        @Override
        public void run() {
            translateAnimation.cancel();
            isTenSenconds = true;
            check_status_tv.setVisibility(View.GONE);
            check_running_tv.setText(getString(R.string.check_complete));
            image_X.setVisibility(View.VISIBLE);
            image_X.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
            // Passes true so the group adapter shows its final state for the items collected so
            // far.
            mGroupAdapter.setItemMap(checkMap, true);
            L.e("pv_", "checkMap=" + checkMap.size());
            if (aircraftType == 2) {
                // Returns automatically only when the adapter's countMap holds 6 entries
                // (aircraftType 2) or 7 (any other type) and back() has not already run. Otherwise
                // the user leaves with the X or the cancel button.
                if (mGroupAdapter.countMap.size() == 6 && !isFinish) {
                    back();
                }
            } else {
                if (mGroupAdapter.countMap.size() == 7 && !isFinish) {
                    back();
                }
            }
        }
    };

    /**
     * Only a tap on the SENSOR position does anything: it swaps the main layout for the sensor
     * detail panel with a scale-in animation.
     */
    @OnItemClick(R.id.check_gridview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case SENSOR:
                check_sub_layout.setVisibility(View.VISIBLE);
                check_sub_layout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_in));
                check_layout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Posts to the UI thread. Once gps is zero or less, it shows the sensor header icon as normal,
     * hides the status and hint texts and colours the sensor label green. In every case it then
     * refreshes the child grid from checkMap.
     */
    private void updateChildAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gps <= 0) {
                    check_item_Img.setBackground(getResources().getDrawable(R.mipmap.check_item_sensor_normal));
                    check_sub_msgstatus_tv.setVisibility(View.GONE);
                    check_sub_hint.setVisibility(View.GONE);
                    check_sub_sensor.setTextColor(Color.parseColor("#59b10b"));
                }
                mChildAdapter.setItemMap(checkMap);
            }
        });
    }

    /**
     * The back button returns from the sensor detail panel to the main grid; the cancel button
     * leaves the screen through back().
     */
    @OnClick({R.id.check_sub_backbtn, R.id.check_sub_cancle_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_sub_backbtn:
                check_sub_layout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.view_rotate_out));
                check_sub_layout.setVisibility(View.GONE);
                check_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.check_sub_cancle_btn:
                back();
                break;
            default:
                break;
        }
    }

    /**
     * Builds both grid adapters from string and icon array resources and checkMap. aircraftType 2
     * uses the eye arrays and every other type uses the check arrays; the sensor child grid always
     * uses the same arrays.
     */
    public void refresh() {

        if (aircraftType == 2) {
            mGroupAdapter = new CheckGroupAdapter(mContext, R.array.eye, checkMap,
                    R.array.eye_commom_icon, R.array.eye_normal_icon, R.array.eye_error_icon);
        } else {
            mGroupAdapter = new CheckGroupAdapter(mContext, R.array.check, checkMap,
                    R.array.check_commom_icon, R.array.check_normal_icon, R.array.check_error_icon);
        }

        mGridView.setAdapter(mGroupAdapter);

        // 传感器
        mChildAdapter = new CheckChildAdapter(mContext, R.array.check_sub_sensor, checkMap,
                R.array.check_sub_sensor_commom_icon, R.array.check_sub_sensor_normal_icon,
                R.array.check_sub_sensor_error_icon);

        mSubGridView.setAdapter(mChildAdapter);
    }


    /**
     * Polling loop. It reposts itself after every tick, so it runs until object2null removes it.
     * When the queue is empty, the tick only refills it with names still missing from checkMap,
     * and the next tick sends one. For example, with [PV_V_STAT, PV_RC_BATT] queued, it requests
     * PV_V_STAT at 0 ms, PV_RC_BATT at 500 ms and refills at 1000 ms.
     */
    private final Runnable paramRequest = new Runnable() {
        @Override
        public void run() {
            if (flyCheckList.size() > 0) {
                try {
                    L.e("pv_", flyCheckList.get(0));
                    // The name is removed only after the request call returns, so if the call
                    // throws, the same name stays at the head and is retried on the next tick.
                    mPowerSDK.requestParameter(flyCheckList.get(0));
                    flyCheckList.remove(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                getFlyCheckInfo();
            }
            mHandler.postDelayed(this, DEFAULT_REQUEST_TIME);
        }
    };

    //传感器状态
    private SelfChackListener mSelfCheckListener = new SelfChackListener() {
        @Override
        public void onSelfCheckGetSuccess(String paramName) {
            L.e("pv_", "onSelfCheckGetSuccess=" + paramName);
            if (paramName.equals("PV_V_STAT")) {
                // Float.floatToIntBits reads the float's raw bit pattern as an int rather than
                // converting its numeric value.
                gps = Float.floatToIntBits(mPowerSDK.getParameter(paramName));
                L.e("pv_", paramName + "=" + gps);
                checkMap.put(paramName, gps);
                notifyAdapter();
                updateChildAdapter();
            } else if (paramName.equals("PV_V_VER")) {
                int version = Float.floatToIntBits(mPowerSDK.getParameter(paramName));
                mSPHelper.saveInt("aircraft_rom_version", version);
            }
        }

        @Override
        public void onSelfCheckGetTimeout(String paramName) {
            L.e("pv_", "onSelfCheckGetTimeout");
            switch (paramName) {
                case "PV_V_STAT":
                    // After a zero status has been read, timeouts are ignored; otherwise PV_V_STAT
                    // goes back onto the queue for another try.
                    if (gps == 0) break;
                    flyCheckList.add(paramName);
                    break;
            }
        }

        @Override
        public void onSelfCheckSetSuccess(String paramName) {

        }

        @Override
        public void onSelfCheckSetTimeout(String paramName) {

        }

    };


    //电池
    private AircraftBatteryStatusListener mBatteryStatusListener = new AircraftBatteryStatusListener() {

        @Override
        public void getBatteryStatus(BatteryStatusNotifyParam batteryStatusNotifyParam) {
            // Speaks the high-temperature warning only on the first reading above 70, because the
            // key is not yet in the map then. Later readings overwrite the stored value silently.
            if (batteryStatusNotifyParam != null) {
                int vol = batteryStatusNotifyParam.temperature;
                if (vol > 70 && !checkMap.containsKey("PV_BATT_TEMP")) {
                    mVoice.speak(getString(R.string.temperature_high_shutdown));
                }
                L.e("pv_", "battery=" + vol);
                checkMap.put("PV_BATT_TEMP", vol);
                notifyAdapter();
            }

        }
    };


    //遥控器
    RemoteControlCallback.RemoteControlParamListener mRemoteListener = new RemoteControlCallback.RemoteControlParamListener() {

        @Override
        public void onRemoteControlSetTimeout(String paramName) {

        }

        @Override
        public void onRemoteControlSetSuccess(String paramName) {

        }

        @Override
        public void onRemoteControlGetTimeout(String paramName) {
            L.e("pv_", "onRemoteControlGetTimeout");
            switch (paramName) {
                case "PV_RC_BATT":
                case "PV_RC_MODE":
                    // The two remote parameters are re-queued on timeout only while no value has
                    // arrived for them.
                    if (!checkMap.containsKey(paramName)) {
                        flyCheckList.add(paramName);
                    }
                    break;
            }

        }

        @Override
        public void onRemoteControlGetSuccess(String paramName) {
            int param = 0;
            switch (paramName) {
                case "PV_RC_BATT":
                    // This value is a numeric cast of the float, unlike the bit-pattern reads used
                    // elsewhere. The low-power voice warning below 10 is spoken only before the
                    // first value is stored.
                    param = (int) mPowerSDK.getParameter(paramName);
                    if (param < 10 && !checkMap.containsKey(paramName)) {
                        mVoice.speak(getString(R.string.remote_power_low));
                    }
                    L.e("pv_", paramName + "=" + param);
                    bundle.putInt("rcBattery", param);
                    checkMap.put(paramName, param);
                    notifyAdapter();
                    break;
                case "PV_RC_MODE":
                    param = (int) mPowerSDK.getParameter(paramName);
                    L.e("pv_", paramName + "=" + mPowerSDK.getParameter(paramName));
                    bundle.putInt("rcMode", param);
                    checkMap.put(paramName, param);
                    notifyAdapter();
                    break;
            }
        }
    };


    //云台
    GimbalCallback.GimbalParamListener mGimbalListener = new GimbalCallback.GimbalParamListener() {

        @Override
        public void onGimbalParamsSetTimeout(String paramName) {

        }

        @Override
        public void onGimbalParamsSetSuccess(String paramName) {

        }

        // Any gimbal get timeout, whatever paramName is, re-queues PV_GIM_STATUS unless its value
        // is already in the map.
        @Override
        public void onGimbalParamsGetTimeout(String paramName) {
            L.e("pv_", "onGimbalParamsGetTimeout");
            if (!checkMap.containsKey("PV_GIM_STATUS")) {
                flyCheckList.add("PV_GIM_STATUS");
            }
        }

        @Override
        public void onGimbalParamsGetSuccess(String paramName) {
            int param;
            if (paramName.equals("PV_GIM_STATUS")) {
                param = Float.floatToIntBits(mPowerSDK.getParameter(paramName));
                L.e("pv_", paramName + "=" + param);
                checkMap.put(paramName, param);
                notifyAdapter();
            }

            if (paramName.equals("PV_GIM_VER")) {
                param = Float.floatToIntBits(mPowerSDK.getParameter(paramName));
                // The gimbal version is kept only in preferences, as a string.
                mSPHelper.saveString("mount_rom_version", String.valueOf(param));
            }

        }
    };

    /**
     * Routes both camera get-success and set-success events to getPameraSuccess; all other event
     * types are ignored.
     */
    CameraBase.SetCameraParamsListener setCameraParamsListener = new CameraBase.SetCameraParamsListener() {
        @Override
        public void onSetParamListener(CameraType mCameraType, String paramName) {
            switch (mCameraType) {
                case onCameraParamGetSuccess:
                    getPameraSuccess(paramName);
                    break;

                case onCameraParamSetSuccess:
                    getPameraSuccess(paramName);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Queues only the names that have no value in checkMap yet; it does not check whether they are
     * already queued. aircraftType 2 asks for PV_CAM_SD_PLEFT, and other types ask for the gimbal
     * status and PV_CAM_SD_LEFT. The remote mode is skipped when mRCType is 2.
     */
    private void getFlyCheckInfo() {
        if (!checkMap.containsKey("PV_V_STAT")) {
            flyCheckList.add("PV_V_STAT");
        }

        if (aircraftType == 2) {
            if (!checkMap.containsKey("PV_CAM_SD_PLEFT")) {
                flyCheckList.add("PV_CAM_SD_PLEFT");
            }
        } else {
            if (!checkMap.containsKey("PV_GIM_STATUS")) {
                flyCheckList.add("PV_GIM_STATUS");
            }
            if (!checkMap.containsKey("PV_CAM_SD_LEFT")) {
                flyCheckList.add("PV_CAM_SD_LEFT");
            }
        }

        if (!checkMap.containsKey("PV_RC_BATT")) {
            flyCheckList.add("PV_RC_BATT");
        }

        if (!checkMap.containsKey("PV_RC_MODE") && mRCType != 2) {
            flyCheckList.add("PV_RC_MODE");
        }
    }

    private void getDataInfo() {
        getFlyCheckInfo();
        if (mRCType == 2) {
            // When mRCType is 2, getFlyCheckInfo skipped PV_RC_MODE, so this fixed value of 4 is
            // written so that the map still holds that key.
            checkMap.put("PV_RC_MODE", 4);
        }
        // Version parameters are queued only here, once each, and no timeout re-adds them. Since
        // they have just been added, the size check below always passes and the first tick is
        // posted at once.
        if (!flyCheckList.contains("PV_CAM_VER")) {
            flyCheckList.add("PV_CAM_VER");
        }
        if (!flyCheckList.contains("PV_GIM_VER")) {
            flyCheckList.add("PV_GIM_VER");
        }
        if (!flyCheckList.contains("PV_V_VER")) {
            flyCheckList.add("PV_V_VER");
        }

        if (flyCheckList.size() > 0) {
            mHandler.post(paramRequest);
        }
    }

    /**
     * Posts the refresh through runOnUiThread so callbacks can update the grid from any thread.
     * The flag tells the adapter whether the ten seconds have passed.
     */
    private void notifyAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isTenSenconds) {
                    mGroupAdapter.setItemMap(checkMap, true);
                } else {
                    mGroupAdapter.setItemMap(checkMap, false);
                }
            }
        });
    }

    public void getPameraSuccess(String paramName) {
        L.e("pv_", "onCameraParamGetSuccess " + paramName);
        int p = 0;
        switch (paramName) {
            case "PV_CAM_SD_LEFT":
                p = Float.floatToIntBits(mPowerSDK.getParameter(paramName));
                String capacity;
                // For example, p = 204801 exceeds 204800, so the text becomes the no-SD string and
                // 0 is stored; p = 1024 is formatted by StringUtil.sizeFormat and stored as is.
                if (p > 200 * 1024) {
                    // values above 200 * 1024 are shown as no SD card
                    capacity = getString(R.string.no_sd);
                    p=0;
                }else {
                    capacity = StringUtil.sizeFormat(p);
                }
                checkMap.put(paramName, p);
                bundle.putString("sdcard", capacity);
                break;
            case "PV_CAM_VER":
                p = Float.floatToIntBits(mPowerSDK.getParameter(paramName));
                mSPHelper.saveString("camera_rom_version", String.valueOf(p));
                break;
            case "PV_CAM_SD_PLEFT":
                p = Float.floatToIntBits(mPowerSDK.getParameter(paramName));
                // Only the first PV_CAM_SD_PLEFT value is kept; later replies do not overwrite it.
                if (!checkMap.containsKey(paramName)) {
                    checkMap.put(paramName, p);
                }
                break;
        }
        // Runs for every camera parameter, including the version, which does not change the map.
        notifyAdapter();
    }

    /**
     * Re-queues either SD parameter after a timeout, but only while the map has no value for it.
     */
    public void getPameraTimeOut(String paramName) {
        L.e("pv_", "onCameraParamGetTimeout");
        switch (paramName) {
            case "PV_CAM_SD_LEFT":
                if (!checkMap.containsKey("PV_CAM_SD_LEFT")) {
                    flyCheckList.add("PV_CAM_SD_LEFT");
                }
                break;
            case "PV_CAM_SD_PLEFT":
                if (!checkMap.containsKey("PV_CAM_SD_PLEFT")) {
                    flyCheckList.add("PV_CAM_SD_PLEFT");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // back() runs after the default back handling, so cleanup and the hand-off to the flight
        // controller screen still happen.
        back();

    }

    /**
     * Stops polling, voice and tagged HTTP calls, detaches every listener and marks the screen as
     * finished, then opens the flight controller screen with the bundle before finishing this one.
     */
    private void back() {
        object2null();
        setNullListener();
        isFinish = true;
        startActivity(PVFlightControllerActivity.class, bundle);
        finish();
    }

    private void setNullListener() {
        if (mPowerSDK != null) {
            mPowerSDK.setSelfCheckListener(null);
            // mBatteryManager is assigned in initSDK together with mPowerSDK, so it is set
            // whenever this branch runs.
            mBatteryManager.setAircraftBatteryStatusListener(null);
            mPowerSDK.setRemoteControlParamListener(null);
            mPowerSDK.setGimbalParamListener(null);
        }
        flyCheckList.clear();
        CameraManager.getInstance().removeSetCameraParamsListener(setCameraParamsListener);
        // Also removes a pending ten-second callback, so it cannot fire after the screen has been
        // left.
        mHandler.removeCallbacks(runable);
    }

    private void object2null() {

        mHandler.removeCallbacks(paramRequest);
        // Cancels OkHttp requests tagged with this activity, then stops any voice prompt that is
        // playing.
        OkHttpUtils.getInstance().cancelTag(this);
        mVoice.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    @Override
    protected void onDestroy() {
        // Cleans up here only when back() has not already done so, for example when the system
        // destroys the screen directly.
        if (!isFinish) {
            object2null();
            setNullListener();
        }
        super.onDestroy();
    }
}
