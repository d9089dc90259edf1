/*
 * Distinct int constants used as request type codes; since no two values are equal, they can be
 * told apart in a switch.
 */
package com.selvovan.gcs.view.photoalbum;

public class RequestType {
    /**
     * 选一张
     */
    public static final int ONLY_ONE_PIC = 10;
    /**
     * Value 15 sits between ONLY_ONE_PIC (10) and No_LIMIT_PIC (20).
     */
    public static final int ONLY_ONE_PIC_CROP = 15;
    /**
     * 不限制
     */
    public static final int No_LIMIT_PIC = 20;
    /**
     * 限制显示多少张
     */
    public static final int CAN_SELECT_NUMBER_PIC = 30;
    /**
     * 显示大图
     */
    public static final int SHOW_BIG_PIC = 40;

    /**
     * 跳到照相页面
     */
    public static final int TO_SHOOT_PHOTO = 50;
    /**
     * Value 45 sits between SHOW_BIG_PIC (40) and TO_SHOOT_PHOTO (50).
     */
    public static final int SHOW_BIG_PIC_COMPLETE = 45;
    /**
     * 继续播放视频
     */
    public static final int RESUME_VIEW = 60;
}
