/*
 * Groups a name, a value and an isShow flag, all public and set together through the constructor.
 */
package com.selvovan.gcs.model.ship;

public class ShipSettingAboutModel {

    public String name;
    public String value;
    public boolean isShow;

    public ShipSettingAboutModel(String name, String value, boolean isShow) {
        this.name = name;
        this.value = value;
        this.isShow = isShow;
    }
}
