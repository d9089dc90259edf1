package com.selvovan.gcs.bean;

/**
 * A technical support category: id, name, icon address and the local image shown for it.
 */
public class Techsurtypes {
    private String id;
    private String tsname;
    private String iconurl;
    private int imageSrc;

    public String getId() {
        return id;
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

    public int getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(int imageSrc) {
        this.imageSrc = imageSrc;
    }
}
