package com.raltatix.services.android.lib.drone.property;

/**
 * Vehicle attitude in degrees.
 */
public class Attitude {

    private double roll;
    private double pitch;
    private double yaw;

    public Attitude() {
    }

    public Attitude(double roll, double pitch, double yaw) {
        this.roll = roll;
        this.pitch = pitch;
        this.yaw = yaw;
    }

    public double getRoll() {
        return roll;
    }

    public double getPitch() {
        return pitch;
    }

    public double getYaw() {
        return yaw;
    }
}
