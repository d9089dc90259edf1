/*
 * Carries a list of FileInfo entries, stored by reference without a copy.
 */
package com.selvovan.gcs.model;

import java.util.List;

/**
 *
 * 固件相关实体
 */

public class UpDataEvent {

    public List<FileInfo> fileInfos;

    public UpDataEvent(List<FileInfo> fileInfos) {
        this.fileInfos = fileInfos;
    }
}
