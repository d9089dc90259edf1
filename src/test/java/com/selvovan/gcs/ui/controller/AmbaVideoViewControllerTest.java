package com.selvovan.gcs.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.qualarel.ffmpeg.MGLSurfaceView;
import com.selvovan.gcs.R;
import com.selvovan.gcs.view.VideoMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The camera video view of the flight screen: the shutter animation after a press. */
@RunWith(RobolectricTestRunner.class)
public class AmbaVideoViewControllerTest {

    /**
     * Runs the main looper's tasks (the animation frames among them) one by one for the given
     * time, or until none is left.
     */
    private static void runFor(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end
                && !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void theShutterAnimationStopsWhenThePressTimesOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.gcs_fcactivity, null);
        MGLSurfaceView video = new MGLSurfaceView(activity);
        video.setId(R.id.videoView);
        root.addView(video, new RelativeLayout.LayoutParams(300, 170));
        activity.setContentView(root);
        AmbaVideoViewController controller = new AmbaVideoViewController(activity, root, activity, 300, 170);
        controller.onCreate(null);
        shadowOf(Looper.getMainLooper()).idle();

        View shutter = ((VideoMenuView) root.findViewById(R.id.video_meue)).getVideoCameraStartAndEnd();
        shutter.performClick();
        runFor(3000);
        assertNotEquals(1.0f, shutter.getScaleX(), 0.001f);

        runFor(2600);
        assertEquals(1.0f, shutter.getScaleX(), 0.001f);
    }
}
