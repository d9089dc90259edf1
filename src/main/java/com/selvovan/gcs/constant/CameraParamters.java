/*
 * Pairs each selectable video setting with a display name, its byte array from
 * CameraSettingConstants and a CameraParamType label that groups it. Entries sharing a label, such
 * as the six resolutions under VIDEO_PIX, are alternatives within one setting.
 */
package com.selvovan.gcs.constant;

/**
 * 相机参数设置枚举
 */

public enum CameraParamters {
    /**
     * 视频分辨率参数
     */
    C_4KP24("4KP24", CameraSettingConstants.c_4KP24, CameraParamType.VIDEO_PIX),
    C_2160P30("2160P30", CameraSettingConstants.c_2160P30, CameraParamType.VIDEO_PIX),
    C_1920P30("1920P30", CameraSettingConstants.c_1920P30, CameraParamType.VIDEO_PIX),
    C_1080P60("1080P60", CameraSettingConstants.c_1080P60, CameraParamType.VIDEO_PIX),
    C_720P240("720P240", CameraSettingConstants.c_720P240, CameraParamType.VIDEO_PIX),
    C_WVGAP30("WVGAP30", CameraSettingConstants.c_WVGAP30, CameraParamType.VIDEO_PIX),

    /**
     * 录影对焦参数
     */
    C_VIDEO_AUTO_FOCUS("录影自动对焦", CameraSettingConstants.c_auto_focus, CameraParamType.VIDEO_FOCUS_MODE),
    C_VIDEO_MANUAL_FOCUS("录影手动对焦", CameraSettingConstants.c_manual_focus, CameraParamType.VIDEO_FOCUS_MODE),

    /**
     * AF模式参数
     */
    C_VIDEO_AF_NORMAL("录影AF模式正常", CameraSettingConstants.c_af_normal, CameraParamType.VIDEO_AF_MODE),
    C_VIDEO_AF_FREE("录影AF模式自由", CameraSettingConstants.c_af_free_move, CameraParamType.VIDEO_AF_MODE);

    private final String paramName;
    /**
     * Holds the very array instance stored in the CameraSettingConstants field, not a copy, so
     * both names see any change to its elements.
     */
    private final byte[] paramValue;
    private final String type;

    CameraParamters(String paramName, byte[] paramValue, String type) {
        this.paramName = paramName;
        this.paramValue = paramValue;
        this.type = type;
    }

    public String getParamName() {
        return paramName;
    }

    /**
     * Returns the shared array itself, so writing into the result changes it for every holder of
     * that array.
     */
    public byte[] getParamValue() {
        return paramValue;
    }

    /**
     * Comparing this with CameraParamType constants selects the entries of one setting; for
     * example, VIDEO_AF_MODE yields C_VIDEO_AF_NORMAL and C_VIDEO_AF_FREE.
     */
    public String getType() {
        return type;
    }
}
