package com.selvovan.powersdk.callback;

import com.selvovan.powersdk.param.SpeedControlNotifyParam;

/**
 * Ray (underwater drone) and boat listeners.
 */
public class RayCallback {

    public interface BaseStationBatteryListener {
        void baseStationBattery(char baseStationBatteryDetail);
    }

    public interface BaseUpgradeStatusListener {
        void readBootLoader();

        void getFlashSize();

        void erase();

        void upLoading(int progress);

        void upLoadOk();

        void checkFileOk();

        void checkFileFail();

        void restart();
    }

    public interface ElectronicSpeedControlListener {
        void electronicSpeedControl(SpeedControlNotifyParam param);
    }

    public interface LightControlListener {
        void lightControl(int values);
    }

    public interface RayArmStatusListener {
        void rayArm();

        void rayDisarm();
    }

    public interface RayConstantSpeedModeListener {
        void constantSpeedMode(int values);
    }

    public interface RayDepthSettingModeListener {
        void depthSettingMode(int values);
    }

    public interface RayQueryPairSsidListener {
        void queryPairSsid(int status, String ssid);
    }

    public interface RayRCBatteryNotifyListener {
        void rCBattery(int rCBattery);
    }

    public interface RayRemoteControlConnectionListener {
        void remoteControlConnection(boolean isConnect);
    }

    public interface RayRemoteControlInstructionsListener {
        void remoteControlInstructions(int status);
    }
}
