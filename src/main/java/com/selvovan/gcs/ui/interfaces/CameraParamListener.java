/*
 * Callbacks delivering camera parameter get and set results as strings.
 */
package com.selvovan.gcs.ui.interfaces;

public interface CameraParamListener {
    void onCameraParamGetSuccess(String jsonStr);

    void onCameraParamSetSuccess(String jsonStr);
}
