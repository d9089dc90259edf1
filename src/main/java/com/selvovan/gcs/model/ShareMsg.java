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

    private String shareTitle;
    private String shareTargetURL;

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTargetURL(String shareTargetURL) {
        this.shareTargetURL = shareTargetURL;
    }

    public String getShareTargetURL() {
        return shareTargetURL;
    }
}
