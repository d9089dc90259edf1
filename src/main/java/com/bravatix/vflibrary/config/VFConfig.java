/*
 * Wraps a native configuration library that is loaded when the class is initialised. Most public
 * command methods pass four things to execute: the native handle, a cloud flag, a command code,
 * and an int or string argument. They then turn the int result into a boolean with result > 0.
 * didExecute maps a command code plus its result or message to the matching VFConfigListener
 * callback, and uses the cloud flag to pick the Ground or Air variant. A shared instance comes
 * from defaultConfig or reconstructDeafultConfig. Each instance gets its native handle in the
 * constructor and releases it in finalize. The listener field is volatile and is read once per
 * callback, so it can be swapped from another thread.
 */
package com.bravatix.vflibrary.config;

import com.bravatix.vflibrary.usb.VFUSBManager;

public class VFConfig {
    /**
     * Shared instance. reconstructDeafultConfig replaces it when USB availability changes; a
     * replaced instance keeps its native handle until finalize runs.
     */
    private static VFConfig _instance = null;
    private static final String TAG = "VFConfig";

    private boolean _usesUSB;
    /**
     * Native handle returned by init. It is passed as the first argument of every execute call and
     * to dealloc.
     */
    private long     _pconfig = 0;
    /**
     * Volatile so that a listener set on one thread is seen by the scan thread and by whichever
     * thread runs didExecute.
     */
    private volatile VFConfigListener _configListener = null;

    /**
     * These codes go to the native execute as cmd and are matched in the switch in didExecute.
     * Several reads and writes reuse one code and differ only by the cloud flag.
     */
    private static final int CMD_ApplyApConfig = 0x09;
    private static final int CMD_ApplyDlConfig = 0x1b;
    private static final int CMD_BindDl = 0x11;
    private static final int CMD_Close = 0x53;
    private static final int CMD_Connect = 0x51;
    private static final int CMD_Connected = 0x52;
    /**
     * Has the same value as CMD_ApplyApConfig, so reboot results are dispatched by the
     * CMD_ApplyApConfig case in didExecute.
     */
    private static final int CMD_CuReboot = 0x09;
    private static final int CMD_CuReset = 0x07;
    private static final int CMD_DlLogin = 0x1c;
    private static final int CMD_GetApPassword = 0x05;
    private static final int CMD_GetApSSID = 0x03;
    private static final int CMD_GetBatteryVoltage = 0x10;
    private static final int CMD_GetCountryCode = 0x20;
    private static final int CMD_GetDlChannel = 0x13;
    private static final int CMD_GetDlHWVersion = 0x0e;
    private static final int CMD_GetDlPower = 0x15;
    private static final int CMD_GetDlRSSI = 0x12;
    private static final int CMD_GetDlRadioStatus = 0x1f;
    private static final int CMD_GetDlSQThresh = 0x22;
    private static final int CMD_GetDlSWVersion = 0x0f;
    private static final int CMD_GetHWVersion = 0x1d;
    private static final int CMD_GetModel = 0x0c;
    private static final int CMD_GetSN = 0x0d;
    private static final int CMD_GetSWVersion = 0x1e;
    private static final int CMD_GetVideoRate = 0x19;
    private static final int CMD_GetVideoResolution = 0x17;
    private static final int CMD_RuReboot = 0x0a;
    private static final int CMD_RuReset = 0x08;
    private static final int CMD_ScanDlChannels = 0x24;
    private static final int CMD_SetApPassword = 0x06;
    private static final int CMD_SetApSSID = 0x04;
    private static final int CMD_SetCountryCode = 0x21;
    private static final int CMD_SetDlChannel = 0x14;
    private static final int CMD_SetDlPower = 0x16;
    private static final int CMD_SetDlSQThresh = 0x23;
    private static final int CMD_SetVideoRate = 0x1a;
    private static final int CMD_SetVideoResolution = 0x18;
    private static final int CMD_UnbindDl = 0x0b;
    private static final int CMD_UpdateDlFirmware = 0x26;
    private static final int CMD_UpdateFirmware = 0x25;

    static {
        // Runs once, on first use of the class. If loading fails, the class cannot initialise and
        // none of the native methods can run.
        System.loadLibrary("vfconfig");
    }

    /**
     * Lazily creates the shared instance with USB off. Later calls return that same object
     * whatever the current USB availability is.
     */
    public static VFConfig defaultConfig() {
        if (null == _instance) {
            _instance = new VFConfig(false);
        }

        return _instance;
    }

    /**
     * Checks USB availability now and rebuilds only when there is no instance or its usesUSB
     * differs. Example: an instance built with false while USB is now available leads to new
     * VFConfig(true) with a fresh native handle.
     */
    public static VFConfig reconstructDeafultConfig() {
        boolean tempUsesUSB = VFUSBManager.defaultManager().isUSBAvailable();
        if (null == _instance || _instance.usesUSB() != tempUsesUSB) {
            _instance = new VFConfig(tempUsesUSB);
        }

        return _instance;
    }

    /**
     * Public, so instances can exist outside the shared one. Each instance gets its own handle
     * from init.
     */
    public VFConfig(boolean usesUSB) {
        _usesUSB = usesUSB;
        _pconfig = init(_usesUSB);
    }

    /*
     保存AP配置数据
     */
    public boolean ApplyApConfig() {
        // Sent with cloud true. didExecute reports the result through both
        // didApplyApConfigWithResult and didRebootGroundWithResult.
        int result = execute(_pconfig, true, CMD_ApplyApConfig, 0, null);
        return result > 0;
    }

    /*
     保存扩频配置数据
     */
    public boolean ApplyDlConfig() {
        int result = execute(_pconfig, true, CMD_ApplyDlConfig, 0, null);
        return result > 0;
    }

    /*
     断开与飞机终端的连接
     */
    public void DisconnectWithAir() {
        // The execute result is discarded here. didExecute calls didAirDisconnect only when the
        // result is exactly 1.
        execute(_pconfig, false, CMD_Close, 0, null);
    }

    /*
     断开与地面终端的连接
     */
    public void DisconnectWithGround() {
        execute(_pconfig, true, CMD_Close, 0, null);
    }

    /*
     获取国家码，来自飞机
     */
    public boolean GetAirCountryCode() {
        // The country code itself is not returned. didExecute passes the raw result for this
        // command to didGetAirCountryCode.
        return execute(_pconfig, false, CMD_GetCountryCode, 0, null) > 0;
    }

    /*
     获取扩频硬件版本号，来自飞机模块；
     */
    public boolean GetAirDlHWVersion() {
        // The version string is not returned here. didExecute forwards msg for this command to
        // didGetAirDlHWVersion, and the other version, model and serial getters work the same way.
        int result = execute(_pconfig, false, CMD_GetDlHWVersion, 0, null);
        return result > 0;
    }

    /*
     获取扩频模块的功率，来自飞机
     */
    public boolean GetAirDlPower() {
        return execute(_pconfig, false, CMD_GetDlPower, 0, null) > 0;
    }

    /*
     获取无人机扩频信号参数
     */
    public boolean GetAirDlRadioStatus() {
        return execute(_pconfig, false, CMD_GetDlRadioStatus, 0, null) > 0;
    }

    /*
     获取飞机扩频模块的SQ阈值
     */
    public boolean GetAirDlSQThresh() {
        return execute(_pconfig, false, CMD_GetDlSQThresh, 0, null) > 0;
    }

    /*
     获取扩频软件版本号，来自飞机模块；
     */
    public boolean GetAirDlSWVersion() {
        int result = execute(_pconfig, false, CMD_GetDlSWVersion, 0, null);
        return result > 0;
    }

    /*
     获取飞机硬件版本号；
     */
    public boolean GetAirHWVersion() {
        int result = execute(_pconfig, false, CMD_GetHWVersion, 0, null);
        return result > 0;
    }

    /*
     获取飞机型号;
     */
    public boolean GetAirModel() {
        int result = execute(_pconfig, false, CMD_GetModel, 0, null);
        return result > 0;
    }

    /*
     获取无人机序列号；
     */
    public boolean GetAirSN() {
        return execute(_pconfig, false, CMD_GetSN, 0, null) > 0;
    }

    /*
     获取飞机软件版本号；
     */
    public boolean GetAirSWVersion() {
        int result = execute(_pconfig, false, CMD_GetSWVersion, 0, null);
        return result > 0;
    }

    /*
     获取飞机WIFI密码；
     */
    public boolean GetApPassword() {
        // didExecute passes msg to didGetApPassword directly, with no ground/air split.
        return execute(_pconfig, true, CMD_GetApPassword, 0, null) > 0;
    }

    /*
     获取飞机WIFI SSID
     */
    public boolean GetApSSID() {
        return execute(_pconfig, true, CMD_GetApSSID, 0, null) > 0;
    }

    /*
     获取当前扩频模块通道号；
     */
    public boolean GetDlChannel() {
        int result = execute(_pconfig, true, CMD_GetDlChannel, 0, null);
        return result > 0;
    }

    /*
     获取当前扩频链接状态；
     */
    public boolean GetDlConnectStatus() {
        // Sends CMD_BindDl. didExecute hands the raw int result to didGetDlConnectStatus.
        return execute(_pconfig, true, CMD_BindDl, 0, null) > 0;
    }

    /*
     获取当前连接强度；
     */
    public boolean GetDlRSSI() {
        return execute(_pconfig, true, CMD_GetDlRSSI, 0, null) > 0;
    }

    /*
     获取地面端电池电量
     */
    public boolean GetGroundBatteryQuantity() {
        return execute(_pconfig, true, CMD_GetBatteryVoltage, 0, null) > 0;
    }

    /*
     获取国家码，来自地面
     */
    public boolean GetGroundCountryCode() {
        return execute(_pconfig, true, CMD_GetCountryCode, 0, null) > 0;
    }

    /*GS获取扩频模块HW VERSION
    */
    public boolean GetGroundDlHWVersion() {
        return execute(_pconfig, true, CMD_GetDlHWVersion, 0, null) > 0;
    }

    /*
     获取扩频模块的功率，来自地面
     */
    public boolean GetGroundDlPower() {
        return execute(_pconfig, true, CMD_GetDlPower, 0, null) > 0;
    }

    /*
     获取地面扩频信号参数
     */
    public boolean GetGroundDlRadioStatus() {
        // The three radio values come back as text in msg and are parsed by didExecute.
        return execute(_pconfig, true, CMD_GetDlRadioStatus, 0, null) > 0;
    }

    /*
     获取地面扩频模块的SQ阈值
     */
    public boolean GetGroundDlSQThresh() {
        return execute(_pconfig, true, CMD_GetDlSQThresh, 0, null) > 0;
    }

    /*GS获取扩频模块SW VERSION
     */
    public boolean GetGroundDlSWVersion() {
        return execute(_pconfig, true, CMD_GetDlSWVersion, 0, null) > 0;
    }

    /*
     获取地面硬件版本号；
     */
    public boolean GetGroundHWVersion() {
        return execute(_pconfig, true, CMD_GetHWVersion, 0, null) > 0;
    }

    /*
     获取地面型号;
     */
    public boolean GetGroundModel() {
        return execute(_pconfig, true, CMD_GetModel, 0, null) > 0;
    }

    /*
     获取地面序列号；
     */
    public boolean GetGroundSN() {
        return execute(_pconfig, true, CMD_GetSN, 0, null) > 0;
    }

    /*
     获取地面SW
     */
    public boolean GetGroundSWVersion() {
        return execute(_pconfig, true, CMD_GetSWVersion, 0, null) > 0;
    }

    /*
     获取当前视频帧率
     */
    public boolean GetVideoRate() {
        // Video rate and resolution commands are sent with cloud false only; there is no ground
        // variant.
        return execute(_pconfig, false, CMD_GetVideoRate, 0, null) > 0;
    }

    /*
     获取当前视频分辨率；
     */
    public boolean GetVideoResolution() {
        return execute(_pconfig, false, CMD_GetVideoResolution, 0, null) > 0;
    }

    /*
     判断飞机是否连接
     */
    public boolean IsAirConnected() {
        // didExecute does nothing for CMD_Connected, so this return value is the only report of
        // the connection state.
        int result = execute(_pconfig, false, CMD_Connected, 0, null);
        return result > 0;
    }

    /*
     判断地面是否连接
     */
    public boolean IsGroundConnected() {
        int result = execute(_pconfig, true, CMD_Connected, 0, null);
        return result > 0;
    }

    /*飞机重启
     */
    public boolean RebootAir() {
        // Uses CMD_CuReboot. With cloud false, didExecute reports the outcome through
        // didRebootAirWithResult.
        int result = execute(_pconfig, false, CMD_CuReboot, 0, null);
        return result > 0;
    }

    /*地面重启
     */
    public boolean RebootGround() {
        // With cloud true, the shared dispatch fires didApplyApConfigWithResult as well as
        // didRebootGroundWithResult.
        int result = execute(_pconfig, true, CMD_CuReboot, 0, null);
        return result > 0;
    }

    /*
     重整飞机系统；
     */
    public boolean RepairAir() {
        // Sends CMD_UnbindDl. The outcome comes back through didRepairAirWithResult.
        int result = execute(_pconfig, false, CMD_UnbindDl, 0, null);
        return result > 0;
    }

    /*
     重整地面系统
     */
    public boolean RepairGround() {
        int result = execute(_pconfig, true, CMD_UnbindDl, 0, null);
        return result > 0;
    }

    /*
     重置飞机参数；
     */
    public boolean ResetAir() {
        int result = execute(_pconfig, false, CMD_CuReset, 0, null);
        return result > 0;
    }

    /*重置地面参数
     */
    public boolean ResetGround() {
        int result = execute(_pconfig, true, CMD_CuReset, 0, null);
        return result > 0;
    }

    /*扫描可使用的频道；可用频道数量通过监听器返回；
     */
    public boolean ScanDlChannels() {
        // Scans on a new thread so the caller is not blocked. Every call starts a separate thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // scanChannels is called without the native handle.
                int count = scanChannels();

                // The listener is read once into a local, so a concurrent setConfigListener(null)
                // cannot cause a null call. The callback runs on this background thread, not on
                // the caller's thread.
                VFConfigListener listener = _configListener;
                if (listener != null) {
                    listener.didScanDlChannels(count);
                }
            }
        }).start();

        // Returns true at once, before the scan finishes. The count only arrives through
        // didScanDlChannels.
        return true;
    }

    /*设置国家码；
     */
    public boolean SetAirCountryCode(int countryCode) {
        return execute(_pconfig, false, CMD_SetCountryCode, countryCode, null) > 0;
    }

    /*设置飞机扩频模块的SQ阈值；
     */
    public boolean SetAirDlSQThresh(int radioStatus) {
        return execute(_pconfig, false, CMD_SetDlSQThresh, radioStatus, null) > 0;
    }

    /*仅在地面已连接时设置WIFI密码
     */
    public boolean SetApPassword(String password) {
        // Makes a CMD_Connected round trip first. If the ground is not connected, nothing is sent
        // and false is returned.
        if (IsGroundConnected()) {
            return execute(_pconfig, true, CMD_SetApPassword, 0, password) > 0;
        }

        return false;
    }

    /*仅在地面已连接且SSID非空时设置WIFI SSID
     */
    public boolean SetApSSID(String ssid) {
        // ssid must not be null once the ground is connected, because length() is called on it. An
        // empty ssid returns false without sending anything.
        if (IsGroundConnected() && ssid.length() != 0) {
            return execute(_pconfig, true, CMD_SetApSSID, 0, ssid) > 0;
        }

        return false;
    }

    /*设置扩频模块通道；
     */
    public boolean SetDlChannel(int channel) {
        // channel goes unchanged as para1; Java does no range check.
        return execute(_pconfig, true, CMD_SetDlChannel, channel, null) > 0;
    }

    /*设置扩频模块功率；
     */
    public boolean SetDlPower(int power) {
        return execute(_pconfig, true, CMD_SetDlPower, power, null) > 0;
    }

    /*设置国家码
     */
    public boolean SetGroundCountryCode(int countryCode) {
        return execute(_pconfig, true, CMD_SetCountryCode, countryCode, null) > 0;
    }

    /*设置地面扩频模块的SQ阈值；
     */
    public boolean SetGroundDlSQThresh(int sqThresh) {
        return execute(_pconfig, true, CMD_SetDlSQThresh, sqThresh, null) > 0;
    }

    /*设置视频帧率
     */
    public boolean SetVideoRate(int rate) {
        return execute(_pconfig, false, CMD_SetVideoRate, rate, null) > 0;
    }

    /*设置视频分辨率；
     */
    public boolean SetVideoResolution(int resolution) {
        return execute(_pconfig, false, CMD_SetVideoResolution, resolution, null) > 0;
    }


    /*尝试连接飞机；timeout单位为秒；
     */
    public void TryConnectAir(int timeout) {
        // Nothing is sent if the air side already reports connected. Seconds become milliseconds,
        // for example 5 becomes 5000, and a timeout above 2147483 overflows int. The outcome
        // arrives as didAirConnect or didAirConnectFailed.
        if (IsAirConnected() == false) {
            int value = timeout * 1000;
            execute(_pconfig, false, CMD_Connect, value, null);
        }
    }

    /*尝试连接地面；timeout单位为秒；
     */
    public void TryConnectGround(int timeout) {
        if (IsGroundConnected() == false) {
            int value = timeout * 1000;
            execute(_pconfig, true, CMD_Connect, value, null);
        }
    }
    /*升级飞机的扩频模块固件，path是升级文件的路径
     */
    public boolean UpdateAirDlFirmware(String path) {
        // The path travels as para2 with para1 set to 0. didExecute has no case for this code, so
        // only the return value reports the outcome.
        return execute(_pconfig, false, CMD_UpdateDlFirmware, 0, path) > 0;
    }

    /*升级飞机的固件，path是升级文件路径，type为固件类型；
     */
    public int UpdateFirmware(String path, int type) {
        // Returns the raw native result instead of a boolean, so callers see the actual code. type
        // goes as para1.
        return execute(_pconfig, false, CMD_UpdateFirmware, type, path);
    }

    /*升级地面的扩频模块固件，path是升级文件的路径
    */
    public boolean UpdateGroundDlFirmware(String path) {
        return execute(_pconfig, true, CMD_UpdateDlFirmware, 0, path) > 0;
    }

    private void willExecute(boolean cloud, int cmd, int para1, String para2) {

    }

    /**
     * Turns one native result into listener callbacks. cloud true selects the Ground callback and
     * false the Air one. A result of exactly 1 counts as success for set, apply, reboot, reset and
     * repair commands. Get commands pass on the raw result or msg. Codes without a case are
     * ignored.
     */
    private void didExecute(boolean cloud, int cmd, int result, String msg) {
        // Read once: the listener may be cleared from another thread while this one runs.
        VFConfigListener _configListener = this._configListener;
        if (_configListener == null) {
            return;
        }

        switch (cmd) {
            case CMD_GetApSSID: {
                _configListener.didGetApSSID(msg);
            }
            break;

            case CMD_GetApPassword: {
                _configListener.didGetApPassword(msg);
            }
            break;

            case CMD_SetApSSID: {
                _configListener.didSetApSSIDWithResult(result == 1);
            }
            break;

            case CMD_SetApPassword: {
                _configListener.didSetApPasswordWithResult(result == 1);
            }
            break;

            // CMD_ApplyApConfig and CMD_CuReboot share the same code
            case CMD_ApplyApConfig: {
                // The code is shared with CMD_CuReboot. A ground result therefore fires both
                // callbacks, and an air result is always treated as an air reboot.
                if (cloud) {
                    _configListener.didApplyApConfigWithResult(result == 1);
                    _configListener.didRebootGroundWithResult(result == 1);
                } else {
                    _configListener.didRebootAirWithResult(result == 1);
                }
            }
            break;

            case CMD_GetDlSQThresh: {
                if (cloud) {
                    _configListener.didGetGroundDlSQThresh(result);
                } else {
                    _configListener.didGetAirDlSQThresh(result);
                }
            }
            break;

            case CMD_GetCountryCode: {
                if (cloud) {
                    _configListener.didGetGroundCountryCode(result);
                } else {
                    _configListener.didGetAirCountryCode(result);
                }
            }
            break;

            case CMD_SetCountryCode: {
                if (cloud) {
                    _configListener.didSetGroundCountryCodeWithResult(result == 1);
                } else {
                    _configListener.didSetAirCountryCodeWithResult(result == 1);
                }
            }
            break;

            case CMD_SetDlSQThresh: {
                if (cloud) {
                    _configListener.didSetGroundDlSQThreshWithResult(result == 1);
                } else {
                    _configListener.didSetAirDlSQThreshWithResult(result == 1);
                }
            }
            break;

            case CMD_GetDlRadioStatus: {
                if (cloud) {
                    int pn = 0;
                    int rssi = 0;
                    int snr = 0;
                    if (result > 0) {
                        // Example: msg "12,-60,25" gives pn 12, rssi -60 and snr 25. "12,-60"
                        // leaves all three at 0. A non-numeric field makes parseInt throw
                        // NumberFormatException.
                        String values[] = msg.split(",");
                        if (values.length == 3 && values[0] != null && values[1] != null && values[2] != null) {
                            pn = Integer.parseInt(values[0]);
                            rssi = Integer.parseInt(values[1]);
                            snr = Integer.parseInt(values[2]);
                        }
                    }

                    _configListener.didGetGroundDlRadioStatus(pn, rssi, snr);
                } else {
                    int pn = 0;
                    int rssi = 0;
                    int snr = 0;
                    if (result > 0) {
                        String values[] = msg.split(",");
                        if (values.length == 3 && values[0] != null && values[1] != null && values[2] != null) {
                            pn = Integer.parseInt(values[0]);
                            rssi = Integer.parseInt(values[1]);
                            snr = Integer.parseInt(values[2]);
                        }
                    }

                    _configListener.didGetAirDlRadioStatus(pn, rssi, snr);
                }
            }
            break;

            case CMD_Connect: {
                if (cloud) {
                    if (result == 1) {
                        _configListener.didGroundConnect();
                    } else {
                        _configListener.didGroundConnectFailed();
                    }
                } else {
                    if (result == 1) {
                        _configListener.didAirConnect();
                    } else {
                        _configListener.didAirConnectFailed();
                    }
                }
            }
            break;

            case CMD_Close: {
                // A result other than 1 raises no callback, so a failed close is silent.
                if (result == 1) {
                    if (cloud) {
                        _configListener.didGroundDisconnect();
                    } else {
                        _configListener.didAirDisconnect();
                    }
                }
            }
            break;

            case CMD_Connected: {
                // 返回值为1，已连接；其他值，返回未连接；
            }
            break;

            case CMD_UnbindDl: {
                if (cloud) {
                    _configListener.didRepairGroundWithResult(result == 1);
                } else {
                    _configListener.didRepairAirWithResult(result == 1);
                }
            }
            break;

            case CMD_CuReset: {
                if (cloud) {
                    _configListener.didResetGroundWithResult(result == 1);
                } else {
                    _configListener.didResetAirWithResult(result == 1);
                }
            }
            break;

            case CMD_GetDlPower: {
                if (cloud) {
                    _configListener.didGetGroundDlPower(result);
                } else {
                    _configListener.didGetAirDlPower(result);
                }
            }
            break;

            case CMD_GetBatteryVoltage: {
                // Example: a raw result of 1180 reaches the listener as 11.8.
                _configListener.didGetGroundBatteryQuantity(result / 100.0);
            }
            break;

            case CMD_BindDl: {
                // The raw int is passed on unchanged rather than reduced to a boolean.
                _configListener.didGetDlConnectStatus(result);
            }
            break;

            case CMD_GetDlRSSI: {
                _configListener.didGetDlRSSI(result);
            }
            break;

            case CMD_GetDlChannel: {
                _configListener.didGetDlChannel(result);
            }
            break;

            case CMD_SetDlChannel: {
                _configListener.didSetDlChannelWithResult(result == 1);
            }
            break;

            case CMD_SetDlPower: {
                _configListener.didSetDlPowerWithResult(result == 1);
            }
            break;

            case CMD_ApplyDlConfig: {
                _configListener.didApplyDlConfigWithResult(result == 1);
            }
            break;

            case CMD_GetVideoResolution: {
                _configListener.didGetVideoResolution(result);
            }
            break;

            case CMD_SetVideoResolution: {
                _configListener.didSetVideoResolutionWithResult(result == 1);
            }
            break;

            case CMD_GetVideoRate: {
                _configListener.didGetVideoRate(result);
            }
            break;

            case CMD_SetVideoRate: {
                _configListener.didSetVideoRateWithResult(result == 1);
            }
            break;

            case CMD_GetSWVersion: {
                if (cloud) {
                    _configListener.didGetGroundSWVersion(msg);
                } else {
                    _configListener.didGetAirSWVersion(msg);
                }
            }
            break;

            case CMD_GetHWVersion: {
                if (cloud) {
                    _configListener.didGetGroundHWVersion(msg);
                } else {
                    _configListener.didGetAirHWVersion(msg);
                }
            }
            break;

            case CMD_GetDlSWVersion: {
                if (cloud) {
                    _configListener.didGetGroundDlSWVersion(msg);
                } else {
                    _configListener.didGetAirDlSWVersion(msg);
                }
            }
            break;

            case CMD_GetDlHWVersion: {
                if (cloud) {
                    _configListener.didGetGroundDlHWVersion(msg);
                } else {
                    _configListener.didGetAirDlHWVersion(msg);
                }
            }
            break;

            case CMD_GetModel: {
                if (cloud) {
                    _configListener.didGetGroundModel(msg);
                } else {
                    _configListener.didGetAirModel(msg);
                }
            }
            break;

            case CMD_GetSN : {
                if (cloud) {
                    _configListener.didGetGroundSN(msg);
                }else{
                    _configListener.didGetAirSN(msg);
                }
            }
            break;

            default:
                break;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the native handle from init. This only happens when the garbage collector
        // finalizes the object.
        dealloc(_pconfig);

        super.finalize();
    }

    /* deal with jni */
    private native long init(boolean usesUSB);

    private native void dealloc(long config);

    /**
     * Ground-named methods pass cloud true and Air-named methods pass false. para1 carries ints
     * such as a channel, a timeout in milliseconds or a firmware type; para2 carries strings such
     * as an SSID, a password or a path. Callers treat result > 0 as success.
     */
    private native int execute(long config, boolean cloud, int cmd, int para1, String para2);

    private native int scanChannels();

    public boolean usesUSB() {
        return _usesUSB;
    }

    /**
     * Takes effect from the next callback. Passing null stops callbacks, because didExecute and
     * the scan thread both check for null.
     */
    public void setConfigListener(VFConfigListener listener) {
        _configListener = listener;
    }
}
