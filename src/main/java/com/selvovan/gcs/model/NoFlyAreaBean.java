package com.selvovan.gcs.model;

/**
 * A no-fly area as the server sends it and as the no-fly database keeps it: a circle of radius r
 * around (x, y) with its place names, kind and version (upgradeflag).
 */
public class NoFlyAreaBean {

    private String country;
    private String city;
    private String name;
    private String englishname;
    private String type;
    private double x;
    private double y;
    private double r;
    private int morder;
    private String comment;
    private int upgradeflag;
    private int lifestatus;
    private int area_id;
    private String createts;
    private String action;
    private String updatets;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnglishname() {
        return englishname;
    }

    public void setEnglishname(String englishname) {
        this.englishname = englishname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getR() {
        return r;
    }

    public void setR(double r) {
        this.r = r;
    }

    public int getMorder() {
        return morder;
    }

    public void setMorder(int morder) {
        this.morder = morder;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getUpgradeflag() {
        return upgradeflag;
    }

    public void setUpgradeflag(int upgradeflag) {
        this.upgradeflag = upgradeflag;
    }

    public int getLifestatus() {
        return lifestatus;
    }

    public void setLifestatus(int lifestatus) {
        this.lifestatus = lifestatus;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getCreatets() {
        return createts;
    }

    public void setCreatets(String createts) {
        this.createts = createts;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUpdatets() {
        return updatets;
    }

    public void setUpdatets(String updatets) {
        this.updatets = updatets;
    }
}
