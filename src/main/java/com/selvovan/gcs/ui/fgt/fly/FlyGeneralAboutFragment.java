/*
 * Shows fifteen version rows for the aircraft, its link modules, remote controller, gimbal, camera
 * and app, and opens an upgrade detail screen for a row when newer downloaded firmware is
 * available. Rows are first filled from values kept in SPHelperUtils. They are then refreshed by
 * answers from the PowerSDK self-check and remote-control listeners and from VFConfig callbacks,
 * which are posted through batteryHandler so that dealWithMessage changes rows and refreshes the
 * adapter on the handler's looper. shouldShowNew compares a row's version with the latest code in
 * stored firmware JSON, and as side effects records the local file path and release note that
 * onItemClick later passes on. initView runs before processLogic, which builds the list and
 * preferences helper before sending any request whose answer writes into them.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.GeneralAboutAdapter;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.model.FirmWareInfo;
import com.selvovan.gcs.model.SettingAboutModel;
import com.selvovan.gcs.ui.aty.fly.FlySetttingActivity;
import com.selvovan.gcs.utils.ApkUtils;
import com.selvovan.gcs.utils.BinaryUtil;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.StringUtil;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.Utils;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.callback.RemoteControlCallback;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.interfaces.SelfChackListener;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.selvovan.powersdk.sdk.PowerSdkHelper;
import com.bravatix.vflibrary.config.VFConfig;
import com.bravatix.vflibrary.config.VFConfigListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：飞行助手 - 通用设置 - 关于
 **/
public class FlyGeneralAboutFragment extends BaseFragment implements VFConfigListener, AdapterView.OnItemClickListener {

    private static final String TAG = "FlyGeneralAboutFragment";
    /**
     * Bound by Butter Knife from the layout set in initView; it gets its adapter and click
     * listener once, in initData.
     */
    @BindView(R.id.general_about_list) ListView aboutListView;
    private GeneralAboutAdapter aboutAdapter;
    /**
     * Rows are addressed everywhere by fixed index, and those indices follow the order of the adds
     * in initData (1 flight control, 4 gimbal, 6 and 7 air and ground link, 8 station, 9 code, 14
     * app), so that order must not change.
     */
    private List<SettingAboutModel> list;

    private FlySetttingActivity mActivity;
    private SPHelperUtils mSPHelper;
    private VFConfig mConfig;

    private PowerSDK mPowerSDK;
    private PVSdk pvSdk;

    /**
     * Reassigned by every branch of shouldShowNew except the default one and checked for existence
     * later in the same call; no other method reads it.
     */
    private File hardwareFile;
    /**
     * Paths and release notes are written only by shouldShowNew. showUpgradeActivity does nothing
     * while a note is empty, so a row can open the upgrade screen only after shouldShowNew has
     * found stored JSON for its type.
     */
    private String airPddlFilePath, groundPddlFilePath, airLinkFilePath, groundLinkFilePath, mFlyReleaseNote, mCloudReleaseNote, mAirPddlReleaseNote, mGroundPddlReleaseNote, mGroundLinReleaseNote, mAirLinkReleaseNote;


    /**
     * Message codes for batteryHandler. Each one selects, in dealWithMessage, which row receives
     * msg.obj and which shouldShowNew type checks it.
     */
    private final int GETGROUNDDLRADIOSTATUS = 17;
    private final int GETAIRDLRADIOSTATUS = 18;
    /**
     * Sent by didGetAirSWVersion; it fills row 9 with the air software version.
     */
    private final int GETAIRDLHWVERSION = 19;
    private final int GETGROUNDSWVERSION = 20;
    private final int GETREMOTECONTROL = 21;

    /**
     * Created with the fragment so that callbacks can post to it from the start; onDestroy empties
     * its queue.
     */
    private FlyAboutHandler batteryHandler = new FlyAboutHandler(this);

    /**
     * Passes every message to dealWithMessage of the fragment held by BaseHandleReference.
     */
    private static class FlyAboutHandler extends BaseHandleReference<FlyGeneralAboutFragment> {
        FlyAboutHandler(FlyGeneralAboutFragment flyGeneralAboutFragment) {
            super(flyGeneralAboutFragment);
        }
        @Override
        public void referenceHandleMessage(FlyGeneralAboutFragment flyGeneralAboutFragment, Message msg) {
            flyGeneralAboutFragment.dealWithMessage(msg);
        }
    }

    /**
     * Runs on the handler's looper. msg.obj must be non-null because each case calls toString on
     * it. Codes map as 17 to row 7 with type 4, 18 to row 6 with type 3, 19 to row 9 with type 5,
     * and 20 to row 8 with type 6.
     */
    private void dealWithMessage(Message msg) {
        switch (msg.what) {
            case GETGROUNDDLRADIOSTATUS:
                list.get(7).value = msg.obj.toString();
                list.get(7).isShow = shouldShowNew(4, list.get(7).value);
                aboutAdapter.notifyDataSetChanged();
                break;

            case GETAIRDLRADIOSTATUS:
                list.get(6).value = msg.obj.toString();
                list.get(6).isShow = shouldShowNew(3, list.get(6).value);
                aboutAdapter.notifyDataSetChanged();
                break;

            case GETAIRDLHWVERSION:
                list.get(9).value = msg.obj.toString();
                list.get(9).isShow = shouldShowNew(5, list.get(9).value);
                aboutAdapter.notifyDataSetChanged();
                break;

            case GETGROUNDSWVERSION:
                list.get(8).value = msg.obj.toString();
                list.get(8).isShow = shouldShowNew(6, list.get(8).value);
                aboutAdapter.notifyDataSetChanged();
                break;

            case GETREMOTECONTROL:
                // Here obj is the parameter name, not its value. The value is read again from
                // mPowerSDK and turned into text by adding "". Rows 2 and 3 get no new-firmware
                // flag, and any other name only refreshes the adapter.
                if ("PV_RC_VER_STD".equals(msg.obj.toString())) {
                    list.get(2).value = mPowerSDK.getParameter("PV_RC_VER_STD") + "";
                } else if ("PV_RC_VER_TG".equals(msg.obj.toString())) {
                    list.get(3).value = mPowerSDK.getParameter("PV_RC_VER_TG") + "";
                }
                aboutAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fly_general_about_layout);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        // mActivity is later used for the app version, toasts, dialogs and navigation.
        mActivity = (FlySetttingActivity) getActivity();

        pvSdk = PVSdk.instance();
        mPowerSDK = PowerSDK.getInstance();
        // Both listeners are registered before processLogic sends its first requests, so the first
        // answers are not lost.
        pvSdk.addConnectListener(simpleConnectListener);
        mPowerSDK.setSelfCheckListener(selfCheckListener);
    }


    /**
     * Writes row 1 and the saved aircraft_rom_version when the flight-control version parameter
     * arrives, whether from processLogic or from a drone reconnect.
     */
    SelfChackListener selfCheckListener = new SelfChackListener() {
        @Override
        public void onSelfCheckGetSuccess(String param) {
            int paramIndex = -1;
            // The hash picks a candidate and equals confirms it, so only the exact name "PV_V_VER"
            // reaches case 0. Every other parameter falls through to default and is ignored.
            switch (param.hashCode()) {
                case -491081567 :
                    if (param.equals("PV_V_VER")) {
                        paramIndex = 0;
                    }
            }

            switch (paramIndex) {
                case 0 :
                    // The float parameter is kept as its raw IEEE bit pattern, not rounded: 1.0f
                    // becomes 1065353216. This int is what shouldShowNew type 7 compares and what
                    // showUpgradeActivity checks for the gimbal row.
                    int version = Float.floatToIntBits(mPowerSDK.getParameter(param));
                    mSPHelper.saveInt("aircraft_rom_version", version);
                    list.get(1).value = String.valueOf(version);
                    list.get(1).isShow = shouldShowNew(7, String.valueOf(version));
                    L.v("固件升级", "######获取到飞机版本了");
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onSelfCheckSetSuccess(String param) {

        }

        @Override
        public void onSelfCheckGetTimeout(String param) {

        }

        @Override
        public void onSelfCheckSetTimeout(String param) {

        }
    };

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // initData must come first because updateData writes into list. updateData creates
        // mSPHelper, which the VFConfig callbacks started by initVFData need.
        initData();
        updateData();

        initVFData();

        // Asked only now: its answer writes into list and mSPHelper, which initData and
        // updateData create.
        mPowerSDK.requestParameter("PV_V_VER");
        mPowerSDK.requestParameter("PV_RC_VER_STD");
        // The second remote-controller request goes out 300 ms after the first, through the
        // handler. onDestroy removes it if it is still pending.
        batteryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPowerSDK.requestParameter("PV_RC_VER_TG");
            }
        }, 300);
    }

    /**
     * For each side, either sends its queries now or starts a connection attempt with 1000 as the
     * argument. After a successful attempt, didGroundConnect or didAirConnect sends the queries.
     * Answers come back through the VFConfigListener methods below.
     */
    private void initVFData() {
        if (!mConfig.IsGroundConnected()) {
            mConfig.TryConnectGround(1000);
        } else {
            mConfig.GetApSSID();
            mConfig.GetApSSID();
            mConfig.GetGroundModel();
            mConfig.GetGroundSN();
            mConfig.GetGroundHWVersion();
            mConfig.GetGroundSWVersion();
            mConfig.GetGroundDlHWVersion();
            mConfig.GetGroundDlSWVersion();
            mConfig.GetGroundDlRadioStatus();
            mConfig.GetDlChannel();
            mConfig.GetGroundDlPower();
        }

        if (!mConfig.IsAirConnected()) {
            mConfig.TryConnectAir(1000);
        } else {
            mConfig.GetAirModel();
            mConfig.GetAirSN();
            mConfig.GetAirHWVersion();
            mConfig.GetAirSWVersion();
            mConfig.GetAirDlHWVersion();
            mConfig.GetAirDlSWVersion();
            mConfig.GetAirDlRadioStatus();
            mConfig.GetVideoRate();
            mConfig.GetVideoResolution();
        }

    }


    private void updateData() {

        // Created here rather than in initView, so shouldShowNew and the callbacks can only use it
        // after processLogic has reached this line.
        mSPHelper = SPHelperUtils.getInstance(getActivity());

        list.get(0).value = mSPHelper.getString("aircraft_psn", "");

        // The stored int is shown as plain decimal text, and the same text is passed to
        // shouldShowNew type 7.
        String mFlyControlVer = String.valueOf(mSPHelper.getInt("aircraft_rom_version"));
        list.get(1).value = mFlyControlVer;
        list.get(1).isShow = shouldShowNew(7, mFlyControlVer);

        String mountromversion = mSPHelper.getString("mount_rom_version");
        list.get(4).value = mountromversion;
        list.get(4).isShow = false;
        // The gimbal row can only be flagged when the stored text is above 11065. For example,
        // "11066" goes on to the gimbal firmware check, while "11065" leaves the flag false.
        // Non-numeric text makes Integer.valueOf throw NumberFormatException.
        if(!TextUtils.isEmpty(mountromversion)&&Integer.valueOf(mountromversion)>11065){
            list.get(4).isShow =shouldShowNew(8, mountromversion);
        }

        String cameraversion = mSPHelper.getString("camera_rom_version");
        // plane_type 0 shows the stored number through BinaryUtil.intToHexadecimal, and 1 shows
        // the text as stored. Any other type leaves row 5 empty.
        if(cameraversion!=null&&!"".equals(cameraversion)){
            if(mSPHelper.getInt("plane_type")==0){
                list.get(5).value = BinaryUtil.intToHexadecimal(Integer.valueOf(cameraversion));
            }else if(mSPHelper.getInt("plane_type")==1){
                list.get(5).value =cameraversion;
            }

        }
        // Shows the app version name followed by the release time in parentheses.
        list.get(14).value = ApkUtils.getVersionName(mActivity) + "(" + Utils.getGcsReleaseTime() + ")";

        // This is the only place the fragment registers mRemoteListener, and only if the drone is
        // connected at this moment. Otherwise rows 2 and 3 are not filled by this fragment.
        if (PVSdk.instance().isDroneConnectStatus()) {
            mPowerSDK.setRemoteControlParamListener(mRemoteListener);  // 遥控器
        }

        //光流模块固件版本
        list.get(10).value = mSPHelper.getString("air_flow_ver_code");
        //超声波模块固件版本
        list.get(11).value = mSPHelper.getString("air_son_ver_code");

        aboutAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // Because of the null check, list, adapter, click listener and config listener are built
        // only once per fragment instance, even if processLogic runs again.
        if (null == list) {
            mConfig = VFConfig.defaultConfig();
            list = new ArrayList<>();
            list.add(new SettingAboutModel(getString(R.string.general_about_single_code), "", false, false));
            list.add(new SettingAboutModel(getString(R.string.general_about_flycontroll_ver), "", false, false));
            list.add(new SettingAboutModel(getString(R.string.general_about_norcontroll_ver), "", false, false));
            list.add(new SettingAboutModel(getString(R.string.general_about_somcontroll_ver), "", false, false));
            list.add(new SettingAboutModel(getString(R.string.general_about_holder_ver), "", false, false));
            list.add(new SettingAboutModel(getString(R.string.general_about_camera_ver), "", false, false));
            list.add(new SettingAboutModel(getString(R.string.general_about_air_ver), "", false, false));
            list.add(new SettingAboutModel(getString(R.string.general_about_ground_ver), "", false, false));
            list.add(new SettingAboutModel(getString(R.string.general_about_station_ver), "", false, false));
            list.add(new SettingAboutModel(getString(R.string.general_about_code_ver), "", false, false));

            list.add(new SettingAboutModel(getString(R.string.optical_flow_firmware_version), "", false, false));
            list.add(new SettingAboutModel(getString(R.string.ultrasonic_firmware_version), "", false, false));
            list.add(new SettingAboutModel(getString(R.string.optical_flow_bootloader_version), "", false, false));
            list.add(new SettingAboutModel(getString(R.string.ultrasonic_bootloader_version), "", false, false));

            list.add(new SettingAboutModel(getString(R.string.general_about_app_ver), "", false, false));

            aboutAdapter = new GeneralAboutAdapter(getActivity(), list);
            aboutListView.setAdapter(aboutAdapter);
            aboutListView.setOnItemClickListener(this);

            mConfig.setConfigListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows 1, 4, 6, 7, 8 and 9 can open the upgrade screen; other positions are ignored.
        // Rows 1 and 4 pass no file path.
        switch (position) {
            case 1:
                showUpgradeActivity(position, list.get(position).isShow,null, list.get(position).value, mFlyReleaseNote);
                break;

            case 4:
                showUpgradeActivity(position, list.get(position).isShow,null, list.get(position).value, mCloudReleaseNote);
                break;

            case 6:
                showUpgradeActivity(position, list.get(position).isShow,airPddlFilePath, list.get(position).value,mAirPddlReleaseNote);
                break;

            case 7:
                showUpgradeActivity(position, list.get(position).isShow,groundPddlFilePath, list.get(position).value,mGroundPddlReleaseNote);
                break;

            case 8:
                showUpgradeActivity(position, list.get(position).isShow,groundLinkFilePath, list.get(position).value, mGroundLinReleaseNote);
                break;

            case 9:
                showUpgradeActivity(position, list.get(position).isShow,airLinkFilePath, list.get(position).value,mAirLinkReleaseNote);
                break;
        }
    }

    private void showUpgradeActivity(int position, boolean isShow, String mFilePath, String versionText, String mReleaseNote) {
        // Checks run in order: a release note and the new-firmware flag, then the drone
        // connection, then the flight-control version rules for the gimbal row. The first failing
        // check ends the method.
        if (TextUtils.isEmpty(mReleaseNote) || !isShow) {
            return;
        }
        if (!pvSdk.isDroneConnectStatus()) {
            ToastUtil.shortToast(mActivity, getString(R.string.device_not_connect));
            return;
        }
        // The gimbal row needs a stored aircraft_rom_version of at least 31111904. A lower stored
        // value shows a tip dialog and does not navigate.
        if (position == 4 && 31111904 > mSPHelper.getInt("aircraft_rom_version")) {
            DialogUtils.createTipDialog(mActivity, getString(R.string.dialog_tip), getString(R.string.upgrade_fly_control_first), getString(R.string.confirm), null, null, null).show();
        } else if (position == 4  && 0 == mSPHelper.getInt("aircraft_rom_version")) {
            DialogUtils.createTipDialog(mActivity, getString(R.string.dialog_tip), getString(R.string.no_flight_control_version), getString(R.string.confirm), null, null, null).show();
        } else {
            // UpgradeDetailFragment reads its data from these four argument keys and is shown
            // through the activity with an empty title.
            UpgradeDetailFragment upgradeDetailFragment = new UpgradeDetailFragment();
            Bundle mBundle = new Bundle();
            mBundle.putInt("position", position);
            mBundle.putString("filepath", mFilePath);
            mBundle.putString("version", versionText);
            mBundle.putString("releasenote", mReleaseNote);
            upgradeDetailFragment.setArguments(mBundle);
            mActivity.showBackAndTitle(upgradeDetailFragment, "");
        }
    }

    /** 判断当前版本是否低于已下载的最新固件版本*/
    private boolean shouldShowNew(int type, String current) {
        // Each type selects a stored JSON key and a local file: 2 remote controller, 3 air pddl, 4
        // ground pddl, 5 air link, 6 base station, 7 flight control, 8 gimbal. The result is true
        // only when the JSON is non-empty, the file exists, both version codes are non-empty, and
        // current is older than the latest code.
        String firmware_latest_version_code;
        String json;
        FirmWareInfo info;
        switch (type) {
            case 2:
                json = mSPHelper.getString("remote_controller_firmware_info");
                // Unlike the other types, type 2 records neither a path field nor a release note.
                hardwareFile = new File(Environment.getExternalStorageDirectory() + "/GCS/firmware/firmware.bin");
                if (TextUtils.isEmpty(json)) {
                    return false;
                }
                info = JSON.parseObject(json, FirmWareInfo.class);

                break;
            case 3:
                json = mSPHelper.getString("air_pddl_firmware_info");
                // The path is recorded before the JSON check, so onItemClick has it even when this
                // call returns false.
                airPddlFilePath = Environment.getExternalStorageDirectory() + "/GCS/firmware/airPddlFirmware.bin";
                hardwareFile = new File(airPddlFilePath);
                if (TextUtils.isEmpty(json)) {
                    return false;
                }
                info = JSON.parseObject(json, FirmWareInfo.class);
                mAirPddlReleaseNote = info.getFirmware_description();
                break;
            case 4:
                json = mSPHelper.getString("ground_pddl_firmware_info");
                groundPddlFilePath = Environment.getExternalStorageDirectory() + "/GCS/firmware/groundPddlFirmware.bin";
                hardwareFile = new File(groundPddlFilePath);
                if (TextUtils.isEmpty(json)) {
                    return false;
                }
                info = JSON.parseObject(json, FirmWareInfo.class);
                mGroundPddlReleaseNote = info.getFirmware_description();
                break;
            case 5:
                json = mSPHelper.getString("air_link_firmware_info");
                airLinkFilePath = Environment.getExternalStorageDirectory() + "/GCS/firmware/airLinKFirmware.bin";
                hardwareFile = new File(airLinkFilePath);
                if (TextUtils.isEmpty(json)) {
                    return false;
                }
                info = JSON.parseObject(json, FirmWareInfo.class);
                mAirLinkReleaseNote = info.getFirmware_description();
                break;
            case 6:
                json = mSPHelper.getString("base_station_firmware_info");
                groundLinkFilePath = Environment.getExternalStorageDirectory() + "/GCS/firmware/groundLinkFirmware.bin";
                hardwareFile = new File(groundLinkFilePath);
                if (TextUtils.isEmpty(json)) {
                    return false;
                }
                info = JSON.parseObject(json, FirmWareInfo.class);
                mGroundLinReleaseNote = info.getFirmware_description();
                break;
            case 7:
                json = mSPHelper.getString("flight_cotrol_firmware_info");
                String filePath;
                // aircraft_mode 1 selects the Egg image, and any other value selects the Eye
                // image.
                if(mSPHelper.getInt("aircraft_mode")==1){
                    filePath =Environment.getExternalStorageDirectory()+ "/GCS/firmware/flightControlFirmwareEgg.bin";
                }else{
                    filePath =Environment.getExternalStorageDirectory() + "/GCS/firmware/flightControlFirmwareEye.bin";
                }
                hardwareFile = new File(filePath);
                if (TextUtils.isEmpty(json)) {
                    return false;
                }
                info = JSON.parseObject(json, FirmWareInfo.class);
                mFlyReleaseNote = info.getFirmware_description();
                break;
            case 8:
                json = mSPHelper.getString("gim_firmware_info");
                String fileNewPath = Environment.getExternalStorageDirectory() + "/GCS/firmware/gimbal_fw.bin";
                hardwareFile = new File(fileNewPath);
                if (TextUtils.isEmpty(json)) {
                    return false;
                }
                info = JSON.parseObject(json, FirmWareInfo.class);
                mCloudReleaseNote = info.getFirmware_description();
                break;
            default:
                // The empty json makes every unlisted type return false at once.
                json = "";
                if (TextUtils.isEmpty(json)) {
                    return false;
                }
                info = JSON.parseObject(json, FirmWareInfo.class);
                break;
        }
        // A missing local file gives false even when the JSON reports a newer version. The release
        // note is already recorded, but showUpgradeActivity still stops on the false flag.
        if(!hardwareFile.exists()){
            return false;
        }
       firmware_latest_version_code = info.getFirmware_latest_version_code();
        if(TextUtils.isEmpty(current)||TextUtils.isEmpty(firmware_latest_version_code)){
           return false;
        }
        // Codes containing "build" are compared by StringUtil.compareVersion, and its result is
        // returned as it stands.
        if(current.contains("build")){
            return StringUtil.compareVersion(current,firmware_latest_version_code);
        }else{
            // Numeric codes are compared as numbers, so "9" versus "10" gives true; other codes
            // are compared character by character.
            try {
                return Long.parseLong(current.trim()) < Long.parseLong(firmware_latest_version_code.trim());
            } catch (NumberFormatException e) {
                // With non-numeric codes, current "1.9" against latest "1.10" fails parsing.
                // compareTo then finds '9' greater than '1' at the third character and returns
                // false.
                return current.compareTo(firmware_latest_version_code) >= 0 ? false : true;
            }
        }
    }

    /**
     * Runs after TryConnectAir succeeds and sends the same air queries as the connected branch of
     * initVFData. The air software and link software versions come back to fill rows 9 and 6.
     */
    @Override
    public void didAirConnect() {
        mConfig.GetAirModel();
        mConfig.GetAirSN();
        mConfig.GetAirSWVersion();
        mConfig.GetAirHWVersion();
        mConfig.GetAirDlSWVersion();
        mConfig.GetAirDlHWVersion();
        mConfig.GetAirDlRadioStatus();
        mConfig.GetVideoRate();
        mConfig.GetVideoResolution();

    }

    /**
     * Connection failures and disconnects leave every row as it is.
     */
    @Override
    public void didAirConnectFailed() {

    }

    @Override
    public void didAirDisconnect() {

    }

    @Override
    public void didApplyApConfigWithResult(boolean result) {

    }

    @Override
    public void didApplyDlConfigWithResult(boolean result) {

    }

    @Override
    public void didGetAirCountryCode(int countryCode) {

    }

    @Override
    public void didGetAirDlHWVersion(String hwVersion) {

    }

    @Override
    public void didGetAirDlPower(int power) {

    }

    @Override
    public void didGetAirDlRadioStatus(int pn, int rssi, int snr) {

    }

    @Override
    public void didGetAirDlSQThresh(int sqThresh) {

    }

    @Override
    public void didGetAirDlSWVersion(String version) {
        // Posts the row update to batteryHandler instead of changing list here, then keeps the
        // version under pddl_air_link_ver. mSPHelper exists because updateData runs before
        // initVFData starts any query.
        Message message = new Message();
        message.what = GETAIRDLRADIOSTATUS;
        message.obj = version;
        batteryHandler.sendMessage(message);
        mSPHelper.saveString("pddl_air_link_ver", version);
    }

    @Override
    public void didGetAirHWVersion(String hwVersion) {

    }

    @Override
    public void didGetAirModel(String model) {

    }

    @Override
    public void didGetAirSN(String sn) {

    }

    @Override
    public void didGetAirSWVersion(String version) {
        // Fills row 9 through GETAIRDLHWVERSION and keeps the value under air_link_ver.
        Message message = new Message();
        message.what = GETAIRDLHWVERSION;
        message.obj = version;
        batteryHandler.sendMessage(message);
        mSPHelper.saveString("air_link_ver", version);
    }

    @Override
    public void didGetApPassword(String password) {

    }

    @Override
    public void didGetApSSID(String ssid) {

    }

    @Override
    public void didGetDlChannel(int channel) {

    }

    @Override
    public void didGetDlConnectStatus(int connectStatus) {

    }

    @Override
    public void didGetDlRSSI(int rssi) {

    }

    @Override
    public void didGetGroundBatteryQuantity(double batteryQuantity) {

    }

    @Override
    public void didGetGroundCountryCode(int countryCode) {

    }

    @Override
    public void didGetGroundDlHWVersion(String hwVersion) {

    }

    @Override
    public void didGetGroundDlPower(int power) {

    }

    @Override
    public void didGetGroundDlRadioStatus(int pn, int rssi, int snr) {

    }

    @Override
    public void didGetGroundDlSQThresh(int sqThresh) {

    }

    @Override
    public void didGetGroundDlSWVersion(String version) {
        // Fills row 7 through GETGROUNDDLRADIOSTATUS and keeps the value under
        // pddl_ground_link_ver.
        Message message = new Message();
        message.what = GETGROUNDDLRADIOSTATUS;
        message.obj = version;
        batteryHandler.sendMessage(message);
        mSPHelper.saveString("pddl_ground_link_ver", version);
    }

    @Override
    public void didGetGroundHWVersion(String hwVersion) {

    }

    @Override
    public void didGetGroundModel(String model) {

    }

    @Override
    public void didGetGroundSN(String sn) {

    }

    @Override
    public void didGetGroundSWVersion(String version) {
        // Fills row 8 through GETGROUNDSWVERSION and keeps the value under ground_link_ver.
        Message message = new Message();
        message.what = GETGROUNDSWVERSION;
        message.obj = version;
        batteryHandler.sendMessage(message);
        mSPHelper.saveString("ground_link_ver", version);
    }

    @Override
    public void didGetVideoRate(int rate) {

    }

    @Override
    public void didGetVideoResolution(int resolution) {

    }

    /**
     * Runs after TryConnectGround succeeds. Of these queries, only the answers to
     * GetGroundSWVersion and GetGroundDlSWVersion change rows here.
     */
    @Override
    public void didGroundConnect() {
        mConfig.GetApSSID();
        mConfig.GetApPassword();
        mConfig.GetGroundModel();
        mConfig.GetGroundSN();
        mConfig.GetGroundSWVersion();
        mConfig.GetGroundHWVersion();
        mConfig.GetGroundDlSWVersion();
        mConfig.GetGroundDlHWVersion();
        mConfig.GetGroundDlRadioStatus();
        mConfig.GetDlConnectStatus();
        mConfig.GetDlChannel();
        mConfig.GetGroundDlPower();

    }

    @Override
    public void didGroundConnectFailed() {

    }

    @Override
    public void didGroundDisconnect() {

    }

    @Override
    public void didRebootAirWithResult(boolean result) {

    }

    @Override
    public void didRebootGroundWithResult(boolean result) {

    }

    @Override
    public void didRepairAirWithResult(boolean result) {

    }

    @Override
    public void didRepairGroundWithResult(boolean result) {

    }

    @Override
    public void didResetAirWithResult(boolean result) {

    }

    @Override
    public void didResetGroundWithResult(boolean result) {

    }

    @Override
    public void didScanDlChannels(int channels) {

    }

    @Override
    public void didSetAirCountryCodeWithResult(boolean result) {

    }

    @Override
    public void didSetAirDlSQThreshWithResult(boolean result) {

    }

    @Override
    public void didSetApPasswordWithResult(boolean result) {

    }

    @Override
    public void didSetApSSIDWithResult(boolean result) {

    }

    @Override
    public void didSetDlChannelWithResult(boolean result) {

    }

    @Override
    public void didSetDlPowerWithResult(boolean result) {

    }

    @Override
    public void didSetGroundCountryCodeWithResult(boolean result) {

    }

    @Override
    public void didSetGroundDlSQThreshWithResult(boolean result) {

    }

    @Override
    public void didSetVideoRateWithResult(boolean result) {

    }

    @Override
    public void didSetVideoResolutionWithResult(boolean result) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null token removes every queued message and the pending 300 ms runnable, so no row
        // update reaches the fragment after it is destroyed.
        batteryHandler.removeCallbacksAndMessages(null);
        if (pvSdk != null) {
            pvSdk.removeConnectListener(simpleConnectListener);
        }
    }

    /**
     * After each drone connection, this re-registers selfCheckListener and requests PV_V_VER again
     * so that row 1 and the saved flight-control version are refreshed.
     */
    PowerSdkHelper.SimpleConnectListener simpleConnectListener = new PowerSdkHelper.SimpleConnectListener() {
        @Override
        public void onDroneConnected() {
            super.onDroneConnected();
            L.e(TAG, "onDroneConnected");
            mPowerSDK.setSelfCheckListener(selfCheckListener);
            mPowerSDK.requestParameter("PV_V_VER");
        }
    };

    RemoteControlCallback.RemoteControlParamListener mRemoteListener = new RemoteControlCallback.RemoteControlParamListener() {
        @Override
        public void onRemoteControlGetTimeout(String s) {

        }

        @Override
        public void onRemoteControlGetSuccess(String s) {
            // Only the parameter name is posted; dealWithMessage reads the value from mPowerSDK
            // when it handles the message.
            Message message = new Message();
            message.what = GETREMOTECONTROL;
            message.obj = s;
            batteryHandler.sendMessage(message);
        }

        @Override
        public void onRemoteControlSetTimeout(String s) {

        }

        @Override
        public void onRemoteControlSetSuccess(String s) {

        }
    };
}
