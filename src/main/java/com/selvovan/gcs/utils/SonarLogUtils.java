/*
 * A singleton that appends sonar log lines to a FileWriter held in a field, each line starting
 * with TimeUtil.getCurrentTime() and two spaces. Byte arrays are turned into JSON text by a Gson
 * instance made on first use. destroy closes the writer and drops the singleton, so the next
 * getIntance returns a new instance.
 */
package com.selvovan.gcs.utils;

import android.os.Environment;

import com.google.gson.Gson;

import java.io.FileWriter;
import java.io.IOException;

/**
 * 声纳通讯log
 */

public class SonarLogUtils {
    private static SonarLogUtils sonarLogUtils;
    private FileWriter fileWriter = null;
    private Gson gson=null;
    private String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    private SonarLogUtils() {
    }

    public static SonarLogUtils getIntance() {
        if (sonarLogUtils == null) {
            sonarLogUtils = new SonarLogUtils();
        }
        return sonarLogUtils;
    }

    public void init() {
    }


    /**
     * Writes only while fileWriter is non-null; otherwise it calls init and this data is not
     * written. Gson writes a byte array as a JSON array of signed numbers, so {1, -1} becomes
     * [1,-1].
     */
    public void startLog(byte[] data) {
        if (fileWriter != null)
            try {
                if (gson==null)
                    gson=new Gson();
                fileWriter.write(TimeUtil.getCurrentTime() + "  " + gson.toJson(data) + "\n");
            } catch (IOException e) {
                e.printStackTrace();
            }
        else
            init();

    }
    public void startLog(String data) {
        if (fileWriter != null)
            try {
                fileWriter.write(TimeUtil.getCurrentTime() + "  " + data + "\n");
            } catch (IOException e) {
                e.printStackTrace();
            }
        else {
            init();
        }

    }

    public void destroy() {
        try {
            if (fileWriter != null) {
                fileWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        fileWriter = null;
        gson=null;
        // Clearing the static field makes a later getIntance build a new object instead of
        // returning this closed one.
        sonarLogUtils = null;
    }
}
