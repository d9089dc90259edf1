package com.raltatix.services.android.lib.drone.property;

import com.raltatix.services.android.lib.coordinate.LatLong;

/**
 * GPS fix: position, visible satellites and fix type (2 = 2D, 3 = 3D).
 */
public class Gps {

    private LatLong position;
    private int satellitesCount;
    private int fixType;

    public Gps() {
    }

    public Gps(LatLong position, int satellitesCount, int fixType) {
        this.position = position;
        this.satellitesCount = satellitesCount;
        this.fixType = fixType;
    }

    /**
     * A position is known once the receiver reports at least a 2D fix.
     */
    public boolean isValid() {
        return position != null && fixType >= 2;
    }

    public LatLong getPosition() {
        return position;
    }

    public int getSatellitesCount() {
        return satellitesCount;
    }

    public int getFixType() {
        return fixType;
    }
}
