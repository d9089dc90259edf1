/*
 * Holds aggregate flight statistics (total time, total distance, last date and position, flight
 * count) together with a list of per-flight entries. Numeric totals start at 0 and the strings
 * start empty, so a new object reads as no flights. Every field has a plain getter and setter, and
 * the public ones can also be written directly.
 */
package com.selvovan.gcs.model;

import java.util.ArrayList;
import java.util.List;

public class FlightRecords {
    /**飞行总时间*/
    public long flightAllTime = 0;
    /**飞行总路程*/
    public int flightAllDistance = 0;
    /**最将飞行日期*/
    public String flightLaseDate = "";
    /**最将飞行位置*/
    public String flightLasePosition = "";
    /**总飞行次数*/
    public int flightAllCounts = 0;
    /**飞行详细信息*/
    List<FlightRecordsItem> flightLists = new ArrayList<FlightRecordsItem>();

    public long getFlightAllTime() {
        return flightAllTime;
    }

    public void setFlightAllTime(long flightAllTime) {
        this.flightAllTime = flightAllTime;
    }

    public int getFlightAllDistance() {
        return flightAllDistance;
    }

    public void setFlightAllDistance(int flightAllDistance) {
        this.flightAllDistance = flightAllDistance;
    }

    public String getFlightLaseDate() {
        return flightLaseDate;
    }

    public void setFlightLaseDate(String flightLaseDate) {
        this.flightLaseDate = flightLaseDate;
    }

    public String getFlightLasePosition() {
        return flightLasePosition;
    }

    public void setFlightLasePosition(String flightLasePosition) {
        this.flightLasePosition = flightLasePosition;
    }

    public int getFlightAllCounts() {
        return flightAllCounts;
    }

    public void setFlightAllCounts(int flightAllCount) {
        this.flightAllCounts = flightAllCount;
    }

    /**
     * Returns the live list, so a caller that adds or removes entries changes this object's
     * contents.
     */
    public List<FlightRecordsItem> getFlightLists() {
        return flightLists;
    }

    /**
     * Replaces the list reference and discards the initial empty list; passing null makes
     * getFlightLists return null.
     */
    public void setFlightLists(List<FlightRecordsItem> flightLists) {
        this.flightLists = flightLists;
    }
}
