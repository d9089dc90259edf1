package com.selvovan.gcs.model;

/**
 * A row of the gimbal settings list: its name and the mode it shows, if any.
 */
public class CloudSetModel {

    private String name;
    private String mode;

    public CloudSetModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
