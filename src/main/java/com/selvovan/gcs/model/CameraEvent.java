/*
 * Wraps one boolean flag, public and set once at construction.
 */
package com.selvovan.gcs.model;

public class CameraEvent {

    public boolean cameraFlag;

    public CameraEvent(boolean cameraFlag) {
        this.cameraFlag = cameraFlag;
    }
}
