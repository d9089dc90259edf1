/*
 * Receives aircraft voltage as one-decimal text and remaining battery as an int.
 */
package com.selvovan.powersdk.interfaces;

public interface AircraftBatteryListener {

    /**
     * 电压，格式：X.X
     */
    void getVoltage(String voltage);

    /**
     * 剩余电量
     */
    void getBattery(int battery);

}
