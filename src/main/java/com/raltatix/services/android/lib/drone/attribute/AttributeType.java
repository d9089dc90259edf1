package com.raltatix.services.android.lib.drone.attribute;

/**
 * Keys of the vehicle attributes a Drone hands out.
 */
public class AttributeType {

    private static final String PACKAGE_NAME = "com.raltatix.services.android.lib.attribute";

    public static final String ALTITUDE = PACKAGE_NAME + ".ALTITUDE";
    public static final String ATTITUDE = PACKAGE_NAME + ".ATTITUDE";
    public static final String BATTERY = PACKAGE_NAME + ".BATTERY";
    public static final String CAMERA_STATUS = PACKAGE_NAME + ".CAMERA_STATUS";
    public static final String DISTANCE_SENSOR = PACKAGE_NAME + ".DISTANCE_SENSOR";
    public static final String FOLLOW_STATE = PACKAGE_NAME + ".FOLLOW_STATE";
    public static final String GPS = PACKAGE_NAME + ".GPS";
    public static final String GUIDED_STATE = PACKAGE_NAME + ".GUIDED_STATE";
    public static final String HELM = PACKAGE_NAME + ".HELM";
    public static final String HOME = PACKAGE_NAME + ".HOME";
    public static final String MISSION = PACKAGE_NAME + ".MISSION";
    public static final String PARAMETERS = PACKAGE_NAME + ".PARAMETERS";
    public static final String RETURN_POINT = PACKAGE_NAME + ".RETURN_POINT";
    public static final String SIGNAL = PACKAGE_NAME + ".SIGNAL";
    public static final String SPEED = PACKAGE_NAME + ".SPEED";
    public static final String STATE = PACKAGE_NAME + ".STATE";
    public static final String TYPE = PACKAGE_NAME + ".TYPE";

    private AttributeType() {
    }
}
