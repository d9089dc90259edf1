/*
 * Static helpers reading and writing two keys in a private preferences file named after the app
 * package: a one-shot hint flag and an integer mode, fetched from the application instance on each
 * call.
 */
package com.selvovan.gcs.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvovan.gcs.commonlibrary.base.BaseApplication;

/**
 * Helper class for using SharePreferences to save some tool message
 */
public class SharedPreferencesUtils {
    /**
     * Resolved once at class load, so the application instance must already exist when this class
     * is first touched.
     */
    private static final String PREFERENCE_NAME = BaseApplication.getInstance().getPackageName();
    private static final String SHOW_CAPTURE_HINT_PICTURE = "show_capture_hint_picture";
    private static final String SHIP_ROCK_MODE= "ship_rock_mode";

    private SharedPreferencesUtils(){
    }

    private static SharedPreferences getNormalPrefs(){
        return BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns true only on the first call (the default is true), then stores false so every later
     * call returns false.
     */
    public static boolean isShowCaptureHintPicture(){
        SharedPreferences sp = getNormalPrefs();
        boolean isShow = sp.getBoolean(SHOW_CAPTURE_HINT_PICTURE, true);
        if(isShow){
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(SHOW_CAPTURE_HINT_PICTURE, false);
            editor.apply();
        }
        return isShow;
    }

    public static int   getShipRockMode(){
        SharedPreferences sp = getNormalPrefs();
        return sp.getInt(SHIP_ROCK_MODE,0);

    }

    public static void   setShipRockMode(int mode)
    {
        SharedPreferences sp = getNormalPrefs();
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(SHIP_ROCK_MODE, mode);
        // commit writes synchronously, unlike the apply above, so the mode is on disk before this
        // returns.
        editor.commit();
    }


}
