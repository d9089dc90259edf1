/*
 * Holds a name, a string value in mVFValue and an edit flag, all set by the constructor.
 * isShowEdit is declared after its accessors, which Java allows because field order does not
 * affect use inside methods.
 */
package com.selvovan.gcs.model;

public class StationSetModel {
    private String name;
    private String mVFValue;

    public boolean isShowEdit() {
        return isShowEdit;
    }

    public void setShowEdit(boolean showEdit) {
        isShowEdit = showEdit;
    }

    private boolean isShowEdit;

    public StationSetModel(String name, String mVFValue, boolean isShowEdit) {
        this.name = name;
        this.mVFValue = mVFValue;
        this.isShowEdit = isShowEdit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getmVFValue() {
        return mVFValue;
    }

    public void setmVFValue(String mVFValue) {
        this.mVFValue = mVFValue;
    }
}
