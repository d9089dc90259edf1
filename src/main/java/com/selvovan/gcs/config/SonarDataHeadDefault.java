/*
 * Command type codes for a sonar link and a builder for its 11-byte command frame header. Codes
 * named send_ and back_ pair up, with MCU upgrade steps in 0x30–0x36 and Wi-Fi upgrade steps
 * mirroring them in 0x20–0x26. getSendToSonarCMDPackHead copies a fixed header template and writes
 * the chosen type at index 8.
 */
package com.selvovan.gcs.config;

public class SonarDataHeadDefault {

    //发送命令部分
    //========================================MCU升级部分========================================
//升级通知 mcu->APP
    public final static char send_TypeOfMCUUpNotice = 0x30;
    public final static char send_TypeOfOpenDataStream = 0x10; //打开数据流
    public final static char send_TypeOfCloaseDataStream = 0x11;  //关闭数据流

    //升级通知回复 mcu->APP
    public final static char back_TypeOfMCUUpNoticeCom = 0x31;
    //MCU请求升级包 mcu->APP
    public final static char back_TypeOfMCURequestUPPack = 0x32;
    //升级包校验 mcu->APP
    public final static char send_TypeOfMCURequestUPPackVerify = 0x35;
    //升级包校验回复 mcu->APP
    public final static char back_TypeOfMCURequestUPPackVerify = 0x34;
    //发送升级包 mcu->APP
    public final static char send_TypeOfMCUUPPack = 0x33;
    //升级包发送完毕 mcu->APP
    public final static char back_TypeOfMCUUPPackSuccess = 0x36;

    //========================================WIFI升级部分========================================
    //升级通知 mcu->APP
    public final static char send_TypeOfWifiUpNotice = 0x20;
    //升级通知回复 mcu->APP
    public final static char back_TypeOfWifiUpNoticeCom = 0x21;
    //WIFI请求升级包 mcu->APP
    public final static char back_TypeOfWifiRequestUPPack = 0x22;
    //升级包校验 mcu->APP
    public final static char send_TypeOfWifiRequestUPPackVerify = 0x25;
    //升级包校验回复 mcu->APP
    public final static char back_TypeOfWifiRequestUPPackVerify = 0x24;
    //发送升级包 mcu->APP
    public final static char send_TypeOfWifiUPPack = 0x23;
    //升级包发送完毕 mcu->APP
    public final static char back_TypeOfWifiUPPackSuccess = 0x26;


    // 心跳数据包
    public static final char send_TypeOfHeardPack = 0x04;

    // 打开灯
    public static final char send_TypeofOpenLight = 0x08;

    // 关闭灯
    public static final char send_TypeofCloseLight = 0xA8;

    // 灯
    public static final char back_TypeOfLight = 0xFD;

    //声纳温度
    public static final char send_TypeOfGetSonarTem = 0xB0;
    //返回声纳温度
    public static final char back_TypeOfTem = 0xB1;

    //获取电池电量
    public static final char send_TypeOfGetSonarPowerQuantity = 0xB2;
    //返回电池亮度
    public static final char back_TypeOfBatteryEnergy = 0xB3;
    //返回的图像数据
    public static final char back_TypeOfImage = 0xB4;

    //开发者回复是否接收上传固件包
    public static final char back_TypeOfConfirm = 0xFF;

    //返回ERROR报警
    public static final char back_TypeOfERR = 0xEE;

    // 固件版本
    public static final char send_TypeOfDeviceHardwareInfo = 0xC0;
    /**
     * Each reply code is its request plus one: 0xC0 to 0xC1, 0xC2 to 0xC3 and 0xC4 to 0xC5, as
     * with 0xB0 to 0xB1 and 0xB2 to 0xB3.
     */
    public static final char back_TypeOfDeviceHardwareInfo = 0xC1;
    /**
     * These are char, so values above 0x7F stay positive; a cast to byte turns 0xC3 into -61.
     */
    public static final char send_TypeOfGetMCUSoft = 0xC2;
    public static final char back_TypeOfSoftVersion = 0xC3;
    public static final char send_TypeOfGetWIFISoft = 0xC4;
    public static final char back_TypeOfWifiVersion = 0xC5;

    //拼包用到
    // SONAR 帧头
    private final static byte[] packHead = {(byte) 0xAA, 0x55, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    //获取声纳帧头
    public static byte[] getSendToSonarCMDPackHead(byte packType) {
        // Cloning keeps the shared template unchanged between calls; with packType 0x04 the result
        // is AA 55, then six zero bytes, then 04, then two zero bytes.
        byte[] tempHead = packHead.clone();
        tempHead[8] = packType;
        return tempHead;
    }
    /**
     * Must equal packHead's length of 11; nothing ties the two together, so changing the template
     * means changing this value too.
     */
    public final static int packHeadLenght=11;//帧头字长度
    public final static int wholePackHead=811;
}
