package com.selvovan.powersdk.param;

/**
 * System status: voltage_battery in mV, current_battery in 10 mA, battery_remaining in percent.
 */
public class SystemStatusParam {
    public int voltage_battery;
    public short current_battery;
    public char battery_remaining;
}
