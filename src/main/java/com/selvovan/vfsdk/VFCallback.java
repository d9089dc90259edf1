/*
 * Adapts VFConfigListener callbacks into a few caller-supplied callback slots, one per value type,
 * plus one integer-coded channel. A caller arms a slot with a setter or with a did… overload that
 * takes a callback; that overload only stores it. When the library later calls the matching
 * override, the value goes to whatever callback is currently in that slot. Slots are shared across
 * events: a StrCallBack stored through didGetGroundSN also receives the ground model and version
 * strings. vfOnCallBack gets codes 1 ground connected, 2 ground connect failed, 3 ground software
 * version, 101 air country code, 102 air country code set result and 103 air connected. Many
 * overrides only log.
 */
package com.selvovan.vfsdk;

import android.util.Log;

import com.bravatix.vflibrary.config.VFConfigListener;

public abstract class VFCallback implements VFConfigListener {

    private static final String TAG = "VFCallback";

    /**
     * One slot for every no-argument event. Ground connect, ground connect failed, ground
     * disconnect, air connect failed and air disconnect all fire it, so whichever overload stored
     * it last receives all of these events.
     */
    private CallBack callBack;
    /**
     * Shared by SSID, password, model, serial number and version strings. A value of one kind goes
     * to the StrCallBack most recently stored for any kind.
     */
    private StrCallBack strCallBack;
    /**
     * Shared by ground radio status, link connect status, RSSI, channel and video rate readings.
     */
    private IntCallBack intCallBack;
    private DoubleCallBack doubleCallBack;
    /**
     * Shared by every set, apply or repair result that is forwarded; each result reaches the
     * BooleanCallBack stored last.
     */
    private BooleanCallBack booleanCallBack;
    private ParameterCallBack parameterCallBack;
    /**
     * The Object payload depends on the code: null for 1, 2 and 103, a String for 3, a boxed
     * Integer for 101 and a boxed Boolean for 102.
     */
    private VFOnCallBack vfOnCallBack;

    @Override
    public void didGroundConnect() {
        // Both callBack and vfOnCallBack are fired, so a caller listening on both is notified
        // twice for one ground connection.
        Log.i(TAG, "didGroundConnect ,callBack=" + callBack + ",vfOnCallBack=" + vfOnCallBack);
        if (callBack != null) {
            callBack.onCallBack();
        }
        if (vfOnCallBack != null) {
            vfOnCallBack.onCallBack(1, null);
        }
    }

    public interface VFOnCallBack {
        void onCallBack(int code, Object choose);
    }

    public void setVfOnCallBack(VFOnCallBack vfOnCallBack){
        this.vfOnCallBack = vfOnCallBack;
    }

    /**
     * 回调 数据 接口
     */
    public interface CallBack {
        public void onCallBack();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 回调 数据 接口
     */
    public interface StrCallBack {
        public void onCallBack(String id);
    }

    public void setStrCallBack(StrCallBack strCallBack) {
        this.strCallBack = strCallBack;
    }

    /**
     * 回调 数据 接口
     */
    public interface IntCallBack {
        public void onCallBack(int value);
    }

    public void setIntCallBack(IntCallBack intCallBack) {
        this.intCallBack = intCallBack;
    }

    /**
     * 回调 数据 接口
     */
    public interface DoubleCallBack {
        public void onCallBack(double value);
    }

    public void setDoubleCallBack(DoubleCallBack doubleCallBack) {
        this.doubleCallBack = doubleCallBack;
    }

    /**
     * 回调 数据 接口
     */
    public interface BooleanCallBack {
        public void onCallBack(boolean value);
    }

    public void setBooleanCallBack(BooleanCallBack booleanCallBack) {
        this.booleanCallBack = booleanCallBack;
    }

    /**
     * 回调 数据 接口
     */
    public interface ParameterCallBack {
        public void onCallBack(int value1, int value2, int value3);
    }

    public void setParameterCallBack(ParameterCallBack parameterCallBack) {
        this.parameterCallBack = parameterCallBack;
    }

    @Override
    public void didGroundConnectFailed() {
        Log.d(TAG, "didGroundConnectFailed: ..................");
        if (callBack != null) {
            callBack.onCallBack();
        }
        if (vfOnCallBack != null) {
            vfOnCallBack.onCallBack(2, null);
        }
    }

    /**
     * Callback-taking overloads like this store the callback in the shared slot and request
     * nothing from the device; the data arrives later through the override of the same name.
     */
    public void didGroundConnectFailed(CallBack callBack) {
        setCallBack(callBack);
    }

    @Override
    public void didGroundDisconnect() {
        Log.d(TAG, "didGroundDisconnect: ..................");
        if (callBack != null) {
            callBack.onCallBack();
        }
    }

    public void didGroundDisconnect(CallBack callBack) {
        setCallBack(callBack);
    }

    @Override
    public void didGetApSSID(String s) {
        Log.d(TAG, "didGetApSSID: ..................");
        // Precondition: a StrCallBack must be stored before the library reports the SSID, since it
        // is called here without a null check. The same holds for the password, air version and
        // radio overrides below that call their slot directly.
        strCallBack.onCallBack(s);
    }

    public void didGetApSSID(StrCallBack strCallBack) {
        setStrCallBack(strCallBack);
    }

    @Override
    public void didGetApPassword(String s) {
        Log.d(TAG, "didGetApPassword: ..................");
        strCallBack.onCallBack(s);
    }

    public void didGetApPassword(StrCallBack strCallBack) {
        setStrCallBack(strCallBack);
    }

    @Override
    public void didSetApSSIDWithResult(boolean b) {
        Log.d(TAG, "didSetApSSIDWithResult: ..................");
        // Precondition: booleanCallBack must be set before this result arrives, because it is
        // called directly.
        booleanCallBack.onCallBack(b);
    }

    public void didSetApSSIDWithResult(BooleanCallBack booleanCallBack) {
        setBooleanCallBack(booleanCallBack);
    }

    @Override
    public void didSetApPasswordWithResult(boolean b) {
        Log.d(TAG, "didSetApPasswordWithResult: ..................");
        booleanCallBack.onCallBack(b);
    }

    public void didSetApPasswordWithResult(BooleanCallBack booleanCallBack) {
        setBooleanCallBack(booleanCallBack);
    }

    @Override
    public void didApplyApConfigWithResult(boolean b) {
        Log.d(TAG, "didApplyApConfigWithResult: ..................");
    }

    @Override
    public void didGetGroundCountryCode(int i) {
        Log.d(TAG, "didGetGroundCountryCode: ..................");
    }

    @Override
    public void didSetGroundCountryCodeWithResult(boolean b) {
        Log.d(TAG, "didSetGroundCountryCodeWithResult: ..................");
    }

    @Override
    public void didGetGroundDlSQThresh(int i) {
        Log.d(TAG, "didGetGroundDlSQThresh: ..................");
    }

    @Override
    public void didSetGroundDlSQThreshWithResult(boolean b) {
        Log.d(TAG, "didSetGroundDlSQThreshWithResult: ..................");
    }

    @Override
    public void didScanDlChannels(int i) {
        Log.d(TAG, "didScanDlChannels: ..................");
    }

    @Override
    public void didGetAirCountryCode(int i) {
        Log.d(TAG, "didGetAirCountryCode: ..................");
        if (vfOnCallBack != null) {
            // The int country code is boxed to an Integer payload under code 101.
            vfOnCallBack.onCallBack(101, i);
        }
    }

    @Override
    public void didSetAirCountryCodeWithResult(boolean b) {
        Log.d(TAG, "didSetAirCountryCodeWithResult: ..................");
        if (vfOnCallBack != null) {
            // The set result is boxed to a Boolean payload under code 102.
            vfOnCallBack.onCallBack(102, b);
        }
    }

    @Override
    public void didGetAirDlSQThresh(int i) {
        Log.d(TAG, "didGetAirDlSQThresh: ..................");
    }

    @Override
    public void didSetAirDlSQThreshWithResult(boolean b) {
        Log.d(TAG, "didSetAirDlSQThreshWithResult: ..................");
    }

    @Override
    public void didGetGroundModel(String s) {
        Log.d(TAG, "didGetGroundModel: ..................");
        if (strCallBack != null) {
            strCallBack.onCallBack(s);
        }
    }

    public void didGetGroundModel(StrCallBack strCallBack) {
        setStrCallBack(strCallBack);
    }

    @Override
    public void didGetGroundSN(String s) {
        Log.d(TAG, "didGetGroundSN: ..................");
        if (strCallBack != null) {
            strCallBack.onCallBack(s);
        }
    }

    public void didGetGroundSN(StrCallBack strCallBack) {
        setStrCallBack(strCallBack);
    }

    @Override
    public void didGetGroundDlHWVersion(String s) {
        Log.d(TAG, "didGetGroundDlHWVersion: ..................");
        if (strCallBack != null) {
            strCallBack.onCallBack(s);
        }
    }

    public void didGetGroundDlHWVersion(StrCallBack strCallBack) {
        setStrCallBack(strCallBack);
    }

    @Override
    public void didGetGroundDlSWVersion(String s) {
        Log.d(TAG, "didGetGroundDlSWVersion: ..................");
        if (strCallBack != null) {
            strCallBack.onCallBack(s);
        }
    }

    public void didGetGroundDlSWVersion(StrCallBack strCallBack) {
        setStrCallBack(strCallBack);
    }

    @Override
    public void didGetGroundHWVersion(String s) {
        Log.d(TAG, "didGetGroundHWVersion: ..................");
        if (strCallBack != null) {
            strCallBack.onCallBack(s);
        }
    }

    public void didGetGroundHWVersion(StrCallBack strCallBack) {
        setStrCallBack(strCallBack);
    }

    @Override
    public void didGetGroundSWVersion(String s) {
        Log.d(TAG, "didGetGroundSWVersion: ..................");
        // Empty version strings are withheld from strCallBack but still sent to vfOnCallBack under
        // code 3. s must be non-null, because equals is called on it.
        if (strCallBack != null && !s.equals("")) {
            strCallBack.onCallBack(s);
        }
        if (vfOnCallBack != null) {
            vfOnCallBack.onCallBack(3, s);
        }
    }

    public void didGetGroundSWVersion(StrCallBack strCallBack) {
        setStrCallBack(strCallBack);
    }

    @Override
    public void didGetGroundBatteryQuantity(double v) {
        if (doubleCallBack != null) {
            doubleCallBack.onCallBack(v);
        }
    }

    /**
     * A null argument is ignored and the DoubleCallBack already stored is kept. Most other setters
     * overwrite the slot even with null.
     */
    public void didGetGroundBatteryQuantity(DoubleCallBack doubleCallBack) {
        if (doubleCallBack != null) {
            setDoubleCallBack(doubleCallBack);
        }
    }

    /**
     * Only the middle value is forwarded. For a status of (4, 7, 2), intCallBack receives 7 and
     * the first and last values are dropped.
     */
    @Override
    public void didGetGroundDlRadioStatus(int i, int i1, int i2) {
        if (intCallBack != null) {
            intCallBack.onCallBack(i1);
        }
    }

    public void didGetGroundDlRadioStatus(IntCallBack intCallBack) {
        setIntCallBack(intCallBack);
    }

    @Override
    public void didResetGroundWithResult(boolean b) {
        Log.d(TAG, "didResetGroundWithResult: ..................");
    }

    @Override
    public void didRebootGroundWithResult(boolean b) {
        Log.d(TAG, "didRebootGroundWithResult: ..................");
    }

    @Override
    public void didRepairGroundWithResult(boolean b) {
        Log.d(TAG, "didRepairGroundWithResult: ..................");
        booleanCallBack.onCallBack(b);
    }

    /**
     * A null argument is ignored, so the BooleanCallBack already stored stays in place.
     */
    public void didRepairGroundWithResult(BooleanCallBack booleanCallBack) {
        Log.d(TAG, "didRepairGroundWithResult: ..................");
        if (booleanCallBack != null) {
            setBooleanCallBack(booleanCallBack);
        }
    }

    @Override
    public void didAirConnect() {
        Log.d(TAG, "didAirConnect: ..................");
        if (vfOnCallBack != null) {
            // Only code 103 is sent here; the callBack stored by the overload below is fired by
            // the other no-argument events, not by an air connection.
            vfOnCallBack.onCallBack(103, null);
        }
    }

    public void didAirConnect(CallBack callBack) {
        setCallBack(callBack);
    }

    @Override
    public void didAirConnectFailed() {
        Log.d(TAG, "didAirConnectFailed: ..................");
        if (callBack != null) {
            callBack.onCallBack();
        }
    }

    public void didAirConnectFailed(CallBack callBack) {
        setCallBack(callBack);
    }

    @Override
    public void didAirDisconnect() {
        Log.d(TAG, "didAirDisconnect: ..................");
        if (callBack != null)
            callBack.onCallBack();
    }

    public void didAirDisconnect(CallBack callBack) {
        setCallBack(callBack);
    }

    @Override
    public void didGetAirModel(String s) {
        Log.d(TAG, "didGetAirModel: ..................");
    }

    @Override
    public void didGetAirSN(String s) {
        Log.d(TAG, "didGetAirSN: ..................");
    }

    @Override
    public void didGetAirDlHWVersion(String s) {
        Log.d(TAG, "didGetAirDlHWVersion: ..................");
        strCallBack.onCallBack(s);
    }

    public void didGetAirDlHWVersion(StrCallBack strCallBack) {
        setStrCallBack(strCallBack);
    }

    @Override
    public void didGetAirDlSWVersion(String s) {
        Log.d(TAG, "didGetAirDlSWVersion: ..................");
        strCallBack.onCallBack(s);
    }

    public void didGetAirDlSWVersion(StrCallBack strCallBack) {
        setStrCallBack(strCallBack);
    }

    @Override
    public void didGetAirHWVersion(String s) {
        Log.d(TAG, "didGetAirHWVersion: ..................");
    }

    @Override
    public void didGetAirSWVersion(String s) {
        Log.d(TAG, "didGetAirSWVersion: ..................");
        strCallBack.onCallBack(s);
    }

    public void didGetAirSWVersion(StrCallBack strCallBack) {
        setStrCallBack(strCallBack);
    }

    @Override
    public void didGetAirDlRadioStatus(int i, int i1, int i2) {
        Log.d(TAG, "didGetAirDlRadioStatus: ..................");
        // All three radio values are passed on in their original order; parameterCallBack must be
        // set first.
        parameterCallBack.onCallBack(i, i1, i2);
    }

    public void didGetAirDlRadioStatus(ParameterCallBack radioCallBack) {
        setParameterCallBack(radioCallBack);
    }

    @Override
    public void didResetAirWithResult(boolean b) {
        Log.d(TAG, "didResetAirWithResult: ..................");
    }

    @Override
    public void didRebootAirWithResult(boolean b) {
        Log.d(TAG, "didRebootAirWithResult: ..................");
    }

    @Override
    public void didRepairAirWithResult(boolean b) {
        Log.d(TAG, "didRepairAirWithResult: ..................");
        booleanCallBack.onCallBack(b);
    }

    public void didRepairAirWithResult(BooleanCallBack booleanCallBack) {
        setBooleanCallBack(booleanCallBack);
    }

    @Override
    public void didGetDlConnectStatus(int i) {
        Log.d(TAG, "didGetDlConnectStatus: ..................");
        // The value goes straight to the shared intCallBack, so a connect-status reading reaches a
        // callback that may have been stored for RSSI or channel.
        intCallBack.onCallBack(i);
    }

    public void didGetDlConnectStatus(IntCallBack connectCallBack) {
        setIntCallBack(connectCallBack);
    }

    @Override
    public void didGetDlRSSI(int i) {
        Log.d(TAG, "didGetDlRSSI: ..................");
        intCallBack.onCallBack(i);
    }

    public void didGetDlRSSI(IntCallBack connectCallBack) {
        setIntCallBack(connectCallBack);
    }

    @Override
    public void didGetDlChannel(int i) {
        Log.d(TAG, "didGetDlChannel: ..................");
        intCallBack.onCallBack(i);
    }

    public void didGetDlChannel(IntCallBack connectCallBack) {
        setIntCallBack(connectCallBack);
    }

    @Override
    public void didSetDlChannelWithResult(boolean b) {
        Log.d(TAG, "didSetDlChannelWithResult: ..................");
        booleanCallBack.onCallBack(b);
    }

    public void didSetDlChannelWithResult(BooleanCallBack booleanCallBack) {
        setBooleanCallBack(booleanCallBack);
    }

    @Override
    public void didGetGroundDlPower(int i) {
        Log.d(TAG, "didGetGroundDlPower: ..................");
    }

    @Override
    public void didGetAirDlPower(int i) {
        Log.d(TAG, "didGetAirDlPower: ..................");
    }

    @Override
    public void didSetDlPowerWithResult(boolean b) {
        Log.d(TAG, "didSetDlPowerWithResult: ..................");
        // This result is null-checked, so it is dropped without error when no BooleanCallBack is
        // stored.
        if (booleanCallBack != null) {
            booleanCallBack.onCallBack(b);
        }
    }

    public void didSetDlPowerWithResult(BooleanCallBack booleanCallBack) {
        setBooleanCallBack(booleanCallBack);
    }

    @Override
    public void didApplyDlConfigWithResult(boolean b) {
        Log.d(TAG, "didApplyDlConfigWithResult: ..................");
    }

    @Override
    public void didGetVideoResolution(int i) {
        Log.d(TAG, "didGetVideoResolution: ..................");
    }

    @Override
    public void didSetVideoResolutionWithResult(boolean b) {
        Log.d(TAG, "didSetVideoResolutionWithResult: ..................");
    }

    @Override
    public void didGetVideoRate(int i) {
        Log.d(TAG, "didGetVideoRate: ..................");
        // The video rate reaches the same shared IntCallBack as the link readings, so it must be
        // set first.
        intCallBack.onCallBack(i);
    }

    public void didGetVideoRate(IntCallBack intCallBack) {
        setIntCallBack(intCallBack);
    }

    @Override
    public void didSetVideoRateWithResult(boolean b) {
        Log.d(TAG, "didSetVideoRateWithResult: ..................");
        // The video-rate set result reaches whichever BooleanCallBack was stored last.
        booleanCallBack.onCallBack(b);
    }

    public void didSetVideoRateWithResult(BooleanCallBack booleanCallBack) {
        setBooleanCallBack(booleanCallBack);
    }

}
