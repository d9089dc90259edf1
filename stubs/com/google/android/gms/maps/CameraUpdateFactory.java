/*
 * Stand-in for the Google Maps SDK's com.google.android.gms.maps.CameraUpdateFactory (the map SDK is a
 * renderer that cannot draw here): builds the camera changes the app asks for.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((map, cur) -> position);
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate((map, cur) -> new CameraPosition(target, cur.zoom, cur.tilt, cur.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((map, cur) -> new CameraPosition(target, zoom, cur.tilt, cur.bearing));
    }

    /** Moves the camera by a screen offset in pixels. */
    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate((map, cur) -> {
            Projection p = map.getProjection();
            Point c = p.toScreenLocation(cur.target);
            LatLng target = p.fromScreenLocation(new Point(Math.round(c.x + xPixel), Math.round(c.y + yPixel)));
            return new CameraPosition(target, cur.zoom, cur.tilt, cur.bearing);
        });
    }

    /** Changes the zoom by amount, keeping the map point under focus at the same screen spot. */
    public static CameraUpdate zoomBy(final float amount, final Point focus) {
        return new CameraUpdate((map, cur) -> {
            if (focus == null) {
                return new CameraPosition(cur.target, cur.zoom + amount, cur.tilt, cur.bearing);
            }
            LatLng fixed = map.getProjection().fromScreenLocation(focus);
            float zoom = map.clampZoom(cur.zoom + amount);
            Projection after = new Projection(map, new CameraPosition(cur.target, zoom, cur.tilt, cur.bearing));
            Point moved = after.toScreenLocation(fixed);
            Point c = after.toScreenLocation(cur.target);
            LatLng target = after.fromScreenLocation(new Point(c.x + moved.x - focus.x, c.y + moved.y - focus.y));
            return new CameraPosition(target, zoom, cur.tilt, cur.bearing);
        });
    }
}
