package com.selvovan.gcs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.api.ApiUrlConfig;
import com.selvovan.gcs.config.GlobalConfig;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

/**
 * Network state: whether the phone has a network, whether it is Wi-Fi or mobile data, and whether
 * the Wi-Fi is a device's (aircraft, station, boat, sonar) rather than one with internet.
 */
public class NetUtils {

    /**
     * Returned by getNetWorkType when there is no network.
     */
    public static final int NETWORK_NONE = -1;

    /**
     * SSID prefixes of the devices' own Wi-Fi networks.
     */
    private static final String[] DEVICE_SSID_PREFIXES = {
            GlobalConfig.EYE_STATION_SSID_START_WITH,
            GlobalConfig.EGG_STATION_SSID_START_WITH,
            GlobalConfig.BOAT_STATION_SSID_START_WITH1,
            GlobalConfig.BOAT_STATION_SSID_START_WITH2,
            GlobalConfig.BOAT_STATION_SSID_START_WITH3,
            GlobalConfig.RAY_STATION_SSID_START_WITH,
            GlobalConfig.TEST_STATION_SSID_START_WITH,
            GlobalConfig.SONAR_SSID_START_WITH
    };

    private static final int PING_TIMEOUT_MS = 3000;

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * True when there is an active network that can be used.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable() && info.isConnected();
    }

    /**
     * True when the active network is Wi-Fi.
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * True when the phone is connected to a Wi-Fi network.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        return isWifiConnected(GCSApplication.getInstance().getApplicationContext());
    }

    /**
     * The type of the active network (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE ...), or
     * NETWORK_NONE.
     */
    public static int getNetWorkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType();
    }

    /**
     * True when mobile data is switched on, read through the hidden getMobileDataEnabled().
     */
    public static boolean isMobileEnableReflex(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(cm);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True when the phone is on the Wi-Fi of a device (its SSID starts with a device prefix).
     */
    public static boolean isConnectingPlane(Context context) {
        if (!isWifiConnected(context)) {
            return false;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getSSID() == null) {
            return false;
        }
        String ssid = wifiInfo.getSSID().replace("\"", "");
        for (String prefix : DEVICE_SSID_PREFIXES) {
            if (ssid.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the cloud server can be reached: a TCP connection to its host is opened within
     * 3 s. Runs on its own thread, so it may be called from the main thread.
     */
    public static boolean ping() {
        final boolean[] reached = {false};
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Socket socket = new Socket();
                try {
                    URL url = new URL(System.getProperty("gcs.api", ApiUrlConfig.SCHEME));
                    int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
                    socket.connect(new InetSocketAddress(url.getHost(), port), PING_TIMEOUT_MS);
                    reached[0] = true;
                } catch (Exception e) {
                    reached[0] = false;
                } finally {
                    try {
                        socket.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        });
        thread.start();
        try {
            thread.join(PING_TIMEOUT_MS + 500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return reached[0];
    }
}
