package com.selvovan.powersdk.param.mount;

/**
 * No constructor is declared: data starts null and len at 0 until assigned.
 */
public class MountApiSpiData {
    /*data SPI发送给从机的数据首地址*/
    public byte[] data;
    /*len 　发送数据的长度　*/
    public int len;
    /*encryption 1:mixSDK不加密 0:mixSDK加密*/
    public int encryption;
}
