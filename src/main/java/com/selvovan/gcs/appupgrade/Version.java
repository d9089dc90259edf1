/*
 * Carries one app release's details (name, description, download address, size, version code and
 * name, mandatory flag, entry time) and can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must write and read the same eight values in the same
 * order. CREATOR is how the framework rebuilds an instance from a Parcel. VersionManger fills only
 * the download address, so on that path the other fields keep their defaults (null, 0 or false).
 */
package com.selvovan.gcs.appupgrade;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本信息
 */

public class Version implements Parcelable {
    public String appName;

    public String app_description; //app_description

    public String app_down_addr; //app_down_addr

    public int mApkSize;

    public int app_latest_version_code;

    /**
     * Private, unlike most fields, so outside code reaches the mandatory flag and entry time only
     * through their getters and setters.
     */
    private boolean is_mandatory_upgrade;

    private String info_entry_time;

    public String app_version_name; //app_version_name

    /**
     * The no-argument constructor leaves every field at its Java default until setters run.
     */
    public Version() {
    }

    public String getAppName() {
        return appName;
    }

    public String getApp_description() {
        return app_description;
    }

    public String getApp_down_addr() {
        return app_down_addr;
    }

    public int getmApkSize() {
        return mApkSize;
    }

    public int getApp_latest_version_code() {
        return app_latest_version_code;
    }

    public boolean getIs_mandatory_upgrade() {
        return is_mandatory_upgrade;
    }

    public String getInfo_entry_time() {
        return info_entry_time;
    }

    public String getApp_version_name() {
        return app_version_name;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setApp_description(String app_description) {
        this.app_description = app_description;
    }

    public void setApp_down_addr(String app_down_addr) {
        this.app_down_addr = app_down_addr;
    }

    public void setmApkSize(int mApkSize) {
        this.mApkSize = mApkSize;
    }

    public void setApp_latest_version_code(int app_latest_version_code) {
        this.app_latest_version_code = app_latest_version_code;
    }

    public void setIs_mandatory_upgrade(boolean is_mandatory_upgrade) {
        this.is_mandatory_upgrade = is_mandatory_upgrade;
    }

    public void setInfo_entry_time(String info_entry_time) {
        this.info_entry_time = info_entry_time;
    }

    public void setApp_version_name(String app_version_name) {
        this.app_version_name = app_version_name;
    }

    @Override
    public String toString() {
        return "Version{" +
                "appName='" + appName + '\'' +
                ", app_description='" + app_description + '\'' +
                ", app_down_addr='" + app_down_addr + '\'' +
                ", mApkSize=" + mApkSize +
                ", app_latest_version_code=" + app_latest_version_code +
                ", is_mandatory_upgrade='" + is_mandatory_upgrade + '\'' +
                ", info_entry_time='" + info_entry_time + '\'' +
                ", app_version_name='" + app_version_name + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order defines the Parcel layout. A new field must be added at the same position in the
     * Parcel constructor, or later values are read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appName);
        dest.writeString(this.app_description);
        dest.writeString(this.app_down_addr);
        dest.writeInt(this.mApkSize);
        dest.writeInt(this.app_latest_version_code);
        // The flag travels as one byte: 1 for true and 0 for false.
        dest.writeByte(this.is_mandatory_upgrade ? (byte) 1 : (byte) 0);
        dest.writeString(this.info_entry_time);
        dest.writeString(this.app_version_name);
    }

    protected Version(Parcel in) {
        this.appName = in.readString();
        this.app_description = in.readString();
        this.app_down_addr = in.readString();
        this.mApkSize = in.readInt();
        this.app_latest_version_code = in.readInt();
        // Any nonzero byte reads back as true, which matches the 1 written for true.
        this.is_mandatory_upgrade = in.readByte() != 0;
        this.info_entry_time = in.readString();
        this.app_version_name = in.readString();
    }

    /**
     * Used by the Android framework to rebuild Version objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Version> CREATOR = new Parcelable.Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel source) {
            return new Version(source);
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }
    };
}
