package com.raltatix.services.android.lib.drone.mission.item;

/**
 * One mission step; its type says which subclass it is.
 */
public abstract class MissionItem {

    public enum Type {
        WAYPOINT, TAKEOFF
    }

    private final Type type;

    protected MissionItem(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
