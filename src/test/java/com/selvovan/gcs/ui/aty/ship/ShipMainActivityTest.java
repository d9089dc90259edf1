package com.selvovan.gcs.ui.aty.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.view.SlideUnlockButton;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.param.GlobalPositionIntParam;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.selvovan.w4camera.sdk.PowerCameraSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import device.DeviceStandIn;

/** The boat screen, started by intent against the boat of the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShipMainActivityTest {
    private ActivityController<ShipMainActivity> screen;

    @Before
    public void connectBoat() throws Exception {
        Stands.device();
        DeviceStandIn.reset();
        DeviceStandIn.select("ship");
        PVSdk.instance().initSDK(System.getProperty("gcs.lan", "192.168.1") + ".12", 20002);
        Cloud.until(() -> PVSdk.instance().isShipConnStatus());
    }

    @After
    public void disconnect() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        PVSdk.instance().unInitSDK();
        DeviceStandIn.select("drone");
        Cloud.settle();
    }

    @Test
    public void showsTheBoatAndTheSticksSteerIt() throws Exception {
        screen = Robolectric.buildActivity(ShipMainActivity.class).setup();
        final ShipMainActivity activity = screen.get();
        final TextView battery = activity.findViewById(R.id.ship_title_main_battey);
        final TextView gps = activity.findViewById(R.id.ship_gps_view);
        Cloud.until(() -> battery.getText().toString().endsWith("%") && gps.getText().toString().matches("\\d+"));
        assertEquals("100%", battery.getText().toString());
        assertEquals("14", gps.getText().toString());

        // default mode: double sticks, throttle on the left stick, rudder on the right
        final PowerSDK sdk = PowerSDK.getInstance();
        final GlobalPositionIntParam start = sdk.getGlobalPositionIntParam();
        drag(activity.findViewById(R.id.ship_rock_double_left_upanddown_left), 0.5f, 0f);
        Cloud.until(() -> sdk.getGlobalPositionIntParam().lon != start.lon || sdk.getGlobalPositionIntParam().lat != start.lat);
        drag(activity.findViewById(R.id.ship_rock_double_left_upanddown_right), 1f, 0.5f);
        Cloud.until(() -> sdk.getAttitude().yaw != 0);
        assertTrue("turned right", sdk.getAttitude().yaw > 0);
    }

    @Test
    public void theLockSlideArmsThenDisarmsTheBoat() throws Exception {
        screen = Robolectric.buildActivity(ShipMainActivity.class).setup();
        final ShipMainActivity activity = screen.get();
        final PowerSDK sdk = PowerSDK.getInstance();
        final SlideUnlockButton slide = activity.findViewById(R.id.slbview);
        slide(activity);
        Cloud.until(() -> sdk.isArmed() == 1 && activity.getString(R.string.ray_slide_to_right_lock).equals(slide.getSlideText()));
        slide(activity);
        Cloud.until(() -> sdk.isArmed() == 0);
    }

    @Test
    public void aDragOnTheEnlargedMapDrawsTheArea() {
        screen = Robolectric.buildActivity(ShipMainActivity.class).setup();
        View map = screen.get().findViewById(R.id.gaode_mapview);
        long t = SystemClock.uptimeMillis();
        // a tap enlarges the map, then a finger drawn across it marks an area
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_MOVE, 200, 200, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 200, 200, 0));
    }

    @Test
    public void aClosedScreenIsNoLongerAFileCountListenerOfTheCamera() {
        screen = Robolectric.buildActivity(ShipMainActivity.class).setup();
        ShipMainActivity activity = screen.get();
        screen.pause().stop().destroy();
        screen = null;
        assertFalse(PowerCameraSDK.getInstance().getCameraNotifyGetFileCountListeners().contains(activity));
    }

    /** Opens the lock overlay and slides its thumb to the right end. */
    private static void slide(ShipMainActivity activity) throws Exception {
        activity.findViewById(R.id.water_lock_button).performClick();
        final View slide = activity.findViewById(R.id.slbview);
        Cloud.until(() -> slide.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        float y = slide.getHeight() / 2f;
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, slide.getWidth(), y, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, slide.getWidth(), y, 0));
    }

    /** Pushes a stick to (fx, fy) of its size a few times, then lets it go. */
    private static void drag(View stick, float fx, float fy) {
        assertEquals(View.VISIBLE, stick.getVisibility());
        long t = SystemClock.uptimeMillis();
        float x = stick.getWidth() * fx;
        float y = stick.getHeight() * fy;
        assertNotEquals(0, stick.getWidth());
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            stick.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
    }
}
