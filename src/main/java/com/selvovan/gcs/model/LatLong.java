package com.selvovan.gcs.model;

import com.selvovan.gcs.utils.PositionUtil;

/**
 * A GPS (WGS-84) position in degrees.
 */
public class LatLong {

    private double latitude;
    private double longitude;

    public LatLong() {
    }

    public LatLong(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * The position on the AMap (Gaode) map, which draws in GCJ-02 coordinates.
     */
    public com.amap.api.maps.model.LatLng getGaodeLatL() {
        LatLong gcj = PositionUtil.gps84_To_Gcj02(latitude, longitude);
        return new com.amap.api.maps.model.LatLng(gcj.getLatitude(), gcj.getLongitude());
    }

    /**
     * The position on the Google map, which takes the GPS coordinates as they are.
     */
    public com.google.android.gms.maps.model.LatLng getGoogleLatLon() {
        return new com.google.android.gms.maps.model.LatLng(latitude, longitude);
    }

}
