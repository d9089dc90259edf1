/*
 * A set of link-event callbacks. Each method is a separate notification with no arguments, so an
 * implementer reacts to each event rather than decoding a status value. The events cover the
 * general connection, the two remote controller kinds, the drone link, heartbeat timeout and the
 * replay connection. Nothing here fixes their call order or thread.
 */
package com.selvovan.powersdk.interfaces;

public interface ConnectionListener {

    /**
     * 连接成功
     */
    void onConnectSuccess();

    /**
     * 连接失败
     */
    void onConnectFailed();

    /**
     * 连接超时
     */
    void onConnectTimeout();

    /**
     * 正在连接
     */
    void onConnecting();

    /**
     * 连接断开
     */
    void onDisConnected();

    /**
     * 标准遥控器连接
     */
    void onConnectedStandardRemotecontrol();

    /**
     * 体感遥控器连接
     */
    void onConnectedMotionsensingRemotecontrol();

    /**
     * Ray连接成功
     */
    void onRayConnected();



    /**
     * 无人机连接
     */
    void onDroneConnected();

    /**
     * 无人机连接断开
     */
    void onDroneDisConnected();

    /**
     * 无人机连接失败
     */
    void onDroneConnectFailed();

    /**
     * 正在连接无人机
     */
    void onDroneConnecting();

    /**
     * 无人机连接超时
     */
    void onDroneConnectTimeout();

    /**
     * 心跳包超时
     */
    void onHeartbeatTimeout();

    /**
     * 无人机回放链接成功
     */
    void onDroneConnectedReplay();

}
