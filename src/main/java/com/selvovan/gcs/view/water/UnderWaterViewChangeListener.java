/*
 * Declares the single callback through which the underwater views report user actions, each tagged
 * by one of the int change types below. The meaning of arg0 depends on the type.
 */
package com.selvovan.gcs.view.water;

public interface UnderWaterViewChangeListener {
    /**
     * WaterMenuView sends the three photo and video types with a null arg0.
     */
    public static final int START_TAKE_PHOTO = 1;
    public static final int START_RECORD_VIDEO = 2;
    public static final int STOP_RECORD_VIDEO = 3;

    /**
     * WaterSetView sends these three types with an Integer arg0 holding the new lock state, speed
     * level or light level.
     */
    public static final int DEPTH_LOCKSTATE_CHANGE = 4;
    public static final int SPEED_LEVEL_CHANGE = 5;
    public static final int LIGHT_LEVEL_CHANGE = 6;

    public static final int ROCKER_XY_CHANGE = 7;
    public static final int ROCKER_Z_CHANGE = 8;
    public static final int SENSOR_CHANGE = 9;
    //相机连接状态
    public static final int CAMERA_CONNECTED = 16;
    public static final int CAMERA_CONNECTING = 17;

    /**
     * 水下界面发生变化时进行的回调
     * @param changeType 变化的类型
     * @param arg0 变化后的值
     * @param intargs 多个int类型变化的参数值
     */
    void onUnderWaterViewChange(int changeType,Object arg0, Integer... intargs);
}
