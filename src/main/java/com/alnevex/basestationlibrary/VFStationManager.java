/*
 * Implements the manager contract on a VFConfig obtained from VFConfig.defaultConfig(), mapping
 * each abstract operation onto the library's capitalised method names. Some mappings use a
 * different term, such as radio status for signal quality or Dl power for transmit power. The same
 * object acts as the config's listener, so asynchronous results come back into the did… methods.
 * Only SSID results and air connection outcomes are forwarded to registered listeners; the other
 * did… methods have empty bodies.
 */
package com.alnevex.basestationlibrary;

import android.util.Log;

import com.bravatix.vflibrary.config.VFConfig;
import com.bravatix.vflibrary.config.VFConfigListener;

public class VFStationManager extends BaseStationManager implements VFConfigListener {

    /**
     * Created once in the constructor and used by every request method; its listener is this
     * manager.
     */
    private VFConfig mVFConfig;

    public VFStationManager() {
        mVFConfig = VFConfig.defaultConfig();
        // Registers this manager for the config's callbacks; without it, requests such as
        // getApSSID or tryConnectAirWithTimeout would produce no listener notifications from this
        // class.
        mVFConfig.setConfigListener(this);
    }

    @Override
    public void getApSSID() {
        // Starts the request; the SSID comes back through didGetApSSID.
        mVFConfig.GetApSSID();
    }

    @Override
    public void setApSSID(String ssid) {
        // Starts the write; its outcome comes back through didSetApSSIDWithResult, which carries
        // no SSID.
        mVFConfig.SetApSSID(ssid);
    }

    @Override
    public boolean getApPassword() {
        return mVFConfig.GetApPassword();
    }

    @Override
    public boolean setApPassword(String apPassword) {
        return mVFConfig.SetApPassword(apPassword);
    }

    @Override
    public boolean applyApConfig() {
        return mVFConfig.ApplyApConfig();
    }

    @Override
    public boolean getApConnectStatus() {
        return false;
    }

    @Override
    public boolean getDlConnectStatus() {
        return mVFConfig.GetDlConnectStatus();
    }

    @Override
    public boolean isGroundConnected() {
        return mVFConfig.IsGroundConnected();
    }

    @Override
    public void tryConnectGroundWithTimeout(long timeout) {
        // The long timeout is narrowed to int, which keeps only its low 32 bits, so it must stay
        // within int range: 3000000000 would arrive as -1294967296.
        mVFConfig.TryConnectGround((int) timeout);
    }

    @Override
    public boolean getGroundCountryCode() {
        return mVFConfig.GetGroundCountryCode();
    }

    @Override
    public boolean setGroundCountryCode(int countryCode) {
        return mVFConfig.SetGroundCountryCode(countryCode);
    }

    @Override
    public boolean getGroundChannel() {
        return false;
    }

    @Override
    public boolean setGroundChannel(int channel) {
        return false;
    }

    @Override
    public boolean getGroundMainCtrlSWVersion() {
        // Main-controller versions map to the plain ground version calls; the RF versions further
        // down use the Dl variants.
        return mVFConfig.GetGroundSWVersion();
    }

    @Override
    public boolean getGroundModel() {
        return mVFConfig.GetGroundModel();
    }

    @Override
    public boolean getGroundSN() {
        return mVFConfig.GetGroundSN();
    }

    @Override
    public boolean getGroundRFSignalQuality() {
        // Signal quality is read through the Dl radio status call.
        return mVFConfig.GetGroundDlRadioStatus();
    }

    @Override
    public boolean getGroundTxPower() {
        // Transmit power maps to the Dl power call.
        return mVFConfig.GetGroundDlPower();
    }

    @Override
    public boolean getGroundMainCtrlHWVersion() {
        return mVFConfig.GetGroundHWVersion();
    }

    @Override
    public boolean isAirConnected() {
        return mVFConfig.IsAirConnected();
    }

    @Override
    public void tryConnectAirWithTimeout(long timeout) {
        // Same int narrowing as the ground attempt; the outcome arrives through didAirConnect or
        // didAirConnectFailed.
        mVFConfig.TryConnectAir((int) timeout);
    }

    @Override
    public boolean getAirModel() {
        return mVFConfig.GetAirModel();
    }

    @Override
    public boolean getAirSN() {
        return mVFConfig.GetAirSN();
    }

    @Override
    public boolean getAirMainCtrlHWVersion() {
        // Air main-controller hardware and software versions map to the plain air version calls,
        // matching the ground side.
        return mVFConfig.GetAirHWVersion();
    }

    @Override
    public boolean getAirMainCtrlSWVersion() {
        return mVFConfig.GetAirSWVersion();
    }

    @Override
    public boolean getAirCountryCode() {
        return mVFConfig.GetAirCountryCode();
    }

    @Override
    public boolean setAirCountryCode(int countryCode) {
        return mVFConfig.SetAirCountryCode(countryCode);
    }

    @Override
    public boolean getAirRFSWVersion() {
        // Air-side RF software and hardware versions map to the Dl variants.
        return mVFConfig.GetAirDlSWVersion();
    }

    @Override
    public boolean getAirRFHWVersion() {
        return mVFConfig.GetAirDlHWVersion();
    }

    @Override
    public boolean getAirRFSignalQuality() {
        return mVFConfig.GetAirDlRadioStatus();
    }

    @Override
    public boolean getAirTxPower() {
        return mVFConfig.GetAirDlPower();
    }

    @Override
    public boolean setAirTxPower(int txPower) {
        return false;
    }

    @Override
    public boolean getVideoRate() {
        // Video rate and resolution are forwarded to the library, although the base class marks
        // both deprecated.
        return mVFConfig.GetVideoRate();
    }

    @Override
    public boolean getVideoResolution() {
        return mVFConfig.GetVideoResolution();
    }

    @Override
    public boolean getGroundRFHWVersion() {
        return mVFConfig.GetGroundDlHWVersion();
    }

    @Override
    public boolean getGroundRFSWVersion() {
        return mVFConfig.GetGroundDlSWVersion();
    }

    @Override
    public boolean getRFChannel() {
        // The single RF channel is read through the Dl channel call.
        return mVFConfig.GetDlChannel();
    }

    //此处是实现VFConfigListener的内容====================================================================
    @Override
    public void didGetApSSID(String apSSID) {
        // The callback carries only the SSID and no success flag, so listeners always receive true
        // alongside it.
        notifyOnApSSIDGetListeners(apSSID, true);
    }

    @Override
    public void didSetApSSIDWithResult(boolean bResult) {
        // The callback gives only a result flag, so listeners get an empty SSID string with it;
        // they should read bResult, not the SSID.
        notifyOnApSSIDSetListeners("", bResult);
    }

    public void didApplyApConfigWithResult(boolean bResult) {

    }

    public void didApplyDlConfigWithResult(boolean bResult) {

    }

    public void didGetDlConnectStatus(int status) {

    }

    public void didGroundConnect() {

    }

    public void didGroundDisconnect() {

    }

    public void didGroundConnectFailed() {

    }

    public void didGetGroundCountryCode(int group) {

    }

    public void didGetGroundModel(String ground) {

    }

    public void didGetGroundSN(String ground) {

    }

    public void didGetGroundHWVersion(String ground) {

    }

    public void didGetGroundSWVersion(String ground) {

    }

    public void didGetGroundDlRadioStatus(int level, int valid, int quality) {

    }

    public void didGetGroundDlPower(int level) {

    }

    public void didGetGroundBatteryQuantity(double quantity) {

    }

    public void didAirConnect() {
        // Logs at error level under the tag VF, then every air-connect listener gets
        // onAirConnectSucceed.
        Log.e("VF", "didAirConnect");
        notifyOnTryConnectAirListeners(true);
    }

    public void didAirConnectFailed() {
        Log.e("VF", "didAirConnectFailed");
        // The failure path: after logging, each listener gets onAirConnectFailed instead.
        notifyOnTryConnectAirListeners(false);
    }

    public void didAirDisconnect() {

    }

    public void didGetAirDlSQThresh(int threshl) {

    }

    public void didGetGroundDlSQThresh(int threshl) {

    }

    public void didGetAirSN(String air) {

    }

    public void didGetAirModel(String air) {

    }

    public void didGetAirHWVersion(String air) {

    }

    public void didGetAirSWVersion(String air) {

    }

    public void didGetAirCountryCode(int code) {

    }

    public void didGetAirDlHWVersion(String air) {

    }

    public void didGetAirDlSWVersion(String air) {

    }


    public void didGetAirDlRadioStatus(int level, int valid, int quality) {

    }

    public void didGetAirDlPower(int level) {

    }

    public void didGetVideoRate(int videoRate) {

    }

    public void didGetVideoResolution(int videoResolution) {

    }

    public void didGetGroundDlHWVersion(String ground) {

    }

    public void didGetGroundDlSWVersion(String ground) {

    }


    public void didGetDlChannel(int channel) {

    }

    public void didGetDlRSSI(int channel) {

    }


    public void didScanDlChannels(int channel) {

    }

    public void didSetApPasswordWithResult(boolean bResult) {

    }

    public void didGetApPassword(String apPassword) {

    }

    public void didSetGroundCountryCodeWithResult(boolean bResult) {

    }

    public void didRebootGroundWithResult(boolean bResult) {

    }

    public void didResetGroundWithResult(boolean bResult) {

    }

    public void didSetGroundDlSQThreshWithResult(boolean bResult) {

    }

    public void didRepairGroundWithResult(boolean bResult) {

    }

    public void didSetVideoRateWithResult(boolean bResult) {

    }

    public void didSetVideoResolutionWithResult(boolean bResult) {

    }

    public void didSetAirCountryCodeWithResult(boolean bResult) {

    }

    public void didSetAirDlSQThreshWithResult(boolean bResult) {

    }

    public void didRebootAirWithResult(boolean bResult) {

    }

    public void didResetAirWithResult(boolean bResult) {

    }

    public void didRepairAirWithResult(boolean bResult) {

    }

    public void didSetDlChannelWithResult(boolean bResult) {

    }

    public void didSetDlPowerWithResult(boolean bResult) {

    }

}
