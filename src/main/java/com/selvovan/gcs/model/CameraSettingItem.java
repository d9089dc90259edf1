package com.selvovan.gcs.model;

/**
 * One second-level row of the camera settings list: the name of a setting.
 */
public class CameraSettingItem {
    private String name;

    public CameraSettingItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
