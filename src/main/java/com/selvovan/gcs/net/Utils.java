/*
 * Collects static helpers for an Android app: network checks, byte and stream conversion, JSON
 * lookups that fall back to defaults, link-styled HTML text, HTTP fetches to a file or stream, URL
 * encoding and a few intent builders. Its largest part, getNumFromTel, gathers a device and app
 * profile into the public static String fields and caches most of them in the "DHotel" preferences
 * file, so later calls reuse the stored values; those fields stay empty until it has run.
 * getSecurityNum and getAppSecurityNum read the serial of the app's signing certificate for that
 * profile. The private doupdate posts a progress notification, picks a download folder, refreshes
 * the profile to get the current network_type and hands it to a download thread. Most helpers
 * reach the context through GCSApplication.getInstance(), so the application object must exist
 * before they are called.
 */
package com.selvovan.gcs.net;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.format.Time;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.blueware.agent.android.instrumentation.HttpInstrumentation;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    public static final boolean testTag = true;
    /**
     * Negative until getScaledSize first reads the display density; any value at or below zero
     * makes it read the density again.
     */
    private static float density = -1;
    /**
     * Set to the default display size by getNumFromTel; zero until that has run.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static AlertDialog.Builder builder;

    /**
     * Keeps the link target, behaviour and colour of URLSpan and turns off only the underline.
     */
    private static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }
    
        @Override
        public void updateDrawState(TextPaint ds) {
            // The base call sets colour and underline first, so clearing the underline afterwards
            // is what makes the change stick.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * True only when there is an active network and it reports connected; a network that is still
     * connecting, or no network at all, gives false.
     */
    public static boolean isNetworkAvailable(Context cx) {
        ConnectivityManager ConnMgr = (ConnectivityManager) cx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ConnMgr.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Looks only at the Wi-Fi network entry, so a connected mobile link on its own still gives
     * false.
     */
    public static boolean isNetworkWifiAvailable(Context cx) {
        ConnectivityManager ConnMgr = (ConnectivityManager) cx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ConnMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();  
        // PNG is lossless, so the quality value of 100 has no effect on the bytes produced.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);  
        // Recycling happens after compress has written every byte, so the returned array is
        // complete; the caller must not use bmp afterwards when needRecycle is true.
        if (needRecycle) {  
            bmp.recycle();  
        }  
          
        byte[] result = output.toByteArray();  
        try { 
            output.close(); 
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
          
        return result;  
    }
    
    // Counts how often each byte value occurs; index is the byte value shifted by 128
    public static byte[] byteCountDigest(byte[] context)
    {      
        
        // Example: byte -128 lands in slot 0, byte 0 in slot 128 and byte 127 in slot 255, so each
        // of the 256 values has its own slot.
        byte[] ti = new byte[256];
        for(int i=0; i<context.length; i++)
        {
             int index = context[i]-(byte)128;
             ti[index] ++;
        }
        return ti;
        
       
    }
    
    
    
    public static boolean isDev() {
        return false;
    }
    
    /**
     * Runs the action on a new background thread, and only while the key in the "FirstRun"
     * preferences is absent or still true.
     */
    public static void runOnlyOnce(final String key, final Runnable action) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (GCSApplication.getInstance().getSharedPreferences("FirstRun",
                        Context.MODE_PRIVATE).getBoolean(key, true)) {
                    // The flag is written only after the action returns, so an action that throws
                    // leaves the key unset and runs again on a later call.
                    action.run();
                    GCSApplication
                            .getInstance().getSharedPreferences("FirstRun", Context.MODE_PRIVATE)
                            .edit().putBoolean(key, false).commit();
                }
            }
        };
        new Thread(task).start();
    }
    
    /**
     * The pattern allows zero digits, so an empty string counts as numeric; signs, decimal points
     * and spaces do not.
     */
    public static boolean isNumeric(String str){ 
        Pattern pattern = Pattern.compile("[0-9]*"); 
        return pattern.matcher(str).matches();    
     } 
    
    /**
     * Copies the stream in 16 KB chunks until read returns -1; the input stream is left open for
     * the caller to close.
     */
    public static byte[] getByteArray(InputStream istr) throws IOException {
        ByteArrayOutputStream ostr = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int length;
        while ((length = istr.read(buf, 0, buf.length)) != -1) {
            ostr.write(buf, 0, length);
        }
        ostr.flush();
        return ostr.toByteArray();
    }

    /**
     * Keeps the text after the last dot of the full class name, e.g. "com.a.Outer$Inner" gives
     * "Outer$Inner"; a null argument gives the literal "Null".
     */
    public static String getClassName(Object obj) {
        return obj == null ? "Null" : obj.getClass().getName().split("\\.")[obj.getClass().getName()
                .split("\\.").length - 1];
    }

    /**
     * Joins the product name and the ANDROID_ID with an underscore; if either part is null the
     * whole result is null rather than a partial id.
     */
    public static String getDeviceId() {
        String androidId = Settings.Secure.getString(
        		GCSApplication.getInstance().getContentResolver(), 
                Settings.Secure.ANDROID_ID);
        return Build.PRODUCT == null || androidId == null ? null
                : Build.PRODUCT + "_" + androidId;
    }

    public Utils() {
    }

    /**
     * A missing key and a value that cannot be read as a boolean both give false, the second after
     * printing the stack trace.
     */
    public static boolean getJsonBoolean(JSONObject object, String key) {
        boolean ret = false;
        if (!object.has(key)) {
            ret = false;
        } else {
            try {
                ret = object.getBoolean(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Follows the same pattern as getJsonBoolean, with 0 as the fallback for a missing or
     * unreadable value.
     */
    public static int getJsonInt(JSONObject object, String key) {
        int ret = 0;
        if (!object.has(key)) {
            ret = 0;
        } else {
            try {
                ret = object.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Returns null when the key is missing or the value cannot be read, so callers must check for
     * null.
     */
    public static String getJsonString(JSONObject object, String key) {
        String ret = null;
        if (!object.has(key)) {
            ret = null;
        } else {
            try {
                ret = object.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * The app's default preferences, a different file from "FirstRun" and "DHotel" used elsewhere
     * here.
     */
    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(GCSApplication.getInstance());
    }



    /**
     * Converts dp to pixels by the screen density and truncates: with density 1.5, 15 gives 22
     * (22.5 cut down), and with density 2.0, 24 gives 48.
     */
    public static int getScaledSize(int unscaled) {
        if (density <= 0) {
            density = GCSApplication.getInstance().getResources().getDisplayMetrics().density;
        }
        return (int) (density * unscaled);
    }

    /**
     * Returns -1 when the package manager cannot find this app's own package.
     */
    public static int getVersionCode() {
        int versionCode;
        try {
            final String packageName = GCSApplication.getInstance().getApplicationInfo()
                    .packageName;
            versionCode = GCSApplication.getSafePackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = -1;
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns null when the contact has no photo stream; otherwise the stream is decoded through
     * the instrumented BitmapFactory wrapper and is not closed here.
     */
    public static Bitmap loadContactPhoto(ContentResolver cr, long id) {

        Uri uri = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI, id);
        InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(cr, uri);
        if (input == null) {
            return null;
        }
        return BitmapFactoryInstrumentation.decodeStream(input);
    }

    public static boolean olderThanXMinutes(Time time1, double minutes) {
        Time now = new Time();
        now.setToNow();
        long timePassed = (now.toMillis(true) - time1.toMillis(true));
        double target = minutes * 60000;

        // The comparison is strict: with minutes = 1.5 the limit is 90000 ms, so exactly 90000 ms
        // passed still gives false.
        if (timePassed > target) {
            return true;
        }

        return false;
    }

    /**
     * Example: or(null, "x") gives "x", while or("", "x") gives "" because only null is replaced.
     */
    public static Object or(Object value, Object fallback) {
        return value != null ? value : fallback;
    }

    public static void setHtmlText(TextView textView, String string) {
        setHtmlText(textView, string,false);
    }

    /**
     * Each URLSpan that Html.fromHtml creates is swapped for the no-underline span over the same
     * start and end, so links keep their target and lose the underline.
     */
    public static void setHtmlText(TextView textView, String string,Boolean isCustom) {
        Spanned html = Html.fromHtml(string);
        Spanned output = new SpannableString(html);
        SpannableString buffer = new SpannableString(output);
        // The spans are collected before the loop, so removing and adding spans inside it does not
        // change what is iterated.
        URLSpan[] urls = buffer.getSpans(0, output.length(), URLSpan.class);
        for (URLSpan span : urls) {
            int start = buffer.getSpanStart(span);
            int end = buffer.getSpanEnd(span);
            buffer.removeSpan(span);
            String url = span.getURL();
            URLSpan newSpan = new URLSpanNoUnderline(url);
            buffer.setSpan(newSpan, start, end, 0);

        }
        textView.setText(buffer, TextView.BufferType.SPANNABLE);
        
       // With isCustom true no LinkMovementMethod is installed, which leaves link taps to whatever
       // the caller sets up on the view.
       if (!isCustom){
           textView.setMovementMethod(LinkMovementMethod.getInstance());
       }
    }

    /**
     * A null array gives an empty list; each element is turned into text with toString, so nested
     * objects come out as JSON text.
     */
    public static ArrayList<String> toArrayList(JSONArray arrayJSON)
            throws JSONException {
        ArrayList<String> list = new ArrayList<String>();
        if (arrayJSON != null) {
            for (int i = 0; i < arrayJSON.length(); i++) {
                String s = arrayJSON.get(i).toString();
                list.add(s);
            }
        }
        return list;
    }
    
    /**
     * Holds the "DHotel" preferences opened by getNumFromTel; the static fields below are filled
     * by that method and stay empty strings until it runs.
     */
    static SharedPreferences mPreferences = null;
    public static String imei = "";
    public static String imsi = "";
    public static String cpuid = "";
    public static String uid = "";
    public static String simNum = "";
    public static String telNum = "";
    public static String network_type = "";
    public static String cversion = "";
    public static String versionName = "";
    public static String channel = "";
    public static String unpackid = "";
    public static String time = "";
    public static String device = "";
    public static String platform = ""; 
    public static String model = "";
    public static String manufacturer = "";
    public static String cpu = ""; 
    public static String version_sdk = "";
    public static String version_release = ""; 
    public static String packagename = ""; 
    public static String root = "";
    public static String network_operator = "";
    public static String sim_operator = "";
    public static String operator = "";
    public static String screen = "";
    public static String userid = "";
    public static String token = "";

    public static String mac = "";
    public static String signature = "";


    /**
     * Synchronized on the class, so two threads cannot fill the shared static fields through the
     * same editor at once. Each cached value follows one rule: read it from "DHotel", and if it is
     * null or empty, fetch it from the system and queue it on the editor. Screen size, network
     * type, package version, manifest ids, Wi-Fi MAC and certificate serial are read fresh on
     * every call and not stored. Any exception is printed and stops the rest of the method, so
     * later fields keep their old values.
     */
    public synchronized static void getNumFromTel() {

        try {
            Context cx = GCSApplication.getInstance();
            TelephonyManager tm = (TelephonyManager) cx.getSystemService(Context.TELEPHONY_SERVICE);  
            WindowManager winManager = (WindowManager)cx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

            mPreferences = cx.getSharedPreferences("DHotel", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mPreferences.edit();
            
            
            uid = mPreferences.getString("uid","");  
            if(uid==null||uid.equals("")){
        	    Random rnd = new Random();
                rnd.setSeed(System.currentTimeMillis());
                // n falls between 10000000 and 19999999, always eight digits starting with 1, and
                // dropping that first digit leaves seven random digits. Example: n = 12345678
                // gives "2345678" followed by the current time in milliseconds.
                long n = 10000000 + Math.abs(rnd.nextInt(10000000));
                uid = String.valueOf(n).substring(1)+String.valueOf(System.currentTimeMillis());
                editor.putString("uid", uid);
            }
            
            imei = mPreferences.getString("imei",""); 
            if(imei==null||imei.equals("")){
                // The same read-then-fetch rule repeats for the IMSI, SIM serial and line number;
                // an empty result means the telephony service is asked again on the next call.
                imei = tm.getDeviceId();     
                editor.putString("imei", imei);
            } 
            
            imsi = mPreferences.getString("imsi",""); 
            if(imsi==null||imsi.equals("")){
                imsi = tm.getSubscriberId();  
                editor.putString("imsi", imsi);
            } 
            
            simNum = mPreferences.getString("simnum",""); 
            if(simNum==null||simNum.equals("")){
                simNum = tm.getSimSerialNumber();  
                editor.putString("simnum", simNum);
            } 
            
            telNum = mPreferences.getString("telnum",""); 
            if(telNum==null||telNum.equals("")){
                telNum = tm.getLine1Number();
                editor.putString("telnum", telNum);
            } 

            Display d = winManager.getDefaultDisplay(); 
            screenWidth = d.getWidth();
            screenHeight = d.getHeight();
            // The separator is the multiplication sign, not the letter x, e.g. "1080×1920".
            screen =  screenWidth + "×" + screenHeight; 
            
            operator = mPreferences.getString("operator","");   
            if(operator==null||operator.equals("")){
                // Only the listed SIM operator codes map to the named string resources, and any
                // other non-null code gets utils_weizhi. A null code leaves operator empty, so it
                // is stored empty and looked up again on the next call.
                String NetworkOperator = tm.getSimOperator();
                if (NetworkOperator != null){  
                    if (NetworkOperator.equals("46000") || NetworkOperator.equals("46002")){;
                        operator = GCSApplication.getInstance().getString(R.string.utils_01);
                    }else if (NetworkOperator.equals("46001")){;
                        operator = GCSApplication.getInstance().getString(R.string.utils_02);
                    }else if (NetworkOperator.equals("46003")){;
                        operator = GCSApplication.getInstance().getString(R.string.utils_03);
                    }else{
                        operator = GCSApplication.getInstance().getString(R.string.utils_weizhi);
                    }
                }
                editor.putString("operator", operator);
            }
            
            device = mPreferences.getString("device","");   
            if(device==null||device.equals("")){
                // Device, CPU ABI, board, model, manufacturer and the SDK and release versions are
                // build properties read by name, each under the same cache rule.
                device = SystemProperties.get("ro.product.device");
                editor.putString("device", device);
            }
            
            cpu = mPreferences.getString("cpu",""); 
            if(cpu==null||cpu.equals("")){
                cpu = SystemProperties.get("ro.product.cpu.abi");  
                editor.putString("cpu", cpu);
            }
            
            platform = mPreferences.getString("plf","");  
            if(platform==null||platform.equals("")){
                platform = SystemProperties.get("ro.board.platform");  
                editor.putString("plf", platform);
            }
            
            model = mPreferences.getString("model","");  
            if(model==null||model.equals("")){
                model = SystemProperties.get("ro.product.model");  
                editor.putString("model", model);
            }
            
            manufacturer = mPreferences.getString("manufacturer","");
            if(manufacturer==null||manufacturer.equals("")){
                manufacturer = SystemProperties.get("ro.product.manufacturer");  
                editor.putString("manufacturer", manufacturer);
            }
            
            version_sdk = mPreferences.getString("version_sdk","");
            if(version_sdk==null||version_sdk.equals("")){
                version_sdk = SystemProperties.get("ro.build.version.sdk");  
                editor.putString("version_sdk", version_sdk);
            }
            
            version_release = mPreferences.getString("version_release","");
            if(version_release==null||version_release.equals("")){
                version_release = SystemProperties.get("ro.build.version.release");  
                editor.putString("version_release", version_release);
            }
            
            cpuid = mPreferences.getString("cpuid","");
            if(cpuid==null||cpuid.equals("")){
                // Scans /proc/cpuinfo for the first line starting with "Serial" and keeps the text
                // after ": ".
                FileReader fr = new FileReader("/proc/cpuinfo");  
                BufferedReader br = new BufferedReader(fr);  
                String text = "";
                while ((text = br.readLine()) != null) {  
                  if (text.startsWith("Serial")) {  
                    cpuid = text.split(": ")[1].trim()+"";  
                    break;  
                  }  
                }
                br.close();  
                // A blank or all-zero serial is stored as empty, so the file is scanned again on
                // the next call.
                if(cpuid==null||cpuid.trim().equals("")||cpuid.equals("0000000000000000")){
                    cpuid="";
                }
                editor.putString("cpuid", cpuid);
            }
            // The user id and token are only read from the store here; this method never writes
            // them.
            userid = mPreferences.getString("USERID","");
            token = mPreferences.getString("TOKEN","");
            // This is the single write for everything queued above, and it is asynchronous; an
            // exception earlier in the method skips it, so nothing from that call is saved.
            editor.apply();
            
            
            ConnectivityManager connManager = (ConnectivityManager) cx.getSystemService(Context.CONNECTIVITY_SERVICE);  
            NetworkInfo mNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); 
            NetworkInfo mWiFiNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
          
            // Mobile data sets network_type to the connection's extra info while it is connected
            // or connecting.
            if (mNetworkInfo != null && mNetworkInfo.getState()!=null) {  
                if(mNetworkInfo.getState() == NetworkInfo.State.CONNECTED || mNetworkInfo.getState() == NetworkInfo.State.CONNECTING) {
                    network_type = mNetworkInfo.getExtraInfo();
                }
            }
            // Checked after mobile, so an active Wi-Fi link overrides it with "wifi"; with neither
            // link active, network_type keeps its previous value.
            if (mWiFiNetworkInfo.getState() == NetworkInfo.State.CONNECTED || mWiFiNetworkInfo.getState() == NetworkInfo.State.CONNECTING) {
                network_type = "wifi";
            }

            packagename = cx.getApplicationContext().getPackageName();      
            cversion = cx.getPackageManager().getPackageInfo(packagename,PackageManager.GET_CONFIGURATIONS).versionCode + "";
            versionName = cx.getPackageManager().getPackageInfo(packagename,PackageManager.GET_CONFIGURATIONS).versionName;
            ApplicationInfo applicationInfo = cx.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData; 
            // Bundle.getInt returns 0 for a missing key, so an absent manifest entry shows up as
            // "0".
            unpackid = metaData.getInt("UNPACK_ID") + "";
            channel = metaData.getInt("CHANNEL_ID") + "";
            
            WifiManager wifi = (WifiManager) cx.getSystemService(Context.WIFI_SERVICE); 
            WifiInfo info = wifi.getConnectionInfo();
            mac = info.getMacAddress();
            // Stored as an empty string when the Wi-Fi service gives no address.
            if(mac==null)mac = "";
            
            signature = getSecurityNum(cx);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private NotificationManager manager;
    private Notification notification;
    /**
     * A fixed notification id, so each update download replaces the previous progress notification
     * instead of adding another one.
     */
    private final int NF_ID = 9999;

    
    
    /**
     * Builds and posts an ongoing notification with a custom layout, icon, title and a progress
     * bar at 0 of 100, then starts the download if external storage is mounted. With no mounted
     * storage only a log line is written, and the notification stays posted.
     */
    private void doupdate(final String update_url, Context context,
            final Handler UPDATE_MSG) {

        notification = new Notification(R.drawable.ic_launcher, context
                .getResources().getString(R.string.downloading), System.currentTimeMillis());
        notification.icon = R.drawable.ic_launcher;

        notification.contentView = new RemoteViews(context.getPackageName(),
                R.layout.update_notification);
        notification.contentView.setImageViewResource(
                R.id.update_notifi_icon, R.drawable.ic_launcher);
        notification.contentView.setTextViewText(R.id.update_notifi_title,context.getString(R.string.app_name)+ context.getResources().getString(R.string.download));
        // 更新进度条
        notification.contentView.setProgressBar(R.id.progressBar1, 100, 0,
                false);

        notification.contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, RemoteViews.class), 0);

        // FLAG_ONGOING_EVENT keeps the notification from being dismissed by the user while the
        // download runs.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NF_ID, notification);
           
        String sDStateString = android.os.Environment.getExternalStorageState();
        String savePath = "";
        if (sDStateString.equals(android.os.Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            // The public Downloads folder is used when it exists; otherwise a Download folder is
            // created under the storage root. If that throws, savePath stays empty and the thread
            // still starts with it.
            if (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).exists()) {
                Log.i("TAG", "SDCARD 存在 DOWNLOAD文件夹");
                savePath = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .toString();
            } else {
                try {
                    String sdCard = Environment.getExternalStorageDirectory()
                            .getPath();
                    Log.i("TAG", "Environment.getExternalStorageDirectory().getPath() = "
                                    + sdCard);
                    File f = new File(sdCard + "/"
                            + Environment.DIRECTORY_DOWNLOADS + "/");
                    f.mkdirs();
                    savePath = f.getPath();
                    Log.i("TAG", "sd卡中没有download文件夹，创建download文件夹");
                } catch (Exception e) {
                    Log.i("TAG", "Create download Exception . No SdCard, Can't Run!");
                }

            }
            
            HttpDownloadThread downloadThread = new HttpDownloadThread(context,
                    update_url, savePath, context.getPackageName(),
                    "GCS", "", UPDATE_MSG, true);
            
            downloadThread.setInstall(true);
            // getNumFromTel runs here so that network_type reflects the current connection before
            // setAgent passes it on; calling setAgent first would send whatever value an earlier
            // call left behind.
            getNumFromTel();
            downloadThread.setAgent(network_type);
            downloadThread.setContext(context);
            downloadThread.start(); 

        } else {
            Log.i("TAG", "No SdCard, Can't update!");
        }
        
        

    }

    /**
     * Looks up this app's own APK path and returns its signing certificate serial, or an empty
     * string if the package lookup fails.
     */
    public static String getSecurityNum(Context context) {

        PackageManager pm = context.getPackageManager();
        String sn = "";
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            String sourceDir = pi.applicationInfo.sourceDir;
            sn = getAppSecurityNum(sourceDir);
            
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            sn = "";
        }

        return sn;
    }

    /**
     * Opens the archive with verification on and walks its entries until one carries certificates;
     * that entry's first certificate gives the serial as lowercase hex. Entries without
     * certificates, such as directories or signature files, are skipped. Any error while opening
     * or reading returns an empty string.
     */
    public static String getAppSecurityNum(String sourcePath) {


        String SerialNum = "";
        final File jarFile = new File(sourcePath);
        JarFile jar;
        try {
            jar = new JarFile(jarFile,true);
        
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                final JarEntry entry = entries.nextElement();
                InputStream in = null;
                byte[] readBuffer = new byte[8192];
                // An entry's certificates are only available after it has been read completely
                try {
                    in = jar.getInputStream(entry);
                    while (in.read(readBuffer, 0, readBuffer.length) != -1) {}
                } catch (Exception e) {
                    throw e;
                } finally {
                    if (in != null) {
                            in.close();
                    }
                    
                }
                final Certificate[] entryCerts = entry.getCertificates();
                if (entryCerts != null) {
                    // Only the first certificate of the array is read, and the loop stops at the
                    // first entry that has certificates.
                    Certificate entryCert = entryCerts[0];
                    X509Certificate c = (X509Certificate) entryCert;
                    SerialNum = c.getSerialNumber().toString(16);
                    break;
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            SerialNum = "";
        }
        
        return SerialNum;
    }
    
    
    // Rewrites a URL for the CMWAP proxy: [0] is the proxied URL, [1] is the original host
    public static String[] getCMWAPHost(String url){
        
        String OldHost = (url!=null)?url:null;
        // A null URL returns null instead of an array.
        if(OldHost==null){
                return null;
        }
        
        String[] res = new String[2];
        String[] AfterHttp = url.substring(url.indexOf("http://")+7).split("/");
        res[0] =  "http://10.0.0.172" + url.substring(url.indexOf("http://")+7).substring(AfterHttp[0].length());
        res[1] =  url.substring(url.indexOf("http://")+7).substring(0, AfterHttp[0].length());
        
        
        
        return res;
    }

    
    // 根据时间生成文件名
    public static String genFileNameByTime(String affix) {
        // The stamp is 15 characters (date, underscore, time to the second) in the device time
        // zone, so two calls in the same second give the same name. A null affix returns just the
        // stamp; otherwise the affix, e.g. ".jpg", is appended.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String tmp = dateFormat.format(new Date());
        if (affix == null) {
            return tmp;
        } else {
            tmp = tmp + (affix);
            return tmp;
        }
    }
    

    
    /**
     * 判断程序是否安装
     * @param packageName 包名
     * @return 已安装返回 <code>true</code>, 未安装返回 <code>false</code>
     */
    public static boolean isInstalled(String packageName) {
        // 获取packagemanager
        ThreadSafePackageManager packageManager = GCSApplication.getSafePackageManager();
        // An app counts as installed only if it has a launch intent and that intent resolves to at
        // least one default activity, so installed apps with no launcher activity give false.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null ) {
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);  
            if (resolveInfos.size()>0){
                return true; 
            }else {
                return false;
            }
        }else{
            return false;
        }
    }
    
    /**
     * Builds a view intent for the video at path param, with new-task and clear-top flags and read
     * permission granted to the receiving app. FileProvider.getUriForFile throws if the file lies
     * outside the paths configured for that authority, so on newer devices param must point inside
     * them.
     */
    public static Intent getVideoFileIntent( String param ) {  
        Intent intent = new Intent("android.intent.action.VIEW");  
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("oneshot", 0);  
        intent.putExtra("configchange", 0);  
        // from Android 7 handing another app a file:// address throws, so the player gets one of the app's provider
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(GCSApplication.getInstance(), "com.selvovan.gcs.fileprovider", new File(param)) : Uri.fromFile(new File(param ));
        intent.setDataAndType(uri, "video/*");  
        return intent;     
    }
    


    /**
     * Downloads url to picFilePath and returns that path; a non-200 status or a missing entity
     * returns null before the file is created.
     */
    public static String loadImageFromUrl(String url,String picFilePath) throws IOException {  
        DefaultHttpClient client = new DefaultHttpClient();  
  
        HttpGet get = new HttpGet(url);  
        HttpResponse response;
        if (!(client instanceof HttpClient)) {
            response = client.execute(get);
        } else {
            // A DefaultHttpClient is an HttpClient, so the request goes through the
            // instrumentation wrapper.
            response = HttpInstrumentation.execute((HttpClient)client, get);
        }
        int code = response.getStatusLine().getStatusCode();  
        if (code != HttpStatus.SC_OK) {  
            Log.e("PicShow", "Request URL failed, error code =" + code);  
            return null;
        }  
        HttpEntity entity = response.getEntity();  
        if (entity == null) {  
            Log.e("PicShow", "HttpEntity is null");  
            return null;
        }  
  
        InputStream is = null;  
        // The output file is created or truncated before the body is read, so a failed read leaves
        // a partial file; the finally block closes both streams.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(picFilePath));  
        try {  
            is = entity.getContent();  
            byte[] buffer = new byte[1024];  
            int length = 0;  
            while ((length = is.read(buffer)) != -1) {  
                bos.write(buffer, 0, length);  
            }  
        } finally {  
            if (bos != null) {  
                bos.flush();  
                bos.close();  
            }  
            if (is != null) {  
                is.close();  
            }  
        }  
        return picFilePath;  

    }  
    
    /**
     * Sends msg as a single text to dest with no sent or delivery callbacks, so the caller learns
     * nothing about the outcome.
     */
    public static void sendSms(String msg, String dest) {
        SmsManager manager = SmsManager.getDefault();
        manager.sendTextMessage(dest, null, msg, null, null);
    }
    
    /**
     * Formats with exactly two decimals, e.g. 1.5 gives "1.50"; it is an instance method, so it
     * needs a Utils object.
     */
    public String doubleToFormat(double value) {
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(value);
    }
    
    /**
     * Reads the file as UTF-8 and joins its lines without line breaks, e.g. "a\nb" becomes "ab". A
     * missing path or a directory gives "", and any error returns whatever was read before it,
     * with the exception swallowed.
     */
    public static String readFile (String MyFile)
    {
        String strResult = "";
        InputStreamReader inputReader = null;
        BufferedReader bufReader  = null;

        try
        {
            
            File fileAssist = new File(MyFile);
            if((fileAssist.isFile()) && (fileAssist.exists())){
                    inputReader = new InputStreamReader(new FileInputStream(fileAssist),"UTF-8");
                     bufReader = new BufferedReader(inputReader);
                     String line="";
                     while((line = bufReader.readLine()) != null)
                         strResult += line;
                    
                    inputReader.close();
                    // Set to null so the finally block does not close this reader a second time.
                    inputReader = null;
                    
                    bufReader.close();

            }
        }
        catch(Exception e)
        {
        }
        finally
        {
            try
            {
                if(inputReader != null){
                    inputReader.close();
                }
                if(bufReader  != null){
                    bufReader.close();
                }
            }
            catch(Exception e)
            {
            }
        }
        
        return strResult;
    }

    
    /**
     * Replaces spaces with %20 and sets a 5 s connect and 10 s read timeout. It returns the
     * response body stream whatever the status code, and the caller must close it. Any exception,
     * including a response with no entity, gives null.
     */
    public static InputStream getHttpClient(String DownloadUrl) {
        try {

            String Url = DownloadUrl;
            Url = Url.replaceAll(" ", "%20");
            HttpGet g = new HttpGet(Url);

            HttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 5000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 10000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            HttpClient client = new DefaultHttpClient(httpParameters);
            HttpResponse r = null;
            if (!(client instanceof HttpClient)) {
                r = client.execute(g);
            } else {
                r = HttpInstrumentation.execute(client, g);
            }

            HttpEntity entity = r.getEntity();
            InputStream is = entity.getContent();

            return is;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
  

    
    
    
    /**
     * Encodes one char at a time: "a b" gives "a+b", and "é" gives its two UTF-8 bytes as
     * "%C3%A9".
     */
    public static String Utf8URLencode(String text) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // ASCII letters, digits and - _ . * stay, a space becomes +, the rest go as %-escaped UTF-8 bytes
            if(c==' ' || c<128 && (Character.isLetterOrDigit(c) || "-_.*".indexOf(c)>=0)){
                if(c==' '){
                    result.append("+");
                } else {
                    result.append(c);
                }
            }
            else{
                byte[] b = new byte[0];
                try {
                	b = Character.toString(c).getBytes("UTF-8");
				} catch (Exception ex) {
				}
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    // Java bytes are signed, so adding 256 turns 0xC3, read as -61, back into 195
                    // before it is written in hex.
                    if(k<0) k += 256;
                    // Values below 16 get a leading zero so that every escape has two digits, e.g.
                    // a newline becomes "%0A".
                    result.append((k<16 ? "%0" : "%") + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return result.toString();
    }
    
    
    


    
}
