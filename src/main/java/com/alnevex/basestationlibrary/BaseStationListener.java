/*
 * Declares the callback interfaces: SSID read and write results, plus success or failure of an air
 * connection attempt.
 */
package com.alnevex.basestationlibrary;

public class BaseStationListener {

    public interface OnApSSIDGetListener {
        void onApSSIDGet(String ssid, boolean bResult);
    }

    public interface OnApSSIDSetListener {
        void onApSSIDSet(String ssid, boolean bResult);
    }

    public interface OnTryConnectAirListener {
        void onAirConnectSucceed();

        void onAirConnectFailed();
    }

}
