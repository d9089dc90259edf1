/*
 * Drives a three-step activation flow. First it builds a 64-character code from PowerSDK
 * parameters. Next it sends that code to the activation server, either by an HTTP GET over Wi‑Fi
 * together with a location fix, or through GCSLocateServiceManager when mobile data is used.
 * Finally it repeatedly sends activate to the aircraft until the SDK confirms. The expected call
 * order is onSysdoGetvalitekeyStatus, then onSysdoGetvalitekeySuccess, then doActivite. Progress
 * is kept in the stepTwoSuccess and stepThreeSuccess flags, and every outcome reaches the
 * StateListener as one integer code. Background threads share these fields with SDK and network
 * callbacks, so listener calls can arrive off the main thread.
 */
package com.selvovan.gcs.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.callback.JsonCallback;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;
import com.selvovan.powersdk.sdk.PowerSDK;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ActiviteUtil {

    /**
     * Divided by 1.5 in WifiActive, giving 20 polls of 400 ms, so the wait for a location fix
     * lasts about 8 seconds.
     */
    private final int countLimte = 30;
    /**
     * Codes passed to StateListener.showTheDialog; 1 means success and the 100–111 range marks the
     * failure causes.
     */
    public static final int activite_success = 1;
    public static final int errorcode_codeWrong = 100;
    public static final int errorcode_getTimeOut = 101;
    public static final int errorcode_calur_timeout = 102;
    public static final int errorcode_loate = 103;
    public static final int errorcode_permission = 104;
    public static final int errorcode_conn = 105; //联网超时
    public static final int errorcode_crash = 106;
    public static final int errorcode_NO_Conneced_To_Plane = 107;
    public static final int errorcode_server_failed = 108;
    public static final int errorcode_net_wrong = 109;
    public static final int errorcode_activetefailed = 110;
    public static final int errorcode_calur_lost = 111;
    /**
     * Counts activate commands in the current sendToPlane loop; reset to 0 when step three has not
     * yet succeeded and again after ten unanswered sends.
     */
    private int sendToPlaneCount = 0;

    /**
     * Filled by the first location fix in getLocation; WifiActive waits while lonlat is empty, and
     * both values go into the activation JSON.
     */
    private String address = "";
    private String lonlat = "";


    private SPHelperUtils mSPHelper;
    private PowerSDK mPowerSDK;
    private AMapLocationClient mLocationClient;
    /**
     * Connection timeout in milliseconds for the Wi‑Fi activation request.
     */
    private final int timeout = 8000;
    private final int breakflag = 10;
    /**
     * Bridges the HTTP callback to this instance: onResponse gets the parsed body or null,
     * onTimeOut covers errors with no HTTP response at all.
     */
    interface onResponseListener {
        void onResponse(JSONObject object);
        void onTimeOut();
    }

    private int timeCount = 0;
    public boolean isChina = false;
    public StateListener listener;
    /**
     * Set true by the "isAviable" service result and false by "lost"; requestTheNet uses it to
     * choose mobile over Wi‑Fi when both are on.
     */
    private boolean isAviliable = false;
    /**
     * Guards isChina so only the first fix after construction decides it.
     */
    private boolean getCC = false;
    Context activity;

    public ActiviteUtil(Activity activity, PowerSDK mPowerSDK) {
        this.activity = activity;
        this.mPowerSDK = mPowerSDK;
        // The helper supplies the user id sent with every activation request.
        mSPHelper = SPHelperUtils.getInstance(activity.getApplication());
    }

    static String tag = "ACTIVITION";
    String activiteCode = "";
    String ssid = null;
    /**
     * When step two has not succeeded, a background thread polls activiteCode up to 15 times, 120
     * ms apart, waiting for a 64-character code before routing the request. Once step two has
     * succeeded, the server is skipped and the code goes straight to sendToPlane.
     */
    public void doActivite() {
        Log.w(tag,"doActivite");
        if (!stepTwoSuccess) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    for (int i = 0; i < 15; i++) {
                        if (activiteCode != null&&activiteCode.length()==64){
                            requestTheNet();
                            break;
                        }else {

                            try {
                                Thread.sleep(120);
                                Log.w(tag, "sleep");
                                // Checked after the sleep, so all 15 waits (about 1.8 s) pass
                                // before errorcode_getTimeOut is reported.
                                if (i==14){
                                    Log.w(tag, "errorcode_getTimeOut 14");
                                    doTheWarnning(errorcode_getTimeOut);
                                    return;
                                }

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }
            }).start();
        }

        if (stepTwoSuccess) {
            sendToPlane();
        }
    }

    //获取激活码
    public void askActiviteCode() {
        // Clearing activiteCode after the requests makes doActivite wait for the fresh value built
        // in onSysdoGetvalitekeySuccess instead of reusing an old one.
        mPowerSDK.getValiteKey(0);
        mPowerSDK.getPSN(0);

        activiteCode = "";
    }

    /**
     * Wi‑Fi alone goes through WifiActive and mobile alone through MobileActive. With both on,
     * mobile is used only after the service has reported "isAviable". With neither,
     * errorcode_net_wrong is reported.
     */
    public void requestTheNet() {

        Log.w(tag, "url http://api.activation-host.example");

        if (mobileIsOn() == false && wifiIsOn()) {
            WifiActive();
            Log.w(tag, "requestTheNet  1");
        } else if (mobileIsOn() && wifiIsOn()) {

            if (isAviliable==true){
                Log.w(tag, "requestTheNet  2");
                MobileActive();
            }else {
                Log.w(tag, "requestTheNet  5");
                WifiActive();
            }

        } else if (mobileIsOn() && wifiIsOn() == false) {
            Log.w(tag, "requestTheNet  3");
            MobileActive();
        } else {
            Log.w(tag, "requestTheNet  4");
            doTheWarnning(errorcode_net_wrong);
        }
    }

    public boolean mobileIsOn() {

        if (NetUtils.isMobileEnableReflex(activity)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean wifiIsOn() {

        return NetUtils.isWifiConnected(activity.getApplicationContext());
    }


    /**
     * The service already holds the code and user id from setByService; its answer comes back
     * through onServiceReslutListener.
     */
    public void MobileActive() {

        GCSLocateServiceManager.getIntance(activity.getApplicationContext()).doNetWork();

    }
    /**
     * True only when ACCESS_FINE_LOCATION is granted to this package, checked through
     * PackageManager.
     */
    public boolean getThisPermission() {
        PackageManager pm = activity.getPackageManager();
        boolean permission;
        permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", activity.getPackageName()));
        return permission;
    }



    /**
     * Starts a location fix, then polls lonlat every 400 ms on a background thread. If no fix
     * arrives within 20 polls (about 8 s), the request is sent anyway with an empty location and
     * without the code length check. Otherwise a 64-character code is sent, and any other code
     * reports errorcode_getTimeOut.
     */
    public void WifiActive() {

        Log.w(tag, "WifiActive");
        getLocation();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (lonlat.equals("")) {
                    try {
                        Thread.sleep(400);
                        timeCount += 1;
                        // countLimte/1.5 is the double 20.0, so the int counter matches it exactly
                        // on the 20th poll; timeCount is reset here and in the error branch so a
                        // later call starts from zero.
                        if (timeCount == countLimte/1.5) {
                            timeCount = 0;
                            doWifiActivite(activiteCode);
                            return;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (activiteCode != null&&activiteCode.length()==64){
                    doWifiActivite(activiteCode);
                    Log.w(tag, "WifiActive  request");
                }else {
                    Log.w(tag, "activiteCode wrong");
                    timeCount = 0;
                    doTheWarnning(errorcode_getTimeOut);
                }
            }
        }).start();
    }

    /**
     * Puts code, address, user id and lonlat into one JSON string sent as the params query value
     * of a GET to ApiUrlConstant.activation; the outcome arrives in onResponseListener.
     */
    private void doWifiActivite(String activiteCode) {

        String userid = mSPHelper.getUserInfo().getUserid();
        String activationJson = JsonParams.getActivationJson(activiteCode, address, userid, lonlat, null);

        Log.w(tag, "WifiActive  getaddress");

        OkHttpUtils.get(ApiUrlConstant.activation)
                .tag(this)
                .cacheMode(CacheMode.DEFAULT)
                .params("appkey", "YOUR_APP_KEY")
                .params("device", "1")//1表示android系统
                .params("charset", LanguageUtils.getLanguage(activity))
                .params("version", "3")//接口版本号
                .params("params", activationJson)//原始数据
                .connTimeOut(timeout)
                .execute(new CustomCallBack(JSONObject.class, onResponseListener));
    }

    /**
     * Adapts the JSON callback to onResponseListener; being static, it reaches this class only
     * through the listener it is given.
     */
    private static class CustomCallBack extends JsonCallback<JSONObject> {

        private onResponseListener onResponseListener;

        public CustomCallBack(Class<JSONObject> jsonObjectClass, onResponseListener onResponseListener) {
            super(jsonObjectClass);
            this.onResponseListener = onResponseListener;

        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject object, Request request, @Nullable Response response) {
            if (onResponseListener != null) {
                onResponseListener.onResponse(object);
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // With no HTTP response at all, the failure is treated as a timeout and leads to
            // errorcode_conn.
            if (response == null) {
                if (onResponseListener != null) {
                    onResponseListener.onTimeOut();
                }

            } else {
                if (onResponseListener != null) {
                    // An empty JSONObject has no "0" key, so optJSONObject returns null and the
                    // listener reports errorcode_server_failed for every HTTP error response.
                    JSONObject object = new JSONObject().optJSONObject("0");
                    onResponseListener.onResponse(object);
                }
            }
        }
    }

    /**
     * Result of the Wi‑Fi route: status "1" marks step two done and moves on to the aircraft; any
     * other status or a null body reports errorcode_server_failed.
     */
    private onResponseListener onResponseListener = new onResponseListener() {

        @SuppressLint("WrongConstant")
        @Override
        public void onResponse(JSONObject object) {

            if (object != null && object.optString("status").equals("1")) {
                stepTwoSuccess = true;
                L.w(tag, "WifiActive  onResponse 1");

                sendToPlane();
            } else {
                L.w(tag, "WifiActive  onResponse 0");
                doTheWarnning(errorcode_server_failed);
            }
        }

        @Override
        public void onTimeOut() {
            L.w(tag, "onTimeOut");
            doTheWarnning(errorcode_conn);
        }
    };
    /**
     * Step two is the server accepting the code, step three is the aircraft confirming it; once
     * set true, this class never clears either flag.
     */
    boolean stepTwoSuccess = false;
    boolean stepThreeSuccess = false;

    /**
     * Every outcome, activite_success included, goes through this one hook; with no listener set,
     * it is dropped.
     */
    public void doTheWarnning(int errorcode) {
        if (listener != null) {
            listener.showTheDialog(errorcode);
        }
    }

    //发送激活码到飞机
    public void sendToPlane() {
        // Without a link to the aircraft, errorcode_NO_Conneced_To_Plane is reported and nothing
        // is sent.
        boolean isConnecting = NetUtils.isConnectingPlane(activity.getApplicationContext());
        Log.w(tag, "sendToPlane" + sendToPlaneCount);

        // Each new attempt starts with a fresh count unless the aircraft has already confirmed.
        if (!stepThreeSuccess) {
            sendToPlaneCount = 0;

        }
        if (isConnecting) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Sends activate every 260 ms until onSysdoSetvalitekeyStatusSuccess sets
                    // stepThreeSuccess. After 10 sends (about 2.6 s) it reports
                    // errorcode_activetefailed and resets the count. An interrupt ends the loop
                    // with no report.
                    while (!stepThreeSuccess) {
                        if (sendToPlaneCount >= 10) {
                            stepThreeSuccess=false;
                            doTheWarnning(errorcode_activetefailed);
                            sendToPlaneCount=0;
                            break;
                        }
                        Log.w(tag, "sendToPlane  activate");
                        // Passes the float whose raw bits equal the integer 1.
                        mPowerSDK.activate(Float.intBitsToFloat(1));
                        try {
                            Thread.sleep(260);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                        sendToPlaneCount++;
                    }
                }
            }).start();
        } else {
            doTheWarnning(errorcode_NO_Conneced_To_Plane);
        }
    }


    /**
     * Reads parameters PV_RO_KEY_0 to PV_RO_KEY_15 and takes each float's raw 32 bits.
     * BinaryUtil.getString turns each into 4 chars, giving the 64-character code the other methods
     * check for. The code and user id are then handed to the locate service for the mobile route.
     */
    public void onSysdoGetvalitekeySuccess() {

        Log.w(tag, "getCode");
        activiteCode = "";
        for (int i = 0; i < 16; i++) {
            int buff = Float.floatToIntBits(mPowerSDK.getParameter("PV_RO_KEY_" + i));
            activiteCode += BinaryUtil.getString(buff);
        }


        String userid = mSPHelper.getUserInfo().getUserid();
        Log.w("svclocate","setByService");
        GCSLocateServiceManager.getIntance(activity.getApplicationContext()).setByService(activiteCode, userid);
    }

    public void onSysdoGetvalitekeyStatus() {
        Log.w(tag, "获取到激活状态");
        // The listener is registered before the key is requested, so results from the mobile route
        // are received.
        GCSLocateServiceManager.getIntance(activity.getApplicationContext()).addOnServiceReslutlistener(onServiceReslutListener);
        askActiviteCode();
    }

    public void onSysdoSetvalitekeyStatusSuccess() {
        // Setting this flag stops the sendToPlane loop at its next check, and the listener
        // receives activite_success.
        stepThreeSuccess = true;
        //显示
        doTheWarnning(activite_success);

    }


    public void setErrorStateListener(StateListener listener) {
        this.listener = listener;
    }

    public interface StateListener {
        public void showTheDialog(int errorCode);
    }

    /**
     * Creates a new client on each call, destroying any earlier one. It repeats every 5000 ms until
     * the first non-null fix arrives, then stops and is destroyed.
     */
    public void getLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        //初始化client
        final AMapLocationClient locationClient = new AMapLocationClient(activity);
        mLocationClient = locationClient;

        AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {

                    //传递经纬度
                    lonlat = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();

                    address = TextUtils.isEmpty(aMapLocation.getAddress()) ? "" : aMapLocation.getAddress();
                    if (getCC == false) {
                        getCC = true;
                        isChina = LotChinaUtil.getInstance().isInsideChina(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    }
                    locationClient.stopLocation();
                    // Clears the field only if no later call has replaced this client, so a newer
                    // client stays reachable for destruction.
                    if (mLocationClient == locationClient) {
                        mLocationClient = null;
                    }
                    locationClient.onDestroy();
                }
            }
        };
        locationClient.setLocationListener(mAMapLocationListener);

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        //设置高精度定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        option.setInterval(5000);
        locationClient.setLocationOption(option);

        //启动定位
        locationClient.startLocation();
    }

    /**
     * Translates the service's result strings in two steps, first to a local id and then to a
     * reported code. For example, "2" becomes id 4 and reports errorcode_codeWrong (100), while
     * "01" becomes 2 and reports errorcode_getTimeOut. "isAviable" and "lost" only toggle
     * isAviliable, and unknown strings keep -1 and report nothing.
     */
    GCSLocateServiceManager.OnServiceReslutListener onServiceReslutListener =
            new GCSLocateServiceManager.OnServiceReslutListener() {
                @Override
                public void onResult(String string) {

                    int error_id = -1;
                    switch (string) {
                        case "0":
                            error_id = 0;
                            break;
                        case "1":
                            error_id = 1;
                            break;
                        case "2":
                            error_id = 4;
                            break;
                        case "3":
                            error_id = 3;
                            break;
                        case "1001":
                            error_id = 5;
                            break;
                        case "1003":
                            error_id = 6;
                            break;
                        case "1004":
                            error_id = 7;
                            break;
                        case "isAviable":
                            error_id = 8;
                            break;
                        case "lost":
                            error_id = 9;
                            break;
                        case "01":
                            error_id = 2;
                            break;
                    }
                    switch (error_id) {
                        case 0:
                            error_id = -1;
                            Log.w(tag, "getResult  访问服务器失败");
                            doTheWarnning(errorcode_server_failed);
                            break;
                        case 1:
                            error_id = -1;
                            // Success on the mobile route mirrors the Wi‑Fi route: step two is
                            // marked done and the code is sent to the aircraft.
                            stepTwoSuccess = true;
                            Log.w(tag, "getResult  success");
                            sendToPlane();
                            break;
                        case 2:
                            error_id = -1;
                            Log.w(tag, "getResult  激活码获取失败");
                            doTheWarnning(errorcode_getTimeOut);
                            break;
                        case 3:
                            error_id = -1;
                            Log.w(tag, "getResult  访问服务器超时");
                            doTheWarnning(errorcode_conn);

                            break;
                        case 4:
                            error_id = -1;
                            Log.w(tag, "getResult  errorcode_codeWrong");
                            doTheWarnning(errorcode_codeWrong);
                            break;
                        case 5:
                            error_id = -1;
                            Log.w(tag, "getResult 定位超时  ");
                            doTheWarnning(errorcode_loate);
                            break;
                        case 6:
                            error_id = -1;
                            Log.w(tag, "getResult  蜂窝超时");
                            doTheWarnning(errorcode_calur_timeout);
                            break;
                        case 7:
                            error_id = -1;
                            Log.w(tag, "getResult  permission");
                            doTheWarnning(errorcode_permission);
                            break;
                        case 8:
                            error_id = -1;
                            Log.w(tag, "getResult  isAviable");
                            isAviliable=true;
                            break;

                        case 9:
                            error_id = -1;
                            Log.w(tag, "getResult  lost");
                            isAviliable=false;
                            break;
                        default:
                            break;
                    }


                    if (error_id != -1) {
                        doTheWarnning(error_id);
                    }

                }

                // Lets the service override the isChina value taken from the first location fix.
                @Override
                public void setIsChina(boolean b) {
                    isChina = b;
                }
            };

    /**
     * Appends the code in parentheses unless it is -1, e.g. code 105 gives the text followed by
     * "(105)".
     */
    public String getString(int resid, int errorcode) {
        StringBuffer buffer = new StringBuffer(activity.getApplicationContext().getString(resid));
        if (errorcode != -1) {

            buffer.append("(");
            buffer.append(String.valueOf(errorcode));
            buffer.append(")");
        }
        return buffer.toString();
    }

    public String getString(int resid) {

        return getString(resid, -1);
    }

    public boolean isChina() {
        return isChina;
    }


}
