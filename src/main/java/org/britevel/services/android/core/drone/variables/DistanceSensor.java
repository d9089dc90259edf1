/*
 * Mirrors the latest distance sensor reading for a drone in eight fields. A setter compares an
 * incoming reading against the stored one and raises a distance sensor event only when something
 * differs, so listeners can then read the current values through the getters.
 */
package org.britevel.services.android.core.drone.variables;

import org.britevel.services.android.core.drone.DroneInterfaces;
import org.britevel.services.android.core.drone.DroneVariable;
import org.britevel.services.android.core.drone.autopilot.MavLinkDrone;

public class DistanceSensor extends DroneVariable {

	private long time_boot_ms;
	private int min_distance;
	private int max_distance;
	private int current_distance;
	private short type;
	private short id;
	private short orientation;
	private short covariance;

	public DistanceSensor(MavLinkDrone myDrone) {
		super(myDrone);
	}

    /**
     * Any single differing field is enough to replace all eight and notify. An identical repeated
     * reading changes nothing and raises no event. Because fields start at zero, a first reading
     * whose arguments are all zero also raises no event.
     */
    public void setModeAndExpect(long time_boot_ms, int min_distance,
            int max_distance, int current_distance,
            short type, short id, short orientation,
            short covariance) {
                        
        if ( this.time_boot_ms != time_boot_ms || 
             this.min_distance != min_distance || 
             this.max_distance != max_distance ||
             this.current_distance != current_distance || 
             this.type != type || 
             this.id != id || 
             this.orientation != orientation ||
             this.covariance != covariance ){
             

            // All fields are written together so the getters never mix values from two different
            // readings.
            this.time_boot_ms = time_boot_ms;
            this.min_distance = min_distance;
            this.max_distance = max_distance;
            this.current_distance = current_distance;
            this.type = type;
            this.id = id;
            this.orientation = orientation;
            this.covariance = covariance;
    
            // Fires after the assignments, so listeners reading the getters inside the event see
            // the new reading.
            myDrone.notifyDroneEvent(DroneInterfaces.DroneEventsType.DISTANCE_SENSOR);
        }
    }
        
    public long getTimeBootMs() {        
        return this.time_boot_ms;
    }
    
    public int getMinDistance() {        
        return this.min_distance;
    }

    public int getMaxDistance() {        
        return this.max_distance;
    }
    
    public int getCurrentDistance() {        
        return this.current_distance;
    }  
    
    public short getType() {        
        return this.type;
    }
    
    public short getOrientation() {        
        return this.orientation;
    }
    
    public short getId() {        
        return this.id;
    }
    
    public short getCovariance() {        
        return this.covariance;
    }
}
