package com.selvovan.gcs.bean;

/**
 * A country and its dialling code.
 */
public class SelectCountry {
    private String countryCode;
    private String countryName;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }
}
