package com.raltatix.services.android.lib.coordinate;

/**
 * A position with its altitude in metres above home.
 */
public class LatLongAlt extends LatLong {

    private double altitude;

    public LatLongAlt(double latitude, double longitude, double altitude) {
        super(latitude, longitude);
        this.altitude = altitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    @Override
    public String toString() {
        return "LatLongAlt{latitude=" + getLatitude() + ", longitude=" + getLongitude() + ", altitude=" + altitude + '}';
    }
}
