/*
 * A UART payload for mountApiSendUartData with an explicit length and an encryption flag; the
 * array is stored by reference, not copied.
 */
package com.selvovan.powersdk.param.mount;

public class MountApiUartData {

    /*data数据首地址*/
    public byte[] data;

    /*数据长度*/
    public int len;

    /*encryption 1:mixSDK不加密 0:mixSDK加密*/
    public int encryption;

    public MountApiUartData(byte[] data, int len, int encryption) {
        this.data = data;
        this.len = len;
        this.encryption = encryption;
    }
}
