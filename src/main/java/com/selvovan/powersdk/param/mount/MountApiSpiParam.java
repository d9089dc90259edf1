/*
 * SPI bus setup for mountApiSetSpiParam: master or slave role, a rate code from 0 to 255, bit
 * order, word size, CRC switch and enable state. The constructor copies all six values unchanged.
 */
package com.selvovan.powersdk.param.mount;

public class MountApiSpiParam {
    /*mode　模式：0:Master,1:Slave*/
    public int mode;

    /*数据传输速率，范围:0到255*/
    public int bps;

    /*首位数据：0:MSB（最高有效位优先）,1:LSB（最低有效位优先）*/
    public int firstBit;

    /*dataSize数据大小：0:4位数据大小,1:8位数据大小*/
    public int dataSize;

    /*循环冗余校验：0:禁用,1:启用*/
    public int crcEnable;

    /*state 状态：0:失能， 1:使能*/
    public int state;

    public MountApiSpiParam(int mode, int bps, int firstBit, int dataSize, int crcEnable, int state) {
        this.mode = mode;
        this.bps = bps;
        this.firstBit = firstBit;
        this.dataSize = dataSize;
        this.crcEnable = crcEnable;
        this.state = state;
    }
}
