package com.selvovan.gcs.tools;

import android.content.Context;

import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.RegexUtils;
import com.selvovan.gcs.utils.StringUtil;

/**
 * Checks of the older screens: network, account formats, number texts.
 */
public class Utils {

    /** A mainland mobile number: 11 digits starting 13..19. */
    private static final String PHONE = "1[3456789][\\d]{9}";
    private static final String EMAIL = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";

    public static boolean isNetWorkAvailable(Context context) {
        return NetUtils.isNetworkAvailable(context);
    }

    public static boolean isPhoneNum(String account) {
        return RegexUtils.match(PHONE, account);
    }

    public static boolean isEmail(String account) {
        return RegexUtils.match(EMAIL, account);
    }

    /** e.g. 11.5 for 11.50 */
    public static String formatDouble(double value) {
        return StringUtil.formatDouble(value);
    }

    /** A size in MB as text: "0" under 1 MB, "xx.xxG" over 1024 MB. */
    public static String sizeFormat(double sizeMb) {
        return StringUtil.sizeFormat(sizeMb);
    }
}
