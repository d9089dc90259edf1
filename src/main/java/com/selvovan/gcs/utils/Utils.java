/*
 * Small helpers tied to the running application: converting dp to pixels with the app's display
 * metrics, reading an integer release-time value from the manifest meta-data, and reading a
 * process name from the proc filesystem.
 */
package com.selvovan.gcs.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.TypedValue;

import com.selvovan.gcs.GCSApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class Utils {
    public static int dipToPx(float dip) {
        // The int cast truncates: at density 2.75, 10 dp gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getGCSApplication().getResources().getDisplayMetrics());
    }

    public static String getGcsReleaseTime() {
        try {
            ApplicationInfo appInfo = getGCSApplication()
                    .getPackageManager()
                    .getApplicationInfo(getGCSApplication().getPackageName(),
                            PackageManager.GET_META_DATA);
            // A missing key makes getInt return 0, so the result is "0"; an unknown package
            // instead returns an empty string.
            return String.valueOf(appInfo.metaData
                    .getInt("gcsReleaseTime"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static Application getGCSApplication() {
        return GCSApplication.getInstance();
    }

    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The cmdline file holds NUL-separated arguments; trim also strips trailing NUL
            // characters, since they sort below space.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when reading failed; the finally block has already closed the reader.
        return null;
    }
}
