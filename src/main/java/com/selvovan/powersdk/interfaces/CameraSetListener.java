/*
 * One callback, closeAirSettings, that takes no arguments and returns nothing.
 */
package com.selvovan.powersdk.interfaces;

public interface CameraSetListener {

    /**
     * 关闭飞机设置
     */
    void closeAirSettings();
}
