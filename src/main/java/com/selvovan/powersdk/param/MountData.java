package com.selvovan.powersdk.param;

/**
 * Data a mount device sent (UART, I2C or SPI): len bytes of data.
 */
public class MountData {
    public byte[] data;
    public int len;
}
