/*
 * Reads the current Wi-Fi connection once, at construction, and returns its SSID without
 * surrounding quotes; later network changes are not seen by the same instance.
 */
package com.selvovan.gcs.manager;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class SsidManager {

    private WifiInfo connectionInfo;

    public SsidManager(Context mContext) {
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectionInfo = wifiManager.getConnectionInfo();
    }

    public String getSsid(){
        String ssid = connectionInfo.getSSID();
        // Example: a quoted "Field" becomes Field, while a string with only a leading quote loses
        // just that quote.
        if (ssid.startsWith("\"")) { //去掉SSID开头的双引号
            ssid = new StringBuffer(ssid).substring(1);
            if (ssid.endsWith("\"")) {
                ssid = ssid.substring(0, ssid.length() - 1);
            }
        }
        return ssid;
    }
}
