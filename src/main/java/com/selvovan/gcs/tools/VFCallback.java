/*
 * Turns the library's configuration listener into a few small functional callbacks. The library
 * calls the @Override event methods. Each one reads one stored listener field and, when it is
 * non-null, passes on the event's value. Callers register through the set* methods or through the
 * same-named overload that takes a callback, which only stores it. A listener stays until it is
 * replaced, passing null unregisters it, and events that arrive before registration are dropped
 * because nothing queues them.
 */
package com.selvovan.gcs.tools;

import com.bravatix.vflibrary.config.VFConfigListener;

/**
 * 此类主要作用就是作为飞控的回调中继站。如果VFConfig.defaultConfig()
 * 的回调中会出现多个接口，不方便我们使用的时候，就可以将此类继承。
 * 根据各自功能编写方法。这样就让VFConfig.defaultConfig()出现的回调使用方便了。
 *
 */
public abstract class VFCallback implements VFConfigListener {

    //定义回调接口，以及回调的方法
    public interface CallBack {
        /**
         * Each interface matches one payload shape. Events with the same shape share one interface
         * and, below, mostly one stored listener.
         */
        void onCallBack();
    }

    /**
     * Used by the AP SSID and password events, the ground model, SN and version events, and the
     * air data-link and air software version events, all through strCallBack.
     */
    public interface StrCallBack {
        void onCallBack(String str);
    }

    /**
     * Each int event has its own field, except that intCallBack is read only by the ground radio
     * status event.
     */
    public interface IntCallBack {
        void onCallBack(int data);
    }

    /**
     * Only the ground battery voltage event delivers through this type.
     */
    public interface DoubleCallBack {
        void onCallBack(double data);
    }

    /**
     * Results of setting the SSID, password, channel and video rate, and of the air repair, all
     * arrive here. The listener alone cannot tell which request a true or false belongs to.
     */
    public interface BooleanCallBack {
        void onCallBack(boolean data);
    }

    /**
     * Only the air radio status event uses this, passing the three values in the order rssi, snr,
     * noise.
     */
    public interface ParameterCallBack {
        void onCallBack(int rssi, int snr, int noise);
    }

    //对应的声明变量
    private CallBack callBack;
    /**
     * Kept apart from callBack so that a ground connect failure never reaches the ground connect
     * listener.
     */
    private CallBack groundConnectFailedCallBack;
    private CallBack groundDisconnectCallBack;
    /**
     * There is one slot per payload shape, not one per event, except ground connect failure,
     * ground disconnect, link connect status, RSSI, channel and video rate, which have their own.
     * Every other event of that shape reaches whichever listener was registered last through any
     * overload of that type.
     */
    private StrCallBack strCallBack;
    /**
     * Read only by didGetGroundDlRadioStatus, where it receives the snr value.
     */
    private IntCallBack intCallBack;
    private IntCallBack dlConnectStatusCallBack;
    private IntCallBack dlRSSICallBack;
    private IntCallBack dlChannelCallBack;
    private IntCallBack videoRateCallBack;
    /**
     * Receives the ground battery voltage.
     */
    private DoubleCallBack doubleCallBack;
    private BooleanCallBack booleanCallBack;
    /**
     * Receives all three air radio values.
     */
    private ParameterCallBack parameterCallBack;

    //对应回调方法的set方法
    public void setCallBack(CallBack callBack) {
        // Called by the ground connect and the three air connect-event overloads, so whichever of
        // them ran last owns the listener.
        this.callBack = callBack;
    }

    /**
     * Every String registration overload calls this. For example, registering for the SSID after
     * the serial number sends later serial number results to the SSID listener.
     */
    public void setStrCallBack(StrCallBack strCallBack) {
        this.strCallBack = strCallBack;
    }

    public void setIntCallBack(IntCallBack intCallBack) {
        this.intCallBack = intCallBack;
    }

    public void setDoubleCallBack(DoubleCallBack doubleCallBack) {
        this.doubleCallBack = doubleCallBack;
    }

    public void setBooleanCallBack(BooleanCallBack booleanCallBack) {
        this.booleanCallBack = booleanCallBack;
    }

    public void setParameterCallBack(ParameterCallBack parameterCallBack) {
        this.parameterCallBack = parameterCallBack;
    }

    //对应的解析方法

    /// 地面接收机事件
    @Override
    public void didGroundConnect() {
        // The ground connect event and the three air link events all fire this same listener.
        // The receiver cannot tell them apart unless it registers for only one of them at a time.
        if (callBack != null) {
            callBack.onCallBack();
        }
    }

    /**
     * Registering here also replaces the listener for the air connect, failure and disconnect
     * events, since they all share callBack.
     */
    public void didGroundConnect(CallBack callBack) {
        setCallBack(callBack);
    }

    @Override
    public void didGroundConnectFailed() {
        // The null check drops the event when no listener was registered or null was registered.
        if (groundConnectFailedCallBack != null) {
            groundConnectFailedCallBack.onCallBack();
        }
    }

    public void didGroundConnectFailed(CallBack callBack) {
        // Assigns the field directly instead of calling setCallBack, so the shared callBack
        // listener is left in place.
        this.groundConnectFailedCallBack = callBack;
    }

    @Override
    public void didGroundDisconnect() {
        if (groundDisconnectCallBack != null) {
            groundDisconnectCallBack.onCallBack();
        }
    }

    public void didGroundDisconnect(CallBack callBack) {
        this.groundDisconnectCallBack = callBack;
    }

    /// 地面接收机WIFI上行值
    @Override
    public void didGetApSSID(String ssid) {
        // The SSID string is passed on unchanged, null included.
        if (strCallBack != null) {
            strCallBack.onCallBack(ssid);
        }
    }

    public void didGetApSSID(StrCallBack callBack) {
        // Replaces the one String listener that all text events share.
        setStrCallBack(callBack);
    }

    @Override
    public void didGetApPassword(String password) {
        if (strCallBack != null) {
            strCallBack.onCallBack(password);
        }
    }

    public void didGetApPassword(StrCallBack callBack) {
        setStrCallBack(callBack);
    }

    @Override
    public void didSetApSSIDWithResult(boolean result) {
        if (booleanCallBack != null) {
            booleanCallBack.onCallBack(result);
        }
    }

    public void didSetApSSIDWithResult(BooleanCallBack callBack) {
        setBooleanCallBack(callBack);
    }

    @Override
    public void didSetApPasswordWithResult(boolean result) {
        if (booleanCallBack != null) {
            booleanCallBack.onCallBack(result);
        }
    }

    public void didSetApPasswordWithResult(BooleanCallBack callBack) {
        setBooleanCallBack(callBack);
    }

    /**
     * The AP config apply result is discarded here, as are the country code, SQ threshold and
     * channel scan events below.
     */
    @Override
    public void didApplyApConfigWithResult(boolean ok) {

    }

    /// 地面接收机数传配置
    @Override
    public void didGetGroundCountryCode(int code) {

    }

    @Override
    public void didSetGroundCountryCodeWithResult(boolean ok) {
    }

    @Override
    public void didGetGroundDlSQThresh(int thresh) {
    }

    @Override
    public void didSetGroundDlSQThreshWithResult(boolean ok) {
    }

    @Override
    public void didScanDlChannels(int mask) {
    }

    /// 飞机端数传配置
    @Override
    public void didGetAirCountryCode(int code) {
    }

    @Override
    public void didSetAirCountryCodeWithResult(boolean ok) {
    }

    @Override
    public void didGetAirDlSQThresh(int thresh) {
    }

    @Override
    public void didSetAirDlSQThreshWithResult(boolean ok) {
    }

    /// 地面接收机硬件配置值
    @Override
    public void didGetGroundModel(String model) {
        // Delivered to the same strCallBack as the SSID, password, SN and version events.
        if (strCallBack != null) {
            strCallBack.onCallBack(model);
        }
    }

    public void didGetGroundModel(StrCallBack callBack) {
        setStrCallBack(callBack);
    }

    @Override
    public void didGetGroundSN(String sn) {

        if (strCallBack != null) {
            strCallBack.onCallBack(sn);
        }

    }

    public void didGetGroundSN(StrCallBack callBack) {
        setStrCallBack(callBack);
    }

    @Override
    public void didGetGroundDlHWVersion(String hwversion) {
        if (strCallBack != null) {
            strCallBack.onCallBack(hwversion);
        }
    }

    public void didGetGroundDlHWVersion(StrCallBack callBack) {
        setStrCallBack(callBack);
    }


    @Override
    public void didGetGroundDlSWVersion(String swversion) {
        // Logged before the null check, so the value is logged even when no listener is set.
        LogUtil.d("vfTest","swVersion="+swversion);
        if (strCallBack != null) {
            strCallBack.onCallBack(swversion);
        }

    }

    public void didGetGroundDlSWVersion(StrCallBack callBack) {
        setStrCallBack(callBack);
    }

    @Override
    public void didGetGroundHWVersion(String hwversion) {

        if (strCallBack != null) {
            strCallBack.onCallBack(hwversion);
        }

    }

    public void didGetGroundHWVersion(StrCallBack callBack) {
        setStrCallBack(callBack);
    }



    @Override
    public void didGetGroundSWVersion(String swversion) {
        if (strCallBack != null) {
            strCallBack.onCallBack(swversion);
        }
    }

    public void didGetGroundSWVersion(StrCallBack callBack) {
        setStrCallBack(callBack);
    }



    /// 地面接收机状态;
    @Override
    public void didGetGroundBatteryQuantity(double volts) {
        // Logged under the radio status tag, not a battery tag, before the voltage is forwarded.
        LogUtil.i("didGetGroundDlRadioStatus","batteryVoltage="+volts);
        if (doubleCallBack != null) {
            doubleCallBack.onCallBack(volts);
        }
    }

    public void didGetGroundBatteryQuantity(DoubleCallBack callBack) {
        setDoubleCallBack(callBack);
    }

    @Override
    public void didGetGroundDlRadioStatus(int rssi, int snr, int noise) {
        // The log shows all three radio values even though only one is forwarded.
        LogUtil.i("didGetGroundDlRadioStatus","rssi="+rssi+",snr="+snr+",noise="+noise);
        // Only snr is forwarded; rssi and noise appear only in the log.
        if (intCallBack != null) {
            intCallBack.onCallBack(snr);
        }
    }

    /**
     * Stores into intCallBack, which no other event reads.
     */
    public void didGetGroundDlRadioStatus(IntCallBack mIntCallBack) {
        setIntCallBack(mIntCallBack);
    }

    /**
     * Ground reset, reboot and repair results are dropped. The air repair result, by contrast, is
     * forwarded below.
     */
    @Override
    public void didResetGroundWithResult(boolean ok) {

    }

    @Override
    public void didRebootGroundWithResult(boolean ok) {

    }

    @Override
    public void didRepairGroundWithResult(boolean ok) {

    }


    @Override
    public void didAirConnect() {
        // Delivered through the same callBack as the ground connect event.
        if(callBack!=null){
            callBack.onCallBack();
        }
    }

    public void didAirConnect(CallBack callBack) {
        setCallBack(callBack);
    }

    @Override
    public void didAirConnectFailed() {
        // Unlike the ground failure, the air failure goes to the shared callBack, so the listener
        // receives the same call as on a successful connect.
        if(callBack!=null){
            callBack.onCallBack();
        }
    }

    public void didAirConnectFailed(CallBack callBack) {
        setCallBack(callBack);
    }

    @Override
    public void didAirDisconnect() {
        if(callBack!=null){
            callBack.onCallBack();
        }
    }

    public void didAirDisconnect(CallBack callBack) {
        setCallBack(callBack);
    }

    /**
     * Air model, SN, data-link hardware version and hardware version events are ignored. Only the
     * two air software versions are forwarded.
     */
    @Override
    public void didGetAirModel(String model) {

    }


    @Override
    public void didGetAirSN(String sn) {
    }



    @Override
    public void didGetAirDlHWVersion(String hwversion) {
    }


    @Override
    public void didGetAirDlSWVersion(String swversion) {
        // Shares strCallBack with the ground version strings.
        if(strCallBack!=null){
            strCallBack.onCallBack(swversion);
        }
    }

    public void didGetAirDlSWVersion(StrCallBack callBack) {
        setStrCallBack(callBack);
    }


    @Override
    public void didGetAirHWVersion(String hwversion) {
    }

    @Override
    public void didGetAirSWVersion(String swversion) {
        if(strCallBack!=null){
            strCallBack.onCallBack(swversion);
        }
    }

    public void didGetAirSWVersion(StrCallBack callBack) {
        setStrCallBack(callBack);
    }

    @Override
    public void didGetAirDlRadioStatus(int rssi, int snr, int noise) {
        LogUtil.d("didGetAirDlRadioStatus","rssi="+rssi+",snr="+snr+",noise="+noise);
        // Forwards all three values, unlike the ground radio status, which passes only snr.
        if(parameterCallBack!=null){
            parameterCallBack.onCallBack(rssi,snr,noise);
        }

    }

    public void didGetAirDlRadioStatus(ParameterCallBack callBack) {
        // A log line marks the registration, before the listener is stored.
        LogUtil.d("didGetAirDlRadioStatus","开始回调。。。。。。。。。。。。。。。");
        setParameterCallBack(callBack);
    }

    /**
     * Air reset and reboot results are ignored.
     */
    @Override
    public void didResetAirWithResult(boolean ok) {
    }

    @Override
    public void didRebootAirWithResult(boolean ok) {
    }

    @Override
    public void didRepairAirWithResult(boolean ok) {
        // Shares booleanCallBack with the AP, channel and video rate set results.
        if(booleanCallBack!=null){
            booleanCallBack.onCallBack(ok);
        }
    }

    public void didRepairAirWithResult(BooleanCallBack callBack) {
        setBooleanCallBack(callBack);
    }

    /// 当前数据通道连接状态
    @Override
    public void didGetDlConnectStatus(int status) {
        // This status has its own field, so it never collides with other int events.
        if (dlConnectStatusCallBack != null) {
            dlConnectStatusCallBack.onCallBack(status);
        }
    }

    public void didGetDlConnectStatus(IntCallBack callBack) {
        // Stored directly, leaving intCallBack and the other int fields untouched.
        this.dlConnectStatusCallBack = callBack;
    }

    /// 当前数据共享的RSSI(Received Signal Strength Indication)
    @Override
    public void didGetDlRSSI(int rssi) {
        // RSSI also has its own field, separate from the radio status listeners.
        if (dlRSSICallBack != null) {
            dlRSSICallBack.onCallBack(rssi);
        }
    }

    public void didGetDlRSSI(IntCallBack callBack) {
        this.dlRSSICallBack = callBack;
    }

    /// 数传信道
    @Override
    public void didGetDlChannel(int channel) {
        // The channel reading has its own field, while the result of setting it shares
        // booleanCallBack.
        if (dlChannelCallBack != null) {
            dlChannelCallBack.onCallBack(channel);
        }
    }

    public void didGetDlChannel(IntCallBack callBack) {
        this.dlChannelCallBack = callBack;
    }

    @Override
    public void didSetDlChannelWithResult(boolean ok) {
        // A true or false here is indistinguishable from the other boolean results.
        if (booleanCallBack != null) {
            booleanCallBack.onCallBack(ok);
        }
    }

    public void didSetDlChannelWithResult(BooleanCallBack callBack) {
        setBooleanCallBack(callBack);
    }

    /// 数传功率
    @Override
    public void didGetGroundDlPower(int power) {

    }

    /**
     * Air power, power set and data-link apply results are ignored, like the ground power reading.
     */
    @Override
    public void didGetAirDlPower(int power) {

    }

    @Override
    public void didSetDlPowerWithResult(boolean ok) {

    }

    @Override
    public void didApplyDlConfigWithResult(boolean ok) {

    }

    /// 视频分辨率
    @Override
    public void didGetVideoResolution(int resolution) {

    }

    /**
     * Both video resolution events are ignored.
     */
    @Override
    public void didSetVideoResolutionWithResult(boolean ok) {

    }

    /// 视频码率
    @Override
    public void didGetVideoRate(int rate) {
        // Delivered through its own videoRateCallBack.
        if (videoRateCallBack != null) {
            videoRateCallBack.onCallBack(rate);
        }
    }

    public void didGetVideoRate(IntCallBack callBack) {
        this.videoRateCallBack = callBack;
    }

    @Override
    public void didSetVideoRateWithResult(boolean ok) {
        // The set result goes through the shared booleanCallBack, although the rate reading has
        // its own field.
        if (booleanCallBack != null) {
            booleanCallBack.onCallBack(ok);
        }
    }

    public void didSetVideoRateWithResult(BooleanCallBack callBack) {
        setBooleanCallBack(callBack);
    }
}
