/*
 * Holds the same five strings as MeVideoEvent, so a value comparison cannot tell which class
 * supplied one.
 */
package com.selvovan.gcs.model;

public class VideoListEvent {

    public static final String VIDEO_OPEN ="video_open";
    public static final String VIDEO_CANCEL = "video_cancel";
    public static final String VIDEO_SHARE = "video_share";
    public static final String VIDEO_DELETE = "video_delete";
    public static final String VIDEO_CLOSE = "video_close";
}
