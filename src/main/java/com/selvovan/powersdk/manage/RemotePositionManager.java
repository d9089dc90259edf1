package com.selvovan.powersdk.manage;

import com.selvovan.powersdk.base.RemotePositionBase;

/**
 * Tells one listener that the remote controller reported its position to the aircraft.
 */
public class RemotePositionManager {
    private static RemotePositionManager sInstance;
    private RemotePositionBase.RemotePositionListener mListener;

    private RemotePositionManager() {
    }

    public static synchronized RemotePositionManager getInstance() {
        if (sInstance == null) {
            sInstance = new RemotePositionManager();
        }
        return sInstance;
    }

    public void onRemotePositionCallBack(RemotePositionBase.RemotePositionListener listener) {
        mListener = listener;
    }

    /**
     * Called by PowerSDK on the device's remote_position notice.
     */
    public void notifyRemotePosition() {
        RemotePositionBase.RemotePositionListener listener = mListener;
        if (listener != null) {
            listener.onRemotePosition();
        }
    }
}
