/*
 * Replays recorded positions from origindata.txt under GlobalConfig.videoFileName on a background
 * thread that the constructor starts. It sends one point to the listener about every 100 ms,
 * together with a running index. Each line holds latitude, longitude and an optional altitude,
 * separated by spaces. stop() ends the loop at the next line, and the reader is closed when the
 * thread finishes or fails.
 */
package com.selvovan.gcs.utils;

import com.selvovan.gcs.config.GlobalConfig;
import com.selvovan.gcs.utils.show.L;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class GeoTestUtils {
    public GeoTestUtils() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(GlobalConfig.videoFileName + "origindata.txt");
                L.w("lzqGeo","file "+file.getAbsolutePath());
                try {
                    bffread = new BufferedReader(new FileReader(file.getAbsolutePath()));
                    String line = null;
                    int index = 0;
                    // canRun is checked after each line is read, so stop() takes effect at the
                    // next line and the remaining lines are skipped.
                    while (((line = bffread.readLine()) != null)&&canRun) {
                        Thread.sleep(100L);
                        String strings[] = line.split(" ");
                        Float altitude = 0f;
                        // Example: "22.5 113.9" gives altitude 0, and "22.5 113.9 40" gives
                        // altitude 40. A line with fewer than two fields or a non-numeric field
                        // throws, and the catch below ends the replay.
                        if (strings.length > 2) {
                            altitude = Float.valueOf(strings[2]);
                        }
                        double lat = Float.valueOf(strings[0]);
                        double lon = Float.valueOf(strings[1]);
                        // Points read before a listener is set are not delivered, but index still
                        // counts them.
                        if(xyzListener!=null){
                            xyzListener.xyz(lat,lon,altitude,index);
                        }

                        index++;
                    }
                    bffread.close();
                } catch (Exception e) {
                    L.w("lzqGeo","Exception");
                    e.printStackTrace();
                } finally {
                    if (bffread != null) {
                        try {
                            bffread.close();
                        } catch (Exception ignored) {
                        }
                    }
                }

            }
        }).start();

    }
    BufferedReader bffread;
    xyzListener xyzListener;
    public interface xyzListener{
        void xyz(double lat,double lon,double altitude, int index);
    }

    public void setXyzListener(GeoTestUtils.xyzListener xyzListener) {
        this.xyzListener = xyzListener;
    }
    /**
     * volatile, so the reading thread sees a stop() made from another thread.
     */
    volatile boolean canRun = true;
    public void stop(){
        canRun = false;
    }
}
