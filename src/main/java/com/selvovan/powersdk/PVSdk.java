package com.selvovan.powersdk;

import com.selvovan.powersdk.interfaces.OnFlyControllModeChnageListener;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.selvovan.powersdk.sdk.PowerSdkHelper;

/**
 * Entry point of the screens: initSDK keeps a link to the device at ip:port (a worker runs the
 * connect sequence of PowerSDK and starts it again 2 s after the link is lost) until unInitSDK.
 * Connection events reach the listeners added here through PowerSdkHelper.
 */
public class PVSdk {
    private static final long RETRY_DELAY = 2000;

    private static PVSdk sInstance;
    private Thread mWorker;

    private PVSdk() {
    }

    public static synchronized PVSdk instance() {
        if (sInstance == null) {
            sInstance = new PVSdk();
        }
        return sInstance;
    }

    public PowerSDK getPowerSDK() {
        return PowerSDK.getInstance();
    }

    public synchronized void initSDK(final String ip, final int port) {
        stopWorker();
        final PowerSDK sdk = PowerSDK.getInstance();
        if (sdk.initSDK(ip, port) == -1) {
            return;
        }
        mWorker = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    if (sdk.getDeviceType() == null) {
                        sdk.registerCallback();
                        if (sdk.connect() == 0 && sdk.connectDrone() != 0) {
                            sdk.disConnect();
                        }
                    }
                    try {
                        Thread.sleep(RETRY_DELAY);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "PVSdk " + ip + ":" + port);
        mWorker.setDaemon(true);
        mWorker.start();
    }

    public synchronized void unInitSDK() {
        stopWorker();
        PowerSDK.getInstance().unInitSDK();
    }

    private void stopWorker() {
        if (mWorker != null) {
            mWorker.interrupt();
            mWorker = null;
        }
    }

    public void addConnectListener(PowerSdkHelper.ConnectListener listener) {
        PowerSdkHelper.getInstance().addConnectListener(listener);
    }

    public void removeConnectListener(PowerSdkHelper.ConnectListener listener) {
        PowerSdkHelper.getInstance().removeConnectListener(listener);
    }

    public void setOnFlyControllModeChnageListener(OnFlyControllModeChnageListener listener) {
        PowerSDK.getInstance().setOnFlyControllModeChnageListener(listener);
    }

    public boolean isDroneConnectStatus() {
        return "drone".equals(PowerSDK.getInstance().getDeviceType());
    }

    public boolean isRayConnStatus() {
        return "ray".equals(PowerSDK.getInstance().getDeviceType());
    }

    public boolean isShipConnStatus() {
        return "ship".equals(PowerSDK.getInstance().getDeviceType());
    }

    /**
     * Whether this phone controls the device (the first one to connect does).
     */
    public boolean isMaster() {
        return PowerSDK.getInstance().isMaster();
    }

    public int getFlyMode() {
        return PowerSDK.getInstance().getFlyMode();
    }

    /**
     * True once after the aircraft link was lost, so an open flight record gets saved.
     */
    public boolean saveRecord() {
        return PowerSDK.getInstance().takeLinkLost();
    }
}
