/*
 * Callbacks to switch to or from FPV and set a lock.
 */
package com.selvovan.gcs.ui.interfaces;

public interface CameraFunctionListener {
    void switchTo(boolean isFpv);
    void setLock(boolean isLock);
}
