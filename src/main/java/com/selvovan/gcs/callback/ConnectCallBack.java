/*
 * Connection-event contract: implementers get one no-argument call per state, covering
 * remote-control kinds, radar, video return, robot link changes, and failures.
 */
package com.selvovan.gcs.callback;

public interface ConnectCallBack {

    void onDisConnected();//未连接

    void onConnectedStandardRemotecontrol();//标准遥控器

    void onConnectedMotionsensingRemotecontrol();//体感遥控器

    void onRayConnected();//雷达

    void onDroneConnectedReplay();//回传

    void onDroneConnected( );//机器人

    void onDroneDisConnected();//机器人断开

    void onDroneConnectFailed();

    void onDroneConnectTimeout();

    void onHeartbeatTimeout();

}
