/*
 * Get and set success and timeout callbacks, each taking a string payload.
 */
package com.selvovan.gcs.ui.interfaces;

public interface OnEyeDataChangeListener {
    void getSuccess(String data);

    void setSuccess(String data);

    void getTimeOut(String data);

    void setTimeOut(String data);
}
