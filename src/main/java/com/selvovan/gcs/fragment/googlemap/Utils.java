package com.selvovan.gcs.fragment.googlemap;

import android.graphics.Color;

/**
 * Look of the waypoint lines drawn on the Google map.
 */
public class Utils {

    public static final float waypointLineWidth = 6f;
    public static final int waypointLineColor = Color.argb(255, 255, 255, 255);
}
