package com.selvovan.powersdk.param;

/**
 * End of an on-board flight record with its summary.
 */
public class FlightRecordStopParam {
    public String aircraftId;
    public int cameraCounts;
    public String cityName;
    public String flightDate;
    public float flightDistance;
    public String flightPosition;
    public long flightTime;
    public boolean isCollection;
    public long longVideo;
    public float maxAltitude;
    public float maxSpeed;
    public String psn;
    public int userId;
}
