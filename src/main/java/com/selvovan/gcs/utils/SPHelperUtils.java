/*
 * Keeps app settings, the signed-in user's profile and various device and sonar values in one
 * private SharedPreferences file named "GLOBAL_SETTING", reached through a singleton that is
 * created on first use. Getters read from the shared SharedPreferences instance, each with a fixed
 * default. Setters write through the one Editor made in the constructor, so all writers share that
 * editor's pending changes. Most setters call commit, which writes before returning, but
 * setSDCardCapacity and savePVSonarUseCount call apply instead. saveObj stores whole objects as
 * Base64 text, and readObj reads them back.
 */
package com.selvovan.gcs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.model.UserModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public class SPHelperUtils {
    /**
     * The shared instance is created on the first getInstance call and kept in this static field
     * after that.
     */
    private static SPHelperUtils spHelper;
    /**
     * All setters reuse this one editor. Each setter commits or applies right after its puts, so
     * no edits are left pending between calls.
     */
    private SharedPreferences.Editor editor;
    private Context context;
    private SharedPreferences sharedPreferences;

    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private SPHelperUtils(Context context) {
        sharedPreferences = context.getSharedPreferences("GLOBAL_SETTING", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        this.context = context;
    }

    /**
     * Only the Context passed on the first call is used. Later calls return the same instance and
     * ignore their argument.
     */
    public static SPHelperUtils getInstance(Context context) {
        if (spHelper == null) {
            spHelper = new SPHelperUtils(context);
        }
        return spHelper;
    }

    /**
     * Writes each profile field under its own string key and commits them together in one write.
     * If info is null nothing is put, but commit still runs.
     */
    public void saveUserInfo(UserModel info) {
        if (info != null) {
            editor.putString("userId", info.getUserid());
            editor.putString("sex", info.getSex());
            editor.putString("token", info.getToken());
            editor.putString("headimage", info.getHeadimage());
            editor.putString("identify", info.getIdentify());

            editor.putString("userPhone", info.getUserphone());
            editor.putString("userName", info.getUsername());

            editor.putString("useremail", info.getUseremail());
            editor.putString("nkName", info.getNickname());
            editor.putString("appkey", info.getAppkey());

            editor.putString("country", info.getCountry());
            editor.putString("city", info.getCity());
            editor.putString("birthday", info.getBirthday());
        }
        editor.commit();
    }

    /**
     * Builds a new UserModel from the keys that saveUserInfo writes. A key never saved comes back
     * as an empty string, not null, so every field is "" until saveUserInfo has run.
     */
    public UserModel getUserInfo() {

        UserModel info = new UserModel();
        info.setUserid(sharedPreferences.getString("userId", ""));
        info.setSex(sharedPreferences.getString("sex", ""));
        info.setToken(sharedPreferences.getString("token", ""));
        info.setHeadimage(sharedPreferences.getString("headimage", ""));
        info.setIdentify(sharedPreferences.getString("identify", ""));

        info.setUserphone(sharedPreferences.getString("userPhone", ""));
        info.setUsername(sharedPreferences.getString("userName", ""));
        info.setUseremail(sharedPreferences.getString("useremail", ""));

        info.setNickname(sharedPreferences.getString("nkName", ""));
        info.setAppkey(sharedPreferences.getString("appkey", ""));

        info.setCountry(sharedPreferences.getString("country", ""));
        info.setCity(sharedPreferences.getString("city", ""));

        info.setBirthday(sharedPreferences.getString("birthday", ""));
        return info;
    }

    /**
     * Stores a local path under its own key, separate from the "headimage" key of the user
     * profile.
     */
    public void setLocalHeadPic(String path) {
        //编辑本地存储
        editor.putString("headPicUrl_local", path).commit();


    }

    public String getLocalHeadPic() {
        return sharedPreferences.getString("headPicUrl_local", "");
    }

    /**
     * Each call overwrites the stored time, so it holds the time of the last call.
     */
    public void saveFirstAppTime() {
        editor.putLong("time", System.currentTimeMillis()).commit();
    }

    /**
     * If nothing was saved, the default is the current time, so callers get "now" until
     * saveFirstAppTime has run.
     */
    public long getFirstAppTime() {
        return sharedPreferences.getLong("time", System.currentTimeMillis());
    }

    public void saveDecoderState(boolean isDecoderError) {
        editor.putBoolean("code", isDecoderError).commit();
    }

    public boolean getDecoderStatus() {
        return sharedPreferences.getBoolean("code", false);
    }

    /**
     * Compares the milliseconds elapsed since the saved time with 3*24*60*60*1000 = 259,200,000,
     * which fits in an int. With no saved time the difference is about 0, so the result is false.
     * With a time saved four days ago the difference is about 345,600,000, so the result is true.
     */
    public boolean isThreeDays() {
        //首次安装app时间
        long isFirstAppTime = getFirstAppTime();
        long isThreeDays = System.currentTimeMillis() - isFirstAppTime;
        //3天
        long threeday = 3 * 24 * 60 * 60 * 1000;
        return isThreeDays > threeday;
    }

    /**
     * The key is "GLOBAL_SETTING", and getGuideState returns true until this is saved.
     */
    public void saveGuideState(boolean isFristSea) {
        editor.putBoolean("GLOBAL_SETTING", isFristSea).commit();
    }

    public boolean getGuideState() {
        return sharedPreferences.getBoolean("GLOBAL_SETTING", true);
    }

    public void saveFistLoadMap(boolean loadState) {
        // Committed here, so the value reaches the file and getFirstLoadMap sees it at once.
        editor.putBoolean("load_map_tye", loadState).commit();

    }

    public boolean getFirstLoadMap() {
        return sharedPreferences.getBoolean("load_map_tye", false);
    }

    /**
     * Each setter/getter pair below uses one fixed key. Until the setter runs, UpgradeStatus,
     * VOLTAGE_SHOW, VOICE_PLAY and AUTO_BARRIER read true, while login, safe mode, location and
     * connect state read false.
     */
    public void saveUpgradeStatus(boolean isAutoUpdate) {
        editor.putBoolean("UpgradeStatus", isAutoUpdate).commit();
    }

    public boolean getUpgradeStatus() {
        return sharedPreferences.getBoolean("UpgradeStatus", true);
    }

    public void saveUserLoginState(boolean loginState) {
        editor.putBoolean("USER_LOGIN_STATE", loginState).commit();
    }

    public boolean getUserLoginState() {
        return sharedPreferences.getBoolean("USER_LOGIN_STATE", false);
    }

    public void saveVoltage(boolean isShow) {
        editor.putBoolean("VOLTAGE_SHOW", isShow).commit();
    }

    public boolean getVoltage() {
        return sharedPreferences.getBoolean("VOLTAGE_SHOW", true);
    }

    public void saveVoiceState(boolean isPlay) {
        editor.putBoolean("VOICE_PLAY", isPlay).commit();
    }

    public boolean getVoiceState() {
        return sharedPreferences.getBoolean("VOICE_PLAY", true);
    }

    public void saveSafeModeState(boolean isSafe) {
        editor.putBoolean("SAFE_MODE", isSafe).commit();
    }

    public boolean getSafeModeState() {
        return sharedPreferences.getBoolean("SAFE_MODE", false);
    }

    public void saveLocation(boolean isLocation) {
        editor.putBoolean("LOCATION_SAVE", isLocation).commit();
    }

    public boolean getLocation() {
        return sharedPreferences.getBoolean("LOCATION_SAVE", false);
    }

    public void saveAutomaticBarrierState(boolean isAuto) {
        editor.putBoolean("AUTO_BARRIER", isAuto).commit();
    }

    public boolean getAutoBarrierState() {
        return sharedPreferences.getBoolean("AUTO_BARRIER", true);
    }

    public void saveMapType(int mapType) {
        // Committed here, so getMapType reads the new value at once.
        editor.putInt("MAP_TYPE", mapType).commit();
    }

    public int getMapType() {
        return sharedPreferences.getInt("MAP_TYPE", 0);
    }

    public void saveConnectSate(boolean isConnect) {
        editor.putBoolean("AIRCRAFT_CONNNECT_STATE", isConnect).commit();
    }

    public boolean getConnectState() {
        return sharedPreferences.getBoolean("AIRCRAFT_CONNNECT_STATE", false);
    }

    /**
     * Removes one key from the file, so its reader then returns that method's default.
     */
    public void remove(String key) {
        editor.remove(key).commit();
    }

    /**
     * Wipes every key in the file, including the user profile, the login state and all flags, so
     * each getter afterwards returns its default.
     */
    public void clear() {
        editor.clear().commit();
    }

    /**
     * True only if some value of any type is stored under key.
     */
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    /**
     * Undoes saveObj by decoding the Base64 text stored under beanName and deserializing one
     * object. Returns null in four cases: the key is missing or empty, the text is not valid
     * Base64, or reading throws IOException or ClassNotFoundException (both are logged). The
     * caller must cast the result.
     */
    public Object readObj(String beanName) {
        String featureBase64 = sharedPreferences.getString(beanName, "");
        // 不存在记录直接返回
        if (TextUtils.isEmpty(featureBase64)) {
            return null;
        }
        // 拿到base64解码后的字节数
        Object fenlei = null;
        byte[] featureByte;
        try {
            featureByte = Base64.decode(featureBase64.getBytes(), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // 解析成Obj类型
        ByteArrayInputStream bis = new ByteArrayInputStream(featureByte);
        try {
            ObjectInputStream ois = new ObjectInputStream(bis);
            try {
                fenlei = ois.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return fenlei;
    }

    /**
     * Serializes with Java serialization and stores the result as Base64 text under beanName, where
     * readObj finds it. If writeObject throws, for example on a non-serializable object, the
     * exception is logged and nothing is stored.
     */
    public <T> void saveObj(T fenlei, String beanName) {
        // A null fenlei is written as a null reference, so readObj returns null for it, the same
        // as for a missing key.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(bos);
            oos.writeObject(fenlei);
            // readObj decodes this text with the same Base64.DEFAULT flag.
            String featureBase64 = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
            editor.putString(beanName, featureBase64);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //单击发射
    public void saveSingleId(String commandId) {
        // Stored under "SINGLEID". getSingleId returns "" until it is set.
        editor.putString("SINGLEID", commandId).commit();
    }

    public String getSingleId() {
        return sharedPreferences.getString("SINGLEID", "");
    }

    /**
     * With the generic accessors the caller supplies the key. Reading a key with a getter of a
     * different type than it was stored with throws ClassCastException.
     */
    public void saveString(String key, String value) {
        editor.putString(key, value).commit();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    /**
     * Lets the caller choose the default, for example null to tell a missing key from a stored
     * empty string.
     */
    public String getString(String key, String null1) {
        return sharedPreferences.getString(key, null1);
    }

    /**
     * Works like saveBoolean, but getNoFlyZoneBoolean defaults to true while getBoolean defaults
     * to false, so the two disagree on a key that was never saved.
     */
    public void saveNoFlyZoneBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public boolean getNoFlyZoneBoolean(String key) {
        return sharedPreferences.getBoolean(key, true);
    }

    public void saveInt(String key, int value) {
        editor.putInt(key, value).commit();
    }

    /**
     * Returns 0 when the key is absent. Use the two-argument overload when 0 is a valid stored
     * value.
     */
    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public int getInt(String key, int default_value) {
        return sharedPreferences.getInt(key, default_value);
    }

    public void saveFloat(String key, float value) {
        editor.putFloat(key, value).commit();
    }

    /**
     * Returns 0.0f when the key is absent.
     */
    public float getFloat(String key) {
        return sharedPreferences.getFloat(key, 0);
    }

    public void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void showAirlineState(boolean isShow) {
        editor.putBoolean("SHOW_AIRLINE", isShow).commit();
    }

    public boolean getAirlineState() {
        return sharedPreferences.getBoolean("SHOW_AIRLINE", true);
    }

    /**
     * The key is "mask_guide" plus the index, so index 2 uses "mask_guide2". Each guide reads true
     * until it is set false for its index.
     */
    public void setMaskGuideShowForIndex(int index, boolean show) {
        editor.putBoolean("mask_guide" + String.valueOf(index), show).commit();
    }

    public boolean getMaskGuideShowForIndex(int index) {
        return sharedPreferences.getBoolean("mask_guide" + String.valueOf(index), true);
    }

    public void setWaterMask(boolean isShow) {
        editor.putBoolean("under_water_mask", isShow).commit();
    }

    public boolean getWaterMask() {
        return sharedPreferences.getBoolean("under_water_mask", true);
    }

    public void setShowAgreement(boolean isShow) {
        editor.putBoolean("SHOW_AGREEMENT", isShow).commit();
    }

    public boolean getShowAgreement() {
        return sharedPreferences.getBoolean("SHOW_AGREEMENT", true);
    }

    public void setWaterFlag(boolean flag) {
        editor.putBoolean("under_water_flag", flag).commit();
    }

    public boolean getWaterFlag() {
        return sharedPreferences.getBoolean("under_water_flag", true);
    }

    /**
     * 保存是否是高德地图
     */
    public void setGaoDeShow(boolean deo) {
        // Stored under the fixed key "112". getGaoDeShow returns false until it is set.
        editor.putBoolean("112", deo).commit();
    }

    public boolean getGaoDeShow() {
        return sharedPreferences.getBoolean("112", false);
    }

    public void saveScreenAdvImgUrl(String url) {
        editor.putString("screenadv_headImage", url).commit();
    }

    public String getScreenAdvImgUrl() {
        return sharedPreferences.getString("screenadv_headImage", "");
    }

    public void setGongZhi(boolean gongZhi) {
        editor.putBoolean("GongZhi", gongZhi).commit();
    }

    public boolean getGongZhi() {
        return sharedPreferences.getBoolean("GongZhi", true);
    }
    /**
     * 保存不再提示弹窗状态
     */
    public void setNoLongerShow(boolean nolongershow) {
        // The key comes from Constant.NOLONGER, and the getter defaults to false.
        editor.putBoolean(Constant.NOLONGER, nolongershow).commit();
    }
    public boolean getNoLongerShow() {
        return sharedPreferences.getBoolean(Constant.NOLONGER, false);
    }
    /**
     * 保存截取内容
     */
    public void saveContent(String content) {
        // Keeps only the first six characters, so "abcdefgh" is stored as "abcdef". content needs
        // at least six characters, or substring throws StringIndexOutOfBoundsException; a null
        // content throws NullPointerException. In both cases nothing is stored.
        String title=content.substring(0,6);
        editor.putString(Constant.TITLE, title).commit();
    }
    public String getContent() {
        // Returns "xx" when nothing was stored.
        return sharedPreferences.getString(Constant.TITLE,"xx");
    }

    /**
     * name itself is the preference key. An empty name is ignored, and a null name throws
     * NullPointerException from equals.
     */
    public void setFoceNewSchool(boolean isOpen,String name) {
        if(name.equals("")){
            return;
        }
        editor.putBoolean(name, isOpen).commit();
    }

    /**
     * An empty name returns false without a lookup, and an absent key also reads false.
     */
    public boolean getFoceNewSchool(String name) {
        if(name.equals("")){
            return false;
        }
        return sharedPreferences.getBoolean(name,false);
    }



    /**
     * 保存网络彩蛋状态
     */
    public void saveEggWLPosition(int isOpen) {
        editor.putInt("WangLuoEgg",isOpen).commit();
    }

    public int getEggWLPosition() {
        return sharedPreferences.getInt("WangLuoEgg",0);
    }


    /**
     * 设置声纳Mcu软件版本
     */
    public boolean setSonarMcuSoftVersion(String softVersion) {
        // Returns true whether or not commit succeeded.
        editor.putString("SONAR_MCUSOFT_VERSION",softVersion).commit();
        return true;
    }

    /**
     * 获取声纳Mcu软件版本
     */
    public String getSonarMcuSoftVersion() {
        // Defaults to null, so callers can tell "never saved" from a stored empty version; the
        // Wifi version getter below works the same way.
        return sharedPreferences.getString("SONAR_MCUSOFT_VERSION",null);
    }

    /**
     * 设置Wifi软件版本
     */
    public boolean setSonarWifiSoftVersion(String softVersion) {
        editor.putString("SONAR_WIFISOFT_VERSION",softVersion).commit();
        return true;
    }

    /**
     * 获取声纳Wifi软件版本
     */
    public String getSonarWifiSoftVersion() {
        return sharedPreferences.getString("SONAR_WIFISOFT_VERSION",null);
    }

    public void setSDCardCapacity(int capacity) {
        // apply writes in the background, unlike commit, but getSDCardCapacity sees the new value
        // at once. The value reads 1000 when absent.
        editor.putInt("SDCARD_CAPACITY", capacity);
        editor.apply();
    }

    public int getSDCardCapacity() {
        return sharedPreferences.getInt("SDCARD_CAPACITY", 1000);
    }


    /**
     * 声纳使用次数
     */
    public int getPVSonarUseCount() {
        return sharedPreferences.getInt("PVSonarUseCount", 0);
    }

    /**
     * 保存声纳使用次数
     */
    public void savePVSonarUseCount() {
        // Reads, increments and writes back, so a stored 4 becomes 5. apply updates the in-memory
        // values at once, so a second call right after reads 5 and writes 6.
        int times = getPVSonarUseCount() + 1;
        editor.putInt("PVSonarUseCount", times);
        editor.apply();
    }

/**
 * 保存激活码
 */
    public void saveActivationInfo(String text) {
        // The activation text and time are plain strings, each read back as "" when absent.
        editor.putString("activation_info", text).commit();
    }

    public String getActivationInfo() {
        return sharedPreferences.getString("activation_info", "");
    }

    /**
     * 保存激活时间
     */
    public void saveActivationTime(String time) {
        editor.putString("activation_time", time).commit();
    }

    public String getActivationTime() {
        return sharedPreferences.getString("activation_time", "");
    }

}
