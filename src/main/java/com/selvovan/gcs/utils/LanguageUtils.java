package com.selvovan.gcs.utils;

import android.content.Context;

import java.util.Locale;

/**
 * The app's language code as the server and the screens use it: "zh", "jp" or "en".
 */
public class LanguageUtils {

    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            return "zh";
        } else if ("ja".equals(language)) {
            return "jp";
        }
        return "en";
    }

    /**
     * True when the device language is Chinese.
     */
    public static boolean getNatLanguage(Context context) {
        return "zh".equals(getLanguage(context));
    }
}
