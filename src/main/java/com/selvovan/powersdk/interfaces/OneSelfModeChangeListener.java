/*
 * One callback that passes a mode as a String rather than an int.
 */
package com.selvovan.powersdk.interfaces;

public interface OneSelfModeChangeListener {

    void setMode(String mode);

}
