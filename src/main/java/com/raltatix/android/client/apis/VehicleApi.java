package com.raltatix.android.client.apis;

import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.Parameters;

import org.britevel.services.android.core.drone.autopilot.MavLinkDrone;

/**
 * Vehicle parameter reads and writes. Values arrive as PARAMETERS_RECEIVED events; the
 * PARAMETERS attribute then holds them.
 */
public class VehicleApi {

    private final Drone drone;

    private VehicleApi(Drone drone) {
        this.drone = drone;
    }

    public static VehicleApi getApi(Drone drone) {
        return drone == null ? null : new VehicleApi(drone);
    }

    /**
     * Asks the vehicle for each named parameter.
     */
    public void readParameters(Parameters parameters) {
        MavLinkDrone core = drone.getMavLinkDrone();
        if (core != null && core.isConnected()) {
            core.requestParameters(parameters.getParameters());
        }
    }

    /**
     * Sets each parameter on the vehicle; the vehicle answers with the stored values.
     */
    public void writeParameters(Parameters parameters) {
        MavLinkDrone core = drone.getMavLinkDrone();
        if (core != null && core.isConnected()) {
            core.writeParameters(parameters.getParameters());
        }
    }
}
