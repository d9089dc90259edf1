/*
 * Records one flight: its IDs, distance, time, maximum altitude, position and date, all as
 * strings. It implements Serializable so that FlightHistorys, which holds an array of these, can
 * be serialized whole. Adding a field that is not serializable here would make serializing a
 * FlightHistorys fail.
 */
package com.selvovan.gcs.bean;

import java.io.Serializable;

public class HistoryItem implements Serializable {
	private String aircraftid;
	private String flightdistance;
	private String flighttime;
	private String userid;
	private String flightid;
	private String maxaltitude;

	public String getAircraftid() {
		return aircraftid;
	}

	public void setAircraftid(String aircraftid) {
		this.aircraftid = aircraftid;
	}

	public String getFlightdistance() {
		return flightdistance;
	}

	public void setFlightdistance(String flightdistance) {
		this.flightdistance = flightdistance;
	}

	public String getFlighttime() {
		return flighttime;
	}

	public void setFlighttime(String flighttime) {
		this.flighttime = flighttime;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getFlightid() {
		return flightid;
	}

	public void setFlightid(String flightid) {
		this.flightid = flightid;
	}

	/**
	 * Altitude is plain text, and no unit is recorded in this class.
	 */
	public String getMaxaltitude() {
		return maxaltitude;
	}

	public void setMaxaltitude(String maxaltitude) {
		this.maxaltitude = maxaltitude;
	}

	public String getFlightposition() {
		return flightposition;
	}

	public void setFlightposition(String flightposition) {
		this.flightposition = flightposition;
	}

	public String getFlightdate() {
		return flightdate;
	}

	public void setFlightdate(String flightdate) {
		this.flightdate = flightdate;
	}

	/**
	 * These two fields are declared after the accessors, but they are serialized and handled the
	 * same as the fields above.
	 */
	private String flightposition;
	private String flightdate;
}
