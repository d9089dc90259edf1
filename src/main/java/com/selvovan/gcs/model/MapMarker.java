/*
 * Pairs each marker kind with a type string and an image resource id. markerType is not unique:
 * PEOPLE_LOCATION_MARKER and PEOPLE_HOME_LOCATION_MARKER both use "PEOPLE_LOCATION", so the string
 * alone cannot tell them apart. HOME_MARKER and TAKEOFF_MARKER likewise share one image.
 */
package com.selvovan.gcs.model;

import com.selvovan.gcs.R;

public enum MapMarker {
    PEOPLE_LOCATION_MARKER("PEOPLE_LOCATION", R.mipmap.map_user_location),
    SAFE_CANCELMARKER("SAFE_CANCELMARKER", R.mipmap.safe_close_btn),
    PEOPLE_HOME_LOCATION_MARKER("PEOPLE_LOCATION", R.mipmap.map_user_home_location),
    AIRCRAFT_LOCATION_MARKER("AIRCRAFT_LOCATION", R.drawable.map_plane_location),
    GIMBAL_LOCATION_MARKER("GIMBAL_LOCATION", R.mipmap.gimble_direction),
    WAYPOINT_MARKER("WAYPOINT", R.mipmap.marker_waypoint),
    HOME_MARKER("HOME", R.mipmap.map_tap_marker),
    TAKEOFF_MARKER("TAKEOFF", R.mipmap.map_tap_marker);

    private final String markerType;
    private final int markerResId;

    MapMarker(String type, int resId) {
        this.markerType = type;
        this.markerResId = resId;
    }

    public String getMarkerType() {
        return markerType;
    }

    public int getMarkerResId() {
        return markerResId;
    }
}
