package com.selvovan.powersdk.param;

/**
 * Aircraft attitude in radians.
 */
public class Attitude {
    public float roll;
    public float pitch;
    public float yaw;
}
