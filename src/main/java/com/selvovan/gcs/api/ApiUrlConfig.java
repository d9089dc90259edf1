package com.selvovan.gcs.api;

public class ApiUrlConfig {

    static final String IP = "http://api.vendor.example/app/";
    public  static final String SCHEME = "http://api.vendor.example";
    public  final static String IMG_IP = "http://files.vendor.example";
    public  final static String HTTPS_IP = "https://api.vendor.example";


}
