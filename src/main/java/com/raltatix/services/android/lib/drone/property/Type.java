package com.raltatix.services.android.lib.drone.property;

/**
 * Vehicle type as the heartbeat reports it (MAV_TYPE).
 */
public class Type {

    private int droneType;

    public Type() {
    }

    public Type(int droneType) {
        this.droneType = droneType;
    }

    public int getDroneType() {
        return droneType;
    }
}
