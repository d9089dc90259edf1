/*
 * Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.Polygon (the map SDK is a renderer
 * that cannot draw here): an area kept on its map with the outline and colours the app sets.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Polygon> owner;
    private final List<LatLng> points;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;

    /** Created by GoogleMap.addPolygon; owner is the map's polygon list. */
    public Polygon(List<Polygon> owner, PolygonOptions options) {
        this.owner = owner;
        this.points = new ArrayList<>(options.points);
        this.strokeWidth = options.strokeWidth;
        this.strokeColor = options.strokeColor;
        this.fillColor = options.fillColor;
    }

    public void remove() {
        owner.remove(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
    }
}
