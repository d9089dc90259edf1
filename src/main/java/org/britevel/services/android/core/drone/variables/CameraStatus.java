/*
 * Keeps the latest camera status and command bytes for a drone. Each time they are set, it raises
 * a camera command status event so listeners can read them back through the getters.
 */
package org.britevel.services.android.core.drone.variables;

import org.britevel.services.android.core.drone.DroneInterfaces;
import org.britevel.services.android.core.drone.DroneVariable;
import org.britevel.services.android.core.drone.autopilot.MavLinkDrone;

/**
 * Manages the camera's statuses.
 */
public class CameraStatus extends DroneVariable {

	private byte cameraStatus = 0;
    private byte cameraCmd;

    public CameraStatus(MavLinkDrone myDrone) {
		super(myDrone);
	}

	/**
	 * Overwrites both bytes and notifies on every call, even when the new values equal the stored
	 * ones. Getters return 0 until the first call.
	 */
	public void setCameraStatus(byte status,byte cmd){
		this.cameraStatus=status;
        this.cameraCmd = cmd;
		myDrone.notifyDroneEvent(DroneInterfaces.DroneEventsType.Z_CAMERA_COMMOND_STATUS);
    }

    public byte getCameraStatus() {
        return cameraStatus;
    }

    public byte getCameraCmd() {
        return cameraCmd;
    }

}
