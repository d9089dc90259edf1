package org.britevel.services.android.core.helpers.coordinates;

/**
 * A mutable latitude/longitude pair in degrees.
 */
public class Coord2D {

    private double lat;
    private double lng;

    public Coord2D(double lat, double lng) {
        set(lat, lng);
    }

    public void set(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
