/*
 * Holds one aircraft's flight summary for a user: device name, image and IDs, total flight time
 * and distance as text, and the individual flights in historyitem. It is Serializable, and because
 * HistoryItem is Serializable too, the whole record can be serialized together with its item
 * array.
 */
package com.selvovan.gcs.bean;

import java.io.Serializable;

public class FlightHistorys implements Serializable {
	private String aircraftid;
	private String deviceimage;
	private String allflighttime;
	private String userid;
	private String allflightdistance;
	private String devicename;
	private String deviceid;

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

	/**
	 * Returns the stored array itself, so changes to its elements show through this object. It is
	 * null until set.
	 */
	public HistoryItem[] getHistoryitem() {
		return historyitem;
	}

	public void setHistoryitem(HistoryItem[] historyitem) {
		this.historyitem = historyitem;
	}

	private HistoryItem[] historyitem;
}
