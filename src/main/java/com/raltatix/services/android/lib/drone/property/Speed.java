package com.raltatix.services.android.lib.drone.property;

/**
 * Ground and vertical (climb) speed in metres per second.
 */
public class Speed {

    private double groundSpeed;
    private double verticalSpeed;

    public Speed() {
    }

    public Speed(double groundSpeed, double verticalSpeed) {
        this.groundSpeed = groundSpeed;
        this.verticalSpeed = verticalSpeed;
    }

    public double getGroundSpeed() {
        return groundSpeed;
    }

    public double getVerticalSpeed() {
        return verticalSpeed;
    }
}
