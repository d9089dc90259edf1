/*
 * Describes one recorded flight: summary figures, the images captured during it, and its track as
 * a list of FlightRecordsPosition points. Most strings start as "" and numbers as zero, so a fresh
 * item reads as empty rather than null. The exceptions are psn, recordStrat and recordEnd, which
 * start as null. The two lists start empty and their getters hand back the live list, so callers
 * can add captures and points in place without a setter.
 */
package com.selvovan.gcs.model;

import java.util.ArrayList;
import java.util.List;

public class FlightRecordsItem {
    /**
     * Two setters write this flag, setIsCollection and setCollection, and both simply assign it;
     * isCollection() reads it.
     */
    private boolean isCollection = false;
    private String flightDate = "";
    private String flightPosition = "";
    private int flightDistance = 0;
    private long flightTime = 0;
    private double maxAltitude = 0;
    /**
     * Unlike the other numbers it has no explicit initializer, but as a double field it still
     * starts at 0.0.
     */
    private double maxSpeed;
    private int cameraCounts = 0;
    private long longVideo = 0;
    private String userId = "";
    private String aircraftId = "";
    private String psn;
    private String cityName = "";
    /**
     * Created once per item. setCaptureImages replaces the reference outright, so a caller still
     * holding the old list no longer affects this item, and passing null makes the getter return
     * null.
     */
    List<CaptureImage> captureImages = new ArrayList<CaptureImage>();
    /**
     * Follows the same rules as captureImages: it is filled in place through the getter or swapped
     * wholesale by setFlightPositions.
     */
    List<FlightRecordsPosition> flightPositions = new ArrayList<FlightRecordsPosition>();

    public boolean isCollection() {
        return isCollection;
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getFlightPosition() {
        return flightPosition;
    }

    public void setFlightPosition(String flightPosition) {
        this.flightPosition = flightPosition;
    }

    public int getFlightDistance() {
        return flightDistance;
    }

    public void setFlightDistance(int flightDistance) {
        this.flightDistance = flightDistance;
    }

    public long getFlightTime() {
        return flightTime;
    }

    public void setFlightTime(long flightTime) {
        this.flightTime = flightTime;
    }

    public double getMaxAltitude() {
        return maxAltitude;
    }

    public void setMaxAltitude(double maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public int getCameraCounts() {
        return cameraCounts;
    }

    public void setCameraCounts(int cameraCounts) {
        this.cameraCounts = cameraCounts;
    }

    public long getLongVideo() {
        return longVideo;
    }

    public void setLongVideo(long longVideo) {
        this.longVideo = longVideo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAircraftId() {
        return aircraftId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAircraftId(String aircraftId) {
        this.aircraftId = aircraftId;
    }

    public List<CaptureImage> getCaptureImages() {
        return captureImages;
    }

    public void setCaptureImages(List<CaptureImage> captureImages) {
        this.captureImages = captureImages;
    }

    public List<FlightRecordsPosition> getFlightPositions() {
        return flightPositions;
    }

    public void setFlightPositions(List<FlightRecordsPosition> flightPositions) {
        this.flightPositions = flightPositions;
    }

    /**
     * Declared mid-class, with recordEnd further down; field order has no effect in Java, and both
     * stay null until set.
     */
    private String recordStrat;

    public String getRecordStrat() {
        return recordStrat;
    }

    public void setRecordStrat(String recordStrat) {
        this.recordStrat = recordStrat;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getPsn() {
        return psn;
    }

    public void setPsn(String psn) {
        this.psn = psn;
    }

    private String recordEnd;

    public String getRecordEnd() {
        return recordEnd;
    }

    public void setRecordEnd(String recordEnd) {
        this.recordEnd = recordEnd;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }
}
