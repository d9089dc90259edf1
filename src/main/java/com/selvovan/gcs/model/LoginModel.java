/*
 * Holds one list row: a title, an int leftImg and a flag for drawing a divider. The constructor
 * sets all three, and the setters can change them later.
 */
package com.selvovan.gcs.model;

public class LoginModel {

    private boolean isShowDivider;
    private String title;
    private int leftImg;

    public LoginModel(boolean isShowDivider, String title, int leftImg) {
        this.isShowDivider = isShowDivider;
        this.title = title;
        this.leftImg = leftImg;
    }

    public boolean isShowDivider() {
        return isShowDivider;
    }

    public void setShowDivider(boolean showDivider) {
        isShowDivider = showDivider;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLeftImg() {
        return leftImg;
    }

    public void setLeftImg(int leftImg) {
        this.leftImg = leftImg;
    }
}
