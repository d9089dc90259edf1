/*
 * Holds the editable settings of one waypoint, carries them between Android components as a
 * Parcelable, and converts them into a Waypoint mission item. The parcel constructor must read the
 * seven doubles in exactly the order writeToParcel writes them. toMissionItem takes position,
 * altitude, delay and yaw; speed and distance stay only in this object. The no-argument
 * constructor leaves every field at 0.0.
 */
package com.selvovan.gcs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltatix.services.android.lib.coordinate.LatLongAlt;
import com.raltatix.services.android.lib.drone.mission.item.spatial.Waypoint;

public class WaypointParams implements Parcelable {
    public double speed = 0.0;
    public double distance = 0.0;
    public double delay = 0.0;
    public double latitude = 0.0;
    public double longitude = 0.0;
    public double altitude = 0.0;
    public double yawangle = 0.0;

    /**
     * The no-argument constructor does not read these constants, so a new object starts with speed
     * 0.0 and altitude 0.0, not these values.
     */
    public static final double DEFAULT_WAYPOINT_SPEED = 2.0;
    public static final double DEFAULT_WAYPOINT_ALTITUDE = 12.0;
    public static final double DEFAULT_WAYPOINT_DISTANCE = 10.0;
    public static final double DEFAULT_WAYPOINT_DELAY_TIME = 0.0;
    public WaypointParams() {
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances or allocate typed arrays.
     */
    public static final Parcelable.Creator<WaypointParams> CREATOR = new Parcelable.Creator<WaypointParams>() {

        @Override
        public WaypointParams createFromParcel(Parcel source) {
            return new WaypointParams(source);
        }

        @Override
        public WaypointParams[] newArray(int size) {
            return new WaypointParams[size];
        }
    };

    /**
     * The read order must stay speed, distance, delay, latitude, longitude, altitude, yawangle,
     * matching writeToParcel. Swapping two reads silently moves one value into another field, for
     * example latitude into delay.
     */
    private WaypointParams(Parcel in) {
        speed = in.readDouble();
        distance = in.readDouble();
        delay = in.readDouble();
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        yawangle = in.readDouble();
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDelay() {
        return delay;
    }

    public void setDelay(double delay) {
        this.delay = delay;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getYawangle() {
        return yawangle;
    }

    public void setYawangle(double yawangle) {
        this.yawangle = yawangle;
    }

    @Override
    public int describeContents() {
        // A return of 0 declares that the parcel holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.speed);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.delay);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.altitude);
        dest.writeDouble(this.yawangle);
    }

    /**
     * Builds a new Waypoint on each call, so changes to the returned item do not reach this
     * object. The coordinate comes from latitude, longitude and altitude; acceptance radius is
     * fixed at 3, and orbit is clockwise with radius 0.
     */
    public Waypoint toMissionItem(){
        Waypoint wp = new Waypoint();
        LatLongAlt lla = new LatLongAlt(this.latitude,this.longitude,this.altitude);
        wp.setCoordinate(lla);
        wp.setDelay(this.delay);
        wp.setAcceptanceRadius(3);
        wp.setOrbitCCW(false);
        wp.setOrbitalRadius(0);
        // The yaw is copied from the field as is, with no range normalisation here.
        wp.setYawAngle(yawangle);
        return wp;
    }

    @Override
    public String toString() {
        return "WaypointParams{" +
                "speed=" + speed +
                ", distance=" + distance +
                ", delay=" + delay +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                '}';
    }
}
