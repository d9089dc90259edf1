package com.selvovan.gcs.model;

/**
 * An article of the "fly around" list, as the server lists it under "flyarounds".
 */
public class FlyAroundModel {

    private String id;
    private String title;
    private String titleimage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleimage() {
        return titleimage;
    }

    public void setTitleimage(String titleimage) {
        this.titleimage = titleimage;
    }
}
