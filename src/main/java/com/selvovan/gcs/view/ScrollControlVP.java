package com.selvovan.gcs.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off (setIsCanScroll(false)) while a page shows its
 * selection menus; setCurrentItem still changes pages.
 */
public class ScrollControlVP extends ViewPager {

    private boolean isCanScroll = true;

    public ScrollControlVP(Context context) {
        super(context);
    }

    public ScrollControlVP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
