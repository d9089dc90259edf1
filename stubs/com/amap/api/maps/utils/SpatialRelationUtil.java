/*
 * Stand-in for the AMap 3D map SDK's com.amap.api.maps.utils.SpatialRelationUtil (the map SDK is a
 * renderer that cannot draw here): nearest point on a polyline.
 */
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public final class SpatialRelationUtil {
    private SpatialRelationUtil() {
    }

    /**
     * The point of the line through points nearest to point: the index of the segment's first
     * vertex and the foot of the perpendicular on it (clamped to the segment). Works in a local
     * equirectangular plane around point. Null when there are no points.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) {
            return null;
        }
        if (points.size() == 1) {
            return new Pair<>(0, points.get(0));
        }
        double k = Math.cos(Math.toRadians(point.latitude));
        double px = point.longitude * k;
        double py = point.latitude;
        int bestIndex = 0;
        LatLng best = null;
        double bestDist = Double.MAX_VALUE;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double ax = a.longitude * k;
            double ay = a.latitude;
            double dx = b.longitude * k - ax;
            double dy = b.latitude - ay;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : ((px - ax) * dx + (py - ay) * dy) / len2;
            t = Math.max(0, Math.min(1, t));
            double fx = ax + t * dx;
            double fy = ay + t * dy;
            double d = (fx - px) * (fx - px) + (fy - py) * (fy - py);
            if (d < bestDist) {
                bestDist = d;
                bestIndex = i;
                best = new LatLng(fy, k == 0 ? a.longitude : fx / k);
            }
        }
        return new Pair<>(bestIndex, best);
    }
}
