package org.britevel.services.android.core.drone;

import org.britevel.services.android.core.drone.autopilot.MavLinkDrone;

/**
 * A piece of vehicle state kept by the core; it tells its drone when it changes.
 */
public class DroneVariable {

    protected MavLinkDrone myDrone;

    public DroneVariable(MavLinkDrone myDrone) {
        this.myDrone = myDrone;
    }
}
