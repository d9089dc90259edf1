/*
 * Holds constants shared across the app: Wi-Fi SSID prefixes for station networks, storage
 * directories under external storage, device network addresses and ports, device type codes, a
 * broadcast action string and two parameter keys. It also has a check for whether the caller runs
 * on the Android main thread. Every field is static and final and is computed once when the class
 * loads, so later changes to the gcs.lan system property or to external storage do not reach them.
 */
package com.selvovan.gcs.config;

import android.os.Environment;
import android.os.Looper;

public class GlobalConfig {
    public static final String PACKAGE_NAME = "com.selvovan.gcs";


    public static final String EYE_STATION_SSID_START_WITH = "PowerEye_Station_";
    public static final String EGG_STATION_SSID_START_WITH = "PowerEgg_Station_";
    public static final String BOAT_STATION_SSID_START_WITH1 = "pvw4";
    public static final String BOAT_STATION_SSID_START_WITH2 = "PDO_BOAT_";
    /**
     * Any SSID that starts with EGG_STATION_SSID_START_WITH also starts with this prefix, so both
     * prefixes match the same network.
     */
    public static final String BOAT_STATION_SSID_START_WITH3 = "PowerEgg_";
    public static final String RAY_STATION_SSID_START_WITH = "PRA_Station_";
    public static final String TEST_STATION_SSID_START_WITH = "Atheros_XSpan_";
    public static final String SONAR_SSID_START_WITH = "PSE_";
    /**
     * This value starts with SONAR_SSID_START_WITH, so an SSID that matches this prefix matches
     * that one too.
     */
    public static final String RAY_SSID_START_WITH = "PSE_Station_";


    public static final String mianFileName = Environment.getExternalStorageDirectory() + "/GCS"; //系统文件保存父目录
    public static final String cameraFileName = Environment.getExternalStorageDirectory() + "/GCS/camera/"; //系统文件保存目录
    public static final String videoFileName = Environment.getExternalStorageDirectory() + "/GCS/video/"; //系统文件保存目录
    public static final String videoThumbFileName = Environment.getExternalStorageDirectory() + "/GCS/video/thumbnails/"; //系统文件保存目录

    public static final String firmwarePath = Environment.getExternalStorageDirectory() + "/GCS/firmware/"; //固件保存目录
    /**
     * Unlike the paths above, this one has no trailing slash.
     */
    public static final String sonarHistory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GCS/SonarHistory";
    public static final String DEFAULT_USB_BAUD_RATE = "115200";


    //RAY SonarBoat 配对
    public static final int RAY_SONAR_PAIR_PORT = 988;

    public static final String DEFAULT_REMOTE_IP = System.getProperty("gcs.lan", "192.168.1") + ".11";
    public static final int DEFAULT_TCP_SERVER_PORT = 20002;
    public static final String DEFAULT_UDP_SERVER_PORT = "6009";
    public static final String DEFAULT_TCP_SERVER_IP = System.getProperty("gcs.lan", "192.168.1") + ".12";

    public static final int PV_SONAR_TCP_SERVER_PORT = 20002;
    public static final int PV_SONAR_UDP_SERVER_PORT = 20001;
    public static final String PV_SONAR_TCP_SERVER_IP = System.getProperty("gcs.lan", "192.168.1") + ".1";


    public static final String RAY_CAMERA_TCP_SERVER_IP = "rtsp://" + System.getProperty("gcs.lan", "192.168.1") + ".100/live";
    public static final String RAY_CAMERA_TCP_SERVER_IP1 = "udp://0.0.0.0:60430?pkt_size=65536";
    public static final String W4_CAMERA_TCP_SERVER_IP = "rtsp://" + System.getProperty("gcs.lan", "192.168.1") + ".10/livestream/12";
    public static final String W4_CAMERA_HTTP_SERVER_IP = "http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/";
    public static final String RAY_TCP_SERVER_IP = System.getProperty("gcs.lan", "192.168.1") + ".104";


    /**
     * 连接设备的类型
     * 蛋 / 眼 / RAY / 声纳 / 船
     */
    public static final int CONNECTED_DEVICE_TYPE_EGG = 0;
    public static final int CONNECTED_DEVICE_TYPE_EYE = 1;
    public static final int CONNECTED_DEVICE_TYPE_RAY = 2;
    public static final int CONNECTED_DEVICE_TYPE_SONAR = 3;
    public static final int CONNECTED_DEVICE_TYPE_BOAT = 4;

    public static final int RAY_TCP_SERVER_PORT = 8080;

    public static final String ACTION_CONN_SONAR = "com.selvovan.gcs.conn.sonar.ACTION";

    //飞控参数
    public static final String PV_V_TYPE = "PV_V_TYPE";
    public static final String PV_V_VER = "PV_V_VER";


    /**
     * Compares Looper identities; a thread with no Looper gets null from myLooper and so returns
     * false.
     */
    public static boolean runningOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
