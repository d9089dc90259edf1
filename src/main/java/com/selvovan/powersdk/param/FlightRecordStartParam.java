package com.selvovan.powersdk.param;

/**
 * Start of an on-board flight record written to fileNameWithPath.
 */
public class FlightRecordStartParam {
    public String fileNameWithPath;
    public int type;
}
