/*
 * Asks the app-info endpoint whether a build newer than the installed one exists and, if so, hands
 * a Version holding the download address to the registered Callback. The response must have status
 * 1, and its versioninfo text is parsed again as JSON. A result is reported only when the server's
 * version code is larger and its download address is not empty. setCallback must be called before
 * a newer version is found, because the handler uses the callback without a null check.
 */
package com.selvovan.gcs.appupgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.selvovan.gcs.net.RequestClient;
import com.selvovan.gcs.net.RequestStringListener;
import com.selvovan.gcs.tools.AppUtils;
import com.selvovan.gcs.tools.MyUtils;
import com.selvovan.gcs.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionManger {

    private Context context;

    private int versionCode;

    private Callback callback;

    private Installations install;

    private String versionName;

    public void setCallback(Callback callback){
        this.callback = callback;
    }

    public VersionManger(Context context) {
        this.context = context;
        install = new Installations();
        install.register(context);
    }


    public void checkUpdate() {
        getNetData();
    }

    /**
     * handleMessage is invoked directly from onSuccess rather than posted, so the callback runs on
     * whichever thread delivers the network response.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Version version = (Version) msg.obj;
            callback.onVersion(version);
        }
    };

    /**
     * The body is one form parameter named params whose value is JSON text, e.g.
     * {"versionCode":"12","mobileSystem":"android"} for installed code 12. The URL is the app-info
     * path with the current language appended.
     */
    private void getNetData() {

            try {
                versionName = AppUtils.getVersionName(context);
                versionCode = AppUtils.getVersionCode(context);

                JSONObject jsonObject =  new JSONObject();
                jsonObject.put("versionCode", versionCode + "");
                jsonObject.put("mobileSystem", "android");

                Map<String, String> params = new HashMap<>();
                params.put("params", jsonObject.toString());

                RequestClient.getStringByPOST(RequestClient.appInfo + MyUtils.getLanguage(context), params, new RequestStringListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 1) {
                                String versioninfo = jsonObject.getString("versioninfo");
                                JSONObject model = new JSONObject(versioninfo);
                                // optString returns an empty string when the key is missing, so
                                // Integer.valueOf throws and the catch below ends the check
                                // silently. With installed code 5 and server "7", 5 < 7, so the
                                // update is reported.
                                if (versionCode < Integer.valueOf(model.optString("app_latest_version_code"))) {
                                    if (!StringUtils.isEmpty(model.getString("app_down_addr"))) {
                                        Version version = new Version();
                                        version.setApp_down_addr(model.getString("app_down_addr"));
                                        Message msg = Message.obtain();
                                        msg.what = 1;
                                        msg.obj = version;
                                        handler.handleMessage(msg);

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(VolleyError error) {

                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
