package org.britevel.services.android.core.drone;

import org.britevel.services.android.core.drone.autopilot.MavLinkDrone;

/**
 * Events the vehicle core raises and the listener that receives them.
 */
public class DroneInterfaces {

    public enum DroneEventsType {
        CONNECTED,
        DISCONNECTED,
        HEARTBEAT_TIMEOUT,
        HEARTBEAT_RESTORED,
        ARMING,
        MODE,
        ATTITUDE,
        ALTITUDE,
        SPEED,
        BATTERY,
        GPS_FIX,
        GPS_COUNT,
        GPS_POSITION,
        HOME,
        PARAMETERS_RECEIVED,
        AUTOPILOT_WARNING,
        MISSION_SENT,
        MISSION_WP_REACHED,
        WAYPOINT_SEND_TIMEOUT,
        DISTANCE_SENSOR,
        HELM,
        TAKEOFFANDLANDSTATUS,
        Z_CAMERA_COMMOND_STATUS,
        GIMBAL_ORIENTATION
    }

    public interface OnDroneListener {
        /**
         * Called on the core's link thread.
         */
        void onDroneEvent(DroneEventsType event, MavLinkDrone drone);
    }
}
