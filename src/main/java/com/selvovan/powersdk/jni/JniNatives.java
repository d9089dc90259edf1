package com.selvovan.powersdk.jni;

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

/**
 * The mount (payload) interface of the native power_sdk library. Each call returns the library's
 * result (0 sent); the mount's answers come back through the PowerSDKMount listeners.
 */
public class JniNatives {
    static {
        System.loadLibrary("power_sdk");
    }

    public static native int mountApiRegisterCallBack();

    public static native int mountApiLoadDevice(int device);

    public static native int mountApiUnloadDevice(int device);

    public static native int mountApiSetUartParam(int bps, int dataBits, int stopBits, int parity, int flowCtrl, int state);

    public static native int mountApiSetCanParam(MountApiCanParam param);

    public static native int mountApiSetI2cParam(MountApiI2CParam param);

    public static native int mountApiSetSpiParam(MountApiSpiParam param);

    public static native int mountApiSetMotorParam(MountApiMotorParam param);

    public static native int mountApiInquireUartParam();

    public static native int mountApiInquireCanParam();

    public static native int mountApiInquireSpiParam();

    public static native int mountApiInquireMotorParam();

    public static native int mountApiInquireI2ctParam();

    public static native int mountApiSendUartData(MountApiUartData data);

    public static native int mountApiSendCanData(MountApiCanData data);

    public static native int mountApiSendI2cData(MountApiI2CData data);

    public static native int mountApiSendSpiData(MountApiSpiData data);

    public static native int mountApiReportMotorFault(MountApiMotorFault fault);

    public static native int mountApiReadI2cData(MountApiReadI2cData read);

    public static native int mountApiReadSpiData(MountApiReadSpiData read);

    public static native int mountApiSetCanFilter(MountApiCanFilterParam param);

    public static native int mountApiDelCanFilter(MountApiDelCanFilter param);

    public static native int mountApiInquireCanFilterParam();

    public static native int mountApiSetGpioParam(MountApiGpioParam param);

    public static native int mountApiInquireGpioParam(int number);

    public static native int mountApiInquiryHardVersion();

    public static native int mountApiInquirySoftVersion();

    public static native int mountApiTestRecvMount();

    public static native int mountApiInquireDevice();
}
