package com.selvovan.powersdk.callback;

import com.selvovan.powersdk.param.BatteryStatusNotifyParam;

/**
 * SystemStatusCallback holds the system status listeners: connection, alarms, battery, flight mode,
 * self-check parameters, system commands (PSN, activation key) and firmware upload progress.
 */
public class SystemStatusCallback {

    /**
     * The link and aircraft events of interfaces.ConnectionListener, plus the Ray base station and
     * Dolphin ones.
     */
    public interface ConnectionListener extends com.selvovan.powersdk.interfaces.ConnectionListener {
        void onBaseStationConnFailed();

        void onDolphinConnected();
    }

    public interface AlarmListener {
        void onAlarm(long alarm);
    }

    public interface BatteryStatusListener {
        void onBatteryStatus(BatteryStatusNotifyParam param);
    }

    public interface ModeChangedListener {
        void onModeChanged();

        void onModeChangedManual();

        void onModeChangedAltctl();

        void onModeChangedPosctl();

        void onModeChangedAutomission();

        void onModeChangedAutoLoiter();

        void onModeChangedAutoRtl();

        void onModeChangedAutoLand();

        void onModeChangedAutoTakeoff();

        void onModeChangedAutoCircle();

        void onModeChangedFollowme();

        void onModeChangedSuperSimple();

        void onModeChangedTimeout();
    }

    public interface SysDoListener {
        void onSysdoGetPSNSuccess();

        void onSysdoGetPSNFailed();

        void onSysdoGetPSNTimeout();

        void onSysdoGetvalitekeySuccess();

        void onSysdoGetvalitekeyTimeout();

        void onSysdoGetvalitekeyStatusSuccess();

        void onSysdoGetvalitekeyStatusError();

        void onSysdoSetvalitekeyStatusSuccess();

        void onSysdoSetvalitekeyStatusError();
    }

    public interface SysStatusListener {
        void onSysStatusChanged(int statusFlag);
    }

    public interface UploadRateOfProgressListener {
        void onUpgradeing(int progress);

        void onUpgraded();

        void onUpgradeFailed();

        void onUpgradeTimeout();
    }
}
