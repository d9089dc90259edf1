/*
 * Assigns an int code to each operation mode, and the tens digit names the group. 1x is waypoint,
 * 2x is imaging, 3x is home or return point, 4x is safe area, 5x is aircraft parameter settings,
 * and 0 means none. In the waypoint, return-point and safe-area groups the x1 code is the NORMAL
 * entry.
 */
package com.selvovan.gcs.constant;

public class OperationConstants {

    /**
     * Zero lies outside every group, so it never collides with an operation code.
     */
    public static final int NO_OPERATION = 0;

    /*************     航点任务 2     ****************/
    public static final int WAY_POINT_NORMAL = 11;
    public static final int WAY_POINT_DRAW = 12;
    public static final int WAY_POINT_RECRANGLE = 13;
    public static final int WAY_POINT_CIRCLE = 14;

    /*************     影像任务 2     ****************/
    //环拍
    public static final int CAPACITY_TYPE_SURROUND = 21;
    //自拍
    public static final int CAPACITY_TYPE_SELFIE = 22;
    //跟随
    public static final int CAPACITY_TYPE_FOLLOWME = 23;

    /*************     安全区域 2     ****************/
    public static final int SAFE_AREA_NORMAL = 41;
    public static final int SAFE_AREA_DRAW = 42;
    public static final int SAFE_AREA_RECTANGLE = 43;
    public static final int SAFE_AREA_CIRCLE = 44;


    /*************     飞机参数设定 2     ****************/
    public static final int AIRCRAFT_PARAMS_SETTINGS = 51;

    /*************     返航点 2     ****************/
    public static final int HOME_POINT_NORMAL = 31;
    /**
     * Codes 31 to 34 form one group even though the first is named HOME_POINT rather than
     * RETURN_POINT.
     */
    public static final int RETURN_POINT_TELECONTROLLER_POSITION = 32;
    public static final int RETURN_POINT_AIRCRAFT_START = 33;
    public static final int RETURN_POINT_MAP = 34;

}
