/*
 * Drives the general fly-settings screen: it shows saved preferences in switches and labels,
 * writes changes back, and opens sub-screens inside FlySetttingActivity. initView inflates the
 * layout and creates the handler, preference helper, SDK instance and TimeUtil. processLogic must
 * run after it, because it uses these to register a listener with the ParamGetSetManager singleton
 * and to request "PV_V_SON_VER", whose reply is decoded and saved to preferences. onResume reloads
 * labels and toggles from preferences, and toggle changes are persisted, three of the four also
 * being posted as a FlySettingEvent. onDestroy detaches the listener and drops pending handler
 * messages.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.manager.PVEventManager;
import com.selvovan.gcs.model.event.FlySettingEvent;
import com.selvovan.gcs.ui.aty.fly.FlySetttingActivity;
import com.selvovan.gcs.ui.controller.water.ParamGetSetManager;
import com.selvovan.gcs.ui.interfaces.FlyGeneralSettingListener;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.TimeUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.powersdk.sdk.PowerSDK;

public class FlyGeneralFragment extends BaseFragment {

    @BindView(R.id.params_set_layout)
    RelativeLayout params_set_layout;//参数设置

    @BindView(R.id.params_set_value)
    TextView params_set_value;//公制 英制

    @BindView(R.id.map_switch_layout)
    RelativeLayout map_switch_layout;//地图切换

    @BindView(R.id.map_switch_value)
    TextView map_switch_value;//地图类型显示

    @BindView(R.id.line_show_toggle)
    ToggleButton line_show_toggle;//航线显示

    @BindView(R.id.voice_toggle)
    ToggleButton voice_toggle;//语音播报

    @BindView(R.id.video_cache_layout)
    RelativeLayout video_cache_layout;//存储设置

    @BindView(R.id.automatic_barrier_toggle)
    ToggleButton automatic_barrier_toggle;//自动避障开关

    @BindView(R.id.about_layout)
    RelativeLayout about_layout;//关于

    @BindView(R.id.automatic_barrier_layout)
    RelativeLayout automatic_barrier_layout;

    private Handler mHandler;
    private ParamGetSetManager paramGetSetManager;

    private TimeUtil timeUtil;
    private Boolean isForceNew;
    private SPHelperUtils mSPHelper;
    private String mMapType;
    private String mUnitType;
    private FlySetttingActivity mActivity;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This cast ties the fragment to FlySetttingActivity; attaching it to any other activity
        // throws ClassCastException here.
        mActivity = (FlySetttingActivity) getActivity();
        setContentView(R.layout.gcs_fly_general_layout);
        mHandler = new GeneralHandler(this);
        mSPHelper = SPHelperUtils.getInstance(mContext);
        powerSDK = PowerSDK.getInstance();
        timeUtil = new TimeUtil(getActivity());
    }

    private PowerSDK powerSDK;

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        paramGetSetManager = ParamGetSetManager.getIntance();
        paramGetSetManager.setFlyGeneralListener(flyGeneralSettingListener);
        powerSDK.requestParameter("PV_V_SON_VER");

        // A plane_type of 0 hides the automatic barrier row and 1 shows it; any other stored value
        // leaves the visibility the layout declared.
        if (mSPHelper.getInt("plane_type")==0){
            automatic_barrier_layout.setVisibility(View.GONE);
        }else if (mSPHelper.getInt("plane_type")==1){
            automatic_barrier_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registered in processLogic and unregistered in onDestroy; set confirmations are ignored and
     * only get replies are handled.
     */
    private FlyGeneralSettingListener flyGeneralSettingListener = new FlyGeneralSettingListener() {
        @Override
        public void setSuccess(String parama) {
        }

        @Override
        public void getSucccess(String parama) {
            thisgetSuccess(parama);
        }
    };

    private void thisgetSuccess(String parama) {
        switch (parama) {
            case "PV_V_SON_VER":
                // floatToIntBits reinterprets the float's raw bits as an int rather than rounding
                // it, the reverse of the intBitsToFloat encoding in setSafeMode.
                int son = Float.floatToIntBits(powerSDK.getParameter(parama));
                double son_ver_code = timeUtil.formatDouble(son, 1);
                // Whatever formatDouble returns is divided by 10 before saving, so a result of
                // 23.0 is stored as the string "2.3".
                son_ver_code = son_ver_code / 10;
                Log.d("wingsnemover", "超声" + son);
                mSPHelper.saveString("air_son_ver_code", son_ver_code + "");
                break;
            case "PV_V_FLOW_VER":
                // Stored as the decimal form of the raw int bits, without the divide-by-10 scaling
                // of the other case.
                int flow = Float.floatToIntBits(powerSDK.getParameter(parama));
                Log.d("wingsnemover", "光流" + flow);
                mSPHelper.saveString("air_flow_ver_code", flow + "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels are rebuilt from preferences on every resume, so preference changes made while
        // this fragment was paused show when it returns.
        mMapType = mSPHelper.getGaoDeShow() ? getResources().getString(R.string.gaode_map) : getResources().getString(R.string.google_map);
        map_switch_value.setText(mMapType);
        mUnitType = mSPHelper.getGongZhi() ? getResources().getString(R.string.metric) : getResources().getString(R.string.Inch);
        // Falls back to the metric label if the selected resource string is empty.
        if (!TextUtils.isEmpty(mUnitType)) {
            params_set_value.setText(mUnitType);
        } else {
            params_set_value.setText(getString(R.string.metric));
        }
        // setChecked invokes the bound listener whenever the stored state differs from the current
        // one. These calls can therefore re-run onCheckedChanged, which saves the value again,
        // posts its event and, for safe mode, re-sends the SDK parameter.
        line_show_toggle.setChecked(mSPHelper.getAirlineState());
        voice_toggle.setChecked(mSPHelper.getVoiceState());
        safe_mode_toggle.setChecked(mSPHelper.getSafeModeState());
        automatic_barrier_toggle.setChecked(mSPHelper.getAutoBarrierState());
    }

    @BindView(R.id.safe_mode_toggle)
    ToggleButton safe_mode_toggle;

    @OnCheckedChanged({R.id.safe_mode_toggle, R.id.automatic_barrier_toggle, R.id.line_show_toggle, R.id.voice_toggle})
    public void onCheckedChanged(CompoundButton toggle, boolean isChecked) {
        // Every branch persists the new state. The three branches that post a FlySettingEvent
        // differ only in the second argument (5, 2 or 3), and all pass -1 as the third.
        switch (toggle.getId()) {
            case R.id.line_show_toggle:
                mSPHelper.showAirlineState(isChecked);
                PVEventManager.getDeflaut().post(new FlySettingEvent(isChecked, 5,-1));
                break;
            case R.id.voice_toggle:
                mSPHelper.saveVoiceState(isChecked);
                break;
            case R.id.automatic_barrier_toggle:
                mSPHelper.saveAutomaticBarrierState(isChecked);
                PVEventManager.getDeflaut().post(new FlySettingEvent(isChecked, 2,-1));
                break;
            case R.id.safe_mode_toggle:
                // Safe mode is sent to the SDK first and then saved locally. The do-not-remind
                // flag is stored as its inverse, so turning safe mode on stores false there.
                setSafeMode(isChecked);
                mSPHelper.saveSafeModeState(isChecked);
                mSPHelper.saveBoolean("DO_NOT_REMIND_AGAIN", !isChecked);
                PVEventManager.getDeflaut().post(new FlySettingEvent(isChecked, 3,-1));
                break;
        }
    }

    private void setSafeMode(boolean isSafe) {
        // Encodes 1 or 0 as the raw bits of a float via intBitsToFloat, not as 1.0f or 0.0f,
        // matching the floatToIntBits decoding in thisgetSuccess.
        powerSDK.setParameter("NEW_USER", Float.intBitsToFloat((isSafe == true ? 1 : 0)));
    }

    @OnClick({R.id.params_set_layout, R.id.video_cache_layout, R.id.map_switch_layout, R.id.about_layout})
    public void onClick(View view) {
        // Each row opens a new sub-fragment through the host activity. The unit and map screens
        // get a null title, while the storage and about screens pass a string resource.
        switch (view.getId()) {
            case R.id.params_set_layout:
                //参数设置
                MetricImperialSwitchFragment metricImperialSettingFragment = new MetricImperialSwitchFragment();
                mActivity.showBackAndTitle(metricImperialSettingFragment, null);
                break;
            case R.id.map_switch_layout:
                //地图切换
                MapSwitchFragment mapSwitchFragment = new MapSwitchFragment();
                mActivity.showBackAndTitle(mapSwitchFragment, null);
                break;
            case R.id.video_cache_layout:
                //存储设置
                VideoCacheSettingFragment videoCacheSettingFragment = new VideoCacheSettingFragment();
                mActivity.showBackAndTitle(videoCacheSettingFragment, mContext.getString(R.string.video_cache_settings));
                break;
            case R.id.about_layout:
                //关于
                if (NetUtils.isConnected(mContext)) {
                    FlyGeneralAboutFragment flyAboutFragment = new FlyGeneralAboutFragment();
                    mActivity.showBackAndTitle(flyAboutFragment, mContext.getString(R.string.general_about));
                } else {
                    ToastUtil.shortToast(mContext, R.string.open_map);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing queued messages and detaching from the ParamGetSetManager singleton stops
        // callbacks from reaching this fragment after it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        paramGetSetManager.setFlyGeneralListener(null);
    }


    private void dealWithMessage(Message msg) {
    }

    /**
     * Static, so it reaches the fragment only through BaseHandleReference and holds no implicit
     * outer-instance reference; each message is forwarded to dealWithMessage.
     */
    private static class GeneralHandler extends BaseHandleReference<FlyGeneralFragment> {

        public GeneralHandler(FlyGeneralFragment reference) {
            super(reference);
        }

        @Override
        public void referenceHandleMessage(FlyGeneralFragment reference, Message msg) {
            reference.dealWithMessage(msg);
        }
    }

}
