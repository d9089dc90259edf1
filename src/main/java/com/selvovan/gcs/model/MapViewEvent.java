/*
 * Wraps a single public int flag set at construction, with no range check.
 */
package com.selvovan.gcs.model;

public class MapViewEvent {

    public int mapFlag;

    public MapViewEvent(int mapFlag) {
        this.mapFlag = mapFlag;
    }
}
