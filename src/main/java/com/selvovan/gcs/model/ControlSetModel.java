package com.selvovan.gcs.model;

/**
 * A row of the remote controller settings list.
 */
public class ControlSetModel {

    private String name;

    public ControlSetModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
