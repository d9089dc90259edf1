/*
 * Holds one tutorial entry as seven strings (type, title, introduction, link, image link, id and
 * creation time), each with a getter and setter. No constructor is declared, so every field is
 * null until set, and nothing here parses the time or validates the links.
 */
package com.selvovan.gcs.model;

public class FlyAcademy {
    private String product_type;
    private String tutorialintroduce;
    private String tutorialurl;
    private String tutorialid;
    private String tutorialtitle;
    /**
     * Stored exactly as given, like tutorialurl. A null or empty value passes through unchanged,
     * so a caller loading either link must handle that case itself.
     */
    private String imageurl;
    private String createtime;

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getTutorialintroduce() {
        return tutorialintroduce;
    }

    public void setTutorialintroduce(String tutorialintroduce) {
        this.tutorialintroduce = tutorialintroduce;
    }

    public String getTutorialurl() {
        return tutorialurl;
    }

    public void setTutorialurl(String tutorialurl) {
        this.tutorialurl = tutorialurl;
    }

    public String getTutorialid() {
        return tutorialid;
    }

    public void setTutorialid(String tutorialid) {
        this.tutorialid = tutorialid;
    }

    public String getTutorialtitle() {
        return tutorialtitle;
    }

    public void setTutorialtitle(String tutorialtitle) {
        this.tutorialtitle = tutorialtitle;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
