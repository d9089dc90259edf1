/*
 * Holds one Drone handle in a static field that every instance and the static accessor share, and
 * reads telemetry from it by attribute key. getDrone fills the field lazily from the application
 * object, while the constructor overwrites it, so whichever ran last decides which drone all
 * update methods query. Each update method fetches one attribute and casts it to its property
 * type. The drone must be set before any update call, since the methods dereference it directly.
 */
package com.selvovan.gcs.tools;

import android.app.Activity;

import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.mission.Mission;
import com.raltatix.services.android.lib.drone.property.Altitude;
import com.raltatix.services.android.lib.drone.property.Attitude;
import com.raltatix.services.android.lib.drone.property.Battery;
import com.raltatix.services.android.lib.drone.property.DistanceSensor;
import com.raltatix.services.android.lib.drone.property.Gps;
import com.raltatix.services.android.lib.drone.property.GuidedState;
import com.raltatix.services.android.lib.drone.property.Home;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.raltatix.services.android.lib.drone.property.Signal;
import com.raltatix.services.android.lib.drone.property.Speed;
import com.raltatix.services.android.lib.drone.property.State;
import com.raltatix.services.android.lib.drone.property.Type;
import com.raltatix.services.android.lib.gcs.follow.FollowState;
import com.selvovan.gcs.GCSApplication;

import java.text.DecimalFormat;

public class DroneUtil {

    /**
     * Static, so every instance sees one value; it stays null until the constructor or getDrone
     * assigns it.
     */
    static Drone drone = null;

    /**
     * Replaces the shared drone for every existing instance too, not only for the object being
     * built.
     */
    public DroneUtil(Drone dr) {
        drone = dr;
    }

    /**
     * Only a call made while the field is still null consults the Activity's application; later
     * calls return the cached drone and ignore the argument.
     */
    public static Drone getDrone(Activity oContext) {
        if (drone == null) {
            GCSApplication gcsapp = (GCSApplication) oContext.getApplication();
            drone = gcsapp.getDrone();
        }
        return drone;
    }

    public Altitude updateAltitude() {
        // Each update method follows this pattern: one getAttribute call with a fully qualified
        // key, then a cast to the matching property type. A value of another type would fail the
        // cast with ClassCastException.
        Altitude altitude = (Altitude) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.ALTITUDE");
        return altitude;
    }


    public Attitude updateAttitude() {
        Attitude attitude = (Attitude) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.ATTITUDE");
        return attitude;
    }


    public Battery updateBattery() {
        Battery battery = (Battery) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.BATTERY");
        return battery;
    }


    public DistanceSensor updateDistanceSensor() {
        DistanceSensor distanceSensor = (DistanceSensor) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.DISTANCE_SENSOR");
        return distanceSensor;
    }


    public void updateCamera() {
        // The result is discarded; the method only performs the attribute read.
        this.drone.getAttribute("com.raltatix.services.android.lib.attribute.CAMERA");
    }


    public FollowState updateFollowState() {
        FollowState followState = (FollowState) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.FOLLOW_STATE");
        return followState;
    }


    public GuidedState updateGuidedState() {
        GuidedState guidedState = (GuidedState) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.GUIDED_STATE");
        return guidedState;
    }


    public Gps updateGPS() {
        Gps gps = (Gps) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.GPS");
        // A GPS reading that reports itself invalid is returned as null, so callers must
        // null-check this result.
        if (!gps.isValid()) {
            gps = null;
        }
        return gps;
    }


    public Home updateHome() {
        Home home = (Home) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.HOME");
        return home;
    }


    public Mission updateMission() {
        Mission mission = (Mission) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.MISSION");
        return mission;
    }


    public Parameters updateParameters() {
        Parameters parameters = (Parameters) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
        return parameters;
    }


    public Signal updateSignal() {
        Signal signal = (Signal) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.SIGNAL");
        return signal;
    }


    public Speed updateSpeed() {
        Speed speed = (Speed) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.SPEED");
        return speed;
    }


    public State updateState() {
        State state = (State) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
        return state;
    }


    public Type updateType() {
        Type type = (Type) this.drone.getAttribute("com.raltatix.services.android.lib.attribute.TYPE");
        return type;
    }


    /**
     * Keeps at most two decimals and drops trailing zeros, e.g. 3.14159 gives "3.14", 2.50 gives
     * "2.5" and 5.0 gives "5". The default locale's symbols are used, so the separator may be a
     * comma.
     */
    public String getNormNum(double elevateAlt) {
        DecimalFormat df = new DecimalFormat("#.##");// 格式化
        return df.format(elevateAlt);// 返回的是String类型的
    }
}
