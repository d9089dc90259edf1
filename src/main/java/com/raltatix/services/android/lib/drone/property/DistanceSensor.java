package com.raltatix.services.android.lib.drone.property;

/**
 * Downward distance sensor reading in centimetres.
 */
public class DistanceSensor {

    private int currentDistance;

    public DistanceSensor() {
    }

    public DistanceSensor(int currentDistance) {
        this.currentDistance = currentDistance;
    }

    public int getCurrentDistance() {
        return currentDistance;
    }
}
