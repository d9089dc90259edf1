package com.selvovan.gcs.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String helpers.
 */
public class StringUtils {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * A firmware version as shown on the underwater drone's about page, e.g. "V31111904".
     */
    public static String getWaterAboutVersion(String version) {
        if (isEmpty(version)) {
            return "";
        }
        return "V" + version;
    }

    /**
     * The phone's current time in the form the Ambarella camera's camera_clock setting takes,
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String getAmbaCameraClock() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
