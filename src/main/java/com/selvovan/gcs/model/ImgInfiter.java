/*
 * String constants for open and close states of images and video. VIDEO_OPEN and VIDEO_CLOSE match
 * the values in MeVideoEvent and VideoListEvent.
 */
package com.selvovan.gcs.model;

/**
 *
 * 用于表示图传开关状态
 */

public class ImgInfiter {

    public static final String IMG_OPEN = "img_open";
    public static final String IMG_CLOSE = "img_close";
    public static final String VIDEO_OPEN = "video_open";
    public static final String VIDEO_CLOSE = "video_close";
}
