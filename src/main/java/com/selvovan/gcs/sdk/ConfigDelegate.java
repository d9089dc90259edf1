/*
 * Gives every callback of the image-transmission configuration listener and the base-station SSID
 * and password listeners an empty default body, so a subclass overrides only the results it needs.
 * Being abstract, it is used only through subclasses, which receive the replies from the link and
 * base-station calls. The one built-in path is SSID delivery: getApSSID passes the name on to
 * didGetApSSID, so a subclass can handle the SSID in either method.
 */
package com.selvovan.gcs.sdk;

import com.selvovan.powersdk.callback.BaseStationCallback;
import com.bravatix.vflibrary.config.VFConfigListener;

/**
 * 设置相关的回调接口
 */

public abstract class ConfigDelegate implements VFConfigListener, BaseStationCallback.GetApSSIDListener,
        BaseStationCallback.GetApPasswordListener {

    public ConfigDelegate() {
        super();
    }

    /**
     * Handlers from here on do nothing unless overridden, so any result a subclass does not
     * override is dropped without notice.
     */
    @Override
    public void didScanDlChannels(int status){}//扫描信道的结果

    @Override
    public void didSetDlPowerWithResult(boolean setResult) {//设置图传功率的结果

    }

    @Override
    public void didGetDlRSSI(int num) {//获取图传信号强度

    }

    @Override
    public void didGetDlConnectStatus(int status) {//图传连接状态

    }

    @Override
    public void didRepairAirWithResult(boolean result) {//一键修复飞机的结果

    }

    @Override
    public void didGetAirDlRadioStatus(int power, int l_data, int r_data) {//飞机图传无线状态

    }

    @Override
    public void didGetVideoResolution(int res) {//飞机视频分辨率

    }

    @Override
    public void didGetVideoRate(int num) {//视频码率

    }



    @Override
    public void didGetAirDlSWVersion(String version) {//飞机图传软件版本号

    }

    @Override
    public void didGetAirDlHWVersion(String version) {//飞机图传硬件版本号

    }

    @Override
    public void didGetAirModel(String modelname) {

    }

    @Override
    public void didGetAirSWVersion(String version) {

    }

    @Override
    public void didGetAirHWVersion(String version) {

    }

    @Override
    public void didGetAirSN(String sn) {

    }

    @Override
    public void didSetDlChannelWithResult(boolean setResult) {

    }

    @Override
    public void didGetDlChannel(int channel) {//返回配置设置的信道

    }

    @Override
    public void didGetAirCountryCode(int countrycode) {

    }
    @Override
    public void didGroundConnect() {//遥控器连接

    }

    @Override
    public void didGroundDisconnect() {//遥控器断开连接

    }

    @Override
    public void didGroundConnectFailed() {

    }

    @Override
    public void didRepairGroundWithResult(boolean result) {

    }

    /**
     * Aircraft connection events arrive here through the configuration listener, and a subclass
     * must override them to react to link changes.
     */
    @Override
    public void didAirConnect() {

    }

    @Override
    public void didAirDisconnect() {

    }

    @Override
    public void didAirConnectFailed() {

    }

    @Override
    public void didResetAirWithResult(boolean ret) {

    }

    @Override
    public void didResetGroundWithResult(boolean ret) {

    }

    @Override
    public void didRebootAirWithResult(boolean ret) {

    }

    @Override
    public void didRebootGroundWithResult(boolean ret) {

    }

    @Override
    public void didGetAirDlPower(int num) {

    }

    @Override
    public void didSetAirCountryCodeWithResult(boolean result) {

    }

    @Override
    public void didGetAirDlSQThresh(int num) {

    }

    @Override
    public void didSetGroundCountryCodeWithResult(boolean result) {

    }

    @Override
    public void didGetGroundDlRadioStatus(int power, int ldata, int rdata) {

    }

    @Override
    public void didGetGroundModel(String modelname) {

    }

    @Override
    public void didGetGroundSWVersion(String version) {

    }

    @Override
    public void didGetGroundDlHWVersion(String version) {

    }

    @Override
    public void didGetGroundDlSWVersion(String version) {

    }

    @Override
    public void didGetGroundHWVersion(String version) {

    }

    @Override
    public void didGetGroundSN(String sn) {

    }

    @Override
    public void didGetGroundCountryCode(int Code) {

    }

    @Override
    public void didGetGroundDlPower(int Code) {

    }

    @Override
    public void didGetGroundDlSQThresh(int Code) {
    }

    @Override
    public void didGetGroundBatteryQuantity(double qu) {
    }

    @Override
    public void didSetAirDlSQThreshWithResult(boolean result) {
    }

    @Override
    public void didSetGroundDlSQThreshWithResult(boolean result) {
    }

    @Override
    public void didSetVideoResolutionWithResult(boolean result) {
    }

    @Override
    public void didSetVideoRateWithResult(boolean result) {
    }

    /**
     * The getresult flag is dropped here, so a subclass that needs to know whether the read
     * succeeded must override this method rather than didGetApSSID.
     */
    @Override
    public void getApSSID(String apSSID, boolean getresult) {
        didGetApSSID(apSSID);
    }

    @Override
    public void didSetApSSIDWithResult(boolean ret) {
    }
    /**
     * Unlike getApSSID, this does not call didGetApPassword, so a subclass that wants the password
     * and its result flag overrides this method directly.
     */
    @Override
    public void getApPassword(String apPassword, boolean getresult) {
    }
    @Override
    public void didSetApPasswordWithResult(boolean ret) {
    }

    @Override
    public void didApplyApConfigWithResult(boolean ret) {
    }

    @Override
    public void didApplyDlConfigWithResult(boolean ret) {
    }

    /**
     * Reached through the default getApSSID, so overriding this alone receives the SSID as long as
     * getApSSID is not overridden without calling it.
     */
    @Override
    public void didGetApSSID(String apSSID) {

    }

    @Override
    public void didGetApPassword(String apPassword) {

    }
}
