/*
 * Stand-in for the AMap 3D map SDK's com.amap.api.maps.utils.overlay.SmoothMoveMarker (the map SDK
 * is a renderer that cannot draw here): a marker on the map that moves along the given points over
 * the total duration (seconds), stepped on the main thread; with no duration it jumps to the end.
 */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private static final long STEP_MS = 50;

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private BitmapDescriptor descriptor;
    private Marker marker;
    private int totalDuration = 10;
    private Runnable step;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    /** The path to move along; the marker is placed at its first point. */
    public void setPoints(List<LatLng> points) {
        stopMove();
        this.points.clear();
        if (points != null) {
            this.points.addAll(points);
        }
        if (this.points.isEmpty()) {
            return;
        }
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().icon(descriptor).anchor(0.5f, 0.5f)
                    .position(this.points.get(0)));
        } else {
            marker.setPosition(this.points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        this.totalDuration = seconds;
    }

    public void startSmoothMove() {
        stopMove();
        if (marker == null || points.isEmpty()) {
            return;
        }
        final long steps = totalDuration * 1000L / STEP_MS;
        if (steps <= 0 || points.size() == 1) {
            marker.setPosition(points.get(points.size() - 1));
            return;
        }
        step = new Runnable() {
            long done;

            @Override
            public void run() {
                done++;
                marker.setPosition(at((double) done / steps));
                if (done < steps) {
                    handler.postDelayed(this, STEP_MS);
                } else {
                    step = null;
                }
            }
        };
        handler.postDelayed(step, STEP_MS);
    }

    private void stopMove() {
        if (step != null) {
            handler.removeCallbacks(step);
            step = null;
        }
    }

    /** The point at fraction f (0..1) of the path, by vertex index. */
    private LatLng at(double f) {
        double pos = Math.min(1.0, f) * (points.size() - 1);
        int i = (int) Math.floor(pos);
        if (i >= points.size() - 1) {
            return points.get(points.size() - 1);
        }
        double t = pos - i;
        LatLng a = points.get(i);
        LatLng b = points.get(i + 1);
        return new LatLng(a.latitude + (b.latitude - a.latitude) * t,
                a.longitude + (b.longitude - a.longitude) * t);
    }
}
