/*
 * Fans out connection events from the PowerSDK singleton to any number of registered
 * ConnectListener objects through one process-wide helper. The first addConnectListener call
 * fetches PowerSDK and installs connectionListener as its connection listener, and until then no
 * SDK event reaches this class. Each SDK callback is turned into one of the ConnectListener
 * integer codes and passed to notifyConnectListeners. That method switches on the code and calls
 * the matching method on every registered listener. SimpleConnectListener supplies empty bodies so
 * callers override only the events they need.
 */
package com.selvovan.powersdk.sdk;

import com.selvovan.powersdk.callback.SystemStatusCallback;

import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings("WeakerAccess")
public class PowerSdkHelper {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking; every caller of getInstance shares this one listener list.
     */
    private static PowerSdkHelper mHelper = new PowerSdkHelper();
    /**
     * Listeners are notified in registration order. The SDK reports from its link thread while
     * screens add and remove listeners, so a notification goes through the listeners present
     * when it began.
     */
    CopyOnWriteArrayList<ConnectListener> mConnectListeners = new CopyOnWriteArrayList<>();
    /**
     * Stays null until the first addConnectListener. Its being non-null marks that
     * connectionListener has been installed on the SDK, so setConnectionListener runs once for
     * this helper.
     */
    private PowerSDK mPowerSDK;

    public static PowerSdkHelper getInstance() {
        return mHelper;
    }

    /**
     * Callback contract plus the integer codes that notifyConnectListeners dispatches on. The
     * codes run from 0 to 16 and each selects exactly one method, so a new constant also needs a
     * case in that switch or its events reach no listener.
     */
    public interface ConnectListener {
        /**
         * 连接链路
         */
        int CHAIN_CONNECTING = 0;
        int CHAIN_CONNECTED = 1;
        int CHAIN_DISCONNECTED = 2;
        int CHAIN_CONNECT_TIMEOUT = 3;
        int CHAIN_CONNECT_FAILED = 4;
        int HEARTBEAT_TIMEOUT = 5;

        /**
         * 连接遥控器
         */
        int STANDARD_REMOTE_CONNECTED = 6;
        int MOTION_REMOTE_CONNECTED = 7;

        /**
         * 连接飞机
         */
        int DRONE_CONNECTING = 8;
        int DRONE_CONNECTED = 9;
        int DEVICE_DISCONNECTED = 10;
        int DEVICE_CONNECT_TIMEOUT = 11;
        int DRONE_CONNECT_FAILED = 12;
        int RAY_CONNECTED = 13; // Ray连接成功.

        /**
         * Raised when the SDK calls onDroneConnectedReplay; no SDK callback with a
         * heartbeat-recovery name exists in the bridge below.
         */
        int HEARTBEAT_RECOVERY = 14;
        int RAY_BASE_STATION_CONNECT_FAILED = 15;
        int DOLPHIN_CONNECTED = 16;

        /**
         * Deprecated methods are still dispatched: every SDK onConnecting still reaches
         * onChainConnecting on each listener.
         */
        @Deprecated
        void onChainConnecting();

        void onChainConnected();

        void onChainDisconnected();

        void onChainConnectFailed();

        /**
         * 心跳超时
         */
        void onHeartbeatTimeout();

        void onStandardRemoteConnected();

        void onMotionRemoteConnected();

        /**
         * 接收飞机数据
         */
        @Deprecated
        void onDroneConnecting();

        void onDroneConnected();

        void onDeviceDisconnected();

        void onDeviceConnectTimeout();

        @Deprecated
        void onDroneConnectFailed();

        void onChainConnectTimeout();

        void onRayConnected();

        void onHeartbeatRecovery();

        void onRayBaseStationConnectFailed();

        void onDolphinConnected();
    }

    /**
     * No-op adapter covering all 17 interface methods, so a subclass can override only the events
     * it reacts to and still compile when it ignores the rest.
     */
    public static class SimpleConnectListener implements ConnectListener {

        @Override
        public void onChainConnecting() {

        }

        @Override
        public void onChainConnected() {

        }

        @Override
        public void onChainDisconnected() {

        }

        @Override
        public void onChainConnectFailed() {

        }

        @Override
        public void onHeartbeatTimeout() {

        }

        @Override
        public void onDolphinConnected() {

        }

        @Override
        public void onStandardRemoteConnected() {

        }

        @Override
        public void onMotionRemoteConnected() {

        }

        @Override
        public void onDroneConnecting() {

        }

        @Override
        public void onDroneConnected() {

        }

        @Override
        public void onDeviceDisconnected() {

        }

        @Override
        public void onDeviceConnectTimeout() {

        }

        @Override
        public void onDroneConnectFailed() {

        }

        @Override
        public void onChainConnectTimeout() {

        }

        @Override
        public void onRayConnected() {

        }

        @Override
        public void onHeartbeatRecovery() {

        }

        @Override
        public void onRayBaseStationConnectFailed() {

        }


    }

    /**
     * Bridge installed into PowerSDK by addConnectListener. Each SDK callback maps to exactly one
     * ConnectListener code, and all of them route through notifyConnectListeners so the dispatch
     * rules live in one place.
     */
    SystemStatusCallback.ConnectionListener connectionListener = new SystemStatusCallback.ConnectionListener() {

        @Override
        public void onConnecting() {
            notifyConnectListeners(ConnectListener.CHAIN_CONNECTING);
        }

        @Override
        public void onConnectSuccess() {
            notifyConnectListeners(ConnectListener.CHAIN_CONNECTED);
        }

        @Override
        public void onDisConnected() {
            notifyConnectListeners(ConnectListener.CHAIN_DISCONNECTED);
        }

        @Override
        public void onConnectTimeout() {
            notifyConnectListeners(ConnectListener.CHAIN_CONNECT_TIMEOUT);
        }

        @Override
        public void onHeartbeatTimeout() {
            notifyConnectListeners(ConnectListener.HEARTBEAT_TIMEOUT);
        }

        @Override
        public void onConnectedStandardRemotecontrol() {
            notifyConnectListeners(ConnectListener.STANDARD_REMOTE_CONNECTED);
        }

        @Override
        public void onConnectedMotionsensingRemotecontrol() {
            notifyConnectListeners(ConnectListener.MOTION_REMOTE_CONNECTED);
        }

        @Override
        public void onConnectFailed() {
            notifyConnectListeners(ConnectListener.CHAIN_CONNECT_FAILED);
        }

        @Override
        public void onDroneConnecting() {
            notifyConnectListeners(ConnectListener.DRONE_CONNECTING);
        }

        @Override
        public void onDroneConnected() {
            notifyConnectListeners(ConnectListener.DRONE_CONNECTED);
        }

        // Drone disconnect and timeout map to the DEVICE_ codes, so listeners get
        // onDeviceDisconnected and onDeviceConnectTimeout rather than drone-named methods.
        @Override
        public void onDroneDisConnected() {
            notifyConnectListeners(ConnectListener.DEVICE_DISCONNECTED);
        }

        @Override
        public void onDroneConnectTimeout() {
            notifyConnectListeners(ConnectListener.DEVICE_CONNECT_TIMEOUT);
        }

        @Override
        public void onDroneConnectFailed() {
            notifyConnectListeners(ConnectListener.DRONE_CONNECT_FAILED);
        }

        @Override
        public void onRayConnected() {
            notifyConnectListeners(ConnectListener.RAY_CONNECTED);
        }

        @Override
        public void onDroneConnectedReplay() {
            notifyConnectListeners(ConnectListener.HEARTBEAT_RECOVERY);
        }

        // The SDK's base-station failure is reported to listeners as
        // onRayBaseStationConnectFailed.
        @Override
        public void onBaseStationConnFailed() {
            notifyConnectListeners(ConnectListener.RAY_BASE_STATION_CONNECT_FAILED);
        }

        @Override
        public void onDolphinConnected() {
            notifyConnectListeners(ConnectListener.DOLPHIN_CONNECTED);
        }
    };

    /**
     * Registering is what wires the helper to the SDK, so no events arrive before some listener
     * has been added. Removing every listener later leaves the bridge installed; events then
     * simply find an empty list.
     */
    public void addConnectListener(ConnectListener listener){
        if(mPowerSDK == null) {
            mPowerSDK = PowerSDK.getInstance();
            mPowerSDK.setConnectionListener(connectionListener);
        }
        // contains compares with equals, so adding the same listener twice leaves one entry and
        // one call per event.
        if(!mConnectListeners.contains(listener)){
            mConnectListeners.add(listener);
        }
    }

    /**
     * 删除单个监听
     * @param listener
     */
    public void removeConnectListener(ConnectListener listener){
        // Removing a listener that was never added, or was already removed, changes nothing.
        if(mConnectListeners.contains(listener)){
            mConnectListeners.remove(listener);
        }
    }

    /**
     * Turns a code back into a method call on each listener in list order. For example, code 9
     * (DRONE_CONNECTED) calls onDroneConnected on every listener. Being public, it also lets other
     * code raise an event without the SDK.
     */
    public void notifyConnectListeners(int connection) {
        if (!mConnectListeners.isEmpty()) {
            for (ConnectListener event : mConnectListeners) {
                // The switch has no default case. A code outside 0 to 16, such as 17, matches
                // nothing, so no listener is called and no error is raised.
                switch (connection) {
                    case ConnectListener.CHAIN_CONNECTING:
                        event.onChainConnecting();
                        break;
                    case ConnectListener.CHAIN_CONNECTED:
                        event.onChainConnected();
                        break;
                    case ConnectListener.CHAIN_DISCONNECTED:
                        event.onChainDisconnected();
                        break;
                    case ConnectListener.CHAIN_CONNECT_TIMEOUT:
                        event.onChainConnectTimeout();
                        break;
                    case ConnectListener.CHAIN_CONNECT_FAILED:
                        event.onChainConnectFailed();
                        break;
                    case ConnectListener.HEARTBEAT_TIMEOUT:
                        event.onHeartbeatTimeout();
                        break;
                    case ConnectListener.HEARTBEAT_RECOVERY:
                        event.onHeartbeatRecovery();
                        break;
                    case ConnectListener.STANDARD_REMOTE_CONNECTED:
                        event.onStandardRemoteConnected();
                        break;
                    case ConnectListener.MOTION_REMOTE_CONNECTED:
                        event.onMotionRemoteConnected();
                        break;
                    case ConnectListener.DRONE_CONNECTING:
                        event.onDroneConnecting();
                        break;
                    case ConnectListener.DRONE_CONNECTED:
                        event.onDroneConnected();
                        break;
                    case ConnectListener.DEVICE_DISCONNECTED:
                        event.onDeviceDisconnected();
                        break;
                    case ConnectListener.DEVICE_CONNECT_TIMEOUT:
                        event.onDeviceConnectTimeout();
                        break;
                    case ConnectListener.DRONE_CONNECT_FAILED:
                        event.onDroneConnectFailed();
                        break;
                    case ConnectListener.RAY_CONNECTED:
                        event.onRayConnected();
                        break;
                    case ConnectListener.RAY_BASE_STATION_CONNECT_FAILED:
                        event.onRayBaseStationConnectFailed();
                        break;
                    case ConnectListener.DOLPHIN_CONNECTED:
                        event.onDolphinConnected();
                        break;
                }
            }
        }
    }
}
