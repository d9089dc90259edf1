/*
 * Int request codes for picture picking, cropping, enlarging, shooting photos and resuming a view;
 * every value differs, so each request can be told apart.
 */
package com.selvovan.gcs.config;

public class RequestType {

    public static final int ONLY_ONE_PIC = 10; // 图片的选择,限制为单选
    public static final int ONLY_ONE_PIC_CROP = 15; //单选裁剪
    public static final int No_LIMIT_PIC = 20; //图片选择,没有任何限制
    public static final int CAN_SELECT_NUMBER_PIC = 30; //图片选择,但是可以选择多个
    public static final int SHOW_BIG_PIC = 40; //放大一个图片
    public static final int SHOW_BIG_PIC_COMPLETE = 45; //放大一组图片

    public static final int TO_SHOOT_PHOTO = 50; //拍照
    public static final int RESUME_VIEW = 60;

}
