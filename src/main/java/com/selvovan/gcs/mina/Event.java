/*
 * Declares two short event code constants, 0x01 and 0x02.
 */
package com.selvovan.gcs.mina;

/**
 * 用于区别事件
 */
public class Event {

    /**
     * 数据包方面
     */
    public static final short EV_C_S_TEST = 0x01;//发送测试
    public static final short EV_S_C_TEST = 0x02;

}
