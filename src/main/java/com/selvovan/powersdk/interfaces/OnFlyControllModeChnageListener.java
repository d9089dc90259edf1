/*
 * One callback that passes a mode as an int code.
 */
package com.selvovan.powersdk.interfaces;

public interface OnFlyControllModeChnageListener {
    void setMode(int mode);
}
