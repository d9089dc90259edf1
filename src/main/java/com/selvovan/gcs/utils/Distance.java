package com.selvovan.gcs.utils;

import com.selvovan.gcs.model.LatLong;

/**
 * Great-circle distances in metres between two positions: Google map points
 * (calculatePositionDistance), AMap points (calculateLineDistance) and LatLong (mathDistence).
 */
public class Distance {

    private static final double EARTH_RADIUS = 6378137.0;

    public static float calculatePositionDistance(com.google.android.gms.maps.model.LatLng start,
                                                  com.google.android.gms.maps.model.LatLng end) {
        return (float) haversine(start.latitude, start.longitude, end.latitude, end.longitude);
    }

    public static float calculateLineDistance(com.amap.api.maps.model.LatLng start,
                                              com.amap.api.maps.model.LatLng end) {
        return (float) haversine(start.latitude, start.longitude, end.latitude, end.longitude);
    }

    public static float mathDistence(LatLong start, LatLong end) {
        return (float) haversine(start.getLatitude(), start.getLongitude(), end.getLatitude(), end.getLongitude());
    }

    private static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat1 - radLat2;
        double dLon = Math.toRadians(lon1) - Math.toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLon / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
