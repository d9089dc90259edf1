package com.selvovan.gcs.model;

/**
 * One row of an online submission: a text (CONTENT, or EMPTY before anything is typed), a photo
 * or a video, given by its file path.
 */
public class SubmissionModel {

    public enum SubmissType {
        EMPTY, CONTENT, IMAGE, VIDEO
    }

    private SubmissType type = SubmissType.EMPTY;
    private String content;
    private String imgUrl;
    private String videoUrl;
    private boolean focus;

    public SubmissType getType() {
        return type;
    }

    public void setType(SubmissType type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
