/*
 * Stand-in for the AMap 3D map SDK's com.amap.api.maps.Projection (the map SDK is a renderer that
 * cannot draw here): a Web-Mercator mapping (256-pixel tiles) between LatLng and view pixels,
 * centred on the camera target, so fromScreenLocation and toScreenLocation invert each other.
 * OpenGL locations are pixels from the camera target with y up, matching AMap's view and
 * projection matrices.
 */
package com.amap.api.maps;

import android.graphics.Point;
import android.graphics.PointF;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private static final double MAX_LAT = 85.05112878;
    private final double scale;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    Projection(AMap map, CameraPosition camera) {
        this.width = map.viewWidth();
        this.height = map.viewHeight();
        this.scale = 256.0 * Math.pow(2.0, camera.zoom);
        this.centerX = worldX(camera.target.longitude);
        this.centerY = worldY(camera.target.latitude);
    }

    private double worldX(double lng) {
        return (lng + 180.0) / 360.0 * scale;
    }

    private double worldY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * scale;
    }

    private LatLng fromWorld(double x, double y) {
        double lng = x / scale * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / scale;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    public LatLng fromScreenLocation(Point point) {
        return fromWorld(centerX + point.x - width / 2.0, centerY + point.y - height / 2.0);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(worldX(latLng.longitude) - centerX + width / 2.0),
                (int) Math.round(worldY(latLng.latitude) - centerY + height / 2.0));
    }

    public PointF toOpenGLLocation(LatLng latLng) {
        return new PointF((float) (worldX(latLng.longitude) - centerX),
                (float) (centerY - worldY(latLng.latitude)));
    }
}
