/*
 * Holds one settings row: a label, a value string and two flags for whether a switch and an arrow
 * are shown. The constructor sets all four at once and the setters change them later. The flag
 * setters drop the "is" prefix, while the fields and getters keep it.
 */
package com.selvovan.gcs.model;

public class GeneralModel {
    private String name;
    private String value;
    private boolean isShowSwitch;
    private boolean isShowArrow;

    public GeneralModel(String name, String value, boolean isShowSwitch, boolean isShowArrow) {
        this.name = name;
        this.value = value;
        this.isShowSwitch = isShowSwitch;
        this.isShowArrow = isShowArrow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isShowSwitch() {
        return isShowSwitch;
    }

    public void setShowSwitch(boolean showSwitch) {
        isShowSwitch = showSwitch;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }
}
