/*
 * Runs a timed self-check screen for a connected device. If the SDK reports a Ray link at
 * start-up, the screen registers listeners on PowerSDK and the camera controller. It then polls
 * device parameters one at a time through a Handler. Every callback writes its result under a
 * string key into the shared mCheckMap, and notifyAdapter pushes that map to the grid adapter. Ten
 * seconds after the views are set up, mWaitTime stops polling and speaks completion. It also sets
 * isEnd, sends a final refresh and detaches all SDK listeners; the camera listener is removed only
 * in onDestroy.
 */
package com.selvovan.gcs.ui.aty.water;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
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
import com.selvovan.gcs.adapter.RayCheckChildAdapter;
import com.selvovan.gcs.adapter.RayCheckGroupAdapter;
import com.selvovan.gcs.ambasdk.RemoteCam;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.SonarToConnectCallBack;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.utils.SonarUtil;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.callback.RayCallback;
import com.selvovan.powersdk.callback.RemoteControlCallback;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.interfaces.SelfChackListener;
import com.selvovan.powersdk.param.BatteryStatusNotifyParam;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The int constants below are the grid positions that onItemClick switches on, and only SENSOR has
 * a handler. Results reach the UI only through mCheckMap and a later adapter refresh.
 */
public class RaySelfCheckActivity extends BaseActivity {
    //自检开始时检测顺序
    private static final int SENSOR = 0; //传感器状态
    private static final int BATTERY = 1; //电池状态
    private static final int SD_CAPACITY = 2; //SD卡容量
    private static final int STATION = 3;
    private static final int FISH_FINDER = 4;
    private static final int REMOTE = 5;
    private static final int MODEL_UPDATE = 6;

    /**
     * Set only by mWaitTime and cleared in onResume; notifyAdapter passes it to the adapter as the
     * "check finished" flag.
     */
    private boolean isEnd;
    @BindView(R.id.check_sub_hint)
    TextView check_sub_hint;
    @BindView(R.id.check_sub)
    LinearLayout check_sub_layout;
    @BindView(R.id.check_item_Img)
    ImageView check_item_Img;
    @BindView(R.id.check_sub_msgstatus_tv)
    TextView check_sub_msgstatus_tv;
    @BindView(R.id.check_sub_sensor)
    TextView check_sub_sensor;
    @BindView(R.id.check_layout)
    LinearLayout check_layout;

    @BindView(R.id.check_scan_line)
    ImageView imgAnim;
    private TextView check_running_tv, check_status_tv;
    private ImageView image_X;
    //校验数据顺序列表
    private List<String> mCheckList = new ArrayList<>();
    /**
     * Created while the activity is constructed, so its runnables run on the main thread; it
     * drives both the polling loop and the ten-second timer.
     */
    private Handler mHandler = new Handler();
    private VoiceUtil mVoice;
    @BindView(R.id.check_gridview)
    GridView mGridView;
    @BindView(R.id.check_sub_gridview)
    GridView mSubGridView;
    private RayCheckGroupAdapter mGroupAdapter;
    /**
     * Stays 0 until a DEEP_SENSOR_ID reply arrives; while 0, addRequestData queues that request
     * again on every cycle.
     */
    private int mDeepSensorVer = 0;
    /**
     * Delay in milliseconds between two successive parameter requests in mParamRequest.
     */
    private static final int DEFAULT_REQUEST_TIME = 500;
    @Override
    protected int getContentView() {
        // Full screen is set here because this hook runs before the layout is inflated.
        ScreenUtils.setFullScreen(this);//全屏,隐藏状态栏
        return R.layout.activity_selfcheck_ray;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Keeps the display awake for the whole timed check.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   //防止锁屏和屏保
        mVoice = GCSApplication.getInstance().getmVoiceUtil();
        check_running_tv = (TextView) findViewById(R.id.check_running_tv);
        check_status_tv = (TextView) findViewById(R.id.check_status_tv);
        image_X = (ImageView) findViewById(R.id.image_X);
        // The map must exist before initCheckStatus and initSDK, because getOtherData writes to it
        // and refreshes the adapter straight away.
        mCheckMap = new HashMap<>();
        initCheckStatus();
        // Starts the scan-line animation and the ten-second end timer, even when no device is
        // connected.
        translateAnim();
        initSDK();
    }


    private RayCheckChildAdapter mChildAdapter;
    private void initCheckStatus() {
        mGroupAdapter = new RayCheckGroupAdapter(mContext);
        mGridView.setAdapter(mGroupAdapter);
        mChildAdapter = new RayCheckChildAdapter(mContext);
        mSubGridView.setAdapter(mChildAdapter);
    }

    private PowerSDK mPowerSDK;
    private void initSDK() {
        boolean isRayConnStatus = PVSdk.instance().isRayConnStatus();
        // With no Ray link nothing is registered and mPowerSDK stays null. The timer still ends
        // the check with an empty map, and setNullListener skips its null SDK.
        if(isRayConnStatus){
            mPowerSDK = PowerSDK.getInstance();
            mPowerSDK.setSelfCheckListener(mSelfCheckListener);                  //监听返回设置的参数
            mPowerSDK.setBatteryStatusListener(mBatteryStatusListener);          //获取飞行器电池
            mPowerSDK.setRayRemoteControlConnectionListener(mRemoteControlConnectionListener); //获取遥控器是否连接
            mPowerSDK.setRayRCBatteryNotifyListener(mRayRCBatteryNotifyListener);
            mPowerSDK.setRemoteControlParamListener(mRemoteControlParamListener); //获取遥控器电量及版本
            // The camera listener feeds getSDCardSpacing and the SD error fallback; it is
            // registered before the media-info request is sent.
            mAmbaCameraController.addOnAmbaCameraListener(mSimpleOnAmbaCameraListener); //获取SD卡容量
            mRemoteCam.getMediaInfo();
            // Polling starts before getOtherData, so the first queued request goes out at once on
            // the next main-loop turn.
            addRequestData();
            getOtherData();
        }
    }

    /**
     * 获取信号，电池等校验信号
     */
    private void getOtherData() {
        //获取基站电量
        int baseStationValue = Float.floatToIntBits(mPowerSDK.getParameter("PV_BS_CONNECT")); //获取基站是否连接
        // The returned float is compared by its raw int bits, so the SDK value is treated as an
        // int packed into a float. Only bit pattern 1 counts as a connected base station; anything
        // else stores -1 for the adapter.
        if (baseStationValue == 1) {
            mPowerSDK.setBaseStationBatteryListener(mStationBatteryListener);//获取基站电池
        } else {
            mCheckMap.put("PV_BS_CONNECT", -1);
        }
        // Refreshes at once so a missing station shows before any other result arrives.
        mGroupAdapter.refresh(mCheckMap, false);
        testSonar15Inch();
        int remoteConnect = Float.floatToIntBits(mPowerSDK.getParameter("RAY_RC_CONNECT"));
        // This is a snapshot taken at start-up; mRemoteControlConnectionListener can later set the
        // flag to true.
        isRemoteConnect = remoteConnect == 1;
    }

    private void testSonar15Inch(){
        SonarUtil.testSonarIsConnect(SonarUtil.PowerRaySaveSonarSSIDName, new SonarToConnectCallBack() {
            @Override
            public void onConnected(int status) {
                // The sonar callbacks only write the map; the value becomes visible on the next
                // notifyAdapter call triggered by some other result.
                mCheckMap.put("PV_FISH_FINDER_STATUS", 1);
            }

            @Override
            public void onCanNotConnect(int status) {
                mCheckMap.put("PV_FISH_FINDER_STATUS", 0);
            }

            @Override
            public void onFirmwareGPSOff() {
                mCheckMap.put("PV_FISH_FINDER_STATUS", 0);
            }
        });
    }

    private int mRemoteVersion;
    private void addRequestData() {
        // PV_V_STAT is queued on every cycle, so the list is never empty after this call and
        // polling continues until mParamRequest is removed.
        if (!mCheckList.contains("PV_V_STAT")) mCheckList.add("PV_V_STAT"); //获取设备状态
        // There is no contains check here because this runs only when the list is empty, at start
        // or from mParamRequest.
        if (mDeepSensorVer == 0) mCheckList.add("DEEP_SENSOR_ID"); //获取水检ID
        // Once a version reply gives a non-zero mRemoteVersion, this request stops being queued.
        if (mRemoteVersion == 0) mCheckList.add("PV_RC_VER_STD"); //获取遥控器版本
        if (mCheckList.size() > 0) {
            mHandler.post(mParamRequest);
        }
    }

    /**
     * Keys are SDK parameter codes or CHECK_/SD_ names, and values are Integer, Float or
     * List<Integer>. The adapter reads this map on each refresh.
     */
    private HashMap<String,Object> mCheckMap;

    /**
     * Raw bit mask from the last PV_V_STAT reply; getSensorList decodes it for the grid, the
     * detail panel and the battery fallback.
     */
    private int mSensorStatus;

    private RemoteCam mRemoteCam = RemoteCam.getInstance();
    private AmbaCameraController mAmbaCameraController = AmbaCameraController.getInstance();

    @Override
    protected void onResume() {
        super.onResume();
        isEnd = false;
    }

    private void translateAnim() {
        translateAnimation.setRepeatCount(TranslateAnimation.INFINITE);
        translateAnimation.setDuration(1600);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setFillAfter(true);
        LinearInterpolator lin = new LinearInterpolator();
        translateAnimation.setInterpolator(lin);
        imgAnim.setAnimation(translateAnimation);
        // Fixed length of the self-check: after 10000 ms mWaitTime ends it, however many replies
        // have arrived.
        mHandler.postDelayed(mWaitTime, 10000);
    }

    private void notifyAdapter() {
        // Callbacks may arrive on any thread, so the refresh is posted to the UI thread. Before
        // the check ends the adapter gets false, and after it ends true.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isEnd) {
                    mGroupAdapter.refresh(mCheckMap, true);
                } else {
                    mGroupAdapter.refresh(mCheckMap, false);
                }
            }
        });
    }

    @OnItemClick(R.id.check_gridview)
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l){
        switch(i){
            case SENSOR:
                // Decodes the latest mask, for example 23 (16+4+2+1) gives [1,1,2,1,1].
                List<Integer> showSensorList = this.getSensorList(mSensorStatus);
                // 发生错误之前显示normal状态  出错之后一直显示出错
                if(!showSensorList.contains(2)){
                    check_item_Img.setBackground(getResources().getDrawable(R.mipmap.ray_check_sensor_normal));
                    check_sub_msgstatus_tv.setVisibility(View.GONE);
                    check_sub_hint.setVisibility(View.GONE);
                    check_sub_sensor.setTextColor(Color.parseColor("#59b10b"));
                }
                // The child grid gets both the decoded list and the water-sensor id read from
                // DEEP_SENSOR_ID.
                mChildAdapter.notifyData(showSensorList, mDeepSensorVer);
                check_sub_layout.setVisibility(View.VISIBLE);
                check_sub_layout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_in));
                // The detail panel replaces the main grid; check_sub_backbtn in onClick swaps them
                // back.
                check_layout.setVisibility(View.GONE);
                break;
            case BATTERY:

                break;
            case SD_CAPACITY:

                break;
            case STATION:

                break;
            case FISH_FINDER:

                break;
            case REMOTE:

                break;
            case MODEL_UPDATE:

                break;
        }
    }

    @OnClick({R.id.check_sub_backbtn, R.id.check_sub_cancle_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_sub_backbtn:
                check_sub_layout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.view_rotate_out));
                check_sub_layout.setVisibility(View.GONE);
                check_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.check_sub_cancle_btn:
                // Cancel stops polling and voice, detaches the SDK listeners and closes the
                // screen, the same cleanup as the back key.
                this.object2null();
                this.setNullListener();
                this.finish();
                break;
        }
    }

    /**
     * Sends one queued request per run, then reposts itself after DEFAULT_REQUEST_TIME. With the
     * start list [PV_V_STAT, DEEP_SENSOR_ID, PV_RC_VER_STD], requests go out at 0, 500 and 1000
     * ms. At 1500 ms the list is empty, so addRequestData refills it and posts again immediately.
     */
    private Runnable mParamRequest = new Runnable() {
        @Override
        public void run() {
            if (mCheckList.size() > 0) {
                L.e("pv_", mCheckList.get(0));
                mPowerSDK.requestParameter(mCheckList.get(0));
                mCheckList.remove(0);
                mHandler.postDelayed(this, DEFAULT_REQUEST_TIME);
            } else {
                addRequestData();
            }
        }
    };

    private Runnable mWaitTime = new Runnable() {
        @Override
        public void run() {
            // Polling is removed first so that no request goes out after the check is reported
            // complete.
            mHandler.removeCallbacks(mParamRequest);
            mVoice.speak(getString(R.string.check_complete));
            translateAnimation.cancel();
            isEnd = true;
            check_status_tv.setVisibility(View.GONE);
            check_running_tv.setText(getString(R.string.check_complete));
            image_X.setVisibility(View.VISIBLE);
            // The close icon appears only after the check ends, and it finishes the screen
            // directly.
            image_X.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    object2null();
                    finish();
                }
            });
            mGroupAdapter.refresh(mCheckMap, true);
            // Detaches the SDK listeners and clears every pending Handler message, so late replies
            // no longer change mCheckMap through those listeners.
            setNullListener();
        }
    };

    @Override
    public void onBackPressed() {
        // The superclass call already finishes the activity; the following lines only stop
        // polling, voice and the SDK listeners.
        super.onBackPressed();
        this.object2null();
        this.setNullListener();
        this.finish();
    }

    /**
     * Stops the request loop and any speech in progress; it leaves the listeners in place, which
     * setNullListener handles.
     */
    private void object2null(){
        mHandler.removeCallbacks(mParamRequest);
        mVoice.stop();
    }

    private void setNullListener(){
        if(null != mPowerSDK){
            mPowerSDK.setSelfCheckListener(null);
            mPowerSDK.setBatteryStatusListener(null);
            mPowerSDK.setRayRemoteControlConnectionListener(null);
            mPowerSDK.setBaseStationBatteryListener(null);
            mPowerSDK.setRemoteControlParamListener(null);
            mPowerSDK.setRayRCBatteryNotifyListener(null);
        }
        // Passing null removes every runnable and message on this Handler, including mWaitTime if
        // it has not fired yet.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Moves only along Y, from 0 to 200 px, relative to the scan line's position.
     */
    private TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 200);

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The camera listener is registered in initSDK and is removed only here, not in
        // setNullListener.
        mAmbaCameraController.removeOnAmbaCameraListener(mSimpleOnAmbaCameraListener);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void getSDCardSpacing(String info) {
        // The text is split into lines; when a label appears on several lines, the last matching
        // line wins.
        String[] items = info.split("\n");
        String totalStr = "", freeStr = "";
        for (String item : items) {
            if (item.contains("total space")) totalStr = item;
            if (item.contains("free space")) freeStr = item;
        }

        float freeStrSize = 0f;

        // If either line is missing, 0f is stored as the SD result so the card shows a value
        // instead of staying pending.
        if (TextUtils.isEmpty(freeStr) || TextUtils.isEmpty(totalStr)) {
            mCheckMap.put("SD_CARD_STATUS", 0f);
            notifyAdapter();
        } else {
            // Cuts a fixed-length label prefix (13 characters for total, 12 for free) and the last
            // two characters, leaving the number.
            totalStr = totalStr.substring(13, totalStr.length() - 2);
            freeStr = freeStr.substring(12, freeStr.length() - 2);

            new BigDecimal(totalStr).divide(new BigDecimal(1024)).divide(new BigDecimal(1024));
            // Bytes are divided by 1024 twice and rounded half-up to one decimal. For example,
            // 3670016 gives 3.5. Dividing by 1024 always gives a terminating decimal, so exact
            // BigDecimal division does not throw.
            BigDecimal freeStrBig = new BigDecimal(freeStr).divide(new BigDecimal(1024)).divide(new BigDecimal(1024)).setScale(1, BigDecimal.ROUND_HALF_UP);
            freeStrSize = freeStrBig.floatValue();
            mCheckMap.put("SD_CARD_STATUS", freeStrSize);
            notifyAdapter();
        }
    }

    /**
     * Builds five entries in the bit order 1, 4, 8, 16, 2. Each set bit gives 1; a clear bit gives
     * 2 for the first four and 3 for bit 2. For example, 0 gives [2,2,2,2,3].
     */
    private List<Integer> getSensorList(int sensorStatus) {
        List<Integer> list = new ArrayList<>();
        if ((sensorStatus & 1) == 1) {
            list.add(1);
        } else {
            list.add(2);
        }

        if ((sensorStatus & 4) == 4) {
            list.add(1);
        } else {
            list.add(2);
        }

        if ((sensorStatus & 8) == 8) {
            list.add(1);
        } else {
            list.add(2);
        }

        if ((sensorStatus & 16) == 16) {
            list.add(1);
        } else {
            list.add(2);
        }
        if ((sensorStatus & 2) == 2) {
            list.add(1);
        } else {
            list.add(3);
        }

        return list;
    }

    private RemoteControlCallback.RemoteControlParamListener mRemoteControlParamListener = new RemoteControlCallback.RemoteControlParamListener() {
        @Override
        public void onRemoteControlGetSuccess(String code) {
            if (code.equals("PV_V_RC_MODE")) {
                // The mode is stored as its raw int bits, like every other SDK value on this
                // screen.
                int remoteModeValue = Float.floatToIntBits(mPowerSDK.getParameter("PV_V_RC_MODE"));
                mCheckMap.put("PV_V_RC_MODE", remoteModeValue);
                notifyAdapter();
            } else if (code.equals("PV_RC_VER_STD")) {
                // 获取遥控器版本号
                int remoteVersionValue = Float.floatToIntBits(mPowerSDK.getParameter("PV_RC_VER_STD"));
                // Integer division drops the last four digits, for example 1707260001 / 10000 =
                // 170726. A non-zero result stops addRequestData from queuing the version again.
                mRemoteVersion = remoteVersionValue / 10000;
                if (isRemoteConnect) {
                    // The contains check stops the mode request from being queued twice when
                    // several version replies arrive within one cycle.
                    if (!mCheckList.contains("PV_V_RC_MODE")) mCheckList.add("PV_V_RC_MODE");
                    //获取遥控器电量
                    if(mRemoteVersion < 170726) {  //低于7.26日版本
                        // At or above 170726 the battery is read from RAY_RC_BATTER; below it a
                        // fixed 90 is stored.
                        mCheckMap.put("CHECK_RC_BATTERY", 90);
                    }else{
                        int remoteBattery= Float.floatToIntBits(mPowerSDK.getParameter("RAY_RC_BATTER"));
                        mCheckMap.put("CHECK_RC_BATTERY", remoteBattery);
                    }
                    notifyAdapter();
                }
            }
        }

        @Override
        public void onRemoteControlGetTimeout(String code) {

        }

        @Override
        public void onRemoteControlSetSuccess(String code) {

        }

        @Override
        public void onRemoteControlSetTimeout(String code) {

        }
    };

    private boolean isRemoteConnect;

    private SelfChackListener mSelfCheckListener = new SelfChackListener() {
        @Override
        public void onSelfCheckGetSuccess(String code) {
            //这里可以根据code,进行相应的参数设置
            if (code.equals("PV_V_STAT")) {
                // The reply is kept as the raw mask so that onItemClick and the battery fallback
                // can decode it again later.
                mSensorStatus = Float.floatToIntBits(mPowerSDK.getParameter(code));
                L.e("pv_", code + "=" + mSensorStatus);
                mCheckMap.put(code, getSensorList(mSensorStatus));
                notifyAdapter();
            } else if (code.equals("DEEP_SENSOR_ID")) {
                // The id is stored without a refresh and is only shown when the sensor detail
                // panel opens.
                mDeepSensorVer = Float.floatToIntBits(mPowerSDK.getParameter(code));
            }
        }

        @Override
        public void onSelfCheckSetSuccess(String code) {

        }

        @Override
        public void onSelfCheckGetTimeout(String code) {
        }

        @Override
        public void onSelfCheckSetTimeout(String code) {
        }
    };
    private SystemStatusCallback.BatteryStatusListener mBatteryStatusListener = new SystemStatusCallback.BatteryStatusListener() {
        @Override
        public void onBatteryStatus(BatteryStatusNotifyParam param) {
            int lowValue = 1;
            if (null != param) {
                int newPercent = param.battery_remaining;
                int tempValue = param.temperature;
                mCheckMap.put("CHECK_BATTERY_REMAINED", newPercent);
                mCheckMap.put("CHECK_BATTERY_TEMP", tempValue);
            } else {
                // With no battery data, the status falls back to the sensor mask: bit 2 clear
                // (entry 3) stores 0, otherwise 1.
                List<Integer> sensor = getSensorList(mSensorStatus);
                if (sensor.contains(3)) {
                    lowValue = 0;
                }
            }
            // PV_BATTERY_STATUS is 1 whenever param is present, because lowValue is changed only
            // in the null branch.
            mCheckMap.put("PV_BATTERY_STATUS", lowValue);
            notifyAdapter();
        }
    };

    private AmbaCameraController.SimpleOnAmbaCameraListener mSimpleOnAmbaCameraListener = new AmbaCameraController.SimpleOnAmbaCameraListener() {
        @Override
        public void updateDeviceInfo(String devInfo) {
            super.updateDeviceInfo(devInfo);
            L.e("==", "updateDeviceInfo");
            getSDCardSpacing(devInfo);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            super.onError(errorCode, errorMsg);
            L.e("==", "onError type+" + errorCode + "=param=" + errorMsg);
            // A later error must not overwrite a free-space value already read, so 0f is stored
            // only while no SD result exists.
            if(!mCheckMap.containsKey("SD_CARD_STATUS")){ //检测未出结果时,返回错误状态
                mCheckMap.put("SD_CARD_STATUS", 0f);
                notifyAdapter();
            }
        }
    };

    private RayCallback.RayRemoteControlConnectionListener mRemoteControlConnectionListener = new RayCallback.RayRemoteControlConnectionListener() {
        @Override
        public void remoteControlConnection(boolean isConnect) {
            // A disconnect does not clear isRemoteConnect or refresh the grid; it only resets the
            // mode entry shown on the next refresh.
            if (isConnect) {
                isRemoteConnect = true;
            } else {
                mCheckMap.put("PV_V_RC_MODE", 0);
            }
        }
    };

    private RayCallback.RayRCBatteryNotifyListener mRayRCBatteryNotifyListener = new RayCallback.RayRCBatteryNotifyListener() {
        @Override
        public void rCBattery(int rCBattery) {
            L.e("===", "rc battery =" + rCBattery);
            // Overwrites any value written from the version branch, so the latest pushed reading
            // wins.
            mCheckMap.put("CHECK_RC_BATTERY", rCBattery);
            notifyAdapter();
        }
    };

    private RayCallback.BaseStationBatteryListener mStationBatteryListener = new RayCallback.BaseStationBatteryListener() {
        @Override
        public void baseStationBattery(char baseStationBatteryDetail) {
            // The reading maps to three states. Above 100 stores 0, below 20 stores 2 and anything
            // else stores 1. For example, 120 gives 0, 15 gives 2 and 50 gives 1.
            if(baseStationBatteryDetail > 100){
                mCheckMap.put("PV_BS_CONNECT", 0);
            }else if(baseStationBatteryDetail < 20){
                mCheckMap.put("PV_BS_CONNECT", 2);
            }else{
                mCheckMap.put("PV_BS_CONNECT", 1);
            }
            notifyAdapter();
        }
    };
}
