/*
 * Labels the integer keys used for track metadata and gives each a readable name through toString.
 * getByValue resolves a key back to its constant and returns UNKNOWN when none matches.
 */
package galberio.sonarlogs;

import android.util.Log;

public enum TrackField {
    UNKNOWN(-1, ""),
    PLOTTER_MODEL(0, "Plotter model"),
    SONAR_MODEL(1, "Sonar model"),
    SONAR_OFFSET_METER(2, "Sonar offset meter"),
    SONAR_FREQUENCY_KHZ(3, "Sonar frequency khz"),
    SONAR_APERTURE_DEG(4, "Sonar aperture deg"),
    PLOTTER_SW_VERSION(5, "Plotter sw version"),
    GPS_MODEL(6, "Gps model"),
    BRAND_PRODUCER(7, "Brand producer"),
    INVALID_TRACK_FIELD(8, "Invalid track field");

    private int value;
    private String fieldName;

    TrackField(int v, String n) {
        value = v;
        fieldName = n;
    }

    public int getValue() { return value; }
    @Override
    public String toString() {
        return fieldName;
    }

    public static TrackField getByValue(int value) {
        // OPTIMIZATION: search index first
        TrackField[] all = TrackField.class.getEnumConstants();
        // The array index is only a guess and is used only when that constant's value equals the
        // key; otherwise the scan below decides, e.g. -1 skips this check and the scan returns
        // UNKNOWN.
        if(value < all.length && value >= 0) {
            if (all[value].value == value) {
                return all[value];
            }
        }

        // Bruteforce
        for (TrackField as : all) {
            if (as.value == value) {
                return as;
            }
        }

        // Instead of throwing an exception, return a default value
        Log.e(TrackField.class.getSimpleName(), "No enum with value " + value);
        return TrackField.UNKNOWN;
    }
}
