package com.selvovan.gcs.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvovan.gcs.GCSApplication;

/**
 * App-wide settings of the older screens in one preferences file. Booleans, ints and longs keep
 * their type; any other value (double, float, text) is kept as its text and read with getString.
 */
public class MySharedPreferences {

    private static final String NAME = "gcs_settings";

    private static SharedPreferences prefs() {
        return GCSApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveData(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void removeData(String key) {
        prefs().edit().remove(key).apply();
    }
}
