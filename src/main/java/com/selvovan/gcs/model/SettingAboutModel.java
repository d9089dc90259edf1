/*
 * Holds one row in public fields. Neither constructor sets description, so it stays null, and the
 * three-argument constructor leaves isShowArrow false until it is assigned directly.
 */
package com.selvovan.gcs.model;

public class SettingAboutModel {
    public String name;
    public String value;
    public boolean isShow;
    public String description;
    public boolean isShowArrow;

    public SettingAboutModel(String name, String value, boolean isShow) {
        this.name = name;
        this.value = value;
        this.isShow = isShow;
    }

    public SettingAboutModel(String name, String value, boolean isShow, boolean isShowArrow) {
        this.name = name;
        this.value = value;
        this.isShow = isShow;
        this.isShowArrow = isShowArrow;
    }
}
