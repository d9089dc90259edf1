/*
 * Holds the Chinese type labels that CameraParamters entries use to group camera settings into one
 * setting each.
 */
package com.selvovan.gcs.constant;

/**
 * 相机参数设置类型 中文类型
 */

public class CameraParamType {
    /**
     * video参数类型
     */
    public static final String VIDEO_PIX = "录影分辨率";
    public static final String VIDEO_FOCUS_MODE = "录影对焦方式";
    public static final String VIDEO_AF_MODE = "录影AF模式";
}
