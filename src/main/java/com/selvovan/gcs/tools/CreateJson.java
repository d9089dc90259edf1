package com.selvovan.gcs.tools;

import android.content.Context;

import com.selvovan.gcs.utils.JsonParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "params" JSON of the older screens' requests. Methods that return a Map give the form
 * fields of a Volley request ({"params": json}); the others give the JSON text itself, for
 * requests that add it as "params" themselves.
 */
public class CreateJson {

    private static Map<String, String> form(String params) {
        Map<String, String> map = new HashMap<>();
        map.put("params", params);
        return map;
    }

    private static String toJson(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    // ---------------- account ----------------

    public static String getLoginJson(String phone, String password) {
        return JsonParams.getLoginJson(phone, password);
    }

    public static String getEmailLoginJson(String email, String password) {
        return JsonParams.getEmailLoginJson(email, password);
    }

    public static Map<String, String> getPhoneCheckJson(String phone) {
        return form(JsonParams.getPhoneCheckJson(phone));
    }

    public static Map<String, String> getEmailExistJson(String email) {
        return form(JsonParams.getEmailExistJson(email));
    }

    /** SMS code to the phone. */
    public static Map<String, String> getVerificationCodeJson(String phone) {
        return form(JsonParams.getVerificationCodeJson(phone));
    }

    /** Mail code; type 1 register, 2 reset password. */
    public static Map<String, String> getVerificationCodeJson(String email, int type) {
        return form(JsonParams.getVerificationCodeJson(email, type));
    }

    public static String getPhoneRegisterJson(String phone, String code, String password, String nickname, String countrycode) {
        return JsonParams.getPhoneRegisterJson(phone, code, password, nickname, countrycode);
    }

    public static String getEmailRegisterJson(String email, String code, String password, String nickname, String countrycode) {
        return JsonParams.getEmailRegisterJson(email, code, password, nickname, countrycode);
    }

    public static Map<String, String> getPhoneResetJson(String phone, String code, String password) {
        return form(JsonParams.getPhoneResetJson(phone, code, password));
    }

    public static Map<String, String> getEmailResetJson(String email, String code, String password) {
        return form(JsonParams.getEmailResetJson(email, code, password));
    }

    public static Map<String, String> getChangePasswordJson(String userid, String oldpassword, String newpassword) {
        return form(toJson("userid", userid, "oldpassword", oldpassword, "newpassword", newpassword));
    }

    /** The profile of the older user info screen. */
    public static Map<String, String> getSaveUserInfoJson(String userid, String username, String nickname, String sex,
                                                          String userphone, String useremail, String identify, String address) {
        return form(toJson("userid", userid, "username", username, "nickname", nickname, "sex", sex,
                "userphone", userphone, "useremail", useremail, "identify", identify, "address", address));
    }

    // ---------------- media ----------------

    /** One page (from 1) of the user's uploaded works. */
    public static String getMyWorksJson(String userid, String pagenum) {
        return toJson("userid", userid, "pagenum", pagenum);
    }

    public static Map<String, String> getDeleteWorksJson(String id) {
        return form(toJson("id", id));
    }

    // ---------------- aircraft ----------------

    public static Map<String, String> getFlyRecordLogJson(String logid) {
        return form(JsonParams.getFlyRecordLogJson(logid));
    }

    /**
     * The installed parts (maps of hardware_type, hardware_model, firmware_version_code) whose
     * newest firmware is asked for.
     */
    public static String getFirmwareInfo(Context context, List<? extends Map<String, String>> hardwares) {
        JSONArray list = new JSONArray();
        for (Map<String, String> hardware : hardwares) {
            list.put(new JSONObject(hardware));
        }
        JSONObject object = new JSONObject();
        try {
            object.put("versionCode", String.valueOf(AppUtils.getVersionCode(context)));
            object.put("mobileSystem", "android");
            object.put("hardwares", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /** This app's version, for the update check. */
    public static Map<String, String> getAppUpdateJson(Context context) {
        return form(toJson("versionCode", String.valueOf(AppUtils.getVersionCode(context)), "mobileSystem", "android"));
    }

    // ---------------- service ----------------

    /** One page of the tutorials of every product. */
    public static Map<String, String> getFlySchoolQueryJson(String pagenum, String pagesize) {
        return form(toJson("pagenum", pagenum, "pagesize", pagesize));
    }

    public static Map<String, String> getFlyAroundQueryJson(String pagenum, String pagesize) {
        return form(JsonParams.getFlyAroundParams(pagenum, pagesize));
    }

    public static String getTechnicalSupportJson(String ts_types) {
        return JsonParams.getTechnicalSupportJson(ts_types);
    }

    public static String setTechnicalListJson(String typeid) {
        return JsonParams.getTechnicalListJson(typeid);
    }

    public static String getOrderListJson(String userid) {
        return JsonParams.getOrderListJson(userid);
    }

    public static String getOrderProcessJson(String singleid) {
        return JsonParams.getOrderProcessJson(singleid);
    }

    /** Return shipping of the after-sales order singleid. */
    public static String getExpressSubmitJson(String singleid, String userid, String expressnumber, String name, String phone, String address) {
        return JsonParams.getExpressJson(singleid, userid, expressnumber, name, phone, address);
    }
}
