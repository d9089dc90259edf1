/*
 * Stand-in for the MAVLink Java library (com.MAVLink, not served): COMMAND_ACK results.
 */
package com.MAVLink.enums;

public class MAV_RESULT {
    public static final int MAV_RESULT_ACCEPTED = 0;
    public static final int MAV_RESULT_DENIED = 2;
    public static final int MAV_RESULT_UNSUPPORTED = 3;
}
