/*
 * Groups camera settings under one displayed name. It holds a list of CameraModel children, a
 * group type, a current value as a String or as an int, and a flag for whether the white-balance
 * value is shown. Each constructor fills just one of the two value forms, and the other keeps its
 * default of null or 0.
 */
package com.selvovan.gcs.model;

import java.util.List;

public class CameraSetModel {

    private String name; // 界面显示的名字
    private List<CameraModel> childs;
    private String value;
    private int groupTpye;
    private boolean showWBV;

    public String getName() {
        return name;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getValue_int() {
        return value_int;
    }

    public void setValue_int(int value_int) {
        this.value_int = value_int;
    }

    /**
     * Int form of the current value; it is set only by the int constructor or by setValue_int.
     */
    private int value_int;

    public boolean isShowWBV() {
        return showWBV;
    }

    public void setShowWBV(boolean showWBV) {
        this.showWBV = showWBV;
    }

    public void setGroupTpye(int groupTpye) {
        this.groupTpye = groupTpye;
    }

    public int getGroupTpye() {
        return groupTpye;
    }

    public CameraSetModel(String name, List<CameraModel> childs, int groupTpye, String value) {
        super();
        this.name = name;
        // Stores the caller's list reference, so later changes to that list are visible through
        // getChilds.
        this.childs = childs;
        this.groupTpye = groupTpye;
        this.value = value;
    }

    public CameraSetModel(String name, List<CameraModel> childs, int groupTpye, String value, boolean showWBV) {
        super();
        this.name = name;
        this.childs = childs;
        this.groupTpye = groupTpye;
        this.value = value;
        this.showWBV = showWBV;

    }

    /**
     * Int-value form; value stays null here.
     */
    public CameraSetModel(String name, List<CameraModel> childs, int groupTpye, int value_int, boolean showWBV) {
        super();
        this.name = name;
        this.childs = childs;
        this.groupTpye = groupTpye;
        this.value_int = value_int;
        this.showWBV = showWBV;

    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CameraModel> getChilds() {
        return childs;
    }

    public void setChilds(List<CameraModel> childs) {
        this.childs = childs;
    }

}
