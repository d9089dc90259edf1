/*
 * Parses byte-array frames from the sonar link: byte 0 must be 0xAA, byte 8 selects the command
 * and payload bytes start at index 11. handle() dispatches each code to firmware-upgrade steps in
 * SonarBackMsgControlHandle and SonarSettingCmd, to version storage, or to one of the battery,
 * temperature, light, data-status and version listeners; handleImage separately checks 811-byte
 * image frames for the image listener. Each listener is a single field, so a setter replaces the
 * previous one and a null listener is skipped. One lazily created instance is shared through
 * getInstance().
 */
package com.selvovan.gcs.mina;

import android.util.Log;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.callback.SonarImageDataListener;
import com.selvovan.gcs.config.SonarSettingCmd;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.SonarStateHelper;
import com.selvovan.gcs.utils.devices.SonarBackMsgControlHandle;
import com.selvovan.gcs.utils.show.L;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

/**
 * Handler事件配置
 */
public class HandlerEvent {

    private static final String TAG = "HandlerEvent";

    private static HandlerEvent handlerEvent;

    private OnSonarStartOrStopListener sonarStartOrStopListener;

    private OnSonarDataStatusChangeListener onSonarDataStatusChangeListener;

    public void setOnSonarDataStatusChangeListener(OnSonarDataStatusChangeListener onSonarDataStatusChangeListener) {
        this.onSonarDataStatusChangeListener = onSonarDataStatusChangeListener;
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls; there is
     * no locking.
     */
    public static HandlerEvent getInstance() {
        if (handlerEvent == null) {
            handlerEvent = new HandlerEvent();
        }
        return handlerEvent;
    }

    private static final char[] HEX_CHAR = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Gives two lowercase hex digits per byte, high digit first; b >>> 4 works on the
     * sign-extended int and & 0xf keeps the byte's high nibble, e.g. (byte) 0xAB gives 'a' then
     * 'b'. An empty array gives an empty string.
     */
    public static String bytesToHexFun2(byte[] bytes) {
        char[] buf = new char[bytes.length * 2];
        int index = 0;
        for (byte b : bytes) { // 利用位运算进行转换
            buf[index++] = HEX_CHAR[b >>> 4 & 0xf];
            buf[index++] = HEX_CHAR[b & 0xf];
        }

        return new String(buf);
    }

    /**
     * 图像数据处理
     *
     * @param command
     */
    public void handleImage(byte[] command) {
        // Only frames of exactly 811 bytes with 0xAA at index 0 and 0xB4 at index 8 are
        // considered, and only while SonarStateHelper.Sonar_Demo_Data_Show is false.
        if (command != null && command.length == 811) {
            int tempCode = transToHex(command[8]);
            int start1 = transToHex(command[0]);//开始标志
            if (start1 == 0xAA && tempCode == 0xB4) {
                if (imageListener != null && !SonarStateHelper.Sonar_Demo_Data_Show) {
                    // Byte 9 is shifted as a signed value and byte 10 added unsigned, e.g. 0x03
                    // 0x20 gives 768 + 32 = 800 and 0x01 0xF4 gives 500; any other value drops the
                    // frame.
                    int wiid = ((command[9] << 8) + transToHex(command[10]));
                    if (wiid == 800 || wiid == 500) {
                        imageListener.setImagerData(command, wiid);
                    }
                }
            }
        }

    }

    /**
     * 数据
     *
     * @param command
     * @throws IOException
     * @throws InterruptedException
     * @throws UnsupportedEncodingException
     * @throws SQLException
     */

    public void handle(byte[] command) throws IOException, InterruptedException, UnsupportedEncodingException, SQLException {
        // Null and frames under 11 bytes are ignored; every case below reads the code at index 8
        // and several read from index 11.
        if (command == null || command.length < 11) {
            return;
        }
        if (command.length == 13) {
            // 13-byte frames are logged in hex before dispatch, whatever their code.
            L.w("lzqlight", " 13   " + bytesToHexFun2(command));

        }
        int code = transToHex(command[8]);
        int start = transToHex(command[0]);
        if (start == 0xAA) {
            SonarBackMsgControlHandle sonarBackMsgControlHandle = SonarBackMsgControlHandle.getInstance();
            switch (code) {
                // Image frames are only logged here; handleImage is the method that passes 0xB4
                // frames on.
                case 0xB4:
                    L.w("lzqSonar", "TCPTCPTCP");
                    break;
                case 0x21:

                    // Throughout this switch, the 0x2x upgrade codes pass 1 and the 0x3x codes
                    // pass 2 to SonarBackMsgControlHandle.
                    sonarBackMsgControlHandle.analsysisWifiUPNoticeBackMsg(command, 1);
                    Log.i("HandlerEventupnoticecom", "wificom");
                    break;
                case 0x31:
                    sonarBackMsgControlHandle.analsysisWifiUPNoticeBackMsg(command, 2);
                    Log.i(SonarBackMsgControlHandle.testUPTAG + "upnoticecom", "mcucom");
                    break;
                case 0x22:

                    // Needs at least 13 bytes and the upgrade flag set; exceptions are printed and
                    // swallowed so one bad frame does not propagate out of handle().
                    if (command.length >= 13) {
                        try {
                            if (SonarSettingCmd.isGoOnUpSonar) {
                                int wifiDatalength = SonarSettingCmd.getInstance().U_16_char2Int(command);
                                sonarBackMsgControlHandle.sendSonarUPFiles(wifiDatalength, 1);
                                if (mSonarVersionListener != null) {
                                    mSonarVersionListener.onSonarUPFiles();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 0x24:
                    sonarBackMsgControlHandle.sendVerifyFilesMd5(1);
                    if (mSonarVersionListener != null) {
                        mSonarVersionListener.onVerifyFilesMd5();
                    }
                    break;

                case 0x26:
                    Log.i(SonarBackMsgControlHandle.testUPTAG, "wifiupsuccess");
                    // The confirmation echoes the received code, 0x26 here and 0x36 on the other
                    // path.
                    SonarSettingCmd.getInstance().sendToSonarConfirm((byte) 0x26);
                    if (mSonarVersionListener != null) {
                        mSonarVersionListener.onSonarWifiUpSuccess();
                    }
                    // Clearing the flag makes later 0x22 frames ignored until it is set again; the
                    // 0x32 branch does not check this flag.
                    SonarSettingCmd.isGoOnUpSonar = false;
                    break;
                case 0x32:
                    if (command.length >= 13) {
                        try {
                            int mcuDatalength = SonarSettingCmd.getInstance().U_16_char2Int(command);
                            sonarBackMsgControlHandle.sendSonarUPFiles(mcuDatalength, 2);
                            if (mSonarVersionListener != null) {
                                mSonarVersionListener.onSonarUPFiles();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 0x34:
                    sonarBackMsgControlHandle.sendVerifyFilesMd5(2);
                    if (mSonarVersionListener != null) {
                        mSonarVersionListener.onVerifyFilesMd5();
                    }
                    break;
                case 0x36:
                    Log.i(SonarBackMsgControlHandle.testUPTAG, "mcuupsuccess");
                    SonarSettingCmd.getInstance().sendToSonarConfirm((byte) 0x36);
                    if (mSonarVersionListener != null) {
                        mSonarVersionListener.onSonarMCUUpSucess();
                    }
                    break;

                case 0xFF:  //回显
                    // Only 12-byte frames count; a last byte of 0x10 reports start, 0x11 reports
                    // stop, anything else is ignored.
                    if (command.length == 12) {
                        if (command[command.length - 1] == (byte) 0x10) {
                            if (onSonarDataStatusChangeListener != null) {
                                onSonarDataStatusChangeListener.onSonarDataStart();
                            }
                        }
                        if (command[command.length - 1] == (byte) 0x11) {
                            if (onSonarDataStatusChangeListener != null) {
                                onSonarDataStatusChangeListener.onSonarDataSotp();
                            }
                        }
                    }
                    break;

                case 0xB1: //温度数据
                    if (command.length < 13) {
                        break;
                    }
                    // High byte is sign-extended and low byte unsigned, then integer division by
                    // 10 truncates toward zero: 0x01 0x2C gives 300 and then 30, 0xFF 0xF6 gives
                    // -10 and then -1.
                    int temperature = (command[11] << 8) + transToHex(command[12]);
                    int value = temperature / 10;
                    if (mOnSonarTemperatureHandlerListener != null) {
                        mOnSonarTemperatureHandlerListener.onTemperatureHandler(value);
                    }
                    break;
                case 0xB3: //电量数据
                    if (command.length < 13) {
                        break;
                    }
                    int batteryv = (command[11] << 8) + transToHex(command[12]);
                    // Same scaling as temperature, e.g. 0x00 0x7B gives 123 and the listener
                    // receives 12.
                    int vv = batteryv / 10;

                    if (mOnSonarBatteryHandlerListener != null) {
                        mOnSonarBatteryHandlerListener.onBatteryHandler(vv);
                    }
                    break;
                case 0xC1:
                    // Decodes every byte from index 11 to the end with the platform default
                    // charset and only logs it.
                    String hardWare = new String(command, 11, command.length - 11);
                    Log.i(SonarBackMsgControlHandle.testUPTAG, "device hardwer info:" + hardWare);
                    break;
                case 0xC3:
                    if (command.length < 23) {
                        break;
                    }
                    // Takes exactly 12 bytes, indexes 11 to 22, which is why at least 23 bytes are
                    // required; the string goes to shared preferences, a static field and the
                    // version listener.
                    String mcu = new String(command, 11, 12, "utf-8");
                    //写到sp里
                    SPHelperUtils.getInstance(GCSApplication.getInstance().getApplicationContext()).setSonarMcuSoftVersion(mcu);
                    SonarStateHelper.MCU_VERSION = mcu;
                    if (mSonarVersionListener != null) {
                        mSonarVersionListener.onSonarVersion(mcu);
                    }
                    break;
                case 0xC5:
                    if (command.length < 23) {
                        break;
                    }
                    // Same layout as 0xC3, stored as the wifi version instead.
                    String wifi = new String(command, 11, 12, "utf-8");
                    //写到sp里
                    SPHelperUtils.getInstance(GCSApplication.getInstance().getApplicationContext()).setSonarWifiSoftVersion(wifi);
                    SonarStateHelper.WIFI_VERSION = wifi;
                    if (mSonarVersionListener != null) {
                        mSonarVersionListener.onSonarWifiVersion(wifi);
                    }
                    break;
                case 0xFD:
                    L.w("lzqlight", "fffffffffffffffffffddddddddddd");

                    // Only 13-byte frames: byte 12 equal to 0x01 reports false and 0x00 reports
                    // true to lightChanged; other values are ignored.
                    if (command.length == 13) {

                        if (command[12] == 0x01) {
                            L.w("lzqlight", "off off off");
                            if (onSonarLightStateChangedListener != null) {
                                onSonarLightStateChangedListener.lightChanged(false);
                            }
                        } else if (command[12] == 0x00) {
                            L.w("lzqlight", "onn onn onn");
                            if (onSonarLightStateChangedListener != null) {
                                onSonarLightStateChangedListener.lightChanged(true);
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }


    private SonarImageDataListener imageListener;


    private SonarBackMsgListener mSonarVersionListener;

    private OnSonarBatteryHandlerListener mOnSonarBatteryHandlerListener;
    private OnSonarTemperatureHandlerListener mOnSonarTemperatureHandlerListener;


    private OnSonarLightStateChangedListener onSonarLightStateChangedListener;

    /**
     * 图片数据
     *
     * @param listener
     */
    public void setSonarDataListener(SonarImageDataListener listener) {
        this.imageListener = listener;
    }

    public void setSonarVersionListener(SonarBackMsgListener listener) {
        this.mSonarVersionListener = listener;
    }

    public void setOnSonarBatteryHandlerListener(OnSonarBatteryHandlerListener listener) {
        this.mOnSonarBatteryHandlerListener = listener;
    }

    public void setOnSonarTemperatureHandlerListener(OnSonarTemperatureHandlerListener listener) {
        this.mOnSonarTemperatureHandlerListener = listener;
    }

    public void setOnSonarLightStateChangedListener(OnSonarLightStateChangedListener listener) {
        this.onSonarLightStateChangedListener = listener;
    }

    public interface OnSonarStartOrStopListener {
        void onStart(boolean isStart);
    }


    public interface OnSonarDataStatusChangeListener {
        void onSonarDataStart();

        void onSonarDataSotp();

    }

    public interface OnSonarLightStateChangedListener {
        void lightChanged(boolean isOpen);
    }

    public interface OnSonarBatteryHandlerListener {
        void onBatteryHandler(int battery);
    }

    public interface OnSonarTemperatureHandlerListener {
        void onTemperatureHandler(int temperature);
    }

    /**
     * Returns the byte's unsigned value from 0 to 255, e.g. (byte) 0xAA gives 170, so it can be
     * compared with int literals such as 0xAA.
     */
    public int transToHex(byte bt) {
        return 0x000000ff & bt;
    }


    public interface SonarBackMsgListener {
        void onSonarVersion(String version);

        void onSonarWifiVersion(String version);

        void onSonarUPFiles();

        void onVerifyFilesMd5();

        void onSonarWifiUpSuccess();

        void onSonarMCUUpSucess();
    }


}
