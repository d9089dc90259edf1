/*
 * Exposes the SDK's mount-port operations as one shared object. Each mountApi* method forwards its
 * argument, or that argument's fields, to the matching static call on JniNatives and returns that
 * call's int unchanged. Load and unload choose a device by sending the MountDevice ordinal as its
 * number. The object also keeps one slot for each MountCallback listener type, filled and read
 * through getter and setter pairs. None of the class's own methods call a listener.
 */
package com.selvovan.powersdk.sdk;

import com.selvovan.powersdk.callback.MountCallback;
import com.selvovan.powersdk.jni.JniNatives;
import com.selvovan.powersdk.param.MountUartParams;
import com.selvovan.powersdk.param.mount.MountApiCanData;
import com.selvovan.powersdk.param.mount.MountApiCanFilterParam;
import com.selvovan.powersdk.param.mount.MountApiCanParam;
import com.selvovan.powersdk.param.mount.MountApiDelCanFilter;
import com.selvovan.powersdk.param.mount.MountApiGpioParam;
import com.selvovan.powersdk.param.mount.MountApiI2CData;
import com.selvovan.powersdk.param.mount.MountApiI2CParam;
import com.selvovan.powersdk.param.mount.MountApiMotorFault;
import com.selvovan.powersdk.param.mount.MountApiMotorParam;
import com.selvovan.powersdk.param.mount.MountApiReadI2cData;
import com.selvovan.powersdk.param.mount.MountApiReadSpiData;
import com.selvovan.powersdk.param.mount.MountApiSpiData;
import com.selvovan.powersdk.param.mount.MountApiSpiParam;
import com.selvovan.powersdk.param.mount.MountApiUartData;
import com.selvovan.powersdk.param.mount.MountDevice;

public class PowerSDKMount {
    /**
     * Private, so getInstance is the only way other code can get the object.
     */
    private PowerSDKMount() {
    }

    /**
     * Returns the same object on every call; the first call loads LazyHolder, which creates it.
     */
    public static final PowerSDKMount getInstance() {
        return PowerSDKMount.LazyHolder.INSTANCE;
    }

    /**
     * The JVM initializes this nested class, and so INSTANCE, once and only on first use, which
     * gives lazy creation without explicit locking.
     */
    private static class LazyHolder {
        private static final PowerSDKMount INSTANCE = new PowerSDKMount();
    }


    //<editor-fold defaultstate="collapsed" desc="-- Variables --">
    private MountCallback.LoadDeviceListener loadDeviceListener;
    /**
     * Listener slots, one per callback type, each null until its setter runs. A slot holds one
     * listener at a time, so setting it again drops the previous one.
     */
    private MountCallback.UnloadDeviceListener unloadDeviceListener;
    private MountCallback.SetCanParamListener setCanParamListener;
    private MountCallback.SetI2cParamListener setI2cParamListener;
    private MountCallback.SetSpiParamListener setSpiParamListener;
    private MountCallback.SetUartParamListener setUartParamListener;
    private MountCallback.SetMotorParamListener setMotorParamListener;
    private MountCallback.SetGpioParamListener setGpioParamListener;


    /**
     * Slots for the device-state and version-query listeners.
     */
    private MountCallback.MountStateDeviceListener mountStateDeviceListener;
    private MountCallback.InquirySoftVersionListener inquirySoftVersionListener;
    private MountCallback.InquiryHardVersionListener inquiryHardVersionListener;

    /**
     * Slots for the parameter-query listeners, named like the mountApiInquire* methods below.
     */
    private MountCallback.InquireUartParamListener inquireUartParamListener;
    private MountCallback.InquireCanParamListener inquireCanParamListener;
    private MountCallback.InquireSpiParamListener inquireSpiParamListener;
    private MountCallback.InquireMotorParamListener inquireMotorParamListener;
    private MountCallback.InquireI2cParamListener inquireI2cParamListener;
    private MountCallback.InquireGpioParamListener inquireGpioParamListener;

    /**
     * Slots for received data, send acknowledgements, CAN filter and motor fault listeners.
     */
    private MountCallback.RecvCanDataListener recvCanDataListener;
    private MountCallback.RecvUartDataListener recvUartDataListener;
    private MountCallback.SendCanDataAckListener sendCanDataAckListener;
    private MountCallback.SendUartDataAckListener sendUartDataAckListener;
    private MountCallback.SendI2cDataAckListener sendI2cDataAckListener;
    private MountCallback.SendSpiDataAckListener sendSpiDataAckListener;
    private MountCallback.CanFilterListener canFilterListener;
    private MountCallback.ReportMotorFaultAckListener reportMotorFaultAckListener;

    /**
     * Slots for the I2C and SPI read listeners.
     */
    private MountCallback.ReadI2cDataListener readI2cDataListener;
    private MountCallback.ReadSpiDataListener readSpiDataListener;

    /**
     * Each getter returns the stored listener, which may be null. Each setter stores its argument
     * without a null check, so passing null clears the slot. The pairs below follow the same
     * pattern.
     */
    public MountCallback.SetGpioParamListener getSetGpioParamListener() {
        return setGpioParamListener;
    }

    /**
     * Only this field changes; no native call is made, so registration is unaffected by replacing
     * a listener.
     */
    public void setSetGpioParamListener(MountCallback.SetGpioParamListener setGpioParamListener) {
        this.setGpioParamListener = setGpioParamListener;
    }

    public MountCallback.InquireGpioParamListener getInquireGpioParamListener() {
        return inquireGpioParamListener;
    }

    public void setInquireGpioParamListener(MountCallback.InquireGpioParamListener inquireGpioParamListener) {
        this.inquireGpioParamListener = inquireGpioParamListener;
    }

    public MountCallback.InquiryHardVersionListener getInquiryHardVersionListener() {
        return inquiryHardVersionListener;
    }

    public void setInquiryHardVersionListener(MountCallback.InquiryHardVersionListener inquiryHardVersionListener) {
        this.inquiryHardVersionListener = inquiryHardVersionListener;
    }

    public MountCallback.InquirySoftVersionListener getInquirySoftVersionListener() {
        return inquirySoftVersionListener;
    }

    public void setInquirySoftVersionListener(MountCallback.InquirySoftVersionListener inquirySoftVersionListener) {
        this.inquirySoftVersionListener = inquirySoftVersionListener;
    }

    public MountCallback.CanFilterListener getCanFilterListener() {
        return canFilterListener;
    }

    public void setCanFilterListener(MountCallback.CanFilterListener canFilterListener) {
        this.canFilterListener = canFilterListener;
    }

    public MountCallback.SendCanDataAckListener getSendCanDataAckListener() {
        return sendCanDataAckListener;
    }

    public void setSendCanDataAckListener(MountCallback.SendCanDataAckListener sendCanDataAckListener) {
        this.sendCanDataAckListener = sendCanDataAckListener;
    }

    public MountCallback.SendUartDataAckListener getSendUartDataAckListener() {
        return sendUartDataAckListener;
    }

    public void setSendUartDataAckListener(MountCallback.SendUartDataAckListener sendUartDataAckListener) {
        this.sendUartDataAckListener = sendUartDataAckListener;
    }

    public MountCallback.InquireSpiParamListener getInquireSpiParamListener() {
        return inquireSpiParamListener;
    }

    public void setInquireSpiParamListener(MountCallback.InquireSpiParamListener inquireSpiParamListener) {
        this.inquireSpiParamListener = inquireSpiParamListener;
    }

    public MountCallback.InquireMotorParamListener getInquireMotorParamListener() {
        return inquireMotorParamListener;
    }

    public void setInquireMotorParamListener(MountCallback.InquireMotorParamListener inquireMotorParamListener) {
        this.inquireMotorParamListener = inquireMotorParamListener;
    }

    public MountCallback.InquireI2cParamListener getInquireI2cParamListener() {
        return inquireI2cParamListener;
    }

    public void setInquireI2cParamListener(MountCallback.InquireI2cParamListener inquireI2cParamListener) {
        this.inquireI2cParamListener = inquireI2cParamListener;
    }

    public MountCallback.InquireCanParamListener getInquireCanParamListener() {
        return inquireCanParamListener;
    }

    public void setInquireCanParamListener(MountCallback.InquireCanParamListener inquireCanParamListener) {
        this.inquireCanParamListener = inquireCanParamListener;
    }

    public MountCallback.SetI2cParamListener getSetI2cParamListener() {
        return setI2cParamListener;
    }

    public void setSetI2cParamListener(MountCallback.SetI2cParamListener setI2cParamListener) {
        this.setI2cParamListener = setI2cParamListener;
    }

    public MountCallback.SetSpiParamListener getSetSpiParamListener() {
        return setSpiParamListener;
    }

    public void setSetSpiParamListener(MountCallback.SetSpiParamListener setSpiParamListener) {
        this.setSpiParamListener = setSpiParamListener;
    }

    public MountCallback.SetMotorParamListener getSetMotorParamListener() {
        return setMotorParamListener;
    }

    public void setSetMotorParamListener(MountCallback.SetMotorParamListener setMotorParamListener) {
        this.setMotorParamListener = setMotorParamListener;
    }

    public MountCallback.SetCanParamListener getSetCanParamListener() {
        return setCanParamListener;
    }

    public void setSetCanParamListener(MountCallback.SetCanParamListener setCanParamListener) {
        this.setCanParamListener = setCanParamListener;
    }

    public MountCallback.MountStateDeviceListener getMountStateDeviceListener() {
        return mountStateDeviceListener;
    }

    public void setMountStateDeviceListener(MountCallback.MountStateDeviceListener mountStateDeviceListener) {
        this.mountStateDeviceListener = mountStateDeviceListener;
    }

    public MountCallback.LoadDeviceListener getLoadDeviceListener() {
        return loadDeviceListener;
    }

    public void setLoadDeviceListener(MountCallback.LoadDeviceListener loadDeviceListener) {
        this.loadDeviceListener = loadDeviceListener;
    }

    public MountCallback.UnloadDeviceListener getUnloadDeviceListener() {
        return unloadDeviceListener;
    }

    public void setUnloadDeviceListener(MountCallback.UnloadDeviceListener unloadDeviceListener) {
        this.unloadDeviceListener = unloadDeviceListener;
    }

    public MountCallback.SetUartParamListener getSetUartParamListener() {
        return setUartParamListener;
    }

    public void setSetUartParamListener(MountCallback.SetUartParamListener setUartParamListener) {
        this.setUartParamListener = setUartParamListener;
    }

    public MountCallback.InquireUartParamListener getInquireUartParamListener() {
        return inquireUartParamListener;
    }

    public void setInquireUartParamListener(MountCallback.InquireUartParamListener inquireUartParamListener) {
        this.inquireUartParamListener = inquireUartParamListener;
    }

    public MountCallback.RecvUartDataListener getRecvUartDataListener() {
        return recvUartDataListener;
    }

    public void setRecvUartDataListener(MountCallback.RecvUartDataListener recvUartDataListener) {
        this.recvUartDataListener = recvUartDataListener;
    }

    public MountCallback.RecvCanDataListener getRecvCanDataListener() {
        return recvCanDataListener;
    }

    public void setRecvCanDataListener(MountCallback.RecvCanDataListener recvCanDataListener) {
        this.recvCanDataListener = recvCanDataListener;
    }

    public MountCallback.SendI2cDataAckListener getSendI2cDataAckListener() {
        return sendI2cDataAckListener;
    }

    public void setSendI2cDataAckListener(MountCallback.SendI2cDataAckListener sendI2cDataAckListener) {
        this.sendI2cDataAckListener = sendI2cDataAckListener;
    }

    public MountCallback.SendSpiDataAckListener getSendSpiDataAckListener() {
        return sendSpiDataAckListener;
    }

    public void setSendSpiDataAckListener(MountCallback.SendSpiDataAckListener sendSpiDataAckListener) {
        this.sendSpiDataAckListener = sendSpiDataAckListener;
    }

    public MountCallback.ReportMotorFaultAckListener getReportMotorFaultAckListener() {
        return reportMotorFaultAckListener;
    }

    public void setReportMotorFaultAckListener(MountCallback.ReportMotorFaultAckListener reportMotorFaultAckListener) {
        this.reportMotorFaultAckListener = reportMotorFaultAckListener;
    }


    public MountCallback.ReadI2cDataListener getReadI2cDataListener() {
        return readI2cDataListener;
    }

    public void setReadI2cDataListener(MountCallback.ReadI2cDataListener readI2cDataListener) {
        this.readI2cDataListener = readI2cDataListener;
    }

    public MountCallback.ReadSpiDataListener getReadSpiDataListener() {
        return readSpiDataListener;
    }

    public void setReadSpiDataListener(MountCallback.ReadSpiDataListener readSpiDataListener) {
        this.readSpiDataListener = readSpiDataListener;
    }

    //</editor-fold>

    public void mountApiRegisterCallBack() {
        // Calls the native registration with no arguments. The listener slots in this object are
        // not passed along, so storing a listener and registering are separate steps.
        JniNatives.mountApiRegisterCallBack();
    }

    public int mountApiLoadDevice(MountDevice deviceNumber) {
        // Sends the enum's ordinal, so declaration order is the device number: UART 0, CAN 1, I2C
        // 2, SPI 3, GPIO1 4, GPIO2 5, GPIO3 6, MOTOR 7. Reordering or inserting constants in
        // MountDevice changes what is sent. A null argument throws NullPointerException before the
        // native call.
        return JniNatives.mountApiLoadDevice(deviceNumber.ordinal());
    }

    public int mountApiUnloadDevice(MountDevice deviceNumber) {
        // Uses the same ordinal mapping as mountApiLoadDevice, so MOUNTAPI_DEVICE_SPI is sent as 3
        // here too.
        return JniNatives.mountApiUnloadDevice(deviceNumber.ordinal());
    }

    public int mountApiSetUartParam(MountUartParams uartParam) {
        // Unlike the other setters, this one unpacks six fields of MountUartParams into separate
        // arguments, in the order bps, dataBits, stopBits, parity, flowCtrl, state. A null
        // uartParam throws NullPointerException here. A new field in MountUartParams has no effect
        // unless it is also added to this call.
        return JniNatives.mountApiSetUartParam(uartParam.bps, uartParam.dataBits, uartParam.stopBits, uartParam.parity, uartParam.flowCtrl, uartParam.state);
    }

    public int mountApiSetCanParam(MountApiCanParam canParam) {

        // Hands over the parameter object itself; nothing is checked or copied on this side, and
        // the native int is returned as is.
        return JniNatives.mountApiSetCanParam(canParam);
    }

    public int mountApiSetI2cParam(MountApiI2CParam i2CParam) {
        // Same pass-through as mountApiSetCanParam, for the I2C settings object.
        return JniNatives.mountApiSetI2cParam(i2CParam);
    }

    public int mountApiSetSpiParam(MountApiSpiParam spiParam) {
        // Same pass-through, for the SPI settings object.
        return JniNatives.mountApiSetSpiParam(spiParam);
    }

    public int mountApiSetMotorParam(MountApiMotorParam motorParam) {
        // Same pass-through, for the motor settings object.
        return JniNatives.mountApiSetMotorParam(motorParam);
    }


    public int mountApiInquireUartParam() {
        // Takes no input and returns the native query's int unchanged; the other query methods
        // below follow the same shape.
        return JniNatives.mountApiInquireUartParam();
    }

    public int mountApiInquireCanParam() {
        return JniNatives.mountApiInquireCanParam();
    }

    public int mountApiInquireSpiParam() {
        return JniNatives.mountApiInquireSpiParam();
    }

    public int mountApiInquireMotorParam() {
        return JniNatives.mountApiInquireMotorParam();
    }

    public int mountApiSendUartData(MountApiUartData uartData) {
        // Passes data and its separate len field together. This side does not compare len with
        // data.length, so the caller sets both.
        return JniNatives.mountApiSendUartData(uartData);
    }

    public int mountApiSendCanData(MountApiCanData canData) {
        // The frame object goes over whole, including its encryption flag and its separate len.
        return JniNatives.mountApiSendCanData(canData);
    }

    public int mountApiSendI2cData(MountApiI2CData i2CData) {
        // The request goes over whole, including register address, address width and len.
        return JniNatives.mountApiSendI2cData(i2CData);
    }

    public int mountApiSendSpiData(MountApiSpiData spiData) {
        // MountApiSpiData has only the default constructor, so callers fill data, len and
        // encryption directly before this call; unset ints stay 0 and data stays null.
        return JniNatives.mountApiSendSpiData(spiData);
    }

    public int mountApiReportMotorFault(MountApiMotorFault motorFault) {
        // Forwards the fault object; its single field carries the fault code.
        return JniNatives.mountApiReportMotorFault(motorFault);
    }


    public int mountApiReadI2cData(MountApiReadI2cData readI2cData) {
        // Passes the read request as given; its dataNumber field states how many items are asked
        // for.
        return JniNatives.mountApiReadI2cData(readI2cData);
    }

    public int mountApiReadSpiData(MountApiReadSpiData readSpiData) {
        // MountApiReadSpiData has only the default constructor, so callers set ramAddr and
        // dataNumber directly before this call; any unset field stays 0.
        return JniNatives.mountApiReadSpiData(readSpiData);
    }

    public int mountApiSetCanFilter(MountApiCanFilterParam canFilterParam) {
        // Sends one filter entry. Both this object and MountApiDelCanFilter carry a number field
        // that identifies the filter index.
        return JniNatives.mountApiSetCanFilter(canFilterParam);
    }

    public int mountApiDelCanFilter(MountApiDelCanFilter delCanFilter) {
        // Forwards the index holder unchanged; no lookup against earlier filters happens on this
        // side.
        return JniNatives.mountApiDelCanFilter(delCanFilter);
    }

    public int mountApiSetGpioParam(MountApiGpioParam gpioParam) {
        // Forwards the GPIO settings object unchanged; its deviceNumber is used as set by the
        // caller, not mapped through MountDevice.
        return JniNatives.mountApiSetGpioParam(gpioParam);
    }

    public int mountApiInquireGpioParam(int number) {
        // Takes a raw int rather than a MountDevice, with no range check here; the value reaches
        // the native query unchanged.
        return JniNatives.mountApiInquireGpioParam(number);
    }

    public int mountApiInquiryHardVersion() {
        // No input; returns the native int unchanged.
        return JniNatives.mountApiInquiryHardVersion();
    }

    public int mountApiInquirySoftVersion() {
        // No input; returns the native int unchanged.
        return JniNatives.mountApiInquirySoftVersion();
    }

    public int mountApiTestRecvMount() {
        // Calls the native test-receive entry point; no parameters are involved.
        return JniNatives.mountApiTestRecvMount();
    }

    // 查询接入设备
    public int mountApiInquireDevice() {
        // No MountDevice mapping is applied; the native int is returned unchanged.
        return JniNatives.mountApiInquireDevice();
    }

    //查询CAN过滤参数
    public int mountApiInquireCanFilterParam() {
        // Takes no filter index, unlike mountApiSetCanFilter and mountApiDelCanFilter.
        return JniNatives.mountApiInquireCanFilterParam();
    }

    //查询I2C参数
    public int mountApiInquireI2ctParam() {
        // Takes no input; returns the native int unchanged.
        return JniNatives.mountApiInquireI2ctParam();
    }


}
