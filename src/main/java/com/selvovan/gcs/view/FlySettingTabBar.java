package com.selvovan.gcs.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab bar of the camera settings screens (egg and eye): the same tabs as the aircraft settings
 * bar, one page per tab shown in the screen's main_container.
 */
public class FlySettingTabBar extends BottomSettingTab {

    public FlySettingTabBar(Context context) {
        super(context);
    }

    public FlySettingTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
