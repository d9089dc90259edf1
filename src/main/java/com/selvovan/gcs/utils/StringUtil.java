/*
 * Static string helpers with no shared state: the GCS storage path, the app version, date and
 * money formatting, phone masking, screen and device queries, character filtering, reading a text
 * file, a URL syntax check, and size and version formatting. Each method stands alone, and the
 * formatters are created on every call.
 */
package com.selvovan.gcs.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.selvovan.gcs.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringUtil {
    /**
     * 创建并返回 GCS 存储目录
     */
    public static String getSaveFilePath(Context context) {
        String mSDCardPath = "";
        File file = null;
        // When storage is not mounted, a toast is shown and the result stays an empty string.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            file = Environment.getExternalStorageDirectory();

        } else {
            Toast.makeText(context, context.getString(R.string.no_sdcard), Toast.LENGTH_SHORT).show();
            file = null;
        }

        if (file != null) {
            // The GCS folder sits directly under the external storage root and is created if it is
            // missing.
            mSDCardPath = file.toString() + "/GCS";
        }

        File targetFile = new File(mSDCardPath);
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        return mSDCardPath;
    }

    public static String getAppVersionName(Context context) {
        // 获取packagemanager的实例
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
            // Both a null and an empty versionName give ""; a package lookup failure also leaves
            // "".
            if (versionName != null && versionName.length() > 0) {
                return versionName;
            } else {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Parses yyyy-MM-dd text and reformats it as Chinese year, month and day, with the month
     * unpadded and the day padded to two digits. Text that cannot be parsed returns null.
     */
    public static String formatDate(String data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String s = null;
        try {
            long time = simpleDateFormat.parse(data).getTime();
            Date date = new Date(time);
            s = new SimpleDateFormat("yyyy年M月dd日").format(date);

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return s;
    }

    /**
     * Same parsing as formatDate but leaves out the year; bad input returns null.
     */
    public static String formatMonth(String data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String s = null;
        try {
            long time = simpleDateFormat.parse(data).getTime();
            Date date = new Date(time);
            s = new SimpleDateFormat("M月dd日").format(date);

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return s;
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getDate() {
        // Eight digits with no separators, using the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");// 设置日期格式
        String date = df.format(new Date());
        return date;
    }

    /**
     * double 转 金额显示格式(保留两位小数)
     *
     * @return
     */
    public static String formatMoney(double str) {
        // Uses the default locale's grouping and separators with exactly two decimals, so 1234.5
        // gives 1,234.50 in an English locale.
        NumberFormat format = DecimalFormat.getInstance();
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        return format.format(str);
    }

    public static String formatmoney(String date) {
        // The input must be an integer string and is printed with two decimals, so "12" gives
        // 12.00; non-integer text throws NumberFormatException.
        int money = Integer.parseInt(date);
        DecimalFormat df = new DecimalFormat("0.00");
        String money_text = df.format(money);

        return money_text;
    }

    /**
     * phone分割展示
     *
     * @param str
     * @return
     */
    public static String getSeparatePhone(String str) {
        String phone = "********";
        if (!TextUtils.isEmpty(str)) {
            // Keeps the first four and last three characters with *** between them, so an
            // 11-character number shows 4 + *** + 3. A null or empty input gives eight asterisks,
            // and a non-empty input needs at least four characters.
            phone = str.substring(0, 4) + "***" + str.substring(str.length() - 3, str.length());
        }
        return phone;
    }

    public static String getWalletMoney(String wallet_money) {
        String m = "0.00";
        if (!TextUtils.isEmpty(wallet_money)) {
            // A negative value keeps its own minus sign, zero and positive values get a leading +
            // ("5" becomes +5), and an empty input gives 0.00. Non-numeric text throws
            // NumberFormatException.
            double v = Double.parseDouble(wallet_money);
            if (v < 0) {
                m = wallet_money;
            } else {
                m = "+" + wallet_money;
            }
        }
        return m;
    }

    /**
     * 获取屏幕尺寸
     *
     * @param context the context
     * @return the phone screen size
     */
    public static String getPhoneScreenSize(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returned as width*height in pixels of the default display.
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        return String.valueOf(width) + "*" + String.valueOf(height);
    }

    /**
     * 获取屏幕宽度
     *
     * @param context the context
     * @return the phone screen width
     */
    public static int getPhoneWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        return width;
    }

    /**
     * 获取屏幕高度
     *
     * @param context the context
     * @return the phone screen height
     */
    public static int getPhoneHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = manager.getDefaultDisplay().getHeight();
        return height;
    }

    /**
     * 获取手机IMEI号唯一标识
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Reads the telephony device id; this needs a telephony service and the phone-state
        // permission.
        String aid = tm.getDeviceId();
        return aid;
    }

    /**
     * 过滤字符
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Removes everything except ASCII letters, digits and CJK ideographs in U+4E00 to U+9FA5,
        // so "a-b 1" becomes "ab1".
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]"; // 清除掉所有特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * read file 读取文件内容
     *
     * @param filePath ：文件路径
     * @return
     */
    public static String getStringJsonFromFile(String filePath) {
        String jsonString = null;
        File file = new File(filePath);
        BufferedReader reader = null;
        String tempString = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            // Lines are joined without separators, so line breaks are lost; an empty or unreadable
            // file returns null.
            while ((tempString = reader.readLine()) != null) {
                jsonString = jsonString == null ? tempString : jsonString + tempString;
            }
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

    /**
     * 检查url是否合法 true 合法
     */
    public static boolean isExistUrl(String url) {
        boolean result = false;
        try {
            // Only checks that java.net.URL accepts the syntax and a known protocol; nothing is
            // fetched.
            URL Url = new URL(url);
            result = true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 最多保留两位小数
     *
     * @param s
     * @return
     */
    public static String formatDouble(double s) {
        // Up to two decimals, with trailing zeros dropped and a dot separator, so 2.50 gives 2.5
        // and 3.0 gives 3.
        DecimalFormat fmt = DecimalFormatUtil.getDotSeparatorDecimalFormat("0.##");

        return fmt.format(s);
    }

    /**
     * 将文件大小，装换为格式化的字符串形式大于1G 显示格式为xx.xxG
     *
     * @param size
     * @return
     */
    public static String sizeFormat(double size) {
        // size is in megabytes. Above 1024 it is shown in G with up to two decimals (2048 gives
        // 2G), below 1 it gives "0", and otherwise it is the raw double plus M (512 gives 512.0M).
        if (size > 1024) {
            return formatDouble(size / 1024f) + "G";


        } else if (size < 1) {
            return "0";
        } else {
            return size + "M";
        }
    }

    /**
     * 版本比较 return true需要更新
     *
     * @param lV1
     * @param nV1
     * @return
     */
    public static boolean compareVersion(String lV1, String nV1) {
        // Takes the text after the first 'd', or the whole string when there is none because
        // indexOf returns -1. It then compares the first four characters as ints and returns true
        // when the new value is larger, so "d1234" against "d1250" gives true. Each part needs at
        // least four characters that parse as an int.
        String oldV = lV1.substring(lV1.indexOf("d") + 1, lV1.length()).trim();
        String newV = nV1.substring(nV1.indexOf("d") + 1, nV1.length()).trim();
        // 只截取前四位
        oldV = oldV.substring(0, 4);
        newV = newV.substring(0, 4);
        Log.w("StingUtils", "lV1 = " + oldV + " nV1 " + newV);
        return Integer.parseInt(newV) > Integer.parseInt(oldV);
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String s) {

        if (null == s || 0 == s.length()) {
            return true;
        } else {
            return false;
        }
    }


}
