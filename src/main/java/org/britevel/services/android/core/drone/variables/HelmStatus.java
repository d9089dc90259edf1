/*
 * Tracks a drone's helm mode and expect values, raising a helm event only when either one changes.
 * Both values read 0 until the first change is stored.
 */
package org.britevel.services.android.core.drone.variables;

import org.britevel.services.android.core.drone.DroneInterfaces;
import org.britevel.services.android.core.drone.DroneVariable;
import org.britevel.services.android.core.drone.autopilot.MavLinkDrone;

public class HelmStatus extends DroneVariable {

	private int 			mode;
	private int 			expect;
	

	public HelmStatus(MavLinkDrone myDrone) {
		super(myDrone);
	}

    /**
     * Example: calling with (0, 0) on a fresh instance matches the defaults and raises no event.
     * Calling with (2, 0) stores both values and notifies once.
     */
    public void setModeAndExpect(int mode,int expect){
    	if(this.mode!=mode||this.expect!=expect){
    		this.mode = mode;
    		this.expect = expect;
    		myDrone.notifyDroneEvent(DroneInterfaces.DroneEventsType.HELM);
    	}
    }
    
    public int getMode() {
        return mode;
    }
    
    public int getExpect() {
        return expect;
    }
  
   
}
