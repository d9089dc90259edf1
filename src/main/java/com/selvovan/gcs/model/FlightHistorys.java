/*
 * Carries one device's flight summary together with its per-flight HistoryItem array. Every
 * scalar, including the totals of time and distance, is a String, so callers parse before doing
 * any arithmetic. It is Serializable, and that works because HistoryItem is Serializable too; an
 * array element of a non-serializable type would make serialization fail with
 * NotSerializableException.
 */
package com.selvovan.gcs.model;

import java.io.Serializable;

public class FlightHistorys implements Serializable{
    /**
     "aircraftid":"50437",
     "deviceimage":"",
     "allflighttime":"7468920552068309",
     "userid":"11",
     "allflightdistance":"1",
     "devicename":"UP-10000",
     "deviceid":"50437",
     "historyitem":
     */
    private String aircraftid;
    private String deviceimage;
    private String allflighttime;
    private String userid;
    private String allflightdistance;
    private String devicename;
    private String deviceid;
    /**
     * The array is stored and returned by reference, so a caller's changes to its elements show
     * through getHistoryitem. It is null until setHistoryitem is called.
     */
    private HistoryItem[] historyitem;

    public String getAircraftid() {
        return aircraftid;
    }

    public void setAircraftid(String aircraftid) {
        this.aircraftid = aircraftid;
    }

    public String getDeviceimage() {
        return deviceimage;
    }

    public void setDeviceimage(String deviceimage) {
        this.deviceimage = deviceimage;
    }

    public String getAllflighttime() {
        return allflighttime;
    }

    public void setAllflighttime(String allflighttime) {
        this.allflighttime = allflighttime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAllflightdistance() {
        return allflightdistance;
    }

    public void setAllflightdistance(String allflightdistance) {
        this.allflightdistance = allflightdistance;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public HistoryItem[] getHistoryitem() {
        return historyitem;
    }

    public void setHistoryitem(HistoryItem[] historyitem) {
        this.historyitem = historyitem;
    }
}
