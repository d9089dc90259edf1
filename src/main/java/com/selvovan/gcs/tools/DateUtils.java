package com.selvovan.gcs.tools;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parts and formats of the older screens.
 */
public class DateUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    public static String getDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * A "yyyy-MM-dd" day as the span from today ("Today", "Yesterday", "3 days ago"); text in any
     * other form comes back as it is.
     */
    public static String getTimeInterval(String day, Context context) {
        try {
            Date date = new SimpleDateFormat(DAY_PATTERN, Locale.US).parse(day);
            return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(),
                    System.currentTimeMillis(), android.text.format.DateUtils.DAY_IN_MILLIS).toString();
        } catch (ParseException | NullPointerException e) {
            return day;
        }
    }

    public static int getYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonth(Date date) {
        return field(date, Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    public static int getHour(Date date) {
        return field(date, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        return field(date, Calendar.MINUTE);
    }

    public static int getSecond(Date date) {
        return field(date, Calendar.SECOND);
    }

    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
