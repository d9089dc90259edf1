/*
 * Static helpers built on the application instance: dp-to-pixel conversion with the current
 * display metrics, a release-time integer read from manifest meta-data, and a process name read
 * from the proc filesystem.
 */
package com.selvovan.gcs.commonlibrary.utils;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.TypedValue;

import com.selvovan.gcs.commonlibrary.base.BaseApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class Utils {

    private static Application getGCSApplication() {
        return BaseApplication.getInstance();
    }

    public static int dipToPx(float dpValue) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getGCSApplication().getResources().getDisplayMetrics());
    }

    public static String getGcsReleaseTime(){
        try {
            // A missing meta-data key makes getInt return 0, giving "0"; an unknown package falls
            // through to the empty string.
            return String.valueOf(getGCSApplication().getPackageManager().getApplicationInfo(getGCSApplication().getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getInt("gcsReleaseTime"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline begins with the process name; trim also strips trailing NUL separators,
            // since it drops every char at or below space.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The reader is closed on every path, including after the early return.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


}
