package com.selvovan.gcs.model;

/**
 * A product tab of the flight school, as the server lists it under "productInfo".
 */
public class NumSModel {

    private String productname;

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }
}
