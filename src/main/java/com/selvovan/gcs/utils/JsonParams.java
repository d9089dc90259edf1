package com.selvovan.gcs.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the "params" JSON text that requests to the cloud server carry. Each method gives one
 * JSON object whose keys are the lower-case names of its parameters; a null value leaves its key
 * out.
 */
public class JsonParams {

    /**
     * Pairs of key and value into one JSON object text.
     */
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
        return toJson("phone", phone, "password", password);
    }

    public static String getEmailLoginJson(String email, String password) {
        return toJson("email", email, "password", password);
    }

    /**
     * Asks whether a phone number is registered.
     */
    public static String getPhoneCheckJson(String phone) {
        return toJson("phone", phone);
    }

    /**
     * Asks whether an email address is registered.
     */
    public static String getEmailExistJson(String email) {
        return toJson("email", email);
    }

    /**
     * Asks for a verification code by SMS.
     */
    public static String getVerificationCodeJson(String phone) {
        return toJson("phone", phone);
    }

    /**
     * Asks for a verification code by email; type 1 = register, 2 = reset password, 3 = bind
     * email.
     */
    public static String getVerificationCodeJson(String email, int type) {
        return toJson("email", email, "type", type);
    }

    public static String getPhoneRegisterJson(String phone, String code, String password, String nickname, String countrycode) {
        return toJson("phone", phone, "code", code, "password", password, "nickname", nickname, "countrycode", countrycode);
    }

    public static String getEmailRegisterJson(String email, String code, String password, String nickname, String countrycode) {
        return toJson("email", email, "code", code, "password", password, "nickname", nickname, "countrycode", countrycode);
    }

    public static String getPhoneResetJson(String phone, String code, String password) {
        return toJson("phone", phone, "code", code, "password", password);
    }

    public static String getEmailResetJson(String email, String code, String password) {
        return toJson("email", email, "code", code, "password", password);
    }

    public static String getBindEmailJson(String userid, String email, String code) {
        return toJson("userid", userid, "email", email, "code", code);
    }

    public static String getBindPhoneJson(String userid, String phone, String code) {
        return toJson("userid", userid, "phone", phone, "code", code);
    }

    // ---------------- aircraft ----------------

    /**
     * Activation record of an aircraft: its activation code, where and when it was activated and
     * by whom. lonlat is "longitude,latitude".
     */
    public static String getActivationJson(String code, String address, String userid, String lonlat, String date) {
        return toJson("code", code, "address", address, "userid", userid, "lonlat", lonlat, "date", date);
    }

    public static String getCertificateJsson(String userid, String psn) {
        return toJson("userid", userid, "psn", psn);
    }

    /**
     * Describes one uploaded flight log file; size is its length in bytes.
     */
    public static String getFlighRecords(String userid, String psn, String date, String size) {
        return toJson("userid", userid, "psn", psn, "date", date, "size", size);
    }

    public static String getFlyRecordLogJson(String logid) {
        return toJson("logid", logid);
    }

    // ---------------- service ----------------

    /**
     * One page of flight school tutorials; type 1 = PowerEgg, 2 = PowerEye, 3 = PowerRay.
     */
    public static String getFlySchoolQueryJson(String type, String pagenum, String pagesize) {
        return toJson("type", type, "pagenum", pagenum, "pagesize", pagesize);
    }

    public static String getFlyAroundParams(String pagenum, String pagesize) {
        return toJson("pagenum", pagenum, "pagesize", pagesize);
    }

    public static String getTechnicalSupportJson(String ts_types) {
        return toJson("ts_types", ts_types);
    }

    public static String getTechnicalListJson(String typeid) {
        return toJson("typeid", typeid);
    }

    public static String getOrderListJson(String userid) {
        return toJson("userid", userid);
    }

    /**
     * Return shipping of an after-sales order.
     */
    public static String getExpressJson(String serialno, String userid, String expressnumber, String name, String phone, String address) {
        return toJson("serialno", serialno, "userid", userid, "expressnumber", expressnumber, "name", name, "phone", phone, "address", address);
    }

    /**
     * The steps of one after-sales order.
     */
    public static String getOrderProcessJson(String singleid) {
        return toJson("singleid", singleid);
    }

    public static String getScreenAdvertising(String type) {
        return toJson("type", type);
    }
}
