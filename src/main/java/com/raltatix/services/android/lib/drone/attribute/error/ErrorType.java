package com.raltatix.services.android.lib.drone.attribute.error;

/**
 * Warnings the autopilot reports in its status texts. Each constant knows the start of the text
 * that announces it.
 */
public enum ErrorType {

    NO_ERROR(null),
    WAYPOINT_TOO_FAR("[mis] waypoint too far"),
    GPS_TIMEOUT("[gps] timeout"),
    GPS_SIGNAL_FOUND("[gps] signal found"),
    CAL_UP_ORIENTATION_DETECTED("[cal] up orientation detected"),
    CAL_DOWN_ORIENTATION_DETECTED("[cal] down orientation detected"),
    CAL_LEFT_ORIENTATION_DETECTED("[cal] left orientation detected"),
    CAL_RIGHT_ORIENTATION_DETECTED("[cal] right orientation detected"),
    CAL_FRONT_ORIENTATION_DETECTED("[cal] front orientation detected"),
    CAL_BACK_ORIENTATION_DETECTED("[cal] back orientation detected"),
    CAL_UP_SIDE_DONE("[cal] up side done"),
    CAL_DOWN_SIDE_DONE("[cal] down side done"),
    CAL_LEFT_SIDE_DONE("[cal] left side done"),
    CAL_RIGHT_SIDE_DONE("[cal] right side done"),
    CAL_FRONT_SIDE_DONE("[cal] front side done"),
    CAL_BACK_SIDE_DONE("[cal] back side done"),
    CAL_DONE("[cal] calibration done"),
    CAL_FAILED("[cal] calibration failed"),
    CAL_TIMEOUT("[cal] calibration timeout");

    private final String statusText;

    ErrorType(String statusText) {
        this.statusText = statusText;
    }

    /**
     * The constant with this name, or null.
     */
    public static ErrorType getErrorById(String errorId) {
        if (errorId == null) {
            return null;
        }
        for (ErrorType errorType : values()) {
            if (errorType.name().equals(errorId)) {
                return errorType;
            }
        }
        return null;
    }

    /**
     * The warning a status text announces, or null when it announces none.
     */
    public static ErrorType getErrorByStatusText(String text) {
        if (text == null) {
            return null;
        }
        String lower = text.toLowerCase(java.util.Locale.US);
        for (ErrorType errorType : values()) {
            if (errorType.statusText != null && lower.startsWith(errorType.statusText)) {
                return errorType;
            }
        }
        return null;
    }
}
