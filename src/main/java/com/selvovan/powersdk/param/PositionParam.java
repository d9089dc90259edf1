package com.selvovan.powersdk.param;

/**
 * Manual control (virtual sticks) sent to the vehicle: x/y/z/r in -1000..1000 and a button mask.
 */
public class PositionParam {
    public int x;
    public int y;
    public int z;
    public int r;
    public int buttons;
}
