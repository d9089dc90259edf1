/*
 * Plain holder of a latitude, a longitude and a distance, all starting at 0.0.
 */
package com.selvovan.gcs.model;

public class NoFlyModel {
    public double lat;
    public double lng;
    public double distance;
}
