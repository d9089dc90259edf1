package com.selvovan.gcs.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.tools.InterfaceUtils;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class RequestClient {

    private static final String TAG = "RequestClient";

    public static String BASE_URL = System.getProperty("gcs.api", "http://192.168.2.197:8080");

    public static final String outerUrl = System.getProperty("gcs.api", "http://pv.sohu.com") + "/cityjson?ie=utf-8&qq-pf-to=pcqq.temporaryc2c";

    public static ProgressDialog progressDialog;


    public static final String URL_BASE = System.getProperty("gcs.api", "https://api.vendor.example") + "/";
    public static final String SENDSMS = "sendsms";
    public static final String REGISTER = "mbregister";
    public static final String GET_USERINFO ="mbgetuser";
    public static final String LOGIN = "mblogin";
    public static final String INIT = "init";
    public static final String CHECKCODE = "validatecode";
    public static final String UPLOAD_HEAD = "upload_head";
    public static final String FLY_AREA = "fly_area";

    public static final String media_video_upload = URL_BASE + "app/MediaLib_save";
    public static final String UPLOAD_FLIGHT_LOG = URL_BASE + "app/FlyLog_flyLogUpload" + InterfaceUtils.URLPOST;
    public static final String appInfo = URL_BASE + "app/AppVersion_queryVersionInfo" + InterfaceUtils.URLPOST;
    public static final String online = URL_BASE + "app/Contribute_save" + InterfaceUtils.URLPOST;

    private static void stopProgress(){
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private static void startProgress(Context context){
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.show();
    }

    private static JSONObject oResponse = null;
    public static void getJsonByPOST(String url,JSONObject jsonObject, final RequestJSONObjectListener myLitener){
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
            new Response.Listener<JSONObject>(){
                @Override
                public void onResponse(JSONObject response) {
                    oResponse = response;
                    myLitener.onSuccess(response);
                }
            }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                myLitener.onFailed(error);
            }
        });
        GCSApplication.getRequestQueue().add(stringRequest);
    }

    private static String sResponse = null;
    private static String PROTOCOL_CHARSET = "UTF-8";
    private static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    public static void getStringByPOST(String url, final Map<String, String> params, final RequestStringListener listener){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("TAG", "onResponse");
                sResponse = response;
                listener.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("TAG", "onErrorResponse");
                oResponse = null;
                listener.onFailed(error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        GCSApplication.getRequestQueue().add(stringRequest);
    }

    public static void getStringByGET(String url, final RequestStringListener listener){
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("TAG", "onResponse");
                sResponse = response;
                listener.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                oResponse = null;
                Log.i("TAG", "onErrorResponse");
                listener.onFailed(error);
            }
        });
        GCSApplication.getRequestQueue().add(stringRequest);
    }

    public static void multiPartAndFileUpload(String url, final Map<String, String> params, final Map<String, File> files, final RequestStringListener listener){
        MultiPartStringRequest multiPartStringRequest = new MultiPartStringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        sResponse = response;
                        listener.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        sResponse = null;
                        listener.onFailed(volleyError);
                    }
                }){

            @Override
            public Map<String, File> getFileUploads() {
                return files;
            }

            @Override
            public Map<String, String> getStringUploads() {
                return params;
            }
        };

        GCSApplication.getRequestQueue().add(multiPartStringRequest);
    }
}
