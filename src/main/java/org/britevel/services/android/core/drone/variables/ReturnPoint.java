/*
 * Tracks the return (landing) point, its altitude and a takeoff/land status word from a position
 * information message. The setter compares each incoming value against the stored one and raises
 * one takeoff-and-land status event when any of them changed.
 */
package org.britevel.services.android.core.drone.variables;

import com.MAVLink.px4.msg_pv_infor;

import org.britevel.services.android.core.drone.DroneInterfaces;
import org.britevel.services.android.core.drone.DroneVariable;
import org.britevel.services.android.core.drone.autopilot.MavLinkDrone;
import org.britevel.services.android.core.helpers.coordinates.Coord2D;

/**
 * Centralize access to the vehicle return point and takeoff/land status.
 */

public class ReturnPoint extends DroneVariable {
	public static final int HOME_WAYPOINT_INDEX = 0;
    private double altitude = 0.0;
    private long   takeoffLandStatus = 0;

    public ReturnPoint(MavLinkDrone myDrone) {
        super(myDrone);
    }

    /**
     * Stays null until the first message arrives, which is what isValid checks.
     */
    private Coord2D coordinate;

    public boolean isValid() {
        return coordinate != null ;
    }
    
    /**
     * Returns this same instance rather than a copy.
     */
    public ReturnPoint getReturnPoint() {
    	return this;
    }

    public Coord2D getCoord() {
        return coordinate;
    }
	  
    public double getAltitude() {
        return altitude;
    }
    
    public long getTakeoffLandStatus() {
    	return takeoffLandStatus;
    }
    

    public void setReturnPoint(msg_pv_infor msg){
    	boolean renturnPointLocationUpdated = false;
    	// The first message always creates the coordinate and counts as an update, even if its
    	// latitude and longitude are zero.
    	if (coordinate == null){
    		coordinate = new Coord2D(msg.land_lat,msg.land_lon);
    		renturnPointLocationUpdated = true;
    	}else{
    		// Exact equality on the stored coordinate; any difference updates it in place through
    		// set rather than replacing the object.
    		if (coordinate.getLat()!= msg.land_lat||coordinate.getLng()!=msg.land_lon){
    			coordinate.set(msg.land_lat,msg.land_lon);
    			renturnPointLocationUpdated = true;
    		}
    	}
    	
    	if (altitude!=msg.land_alt){
    		altitude = msg.land_alt;
    		renturnPointLocationUpdated = true;
    	}
    	if (takeoffLandStatus!=msg.status){
    		takeoffLandStatus = msg.status;
    		renturnPointLocationUpdated = true;
    	}
    	// At most one event per message, however many of the three parts changed.
    	if(renturnPointLocationUpdated == true){
    		myDrone.notifyDroneEvent(DroneInterfaces.DroneEventsType.TAKEOFFANDLANDSTATUS);
    	}
    	
    }
    
    
}
