/*
 * Contract for a map view that draws and clears markers, waypoints and safe areas, and updates
 * aircraft, gimbal, takeoff, return and controller positions. It also exposes shared constants.
 * Fields declared in an interface are implicitly public static final.
 */
package com.selvovan.gcs.poly.goomap;

public interface DPMap {

    void clearCircleCenterMarker();

    void addCircleCenterMarer();

    void clearHome();

    void updataMapBigViews();

    void updataMapSmallViews();

    void updateGimbalAngle(double angle);

    void updateAircraftAngle(double angle);

    void updateTakeoffPos(double latitude, double longitude);

    void updateRTLPos(double latitude, double longitude);

    void updateCtlPos(double latitude, double longitude);

    // 设置底图模式，比例尺，及各种ui控件
    void setupMap();

    // 清除地图上的预设航点和地图图标
    void clearMapWP();

    // 删除一个预设航点的Marker
    void deleteSingleWPMarker(int index);

    // 清除飞机位置的Marker
    void clearAircraftPos();


    // 用户位置信息更新、纠偏、显示间隔
    long USER_LOCATION_UPDATE_INTERVAL = 3000;


    //安全区域相关
    float getCircleRadius();

    void drawDeactivate();

    //  把地图安全圆等等。。近场告警等等清除
    void cleanMapSafeArea();

    // 把地图退到当前安全圆的位置
    void drawMapSafeArea();


    /**
     * Constant integer colour and radius values shared by every implementation.
     */
    int CIRCLE_SAFE_AREA_COLOR = 0xFF7DFD7D;
    int CIRCLE_SAFE_AREA_RADIUS = 8;


    // 隐藏超简单安全区和显示默认简单安全区
    void hideSuperSimpleSafeArea();

    void showSuperSimpleSafeArea();

    // 检查飞机和手机距离
    int getPeopleAndAircraftDistance();

    // 飞机是否超出最简安全区域
    boolean isAircraftBeyondSafeArea(double latitude, double longitude,
                                     double circleCenterLatitude,
                                     double circleCenterLongitude);

}
