/*
 * Pairs a version number with a date as two ints; the empty constructor leaves both 0.
 */
package com.selvovan.powersdk.param.mount;

public class MountApiDeviceVersion {
    /*版本*/
    public int ver;
    /*日期*/
    public int date;

    public MountApiDeviceVersion(int ver, int date) {
        this.ver = ver;
        this.date = date;
    }

    public MountApiDeviceVersion() {
    }
}
