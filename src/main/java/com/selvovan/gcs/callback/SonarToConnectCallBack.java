/*
 * Connection-outcome callback: success with a byte total, an int failure code, or missing GPS.
 */
package com.selvovan.gcs.callback;

public interface SonarToConnectCallBack {
    void onConnected(int bytesTotal);//连接成功

    void onCanNotConnect(int msg);//连不上sonar
    void onFirmwareGPSOff();//固件和摇杆没有GPS

}
