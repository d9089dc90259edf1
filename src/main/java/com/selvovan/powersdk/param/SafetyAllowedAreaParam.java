package com.selvovan.powersdk.param;

/**
 * Safety area: the two corners P1 and P2 (latitude x, longitude y, degrees).
 */
public class SafetyAllowedAreaParam {
    public float p1x;
    public float p1y;
    public float p2x;
    public float p2y;
}
