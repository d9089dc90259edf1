/*
 * Describes an I2C read for mountApiReadI2cData: the start register, the address width and how
 * many items to read.
 */
package com.selvovan.powersdk.param.mount;

public class MountApiReadI2cData {
        /* ramAddr 从机的寄存位地址 */
        public int ramAddr;
        /*addrType 地址类型：I2C总线的寻址宽度 0:7位，1:10位*/
        public int addrType;
        /*dataNumber 读取数据个数*/
        public int dataNumber;

        public MountApiReadI2cData(int ramAddr, int addrType, int dataNumber) {
            this.ramAddr = ramAddr;
            this.addrType = addrType;
            this.dataNumber = dataNumber;
        }

    /**
     * Leaves all three fields 0, so callers must set them before use.
     */
    public MountApiReadI2cData() {
    }
}
