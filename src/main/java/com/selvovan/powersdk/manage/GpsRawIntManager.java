package com.selvovan.powersdk.manage;

import com.selvovan.powersdk.interfaces.SettleChageListener;

/**
 * Keeps the number of visible GPS satellites and tells one listener when it changes.
 */
public class GpsRawIntManager {
    private static GpsRawIntManager sInstance;
    private SettleChageListener mListener;
    private int mNum;

    private GpsRawIntManager() {
    }

    public static synchronized GpsRawIntManager getInstance() {
        if (sInstance == null) {
            sInstance = new GpsRawIntManager();
        }
        return sInstance;
    }

    public int getNum() {
        return mNum;
    }

    public void setListener(SettleChageListener listener) {
        mListener = listener;
    }

    /**
     * Called by PowerSDK with every status report.
     */
    public void notifySatellites(int num) {
        if (num == mNum) {
            return;
        }
        mNum = num;
        SettleChageListener listener = mListener;
        if (listener != null) {
            listener.settleChanged(num);
        }
    }
}
