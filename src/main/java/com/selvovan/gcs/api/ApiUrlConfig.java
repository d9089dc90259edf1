/*
 * Derives base URLs from the gcs.api system property or fixed defaults; a set property gives all
 * four the same value.
 */
package com.selvovan.gcs.api;

public class ApiUrlConfig {

    /**
     * IP alone appends /app/ to its base.
     */
    static final String IP = System.getProperty("gcs.api", "https://api.vendor.example") + "/app/";
    public  static final String SCHEME = System.getProperty("gcs.api", "http://api.vendor.example");
    public  final static String IMG_IP = System.getProperty("gcs.api", "http://files.vendor.example");
    public  final static String HTTPS_IP = System.getProperty("gcs.api", "https://api.vendor.example");


}
