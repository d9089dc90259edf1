package com.selvovan.gcs.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Phone-side flight log: the MAVLink commands the app sent during a flight, one file per flight
 * under /GCS/PhoneLog/, named after the flight's log name.
 */
public class CacheUtil {

    private final Context context;

    public CacheUtil(Context context) {
        this.context = context;
    }

    /**
     * Writes content to the log file of that name, appended or replacing it.
     */
    public void savePhoneLog(String content, String logName, boolean append) {
        File dir = new File(Environment.getExternalStorageDirectory(), "GCS/PhoneLog");
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.e("CacheUtil", "cannot create " + dir);
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, logName + ".log"), append);
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            LogUtil.e("CacheUtil", "cannot write the phone log: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
