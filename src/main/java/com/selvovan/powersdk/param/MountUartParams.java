package com.selvovan.powersdk.param;

/**
 * UART settings of the mount port: baud rate, data bits, stop bits, parity, flow control, on/off.
 */
public class MountUartParams {
    public int bps;
    public int dataBits;
    public int stopBits;
    public int parity;
    public int flowCtrl;
    public int state;
}
