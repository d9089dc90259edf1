/*
 * Wraps a single fault code for mountApiReportMotorFault.
 */
package com.selvovan.powersdk.param.mount;

public class MountApiMotorFault {
    /*fault 故障：1:制冷速度过大， 2:电机堵转 */
    public int fault;

    public MountApiMotorFault(int fault) {
        this.fault = fault;
    }
}
