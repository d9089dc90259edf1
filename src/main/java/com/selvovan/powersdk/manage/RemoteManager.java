package com.selvovan.powersdk.manage;

import com.selvovan.powersdk.base.RemoteBase;

/**
 * Hands the remote controller parameter results (PV_RC_*) to one listener, besides the
 * RemoteControlParamListener of PowerSDK. what: 7 got, 8 get timed out, 9 set, 10 set timed out.
 */
public class RemoteManager {
    public static final int GET_SUCCESS = 7;
    public static final int GET_TIMEOUT = 8;
    public static final int SET_SUCCESS = 9;
    public static final int SET_TIMEOUT = 10;

    private static RemoteManager sInstance;
    private RemoteBase.RemoteListener mListener;

    private RemoteManager() {
    }

    public static synchronized RemoteManager getInstance() {
        if (sInstance == null) {
            sInstance = new RemoteManager();
        }
        return sInstance;
    }

    public void remoteCallback(RemoteBase.RemoteListener listener) {
        mListener = listener;
    }

    /**
     * Called by PowerSDK for every remote controller parameter result.
     */
    public void notifyRemote(int what, String paramId) {
        RemoteBase.RemoteListener listener = mListener;
        if (listener != null) {
            listener.remoteCallBack(what, paramId);
        }
    }
}
