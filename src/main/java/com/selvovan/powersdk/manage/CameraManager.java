package com.selvovan.powersdk.manage;

import com.selvovan.powersdk.base.CameraBase;
import com.selvovan.powersdk.model.CameraType;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Aircraft camera: camera parameters (PV_CAM_*) go through PowerSDK; their results and the
 * camera's own notices (capture, recording, SD card) reach every registered listener.
 */
public class CameraManager {
    private static CameraManager sInstance;
    private final CopyOnWriteArrayList<CameraBase.SetCameraParamsListener> mSetListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<CameraBase.GetCameraNotifyListener> mGetListeners = new CopyOnWriteArrayList<>();
    private int mAirType;

    private CameraManager() {
    }

    public static synchronized CameraManager getInstance() {
        if (sInstance == null) {
            sInstance = new CameraManager();
        }
        return sInstance;
    }

    public PowerSDK getPowerSDK() {
        return PowerSDK.getInstance();
    }

    /**
     * The aircraft type whose camera is driven (PV_V_TYPE value).
     */
    public void setAirTye(int airType) {
        mAirType = airType;
    }

    public void addSetCameraParamsListener(CameraBase.SetCameraParamsListener listener) {
        if (!mSetListeners.contains(listener)) {
            mSetListeners.add(listener);
        }
    }

    public void removeSetCameraParamsListener(CameraBase.SetCameraParamsListener listener) {
        mSetListeners.remove(listener);
    }

    public void addGetCameraNotifyListener(CameraBase.GetCameraNotifyListener listener) {
        if (!mGetListeners.contains(listener)) {
            mGetListeners.add(listener);
        }
    }

    public void removeGetCameraNotifyListener(CameraBase.GetCameraNotifyListener listener) {
        mGetListeners.remove(listener);
    }

    /**
     * The camera sends every PV_CAM_* parameter.
     */
    public int requestCameraAllParams() {
        return PowerSDK.getInstance().requestParameter("PV_CAM_REQ_ALL");
    }

    /**
     * The camera answers with its current mode notice.
     */
    public int requestCameraCurrentStatus() {
        return PowerSDK.getInstance().requestParameter("PV_CAM_STATUS");
    }

    public int requestCameraSdCard() {
        PowerSDK.getInstance().requestParameter("PV_CAM_SD_CAP");
        return PowerSDK.getInstance().requestParameter("PV_CAM_SD_LEFT");
    }

    /**
     * Called by PowerSDK with a camera parameter result.
     */
    public void notifyParam(CameraType type, String paramId) {
        for (CameraBase.SetCameraParamsListener listener : mSetListeners) {
            listener.onSetParamListener(type, paramId);
        }
    }

    /**
     * Called by PowerSDK with a camera notice.
     */
    public void notifyCamera(CameraType type) {
        for (CameraBase.GetCameraNotifyListener listener : mGetListeners) {
            listener.onCameraGetListener(type);
        }
    }
}
