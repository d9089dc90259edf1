package com.raltatix.services.android.lib.util;

import com.raltatix.services.android.lib.coordinate.LatLong;

/**
 * Geodesic helpers.
 */
public class MathUtils {

    private static final double RADIUS_OF_EARTH = 6378137.0;

    /**
     * Great-circle (haversine) distance in metres between two points, altitude ignored.
     */
    public static double getDistance2D(LatLong from, LatLong to) {
        if (from == null || to == null) {
            return -1;
        }
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return RADIUS_OF_EARTH * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
