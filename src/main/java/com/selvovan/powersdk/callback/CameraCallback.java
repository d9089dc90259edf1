package com.selvovan.powersdk.callback;

/**
 * Ray camera link listeners (control and data connection, session, settings).
 */
public class CameraCallback {

    public interface PowerRayCameraConnectionListener {
        void connectionControlConnected();

        void connectionControlDisconnect();

        void connectionControlConnectTimeout();

        void connectionControlConnectFailed();

        void connectionDataConnected();

        void connectionDataDisconnect();

        void connectionDataConnectTimeout();

        void connectionDataConnectFailed();
    }

    public interface PowerRayCameraStartSessionListener {
        void startSessionSuccess();

        void startSessionFailed();

        void startSessionTimeout();
    }

    public interface PowerRayCameraSetSettingListener {
        void setSetting(int command, String status);
    }
}
