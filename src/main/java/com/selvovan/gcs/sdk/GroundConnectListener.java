/*
 * Callbacks for the remote controller link connecting, disconnecting or failing.
 */
package com.selvovan.gcs.sdk;

/**
 * 遥控器连接回调接口
 */

public interface GroundConnectListener {
    void onGroundConnect();

    void onGroundDisconnect();

    void onGroundConnectFailed();
}
