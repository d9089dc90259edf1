/*
 * Represents one sample of a flight track: position, gimbal and aircraft attitude angles, a
 * free-text operation tag and a time string. The fields are public and also have getters and
 * setters, so code may read them either way with the same result. Numbers default to zero and
 * strings to "", so an unfilled sample is a point at 0,0 with altitude 0 rather than null.
 */
package com.selvovan.gcs.model;

public class FlightRecordsPosition {
    /**
     "longitude":0,
     "latitude":0,
     "altitude":0.0,
     "gimbalpitch":0,
     "gimbalroll":0,
     "gimbalyaw":0,
     "aircraftpitch":0,
     "aircraftroll":0,
     "aircraftyaw":0,
     "specialoperation":"",
     "positiontime":""
     */
    public double longitude  = 0;
    public double latitude  = 0;
    public double altitude  = 0;
    public double gimbalPitch  = 0;
    public double gimbalRoll  = 0;
    public double gimbalYaw  = 0;
    public double aircraftPitch  = 0;
    public double aircraftRoll  = 0;
    public double aircraftYaw  = 0;
    public String specialOperation  = "";
    public String positionTime  = "";
    /**
     * gpsNum, remoteMode and remoteType have no accessors, so they are reached only as public
     * fields. The last two have no initializer but still start at 0.
     */
    public int gpsNum = 0;

    public int remoteMode;

    public int remoteType;



    public double getLongitude() {
        return longitude;
    }

    /**
     * No setter here checks ranges, so a latitude outside ±90 or a longitude outside ±180 is
     * stored unchanged.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getGimbalPitch() {
        return gimbalPitch;
    }

    public void setGimbalPitch(double gimbalPitch) {
        this.gimbalPitch = gimbalPitch;
    }

    public double getGimbalRoll() {
        return gimbalRoll;
    }

    public void setGimbalRoll(double gimbalRoll) {
        this.gimbalRoll = gimbalRoll;
    }

    public double getGimbalYaw() {
        return gimbalYaw;
    }

    public void setGimbalYaw(double gimbalYaw) {
        this.gimbalYaw = gimbalYaw;
    }

    public double getAircraftPitch() {
        return aircraftPitch;
    }

    public void setAircraftPitch(double aircraftPitch) {
        this.aircraftPitch = aircraftPitch;
    }

    public double getAircraftRoll() {
        return aircraftRoll;
    }

    public void setAircraftRoll(double aircraftRoll) {
        this.aircraftRoll = aircraftRoll;
    }

    public double getAircraftYaw() {
        return aircraftYaw;
    }

    public void setAircraftYaw(double aircraftYaw) {
        this.aircraftYaw = aircraftYaw;
    }

    public String getSpecialOperation() {
        return specialOperation;
    }

    public void setSpecialOperation(String specialOperation) {
        this.specialOperation = specialOperation;
    }

    /**
     * Returned exactly as set. Nothing shown parses it, so its format is whatever the producer
     * wrote.
     */
    public String getPositionTime() {
        return positionTime;
    }

    public void setPositionTime(String positionTime) {
        this.positionTime = positionTime;
    }
}
