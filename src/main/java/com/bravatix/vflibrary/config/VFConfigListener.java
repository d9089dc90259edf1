/*
 * Receives the results that VFConfig produces. didExecute calls these methods on the thread that
 * runs it, and didScanDlChannels is called on the background thread started by ScanDlChannels.
 * Each *WithResult callback gets true only when the native result is exactly 1. Get callbacks
 * receive the raw int result or the returned string.
 */
package com.bravatix.vflibrary.config;

public interface VFConfigListener {
    void didGroundConnect();    /* 地面连接成功；*/
    void didGroundConnectFailed();  /* 地面连接失败 */
    void didGroundDisconnect(); /* 地面连接断开 */

    void didAirConnect();   /* 飞机连接成功；*/
    void didAirConnectFailed();  /* 飞机连接失败；*/
    void didAirDisconnect();      /* 飞机连接断开 */

    /**
     * Receives msg unchanged; there is no ground/air split.
     */
    void didGetApSSID(String ssid);

    void didGetApPassword(String password);

    void didSetApSSIDWithResult(boolean result);

    void didSetApPasswordWithResult(boolean result);

    /**
     * Called together with didRebootGroundWithResult, with the same value, for each ground result
     * of this command.
     */
    void didApplyApConfigWithResult(boolean restltt);

    void didApplyDlConfigWithResult(boolean result);

    /**
     * Also fires after ApplyApConfig on the ground side, because both commands share a code.
     */
    void didRebootGroundWithResult(boolean result);

    void didRepairGroundWithResult(boolean result);

    void didResetGroundWithResult(boolean result);

    void didGetDlChannel(int channel);

    /**
     * Raw native result of CMD_BindDl, not a boolean.
     */
    void didGetDlConnectStatus(int connectStatus);

    void didGetDlRSSI(int rssi);

    void didSetDlChannelWithResult(boolean result);

    void didSetDlPowerWithResult(boolean result);

    void didScanDlChannels(int channels); /*扫描可使用的频道； 参数为可用频道数量；*/

    void didRebootAirWithResult(boolean result);

    void didRepairAirWithResult(boolean result);

    void didResetAirWithResult(boolean result);

    /**
     * The raw native result divided by 100.0.
     */
    void didGetGroundBatteryQuantity(double batteryQuantity);

    void didGetGroundSWVersion(String swVersion);

    void didGetGroundHWVersion(String hwVersion);

    void didGetAirSWVersion(String swVersion);

    void didGetAirHWVersion(String hwVersion);

    void didGetGroundDlSWVersion(String swVersion);

    void didGetGroundDlHWVersion(String hwVersion);

    void didGetAirDlSWVersion(String swVersion);

    void didGetAirDlHWVersion(String hwVersion);

    void didGetGroundModel(String model);

    void didGetAirModel(String model);

    void didGetGroundSN(String sn);

    void didGetAirSN(String sn);

    void didGetVideoResolution(int resolution);

    void didSetVideoResolutionWithResult(boolean result);

    void didGetVideoRate(int rate);

    void didSetVideoRateWithResult(boolean result);

    void didSetGroundCountryCodeWithResult(boolean result);

    void didGetGroundCountryCode(int countryCode);

    void didSetAirCountryCodeWithResult(boolean result);

    void didGetAirCountryCode(int countryCode);

    void didGetGroundDlPower(int power);

    void didGetGroundDlSQThresh(int sqThresh);

    void didSetGroundDlSQThreshWithResult(boolean result);

    void didGetAirDlPower(int power);

    void didGetAirDlSQThresh(int sqThresh);

    void didSetAirDlSQThreshWithResult(boolean result);

    /**
     * All three values are 0 when the result is not positive or msg does not hold exactly three
     * comma-separated fields.
     */
    void didGetGroundDlRadioStatus(int pn, int rssi, int snr);

    void didGetAirDlRadioStatus(int pn, int rssi, int snr);
}
