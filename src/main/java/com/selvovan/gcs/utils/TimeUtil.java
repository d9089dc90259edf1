/*
 * Formats second counts as clock text, formats the current time or a given time by pattern name,
 * and rounds numbers to a chosen number of decimals. An instance holds six reusable
 * SimpleDateFormat patterns and the hour, minute and second parts from the last getStopwatch call.
 * SimpleDateFormat is not thread-safe, so these shared formatters suit one thread; the static
 * methods build their own.
 */
package com.selvovan.gcs.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    private Context cxt;
    /**
     * Public results of the last getStopwatch call, overwritten on each call.
     */
    public int stopwatchSec;
    public int stopwatchMin;
    public int stopwatchHour;
    private static final int HOUR = 3600;
    private static final int MINUTE = 60;
    private static final int SECOND = 1;
    public SimpleDateFormat YMD = new SimpleDateFormat("yyyy-MM-dd");
    public SimpleDateFormat YMD_H = new SimpleDateFormat("yyyy-MM-dd HH");
    public SimpleDateFormat YMD_HM = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public SimpleDateFormat YMD_HMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat YMD_HMSS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
    public SimpleDateFormat YYMD_HM = new SimpleDateFormat("yy-MM-dd HH:mm");

    public TimeUtil(Context context) {
        stopwatchSec = 0;
        stopwatchMin = 0;
        stopwatchHour = 0;
        cxt = context;
    }

    /**
     * 时间统一格式 00:00:00
     */
    private CharSequence getFormatTime(int currentTime) {
        CharSequence str = "";
        // Pads values below 10 to two digits; values from 10 upward print in full, including hours
        // above 99.
        if (currentTime < 10) {
            str = "0" + currentTime;
        } else {
            str = String.valueOf(currentTime);
        }
        return str;
    }

    /**
     * time 秒
     */
    public String getStopwatch(long time) {

        // Splits seconds into hours, minutes and seconds, so 3725 gives 1, 2 and 5 and returns
        // "01:02:05". Under an hour it gives mm:ss, such as "00:05" for 5. Zero or negative input
        // keeps "00:00".
        stopwatchHour = (int) (time / HOUR);
        stopwatchMin = (int) (time % HOUR / MINUTE);
        stopwatchSec = (int) (time % HOUR % MINUTE / SECOND);
        String hms = "00:00";
        if (stopwatchHour > 0) {
            hms = getFormatTime(stopwatchHour) + ":" + getFormatTime(stopwatchMin) + ":" + getFormatTime(stopwatchSec);
        } else if (stopwatchMin > 0) {
            hms = getFormatTime(stopwatchMin) + ":" + getFormatTime(stopwatchSec);
        } else if (stopwatchSec > 0) {
            hms = "00" + ":" + getFormatTime(stopwatchSec);
        }

        return hms;

    }

    /**
     * 返回当前日期
     */
    public String formatCurrentDate(String type) {
        String str = "";
        Calendar now = Calendar.getInstance();
        // An unknown type name gives an empty string.
        if ("YMD".equals(type)) {
            str = YMD.format(now.getTime());
        } else if ("YMD_H".equals(type)) {
            str = YMD_H.format(now.getTime());
        } else if ("YMD_HM".equals(type)) {
            str = YMD_HM.format(now.getTime());
        } else if ("YMD_HMS".equals(type)) {
            str = YMD_HMS.format(now.getTime());
        } else if ("YMD_HMSS".equals(type)) {
            str = YMD_HMSS.format(now.getTime());
        } else if ("YYMD_HM".equals(type)) {
            str = YYMD_HM.format(now.getTime());
        }
        return str;
    }

    /**
     * 返回格式化日期
     *
     * @param type YMD YMD_H YMD_HM YMD_HMS
     * @return
     */
    public String formatDate(String type, long currenttime) {
        // Accepts only YMD, YMD_H, YMD_HM and YMD_HMS; unlike formatCurrentDate, YMD_HMSS and
        // YYMD_HM give "" here.
        String str = "";
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currenttime);
        if ("YMD".equals(type)) {
            str = YMD.format(cal.getTime());
        } else if ("YMD_H".equals(type)) {
            str = YMD_H.format(cal.getTime());
        } else if ("YMD_HM".equals(type)) {
            str = YMD_HM.format(cal.getTime());
        } else if ("YMD_HMS".equals(type)) {
            str = YMD_HMS.format(cal.getTime());
        }
        return str;
    }

    /**
     * 两位小数
     *
     * @param s
     * @param i
     * @return
     */
    public double formatDouble(String s, int i) {

        //8.122 >>8.12
        StringBuffer bff = new StringBuffer();
        // Builds a pattern such as "#.##" for i = 2, so 8.122 becomes 8.12 and trailing zeros are
        // dropped.
        bff.append("#.");
        for (int j = 0; j < i; j++) {
            bff.append("#");
        }
        DecimalFormat df = DecimalFormatUtil.getDotSeparatorDecimalFormat(bff.toString());

        double d = 0;
        try {
            // A null or non-numeric s throws inside the try and returns 0.
            d = Double.valueOf(df.format(new Double(s)));
        } catch (Exception e) {
        }
        return d;
    }

    /**
     * 两位小数
     *
     * @param s
     * @param i
     * @return
     */
    public double formatDouble(double s, int i) {

        //8.122 >>8.12
        StringBuffer bff = new StringBuffer();
        // Same rounding as the String overload, applied to a double.
        bff.append("#.");
        for (int j = 0; j < i; j++) {
            bff.append("#");
        }
        DecimalFormat df = DecimalFormatUtil.getDotSeparatorDecimalFormat(bff.toString());

        double d = 0;
        try {
            d = Double.valueOf(df.format(new Double(s)));
        } catch (Exception e) {
        }
        return d;
    }

    public float formatFloat(float s, int i) {

        //8.122 >>8.12
        StringBuffer bff = new StringBuffer();
        bff.append("#.");
        for (int j = 0; j < i; j++) {
            bff.append("#");
        }
        DecimalFormat df = DecimalFormatUtil.getDotSeparatorDecimalFormat(bff.toString());

        float d = 0;
        try {
            // Rounds through the formatted text, so the result is the nearest float to the rounded
            // decimal; any failure gives 0.
            d = Float.valueOf(df.format(new Float(s)));
        } catch (Exception e) {
        }
        return d;
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String currentTime = formatter.format(curDate);
        return currentTime;
    }

    /**
     * 判断时间间隔是否>12小时
     *
     * @param dataBaseTime
     * @param currentTime
     * @return
     */
    public static boolean isIntervalTime(String dataBaseTime, String currentTime) {
        // Returns true only when dataBaseTime is more than 12 hours after currentTime, because the
        // difference is the first minus the second; a 13-hour lead gives 13 > 12. Text in either
        // argument that does not match the pattern returns false.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long a = 0;
        long c = 0;
        try {
            a = format.parse(dataBaseTime).getTime();
            c = format.parse(currentTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        double time = (a - c) * 1.0;
        // Milliseconds divided by 3,600,000 give hours as a double, so 12.5 hours counts as over
        // 12.
        double hour = time / (1000 * 60 * 60);
        if (hour > 12) {
            return true;

        } else {
            return false;
        }
    }


}
