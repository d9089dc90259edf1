/*
 * Describes the latest app release for one mobile system: status, record ID, latest version code
 * and name, entry time, download address, mandatory flag, description and platform. Every value is
 * kept as a String, including the version code and both flags, so callers must parse or compare
 * the text themselves. Results holds one of these under versioninfo.
 */
package com.selvovan.gcs.bean;

/**
 * 版本信息
 */
public class VersionInfo {
    private String status; // "1", //1:版本使用寿期结束，提示;0:版本使用寿期未结束
    private String av_id;
    private String app_latest_version_code;
    private String app_version_name;
    private String info_entry_time;
    private String app_down_addr;
    private String is_mandatory_upgrade; //"0", //1:强制升级;0:非强制升级
    private String app_description;
    private String mobile_system; //android和ios


    /**
     * Returns the raw text. This class does not check that the value is one of the two documented
     * values.
     */
    public String getIs_mandatory_upgrade() {
        return is_mandatory_upgrade;
    }

    public void setIs_mandatory_upgrade(String is_mandatory_upgrade) {
        this.is_mandatory_upgrade = is_mandatory_upgrade;
    }

    public String getApp_description() {
        return app_description;
    }

    public void setApp_description(String app_description) {
        this.app_description = app_description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAv_id() {
        return av_id;
    }

    public void setAv_id(String av_id) {
        this.av_id = av_id;
    }

    /**
     * A text comparison misorders codes such as "9" and "10", so parse the value to a number
     * before comparing it with the installed version code.
     */
    public String getApp_latest_version_code() {
        return app_latest_version_code;
    }

    public void setApp_latest_version_code(String app_latest_version_code) {
        this.app_latest_version_code = app_latest_version_code;
    }

    public String getApp_version_name() {
        return app_version_name;
    }

    public void setApp_version_name(String app_version_name) {
        this.app_version_name = app_version_name;
    }

    public String getInfo_entry_time() {
        return info_entry_time;
    }

    public void setInfo_entry_time(String info_entry_time) {
        this.info_entry_time = info_entry_time;
    }

    public String getApp_down_addr() {
        return app_down_addr;
    }

    public void setApp_down_addr(String app_down_addr) {
        this.app_down_addr = app_down_addr;
    }

    public String getMobile_system() {
        return mobile_system;
    }

    public void setMobile_system(String mobile_system) {
        this.mobile_system = mobile_system;
    }
}
