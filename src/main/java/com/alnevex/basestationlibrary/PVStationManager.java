/*
 * Implements the manager contract on top of the vendor PowerSDKBaseStation object and passes most
 * calls and their boolean results straight through to it. SSID reads and writes take two steps.
 * The request method with no argument or one argument starts the work. The SDK's callback
 * overloads of the same names then carry the SSID and the result, and these are fanned out to the
 * registered listeners.
 */
package com.alnevex.basestationlibrary;

import com.selvovan.powersdk.sdk.PowerSDKBaseStation;

public class PVStationManager extends PVStationListener {

    /**
     * Obtained from PowerSDKBaseStation.getInstance() when the manager is constructed; every
     * delegating method below goes through this one field.
     */
    PowerSDKBaseStation station = PowerSDKBaseStation.
            getInstance();

    public PVStationManager() {

    }

    public void initListener() {
    }

    @Override
    public void getApSSID() {
        // Starts the request only; the SSID arrives later in getApSSID(String, boolean), which
        // forwards it to the get listeners.
        station.getApSSID();
    }

    @Override
    public void setApSSID(String ssid) {
        // The outcome arrives later in setApSSID(String, boolean) and reaches the set listeners
        // from there.
        station.setApSSID(ssid);
    }

    @Override
    public boolean getApPassword() {
        return station.getApPassword();
    }

    @Override
    public boolean setApPassword(String apPassword) {
        return station.setApPassword(apPassword);
    }

    @Override
    public boolean applyApConfig() {
        return station.applyApConfig();
    }

    @Override
    public boolean getApConnectStatus() {
        return station.getApConnectStatus();
    }

    @Override
    public boolean getDlConnectStatus() {
        return false;
    }

    @Override
    public boolean isGroundConnected() {
        return station.isGroundConnected();
    }

    @Override
    public void tryConnectGroundWithTimeout(long timeout) {
        // The timeout is passed on as a long, unchanged, unlike the VF backend, which narrows it
        // to int.
        station.tryConnectGroundWithTimeout(timeout);
    }

    @Override
    public boolean getGroundCountryCode() {
        return station.getGroundCountryCode();
    }

    @Override
    public boolean setGroundCountryCode(int countryCode) {
        return station.setGroundCountryCode(countryCode);
    }

    @Override
    public boolean getGroundChannel() {
        // Channel reads and writes go to the SDK's ground channel calls; getRFChannel below uses a
        // separate SDK call.
        return station.getGroundChannel();
    }

    @Override
    public boolean setGroundChannel(int channel) {
        return station.setGroundChannel(channel);
    }

    @Override
    public boolean getGroundMainCtrlSWVersion() {
        return station.getGroundMainCtrlSWVersion();
    }

    @Override
    public boolean getGroundModel() {
        return station.getGroundModel();
    }

    @Override
    public boolean getGroundSN() {
        return station.getGroundSN();
    }

    @Override
    public boolean getGroundMainCtrlHWVersion() {
        return station.getGroundMainCtrlHWVersion();
    }

    @Override
    public boolean getGroundRFSignalQuality() {
        return station.getGroundRFSignalQuality();
    }

    @Override
    public boolean getGroundTxPower() {
        return station.getGroundTxPower();
    }

    @Override
    public boolean isAirConnected() {
        return station.isAirConnected();
    }

    @Override
    public void tryConnectAirWithTimeout(long timeout) {
        station.tryConnectAirWithTimeout(timeout);
    }

    @Override
    public boolean getAirModel() {
        return false;
    }

    @Override
    public boolean getAirSN() {
        return station.getAirSN();
    }

    @Override
    public boolean getAirMainCtrlHWVersion() {
        return station.getAirMainCtrlHWVersion();
    }

    @Override
    public boolean getAirMainCtrlSWVersion() {
        return station.getAirMainCtrlSWVersion();
    }

    @Override
    public boolean getAirCountryCode() {
        return station.getAirCountryCode();
    }

    @Override
    public boolean setAirCountryCode(int countryCode) {
        return station.setAirCountryCode(countryCode);
    }

    @Override
    public boolean getAirRFSWVersion() {
        return station.getAirRFSWVersion();
    }

    @Override
    public boolean getAirRFHWVersion() {
        return station.getAirRFHWVersion();
    }

    @Override
    public boolean getAirRFSignalQuality() {
        return station.getAirRFSignalQuality();
    }

    @Override
    public boolean getAirTxPower() {
        return station.getAirTxPower();
    }

    @Override
    public boolean setAirTxPower(int txPower) {
        return station.setAirTxPower(txPower);
    }

    @Override
    public boolean getVideoRate() {
        return station.getVideoRate();
    }

    @Override
    public boolean getVideoResolution() {
        return station.getVideoResolution();
    }

    @Override
    public boolean getGroundRFHWVersion() {
        return station.getGroundRFHWVersion();
    }

    @Override
    public boolean getGroundRFSWVersion() {
        return station.getGroundRFSWVersion();
    }

    @Override
    public boolean getRFChannel() {
        return station.getRFChannel();
    }

    /**
     * This overload implements the SDK's GetApSSIDListener callback; Java tells it apart from the
     * request method by its two parameters, so renaming it would leave the interface
     * unimplemented.
     */
    @Override
    public void getApSSID(String apSSID, boolean bResult) {
        // Passes the SDK's SSID and result unchanged to every registered get listener, in
        // registration order.
        notifyOnApSSIDGetListeners(apSSID, bResult);
    }

    @Override
    public void setApSSID(String apSSID, boolean bResult) {
        // Same pattern for the write result: the SSID and the flag go unchanged to the set
        // listeners.
        notifyOnApSSIDSetListeners(apSSID, bResult);
    }

}
