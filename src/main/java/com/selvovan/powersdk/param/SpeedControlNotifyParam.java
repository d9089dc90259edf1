package com.selvovan.powersdk.param;

/**
 * Electronic speed controller report: motor port and revolution count.
 */
public class SpeedControlNotifyParam {
    public int port;
    public long revocount;
}
