/*
 * Wraps one FileInfo reference, public and set at construction.
 */
package com.selvovan.gcs.model;

public class VideoEvent {

    public FileInfo fileInfo;
    public VideoEvent(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }
}
