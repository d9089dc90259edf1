package com.selvovan.gcs.fragment.mediaSetting;

/**
 * The camera settings (by their vehicle parameter name, cmd 0) and the camera commands (by the
 * command number sent in the camera command message) of the older media setting screens.
 */
public enum CMD {
    SHOOTING_MODEL("PV_CAM_SM", 0),
    ISO("PV_CAM_ISO", 0),
    EV("PV_CAM_EV", 0),
    WHITE_BALANCE("PV_CAM_WB", 0),
    PHOTOMETRY_MODEL("PV_CAM_LT", 0),
    STYLE("PV_CAM_STYLE", 0),
    RUI_DU("PV_CAM_ACUT", 0),
    SCENR("PV_CAM_SCENE_M", 0),
    CAPTURE_SIZE("PV_CAM_P_SIZE", 0),
    SHOOTING_SPEED("PV_CAM_SS", 0),
    VIDEO_PIXEL("PV_CAM_V_SIZE", 0),
    PHOTO_TAG("PV_CAM_P_OSD", 0),
    VIDEO_TAG("PV_CAM_V_OSD", 0),
    EXPOSURE("PV_CAM_LONG_EXP", 0),
    REFRESH_RATE("PV_CAM_L_FREQ", 0),
    VIDEO_SYSTEM("PV_CAM_V_SYS", 0),
    VIDEO_MODE("PV_CAM_TV_MODE", 0),
    PV_CAM_SD_LEFT("PV_CAM_SD_LEFT", 0),
    PV_V_SD_CAP("PV_V_SD_CAP", 0),
    SD_VOLUME("SD卡容量", 0),
    SD_FORMAT("格式化内存卡", 0),
    OSD("OSD", 0),
    PV_CAM_V_SIZE("PV_CAM_V_SIZE", 0),
    PV_CAM_AF_MODE("PV_CAM_AF_MODE", 0),
    PV_CAM_KP_ZOOM("PV_CAM_KP_ZOOM", 0),
    PV_CAM_CAF_DIS("PV_CAM_CAF_DIS", 0),
    PV_CAM_CAF_LVL("PV_CAM_CAF_LVL", 0),
    PV_CAM_V_S_S("PV_CAM_V_S_S", 0),
    PV_CAM_APE_V("PV_CAM_APE_V", 0),
    PV_CAM_WB("PV_CAM_WB", 0),
    PV_CAM_EXP_MU("PV_CAM_EXP_MU", 0),
    PV_CAM_WB_V("PV_CAM_WB_V", 0),
    PV_CAM_ISO("PV_CAM_ISO", 0),
    PV_CAM_LT("PV_CAM_LT", 0),
    PV_CAM_BN_V("PV_CAM_BN_V", 0),
    PV_CAM_ACUT_V("PV_CAM_ACUT_V", 0),
    PV_CAM_SATUR_V("PV_CAM_SATUR_V", 0),
    PV_CAM_CONTRA_V("PV_CAM_CONTRA_V", 0),
    PV_CAM_AUTO_OFF("PV_CAM_AUTO_OFF", 0),
    PV_CAM_D_TIME("PV_CAM_D_TIME", 0),
    PV_CAM_D_P_NUM("PV_CAM_D_P_NUM", 0),
    PV_CAM_SD_CAP("PV_CAM_SD_CAP", 0),
    PV_CAM_P_SIZE("PV_CAM_P_SIZE", 0),
    PV_CAM_P_Q("PV_CAM_P_Q", 0),
    PV_CAM_SM("PV_CAM_SM", 0),
    PV_CAM_SS("PV_CAM_SS", 0),
    PV_CAM_P_S_S("PV_CAM_P_S_S", 0),
    TAKE_PIC("拍照", 1),
    START_TAPE("开始录像", 2),
    STOP_TAPE("停止录像", 3),
    PHOTO_MODEL("拍照模式", 4),
    VIDEO_MODEL("录像模式", 5),
    FORMAT_SD("格式化SD卡", 6),
    FACTORY_RESET("恢复出厂设置", 7);

    private final String name;
    private final int cmd;

    CMD(String name, int cmd) {
        this.name = name;
        this.cmd = cmd;
    }

    public String getName() {
        return name;
    }

    public int getCmd() {
        return cmd;
    }
}
