package com.selvovan.gcs.poly;

import com.amap.api.maps.model.LatLng;

/**
 * Map positions the drawing tools start from.
 */
public class MapConstants {
    /** Shenzhen city centre, the AMap drawing tool's first start point. */
    public static final LatLng SHENZHEN = new LatLng(22.543096, 114.057865);
}
