package com.selvovan.gcs.bean;

/**
 * An after-sales order in the list.
 */
public class AfterSaleOrderList {
    private String singleId;

    public String getSingleId() {
        return singleId;
    }
}
