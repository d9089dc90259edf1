package com.raltatix.services.android.lib.drone.property;

/**
 * Vehicle altitude in metres relative to home.
 */
public class Altitude {

    private double altitude;

    public Altitude() {
    }

    public Altitude(double altitude) {
        this.altitude = altitude;
    }

    public double getAltitude() {
        return altitude;
    }
}
