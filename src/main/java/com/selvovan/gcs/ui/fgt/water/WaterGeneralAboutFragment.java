/*
 * Shows the versions of the flight controller, base station, remote, camera and app in a five-row
 * list. It marks a device row when a downloaded firmware file is newer than the version the device
 * reports, and starts that upgrade when a marked row is tapped and confirmed. initView registers
 * the SDK and camera listeners and asks for version parameters, and processLogic then builds the
 * rows. SDK and camera replies are turned into Messages for FlyAboutHandler, and its
 * dealWithMessage updates rows, the adapter and the progress dialog; camera upload callbacks are
 * posted through mHandler. Row indices 0 to 4 are shared by every method that touches the list,
 * and onDestroy removes every listener and pending message.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.selvovan.gcs.R;
import com.selvovan.gcs.ambasdk.RemoteCam;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.model.FirmWareInfo;
import com.selvovan.gcs.model.SettingAboutModel;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.ui.aty.water.AmbaCameraController;
import com.selvovan.gcs.ui.aty.water.WaterSetttingActivity;
import com.selvovan.gcs.utils.ApkUtils;
import com.selvovan.gcs.utils.MD5Utils;
import com.selvovan.gcs.utils.ProgressDialogUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.StandardDialogUtils;
import com.selvovan.gcs.utils.StringUtils;
import com.selvovan.gcs.utils.Utils;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.gcs.view.RayUpgradeDialogFragment;
import com.selvovan.gcs.view.water.RayWaterCameraSettingView;
import com.selvovan.powersdk.callback.BaseStationCallback;
import com.selvovan.powersdk.callback.RayCallback;
import com.selvovan.powersdk.callback.RemoteControlCallback;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.interfaces.SelfChackListener;
import com.selvovan.powersdk.manage.FirmwareUpgradeManager;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.selvovan.powersdk.sdk.PowerSDKBaseStation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the list's item click listener; only rows 0 to 3 react, and only while their
 * isShow flag is set.
 */
public class WaterGeneralAboutFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = WaterGeneralAboutFragment.class.getSimpleName();
    /**
     * Message what-codes for camera upload events and the camera settings reply, all dispatched in
     * dealWithMessage.
     */
    private static final int PUT_FILE_MD5 = 32;
    private static final int PUT_FILE_START = 33;
    private static final int PUT_FILE_PROGRESS = 34;
    private static final int PUT_FILE_FINISH = 35;
    private static final int PUT_FILE_FAILED = 36;
    private static final int PUT_ERROR = 37;
    private static final int RAY_ALL_SETTING = 101;

    /**
     * Codes for SDK parameter replies; GETREMOTECONTROL carries the parameter name in msg.obj, and
     * dealWithMessage picks the row from that name.
     */
    private final int GETGROUNDDLRADIOSTATUS = 17;

    private final int GETAIRDLRADIOSTATUS = 18;

    private final int GETAIRDLHWVERSION = 19;

    private final int GETGROUNDSWVERSION = 20;

    private final int GETREMOTECONTROL = 21;


    /**
     * Upgrade outcome codes sent by the upgrade listeners; each differs from every other what-code
     * handled in dealWithMessage, so no two events share a case.
     */
    private final int UPGRADE_PROGRESS = 23;
    private final int UPGRADE_FAIL = 24;
    private final int UPGRADE_SUCCESS = 25;
    private final int UPGRADE_TIMEOUT = 22;

    @BindView(R.id.general_about_list)
    ListView aboutListView;

    /**
     * Rows in fixed order: 0 flight controller, 1 base station, 2 remote, 3 camera, 4 app version;
     * other methods address rows by these indices.
     */
    private List<SettingAboutModel> list;
    private SPHelperUtils mSPHelper;
    private WaterGeneralAboutAdapter aboutAdapter;
    /**
     * Receives every SDK and camera message and hands it to dealWithMessage; its pending messages
     * are removed in onDestroy.
     */
    private FlyAboutHandler batteryHandler = new FlyAboutHandler(this);

    private FirmwareUpgradeManager mFirmwareManager;
    /**
     * Last progress reported by an upgrade listener; the callback stores it here because the empty
     * messages it sends carry no value, and the handler reads it against the dialog maximum of
     * 100.
     */
    private int upgrade_progress;
    /**
     * Firmware paths and files set by shouldShowNew and forceUpdateRemote; startFlyCotrolUpgrade
     * reads the paths, so a row's check must have run before its upgrade starts.
     */
    private String flyControlRayFilePath;
    private String baseRayFilePath;
    private String remoteRayFilePath;
    private File remoteHardwareFile;
    private File baseHardwareFile;
    private File controlHardwareFile;
    private PowerSDK mPowerSDK;

    /**
     * One progress dialog shared by device upgrades and camera uploads; showProgressDialog
     * dismisses the old one before creating a new one.
     */
    private ProgressDialog mProgressDialog;
    private RemoteCam mRemoteCam = RemoteCam.getInstance();
    private AmbaCameraController ambaCameraController;

    private WaterSetttingActivity mActivity;

    /**
     * Set once a PV_RC_VER_STD reply has been applied to row 2.
     */
    private boolean isGetRemoteVer = false;
    /**
     * Created without a looper argument, so it is bound to the looper of the thread that
     * constructs the fragment; camera upload callbacks are posted through it.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void initView(Bundle bundle) {
        // The cast requires the host to be WaterSetttingActivity; mActivity is later the context
        // for the upgrade failure dialogs.
        mActivity = (WaterSetttingActivity) getActivity();
        setContentView(R.layout.gcs_water_general_about_layout);
        mPowerSDK = PowerSDK.getInstance();
        // The listeners are set before the parameter requests below, so the replies to those
        // requests have a receiver.
        mPowerSDK.setRemoteControlParamListener(mRemoteListener);
        mPowerSDK.setSelfCheckListener(selfCheckListener);
        // Replies arrive as GETREMOTECONTROL messages keyed by these names and fill rows 0 and 2.
        mPowerSDK.requestParameter("PV_V_VER");
        mPowerSDK.requestParameter("PV_RC_VER_STD");
        // Base station version updates come back as GETREMOTECONTROL with key PV_BS_VER and fill
        // row 1.
        PowerSDKBaseStation.getInstance().setRayBaseStationVerListener(rayBaseStationVerListener);
        mSPHelper = SPHelperUtils.getInstance(getActivity());
        if (mRemoteCam != null) {
            ambaCameraController = AmbaCameraController.getInstance();
            // The camera listener forwards the settings reply as RAY_ALL_SETTING, and
            // getAllSettings fills row 3 from it.
            ambaCameraController.addOnAmbaCameraListener(simpleOnAmbaCameraListener);
        }
        mRemoteCam.getAllSettings();

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // initData must run before anything that indexes list; it builds the rows only when list
        // is still null, so a second call keeps the existing rows.
        initData();
        updateData();
    }

    private void updateData() {
    }

    /**
     * Builds the rows on first call only, with empty values for the four device rows. Row 1 is
     * filled at once if the SDK already holds a usable base station version; otherwise it waits
     * for the PV_BS_VER callback.
     */
    private void initData() {
        if (list == null) {
            list = new ArrayList<>();
            list.add(new SettingAboutModel(getString(R.string.ray_flycontroll_ver), "", false));
            list.add(new SettingAboutModel(getString(R.string.general_about_station_ver), "", false));
            list.add(new SettingAboutModel(getString(R.string.ray_remote_ver), "", false));
            list.add(new SettingAboutModel(getString(R.string.general_about_camera_ver), "", false));
            // The app row is static: version name followed by the release time in parentheses; it
            // never gets a marker.
            String appVerString = ApkUtils.getVersionName(getActivity()) + "(" + Utils.getGcsReleaseTime() + ")";
            list.add(new SettingAboutModel(getString(R.string.general_about_app_ver), appVerString, false));
            float stationVerFloat = mPowerSDK.getParameter("PV_BS_VER");
            // -1, 0 and NaN are treated as no version yet, and row 1 stays empty.
            if (stationVerFloat != -1 && stationVerFloat != 0 && !Double.isNaN(stationVerFloat)) {
                // The version sits in the float's raw bits: floatToIntBits reinterprets them as an
                // int whose decimal text is the version string; for example, the bits of 1.0f give
                // "1065353216".
                String stationVer = Float.floatToIntBits(stationVerFloat) + "";
                L.e(TAG, "station: " + stationVerFloat);
                L.e(TAG, "stationVersion: " + Float.floatToIntBits(stationVerFloat));
                list.get(1).value = StringUtils.getWaterAboutVersion(stationVer);
                list.get(1).isShow = shouldShowNew(1, stationVer);
            }
            aboutAdapter = new WaterGeneralAboutAdapter(getActivity(), list);
            aboutListView.setAdapter(aboutAdapter);
            aboutListView.setOnItemClickListener(this);
        }
    }

    /**
     * Returns whether row i gets the upgrade marker. As side effects it records the row's firmware
     * path and copies the cached firmware description into the row. The result is false when the
     * row's .bin file is missing, when no cached info is stored, or when either version is empty.
     * Otherwise it is true only if the device version sorts before the cached latest version code.
     */
    private boolean shouldShowNew(int i, String version) {
        String info = "";
        if (i == 0) {
            info = mSPHelper.getString("raymain");
            flyControlRayFilePath = Environment.getExternalStorageDirectory() +
                    "/GCS/firmware/raymain.bin";
            controlHardwareFile = new File(flyControlRayFilePath);
            if (!controlHardwareFile.exists()) {
                return false;
            }
        } else if (i == 1) {
            info = mSPHelper.getString("raystation");
            baseRayFilePath = Environment.getExternalStorageDirectory() +
                    "/GCS/firmware/raystation.bin";
            baseHardwareFile = new File(baseRayFilePath);
            if (!baseHardwareFile.exists()) {
                return false;
            }
        } else if (i == 2) {
            Log.i("fwupgrade", "version.compareTo(localWareVersion)" + "1708151830".compareTo(version));
            // For the remote, a non-empty reported version that sorts before this fixed string
            // gets no marker, and the file check is skipped.
            if(!TextUtils.isEmpty(version) && "1708151830".compareTo(version) > 0) {
                return false;
            }
            info = mSPHelper.getString("rayremote");
            remoteRayFilePath = Environment.getExternalStorageDirectory() +
                    "/GCS/firmware/rayremote.bin";
            remoteHardwareFile = new File(remoteRayFilePath);
            if (!remoteHardwareFile.exists()) {
                return false;
            }
        } else if (i == 3) {
            info = mSPHelper.getString("raycamera");
            remoteRayFilePath = Environment.getExternalStorageDirectory() +
                    "/GCS/firmware/raycamera.bin";
            remoteHardwareFile = new File(remoteRayFilePath);
            if (!remoteHardwareFile.exists()) {
                return false;
            }
        }


        // Without cached firmware info for the row there is nothing to compare against.
        if (TextUtils.isEmpty(info)) return false;
        // The stored JSON is parsed with fastjson; the description is written into the row even
        // when the result turns out false.
        FirmWareInfo firmWareInfo = JSON.parseObject(info, FirmWareInfo.class);
        Log.e(TAG, "shouldShowNew: " + i + "->" + firmWareInfo);
        list.get(i).description = firmWareInfo.getFirmware_description();
        String firmware_latest_version_code = firmWareInfo.getFirmware_latest_version_code();
        if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(firmware_latest_version_code)) {
            // This is a string comparison, character by character: with device "1801010000" and
            // latest "1802010000", '1' < '2' at the fourth character, so the result is true.
            return version.compareTo(firmware_latest_version_code) < 0;
        } else {
            return false;
        }
    }

    /**
     * Decides the camera marker. The result is true only when raycamera.bin still has the
     * modification time and MD5 recorded at download, and the recorded version sorts after the
     * camera's current version. A missing file, a missing record or any mismatch gives false.
     */
    private boolean checkLocalCameraFile(String version) {
        File hardwareFile = new File(Environment.getExternalStorageDirectory() +
                "/GCS/firmware/raycamera.bin");
        if (!hardwareFile.exists()) {
            return false;
        }

        String cameraInfo = mSPHelper.getString("camera_ray_ver_download_info");
        Gson gson = new Gson();
        MainMenuActivity.LocalCameraInfo localCameraInfo = gson.fromJson(cameraInfo, MainMenuActivity.LocalCameraInfo.class);
        if (localCameraInfo == null) {
            return false;
        }
        // The cheap timestamp test comes first, so the MD5 pass over the whole file runs only when
        // the times agree.
        if (hardwareFile.lastModified() == localCameraInfo.last_modify_time) {
            String localMd5 = MD5Utils.encode(hardwareFile);
            if (TextUtils.equals(localMd5, localCameraInfo.md5)) {
                // String comparison, e.g. recorded "1.3.0" against current "1.2.9" differs at '3'
                // > '2', so the result is true.
                if (localCameraInfo.version.compareTo(version) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the upgrade progress dialog, then starts flag 0 (flight controller file), 1 (base
     * station file) or 2 (remote file). Any other flag leaves the dialog showing with nothing
     * started. Each path installs its own listener type, and each outcome becomes a handler
     * message.
     */
    private void startFlyCotrolUpgrade(int flag) {

        showProgressDialog(mContext.getResources().getString(R.string.upgrading), null);

        // Used for the flight controller and remote paths: progress, success, failure and timeout
        // each map to one handler message.
        SystemStatusCallback.UploadRateOfProgressListener uploadRateOfProgressListener
                = new SystemStatusCallback.UploadRateOfProgressListener() {
            @Override
            public void onUpgradeing(int progress) {
                L.e("fwupgrade", "update progress ------" + progress);
                upgrade_progress = progress;
                batteryHandler.sendEmptyMessage(UPGRADE_PROGRESS);
            }

            @Override
            public void onUpgraded() {
                L.e("fwupgrade", "update onUpgraded ------onUpgraded");
                batteryHandler.sendEmptyMessage(UPGRADE_SUCCESS);
            }

            @Override
            public void onUpgradeFailed() {
                L.e("fwupgrade", "update onUpgradeFailed ------onUpgradeFailed");
                batteryHandler.sendEmptyMessage(UPGRADE_FAIL);
            }

            @Override
            public void onUpgradeTimeout() {
                L.e("fwupgrade", "update onUpgradeTimeout ------onUpgradeFailed");
                batteryHandler.sendEmptyMessage(UPGRADE_TIMEOUT);
            }
        };
        // Used for the base station path; only upLoading, checkFileFail and restart send messages,
        // and restart counts as success.
        RayCallback.BaseUpgradeStatusListener rayUploadStatusListener = new RayCallback.BaseUpgradeStatusListener() {
            @Override
            public void readBootLoader() {
                Log.e("SDK", "readBootLoader");
            }

            @Override
            public void getFlashSize() {
                Log.e("SDK", "getFlashSize");
            }

            @Override
            public void erase() {
                Log.e("SDK", "erase");
            }

            @Override
            public void upLoading(int i) {
                // The progress value goes into the shared field before the empty message is sent,
                // as for the other listener.
                upgrade_progress = i;
                batteryHandler.sendEmptyMessage(UPGRADE_PROGRESS);
            }

            @Override
            public void upLoadOk() {
                Log.e("SDK", "upLoadOk");
            }

            @Override
            public void checkFileOk() {
                Log.e("SDK", "checkFileOk");
            }

            @Override
            public void checkFileFail() {
                Log.e("SDK", "checkFileFail");
                batteryHandler.sendEmptyMessage(UPGRADE_FAIL);
            }

            @Override
            public void restart() {
                batteryHandler.sendEmptyMessage(UPGRADE_SUCCESS);
            }
        };
        switch (flag) {
            case 0: //飞控
                // The listener is installed before the upgrade call, so the first progress report
                // has a receiver.
                mPowerSDK.setUploadRateOfProgressListener(uploadRateOfProgressListener);
                mPowerSDK.planeFirmwareUpgrade(flyControlRayFilePath);
                break;
            case 1: //地面站
                mPowerSDK.setBaseUpgradeStatusListener(rayUploadStatusListener);
                mPowerSDK.startBaseStationUpgrade(baseRayFilePath);
                L.e(TAG, "baseRayFilePath: " + baseRayFilePath);
                break;
            case 2: //遥控器
                mPowerSDK.setUploadRateOfProgressListener(uploadRateOfProgressListener);
                // The remote upgrade uses the same planeFirmwareUpgrade call as the flight
                // controller, only with the remote file path.
                mPowerSDK.planeFirmwareUpgrade(remoteRayFilePath);
                break;
        }
    }

    /**
     * Shows the confirmation dialog for a row. Confirming mode 0, 1 or 2 runs the device upgrade;
     * mode 3 uploads raycamera.bin to the camera, and that upload reports back through the camera
     * listener. Cancel does nothing.
     */
    private void showUpgradDialog(final int mode, int titleId, int messageId, String description) {
        RayUpgradeDialogFragment rayUpgradeDialogFragment = RayUpgradeDialogFragment
                .newInstance(titleId, messageId, description);

        rayUpgradeDialogFragment.setListener(new RayUpgradeDialogFragment.OnRayUpgradeFragmentInteractionListener() {
            @Override
            public void onPositiveButtonClick() {
                switch (mode) {
                    case 0:
                    case 1:
                    case 2:
                        startFlyCotrolUpgrade(mode);
                        break;
                    case 3:
                        String fileString = Environment.getExternalStorageDirectory() +
                                "/GCS/firmware/raycamera.bin";
                        String cameraPath = mRemoteCam.sdCardDirectory();
                        // The target is the camera's directory string with the file name appended
                        // directly.
                        mRemoteCam.putFile(fileString, cameraPath + "raycamera.bin");
                        break;
                }
            }

            @Override
            public void onCancelButtonClick() {
            }
        });
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The dialog is shown through a fade transaction under the tag "df".
        rayUpgradeDialogFragment.show(fragmentTransaction, "df");

    }

    /**
     * Static handler that reaches the fragment through BaseHandleReference, which passes the
     * target to referenceHandleMessage.
     */
    private static class FlyAboutHandler extends BaseHandleReference<WaterGeneralAboutFragment> {

        public FlyAboutHandler(WaterGeneralAboutFragment target) {
            super(target);
        }

        @Override
        public void referenceHandleMessage(WaterGeneralAboutFragment target, Message msg) {
            target.dealWithMessage(msg);
        }
    }


    /**
     * Central dispatch. Upgrade outcomes drive dialogs, version replies write rows 0 to 2, and
     * camera messages fill row 3 or drive the upload dialog.
     */
    private void dealWithMessage(Message msg) {
        switch (msg.what) {
            case UPGRADE_FAIL:
                Log.i("fwupgrade", "UPGRADE_FAIL");
                dismissProgressDialog();
                DialogUtils.createFirmwareDialog(mActivity, null, mContext.getString(R.string.upgrade_failure), mContext.getString(R.string.reupgrade), mContext.getString(R.string.upgrade_next), new DialogUtils.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }, new DialogUtils.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
                break;
            case UPGRADE_SUCCESS:
                Log.i("fwupgrade", "UPGRADE_SUCCESS");
                // Progress is set before dismissal; the success dialog's button then closes the
                // host activity.
                mProgressDialog.setProgress(upgrade_progress);
                dismissProgressDialog();
                DialogUtils.createFirmwareDialog(mContext, null, mContext.getString(R.string.upgrade_success),
                        mContext.getString(R.string.dialog_konw),
                        null, new DialogUtils.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                getActivity().finish();
                            }
                        }, null).show();
                break;
            case UPGRADE_TIMEOUT:
                Log.i("fwupgrade", "UPGRADE_TIMEOUT");
                dismissProgressDialog();
                DialogUtils.createFirmwareDialog(mActivity, null, mContext.getString(R.string.upgrade_failure), mContext.getString(R.string.reupgrade),
                        mContext.getString(R.string.upgrade_next), new DialogUtils.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }, new DialogUtils.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                break;
            case UPGRADE_PROGRESS:
                // Needs a dialog created by showProgressDialog, the only place mProgressDialog is
                // assigned.
                mProgressDialog.setProgress(upgrade_progress);
                break;
            case GETREMOTECONTROL:
                // obj holds the parameter name; a message without one leaves the list unchanged.
                if (msg.obj == null) return;
                if (msg.obj.equals("PV_RC_VER_STD")) {
                    String version = Float.floatToIntBits(mPowerSDK.getParameter("PV_RC_VER_STD")) + "";
                    L.e(TAG, "PV_RC_VER_STD:version: " + version);
                    list.get(2).value = StringUtils.getWaterAboutVersion(version);
                    list.get(2).isShow = shouldShowNew(2, version);
                    isGetRemoteVer = true;
                } else if (msg.obj.equals("PV_BS_VER")) {
                    String version = Float.floatToIntBits(mPowerSDK.getParameter("PV_BS_VER")) + "";
                    L.e(TAG, "PV_BS_VER:version: " + version);
                    list.get(1).value = StringUtils.getWaterAboutVersion(version);
                    list.get(1).isShow = shouldShowNew(1, version);
                } else {
                    String version = Float.floatToIntBits(mPowerSDK.getParameter("PV_V_VER")) + "";
                    L.e(TAG, "PV_V_VER:version: " + version);
                    list.get(0).value = StringUtils.getWaterAboutVersion(version);
                    list.get(0).isShow = shouldShowNew(0, version);
                }
                // Redraws after each reply, so the value text and the marker match the row.
                aboutAdapter.notifyDataSetChanged();
                break;
            case RAY_ALL_SETTING:
                // obj is the camera settings JSON from the listener; getAllSettings fills row 3
                // from it.
                getAllSettings((JSONObject) msg.obj);
                break;
            case PUT_FILE_START:
                putFileStart();
                break;
            case PUT_FILE_PROGRESS:
                putFileDownloading(msg.arg1);
                break;
            case PUT_FILE_FINISH:
                putFileFinished();
                break;
            case PUT_FILE_FAILED:
                putFileFailed();
                break;
            case PUT_ERROR:
                putError((String) msg.obj);
                break;
            case PUT_FILE_MD5:
                putFileMd5((Boolean) msg.obj);
                break;
        }
    }

    private void putError(String s) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position equals the row index, so the lookup and the switch use the same numbering;
        // row 4 falls to default and does nothing.
        SettingAboutModel settingAboutModel = list.get(position);
        switch (position) {
            case 0:
                if (settingAboutModel.isShow) {
                    showUpgradDialog(0, R.string.waring,
                            R.string.water_control_hardware_update_dialog, settingAboutModel.description);
                }
                break;
            case 1:
                if (settingAboutModel.isShow) {
                    showUpgradDialog(1, R.string.waring,
                            R.string.water_station_hardware_update_dialog, settingAboutModel.description);
                }
                break;
            case 2:
                if (settingAboutModel.isShow) {
                    showUpgradDialog(2, R.string.waring,
                            R.string.remote_control_hardware_update_dialog, settingAboutModel.description);
                }
                break;
            case 3:
                if (settingAboutModel.isShow) {
                    showUpgradDialog(3, R.string.waring,
                            R.string.water_camera_hardware_update_dialog, settingAboutModel.description);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Renders each row's name, value and marker from the same list instance the fragment edits, so
     * row changes show after notifyDataSetChanged.
     */
    public class WaterGeneralAboutAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<SettingAboutModel> list;
        private Context mContext;


        public WaterGeneralAboutAdapter(Context context, List<SettingAboutModel> list) {
            this.mContext = context;
            this.list = list;
            mInflater = LayoutInflater.from(mContext);

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Views are inflated and looked up only for fresh rows; recycled views reuse the
            // ViewHolder stored in their tag.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = mInflater.inflate(R.layout.gcs_fly_general_about_item, parent, false);
                holder.name = (TextView) convertView.findViewById(R.id.general_about_name_text);
                holder.value = (TextView) convertView.findViewById(R.id.general_about_value_text);
                holder.updataImg = (ImageView) convertView.findViewById(R.id.img_tip);
                holder.remoteUpdate = (ImageView) convertView.findViewById(R.id.remote_update_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Visibility is set on every bind, so a recycled view never keeps another row's
            // marker.
            holder.updataImg.setVisibility(
                    list.get(position).isShow ? View.VISIBLE : View.GONE
            );

            holder.name.setText(list.get(position).name);
            holder.value.setText(list.get(position).value);
            // The second image is hidden on every row.
            holder.remoteUpdate.setVisibility(View.GONE);

            return convertView;
        }

        public class ViewHolder {
            TextView name;
            TextView value;
            ImageView updataImg;
            ImageView remoteUpdate;
        }
    }

    @Override
    public void onDestroy() {
        // Detaches every listener set in initView and startFlyCotrolUpgrade and drops queued
        // messages and posts, so the SDK and handlers stop calling into this fragment.
        super.onDestroy();
        if (ambaCameraController != null) {
            ambaCameraController.removeOnAmbaCameraListener(simpleOnAmbaCameraListener);
        }
        mPowerSDK.setRemoteControlParamListener(null);
        mPowerSDK.setUploadRateOfProgressListener(null);
        mPowerSDK.setBaseUpgradeStatusListener(null);
        mPowerSDK.setSelfCheckListener(null);
        PowerSDKBaseStation.getInstance().setRayBaseStationVerListener(null);
        batteryHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Merges the reply's param list of maps into one map, where a duplicate key keeps its last
     * value. It reads "ver", removes every "v" and trims, e.g. "v1.2.3 " becomes "1.2.3". It then
     * shows that in row 3, saves it and sets the marker. A non-zero rval leaves row 3 unchanged.
     */
    private void getAllSettings(JSONObject params) {
        Gson gson = new Gson();
        RayWaterCameraSettingView.AllSettingModel allSettingModel = gson.fromJson(params.toString(), RayWaterCameraSettingView.AllSettingModel.class);
        if (allSettingModel.rval == 0) {
            Map<String, String> m = new HashMap<>();
            for (int i = 0; i < allSettingModel.param.size(); i++) {
                Map<String, String> temp = allSettingModel.param.get(i);
                if (!temp.isEmpty()) {
                    for (Map.Entry<String, String> entry : temp.entrySet()) {
                        m.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            String cameraVersion = m.get("ver");
            cameraVersion = cameraVersion.replace("v", "").trim();
            list.get(3).value = StringUtils.getWaterAboutVersion(cameraVersion);
            // The current camera version is saved under camera_ray_ver in preferences.
            mSPHelper.saveString("camera_ray_ver", cameraVersion);
            list.get(3).isShow = checkLocalCameraFile(cameraVersion);
            // The description comes from the cached raycamera info, whatever the marker decision
            // was.
            String info = mSPHelper.getString("raycamera");
            if (!TextUtils.isEmpty(info)) {
                FirmWareInfo firmWareInfo = JSON.parseObject(info, FirmWareInfo.class);
                list.get(3).description = firmWareInfo.getFirmware_description();
            }
            aboutAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Takes a message from the handler's pool and targets it at batteryHandler, so it ends up in
     * dealWithMessage.
     */
    private void sendMessage(int what, int arg1, int arg2, Object obj) {
        Message msg = batteryHandler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        batteryHandler.sendMessage(msg);
    }

    /**
     * Camera controller callbacks. The settings reply and errors go through batteryHandler; upload
     * start, progress, finish and failure are posted to mHandler, which calls the fragment's
     * methods of the same names.
     */
    AmbaCameraController.SimpleOnAmbaCameraListener simpleOnAmbaCameraListener = new AmbaCameraController.SimpleOnAmbaCameraListener() {
        @Override
        public void updateAllSetting(JSONObject allSetting) {
            super.updateAllSetting(allSetting);
            sendMessage(RAY_ALL_SETTING, 0, 0, allSetting);

        }

        @Override
        public void onError(int rval, String msg) {
            super.onError(rval, msg);
            // The error code and text are not passed on, so putError receives a null obj.
            sendMessage(PUT_ERROR, 0, 0, null);

        }

        @Override
        public void putFileMd5(JSONObject allSetting) {
            super.putFileMd5(allSetting);
            L.e(TAG, "putFileMd5: " + allSetting);
            try {
                L.e(TAG, "param: " + allSetting);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void putFileStart() {
            super.putFileStart();
            L.e(TAG, "putFileStart");

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The WaterGeneralAboutFragment.this qualifier is needed; an unqualified call
                    // would invoke this listener's own putFileStart.
                    WaterGeneralAboutFragment.this.putFileStart();
                }
            });

        }

        @Override
        public void putFileProgress(final int progress) {
            super.putFileProgress(progress);
            L.e(TAG, "putFileProgress: " + progress);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // progress is final so the posted Runnable can capture it for the main dialog
                    // update.
                    WaterGeneralAboutFragment.this.putFileDownloading(progress);
                }
            });

        }

        @Override
        public void putFileFinish() {
            super.putFileFinish();

            L.e(TAG, "putFileFinish");

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    WaterGeneralAboutFragment.this.putFileFinished();
                }
            });
        }

        @Override
        public void putFileFailed() {
            super.putFileFailed();

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    WaterGeneralAboutFragment.this.putFileFailed();
                }
            });
        }
    };


    /**
     * Always replaces the previous dialog. The new dialog ranges 0 to 100 and cannot be cancelled
     * by back or outside taps. A cancel button appears only when a listener is given, as for
     * camera uploads.
     */
    private void showProgressDialog(String message, DialogInterface.OnClickListener listener) {
        dismissProgressDialog();
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setTitle(message);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        if (listener != null) {
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), listener);
        }
        mProgressDialog.show();
    }


    /**
     * Also closes any dialog held by ProgressDialogUtils; the null check covers the case where no
     * progress dialog was ever created.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            L.e(TAG, "dismissProgressDialog");
            mProgressDialog.dismiss();
        }

        ProgressDialogUtils.dismissDialog();
    }

    /**
     * Camera upload dialog; its cancel button aborts the transfer of raycamera.bin.
     */
    private void putFileStart() {
        showProgressDialog(getResources().getString(R.string.upload_warning), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                cancelCurrentFile();
            }
        });
    }

    private void putFileDownloading(int progress) {
        // Progress comes from the camera callback and fills the dialog's 0 to 100 bar.
        mProgressDialog.setProgress(progress);
    }

    /**
     * A finished upload shows a forced dialog whose button closes the host activity.
     */
    private void putFileFinished() {

        dismissProgressDialog();
        StandardDialogUtils.defaultForceDialog(getActivity(),
                R.string.waring
                , R.string.water_camera_firmware_upload_success, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
    }

    /**
     * Cancels the transfer on the camera side first, then closes the progress dialog and reports
     * the failure.
     */
    private void putFileFailed() {
        L.e(TAG, "getFileFailed");
        cancelCurrentFile();
        dismissProgressDialog();
        StandardDialogUtils.defaultStandardDialog(getActivity(),
                R.string.waring
                , R.string.upload_camera_firmware_failed);

    }

    private void putFileMd5(boolean success) {

        // The result flag is ignored; only the dialog is closed.
        dismissProgressDialog();

    }

    private boolean checkMd5File(JSONObject allSetting) {
        try {
            JSONArray jsonArray = allSetting.getJSONArray("param");
            if (jsonArray != null && jsonArray.length() == 2) {
                String fileMd5 = jsonArray.getJSONObject(1).getString("md5sum");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Cancelling uses the local source path, the same string that was passed to putFile.
     */
    private void cancelCurrentFile() {
        String hardwareFile = Environment.getExternalStorageDirectory() +
                "/GCS/firmware/raycamera.bin";
        mRemoteCam.cancelPutFile(hardwareFile);
    }

    /**
     * Starts a remote upgrade without a confirmation dialog when rayremote.bin exists. It sets
     * remoteRayFilePath first so startFlyCotrolUpgrade uses that file; otherwise it returns
     * without doing anything.
     */
    public void forceUpdateRemote() {
        mSPHelper.getString("rayremote");
        remoteRayFilePath = Environment.getExternalStorageDirectory() +
                "/GCS/firmware/rayremote.bin";
        remoteHardwareFile = new File(remoteRayFilePath);
        if (!remoteHardwareFile.exists()) {
            return;
        }
        startFlyCotrolUpgrade(2);
    }

    /**
     * The callback carries no value; the handler reads PV_BS_VER from the SDK when it processes
     * the message.
     */
    private BaseStationCallback.RayBaseStationVerListener rayBaseStationVerListener = new BaseStationCallback.RayBaseStationVerListener() {
        @Override
        public void baseStationVer() {
            Message msg = new Message();
            msg.what = GETREMOTECONTROL;
            msg.obj = "PV_BS_VER";
            batteryHandler.sendMessage(msg);
        }
    };
    /**
     * A successful self-check get passes the parameter name on as GETREMOTECONTROL, as the remote
     * listener does; timeouts and set results are ignored.
     */
    SelfChackListener selfCheckListener = new SelfChackListener() {
        @Override
        public void onSelfCheckGetSuccess(String s) {
            Message msg = new Message();
            msg.what = GETREMOTECONTROL;
            msg.obj = s;
            batteryHandler.sendMessage(msg);
        }

        @Override
        public void onSelfCheckGetTimeout(String s) {

        }

        @Override
        public void onSelfCheckSetSuccess(String s) {

        }

        @Override
        public void onSelfCheckSetTimeout(String s) {

        }
    };

    /**
     * Remote parameter replies carry the parameter name into dealWithMessage; after a timeout the
     * row keeps its previous value.
     */
    RemoteControlCallback.RemoteControlParamListener mRemoteListener = new RemoteControlCallback.RemoteControlParamListener() {
        @Override
        public void onRemoteControlGetSuccess(String s) {
            Message msg = new Message();
            msg.what = GETREMOTECONTROL;
            msg.obj = s;
            batteryHandler.sendMessage(msg);
        }

        @Override
        public void onRemoteControlGetTimeout(String s) {

        }

        @Override
        public void onRemoteControlSetSuccess(String s) {

        }

        @Override
        public void onRemoteControlSetTimeout(String s) {

        }
    };

}
