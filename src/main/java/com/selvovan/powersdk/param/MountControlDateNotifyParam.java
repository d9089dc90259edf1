package com.selvovan.powersdk.param;

/**
 * Gimbal wheel positions sent by the remote controller.
 */
public class MountControlDateNotifyParam {
    public int pitch;
    public int yaw;
}
