package com.selvovan.gcs.mina.domain;

/**
 * 协议头---消息头
 */
public class MinaMsgHead {
    public int bodyLen;//信息包长度，不包含消息头
    /**
     * event is a signed short, so message IDs above 32767 read back as negative.
     */
    public short event;//消息ID

}
