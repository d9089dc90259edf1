package com.selvovan.powersdk.param;

/**
 * Downward distance sensor reading in cm.
 */
public class DistanceSensorNotifyParam {
    public int currentDistance;
}
