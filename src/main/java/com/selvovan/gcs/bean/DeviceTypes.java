package com.selvovan.gcs.bean;

/**
 * A device in the technical support guide and its support categories.
 */
public class DeviceTypes {
    private String deviceimage;
    private String devicename;
    private String ts_types;

    public String getDeviceimage() {
        return deviceimage;
    }

    public String getDevicename() {
        return devicename;
    }

    public String getTs_types() {
        return ts_types;
    }
}
