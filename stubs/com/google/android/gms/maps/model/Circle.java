/*
 * Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.Circle (the map SDK is a renderer
 * that cannot draw here): a circle kept on its map with the centre, radius and colours the app sets.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Circle> owner;
    private LatLng center;
    private double radius;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private boolean visible;

    /** Created by GoogleMap.addCircle; owner is the map's circle list. */
    public Circle(List<Circle> owner, CircleOptions options) {
        this.owner = owner;
        this.center = options.center;
        this.radius = options.radius;
        this.strokeWidth = options.strokeWidth;
        this.strokeColor = options.strokeColor;
        this.fillColor = options.fillColor;
        this.visible = options.visible;
    }

    public void remove() {
        owner.remove(this);
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }
}
