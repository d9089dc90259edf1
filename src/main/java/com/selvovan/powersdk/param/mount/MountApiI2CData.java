/*
 * One I2C write request for mountApiSendI2cData: target register, address width, payload with its
 * own length, and an encryption flag.
 */
package com.selvovan.powersdk.param.mount;

public class MountApiI2CData {
    /*  ramAddr：要发送到的从机的寄存器地址位 */
    public int ramAddr;
    /* addrType 从机地址的类型：I2C总线的寻址宽度 0:7位，1:10位*/
    public int addrType;
    /*data 需要发送从机数据的首地址*/
    public byte[] data;
    /*len 需要发送从机的数据长度*/
    public int len;
    /*encryption 1:mixSDK不加密 0:mixSDK加密*/
    public int encryption;

    public MountApiI2CData(int ramAddr, int addrType, byte[] data, int len, int encryption) {
        this.ramAddr = ramAddr;
        this.addrType = addrType;
        // Stores the caller's array reference; len is held separately and is not derived from
        // data.length.
        this.data = data;
        this.len = len;
        this.encryption = encryption;
    }
}
