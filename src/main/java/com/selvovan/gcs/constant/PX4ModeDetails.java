/*
 * Maps flight mode labels from PX4AircraftModes to numeric mode values. Each value is a whole
 * multiple of 65536; for example, AUTOMISSION is 262144 = 4 × 65536. The multipliers run 1 to 4
 * and then 8 to 14.
 */
package com.selvovan.gcs.constant;

public enum PX4ModeDetails {
    COPTER_PX4_MANUAL(PX4AircraftModes.MANUAL, 65536), // 手动
    COPTER_PX4_ALTCTL(PX4AircraftModes.ALTCTL, 131072),
    COPTER_PX4_POSCTL(PX4AircraftModes.POSCTL, 196608),
    COPTER_PX4_AUTOMISSION(PX4AircraftModes.AUTOMISSION, 262144),
    COPTER_PX4_AUTOTAKEOFF(PX4AircraftModes.TAKEOFF, 524288),
    COPTER_PX4_AUTOLAND(PX4AircraftModes.AUTOLAND, 589824),
    COPTER_PX4_AUTORTL(PX4AircraftModes.AUTORTL, 655360),
    COPTER_PX4_SUPERSIMPLE(PX4AircraftModes.SUPERSIMPLE, 720896),
    COPTER_PX4_AUTOCIRCLE(PX4AircraftModes.AUTOCIRCLE, 786432),
    COPTER_PX4_AUTOFOLLOW(PX4AircraftModes.AUTOFOLLOW, 851968),
    COPTER_PX4_AUTOLOITER(PX4AircraftModes.AUTOLOITER, 917504);

    private String modeName;
    private long modeValue;

    PX4ModeDetails(String modeName, long modeValue) {
        this.modeName = modeName;
        this.modeValue = modeValue;
    }

    /**
     * Returns the PX4AircraftModes text, which for AUTOMISSION, AUTORTL and AUTOLOITER is a
     * Chinese label rather than the constant's spelling.
     */
    public String getModeName() {
        return modeName;
    }

    /**
     * Each enum constant is a single shared instance, so a setter call changes that mode's name or
     * value for every user for the rest of the run.
     */
    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public long getModeValue() {
        return modeValue;
    }

    public void setModeValue(long modeValue) {
        this.modeValue = modeValue;
    }
}
