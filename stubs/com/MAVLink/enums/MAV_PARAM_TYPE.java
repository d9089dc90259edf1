/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): parameter value types.
 */
package com.MAVLink.enums;

public class MAV_PARAM_TYPE {
    public static final int MAV_PARAM_TYPE_INT32 = 6;
    public static final int MAV_PARAM_TYPE_REAL32 = 9;
}
