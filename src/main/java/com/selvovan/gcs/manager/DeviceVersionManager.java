/*
 * Reads hardware version numbers from PowerSDK parameters and checks whether a downloaded camera
 * firmware file is newer than the camera's own version. Each version getter reads a float
 * parameter and returns its raw IEEE-754 bit pattern as a decimal int string. getAllSettings
 * parses the camera settings JSON with Gson, merges its parameter maps and passes the version
 * found to checkLocalCameraFile. That check needs the file, a stored download record, a matching
 * modification time and MD5, and a stored version that sorts after the camera's.
 */
package com.selvovan.gcs.manager;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.utils.MD5Utils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.view.water.RayWaterCameraSettingView;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceVersionManager {
    private PowerSDK mPowerSDK;
    private SPHelperUtils mSPHelper;

    public DeviceVersionManager(PowerSDK powerSDK, Context context) {
        mPowerSDK = powerSDK;
        mSPHelper = SPHelperUtils.getInstance(context);
    }

    /**
     * 获取遥控器版本
     */
    public String getStationVer() {
        StringBuilder stationVer = new StringBuilder();
        float stationVerFloat = mPowerSDK.getParameter("");
        // Only this getter treats -1 and 0 as no value and returns an empty string.
        if (stationVerFloat != -1 && stationVerFloat != 0) {
            // Appends the bit pattern, not the numeric value: 1.0f becomes 1065353216.
            stationVer.append(Float.floatToIntBits(stationVerFloat));
        } else {
            return "";
        }
        return stationVer.toString();
    }

    /**
     * 获取飞控版本
     */
    public String getRCVersion() {
        StringBuilder qualcommVer = new StringBuilder();
        float qualcommVerFloat = mPowerSDK.getParameter("");
        // No check here, so 0 gives "0" and -1 gives "-1082130432".
        qualcommVer.append(Float.floatToIntBits(qualcommVerFloat));
        return qualcommVer.toString();
    }

    /**
     * 获取RAY虚拟镜头版本
     */
    public String getRayVision() {
        StringBuilder rayVer = new StringBuilder();
        float rayVerFloat = mPowerSDK.getParameter("");
        rayVer.append(Float.floatToIntBits(rayVerFloat));
        return rayVer.toString();
    }

    /**
     * 解析相机设置的返回，判断本地固件是否比相机版本新
     */
    public boolean getAllSettings(JSONObject recode) {
        RayWaterCameraSettingView.AllSettingModel model = new Gson().fromJson(recode.toString(), RayWaterCameraSettingView.AllSettingModel.class);
        // Any rval other than 0 returns false without reading param.
        if (model.rval == 0) {
            Map<String,String> all = new HashMap<>();
            for (int i = 0;i<model.param.size();i++){
                Map<String,String> temp = model.param.get(i);
                if (!temp.isEmpty()){
                    // Merges every param map into one; on a duplicate key the later map's value
                    // wins.
                    for (Map.Entry<String, String> entry: temp.entrySet()){
                        all.put(entry.getKey(),entry.getValue());
                    }
                }
            }
            String version = all.get("").replace("","").trim();
            if (checkLocalCameraFile(version)) return true;
        }
        return false;
    }

    private boolean checkLocalCameraFile(String version) {
        String filePath = Environment.getExternalStorageDirectory() + "/GCS/firmware/";
        File file = new File(filePath + "raycamera.bin");
        if (file.exists()){
            String resultStr = mSPHelper.getString("camera_ray_ver_download_info");
            // The stored record is null-checked before any field is read.
            MainMenuActivity.LocalCameraInfo localCameraInfo = new Gson().fromJson(resultStr, MainMenuActivity.LocalCameraInfo.class);
            if (localCameraInfo != null){
                // The timestamp must match exactly before the costlier MD5 of the whole file is
                // computed.
                if (file.lastModified() == localCameraInfo.last_modify_time) {
                    String md5 = MD5Utils.encode(file);
                    if (TextUtils.equals(md5, localCameraInfo.md5)) {
                        // String compareTo is lexicographic, so "1.9" sorts after "1.10" and would
                        // count as newer.
                        if (localCameraInfo.version.compareTo(version) > 0) {//判断相机的版本是否需要升级
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
