/*
 * Holds the index of the CAN filter entry passed to mountApiDelCanFilter.
 */
package com.selvovan.powersdk.param.mount;

public class MountApiDelCanFilter {
    //索引编号
    public int number;

    public MountApiDelCanFilter(int number) {
        this.number = number;
    }

    public MountApiDelCanFilter() {
    }
}
