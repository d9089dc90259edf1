package com.selvovan.gcs;

// Results that the location service reports to the app.
interface ICallBack {
    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString);
    void getResult(String result);
    void getPersonPositon(double x, double y);
    void isChina(boolean isChina);
    void setMapType(int mapType);
    void preIsOver();
    void setAddress(String address);
}
