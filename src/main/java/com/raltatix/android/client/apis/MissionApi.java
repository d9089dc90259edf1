package com.raltatix.android.client.apis;

import com.MAVLink.common.msg_mission_item;
import com.MAVLink.enums.MAV_CMD;
import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.coordinate.LatLongAlt;
import com.raltatix.services.android.lib.drone.mission.Mission;
import com.raltatix.services.android.lib.drone.mission.item.MissionItem;
import com.raltatix.services.android.lib.drone.mission.item.command.Takeoff;
import com.raltatix.services.android.lib.drone.mission.item.spatial.Waypoint;

import org.britevel.services.android.core.drone.autopilot.MavLinkDrone;

import java.util.ArrayList;
import java.util.List;

/**
 * Mission upload. The result arrives as a MISSION_SENT or WAYPOINT_SEND_TIMEOUT event.
 */
public class MissionApi {

    /** Global frame with altitudes relative to home. */
    private static final short MAV_FRAME_GLOBAL_RELATIVE_ALT = 3;

    private final Drone drone;

    private MissionApi(Drone drone) {
        this.drone = drone;
    }

    public static MissionApi getApi(Drone drone) {
        return drone == null ? null : new MissionApi(drone);
    }

    /**
     * Sends the mission to the vehicle when pushToDrone is set; false when it cannot be sent.
     */
    public boolean setMission(Mission mission, boolean pushToDrone) {
        MavLinkDrone core = drone.getMavLinkDrone();
        if (!pushToDrone || core == null || !core.isConnected()) {
            return false;
        }
        List<msg_mission_item> items = new ArrayList<>();
        for (MissionItem missionItem : mission.getMissionItems()) {
            msg_mission_item item = new msg_mission_item();
            item.target_system = MavLinkDrone.TARGET_SYSTEM;
            item.target_component = MavLinkDrone.TARGET_COMPONENT;
            item.seq = items.size();
            item.frame = MAV_FRAME_GLOBAL_RELATIVE_ALT;
            item.autocontinue = 1;
            switch (missionItem.getType()) {
                case WAYPOINT: {
                    Waypoint waypoint = (Waypoint) missionItem;
                    LatLongAlt coordinate = waypoint.getCoordinate();
                    item.command = MAV_CMD.MAV_CMD_NAV_WAYPOINT;
                    item.param1 = (float) waypoint.getDelay();
                    item.param2 = (float) waypoint.getAcceptanceRadius();
                    item.param3 = (float) (waypoint.isOrbitCCW() ? -waypoint.getOrbitalRadius() : waypoint.getOrbitalRadius());
                    item.param4 = (float) waypoint.getYawAngle();
                    item.x = (float) coordinate.getLatitude();
                    item.y = (float) coordinate.getLongitude();
                    item.z = (float) coordinate.getAltitude();
                    break;
                }
                case TAKEOFF:
                    item.command = MAV_CMD.MAV_CMD_NAV_TAKEOFF;
                    item.z = (float) ((Takeoff) missionItem).getTakeoffAltitude();
                    break;
            }
            items.add(item);
        }
        core.sendMission(items);
        return true;
    }
}
