package com.raltatix.services.android.lib.drone.property;

/**
 * Flight modes of the vehicle. The mode number is the heartbeat's custom_mode (main mode in bits
 * 16..23); the label is the key the flight screen turns into display text.
 */
public enum VehicleMode {

    COPTER_PX4_MANUAL(65536, "manual"),
    COPTER_PX4_ALTCTL(131072, "hightHolding"),
    COPTER_PX4_POSCTL(196608, "positionHolding"),
    COPTER_PX4_AUTOMISSION(262144, "waypointFly"),
    COPTER_PX4_AUTOTAKEOFF(524288, "takeOff"),
    COPTER_PX4_AUTOLAND(589824, "land"),
    COPTER_PX4_AUTORTL(655360, "return"),
    COPTER_PX4_SUPERSIMPLE(720896, "simple"),
    COPTER_PX4_AUTOCIRCLE(786432, "orbit"),
    COPTER_PX4_FOLLOWME(851968, "followMe"),
    COPTER_PX4_AUTOLOITER(917504, "hovered"),
    UNKNOWN(-1, "Unknown");

    private final long mode;
    private final String label;

    VehicleMode(long mode, String label) {
        this.mode = mode;
        this.label = label;
    }

    public long getMode() {
        return mode;
    }

    public String getLabel() {
        return label;
    }

    public static VehicleMode getVehicleModeFromMode(long customMode) {
        for (VehicleMode vehicleMode : values()) {
            if (vehicleMode.mode == customMode) {
                return vehicleMode;
            }
        }
        return UNKNOWN;
    }
}
