package com.selvovan.powersdk.param.mount;

/**
 * Only ordinal() is sent to native code, so UART is 0 through MOTOR 7. Reordering or inserting
 * constants changes the numbers sent.
 */
public enum MountDevice {
    /*串口设备号 */
    MOUNTAPI_DEVICE_UART,
    /*CAN设备号*/
    MOUNTAPI_DEVICE_CAN,
    /*I2C设备号*/
    MOUNTAPI_DEVICE_I2C,
    /*SPI设备号*/
    MOUNTAPI_DEVICE_SPI,
    /*GPIO 设备1号*/
    MOUNTAPI_DEVICE_GPIO1,
    /*GPIO 设备2号*/
    MOUNTAPI_DEVICE_GPIO2,
    /*GPIO 设备3号*/
    MOUNTAPI_DEVICE_GPIO3,
    /*电机设备号*/
    MOUNTAPI_DEVICE_MOTOR
}
