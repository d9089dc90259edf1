package com.selvovan.gcs.model;

/**
 * What the media screens hand to the share helper: the image file and its text.
 */
public class ShareMsg {

    private String shareImage;
    private String shareMsg;

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareMsg(String shareMsg) {
        this.shareMsg = shareMsg;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareMsg() {
        return shareMsg;
    }
}
