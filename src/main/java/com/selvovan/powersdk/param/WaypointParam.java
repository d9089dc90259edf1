package com.selvovan.powersdk.param;

/**
 * One mission item: x latitude, y longitude (degrees), z altitude (m), seq index, param1..4 command
 * parameters.
 */
public class WaypointParam {
    public int seq;
    public float param1;
    public float param2;
    public float param3;
    public float param4;
    public float x;
    public float y;
    public float z;
}
