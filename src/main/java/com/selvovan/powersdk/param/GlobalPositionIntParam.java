package com.selvovan.powersdk.param;

/**
 * Global position: lat/lon in 1e-7 degree, relative_alt in mm, vx/vy in cm/s.
 */
public class GlobalPositionIntParam {
    public int lat;
    public int lon;
    public int relative_alt;
    public short vx;
    public short vy;
}
