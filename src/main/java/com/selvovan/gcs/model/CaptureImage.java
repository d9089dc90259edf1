package com.selvovan.gcs.model;

/**
 * A photo taken during a flight, by its address.
 */
public class CaptureImage {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
