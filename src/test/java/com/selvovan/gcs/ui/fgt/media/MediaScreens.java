package com.selvovan.gcs.ui.fgt.media;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.ui.MainMenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Reaching the media tab and laying out its grids for the tests. */
public final class MediaScreens {

    private static final List<ActivityController<MainMenuActivity>> OPEN = new ArrayList<>();

    private MediaScreens() {
    }

    /** Opens the hub and taps its media tab. */
    public static ActivityController<MainMenuActivity> mediaTab() {
        ActivityController<MainMenuActivity> hub = Robolectric.buildActivity(MainMenuActivity.class).setup();
        ViewGroup tabs = hub.get().findViewById(R.id.navigateTabBar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString()
                    .equals(hub.get().getString(R.string.tab_media))) {
                tabs.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        OPEN.add(hub);
        return hub;
    }

    /** Destroys the hubs opened here, so that their media tabs don't hear later tests' tab changes. */
    public static void close() {
        for (ActivityController<MainMenuActivity> hub : OPEN) {
            hub.destroy();
        }
        OPEN.clear();
    }

    /** Lays the view out on a 1080 x 1920 screen, so that a grid makes its cells. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
