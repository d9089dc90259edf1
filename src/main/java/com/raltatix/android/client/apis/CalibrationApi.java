package com.raltatix.android.client.apis;

import com.raltatix.android.client.Drone;

import org.britevel.services.android.core.drone.autopilot.MavLinkDrone;

/**
 * Sensor calibrations. Progress arrives as AUTOPILOT_ERROR events whose id is one of the CAL_*
 * error types.
 */
public class CalibrationApi {

    private final Drone drone;

    private CalibrationApi(Drone drone) {
        this.drone = drone;
    }

    public static CalibrationApi getApi(Drone drone) {
        return drone == null ? null : new CalibrationApi(drone);
    }

    public void startMagnetometerCalibration() {
        MavLinkDrone core = drone.getMavLinkDrone();
        if (core != null && core.isConnected()) {
            core.startMagnetometerCalibration();
        }
    }
}
