package com.selvovan.gcs.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of the photo previews. Its pages are zoomable photo views; a pinch that ends while the
 * pager intercepts can hand ViewPager a pointer index that no longer exists, and that gesture is
 * dropped instead of crashing the screen.
 */
public class PhotoPrViewPager extends ViewPager {

    public PhotoPrViewPager(Context context) {
        super(context);
    }

    public PhotoPrViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
