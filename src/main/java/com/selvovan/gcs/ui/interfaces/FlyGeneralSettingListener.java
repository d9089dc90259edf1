/*
 * Callbacks carrying general flight setting set and get results as strings.
 */
package com.selvovan.gcs.ui.interfaces;

public interface FlyGeneralSettingListener {

    void setSuccess(String data);

    void getSucccess(String data);
}
