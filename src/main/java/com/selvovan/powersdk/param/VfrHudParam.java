package com.selvovan.powersdk.param;

/**
 * Head-up display values: groundspeed and climb in m/s, heading in degrees.
 */
public class VfrHudParam {
    public float groundspeed;
    public float climb;
    public int heading;
}
