package com.selvovan.gcs.model;

/**
 * A product of the technical support guide, as the server lists it under "deviceTypes": its name,
 * image and the support categories (ts_types) it covers.
 */
public class DeviceTypes {

    private String devicename;
    private String deviceimage;
    private String ts_types;

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getDeviceimage() {
        return deviceimage;
    }

    public void setDeviceimage(String deviceimage) {
        this.deviceimage = deviceimage;
    }

    public String getTs_types() {
        return ts_types;
    }

    public void setTs_types(String ts_types) {
        this.ts_types = ts_types;
    }
}
