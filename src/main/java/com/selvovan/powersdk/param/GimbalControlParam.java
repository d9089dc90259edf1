package com.selvovan.powersdk.param;

/**
 * Gimbal stabilisation mode command.
 */
public class GimbalControlParam {
    public short mount_mode;
    public short stab_roll;
    public short stab_pitch;
    public short stab_yaw;
}
