/*
 * Lists folders under the /GCSONE root; every subfolder path ends in a slash so a file name can be
 * appended directly, while the root has none.
 */
package com.selvovan.gcs.constant;

public class MediaPathConstant {
    public static final String mianFileName = "/GCSONE";

    public static final String cameraFileName = "/GCSONE/camera/";
    public static final String videoFileName = "/GCSONE/video/";
    public static final String videoThumbFileName = "/GCSONE/video/.thumbnails/";
    public static final String firmwarePath = "/GCSONE/firmware/";
}
