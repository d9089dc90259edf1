package com.selvovan.powersdk.param;

/**
 * Smart battery report: temperature in degrees C, remaining percent and the cell/pack figures
 * (index 4 cycle count, 5 capacity in mAh).
 */
public class BatteryStatusNotifyParam {
    public int temperature;
    public int battery_remaining;
    public int[] voltages;
}
