/*
 * Callback with separate set and get success notifications, each passing one string.
 */
package com.selvovan.powersdk.callback;

public interface FlyTimeInterface {

    void setSuccess(String sn);
    void getSuccess(String sn);
}
