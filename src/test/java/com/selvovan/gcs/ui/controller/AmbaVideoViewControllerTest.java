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
import com.selvovan.gcs.ambasdk.RemoteCam;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.aty.water.AmbaCameraController;
import com.selvovan.gcs.view.VideoMenuView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import device.DeviceStandIn;

/** The camera video view of the flight screen: the camera session and the shutter animation after a press. */
@RunWith(RobolectricTestRunner.class)
public class AmbaVideoViewControllerTest {
    private RelativeLayout root;
    private AmbaVideoViewController controller;

    /** The controller on the flight screen's layout with a video view, created as the screen creates it. */
    private void open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.gcs_fcactivity, null);
        MGLSurfaceView video = new MGLSurfaceView(activity);
        video.setId(R.id.videoView);
        root.addView(video, new RelativeLayout.LayoutParams(300, 170));
        activity.setContentView(root);
        controller = new AmbaVideoViewController(activity, root, activity, 300, 170);
        controller.onCreate(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.onDestroy();
        }
        AmbaCameraController.getInstance().removeOnAmbaCameraListener(camera);
        RemoteCam.getInstance().reset();
    }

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
        open();
        View shutter = ((VideoMenuView) root.findViewById(R.id.video_meue)).getVideoCameraStartAndEnd();
        shutter.performClick();
        runFor(3000);
        assertNotEquals(1.0f, shutter.getScaleX(), 0.001f);

        runFor(2600);
        assertEquals(1.0f, shutter.getScaleX(), 0.001f);
    }

    /** What the camera answers, in order: the settings it took, "session" and "ended". */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final AmbaCameraController.SimpleOnAmbaCameraListener camera = new AmbaCameraController.SimpleOnAmbaCameraListener() {
        @Override
        public void setSetting(String type, boolean canstop) {
            heard.add(type);
        }

        @Override
        public void onSessionSucceed() {
            heard.add("session");
        }

        @Override
        public void onSessionStopSucceed() {
            heard.add("ended");
        }
    };

    /** The controller opened with the camera stand-in on its link, and the camera's answers heard. */
    private void openOnTheCamera() {
        Stands.device();
        DeviceStandIn.reset();
        AmbaCameraController.getInstance().addOnAmbaCameraListener(camera);
        open();
    }

    @Test
    public void theCameraClockIsSetOnceTheSessionIsUp() throws Exception {
        openOnTheCamera();
        Cloud.until(() -> heard.contains("camera_clock"));
    }

    @Test
    public void closingTheScreenEndsTheCameraSession() throws Exception {
        openOnTheCamera();
        Cloud.until(() -> heard.contains("session"));
        controller.onDestroy();
        controller = null;
        Cloud.until(() -> heard.contains("ended"));
    }

    @Test
    public void theSettingButtonOpensTheCameraSettings() {
        open();
        root.findViewById(R.id.right_video_setting).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.water_camera_setting_view).getVisibility());
    }
}
