/*
 * Callbacks for an aircraft link connecting, disconnecting or failing to connect.
 */
package com.selvovan.gcs.sdk;

/**
 * 无人机连接回调接口
 */

public interface AirConnectListener {
    void didAirConnect();

    void didAirDisconnect();

    void didAirConnectFailed();
}
