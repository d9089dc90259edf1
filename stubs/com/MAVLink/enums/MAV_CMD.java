/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): the MAV_CMD command numbers
 * sent and answered by this project.
 */
package com.MAVLink.enums;

public class MAV_CMD {
    public static final int MAV_CMD_NAV_WAYPOINT = 16;
    public static final int MAV_CMD_NAV_RETURN_TO_LAUNCH = 20;
    public static final int MAV_CMD_NAV_LAND = 21;
    public static final int MAV_CMD_NAV_TAKEOFF = 22;
    public static final int MAV_CMD_DO_SET_HOME = 179;
    public static final int MAV_CMD_PREFLIGHT_CALIBRATION = 241;
    public static final int MAV_CMD_COMPONENT_ARM_DISARM = 400;
}
