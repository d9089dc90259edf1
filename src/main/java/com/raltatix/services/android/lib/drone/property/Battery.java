package com.raltatix.services.android.lib.drone.property;

/**
 * Flight battery: voltage in volts, remaining charge in percent, temperature in degrees Celsius
 * (0 when the battery reports none).
 */
public class Battery {

    private double batteryVoltage;
    private double batteryRemain;
    private double temperature;

    public Battery() {
    }

    public Battery(double batteryVoltage, double batteryRemain, double temperature) {
        this.batteryVoltage = batteryVoltage;
        this.batteryRemain = batteryRemain;
        this.temperature = temperature;
    }

    public double getBatteryVoltage() {
        return batteryVoltage;
    }

    public double getBatteryRemain() {
        return batteryRemain;
    }

    public double getTemperature() {
        return temperature;
    }
}
