/*
 * Stores app settings and session data in one private SharedPreferences file named "imconfig",
 * reached through a single lazily created instance. Each setter puts one key through the shared
 * Editor and commits at once, so the value is on disk when the call returns. Each getter reads the
 * same key with a fixed default that stands in until the first write. Keys are fixed strings,
 * except for push messages, which use the caller's message id as the key, so those ids share one
 * namespace with every other setting.
 */
package com.selvovan.gcs.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("CommitPrefEdits")
public class Preferences {
    /**
     * Created on the first getInstance call and kept for the life of the process; later Context
     * arguments are ignored.
     */
    private static Preferences instance = null;
    private SharedPreferences mPref;
    /**
     * One Editor serves every write; since each put is followed straight away by commit, no
     * pending edit is carried from one call into the next.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Private, so getInstance is the only way in; only the preferences handle is kept, not the
     * Context.
     */
    private Preferences(Context ctx) {
        mPref = ctx.getSharedPreferences("imconfig", Context.MODE_PRIVATE);
        mEditor = mPref.edit();
    }

    /**
     * Synchronized so two threads racing on the first call cannot build two instances over the
     * same file.
     */
    public static synchronized Preferences getInstance(Context ctx) {
        if (instance == null)
            instance = new Preferences(ctx);

        return instance;
    }

    public void setPhoneNumber(String phoneNumber) {
        mEditor.putString("phoneNumber", phoneNumber);
        // commit writes synchronously on the calling thread and returns a success flag, which
        // every setter here discards.
        mEditor.commit();
    }

    public String getPhoneNumber() {
        // Returns "" rather than null when the key was never written, as do the other profile and
        // token getters.
        return mPref.getString("phoneNumber", "");
    }

    public void setPwd(String pwd) {
        mEditor.putString("password", pwd);
        mEditor.commit();
    }

    public String getPwd() {
        return mPref.getString("password", "");
    }

    public void setUserId(String userId) {
        mEditor.putString("userId", userId);
        mEditor.commit();
    }

    public String getUserId() {
        return mPref.getString("userId", "");
    }

    public void setUserName(String userName) {
        mEditor.putString("userName", userName);
        mEditor.commit();
    }

    public String getUserName() {
        return mPref.getString("userName", "");
    }

    public void setPushMsg(String msgid, String msg) {
        // The message id itself is the key, with no prefix.
        mEditor.putString(msgid, msg);
        mEditor.commit();
    }

    public String getPushMsg(String msgid) {
        // Defaults to null, unlike the profile getters, so callers can tell a missing message from
        // a stored one.
        return mPref.getString(msgid, null);
    }

    public void setPushExtra(String msgid, String extra) {
        // The extra payload sits beside its message under the id plus "_extra": id "42" stores its
        // message under "42" and its extra under "42_extra".
        mEditor.putString(msgid + "_extra", extra);
        mEditor.commit();
    }

    public String getPushExtra(String msgid) {
        return mPref.getString(msgid + "_extra", null);
    }

    public void setIsLogin(boolean isLogin) {
        mEditor.putBoolean("isLogin", isLogin);
        mEditor.commit();
    }

    public boolean getIsLogin() {
        // false by default, so a fresh install starts logged out.
        return mPref.getBoolean("isLogin", false);
    }

    public void setIsMapGuideFirst(boolean isMapGuideFirst) {
        mEditor.putBoolean("isMapGuideFirst", isMapGuideFirst);
        mEditor.commit();
    }

    public boolean getIsMapGuideFirst() {
        // Defaults to true, so the map guide counts as first-time until false is stored; the video
        // guide below works the same way.
        return mPref.getBoolean("isMapGuideFirst", true);
    }

    public void setIsVideoGuideFirst(boolean isVideoGuideFirst) {
        mEditor.putBoolean("isVideoGuideFirst", isVideoGuideFirst);
        mEditor.commit();
    }

    public boolean getIsVideoGuideFirst() {
        return mPref.getBoolean("isVideoGuideFirst", true);
    }

    public void setLoginMsg(String loginMsg) {
        mEditor.putString("loginMsg", loginMsg);
        mEditor.commit();
    }

    public String getLoginMsg() {
        // Defaults to null, as does getCode.
        return mPref.getString("loginMsg", null);
    }

    public void setCode(String code) {
        mEditor.putString("code", code);
        mEditor.commit();
    }

    public String getCode() {
        return mPref.getString("code", null);
    }

    public void setAccessToken(String accessToken) {
        mEditor.putString("accessToken", accessToken);
        mEditor.commit();
    }

    public String getAccessToken() {
        return mPref.getString("accessToken", "");
    }

    public void setToken(String token) {
        mEditor.putString("token", token);
        mEditor.commit();
    }

    public String getToken() {
        return mPref.getString("token", "");
    }

    public void setAppUserId(String appUserId) {
        mEditor.putString("appUserId", appUserId);
        mEditor.commit();
    }

    public String getAppUserId() {
        return mPref.getString("appUserId", "");
    }

    public void setAddressId(String addressId) {
        mEditor.putString("addressId", addressId);
        mEditor.commit();
    }

    public String getAddressId() {
        return mPref.getString("addressId", "");
    }

    public void setIdentify(String identify) {
        mEditor.putString("identify", identify);
        mEditor.commit();
    }

    public String getIdentify() {
        return mPref.getString("identify", "");
    }

    public void setSex(String sex) {
        mEditor.putString("sex", sex);
        mEditor.commit();
    }

    public String getSex() {
        return mPref.getString("sex", "");
    }

    public void setIsdelete(String isdelete) {
        mEditor.putString("isdelete", isdelete);
        mEditor.commit();
    }

    public String getIsdelete() {
        return mPref.getString("isdelete", "");
    }

    public void setAddtime(String addtime) {
        mEditor.putString("addtime", addtime);
        mEditor.commit();
    }

    public String getAddtime() {
        return mPref.getString("addtime", "");
    }

    public void setUseremail(String useremail) {
        mEditor.putString("useremail", useremail);
        mEditor.commit();
    }

    public String getUseremail() {
        return mPref.getString("useremail", "");
    }

    public void setLogintype(String logintype) {
        mEditor.putString("logintype", logintype);
        mEditor.commit();
    }

    public String getLogintype() {
        return mPref.getString("logintype", "");
    }

    public void setApptype(String apptype) {
        mEditor.putString("apptype", apptype);
        mEditor.commit();
    }

    public String getApptype() {
        return mPref.getString("apptype", "");
    }

    public void setAppkey(String appkey) {
        mEditor.putString("appkey", appkey);
        mEditor.commit();
    }

    public String getAppkey() {
        return mPref.getString("appkey", "");
    }

    public void setNickname(String nickname) {
        mEditor.putString("nickname", nickname);
        mEditor.commit();
    }

    public String getNickname() {
        return mPref.getString("nickname", "");
    }

    public void setHeadimage(String headimage) {
        mEditor.putString("headimage", headimage);
        mEditor.commit();
    }

    public String getHeadimage() {
        return mPref.getString("headimage", "");
    }

    public void isUpgrade(boolean isUpdrade) {
        // The setter is named isUpgrade and the getter getUpgrade, but both use the key
        // "isUpgrades"; the default is true.
        mEditor.putBoolean("isUpgrades", isUpdrade);
        mEditor.commit();
    }

    public boolean getUpgrade() {
        return mPref.getBoolean("isUpgrades", true);
    }

    /**
     * 设置曝光值
     * @param exposure
     */
    public void setExposureValues(int exposure) {
        mEditor.putInt("exposure", exposure);
        mEditor.commit();
    }

    /**
     * 获取曝光值
     * @return
     */
    public int getExposureValues() {
        // Falls back to 96 when no exposure has been saved.
        return mPref.getInt("exposure", 96);
    }


    /**
     * 设置白平衡值
     * @param whiteBalanceValues
     */
    public void setWhiteBalanceValues(int whiteBalanceValues) {
        mEditor.putInt("whiteBalanceValues", whiteBalanceValues);
        mEditor.commit();
    }

    /**
     * 获取白平衡值
     * @return
     */
    public int getWhiteBalanceValues() {
        // Falls back to 100 when no white balance has been saved.
        return mPref.getInt("whiteBalanceValues", 100);
    }

    public void setImageLight(int imageLight) {
        mEditor.putInt("imageLight", imageLight);
        mEditor.commit();
    }

    public int getImageLight() {
        // Brightness, sharpness, saturation and contrast all default to 0 until set.
        return mPref.getInt("imageLight", 0);
    }

    public void setImageAcute(int imageAcute) {
        mEditor.putInt("imageAcute", imageAcute);
        mEditor.commit();
    }

    public int getImageAcute() {
        return mPref.getInt("imageAcute", 0);
    }

    public void setImageSaturation(int imageSaturation) {
        mEditor.putInt("imageSaturation", imageSaturation);
        mEditor.commit();
    }

    public int getImageSaturation() {
        return mPref.getInt("imageSaturation", 0);
    }

    public void setImageContrast(int imageContrast) {
        mEditor.putInt("imageContrast", imageContrast);
        mEditor.commit();
    }

    public int getImageContrast() {
        return mPref.getInt("imageContrast", 0);
    }

    public void setDelayedTime(int delayedTime) {
        mEditor.putInt("delayedTime", delayedTime);
        mEditor.commit();
    }

    public int getDelayedTime() {
        // Defaults to 1; the delayed number below defaults to 2.
        return mPref.getInt("delayedTime", 1);
    }

    public void setDelayedNumber(int delayedNumber) {
        mEditor.putInt("delayedNumber", delayedNumber);
        mEditor.commit();
    }

    public int getDelayedNumber() {
        return mPref.getInt("delayedNumber", 2);
    }

    public void setFlyType(int flyType) {
        mEditor.putInt("flyType", flyType);
        mEditor.commit();
    }

    public int getFlyType() {
        // Defaults to 1.
        return mPref.getInt("flyType", 1);
    }

    /**
     * 设置视频播放类型
     * @param decodeType
     */
    public void setDecodeType(boolean decodeType) {
        mEditor.putBoolean("decodeType", decodeType);
        mEditor.commit();
    }

    /**
     * 获取视频播放类型
     * @return
     */
    public boolean getDecodeType() {
        // Defaults to true.
        return mPref.getBoolean("decodeType", true);
    }

    public void addConnentStatus(boolean connentStatus){
        // Key "connentStatus", read back by getConnentStatus with a default of false.
        mEditor.putBoolean("connentStatus", connentStatus);
        mEditor.commit();
    }

    public boolean getConnentStatus(){
        return mPref.getBoolean("connentStatus", false);
    }

}
