/*
 * Classifies a sonar as type 1, type 2 or 0 (not a sonar), either from its WiFi SSID by prefix and
 * length or from an asset serial string by its seventh character.
 */
package com.selvovan.gcs.utils.devices;

public class ConnectDevicesTypeHelp {

    // 自适配 声纳的类型 =0代表非声纳
    public static int getSonarTypeBySSID(String ssid) {
        if (isSonarBySSID(ssid)) {
            String str_tmp = ssid.toUpperCase();
            if (str_tmp.startsWith("PSE_")) {
                // For example, "PSE_A123456" (11 characters) gives 1, any 10-character "PSE_" name
                // gives 2, and an 11-character name without "PSE_A" falls through to 0.
                if (str_tmp.startsWith("PSE_A") && str_tmp.length() == 11) {
                    return 1;
                } else if (str_tmp.length() == 10) {
                    return 2;
                }
            }
        }
        return 0;
    }

    public static int getSonarTypeBySN(String asset) {
        if (asset == null || asset.length() == 0 || asset.length() < 14)
            return 0;
        asset = asset.toUpperCase();

        // Reading index 6 is in range because strings shorter than 14 characters already returned
        // 0.
        if (asset.charAt(6) == 'P') {
            return 1;
        } else if (asset.charAt(6) == 'G') {
            return 2;
        }

        return 0;

    }

    public static boolean isSonarBySSID(String ssid) {
        if (ssid != null && ssid.startsWith("PSE_") && (ssid.length() == 11 || ssid.length() == 10)) {
            return true;
        }
        return false;
    }

}
