/*
 * Holds one camera setting row: a display name, a current value stored either as text or as an
 * int, a flag for whether that value is shown, and the CMD command it maps to. CMD pairs each
 * command with a string key and an int. Most keys are camera parameter names, some are display
 * text, and only SD_FORMAT and FACTORY_RESET carry 1 for the int.
 */
package com.selvovan.gcs.model;

public class CameraModel {

    private String name;
    /**
     * Text value; it stays null when the row is built with the int constructor.
     */
    private String values;
    /**
     * Int value; it stays 0 when the row is built with the String constructor.
     */
    private int orderValues;
    private boolean isShowValues;
    private CMD cmd;

    /**
     * String-value form; orderValues keeps its default of 0.
     */
    public CameraModel(String name, String values, CMD cmd, boolean isShowValues) {
        super();
        this.name = name;
        this.values = values;
        this.cmd = cmd;
        this.isShowValues = isShowValues;
    }

    /**
     * Int-value form; values keeps its default of null.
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

    public void setShowValues(boolean isShowValues) {
        this.isShowValues = isShowValues;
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
     * Key strings are not unique. ISO and PV_CAM_ISO, SHOOTING_MODEL and PV_CAM_SM, WHITE_BALANCE
     * and PV_CAM_WB, PHOTOMETRY_MODEL and PV_CAM_LT, CAPTURE_SIZE and PV_CAM_P_SIZE, VIDEO_PIXEL
     * and PV_CAM_V_SIZE, and SHOOTING_SPEED and PV_CAM_SS each share a key. A lookup by key alone
     * cannot tell these pairs apart.
     */
    public enum CMD {

        SHOOTING_MODEL("PV_CAM_SM", 0),
        ISO("PV_CAM_ISO", 0),// ISO
        EV("PV_CAM_EV", 0),//EV
        WHITE_BALANCE("PV_CAM_WB", 0),
        PHOTOMETRY_MODEL("PV_CAM_LT", 0),
        STYLE("PV_CAM_STYLE", 0),// 风格
        RUI_DU("PV_CAM_ACUT", 0),// 锐度
        SCENR("PV_CAM_SCENE_M", 0),// 场景
        CAPTURE_SIZE("PV_CAM_P_SIZE", 0),// 拍照尺寸
        SHOOTING_SPEED("PV_CAM_SS", 0), // 照相机快门
        VIDEO_PIXEL("PV_CAM_V_SIZE", 0), // 视频像素
        PHOTO_TAG("PV_CAM_P_OSD", 0), // 拍照标签
        VIDEO_TAG("PV_CAM_V_OSD", 0), //视频标签
        EXPOSURE("PV_CAM_LONG_EXP", 0), // 曝光
        REFRESH_RATE("PV_CAM_L_FREQ", 0), //刷新率
        VIDEO_SYSTEM("PV_CAM_V_SYS", 0),// 摄像制式
        VIDEO_MODE("PV_CAM_TV_MODE", 0),// 视频模式
        PV_CAM_SD_LEFT("PV_CAM_SD_LEFT", 0), // 剩余拍照张数
        PV_V_SD_CAP("PV_V_SD_CAP", 0), // 剩余录像时间
        /**
         * These three keys are display text, not parameter keys. SD_FORMAT and FACTORY_RESET carry
         * 1 while every other constant carries 0.
         */
        SD_VOLUME("SD卡容量", 0),// SD卡容量
        SD_FORMAT("格式化内存卡", 1),// 格式化SD卡
        FACTORY_RESET("恢复出厂设置", 1),// 恢复出厂值

        WANGLUO("网格",0),
        PV_CAM_REQ_ALL("PV_CAM_REQ_ALL",0),// 查询所有信息
        PV_CAM_V_SIZE("PV_CAM_V_SIZE",0), // 设置/查询 视频分辨率
        PV_CAM_AF_MODE("PV_CAM_AF_MODE",0), // 设置/查询 视频对焦模式
        PV_CAM_KP_ZOOM("PV_CAM_KP_ZOOM",0),// 数字变焦中实时放大
        PV_CAM_CAF_DIS("PV_CAM_CAF_DIS",0), // 连续对焦间隔
        PV_CAM_CAF_LVL("PV_CAM_CAF_LVL",0), // 连续对焦灵敏度
        PV_CAM_V_S_S("PV_CAM_V_S_S",0), // 视频防抖设置
        PV_CAM_OSD_ON("PV_CAM_OSD_ON",0), // OSD_开关
        PV_CAM_AT_ZOOM("PV_CAM_AT_ZOOM",0),// 自动变焦 变焦/不变焦
        PV_CAM_MAN_ZOOM("PV_CAM_MAN_ZOOM",0),// 自动变焦 快速/慢速
        PV_CAM_APE_V("PV_CAM_APE_V",0),// 视频声音
        PV_CAM_WB("PV_CAM_WB",0),// 白平衡
        PV_CAM_EXP_MU("PV_CAM_EXP_MU",0),// 曝光模式
        PV_CAM_WB_V("PV_CAM_WB_V",0),// 白平衡值
        PV_CAM_ISO("PV_CAM_ISO",0),// ISO
        PV_CAM_LT("PV_CAM_LT",0),// 测光模式
        PV_CAM_BN_V("PV_CAM_BN_V",0),// BRIGHTNESS 亮度
        PV_CAM_ACUT_V("PV_CAM_ACUT_V",0),// ACUT 锐度
        PV_CAM_SATUR_V("PV_CAM_SATUR_V",0),// SATURATION 饱和度
        PV_CAM_CONTRA_V("PV_CAM_CONTRA_V",0),// CONTRAST 对比度
        PV_CAM_AUTO_OFF("PV_CAM_AUTO_OFF",0),// 自动关机
        PV_CAM_D_TIME("PV_CAM_D_TIME",0),// 定时拍照设置
        PV_CAM_D_P_NUM("PV_CAM_D_P_NUM",0),// 连拍拍照数量设置
        PV_CAM_SD_CAP("PV_CAM_SD_CAP",0),// 查询卡空间
        PV_CAM_SD_PLEFT("PV_CAM_SD_PLEFT",0),// 查询照片剩余空间
        PV_CAM_P_SIZE("PV_CAM_P_SIZE",0),// 设置/查询 照片分辨率
        PV_CAM_P_Q("PV_CAM_P_Q",0),// 设置照片质量
        PV_CAM_SM("PV_CAM_SM",0),// 设置识别模式
        PV_CAM_SS("PV_CAM_SS",0),// 设置快门
        PV_CAM_P_S_S("PV_CAM_P_S_S",0),// 照片抗抖
        //------------------------------------------------------------
        B_ISO_AUTO("B_ISO_AUTO",0),// ISO自動
        /**
         * In this group each key is identical to its constant's name.
         */
        B_ISO_VALUE("B_ISO_VALUE",0),// ISO值
        B_SHUTTER("B_SHUTTER",0),// 快门
        B_EV("B_EV",0),// EV值
        B_SINGLE_S("B_SINGLE_S",0),// 单张模式
        B_KEEP_SHOOT("B_KEEP_SHOOT",0),// 连拍模式
        B_PIC_SIZE("B_PIC_SIZE",0),// 照片大小
        B_RECOD_SIZE("B_RECOD_SIZE",0),// 录影大小
        B_RECOD_QULIATY("B_RECOD_QULIATY",0),// 录影品质
        B_RECOD_SLOW("B_RECOD_SLOW",0),// 慢动作
        B_B_WB("B_B_WB",0),// 白平衡设置
        B_SYTLE("B_SYTLE",0),// 风格设置
        B_NINE("B_NINE",0),// 九宫格
        B_CE("B_CE",0),// 曝光补偿
        B_GLIDE("B_GLIDE",0),// 日期/水印
        B_FORMAT("B_FORMAT",0),// 格式化
        B_RESET("B_RESET",0);// 恢复预设

        /**
         * Stores the key string and the int flag given in each constant's declaration.
         */
        CMD(String name, int cmd) {
            this.name = name;
            this.cmd = cmd;
        }

        private String name;

        private int cmd;

        public String getName() {
            return name;
        }

        /**
         * Enum constants are single shared instances, so setName or setCmd changes the value seen
         * by every holder of that constant for the rest of the process.
         */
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
