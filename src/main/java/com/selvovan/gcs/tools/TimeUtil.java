/*
 * Turns a count of seconds into stopwatch text, formats the current time or a given
 * epoch-millisecond time with one of several fixed date patterns chosen by a key string, and
 * rounds numbers to a set number of decimal places by formatting and then parsing them back. The
 * date formatters are per-instance fields reused on every call. getStopwatch also leaves its hour,
 * minute and second parts in public fields for callers to read afterwards.
 */
package com.selvovan.gcs.tools;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

	private static final int SECOND = 1;
	private static final int MINUTE = 60;
	private static final int HOUR = 60 * 60;

	/**
	 * These are written by getStopwatch as a side effect and hold the parts of the last value it
	 * was given.
	 */
	public int stopwatchSec = 0;
	public int stopwatchMin = 0;
	public int stopwatchHour = 0;

	public SimpleDateFormat YMD = new SimpleDateFormat("yyyy-MM-dd");
	public SimpleDateFormat YMD_H = new SimpleDateFormat("yyyy-MM-dd HH");
	public SimpleDateFormat YMD_HM = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public SimpleDateFormat YMD_HMS = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	public SimpleDateFormat YMD_HMSS = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss:SSS");

	private Context cxt;

	public TimeUtil(Context cxt) {
		this.cxt = cxt;
	}

	/**
	 * Pads to two digits only below 10, so 100 or more hours prints three or more digits.
	 */
	private CharSequence getFormatTime(int show) {
		return show < 10 ? "0" + show : String.valueOf(show);
	}

	/**
	 * Divides by 3600 and then by 60: 3725 gives 1 h, 2 min, 5 s, so "01:02:05"; 125 gives
	 * "02:05"; 5 gives "00:05". Zero or negative input reaches the final "00:00".
	 */
	public String getStopwatch(long timeUsedInsec) {

		stopwatchHour = (int) (timeUsedInsec / HOUR);
		timeUsedInsec = timeUsedInsec % HOUR;

		stopwatchMin = (int) (timeUsedInsec / MINUTE);
		timeUsedInsec = timeUsedInsec % MINUTE;

		stopwatchSec = (int) (timeUsedInsec / SECOND);
		if (stopwatchHour > 0) {
			return new StringBuilder("").append(getFormatTime(stopwatchHour))
					.append(":").append(getFormatTime(stopwatchMin))
					.append(":").append(getFormatTime(stopwatchSec)).toString();
		}

		if (stopwatchMin > 0) {
			return new StringBuilder("").append(getFormatTime(stopwatchMin))
					.append(":").append(getFormatTime(stopwatchSec)).toString();
		}

		if (stopwatchSec > 0) {
			return new StringBuilder("00").append(":")
					.append(getFormatTime(stopwatchSec)).toString();
		}

		return "00:00";

	}

	/**
	 * Any key other than the five pattern names, including null, yields the empty string.
	 */
	public String formatCurrentDate(String type) {
		Calendar calendar = Calendar.getInstance();
		if ("YMD".equals(type)) {
			return YMD.format(calendar.getTime());
		} else if ("YMD_H".equals(type)) {
			return YMD_H.format(calendar.getTime());
		} else if ("YMD_HM".equals(type)) {
			return YMD_HM.format(calendar.getTime());
		} else if ("YMD_HMS".equals(type)) {
			return YMD_HMS.format(calendar.getTime());
		} else if ("YMD_HMSS".equals(type)) {
			return YMD_HMSS.format(calendar.getTime());
		} else {
			return "";
		}
	}

	/**
	 * Accepts the same keys as formatCurrentDate except YMD_HMSS, which here falls to the empty
	 * string; time is in epoch milliseconds.
	 */
	public String formatDate(String type, long time) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		if ("YMD".equals(type)) {
			return YMD.format(calendar.getTime());
		} else if ("YMD_H".equals(type)) {
			return YMD_H.format(calendar.getTime());
		} else if ("YMD_HM".equals(type)) {
			return YMD_HM.format(calendar.getTime());
		} else if ("YMD_HMS".equals(type)) {
			return YMD_HMS.format(calendar.getTime());
		} else {
			return "";
		}
	}

	/**
	 * Builds "#." followed by iNumber hash marks, so 2 gives "#.##" and 3.14159 formats as "3.14",
	 * then parses back to 3.14. DecimalFormat's default half-even rounding applies, and a parse
	 * failure returns 0.
	 */
	public double formatDouble(double temp, int iNumber) {
		StringBuffer sFormat = new StringBuffer("#.");
		for (int iCount = 0; iCount < iNumber; ++iCount) {
			sFormat.append("#");
		}
		DecimalFormat df = new DecimalFormat(sFormat.toString());

		double dRetValue = 0;
		try {
			dRetValue = df.parse(df.format(new Double(temp))).doubleValue();
		} catch (Exception e) {
		}
		return dRetValue;
	}

	public float formatFloat(float temp, int iNumber) {
		StringBuffer sFormat = new StringBuffer("#.");
		for (int iCount = 0; iCount < iNumber; ++iCount) {
			sFormat.append("#");
		}
		DecimalFormat df = new DecimalFormat(sFormat.toString());

		float dRetValue = 0;
		try {
			dRetValue = df.parse(df.format(new Float(temp))).floatValue();
		} catch (Exception e) {
		}
		return dRetValue;
	}
	
	/**
	 * Static and builds its own formatter on each call, so it needs no instance; it uses the same
	 * pattern as YMD_HMS.
	 */
	public static String getCurrentTime() {
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = time.format(new Date());
		return date;
	}

}
