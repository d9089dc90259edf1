/*
 * A lazily created singleton that bridges PowerSDK status callbacks to one voltage/battery
 * listener and one battery-status listener. Non-null battery-status notifications are passed
 * straight through. A system-status change with flag 0 reads the SDK's system status, and only
 * voltage or remaining-battery values that differ from the last ones sent are pushed to the
 * listener. Registering a new voltage listener installs the SDK callbacks again and clears the
 * cached values, so the new listener gets fresh readings.
 */
package com.selvovan.powersdk.manage;

import com.selvovan.powersdk.callback.SystemStatusCallback;
import com.selvovan.powersdk.interfaces.AircraftBatteryListener;
import com.selvovan.powersdk.interfaces.AircraftBatteryStatusListener;
import com.selvovan.powersdk.param.BatteryStatusNotifyParam;
import com.selvovan.powersdk.param.SystemStatusParam;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.text.DecimalFormat;

//飞行器电池管理类
public class AircraftBatteryManager {
    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile AircraftBatteryManager mInstance = null;
    private PowerSDK mPowerSDK = PowerSDK.getInstance();
    private AircraftBatteryListener mAircraftBatteryListener;
    private AircraftBatteryStatusListener mAircraftBatteryStatusListener;

    /**
     * The last values pushed to the listener, starting at 0. A first reading of 0 is therefore
     * never pushed.
     */
    private int mLastVoltage;
    private int mLastBattery;
    /**
     * Divides the raw value by 1000 and keeps one decimal, e.g. 11800 becomes "11.8".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("##0.0");

    /**
     * Installs the SDK callbacks at once. Listeners can be attached later because each callback
     * checks for null before use.
     */
    public AircraftBatteryManager() {
        setListener();
    }

    public static AircraftBatteryManager getInstance() {
        if (mInstance == null) {
            synchronized (AircraftBatteryManager.class) {
                if (mInstance == null) {
                    mInstance = new AircraftBatteryManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置各种监听
     */
    private void setListener() {
        //电池状态通知消息
        mPowerSDK.setBatteryStatusListener(new SystemStatusCallback.BatteryStatusListener() {
            @Override
            public void onBatteryStatus(BatteryStatusNotifyParam param) {
                // A null notification is dropped silently, as is any notification that arrives
                // while no status listener is set.
                if (param != null) {
                    if (mAircraftBatteryStatusListener != null)
                        mAircraftBatteryStatusListener.getBatteryStatus(param);
                }
            }
        });


        //系统状态回调
        mPowerSDK.setSysStatusListener(new SystemStatusCallback.SysStatusListener() {
            @Override
            public void onSysStatusChanged(int statusFlag) {
                // Any other flag value is ignored, and the system status is not read.
                if (statusFlag == 0) {
                    try {
                        SystemStatusParam params = mPowerSDK.getSystemStatusParam();
                        if (params != null) {
                            // With no listener, this returns before resetting the SDK flag, so the
                            // flag stays as it was.
                            if (mAircraftBatteryListener == null) return;
                            mPowerSDK.resetSysStatusFlag();
                            //电压
                            int voltage_battery = params.voltage_battery;
                            // Voltage is sent only when it changes. For example, 11800 followed by
                            // 11800 sends "11.8" once.
                            if (mLastVoltage != voltage_battery) {
                                String format = mDecimalFormat.format(voltage_battery / 1000f);
                                mAircraftBatteryListener.getVoltage(format);
                                mLastVoltage = voltage_battery;
                            }
                            //剩余电量
                            char battery_remaining = params.battery_remaining;
                            // The char is compared and passed by its numeric code, e.g. 85 is
                            // passed as 85.
                            if (mLastBattery != battery_remaining) {
                                mAircraftBatteryListener.getBattery(battery_remaining);
                                mLastBattery = battery_remaining;
                            }
                        }
                    } catch (Exception e) {
                        // Failures while reading status are only printed, and no listener is told.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void setAircraftBatteryListener(AircraftBatteryListener mAircraftBatteryListener) {
        this.mAircraftBatteryListener = mAircraftBatteryListener;
        // The SDK callbacks are set again: a screen that closed may have cleared them.
        setListener();
        // Cleared after the SDK callbacks are set, so the next readings reach the new listener
        // even if they match earlier values.
        mLastVoltage = 0;
        mLastBattery = 0;
    }

    /**
     * Replaces any earlier status listener. Passing null stops forwarding.
     */
    public void setAircraftBatteryStatusListener(AircraftBatteryStatusListener mAircraftBatteryStatusListener) {
        this.mAircraftBatteryStatusListener = mAircraftBatteryStatusListener;
    }
}
