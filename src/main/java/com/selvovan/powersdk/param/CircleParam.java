package com.selvovan.powersdk.param;

/**
 * Circle (orbit) command: centre in degrees (x latitude, y longitude), z altitude in m, radius in
 * m, speed in m/s.
 */
public class CircleParam {
    public float x;
    public float y;
    public float z;
    public float radius;
    public float speed;
    public boolean isClockwise;
    public boolean isPause;
}
