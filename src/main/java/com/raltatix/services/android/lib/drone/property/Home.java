package com.raltatix.services.android.lib.drone.property;

import com.raltatix.services.android.lib.coordinate.LatLongAlt;

/**
 * Home (take-off) position; invalid until the vehicle reports one.
 */
public class Home {

    private LatLongAlt coordinate;

    public Home() {
    }

    public Home(LatLongAlt coordinate) {
        this.coordinate = coordinate;
    }

    public boolean isValid() {
        return coordinate != null;
    }

    public LatLongAlt getCoordinate() {
        return coordinate;
    }
}
