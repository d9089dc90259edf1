/*
 * Runs firmware upgrades through the SDK singleton and shows their progress and outcome in
 * dialogs. The constructor registers a listener whose four callbacks only post message codes to
 * batteryHandler, and the UI work then happens in dealWithMessage. A caller first calls
 * flightUpgrade, which picks the firmware file by type, stores its path in flyControlFilePath and
 * compares the stored server version. It then calls startFlyCotrolUpgrade or
 * newFlyControllerUpgrade, which both upgrade from that stored path; isNewFirmwareUpgrade records
 * which one ran, so a retry repeats it. Separately, forceUpdate copies a bundled raw firmware
 * resource to a fixed upgrade file when the serial number is listed.
 */
package com.selvovan.gcs.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.model.FirmWareInfo;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.view.AlertDialog;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class StationUpgradeManager {
    private Context mContext;
    private Activity activity;
    /**
     * Message codes posted by the SDK listener and dispatched in dealWithMessage; they only need
     * to be distinct within this handler.
     */
    private final int UPGRADE_PROGRESS = 23;
    private final int UPGRADE_FAIL = 24;
    private final int UPGRADE_SUCCESS = 25;
    private final int UPGRADE_TIMEOUT = 32;
    private boolean isFromHome;
    private PowerSDK mPowerSDK;
    private File hardwareFile;
    private String flyControlFilePath;
    /**
     * Latest percentage from onUpgradeing. The message carries no payload, so the dialog shows
     * whatever value is stored when the message is handled.
     */
    private int upgrade_progress;
    private ProgressDialog mProgressDialog;
    private SPHelperUtils mSPHelper;
    /**
     * Forwards each message to dealWithMessage and also schedules the delayed success dialog.
     */
    private FlyAboutHandler batteryHandler = new FlyAboutHandler(this);
    /**
     * Set by the two start methods so the retry button in the failure dialog calls the same
     * upgrade path again.
     */
    private boolean isNewFirmwareUpgrade;


    public StationUpgradeManager(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        mSPHelper = SPHelperUtils.getInstance(mContext);
        mPowerSDK = PowerSDK.getInstance();
        // Registers the listener with the SDK singleton, so upgrade events from the SDK reach this
        // instance's handler.
        mPowerSDK.setUploadRateOfProgressListener(uploadRateOfProgressListener);

    }

    /**
     * Handles each code the listener posts: it updates or closes the progress dialog and shows the
     * result.
     */
    private void dealWithMessage(Message msg) {
        switch (msg.what) {
            case UPGRADE_PROGRESS:
                // The dialog exists only after a start method has run, so progress that arrives
                // earlier is dropped.
                if (mProgressDialog != null)
                    mProgressDialog.setProgress(upgrade_progress);
                break;
            case UPGRADE_FAIL:
                Log.d("firmwareupgrade", "UPGRADE_FAIL");
                dismissDialog();
                // Retry is the negative button and re-runs whichever upgrade started last; the
                // positive button's listener does nothing itself.
                new AlertDialog(activity).builder(2).setTitle(activity.getString(R.string.dialog_tip)).setMsg(activity.getString(R.string.upgrade_failure)).setNegativeButton(activity.getString(R.string.reupgrade), new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (isNewFirmwareUpgrade) {
                            newFlyControllerUpgrade();
                        } else {
                            startFlyCotrolUpgrade();
                        }
                    }
                }).setPositiveButton(activity.getString(R.string.upgrade_next), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;

            case UPGRADE_SUCCESS:
                Log.d("firmwareupgrade", "UPGRADE_SUCCESS");
                dismissDialog();
                CustomProgressDialog.show(mContext, mContext.getString(R.string.configuration_tip), false, null, null);
                // The firmware file is deleted right after success, so a later flightUpgrade for
                // the same type returns false until the file exists again.
                FileUtil.deleteFile(flyControlFilePath);
                // Keeps the configuration spinner up for 35 seconds (35 * 1000 ms) before the
                // result dialog; when isFromHome is true, only the spinner is removed.
                batteryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgressDialog.dimiss();
                        if (!isFromHome) {
                            DialogUtils.createTipDialog(mContext, mContext.getString(R.string.dialog_tip), mContext.getString(R.string.hardware_upgrade_success), mContext.getString(R.string.confirm), null, new DialogUtils.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirming the success dialog opens the main menu activity.
                                    Intent intent = new Intent(activity, MainMenuActivity.class);
                                    activity.startActivity(intent);
                                }
                            }, null).show();
                        }
                    }
                }, 35 * 1000);
                break;
            case UPGRADE_TIMEOUT:
                Log.d("firmwareupgrade", "UPGRADE_TIMEOUT");
                // Unlike the failure case, a timeout only closes the dialog and shows a toast,
                // with no retry offered.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                ToastUtil.longToast(mContext, activity.getString(R.string.upgrade_failure));
                break;

            default:
                break;
        }
    }

    /**
     * The callbacks do no UI work themselves; each one posts a code to batteryHandler so that
     * dealWithMessage handles it.
     */
    SystemStatusCallback.UploadRateOfProgressListener uploadRateOfProgressListener = new SystemStatusCallback.UploadRateOfProgressListener() {

        @Override
        public void onUpgraded() {
            batteryHandler.sendEmptyMessage(UPGRADE_SUCCESS);

        }

        @Override
        public void onUpgradeing(int i) {
            // Stored before the message is posted so the handler reads the new value.
            upgrade_progress = i;
            batteryHandler.sendEmptyMessage(UPGRADE_PROGRESS);
        }

        @Override
        public void onUpgradeFailed() {
            batteryHandler.sendEmptyMessage(UPGRADE_FAIL);

        }

        @Override
        public void onUpgradeTimeout() {
            batteryHandler.sendEmptyMessage(UPGRADE_TIMEOUT);
        }
    };

    /**
     * Returns the upgrade file path when sn appears in the snCode string array, after copying the
     * bundled raw firmware there. It returns an empty string when sn is not listed or the copy
     * throws. For example, a listed serial gives the external storage root followed by
     * /GCS/upgrade/device.bin.
     */
    public String forceUpdate(String sn) {
        String mBinPath = "";
        boolean upgrade = false;
        List<String> devices = Arrays.asList(mContext.getResources().getStringArray(R.array.snCode));
        upgrade = devices.contains(sn);
        if (upgrade) {
            String localRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GCS/upgrade";
            File rootDir = new File(localRootPath);
            String appLocalPath = localRootPath + "/device.bin";
            mBinPath = appLocalPath;
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
            File binFile = new File(rootDir, "device.bin");
            // A createNewFile failure is only printed; FileOutputStream below creates the file
            // anyway, or throws and clears the path.
            if (!binFile.exists()) {
                try {
                    binFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            InputStream inputStream = mContext.getResources().openRawResource(R.raw.powereye_v1_9);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(binFile);
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                // Copies in 1024-byte chunks until read returns -1, and writes only byteCount
                // bytes so a short last chunk adds no leftover buffer bytes.
                while ((byteCount = inputStream.read(buffer)) != -1) {

                    fileOutputStream.write(buffer, 0, byteCount);
                }
                inputStream.close();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed copy clears the result so the caller does not flash a partial file.
                mBinPath = "";
            } finally {
                // Closes again so both streams are released when the copy threw before reaching
                // the closes in the try block.
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        return mBinPath;
    }


    /**
     * A static nested class, so the handler reaches the manager only through BaseHandleReference
     * rather than through an implicit outer reference, and it passes each message to
     * dealWithMessage.
     */
    private static class FlyAboutHandler extends BaseHandleReference<StationUpgradeManager> {

        public FlyAboutHandler(StationUpgradeManager handleReference) {
            super(handleReference);
        }

        @Override
        public void referenceHandleMessage(StationUpgradeManager mWeakReference, Message msg) {
            mWeakReference.dealWithMessage(msg);
        }
    }


    /**
     * Returns the Wi-Fi address as the packed int that WifiInfo gives, not as a dotted string.
     */
    public int getIp() {
        WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wifiManager.getConnectionInfo();
        int IP = wifiinfo.getIpAddress();
        return IP;
    }


    /**
     * @param version Current version in flight
     * @param type    Upgrade hardware
     * @return To upgrade is true, not upgrade is false
     */
    public boolean flightUpgrade(int version, int type) {
        // The version from the aircraft is compared as its decimal string.
        String currentVersion = String.valueOf(version);
        Log.i("qwert", "flightUpgrade: 飞机上的版本=" + currentVersion);
        String flight_cotrol_firmware_info = mSPHelper.getString("flight_cotrol_firmware_info");
        // Parsed before the empty check below; the parsed object is dereferenced only after that
        // check passes.
        FirmWareInfo mFirmWareInfo = JSON.parseObject(flight_cotrol_firmware_info, FirmWareInfo.class);

        // type selects the file: 1 picks flightControlFirmwareEgg.bin, 2 picks
        // flightControlFirmwareEye.bin and 3 picks gimbal_fw.bin. Any other type keeps
        // flyControlFilePath and hardwareFile from the previous call, and no existence check runs.
        if (type == 1) {

            flyControlFilePath = Environment.getExternalStorageDirectory() + "/GCS/firmware/flightControlFirmwareEgg.bin";
            hardwareFile = new File(flyControlFilePath);
            Log.i("qwert", "flightUpgrade: type=1");
            if (!hardwareFile.exists()) {
                return false;
            }
        } else if (type == 2) {
            flyControlFilePath = Environment.getExternalStorageDirectory() + "/GCS/firmware/flightControlFirmwareEye.bin";
            hardwareFile = new File(flyControlFilePath);
            Log.i("qwert", "flightUpgrade: type=2");
            if (!hardwareFile.exists()) {
                return false;
            }
        } else if (type == 3) {
            flyControlFilePath = Environment.getExternalStorageDirectory() + "/GCS/firmware/gimbal_fw.bin";
            hardwareFile = new File(flyControlFilePath);
            Log.i("qwert", "flightUpgrade: type=3");
            if (!hardwareFile.exists()) {
                return false;
            }
        }


        // Without stored server firmware info, no upgrade is offered.
        if (TextUtils.isEmpty(flight_cotrol_firmware_info)) {
            return false;
        } else {
            String version_latest_version_code = mFirmWareInfo.getFirmware_latest_version_code();
            Log.i("qwert", "flightUpgrade: 后天的版本=" + version_latest_version_code);
            // currentVersion comes from String.valueOf, so it is never empty; this check matters
            // for the server value.
            if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(version_latest_version_code)) {
                return false;
            } else {
                if (compareVersion(currentVersion, version_latest_version_code) >= 0) {//Not upgraded when the current version is higher than or equal to the server version
                    return false;
                } else {

                    return true;
                }
            }
        }
    }

    /**
     * Compares numerically when both strings parse as long, so "9" against "10" gives a negative
     * result. If either fails to parse, it falls back to lexicographic order, so "9" against "1.0"
     * is positive because '9' sorts after '1'.
     */
    private static int compareVersion(String current, String latest) {
        try {
            return Long.valueOf(current.trim()).compareTo(Long.valueOf(latest.trim()));
        } catch (NumberFormatException e) {
            return current.compareTo(latest);
        }
    }

    /**
     * @param isFromHome Upgrade from Main interface
     */
    public void setIsFromHome(boolean isFromHome) {
        this.isFromHome = isFromHome;
    }

    /**
     * Call SDK to upgrade
     */
    public void startFlyCotrolUpgrade() {

        // Records the path for the retry button, then shows the dialog before the SDK call so
        // early progress callbacks have a dialog to update.
        isNewFirmwareUpgrade = false;
        showProgressDialog(mContext.getResources().getString(R.string.upgrading));
        mPowerSDK.planeFirmwareUpgrade(flyControlFilePath);
        Log.d("gimbalFirmwareUpdate", "flyControlFilePath" + flyControlFilePath);
    }

    /**
     * 新固件升级
     */
    public void newFlyControllerUpgrade() {
        // Same flow as startFlyCotrolUpgrade but calls the SDK's ap01 upgrade, using the file path
        // chosen by flightUpgrade.
        isNewFirmwareUpgrade = true;
        showProgressDialog(mContext.getResources().getString(R.string.upgrading));
        mPowerSDK.ap01FirmwareUpgrade(flyControlFilePath);
        Log.d("upgradeNmeo", "新固件升级3" + flyControlFilePath);

    }

    /**
     * Upgrade the dialog box display
     */
    private void showProgressDialog(String title) {
        // A new dialog is created on each start, so mProgressDialog refers to the latest upgrade.
        // Max 100 matches percentage progress, and making it non-cancelable keeps it up until the
        // handler dismisses it.
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setTitle(title);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }


    /**
     * Hide Dialog box
     */
    private void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
