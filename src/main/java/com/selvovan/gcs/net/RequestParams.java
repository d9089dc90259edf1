package com.selvovan.gcs.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.tools.LogUtil;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RequestParams {


    private static Location loc;

    private static ConcurrentHashMap<String, String> urlParams = new ConcurrentHashMap<>();//请求参数集
    private static LocationManager locationManager;

    // 初始化访问网络的参数，
    // 将参数封装成哈希表，每次请求时都发送哈希表中的参数
    static {

        Context mContext = GCSApplication.getInstance();
        if (mContext.getPackageManager()
                // 判断是否支持利用Wifi或移动网络来确定位置
                .hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK)) {
            // Get Location Manager and check for Network Provider
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationManager != null && loc == null) {
            loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        if (urlParams == null) {
            urlParams = new ConcurrentHashMap<>();
        }
        Utils.getNumFromTel();
        urlParams.put("clientid", Utils.uid);
        if (!"".equals(Utils.imei) && Utils.imei != null)
            urlParams.put("imei", Utils.imei);
        else
            urlParams.put("imei", "");
        if (!"".equals(Utils.imsi) && Utils.imsi != null)
            urlParams.put("imsi", Utils.imsi);

        LogUtil.i("food", "clientid = " + Utils.uid);
        urlParams.put("apkversion", Utils.cversion);
        urlParams.put("appversion", Utils.versionName);

        urlParams.put("packagename", Utils.packagename);

        urlParams.put("networking", Utils.network_type);

        urlParams.put("device", Utils.device);

        urlParams.put("manufacturer", Utils.manufacturer);
        urlParams.put("sysversion", Utils.version_release);
        urlParams.put("systype", "android");
        urlParams.put("operators", Utils.Utf8URLencode(Utils.operator));
        urlParams.put("resolution", Utils.screen);
        urlParams.put("mac", Utils.mac);
        urlParams.put("signature", Utils.signature);

        urlParams.put("unpackid", Utils.unpackid);

        urlParams.put("channel", Utils.channel);

        urlParams.put("userid", Utils.userid);

        urlParams.put("token", Utils.token);

        if (locationManager != null) {
            if (loc == null)
                loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (loc != null)
                urlParams.put("xylocation", loc.getLongitude() + "," + loc.getLatitude());
        }

    }

    public String getParams() {

        StringBuffer mParams = new StringBuffer();// 用于存储最终的参数通&和=拼接成的字符串


        Set<String> keys = urlParams.keySet();// 获得参数集的key值集合
        for (String key : keys) {
            mParams.append(key + "=" + urlParams.get(key) + "&");
        }


        return mParams.toString().substring(0, mParams.length() - 1);
    }

    /**
     * Adds a key/value string pair to the request.
     *
     * @param key   the key name for the new param.
     * @param value the value string for the new param.
     */
    public void put(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            urlParams.put(key, value);
        }
    }


    /**
     * Adds a integer value to the request.
     *
     * @param key   the key name for the new param.
     * @param value the value int for the new param.
     */
    public void put(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            urlParams.put(key, String.valueOf(value));
        }
    }

    /**
     * Adds a long value to the request.
     *
     * @param key   the key name for the new param.
     * @param value the value long for the new param.
     */
    public void put(String key, Long value) {
        if (!TextUtils.isEmpty(key)) {
            urlParams.put(key, String.valueOf(value));
        }
    }

    /**
     * Adds a double value to the request.
     *
     * @param key   the key name for the new param.
     * @param value the value double for the new param.
     */
    public void put(String key, Double value) {
        if (!TextUtils.isEmpty(key)) {
            urlParams.put(key, String.valueOf(value));
        }
    }

    /**
     * Adds a float value to the request.
     *
     * @param key   the key name for the new param.
     * @param value the value float for the new param.
     */
    public void put(String key, Float value) {
        if (!TextUtils.isEmpty(key)) {
            urlParams.put(key, String.valueOf(value));
        }
    }

}
