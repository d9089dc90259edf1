package com.selvovan.powersdk.base;

import com.selvovan.powersdk.model.CameraType;

/**
 * Aircraft camera listeners.
 */
public class CameraBase {

    public interface GetCameraNotifyListener {
        void onCameraGetListener(CameraType cameraType);
    }

    public interface SetCameraParamsListener {
        void onSetParamListener(CameraType cameraType, String paramId);
    }
}
