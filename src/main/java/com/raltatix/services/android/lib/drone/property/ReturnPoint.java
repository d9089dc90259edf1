package com.raltatix.services.android.lib.drone.property;

import com.raltatix.services.android.lib.coordinate.LatLong;

/**
 * Return/land point and the take-off/land status bits the vehicle reported with it.
 */
public class ReturnPoint {

    private long status;
    private LatLong coordinate;
    private double altitude;

    public ReturnPoint() {
    }

    public ReturnPoint(long status, LatLong coordinate, double altitude) {
        this.status = status;
        this.coordinate = coordinate;
        this.altitude = altitude;
    }

    public long getStatus() {
        return status;
    }

    public LatLong getCoordinate() {
        return coordinate;
    }

    public double getAltitude() {
        return altitude;
    }
}
