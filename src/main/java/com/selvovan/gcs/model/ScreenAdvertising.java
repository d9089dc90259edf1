package com.selvovan.gcs.model;

/**
 * The start-screen advert the server returns under "openScreenAdvertising".
 */
public class ScreenAdvertising {

    private String headImage;

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
