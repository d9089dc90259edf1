/*
 * Holds three return-to-launch settings, carries them between Android components as a Parcelable,
 * and reports whether a candidate value differs from the stored one. The private parcel
 * constructor reads the three doubles in the same order that writeToParcel writes them, so the two
 * must stay matched. Fields are public and also reachable through getters and setters, and all
 * three start at 0.0.
 */
package com.selvovan.gcs.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AircraftParams implements Parcelable {
    public double rtlReturnAlt = 0.0;
    public double rtlLandDelay = 0.0;
    public double rtlDescendAlt = 0.0;

    public AircraftParams() {
    }

    public AircraftParams(double rtlReturnAlt, double rtlLandDelay, double rtlDescendAlt) {
        this.rtlReturnAlt = rtlReturnAlt;
        this.rtlLandDelay = rtlLandDelay;
        this.rtlDescendAlt = rtlDescendAlt;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances from a parcel or to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<AircraftParams> CREATOR = new Parcelable.Creator<AircraftParams>() {

        @Override
        public AircraftParams createFromParcel(Parcel source) {
            return new AircraftParams(source);
        }

        @Override
        public AircraftParams[] newArray(int size) {
            return new AircraftParams[size];
        }
    };

    /**
     * The read order must stay return alt, land delay, descend alt, as written in writeToParcel;
     * any reorder silently swaps values.
     */
    private AircraftParams(Parcel in) {
        rtlReturnAlt = in.readDouble();
        rtlLandDelay = in.readDouble();
        rtlDescendAlt = in.readDouble();
    }

    public double getRtlReturnAlt() {
        return rtlReturnAlt;
    }

    public void setRtlReturnAlt(double rtlReturnAlt) {
        this.rtlReturnAlt = rtlReturnAlt;
    }

    public double getRtlLandDelay() {
        return rtlLandDelay;
    }

    public void setRtlLandDelay(double rtlLandDelay) {
        this.rtlLandDelay = rtlLandDelay;
    }

    public double getRtlDescendAlt() {
        return rtlDescendAlt;
    }

    public void setRtlDescendAlt(double rtlDescendAlt) {
        this.rtlDescendAlt = rtlDescendAlt;
    }

    @Override
    public int describeContents() {
        // A return of 0 declares no special objects, such as file descriptors, in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.rtlReturnAlt);
        dest.writeDouble(this.rtlLandDelay);
        dest.writeDouble(this.rtlDescendAlt);
        
    }

    @Override
    public String toString() {
        return "AircraftParams{" +
                "rtlReturnAlt=" + rtlReturnAlt +
                ", rtlLandDelay=" + rtlLandDelay +
                ", rtlDescendAlt=" + rtlDescendAlt +
                '}';
    }

    /**
     * The check is an exact double !=, so any difference, even a rounding one, counts as an
     * update. A stored 30.0 and a passed 30.0 give false, and NaN on either side always gives
     * true.
     */
    public boolean isUpdateReturnAlt(double rtlReturnAlt) {
        return this.rtlReturnAlt != rtlReturnAlt;
    }

    public boolean isUpdateLandDelay(double rtlLandDelay) {
        return this.rtlLandDelay != rtlLandDelay;
    }

    public boolean isUpdateDescendAlt(double rtlDescendAlt) {
        return this.rtlDescendAlt != rtlDescendAlt;
    }



    
}
