/*
 * Decides whether a firmware upgrade is due and runs it through PowerSDK with a progress dialog.
 * The isUpgrade checks read the locally recorded version and the latest-release JSON through
 * SPHelperUtils, require the firmware file to already exist on external storage, and then compare
 * versions with compareVersion. startWareUpgrade records the type, shows the dialog and hands the
 * file to the SDK. SDK callbacks only store progress and post a message; handleMessage then
 * updates or dismisses the dialog and shows a result dialog whose buttons retry the upgrade or
 * delete the file.
 */
package com.selvovan.gcs.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.model.FirmWareInfo;
import com.selvovan.gcs.view.AlertDialog;
import com.selvovan.powersdk.callback.RayCallback;
import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.io.File;

public class RayUpgradeManager {

    private ProgressDialog mProgressDialog;

    private Context mContext;
    //正在升级的固件类型
    private int mWareType;
    /**
     * SDK callbacks write this just before posting UPGRADE_PROGRESS, and handleMessage reads it. A
     * later callback can overwrite it before the message is handled, so the dialog shows the
     * newest value.
     */
    private int mWareUpgradeProgress;

    /**
     * Message codes for the handler; a failure and a timeout both map to UPGRADE_FAIL.
     */
    private final int UPGRADE_PROGRESS = 1;
    private final int UPGRADE_FAIL = 2;
    private final int UPGRADE_SUCCESS = 3;

    /**
     * Forwards every message to handleMessage, so dialog work is done when the handler processes
     * the message rather than inside the SDK callback.
     */
    private UpgradeHandler mHandler = new UpgradeHandler(this);

    private SPHelperUtils mSPHelper;
    private PowerSDK mPowerSDK;

    public RayUpgradeManager(Context context) {
        this.mContext = context;
        mSPHelper = SPHelperUtils.getInstance(context);
        mPowerSDK = PowerSDK.getInstance();
    }

    /**
     * Used for types 1 and 3. The rate is passed straight to a dialog whose maximum is 100.
     */
    private SystemStatusCallback.UploadRateOfProgressListener mListener = new SystemStatusCallback.UploadRateOfProgressListener() {
        @Override
        public void onUpgradeing(int rate) {
            mWareUpgradeProgress = rate;
            mHandler.sendEmptyMessage(UPGRADE_PROGRESS);
        }

        @Override
        public void onUpgraded() {
            mHandler.sendEmptyMessage(UPGRADE_SUCCESS);
        }

        @Override
        public void onUpgradeFailed() {
            mHandler.sendEmptyMessage(UPGRADE_FAIL);
        }

        @Override
        public void onUpgradeTimeout() {
            mHandler.sendEmptyMessage(UPGRADE_FAIL);
        }
    };

    /**
     * Used for type 2. Only a file-check failure, upload progress and restart are acted on, and
     * restart is taken as the success signal.
     */
    private RayCallback.BaseUpgradeStatusListener mBaseStationListener = new RayCallback.BaseUpgradeStatusListener() {
        @Override
        public void getFlashSize() {

        }

        @Override
        public void readBootLoader() {

        }

        @Override
        public void checkFileOk() {

        }

        @Override
        public void checkFileFail() {
            mHandler.sendEmptyMessage(UPGRADE_FAIL);
        }

        @Override
        public void erase() {

        }

        @Override
        public void upLoading(int i) {
            mWareUpgradeProgress = i;
            mHandler.sendEmptyMessage(UPGRADE_PROGRESS);
        }

        @Override
        public void upLoadOk() {

        }

        @Override
        public void restart() {
            mHandler.sendEmptyMessage(UPGRADE_SUCCESS);
        }
    };

    /**
     * Handles the three message codes; any other code is ignored.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case UPGRADE_PROGRESS:
                // Relies on showProgressDialog having run, which startWareUpgrade does before
                // registering any listener.
                mProgressDialog.setProgress(mWareUpgradeProgress);
                break;
            case UPGRADE_FAIL:
                dissmissDialog();
                new AlertDialog(mContext).builder(2)
                        .setTitle(mContext.getString(R.string.dialog_tip))
                        .setMsg(mContext.getString(R.string.upgrade_failure))
                        .setNegativeButton(mContext.getString(R.string.reupgrade), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry starts the whole upgrade again for the same type, with a
                                // fresh progress dialog.
                                startWareUpgrade(mWareType);
                            }
                        }).setPositiveButton(mContext.getString(R.string.upgrade_next), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case UPGRADE_SUCCESS:
                dissmissDialog();
                new AlertDialog(mContext).builder(2)
                        .setTitle(mContext.getString(R.string.dialog_tip))
                        .setMsg(mContext.getString(R.string.upgrade_success))
                        .setPositiveButton(mContext.getString(R.string.dialog_konw), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //升级完成后删除此文件
                                String filePath = getFilePath(mWareType);
                                // Deleting the file makes later isUpgrade checks return false
                                // until a new file is placed at that path.
                                FileUtil.deleteFile(filePath);

                            }
                        }).show();
                break;

        }
    }

    /**
     * Makes the same checks as isUpgrade(int) and also requires the release info to mark the
     * upgrade mandatory with the string "1". Returns false when either version is missing, when no
     * release info is stored or when the firmware file is absent.
     */
    public boolean isForcedUpgrade(int type) {
        String localVersion = getLocalVersion(type);

        String rayInfo = getWareInfo(type);
        if (TextUtils.isEmpty(rayInfo)) {
            return false;
        }

        //检查本地是否有升级文件
        String filePath = getFilePath(type);
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }

        // Parsed only after the cheaper checks pass; a stored string that is not valid JSON makes
        // fastjson throw here.
        FirmWareInfo firmWareInfo = JSON.parseObject(rayInfo, FirmWareInfo.class);
        String is_mandatory_upgrade = firmWareInfo.getIs_mandatory_upgrade();

        String firmware_latest_version_code = firmWareInfo.getFirmware_latest_version_code();
        if (TextUtils.isEmpty(localVersion) || TextUtils.isEmpty(firmware_latest_version_code)) {
            return false;
        }
        // Example: local "1.2" and latest "1.10" compare negative, so with is_mandatory_upgrade
        // "1" this returns true.
        return compareVersion(localVersion, firmware_latest_version_code) < 0 && "1".equals(is_mandatory_upgrade);
    }

    /**
     * True when the release info and the firmware file exist and the stored local version is older
     * than the latest one; equal or newer versions return false.
     */
    public boolean isUpgrade(int type) {
        String localVersion = getLocalVersion(type);

        String rayInfo = getWareInfo(type);
        if (TextUtils.isEmpty(rayInfo)) {
            return false;
        }

        //检查本地是否有升级文件
        String filePath = getFilePath(type);
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }

        FirmWareInfo firmWareInfo = JSON.parseObject(rayInfo, FirmWareInfo.class);
        String firmware_latest_version_code = firmWareInfo.getFirmware_latest_version_code();
        if (TextUtils.isEmpty(localVersion) || TextUtils.isEmpty(firmware_latest_version_code)) {
            return false;
        }
        return compareVersion(localVersion, firmware_latest_version_code) < 0;
    }

    /**
     * Compares part by part between the dots, each part as a number, so "9" is older than "10"
     * and "9.0" older than "10.0". Versions with other characters are compared as text.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Missing parts count as "0", so "1.0" equals "1". The regex strips leading zeros but
            // keeps a lone zero; for example, "007" becomes "7" and "00" becomes "0".
            String p = i < x.length ? x[i].replaceFirst("^0+(?!$)", "") : "0";
            String q = i < y.length ? y[i].replaceFirst("^0+(?!$)", "") : "0";
            if (!TextUtils.isDigitsOnly(p) || !TextUtils.isDigitsOnly(q)) {
                // Any part that is not all digits, such as the "2b" in "1.2b", makes the method
                // compare the whole strings as text.
                return a.compareTo(b);
            }
            // With leading zeros gone, a longer digit string is the bigger number, so "10" beats
            // "9" without parsing and parts of any length cannot overflow.
            if (p.length() != q.length()) {
                return p.length() - q.length();
            }
            if (!p.equals(q)) {
                return p.compareTo(q);
            }
        }
        return 0;
    }

    /**
     * Compares a caller-supplied version instead of the stored one. That version must be a plain
     * integer string, because Integer.valueOf throws NumberFormatException for values like "1.2";
     * a value of 0 is treated as no version.
     */
    public boolean isUpgrade(int type, String localVersion) {
        if (TextUtils.isEmpty(localVersion)) {
            return false;
        }
        int floatVersion = Integer.valueOf(localVersion);
        if (floatVersion == 0) {
            return false;
        }

        String rayInfo = getWareInfo(type);
        if (TextUtils.isEmpty(rayInfo)) {
            return false;
        }

        //检查本地是否有升级文件
        String filePath = getFilePath(type);
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }

        FirmWareInfo firmWareInfo = JSON.parseObject(rayInfo, FirmWareInfo.class);
        String firmware_latest_version_code = firmWareInfo.getFirmware_latest_version_code();
        if (TextUtils.isEmpty(localVersion) || TextUtils.isEmpty(firmware_latest_version_code)) {
            return false;
        }
        return compareVersion(localVersion, firmware_latest_version_code) < 0;
    }

    /**
     * Stores the type first because the result dialogs read mWareType to retry or to find the file
     * to delete. Types 1 and 3 both go through planeFirmwareUpgrade with the same progress
     * listener, each with its own file; type 2 uses the base station path.
     */
    public void startWareUpgrade(int wareType) {

        this.mWareType = wareType;
        showProgressDialog();
        switch (wareType) {
            case 1:
                mPowerSDK.setUploadRateOfProgressListener(mListener);
                mPowerSDK.planeFirmwareUpgrade(getFilePath(mWareType));
                break;
            case 2:
                mPowerSDK.setBaseUpgradeStatusListener(mBaseStationListener);
                mPowerSDK.startBaseStationUpgrade(getFilePath(mWareType));
                break;
            case 3:
                mPowerSDK.setUploadRateOfProgressListener(mListener);
                mPowerSDK.planeFirmwareUpgrade(getFilePath(mWareType));
                break;
        }


    }

    private void showProgressDialog() {

        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle(mContext.getResources().getString(R.string.upgrading));
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the user cannot close it during the upgrade; only an UPGRADE_FAIL or
        // UPGRADE_SUCCESS message dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

    }

    private void dissmissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * 本地存储的固件版本
     */
    private String getLocalVersion(int type) {
        // Types 1 to 4 each read their own preference key. Any other type returns the empty
        // string, which the callers treat as unknown and answer with false.
        String localVersion = "";
        switch (type) {
            case 1:
                localVersion = mSPHelper.getString("flightControl_ray_ver");
                break;
            case 2:
                localVersion = mSPHelper.getString("station_ray_ver");
                break;
            case 3:
                localVersion = mSPHelper.getString("remote_ray_ver");
                break;
            case 4:
                localVersion = mSPHelper.getString("camera_ray_ver");
                break;
        }
        return localVersion;
    }

    //最新的固件信息
    private String getWareInfo(int wareType) {
        // Holds the latest-release JSON later parsed into FirmWareInfo. Uses the same type
        // numbering as getLocalVersion and is empty for unknown types.
        String rayInfo = "";
        switch (wareType) {
            case 1:
                rayInfo = mSPHelper.getString("raymain");
                break;
            case 2:
                rayInfo = mSPHelper.getString("raystation");
                break;
            case 3:
                rayInfo = mSPHelper.getString("rayremote");
                break;
            case 4:
                rayInfo = mSPHelper.getString("raycamera");
        }

        return rayInfo;
    }

    /**
     * Only types 1 to 3 have a file under GCS/firmware on external storage. Type 4 gets an empty
     * path, whose existence check fails, so the upgrade checks return false for it.
     */
    private String getFilePath(int wareType) {
        String filePath = "";
        switch (wareType) {
            case 1:
                filePath = Environment.getExternalStorageDirectory() + "/GCS/firmware/raymain.bin";
                break;
            case 2:
                filePath = Environment.getExternalStorageDirectory() + "/GCS/firmware/raystation.bin";
                break;
            case 3:
                filePath = Environment.getExternalStorageDirectory() + "/GCS/firmware/rayremote.bin";
                break;
        }

        return filePath;
    }

    /**
     * A static nested class, so it keeps no implicit outer reference. It reaches the manager
     * through BaseHandleReference and passes every message to handleMessage.
     */
    private static class UpgradeHandler extends BaseHandleReference<RayUpgradeManager> {

        private UpgradeHandler(RayUpgradeManager rayUpgradeManager) {
            super(rayUpgradeManager);
        }

        @Override
        public void referenceHandleMessage(RayUpgradeManager reference, Message msg) {
            reference.handleMessage(msg);
        }
    }

}
