package com.selvovan.powersdk.param;

/**
 * Home / landing point: status 4 = home at the take-off point, 8 = home at the aircraft, 0x10 =
 * home at land_lat/land_lon; land_alt in m.
 */
public class TakeoffLandParam {
    public long status;
    public float land_lat;
    public float land_lon;
    public float land_alt;
}
