/*
 * Holds one CAN frame that mountApiSendCanData hands on: frame type, format, ID, payload bytes
 * with a separate length, and an encryption flag. toString prints the payload bytes through
 * Arrays.toString.
 */
package com.selvovan.powersdk.param.mount;

import java.util.Arrays;

public class MountApiCanData {
    /* type 1:基本帧  2：扩展帧*/
    public int type;
    /* format 帧格式 1:遥控数据帧 2:远程帧 */
    public int format;
    /* ID帧：ID号*/
    public int id;
    /* 数据*/
    public byte[] data;
    /* 数据长度 */
    public int len;
    /* 1:mixSDK不加密 0:mixSDK加密*/
    public int encryption;

    public MountApiCanData(int type, int format, int id, byte[] data, int len, int encryption) {
        this.type = type;
        this.format = format;
        this.id = id;
        // The caller's array reference is kept, not copied, so later changes to that array show
        // here and in toString.
        this.data = data;
        this.len = len;
        this.encryption = encryption;
    }

    @Override
    public String toString() {
        return "MountApiCanData{" +
                "type=" + type +
                ", format=" + format +
                ", id=" + id +
                ", data=" + Arrays.toString(data) +
                ", len=" + len +
                ", encryption=" + encryption +
                '}';
    }
}
