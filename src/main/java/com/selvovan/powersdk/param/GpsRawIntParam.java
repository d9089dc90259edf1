package com.selvovan.powersdk.param;

/**
 * GPS fix: number of visible satellites.
 */
public class GpsRawIntParam {
    public int satellites_visible;
}
