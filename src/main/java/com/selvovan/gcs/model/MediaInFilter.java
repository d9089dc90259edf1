/*
 * String constants for popup open and close on images and video. VIDEO_OPEN_PUP and
 * VIDEO_CLOSE_PUP have the same values as in VideoAction.
 */
package com.selvovan.gcs.model;

/**
 *
 * 用于表示个人中心弹框的状态
 */

public class MediaInFilter {

    public static final String IMG_OPEN_PUP = "img_open_pup";
    public static final String IMG_CLOSE_PUP = "img_close_pup";
    public static final String VIDEO_OPEN_PUP = "video_open_pup";
    public static final String VIDEO_CLOSE_PUP = "video_close_pup";
}
