/*
 * Plain holder for a map centre point, its popup flag, a time range and an id.
 */
package com.selvovan.gcs.model;

import com.amap.api.maps.model.LatLng;

public class CenterPoint {// 中心点，存储了显示时需要判断的值
    public LatLng centerL;
    public boolean isShowPop = false;
    public long startTime = 0;
    public long endTime = 0;
    public long id = 0;
}
