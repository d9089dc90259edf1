package com.selvovan.gcs.model;

/**
 * One third-level row of the camera settings list: an option of a setting, and whether it is the
 * chosen one.
 */
public class CameraSettingChildItem {

    /**
     * The setting an option belongs to.
     */
    public enum SettingType {
        CAPTURE_SIZE,
        SPEED_CONTINUOUS_SHOOTING,
        PHOTO_QUALITY,
        MODEL_CONTINUOUS_SHOOTING,
        ISO,
        VIDEO_PIXEL,
        PHOTOMETRY_MODEL,
        WHITE_BALANCE
    }

    private String name;
    private SettingType settingType;
    private boolean isChoosed;

    public CameraSettingChildItem(String name, SettingType settingType, boolean isChoosed) {
        this.name = name;
        this.settingType = settingType;
        this.isChoosed = isChoosed;
    }

    public String getName() {
        return name;
    }

    public SettingType getSettingType() {
        return settingType;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setIsChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }
}
