package com.selvovan.gcs.ui.aty.fly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.selvovan.powersdk.sdk.PowerSdkHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import device.DeviceStandIn;

/** The flight screen connected to the aircraft stand-in, as the fly tab opens it. */
final class FlightScreen {

    private FlightScreen() {
    }

    /** The phone is on the aircraft's Wi-Fi and the SDK has connected, as on the fly tab. */
    static void connect() throws InterruptedException {
        connect(1);
    }

    /** As connect(), to an aircraft of the type (PV_V_TYPE): 1 the egg, 2 the eye. */
    static void connect(int type) throws InterruptedException {
        Stands.server();
        Stands.device();
        DeviceStandIn.reset(type);
        final CountDownLatch connected = new CountDownLatch(1);
        PowerSdkHelper.SimpleConnectListener listener = new PowerSdkHelper.SimpleConnectListener() {
            @Override
            public void onDroneConnected() {
                connected.countDown();
            }
        };
        PVSdk.instance().addConnectListener(listener);
        PVSdk.instance().initSDK(System.getProperty("gcs.lan", "192.168.1") + ".12", 20002);
        if (!connected.await(5, TimeUnit.SECONDS)) {
            throw new AssertionError("aircraft not connected");
        }
        PVSdk.instance().removeConnectListener(listener);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static <T extends android.app.Activity> ActivityController<T> open(Class<T> screen) {
        return open(screen, 1);
    }

    static <T extends android.app.Activity> ActivityController<T> open(Class<T> screen, int flyType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("flyType", flyType);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * The older flight screen (flyType 0 the egg, 1 the eye), then the camera settings screen its video
     * view's settings button starts; both go into screens, to be closed.
     */
    static <T extends Activity> T settings(List<ActivityController<? extends Activity>> screens, int flyType, Class<T> screen) throws Exception {
        PowerSDK.getInstance().resetParameters();
        ActivityController<FlyControllerActivity> flight = open(FlyControllerActivity.class, flyType);
        screens.add(flight);
        // the flight screen sets the camera's clock as it opens; a set result closes a settings sub-page
        Cloud.until(() -> PowerSDK.getInstance().getParameter("PV_CAM_SET_T3") != -1);
        flight.get().findViewById(R.id.right_video_setting).performClick();
        Intent started = shadowOf(flight.get()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        ActivityController<T> opened = Robolectric.buildActivity(screen, started).setup();
        screens.add(opened);
        return opened.get();
    }

    /** Runs the main looper (fake time 100 ms a step) while the aircraft flies, until cond holds (20 s). */
    static void until(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!cond.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the flight screen");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The markers the map stand-in holds. */
    @SuppressWarnings("unchecked")
    static List<Marker> markers(AMap map) throws Exception {
        Field field = AMap.class.getDeclaredField("markers");
        field.setAccessible(true);
        return new ArrayList<>((List<Marker>) field.get(map));
    }

    /** Taps the map view at a point of the view. */
    static void tapMap(TextureMapView map, int x, int y) {
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
