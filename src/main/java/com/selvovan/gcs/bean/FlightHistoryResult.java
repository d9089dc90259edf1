package com.selvovan.gcs.bean;

/**
 * The reply of FlightHistory_queryHistory: the user's flights, one group per aircraft.
 */
public class FlightHistoryResult {

    private FlightHistorys[] flighthistorys;

    public FlightHistorys[] getFlighthistorys() {
        return flighthistorys;
    }
}
