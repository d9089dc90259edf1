package com.selvovan.gcs;

import com.selvovan.gcs.ICallBack;

// The location and activation service (RequestNetService).
interface IService {
    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString);
    void resgister(ICallBack cb, int start);
    void unResgister(ICallBack cb);
    void bindTheCell();
    void startLocation(boolean b);
    void stopLocation();
    void startHardPreLocate(boolean useGaode);
    void startPreLocate4G();
    void focePreLocate();
    void doNetWork(int s, String code, String useid);
    void kill();
    void stopGaodeLocate();
    void set(String actCode, String userId, int inter);
    void stopGoogleLocate();
}
