/*
 * Stand-in for the mount (payload) part of the native library power_sdk behind
 * com.selvovan.powersdk.jni.JniNatives: a Robolectric shadow playing the mount board. It keeps the
 * loaded devices and their settings, answers settings and inquiries through the PowerSDKMount
 * listeners, keeps I2C/SPI writes in its memory for later reads, and loops UART and CAN data back
 * as received data (a loop-back plug on the ports). Calls return 0 once handed over, -1 before
 * mountApiRegisterCallBack.
 */
package nativestub;

import com.selvovan.powersdk.param.MountData;
import com.selvovan.powersdk.param.MountUartParams;
import com.selvovan.powersdk.param.mount.MountApiCanData;
import com.selvovan.powersdk.param.mount.MountApiCanFilterParam;
import com.selvovan.powersdk.param.mount.MountApiCanParam;
import com.selvovan.powersdk.param.mount.MountApiDelCanFilter;
import com.selvovan.powersdk.param.mount.MountApiDeviceVersion;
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
import com.selvovan.powersdk.jni.JniNatives;
import com.selvovan.powersdk.sdk.PowerSDKMount;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

@Implements(JniNatives.class)
public class ShadowJniNatives {
    private static final int VERSION = 0x010203;
    private static final int VERSION_DATE = 20180101;
    private static final int MEMORY = 256;

    private static boolean registered;
    private static final boolean[] loaded = new boolean[8];
    private static final MountUartParams uart = new MountUartParams();
    private static MountApiCanParam can;
    private static MountApiI2CParam i2c;
    private static MountApiSpiParam spi;
    private static MountApiMotorParam motor;
    private static final Map<Integer, MountApiCanFilterParam> canFilters = new TreeMap<>();
    private static final Map<Integer, MountApiGpioParam> gpio = new TreeMap<>();
    private static final byte[] i2cMemory = new byte[MEMORY];
    private static final byte[] spiMemory = new byte[MEMORY];

    @Resetter
    public static void reset() {
        registered = false;
        Arrays.fill(loaded, false);
        uart.bps = uart.dataBits = uart.stopBits = uart.parity = uart.flowCtrl = uart.state = 0;
        can = null;
        i2c = null;
        spi = null;
        motor = null;
        canFilters.clear();
        gpio.clear();
        Arrays.fill(i2cMemory, (byte) 0);
        Arrays.fill(spiMemory, (byte) 0);
    }

    private static PowerSDKMount mount() {
        return PowerSDKMount.getInstance();
    }

    @Implementation
    protected static int mountApiRegisterCallBack() {
        registered = true;
        return 0;
    }

    @Implementation
    protected static int mountApiLoadDevice(int device) {
        if (!registered || device < 0 || device >= loaded.length) {
            return -1;
        }
        loaded[device] = true;
        if (mount().getLoadDeviceListener() != null) {
            mount().getLoadDeviceListener().loadDevice(device, 0);
        }
        return 0;
    }

    @Implementation
    protected static int mountApiUnloadDevice(int device) {
        if (!registered || device < 0 || device >= loaded.length) {
            return -1;
        }
        int result = loaded[device] ? 0 : 1;
        loaded[device] = false;
        if (mount().getUnloadDeviceListener() != null) {
            mount().getUnloadDeviceListener().unloadDevice(device, device, result);
        }
        return 0;
    }

    @Implementation
    protected static int mountApiInquireDevice() {
        if (!registered) {
            return -1;
        }
        if (mount().getMountStateDeviceListener() != null) {
            mount().getMountStateDeviceListener().stateDevice(0, state(4), state(5), state(6), state(7),
                    state(1), state(0), state(2), state(3));
        }
        return 0;
    }

    private static int state(int device) {
        return loaded[device] ? 1 : 0;
    }

    @Implementation
    protected static int mountApiSetUartParam(int bps, int dataBits, int stopBits, int parity, int flowCtrl, int state) {
        if (!registered) {
            return -1;
        }
        uart.bps = bps;
        uart.dataBits = dataBits;
        uart.stopBits = stopBits;
        uart.parity = parity;
        uart.flowCtrl = flowCtrl;
        uart.state = state;
        if (mount().getSetUartParamListener() != null) {
            mount().getSetUartParamListener().setUartParam(0, 0);
        }
        return 0;
    }

    @Implementation
    protected static int mountApiSetCanParam(MountApiCanParam param) {
        if (!registered) {
            return -1;
        }
        can = param;
        if (mount().getSetCanParamListener() != null) {
            mount().getSetCanParamListener().setCanParam(1, param == null ? 1 : 0);
        }
        return 0;
    }

    @Implementation
    protected static int mountApiSetI2cParam(MountApiI2CParam param) {
        if (!registered) {
            return -1;
        }
        i2c = param;
        if (mount().getSetI2cParamListener() != null) {
            mount().getSetI2cParamListener().setI2cParam(2, param == null ? 1 : 0);
        }
        return 0;
    }

    @Implementation
    protected static int mountApiSetSpiParam(MountApiSpiParam param) {
        if (!registered) {
            return -1;
        }
        spi = param;
        if (mount().getSetSpiParamListener() != null) {
            mount().getSetSpiParamListener().setSpiParam(3, param == null ? 1 : 0);
        }
        return 0;
    }

    @Implementation
    protected static int mountApiSetMotorParam(MountApiMotorParam param) {
        if (!registered) {
            return -1;
        }
        motor = param;
        if (mount().getSetMotorParamListener() != null) {
            mount().getSetMotorParamListener().setMotorParam(7, param == null ? 1 : 0);
        }
        return 0;
    }

    @Implementation
    protected static int mountApiInquireUartParam() {
        if (!registered) {
            return -1;
        }
        if (mount().getInquireUartParamListener() != null) {
            mount().getInquireUartParamListener().inquireUartParam(uart);
        }
        return 0;
    }

    @Implementation
    protected static int mountApiInquireCanParam() {
        if (!registered) {
            return -1;
        }
        if (mount().getInquireCanParamListener() != null) {
            mount().getInquireCanParamListener().inquireCanParam(1, can != null ? 1 : 0);
        }
        return 0;
    }

    @Implementation
    protected static int mountApiInquireSpiParam() {
        if (!registered) {
            return -1;
        }
        if (mount().getInquireSpiParamListener() != null) {
            MountApiSpiParam p = spi != null ? spi : new MountApiSpiParam(0, 0, 0, 0, 0, 0);
            mount().getInquireSpiParamListener().inquireSpiParam(p.firstBit, 3, p.dataSize, p.mode, p.bps);
        }
        return 0;
    }

    @Implementation
    protected static int mountApiInquireMotorParam() {
        if (!registered) {
            return -1;
        }
        if (mount().getInquireMotorParamListener() != null) {
            MountApiMotorParam p = motor != null ? motor : new MountApiMotorParam(0, 0, 0);
            mount().getInquireMotorParamListener().inquireMotorParam(7, p.speed, p.direction);
        }
        return 0;
    }

    @Implementation
    protected static int mountApiInquireI2ctParam() {
        if (!registered) {
            return -1;
        }
        if (mount().getInquireI2cParamListener() != null) {
            MountApiI2CParam p = i2c != null ? i2c : new MountApiI2CParam(0, 0, 0, 0);
            mount().getInquireI2cParamListener().inquireI2cParam(p.mode, p.deviceAddr, p.state);
        }
        return 0;
    }

    @Implementation
    protected static int mountApiSendUartData(MountApiUartData data) {
        if (!registered || !loaded[0]) {
            return -1;
        }
        if (mount().getSendUartDataAckListener() != null) {
            mount().getSendUartDataAckListener().sendUartDataAck(0, data.len);
        }
        if (mount().getRecvUartDataListener() != null) {
            mount().getRecvUartDataListener().recvUartData(mountData(data.data, 0, data.len));
        }
        return 0;
    }

    @Implementation
    protected static int mountApiSendCanData(MountApiCanData data) {
        if (!registered || !loaded[1]) {
            return -1;
        }
        if (mount().getSendCanDataAckListener() != null) {
            mount().getSendCanDataAckListener().sendCanDataAck(0, data.len);
        }
        if (mount().getRecvCanDataListener() != null && passes(data.id)) {
            mount().getRecvCanDataListener().recvCanData(data);
        }
        return 0;
    }

    /** True when no filter is set or an enabled one matches the id under its mask. */
    private static boolean passes(int id) {
        boolean anyEnabled = false;
        for (MountApiCanFilterParam filter : canFilters.values()) {
            if (filter.Enable != 0) {
                anyEnabled = true;
                if ((id & filter.maskId) == (filter.matchId & filter.maskId)) {
                    return true;
                }
            }
        }
        return !anyEnabled;
    }

    @Implementation
    protected static int mountApiSendI2cData(MountApiI2CData data) {
        if (!registered || !loaded[2]) {
            return -1;
        }
        int len = copyIn(i2cMemory, data.ramAddr, data.data, data.len);
        if (mount().getSendI2cDataAckListener() != null) {
            mount().getSendI2cDataAckListener().sendI2cDataAck(len == data.len ? 0 : 1, len);
        }
        return 0;
    }

    @Implementation
    protected static int mountApiReadI2cData(MountApiReadI2cData read) {
        if (!registered || !loaded[2]) {
            return -1;
        }
        if (mount().getReadI2cDataListener() != null) {
            mount().getReadI2cDataListener().readI2cData(mountData(i2cMemory, read.ramAddr, read.dataNumber));
        }
        return 0;
    }

    @Implementation
    protected static int mountApiSendSpiData(MountApiSpiData data) {
        if (!registered || !loaded[3]) {
            return -1;
        }
        int len = copyIn(spiMemory, 0, data.data, data.len);
        if (mount().getSendSpiDataAckListener() != null) {
            mount().getSendSpiDataAckListener().sendSpiDataAck(len == data.len ? 0 : 1, len);
        }
        return 0;
    }

    @Implementation
    protected static int mountApiReadSpiData(MountApiReadSpiData read) {
        if (!registered || !loaded[3]) {
            return -1;
        }
        if (mount().getReadSpiDataListener() != null) {
            mount().getReadSpiDataListener().readSpiData(mountData(spiMemory, read.ramAddr, read.dataNumber));
        }
        return 0;
    }

    private static int copyIn(byte[] memory, int addr, byte[] data, int len) {
        if (data == null || addr < 0 || addr >= memory.length) {
            return 0;
        }
        int n = Math.min(Math.min(len, data.length), memory.length - addr);
        System.arraycopy(data, 0, memory, addr, n);
        return n;
    }

    private static MountData mountData(byte[] source, int from, int len) {
        MountData data = new MountData();
        int start = Math.max(0, Math.min(from, source == null ? 0 : source.length));
        int end = source == null ? start : Math.min(source.length, start + Math.max(0, len));
        data.data = source == null ? new byte[0] : Arrays.copyOfRange(source, start, end);
        data.len = data.data.length;
        return data;
    }

    @Implementation
    protected static int mountApiSetCanFilter(MountApiCanFilterParam param) {
        if (!registered) {
            return -1;
        }
        canFilters.put(param.number, param);
        return 0;
    }

    @Implementation
    protected static int mountApiDelCanFilter(MountApiDelCanFilter param) {
        if (!registered) {
            return -1;
        }
        return canFilters.remove(param.number) != null ? 0 : -1;
    }

    @Implementation
    protected static int mountApiInquireCanFilterParam() {
        if (!registered) {
            return -1;
        }
        if (mount().getCanFilterListener() != null) {
            mount().getCanFilterListener().canFilter(canFilters.values().toArray(new MountApiCanFilterParam[0]));
        }
        return 0;
    }

    @Implementation
    protected static int mountApiSetGpioParam(MountApiGpioParam param) {
        if (!registered) {
            return -1;
        }
        gpio.put(param.deviceNumber, param);
        if (mount().getSetGpioParamListener() != null) {
            mount().getSetGpioParamListener().setGpioParam(param.deviceNumber, 0);
        }
        return 0;
    }

    @Implementation
    protected static int mountApiInquireGpioParam(int number) {
        if (!registered) {
            return -1;
        }
        if (mount().getInquireGpioParamListener() != null) {
            MountApiGpioParam p = gpio.get(number);
            if (p == null) {
                p = new MountApiGpioParam();
                p.deviceNumber = number;
            }
            mount().getInquireGpioParamListener().inquireGpioParam(p);
        }
        return 0;
    }

    @Implementation
    protected static int mountApiInquiryHardVersion() {
        if (!registered) {
            return -1;
        }
        if (mount().getInquiryHardVersionListener() != null) {
            mount().getInquiryHardVersionListener().inquiryHardVersion(version());
        }
        return 0;
    }

    @Implementation
    protected static int mountApiInquirySoftVersion() {
        if (!registered) {
            return -1;
        }
        if (mount().getInquirySoftVersionListener() != null) {
            mount().getInquirySoftVersionListener().inquirySoftVersion(version());
        }
        return 0;
    }

    private static MountApiDeviceVersion version() {
        MountApiDeviceVersion version = new MountApiDeviceVersion();
        version.ver = VERSION;
        version.date = VERSION_DATE;
        return version;
    }

    @Implementation
    protected static int mountApiReportMotorFault(MountApiMotorFault fault) {
        if (!registered) {
            return -1;
        }
        if (mount().getReportMotorFaultAckListener() != null) {
            mount().getReportMotorFaultAckListener().reportMotorFaultAck(fault.fault, loaded[7] ? 0 : 1);
        }
        return 0;
    }

    /** The mount sends a short test frame on its UART. */
    @Implementation
    protected static int mountApiTestRecvMount() {
        if (!registered) {
            return -1;
        }
        if (mount().getRecvUartDataListener() != null) {
            byte[] test = "MOUNT TEST".getBytes();
            mount().getRecvUartDataListener().recvUartData(mountData(test, 0, test.length));
        }
        return 0;
    }
}
