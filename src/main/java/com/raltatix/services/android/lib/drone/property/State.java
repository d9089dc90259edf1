package com.raltatix.services.android.lib.drone.property;

/**
 * Connection, arming, flight mode and the last autopilot error of the vehicle.
 */
public class State {

    private boolean connected;
    private boolean armed;
    private boolean flying;
    private VehicleMode vehicleMode = VehicleMode.UNKNOWN;
    private String autopilotErrorId;

    public State() {
    }

    public State(boolean connected, boolean armed, boolean flying, VehicleMode vehicleMode, String autopilotErrorId) {
        this.connected = connected;
        this.armed = armed;
        this.flying = flying;
        this.vehicleMode = vehicleMode;
        this.autopilotErrorId = autopilotErrorId;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isArmed() {
        return armed;
    }

    public boolean isFlying() {
        return flying;
    }

    public VehicleMode getVehicleMode() {
        return vehicleMode;
    }

    /**
     * Name of an ErrorType constant; "NO_ERROR" when there is none.
     */
    public String getAutopilotErrorId() {
        return autopilotErrorId;
    }
}
