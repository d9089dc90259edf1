/*
 * Reports ground-air link state changes and whether applying parameters succeeded.
 */
package com.selvovan.gcs.port;

public interface ConfigsAdapterListener {

    public void onGroundAndAirConnectStateChanged(boolean connect);//通信状态

    public void onApplyComplete(boolean isOk);//应用参数结果
}
