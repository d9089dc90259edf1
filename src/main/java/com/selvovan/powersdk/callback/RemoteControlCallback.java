package com.selvovan.powersdk.callback;

import com.selvovan.powersdk.param.ManualControlDateNotifyParam;
import com.selvovan.powersdk.param.MountControlDateNotifyParam;

/**
 * Remote controller listeners: parameter get/set results, stick calibration and the stick data the
 * controller sends.
 */
public class RemoteControlCallback {

    public interface RemoteControlParamListener {
        void onRemoteControlGetSuccess(String paramId);

        void onRemoteControlGetTimeout(String paramId);

        void onRemoteControlSetSuccess(String paramId);

        void onRemoteControlSetTimeout(String paramId);
    }

    public interface RemoteControlCalibrateListener {
        void onRemoteControlCalibrateSuccess();

        void onRemoteControlCalibrateFailed();

        void onRemoteControlCompleteSuccess();

        void onRemoteControlCompleteFailed();
    }

    public interface ManualControlDataListener {
        void onManualControlDataReceived(ManualControlDateNotifyParam data);
    }

    public interface MountControlDataListener {
        void onMountControlDataReceived(MountControlDateNotifyParam data);
    }
}
