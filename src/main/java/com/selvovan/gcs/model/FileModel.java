package com.selvovan.gcs.model;

import java.util.List;

/**
 * The files of one date group in the older media screens.
 */
public class FileModel {

    private String time;
    private List<FileInfo> fileInfos;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<FileInfo> getFileInfos() {
        return fileInfos;
    }

    public void setFileInfos(List<FileInfo> fileInfos) {
        this.fileInfos = fileInfos;
    }
}
