/*
 * String constants for video actions. VIDEO_OPEN_PUP and VIDEO_CLOSE_PUP equal MediaInFilter's
 * values, while the other three end in "_event".
 */
package com.selvovan.gcs.model;

/**
 *
 * 用于表示视频对象修改的行为
 */

public class VideoAction {

    public static final String VIDEO_OPEN_PUP = "video_open_pup";
    public static final String VIDEO_CLOSE_PUP = "video_close_pup";
    public static final String VIDEO_SHARE_EVENT = "video_share_event";
    public static final String VIDEO_DELETE_EVENT = "video_delete_event";
    public static final String VIDEO_CANCEL_EVENT = "video_cancel_event";

}
