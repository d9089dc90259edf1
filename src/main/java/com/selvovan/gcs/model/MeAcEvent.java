/*
 * String constants for edit, cancel, share and delete on images; each value is its own name in
 * lower case.
 */
package com.selvovan.gcs.model;

/**
 *
 * 个人中心用于编辑媒体信息的实体
 */

public class MeAcEvent {

    public static final String IMG_EDIT ="img_edit";
    public static final String IMG_CANCEL = "img_cancel";
    public static final String IMG_SHARE = "img_share";
    public static final String IMG_DELETE = "img_delete";
}
