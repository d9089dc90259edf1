/*
 * String constants for image actions. The "_event" suffix keeps each one distinct from the
 * MeAcEvent string for the same verb.
 */
package com.selvovan.gcs.model;

/**
 *
 * 用于表示媒体对象修改的行为
 */

public class MediaAction {

    public static final String IMG_EDIT_EVENT = "img_edit_event";
    public static final String IMG_CANCEL_EVENT = "img_cancel_event";
    public static final String IMG_SHARE_EVENT = "img_share_event";
    public static final String IMG_DELETE_EVENT = "img_delete_event";
}
