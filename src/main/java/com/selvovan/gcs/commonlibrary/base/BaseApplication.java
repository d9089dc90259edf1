package com.selvovan.gcs.commonlibrary.base;

import android.app.Application;

/**
 * Application base of the library module: keeps the one running instance for the library's
 * utilities.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
