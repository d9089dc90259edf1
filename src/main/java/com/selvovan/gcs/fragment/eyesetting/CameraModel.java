/*
 * Holds one camera option for a selection list, together with the CMD enum of camera parameter
 * names. Each CameraModel pairs a name with the command it belongs to. It also carries either a
 * text value or an integer orderValues, depending on which constructor built it.
 * CameraChildFragment sends getCmd().getName() with getOrderValues() to the drone when an entry is
 * picked. Each CMD constant carries a name string and an int code, and both can be changed at run
 * time through setters.
 */
package com.selvovan.gcs.fragment.eyesetting;

public class CameraModel {

    private String name;
    private String values;
    private boolean isShowValues;
    private CMD cmd;
    /**
     * This is set only by the int constructor and stays 0 otherwise, so an entry built with a
     * String value sends 0 if it is picked in CameraChildFragment.
     */
    private int orderValues;

    /**
     * Builds a text-valued entry; orderValues keeps its default of 0.
     */
    public CameraModel(String name, String values, CMD cmd, boolean isShowValues) {
        this.name = name;
        this.values = values;
        this.cmd = cmd;
        this.isShowValues = isShowValues;
    }

    /**
     * Builds an entry that sends orderValues; values stays null.
     */
    public CameraModel(String name, int orderValues, CMD cmd, boolean isShowValues) {
        this.name = name;
        this.orderValues = orderValues;
        this.isShowValues = isShowValues;
        this.cmd = cmd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public boolean isShowValues() {
        return isShowValues;
    }

    public void setShowValues(boolean showValues) {
        isShowValues = showValues;
    }

    public CMD getCmd() {
        return cmd;
    }

    public void setCmd(CMD cmd) {
        this.cmd = cmd;
    }

    public int getOrderValues() {
        return orderValues;
    }

    public void setOrderValues(int orderValues) {
        this.orderValues = orderValues;
    }

    /**
     * Each constant's name is the parameter id written to the drone. Several ids appear under two
     * constants, for example "PV_CAM_WB" under WHITE_BALANCE and PV_CAM_WB, and "PV_CAM_ISO" under
     * ISO and PV_CAM_ISO. These stay distinct enum values, so a switch must name the exact
     * constant.
     */
    public enum CMD {
        /**
         * 拍摄模式
         */
        SHOOTING_MODEL("PV_CAM_SM", 0),
        /**
         * ISO
         */
        ISO("PV_CAM_ISO", 0),
        /**
         * 曝光补偿
         */
        EV("PV_CAM_EV", 0),
        /**
         * 白平衡
         */
        WHITE_BALANCE("PV_CAM_WB", 0),
        /**
         * 测光模式
         */
        PHOTOMETRY_MODEL("PV_CAM_LT", 0),
        /**
         * 风格模式
         */
        STYLE("PV_CAM_STYLE", 0),
        /**
         * 锐度
         */
        RUI_DU("PV_CAM_ACUT", 0),
        /**
         * 表情
         */
        SCENR("PV_CAM_SCENE_M", 0),
        /**
         * 拍摄分辨率
         */
        CAPTURE_SIZE("PV_CAM_P_SIZE", 0),
        /**
         * 拍摄速度
         */
        SHOOTING_SPEED("PV_CAM_SS", 0),
        /**
         * 拍摄画质
         */
        VIDEO_PIXEL("PV_CAM_V_SIZE", 0),
        /**
         * 照片水印
         */
        PHOTO_TAG("PV_CAM_P_OSD", 0),
        /**
         * 视频水印
         */
        VIDEO_TAG("PV_CAM_V_OSD", 0),
        /**
         * 长曝光
         */
        EXPOSURE("PV_CAM_LONG_EXP", 0),
        /**
         * 闪烁频率
         */

        REFRESH_RATE("PV_CAM_L_FREQ", 0),
        /**
         * 视频制式
         */
        VIDEO_SYSTEM("PV_CAM_V_SYS", 0),
        VIDEO_MODE("PV_CAM_TV_MODE", 0),
        // SD卡剩余
        PV_CAM_SD_LEFT("PV_CAM_SD_LEFT", 0),
        // SD卡容量
        PV_V_SD_CAP("PV_V_SD_CAP", 0),
        /**
         * SD_VOLUME, SD_FORMAT and FACTORY_RESET carry display text instead of a PV_-style id as
         * their name. SD_FORMAT and FACTORY_RESET are the only constants whose code is 1.
         */
        SD_VOLUME("SD卡容量", 0),

        SD_FORMAT("格式化内存卡", 1),
        FACTORY_RESET("恢复出厂设置", 1),
        /*
         此命令仅用做通知GCS相机页面所有指令执行成功
          */
        PV_CAM_REQ_ALL("PV_CAM_REQ_ALL", 0),
        /**
         * 视频分辨率
         */
        PV_CAM_V_SIZE("PV_CAM_V_SIZE", 0),

        /**
         * 对焦模式
         */
        PV_CAM_AF_MODE("PV_CAM_AF_MODE", 0),

        /**
         * 短焦焦距
         */
        PV_CAM_KP_ZOOM("PV_CAM_KP_ZOOM", 0),

        /**
         * 持续对焦场景
         */
        PV_CAM_CAF_DIS("PV_CAM_CAF_DIS", 0),


        /**
         * 持续对焦灵敏度
         */
        PV_CAM_CAF_LVL("PV_CAM_CAF_LVL", 0),
        /**
         * 快门速度
         */
        PV_CAM_V_S_S("PV_CAM_V_S_S", 0),


        /**
         * 自动变焦调整
         */
        PV_CAM_AT_ZOOM("PV_CAM_AT_ZOOM", 0),

        /**
         * 手动变焦调整
         */
        PV_CAM_MAN_ZOOM("PV_CAM_MAN_ZOOM", 0),


        /**
         * 光圈值
         */
        PV_CAM_APE_V("PV_CAM_APE_V", 0),

        /**
         * 白平衡
         */
        PV_CAM_WB("PV_CAM_WB", 0),

        /**
         * 曝光补偿
         */
        PV_CAM_EXP_MU("PV_CAM_EXP_MU", 0),


        /**
         * 色温
         */
        PV_CAM_WB_V("PV_CAM_WB_V", 0),

        /**
         * 感光度
         */
        PV_CAM_ISO("PV_CAM_ISO", 0),

        /**
         * 测光模式
         */
        PV_CAM_LT("PV_CAM_LT", 0),

        /**
         * 亮度
         */
        PV_CAM_BN_V("PV_CAM_BN_V", 0),

        /**
         * 锐度
         */
        PV_CAM_ACUT_V("PV_CAM_ACUT_V", 0),

        /**
         * 饱和度
         */
        PV_CAM_SATUR_V("PV_CAM_SATUR_V", 0),


        /**
         * 对比度
         */
        PV_CAM_CONTRA_V("PV_CAM_CONTRA_V", 0),


        /**
         * 图传延时关机
         */
        PV_CAM_AUTO_OFF("PV_CAM_AUTO_OFF", 0),

        /**
         * 拍摄定时
         */
        PV_CAM_D_TIME("PV_CAM_D_TIME", 0),

        /**
         * 连拍张数
         */
        PV_CAM_D_P_NUM("PV_CAM_D_P_NUM", 0),

        /**
         * 格式化SD卡
         */
        PV_CAM_SD_CAP("PV_CAM_SD_CAP", 0),

        /**
         * 拍摄分辨率
         */
        PV_CAM_P_SIZE("PV_CAM_P_SIZE", 0),


        /**
         * 拍摄质量
         */
        PV_CAM_P_Q("PV_CAM_P_Q", 0),
        /**
         * 拍摄模式
         */
        PV_CAM_SM("PV_CAM_SM", 0),
        /**
         * 连拍速度
         */
        PV_CAM_SS("PV_CAM_SS", 0),
        /**
         * The semicolon ends the constant list; new constants go before it, each with a name and
         * an int code.
         */
        PV_CAM_P_S_S("PV_CAM_P_S_S", 0);
        /**
         * These fields are mutable enum state, so setName and setCmd change the value for every
         * user of that constant for the rest of the process.
         */
        private String name;
        private int cmd;

        CMD(String name, int cmd) {
            this.name = name;
            this.cmd = cmd;
        }

        /**
         * CameraChildFragment logs this string and passes it as the Parameter name.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCmd() {
            return cmd;
        }

        public void setCmd(int cmd) {
            this.cmd = cmd;
        }

    }
}
