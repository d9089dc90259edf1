package com.selvovan.gcs.model;

/**
 * One after-sales order of the user, as the server lists it under "afterSaleList".
 */
public class AfterSalesListModel {

    private String singleId;

    public String getSingleId() {
        return singleId;
    }

    public void setSingleId(String singleId) {
        this.singleId = singleId;
    }
}
