package com.selvovan.gcs.model;

/**
 * One step of an after-sales order, as the server lists it under "timeline": what happened and
 * when.
 */
public class OrderProcessModel {

    private String desc;
    private String addTime;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
