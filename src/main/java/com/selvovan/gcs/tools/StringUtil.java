/*
 * Stateless static helpers for a storage folder, the app version, date and money text, phone
 * masking, display size, the device id, character filtering and reading a file into one string. No
 * call depends on another.
 */
package com.selvovan.gcs.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.selvovan.gcs.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringUtil {
	public static String getSaveFilePath(Context context) {
		File sdDir = null;
		String tpath = "";
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		// The storage root is read only when external storage is mounted; otherwise a toast is
		// shown and no root-based path is built.
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录

		} else {
			Toast.makeText(context, context.getString(R.string.no_sdcard), Toast.LENGTH_SHORT).show();
		}

		if(sdDir != null) {
			// The folder is "GCS" under the storage root, and mkdirs creates any missing parents;
			// its result is not checked.
			tpath = sdDir.toString() + "/GCS";
		}

		File f1 = new File(tpath);
		if(!f1.exists()) {
			f1.mkdirs();
		}

		return tpath;
	}

	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			// A null or empty versionName comes back as "".
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the initial value is returned.
			e.printStackTrace();

		}
		return versionName;
	}

	public static String formatDate(String str) {
		SimpleDateFormat sdf = null;
		long millseconds;
		Date date;
		java.text.DateFormat format1 = null;

		try {
			// Parses "yyyy-MM-dd" input and rewrites it with year, month and day markers: the
			// month has no leading zero, and the day always has two digits. Input that cannot be
			// parsed returns null.
			sdf = new SimpleDateFormat("yyyy-MM-dd");
			millseconds = sdf.parse(str).getTime();
			date = new Date(millseconds);
			format1 = new SimpleDateFormat("yyyy年M月dd日");
			return format1.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String formatMonth(String str) {
		SimpleDateFormat sdf = null;
		long millseconds;
		Date date;
		java.text.DateFormat format1 = null;

		try {
			sdf = new SimpleDateFormat("yyyy-MM-dd");
			millseconds = sdf.parse(str).getTime();
			date = new Date(millseconds);
			// Same parse, but the output leaves out the year.
			format1 = new SimpleDateFormat("M月dd日");
			return format1.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getDate() {
		// Today's date as eight digits, year first, in the device time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String date = sdf.format(new Date());
		return date;
	}

	public static String formatMoney(double money) {
		NumberFormat formater = null;
		// Uses default-locale grouping with exactly two decimals, so in an English locale 1234.5
		// becomes "1,234.50".
		formater = DecimalFormat.getInstance();
		formater.setMaximumFractionDigits(2);
		formater.setMinimumFractionDigits(2);
		return formater.format(money);
	}

	public static String formatmoney(String money){
		DecimalFormat df=new DecimalFormat("0.00");
		// Accepts whole numbers only: "12" becomes "12.00", while "12.5" throws
		// NumberFormatException.
		String moneys =df.format(Integer.parseInt(money));
		return moneys;
	}

	public static String getSeparatePhone(String phone){
		// Keeps the first four and last three characters, so "12345678901" becomes "1234***901";
		// null or empty input gives eight asterisks. Input shorter than four characters throws.
		return !TextUtils.isEmpty(phone)?phone.substring(0, 4)+"***"+phone.substring(phone.length()-3, phone.length()):"********";
	}

	public static String getWalletMoney(String money){
		if(!TextUtils.isEmpty(money)){
			// Non-negative amounts get a "+" prefix ("0" becomes "+0"), negative ones are returned
			// as given, and empty input becomes "0.00".
			if(!(Double.parseDouble(money)<0)){
				money = "+"+money;
			}
		}else{
			money = "0.00";
		}
		return money;
	}

	/**
	 * 获取屏幕分辨率
	 * @param mContext
	 * @return
	 */
	public static String getPhoneScreenSize(Context mContext){
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		// These Display getters report the area available to the app, which can be smaller than
		// ScreenUtil's raw size.
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		String screenSize=String.valueOf(width)+"*"+String.valueOf(height);
		return screenSize;
	}

	public static int getPhoneWidth(Context mContext){
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		return width;
	}

	public static int getPhoneHeight(Context mContext){
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();
		return height;

	}


	public static String getDeviceId(Context mContext){
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns whatever TelephonyManager reports; reading it needs the phone-state permission.
		String deviceId = tm.getDeviceId();
		return deviceId;
	}

	// Removes everything except ASCII letters, digits and CJK ideographs
	public static String stringFilter(String str)throws PatternSyntaxException {

		String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";

		Pattern p = Pattern.compile(regEx);

		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();

	}

	public static String getStringJsonFromFile(String filePath){
		BufferedReader reader = null;
		String jsonString = null;
		try {
			File file = new File(filePath);
			reader = new BufferedReader(new FileReader(file));
			String tempString;
			int line = 1;
			while ((tempString = reader.readLine()) != null) {
				// Lines are joined with no separator, so line breaks are dropped. The result stays
				// null for an empty file or a failed read.
				jsonString = jsonString == null ? tempString : jsonString + tempString;
				line++;
			}
			// The finally block closes the reader again; a second close of a BufferedReader does
			// nothing.
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}
		return jsonString;
	}
}
