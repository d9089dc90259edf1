package com.selvovan.gcs.ui.aty.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.ambasdk.RemoteCam;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.view.water.WaterMenuView;
import com.selvovan.powersdk.sdk.PowerSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The Ray screen shows the Ray's live state, drives its camera and opens the settings. */
@RunWith(RobolectricTestRunner.class)
public class UnderWaterActivityTest {
    private final List<String> cameraEvents = new CopyOnWriteArrayList<>();
    private final AmbaCameraController.SimpleOnAmbaCameraListener camera = new AmbaCameraController.SimpleOnAmbaCameraListener() {
        @Override
        public void takePhoto() {
            cameraEvents.add("photo");
        }

        @Override
        public void startRecord() {
            cameraEvents.add("record");
        }

        @Override
        public void stopRecord() {
            cameraEvents.add("stop");
        }
    };
    private ActivityController<UnderWaterActivity> screen;

    @Before
    public void setUp() throws Exception {
        RayLink.open();
        AmbaCameraController.getInstance().addOnAmbaCameraListener(camera);
        Intent intent = new Intent().putExtra("main_borad_state", 3);
        screen = Robolectric.buildActivity(UnderWaterActivity.class, intent).setup();
    }

    @After
    public void tearDown() {
        screen.destroy();
        AmbaCameraController.getInstance().removeOnAmbaCameraListener(camera);
        RemoteCam.getInstance().reset();
        RayLink.close();
    }

    private String text(int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        // the capture button takes one tap per half second (of wall time); the mode switch
        // locks it for a second (of looper time)
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        screen.get().findViewById(id).performClick();
    }

    @Test
    public void showsTheLiveStateDrivesTheCameraAndOpensTheSettings() throws Exception {
        UnderWaterActivity activity = screen.get();
        Cloud.until(() -> text(R.id.water_battery_text).equals("Battery 100%"));
        assertEquals("Temperature 32℃", text(R.id.water_temperature_text));
        assertEquals("Heading 0°", text(R.id.water_heading_text));
        assertTrue(text(R.id.height_text_view).contains("0.0"));
        // main board 3 marks the depth scale in 20 m steps
        assertEquals("80M", text(R.id.depth_4));

        // the light goes up one step on the Ray and comes back as its new level
        tap(R.id.water_light);
        Cloud.until(() -> activity.findViewById(R.id.water_light).isEnabled());
        assertEquals(R.mipmap.submarine_light1, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.water_light)).getDrawable()).getCreatedFromResId());

        // photo: switch the menu to photo mode and press the shutter
        WaterMenuView menu = activity.findViewById(R.id.water_menu_view);
        Cloud.until(() -> menu.getRenderStatus() && menu.getConnectStatus()
                && AmbaCameraController.getInstance().sessionStatus == AmbaCameraController.SESSION_CAMERA);
        tap(R.id.right_video_tb);
        tap(R.id.video_camera_start);
        Cloud.until(() -> cameraEvents.contains("photo"));
        Cloud.until(() -> activity.getString(R.string.player_shot_saved).equals(ShadowToast.getTextOfLatestToast()));

        // video: back to video mode, start and stop recording
        tap(R.id.right_video_tb);
        tap(R.id.video_camera_start);
        Cloud.until(() -> cameraEvents.contains("record"));
        assertTrue(menu.isRecording());
        tap(R.id.video_camera_start);
        Cloud.until(() -> cameraEvents.contains("stop"));
        assertFalse(menu.isRecording());

        // the menu opens the Ray settings with the main board state
        tap(R.id.water_set_button);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WaterSetttingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(3, settings.getIntExtra("main_borad_state", 0));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xxhdpi") // a phone held sideways
    public void theBackButtonClosesTheScreen() {
        UnderWaterActivity activity = screen.get();
        View back = activity.findViewById(R.id.water_return_button);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        float x = at[0] + back.getWidth() / 2f;
        float y = at[1] + back.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // a finger on the button: the screen hands the touch to whatever lies on top there
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** Pushes a stick to (fx, fy) of its size a few times, then lets it go. */
    private static void drag(View stick, float fx, float fy) {
        long t = SystemClock.uptimeMillis();
        float x = stick.getWidth() * fx;
        float y = stick.getHeight() * fy;
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            stick.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theSticksSteerTheRayAndTheSettingsChooseWhichShow() throws Exception {
        UnderWaterActivity activity = screen.get();
        // the sticks are laid out side by side for a phone held sideways, and the screen keeps it so
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        PowerSDK sdk = PowerSDK.getInstance();
        View xy = activity.findViewById(R.id.water_rocker_xy);
        View z = activity.findViewById(R.id.water_rocker_z);
        Cloud.until(() -> sdk.getGlobalPositionIntParam() != null && xy.getWidth() > 0);
        int startLat = sdk.getGlobalPositionIntParam().lat;
        // normal mode: the right stick pushed up drives ahead (north), the left one pulled down dives
        drag(xy, 0.5f, 0f);
        Cloud.until(() -> sdk.getGlobalPositionIntParam().lat > startLat);
        drag(z, 0.5f, 1f);
        Cloud.until(() -> sdk.getGlobalPositionIntParam().relative_alt < 0);

        // the settings' control tab: hidden sticks, then the motion mode with the left stick only
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<WaterSetttingActivity> settings = RayLink.settings(0);
        settings.get().findViewById(R.id.standard_mode_hide_rocker).performClick();
        Cloud.settle();
        assertEquals(View.GONE, xy.getVisibility());
        assertEquals(View.GONE, z.getVisibility());
        settings.get().findViewById(R.id.motion_gaming_mode_rb).performClick();
        Cloud.settle();
        assertEquals(View.GONE, xy.getVisibility());
        assertEquals(View.VISIBLE, z.getVisibility());
        settings.destroy();

        // the phone tipped away drives ahead
        int before = sdk.getGlobalPositionIntParam().lat;
        SensorEvent tilt = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{-5f, 0f, 8f}).build();
        shadowOf(sensors).sendSensorEventToListeners(tilt);
        Cloud.until(() -> sdk.getGlobalPositionIntParam().lat > before);
    }

    @Test
    public void afterTheMotionModeTheDepthStickOnlyDives() throws Exception {
        UnderWaterActivity activity = screen.get();
        PowerSDK sdk = PowerSDK.getInstance();
        View z = activity.findViewById(R.id.water_rocker_z);
        Cloud.until(() -> sdk.getGlobalPositionIntParam() != null && z.getWidth() > 0);
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<WaterSetttingActivity> settings = RayLink.settings(0);
        settings.get().findViewById(R.id.motion_gaming_mode_rb).performClick();
        Cloud.settle();
        int before = sdk.getGlobalPositionIntParam().lat;
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{-5f, 0f, 8f}).build());
        Cloud.until(() -> sdk.getGlobalPositionIntParam().lat > before);
        // back to the two sticks: the depth stick dives without driving ahead
        settings.get().findViewById(R.id.standard_mode_show_rocker).performClick();
        Cloud.settle();
        settings.destroy();
        int lat = sdk.getGlobalPositionIntParam().lat;
        drag(z, 0.5f, 1f);
        Cloud.until(() -> sdk.getGlobalPositionIntParam().relative_alt < 0);
        Cloud.settle();
        assertEquals(lat, sdk.getGlobalPositionIntParam().lat);
    }
}
