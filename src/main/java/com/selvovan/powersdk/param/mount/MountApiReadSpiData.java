package com.selvovan.powersdk.param.mount;

/**
 * No constructor is declared, so both fields start at 0 and must be assigned before
 * mountApiReadSpiData.
 */
public class MountApiReadSpiData {
    /* ramAddr　从机的寄存位地址　*/
    public int ramAddr;
    /*dataNumber 读取数据长度*/
    public int dataNumber;
}
