/*
 * Checks whether a service appears in the ActivityManager's list of running services, asking for
 * at most 100 entries, either by a class name given by the caller or by one fixed class name.
 */
package com.selvovan.gcs.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtils {
    /**
     * 用来判断服务是否运行.
     *
     * @param className 判断的服务名字
     * @return true 在运行 false 不在运行
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(100);
        // An empty list returns false at once. Otherwise the first exact match of the fully
        // qualified class name ends the loop. className must be non-null, or equals throws
        // NullPointerException.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (className.equals(serviceList.get(i).service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    public static boolean isRuning(Context context) {
        /**取得ActivityManager**/
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        /**获得当前运行的Service信息**/
        List<ActivityManager.RunningServiceInfo> mServiceList = mActivityManager
                .getRunningServices(100);
        boolean isServiceRunning = false;

        // Compares against the fixed class name "com.selvovan.gcs.RequestNetService". The loop
        // keeps going after a match, which leaves the result true.
        for (ActivityManager.RunningServiceInfo info : mServiceList) {
            if ("com.selvovan.gcs.RequestNetService".equals(info.service.getClassName())) {
                isServiceRunning = true;
            }
        }
        return isServiceRunning;
    }
}
