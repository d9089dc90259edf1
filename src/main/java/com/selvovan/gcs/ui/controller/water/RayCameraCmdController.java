/*
 * Reacts to camera control, data and session callbacks from PowerSDK by showing short toasts. Only
 * the four control-connection events and session success produce a toast. Data-connection events,
 * session failure and timeout, and setting results have empty bodies. The constructor stores the
 * Context and then calls setListener.
 */
package com.selvovan.gcs.ui.controller.water;

import android.content.Context;
import android.widget.Toast;

import com.selvovan.powersdk.callback.CameraCallback;

public class RayCameraCmdController
        implements
        CameraCallback.PowerRayCameraConnectionListener,
        CameraCallback.PowerRayCameraStartSessionListener,
        CameraCallback.PowerRayCameraSetSettingListener {

    /**
     * Used only through getApplicationContext for toasts, so it must be non-null before any
     * callback arrives.
     */
    private Context mContext;

    public RayCameraCmdController(Context context) {
        this.mContext = context;
        setListener();
    }

    public void setListener() {
    }

    @Override
    public void connectionControlConnected() {
        // Toast text is fixed English rather than a string resource.
        Toast.makeText(mContext.getApplicationContext(), "camera controll success", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void connectionControlDisconnect() {
        Toast.makeText(mContext.getApplicationContext(), "camera controll disconnected", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void connectionControlConnectTimeout() {
        Toast.makeText(mContext.getApplicationContext(), "camera controll timeout", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void connectionControlConnectFailed() {
        Toast.makeText(mContext.getApplicationContext(), "camera controll failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void connectionDataConnected() {
    }

    @Override
    public void connectionDataDisconnect() {
    }

    @Override
    public void connectionDataConnectTimeout() {
    }

    @Override
    public void connectionDataConnectFailed() {
    }

    /**
     * Session success is the only session event that is shown.
     */
    @Override
    public void startSessionSuccess() {
        Toast.makeText(mContext.getApplicationContext(), "camera session success", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startSessionFailed() {
    }

    @Override
    public void startSessionTimeout() {
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }

    @Override
    public void setSetting(int command, String status) {
    }


    public void sendCommand(int command, int type, String status) {
    }


}
