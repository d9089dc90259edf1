package com.selvovan.gcs.utils;

import android.content.Context;

import com.selvovan.gcs.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the flight records.
 */
public class DateUtils {

    /** e.g. 2018-06-01 14:05:09 */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    /** The date in the pattern, e.g. getDate(d, "yyyy-MM-dd") = "2018-06-01". */
    public static String getDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** A day "yyyy-MM-dd" as the albums head it: today, yesterday, or the day itself. */
    public static String getTimeInterval(String day, Context context) {
        Calendar calendar = Calendar.getInstance();
        if (getDate(calendar.getTime(), "yyyy-MM-dd").equals(day)) {
            return context.getString(R.string.date_today);
        }
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        if (getDate(calendar.getTime(), "yyyy-MM-dd").equals(day)) {
            return context.getString(R.string.date_yesterday);
        }
        return day;
    }
}
