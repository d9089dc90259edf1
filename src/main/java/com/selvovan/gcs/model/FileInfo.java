package com.selvovan.gcs.model;

import java.io.Serializable;

/**
 * One photo or video of the older media screens, kept in the media database; tag 0 = image,
 * 1 = video. isCheck / isChecked both read the same selection flag.
 */
public class FileInfo implements Serializable {

    private int id;
    private String fileName;
    private String imagePath;
    private String videoPath;
    private String videoThumbnail;
    private String modifyTime;
    private String cretaTime;
    private int tag;
    private boolean isChecked;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getCretaTime() {
        return cretaTime;
    }

    public void setCretaTime(String cretaTime) {
        this.cretaTime = cretaTime;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isCheck() {
        return isChecked;
    }

    public void setCheck(boolean check) {
        this.isChecked = check;
    }
}
