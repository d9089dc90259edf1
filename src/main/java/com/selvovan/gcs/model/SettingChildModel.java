package com.selvovan.gcs.model;

/**
 * One row of the settings page's child list; the row shows the name.
 */
public class SettingChildModel {
    private String name;

    public SettingChildModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
