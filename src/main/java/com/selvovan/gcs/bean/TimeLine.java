package com.selvovan.gcs.bean;

/**
 * A step of an after-sales order.
 */
public class TimeLine {
    private String addTime;
    private String desc;

    public String getAddTime() {
        return addTime;
    }

    public String getDesc() {
        return desc;
    }
}
