package com.selvovan.gcs.model.enmu;

import com.selvovan.gcs.R;

public enum MapMarker {

    PEOPLE_LOCATION_MARKER("PEOPLE_LOCATION", R.drawable.map_user_location),
    PEOPLE_HOME_LOCATION_MARKER("PEOPLE_LOCATION", R.drawable.map_user_home_location),
    AIRCRAFT_LOCATION_MARKER("AIRCRAFT_LOCATION",  R.drawable.map_plane_location),
    GIMBAL_LOCATION_MARKER("GIMBAL_LOCATION",  R.drawable.gimble_direction),
    WAYPOINT_MARKER("WAYPOINT", R.drawable.marker_waypoint),
    HOME_MARKER("HOME", R.drawable.map_tap_marker),
    TAKEOFF_MARKER("TAKEOFF", R.drawable.map_tap_marker);

    private final String markerType;
    private final int markerResId;

    MapMarker(String markerType, int markerResId){
        this.markerType = markerType;
        this.markerResId = markerResId;
    }

    public String getMarkerType() {
        return markerType;
    }

    public int getMarkerResId() {
        return markerResId;
    }
}
