/*
 * Callbacks for FPV switch success or failure and return to original.
 */
package com.selvovan.gcs.ui.interfaces;

public interface FPVSwitchListener {
    void fpvSwitchSuccess();

    void fpvSwitchFailed();

    void fpvToOriginalSuccess();
}
