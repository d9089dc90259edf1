package com.selvovan.gcs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the settings panels (camera settings, sonar settings), paged by its tabs and by
 * swipes.
 */
public class CameraSetViewPager extends ViewPager {

    public CameraSetViewPager(Context context) {
        super(context);
    }

    public CameraSetViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
