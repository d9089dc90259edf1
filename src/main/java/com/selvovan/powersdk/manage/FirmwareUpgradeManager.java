package com.selvovan.powersdk.manage;

import com.selvovan.powersdk.base.FirmwareUpgradeBase;

/**
 * Hands firmware upload results to one listener. what: 17 progress (percent), 9 done, 16 failed.
 */
public class FirmwareUpgradeManager {
    public static final int SUCCESS = 9;
    public static final int FAILED = 16;
    public static final int PROGRESS = 17;

    private static FirmwareUpgradeManager sInstance;
    private FirmwareUpgradeBase.FirmwareListener mListener;

    private FirmwareUpgradeManager() {
    }

    public static synchronized FirmwareUpgradeManager getInstance() {
        if (sInstance == null) {
            sInstance = new FirmwareUpgradeManager();
        }
        return sInstance;
    }

    public void firmwareCallback(FirmwareUpgradeBase.FirmwareListener listener) {
        mListener = listener;
    }

    /**
     * Called by PowerSDK for every upload event.
     */
    public void notifyFirmware(int what, int progress) {
        FirmwareUpgradeBase.FirmwareListener listener = mListener;
        if (listener != null) {
            listener.firmwareCallBack(what, progress);
        }
    }
}
