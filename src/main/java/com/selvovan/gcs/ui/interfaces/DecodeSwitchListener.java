/*
 * Success and failure callbacks for a decoder switch.
 */
package com.selvovan.gcs.ui.interfaces;

public interface DecodeSwitchListener {
    void decodeSwitchSuccess();

    void decodeSwitchFailed();
}
