/*
 * Static-only wrapper over Android error logging that drops every message while the public isDebug
 * switch is false.
 */
package com.selvovan.gcs.commonlibrary.utils;

import android.util.Log;

public class Logger {
    public static boolean isDebug = true;

    private Logger(){
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void e(String tag, String msg) {
        if(isDebug) {
            Log.e(tag, msg);
        }
    }
}
