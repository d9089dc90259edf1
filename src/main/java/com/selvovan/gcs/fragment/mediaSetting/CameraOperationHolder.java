/*
 * Wraps a CameraStatus and logs its text at error level on construction; the constructor calls
 * toString, so a null status throws NullPointerException.
 */
package com.selvovan.gcs.fragment.mediaSetting;

import com.raltatix.services.android.lib.drone.property.CameraStatus;
import com.selvovan.gcs.tools.LogUtil;

public class CameraOperationHolder {

    private static final String TAG = CameraOperationHolder.class.getSimpleName();
    CameraStatus cameraStatus;

    public CameraOperationHolder(CameraStatus cameraStatus) {
        this.cameraStatus = cameraStatus;
        LogUtil.e(TAG, cameraStatus.toString());
    }

    public CameraStatus getCameraStatus() {
        return cameraStatus;
    }
}
