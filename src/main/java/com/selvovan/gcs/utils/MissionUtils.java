/*
 * Saves coordinates to a text file, one "latitude longitude" pair per line separated by a single
 * space, reads such a file back into LatLong objects, and deletes it. Errors are printed and
 * swallowed rather than thrown.
 */
package com.selvovan.gcs.utils;

import com.selvovan.gcs.model.LatLong;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class MissionUtils {
    /**
     * @param points     数据点集合
     * @param fileFatch 创建文件的路径
     */
    public static void pointsSaving(LatLong[] points, String fileFatch) {

        if (!FileUtil.isFileExist(fileFatch)) {
            FileUtil.createFile(fileFatch);
        }

        FileWriter fileWriter = null;
        try {
            // append=false truncates the file, so each save replaces the whole file.
            fileWriter = new FileWriter(new File(fileFatch), false);
            for (int i = 0 ; i < points.length ; i ++){
                // String.valueOf on a double keeps enough digits for Double.valueOf to parse back
                // the same value, so a save followed by a load returns exactly the same
                // coordinates.
                fileWriter.write(String.valueOf(points[i].getLatitude())+" "+String.valueOf(points[i].getLongitude())+"\n");
            }
            fileWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static List<LatLong> getPoints(String fileFatch) {
        List<LatLong> points = new ArrayList<>();
        try {
            FileReader fileReader = new FileReader(new File(fileFatch));
            BufferedReader br = new BufferedReader(fileReader);
            String line;
            while ((line = br.readLine()) != null) {
                LatLong latLong = new LatLong();
                // Expects exactly the saved format. A line without a space, or with a part that is
                // not a number, throws, and the catch then returns only the points read before
                // that line. A missing file yields an empty list.
                String[] stringsPts = line.split(" ");
                String latStr= stringsPts[0];
                String lonStr = stringsPts[1];
                latLong.setLatitude(Double.valueOf(latStr));
                latLong.setLongitude(Double.valueOf(lonStr));
                points.add(latLong);
            }
            br.close();
            fileReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return points;
    }

    /**
     * @param fileFatch 创建文件的路径
     */
    public static void removeTheData(String fileFatch) {
        FileUtil.deleteFile(fileFatch);
    }

}
