package com.selvovan.powersdk.param;

/**
 * Stick positions sent by the remote controller (-1000..1000), target system.
 */
public class ManualControlDateNotifyParam {
    public short x;
    public short y;
    public short z;
    public short r;
    public int target;
}
