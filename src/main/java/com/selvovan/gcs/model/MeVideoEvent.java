/*
 * String constants for video actions, with the same values as VideoListEvent. VIDEO_OPEN and
 * VIDEO_CLOSE also equal ImgInfiter's.
 */
package com.selvovan.gcs.model;

public class MeVideoEvent {

    public static final String VIDEO_OPEN ="video_open";
    public static final String VIDEO_CANCEL = "video_cancel";
    public static final String VIDEO_SHARE = "video_share";
    public static final String VIDEO_DELETE = "video_delete";
    public static final String VIDEO_CLOSE = "video_close";
}
