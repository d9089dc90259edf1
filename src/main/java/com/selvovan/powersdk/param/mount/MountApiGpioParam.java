/*
 * GPIO output settings for mountApiSetGpioParam: which pin, a duty ratio, low and high period
 * values, and a choice between pulse and level output.
 */
package com.selvovan.powersdk.param.mount;

public class MountApiGpioParam {
    /*deviceNumber 设备号：2：GPIO1, 3:GPIO2, 4:GPIO3 */
    public int deviceNumber;
    /*占空比 占空比在低电平和高电平阶段的比例*/
    public int periodRatio;

    /*周期低 周期在低电平阶段的值*/
    public int periodLow;
    /*周期高 周期在高电平阶段的值*/
    public int periodHigh;

    /*state 周期状态：0:脉冲信号输出,1:高低电平信号输出*/
    public int state;

    public MountApiGpioParam(int deviceNumber, int periodRatio, int periodLow, int periodHigh, int state) {
        this.deviceNumber = deviceNumber;
        this.periodRatio = periodRatio;
        this.periodLow = periodLow;
        this.periodHigh = periodHigh;
        this.state = state;
    }

    /**
     * Leaves every field 0; by the state note, that selects pulse output.
     */
    public MountApiGpioParam() {
    }
}
