/*
 * Integer codes for operation flows, grouped into separate ranges: waypoint steps 1 to 6, waypoint
 * kinds 11 to 14, capture types 21 to 23, return points 31 to 34, safe areas 41 to 44, parameter
 * settings 51 and circle steps 200 to 204. The single mutable field CurrentOperationId records the
 * active code and starts at NO_OPERATION.
 */
package com.selvovan.gcs.poly;

public class OperationConstants {
    //// 空闲，任务中
    public static final int NO_OPERATION = 0;
    /**
     * ON_MISSSION and WAYPOINT_SEND both equal 1, so a CurrentOperationId of 1 matches either
     * name.
     */
    public static final int ON_MISSSION = 1;

    //// 操作流程 ， 航点 设置  开始   停止  暂停  拖拽
    public static final int WAYPOINT_SEND = 1;
    public static final int WAYPOINT_SENDING = 2;
    public static final int WAYPOINT_START = 3;
    public static final int WAYPOINT_STARTING = 4;
    public static final int WAYPOINT_PAUSE = 5;
    public static final int WAYPOINT_END = 6;


    // 任务模式选择后 具体的任务 操作   keys
    public static final int WAY_POINT_NORMAL = 11;
    public static final int WAY_POINT_DRAW = 12;
    public static final int WAY_POINT_RECRANGLE = 13;
    public static final int WAY_POINT_CIRCLE = 14;


    //// 整个圆操作流程
    public static final int CIRCLE_IDLE = 200;
    public static final int CIRCLE_SELECT_CENTER = 201;
    public static final int CIRCLE_START = 202;
    public static final int CIRCLE_STARTING = 203;
    public static final int CIRCLE_CONTINUE = 204;


    //// 安全区域-----------------------
    //  安全区域
    public static final int SAFE_AREA_NORMAL = 41;
    public static final int SAFE_AREA_DRAW = 42;
    public static final int SAFE_AREA_RECTANGLE = 43;
    public static final int SAFE_AREA_CIRCLE = 44;


    // 一些与设置有关的返航点等------------------
    public static final int HOME_POINT_NORMAL = 31;
    public static final int RETURN_POINT_TELECONTROLLER_POSITION = 32;
    public static final int RETURN_POINT_AIRCRAFT_START = 33;
    public static final int RETURN_POINT_MAP = 34;



    //   拍摄模式
    public static final int CAPACITY_TYPE_SURROUND = 21;
    public static final int CAPACITY_TYPE_SELFIE = 22;
    public static final int CAPACITY_TYPE_FOLLOWME = 23;



    //// 一些与配置有关的   params flow-------------------
    public static final int AIRCRAFT_PARAMS_SETTINGS = 51;



    //当前操作流程
    public static int CurrentOperationId = NO_OPERATION;


}
