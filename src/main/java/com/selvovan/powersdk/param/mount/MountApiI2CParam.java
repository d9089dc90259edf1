package com.selvovan.powersdk.param.mount;

/**
 * Bus setup for I2C. There is no no-arg constructor, so all four values must be given together.
 */
public class MountApiI2CParam {
    /*mode　模式：0:Master,1:Slave*/
    public int mode;

    /*bps 波特率：0:100Kbps, 1:400Kbps*/
    public int bps;
    /*设备地址：7位或16位，取决于地址类型*/
    public int deviceAddr;
    /*state 状态：0:失能， 1:使能*/
    public int state;

    public MountApiI2CParam(int mode, int bps, int deviceAddr, int state) {
        this.mode = mode;
        this.bps = bps;
        this.deviceAddr = deviceAddr;
        this.state = state;
    }
}
