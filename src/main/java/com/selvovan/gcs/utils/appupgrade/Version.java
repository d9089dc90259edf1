/*
 * Holds the details of an available app release and moves them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must read and write the same fields in the
 * same order: three strings, the APK size, the latest version code, the mandatory flag as one
 * byte, then two more strings. CREATOR rebuilds an instance through that constructor, so adding or
 * reordering a field requires changing both methods together, or values will be read into the
 * wrong fields. The bean accessors only get and set fields and perform no checks.
 */
package com.selvovan.gcs.utils.appupgrade;

import android.os.Parcel;
import android.os.Parcelable;

public class Version implements Parcelable {
    public String appName;
    public String app_description;
    public String app_down_addr;
    public int app_latest_version_code;
    /**
     * Required by the Parcelable contract; the platform uses it to rebuild single instances and
     * arrays.
     */
    public static final Creator<Version> CREATOR = new Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel source) {
            return new Version(source);
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }
    };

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

    /**
     * These fields are declared here, after the getters, but they take part in toString and
     * parceling the same way as the fields above.
     */
    private boolean is_mandatory_upgrade;
    private String info_entry_time;
    public String app_version_name;
    public int mApkSize;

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

    public Version() {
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

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appName);
        dest.writeString(this.app_description);
        dest.writeString(this.app_down_addr);
        // The APK size is written before the version code even though it is declared later; the
        // reader below follows this same order.
        dest.writeInt(this.mApkSize);
        dest.writeInt(this.app_latest_version_code);
        // Parcel has no boolean writer, so the flag goes out as the byte 1 for true and 0 for
        // false.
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
        // Any non-zero byte reads back as true.
        this.is_mandatory_upgrade = in.readByte() != 0;
        this.info_entry_time = in.readString();
        this.app_version_name = in.readString();
    }
}
