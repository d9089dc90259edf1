/*
 * Adds a float curDeep reading to the LatLong coordinate it extends.
 */
package com.selvovan.gcs.model;

public class LatLongSonar extends LatLong {
    /**
     * This constructor leaves curDeep at 0.0f until setCurDeep is called.
     */
    public LatLongSonar(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public LatLongSonar(double latitude, double longitude, float curDeep) {
        super(latitude, longitude);
        this.curDeep = curDeep;
    }

    private float curDeep;//当前水深

    public float getCurDeep() {
        return curDeep;
    }

    public void setCurDeep(float curDeep) {
        this.curDeep = curDeep;
    }
}
