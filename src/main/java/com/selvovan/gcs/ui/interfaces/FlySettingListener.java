/*
 * Callbacks carrying flight setting set and get results as strings.
 */
package com.selvovan.gcs.ui.interfaces;

public interface FlySettingListener {

    void setSuccess(String data);

    void getSuccess(String data);
}
