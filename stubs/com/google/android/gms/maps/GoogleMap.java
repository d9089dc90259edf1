/*
 * Stand-in for the Google Maps SDK's com.google.android.gms.maps.GoogleMap (the map SDK is a
 * renderer that cannot draw here): keeps the overlays, camera, map type and UI settings the app
 * sets, and calls back the listeners it registers. A tap on the map view reaches the marker under
 * it (click) or else the map (click at that LatLng); a press on a draggable marker followed by a
 * move drags it.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    /** Half size in pixels of the square around a marker's position that a tap hits. */
    private static final int MARKER_HIT = 24;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;

    private float downX;
    private float downY;
    private Marker pressedMarker;
    private boolean dragging;
    private boolean moved;

    GoogleMap(View view) {
        this.view = view;
    }

    int viewWidth() {
        return view.getWidth();
    }

    int viewHeight() {
        return view.getHeight();
    }

    float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this, camera);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.change.apply(this, camera);
        camera = new CameraPosition(next.target, clampZoom(next.zoom), next.tilt, next.bearing);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(polygons, options);
        polygons.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, options);
        circles.add(circle);
        return circle;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    /** Touch events of the map view (see MapView.onTouchEvent). */
    boolean onTouch(MotionEvent event) {
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                dragging = false;
                pressedMarker = markerAt(downX, downY);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    moved = true;
                    if (pressedMarker != null && pressedMarker.isDraggable()) {
                        dragging = true;
                        if (markerDragListener != null) {
                            markerDragListener.onMarkerDragStart(pressedMarker);
                        }
                    }
                }
                if (dragging) {
                    pressedMarker.setPosition(getProjection().fromScreenLocation(
                            new Point((int) event.getX(), (int) event.getY())));
                    if (markerDragListener != null) {
                        markerDragListener.onMarkerDrag(pressedMarker);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (markerDragListener != null) {
                        markerDragListener.onMarkerDragEnd(pressedMarker);
                    }
                } else if (!moved) {
                    tap(event.getX(), event.getY());
                }
                pressedMarker = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                pressedMarker = null;
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        Marker marker = markerAt(x, y);
        if (marker != null) {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
            }
            return;
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(getProjection().fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    /** The topmost (last added) visible marker whose position is within MARKER_HIT pixels. */
    private Marker markerAt(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (!m.isVisible() || m.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(m.getPosition());
            if (Math.abs(p.x - x) <= MARKER_HIT && Math.abs(p.y - y) <= MARKER_HIT) {
                return m;
            }
        }
        return null;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }
}
