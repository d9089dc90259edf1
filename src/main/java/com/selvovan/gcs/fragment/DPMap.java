package com.selvovan.gcs.fragment;

import com.raltatix.services.android.lib.coordinate.LatLong;
import com.selvovan.gcs.model.WaypointParams;

import java.util.List;

/**
 * A map of the flight screen (AMap or Google): it draws what the map UI fragment tells it and
 * reports the points the user taps back to that fragment.
 */
public interface DPMap {

    /** What a tap on the map does. */
    int DRAW_NONE = 0;
    int DRAW_WAYPOINT = 1;
    int DRAW_HOME_POINT = 2;
    int DRAW_ENVELOPE = 3;

    /** Markers the map keeps, one of each. */
    int MARKER_AIRCRAFT = 0;
    int MARKER_TAKEOFF = 1;
    int MARKER_CTL = 2;
    int MARKER_RTL = 3;
    int MARKER_HOME_CHOSEN = 4;

    MapFragment getUiFragment();

    /**
     * True when the aircraft is outside the rectangle (or no aircraft position is known).
     */
    boolean isAircraftBeyondSafeArea(double latMin, double lngMin, double latMax, double lngMax);

    void setDrawMode(int mode);

    /** Places the marker (null position removes it), rotated by the angle in degrees. */
    void setMarker(int marker, LatLong position, float rotation);

    /** Numbered waypoints joined by lines. */
    void showWaypoints(List<WaypointParams> waypoints);

    /** The fence rectangle; null removes it. */
    void showSafeArea(LatLong corner1, LatLong corner2);

    /** A circle around the centre; null removes it. */
    void showSafeCircle(LatLong center, double radius);
}
