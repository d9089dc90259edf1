package com.selvovan.gcs.model;

/**
 * A technical support category, as the server lists it under "techsurtypes".
 */
public class Techsurtypes {

    private String id;
    private String tsname;
    private String iconurl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTsname() {
        return tsname;
    }

    public void setTsname(String tsname) {
        this.tsname = tsname;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    /** Local picture of a category shown before the server list arrives. */
    private int imageSrc;

    public int getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(int imageSrc) {
        this.imageSrc = imageSrc;
    }
}
