/*
 * Camera data callbacks for get and set success and timeouts, each with a string.
 */
package com.selvovan.gcs.ui.interfaces;

public interface OnCameraDataChangeListener {
    void getSuccess(String data);

    void setSuccess(String data);

    void getTimeOut(String data);

    void setTimeOut(String data);
}
