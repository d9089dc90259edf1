/*
 * Shared mission-step codes, menu-entry codes and mutable mission state, held as static members
 * and read and written from anywhere without an instance. The step codes follow a visible pattern:
 * a mission's base step is multiplied by 100 for its send code (waypoint 3 becomes 300,
 * auto-circle 4 becomes 400), and a negative code marks a cancel (-31, -41, -61). Several
 * different names share the value 0 (IDEAL, FUNCTION_MENU_STATE, RETURN_IDEAL, SAFE_IDEAL,
 * SAFE_CANCEL), so comparing against 0 cannot tell them apart. The static parameter holders and
 * the pool array are shared state whose reads depend on earlier writes.
 */
package com.selvovan.gcs.poly;

import com.selvovan.gcs.model.WaypointModel;
import com.selvovan.powersdk.param.SafetyAllowedAreaParam;
import com.selvovan.powersdk.param.TakeoffLandParam;

import java.util.ArrayList;

public class MissionID {
    //登陆界面模式选择
    public static final int IDEAL = 0;
    //航点设置模式
    public static final int WAYPOINT_SETTING_MISSION_STEP = 3;
    //航点飞行暂停模式
    public static final int WAYPOINT_PAUSE_MISSION_STEP = 301;
    //航点飞行继续模式
    public static final int WAYPOINT_CON_MISSION_STEP = 302;
    //航点结束模式
    public static final int WAYPOINT_CANCEL_MISSION_STEP = -31;
    //自拍方式一暂停
    public static final int AUTOCIRCLE_CLOCK_MISSION_STEP = 4;
    //自拍方式二暂停
    public static final int AUTOCIRCLE_CENTER_MISSION_STEP = 40;
    //自拍方式取消
    public static final int AUTOCIRCLE_CANCEL_MISSION_STEP = -41;
    //自拍方式失败
    public static final int AUTOCIRCLE_FAILED_MISSION_STEP = 42;
    //自拍方式继续
    public static final int AUTOCIRCLE_CON_MISSION_STEP = 402;
    //自拍方式暂停
    public static final int AUTOCIRCLE_PAUSE_MISSION_STEP = 411;
    //返航后状态
    public static final int AUTO_RETURN = 10000;
    /**
     * Distinct from AUTO_RETURN (10000 versus 1000), so the two are never equal in a comparison.
     */
    public static final int IN_RETURN_MODE = 1000;


    //安全区域设置模式
    public static final int SAFE_SETTING = 2;
    //返航设置模式;
    public static int MISSION_MENU_STATE = 0;
    //主界面状态
    public static final int FUNCTION_MENU_STATE = 0;
    //返回空闲状态
    public static final int RETURN_IDEAL = 0;

    //安全参数设置后
    public static final int SAFE_IDEAL = 0;

    //mission首界面入口
    public static final int MISSION_MENU_WAYPOINT = 1;

    //活动入口
    public static final int MISSION_MENU_SAFE_ARE = 2;
    /**
     * Menu entries run consecutively from MISSION_MENU_WAYPOINT = 1 up to MISSION_MENU_CLOCK_NI =
     * 10, with no gaps or repeats.
     */
    public static final int MISSION_MENU_SURROUDN = 3;
    public static final int MISSION_MENU_SELFIE = 4;
    public static final int MISSION_MENU_FOLLOWME = 5;
    public static final int MISSION_MENU_USER_RETURN = 6;
    public static final int MISSION_MENU_PLANE_RETURN = 7;
    public static final int MISSION_MENU_MAP_PICK_RETURN = 8;
    public static final int MISSION_MENU_CLOCK_SHUN = 9;
    public static final int MISSION_MENU_CLOCK_NI = 10;


    //参数设置成功状态
    public static final int WAYPOINT_SEND = 300;
    //航点暂停继续下一点标志
    public static boolean WAYPOINT_PAUSED = false;


    /**
     * Mutable flag that starts false; it is reset only when some code writes it.
     */
    public static boolean AUTOCIRCLE_PAUSED = false;
    public static final int FOLLOWME_CANCEL = -61;
    public static final int FOLLOWME_SEND = 60;
    public static final int CUSTOMERPOSITION = 70;
    public static final int CUSTOMER_SEND = 701;
    public static final int TAKESELIFIE_SEND = 50;
    public static final int PLANEPOSITION = 80;
    public static final int PLANE_SEND = 801;
    public static final int MAPPICKPOSITION = 90;
    public static final int MAPPICK_SEND = 901;
    public static final int AUTOCIRCLE_SEND = 400;
    public static final int SAFE_SEND = 100;
    public static final int SAFE_CANCEL = 0;


    /**
     * These three static holders start as null, so reading them before any assignment yields null.
     */
    public static TakeoffLandParam takeoffLandParam;

    public static SafetyAllowedAreaParam safetyAllowedAreaParam;

    public static ArrayList<WaypointModel> waypointParamses;

    /**
     * Four slots, each starting at 0 because every named initial constant is 0; the array stays
     * public and its elements can be overwritten, so later reads see whatever was last stored.
     */
    public static int[] MISSIONPOOL = {IDEAL, IDEAL, SAFE_IDEAL, RETURN_IDEAL};

}
