package com.raltatix.services.android.lib.drone.mission.item.command;

import com.raltatix.services.android.lib.drone.mission.item.MissionItem;

/**
 * Take off and climb to the given altitude (metres).
 */
public class Takeoff extends MissionItem {

    private double takeoffAltitude;

    public Takeoff() {
        super(Type.TAKEOFF);
    }

    public double getTakeoffAltitude() {
        return takeoffAltitude;
    }

    public void setTakeoffAltitude(double takeoffAltitude) {
        this.takeoffAltitude = takeoffAltitude;
    }
}
