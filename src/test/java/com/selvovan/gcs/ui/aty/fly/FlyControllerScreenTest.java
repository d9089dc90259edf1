package com.selvovan.gcs.ui.aty.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.bravatix.vflibrary.video.VFSurfaceView;
import com.selvovan.gcs.R;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.poly.MissionID;
import com.selvovan.gcs.utils.Distance;
import com.selvovan.gcs.utils.PositionUtil;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.param.GlobalPositionIntParam;
import com.selvovan.powersdk.param.PositionParam;
import com.selvovan.powersdk.sdk.PowerSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The older fly controller screen, opened by intent, follows the aircraft stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FlyControllerScreenTest {

    private ActivityController<FlyControllerActivity> screen;

    @Before
    public void setUp() throws Exception {
        FlightScreen.connect();
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.get().finish();
            screen.pause().stop().destroy();
        }
        PVSdk.instance().unInitSDK();
        MissionID.takeoffLandParam = null;
        MissionID.waypointParamses = null;
    }

    @Test
    public void showsTheAircraftClimbingAndWhereItIs() throws Exception {
        screen = FlightScreen.open(FlyControllerActivity.class);
        final FlyControllerActivity a = screen.get();
        final TextView height = a.findViewById(R.id.heightTv);
        FlightScreen.until(() -> ((VFSurfaceView) a.findViewById(R.id.videoview)).isShowVideo());
        PowerSDK.getInstance().setMode(5);
        FlightScreen.until(() -> height.getText().toString().startsWith("H:")
                && Double.parseDouble(height.getText().toString().replaceAll("[^0-9.]", "")) >= 2);

        // The pilot flies some 20 m from the take-off point with the sticks.
        final GlobalPositionIntParam home = PowerSDK.getInstance().getGlobalPositionIntParam();
        final PositionParam forward = new PositionParam();
        forward.y = 1000;
        FlightScreen.until(() -> {
            PowerSDK.getInstance().setPosition(forward);
            GlobalPositionIntParam now = PowerSDK.getInstance().getGlobalPositionIntParam();
            return Distance.mathDistence(new LatLong(home.lat / 1e7, home.lon / 1e7),
                    new LatLong(now.lat / 1e7, now.lon / 1e7)) > 20;
        });
        GlobalPositionIntParam p = PowerSDK.getInstance().getGlobalPositionIntParam();
        final LatLong onMap = PositionUtil.gps84_To_Gcj02(p.lat / 1e7, p.lon / 1e7);
        TextureMapView map = a.findViewById(R.id.gaode_mapview);
        FlightScreen.until(() -> {
            for (Marker m : FlightScreen.markers(map.getMap())) {
                if (Math.abs(m.getPosition().latitude - onMap.getLatitude()) < 5e-5
                        && Math.abs(m.getPosition().longitude - onMap.getLongitude()) < 5e-5) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void homeToThePlaneTappedTwiceThrowsNothing() throws Exception {
        screen = FlightScreen.open(FlyControllerActivity.class);
        FlyControllerActivity a = screen.get();
        // the first send drops the home point; the second tap has none to send
        a.findViewById(R.id.layout_plane_start).performClick();
        a.findViewById(R.id.layout_plane_start).performClick();
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land") // a landscape screen, where the map starts as the small view
    public void drawsAndSendsTheWaypointsTappedOnTheMap() throws Exception {
        screen = FlightScreen.open(FlyControllerActivity.class);
        final FlyControllerActivity a = screen.get();
        View window = a.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        PowerSDK.getInstance().setMode(5);
        FlightScreen.until(() -> PowerSDK.getInstance().isArmed() == 1);

        // A tap on the small map makes it big; the map menu's waypoints, two taps, send.
        TextureMapView map = a.findViewById(R.id.gaode_mapview);
        FlightScreen.tapMap(map, 100, 60);
        FlightScreen.until(() -> !a.videoIsBig);
        a.findViewById(R.id.waypoint_rl).performClick();
        FlightScreen.tapMap(map, 300, 200);
        FlightScreen.tapMap(map, 500, 250);
        assertEquals(2, a.waypointParamses.size());
        a.findViewById(R.id.start_pause).performClick();
        final TextView status = a.findViewById(R.id.test_status);
        FlightScreen.until(() -> a.getString(R.string.mission_start).equals(status.getText().toString()));
    }

    @Test
    public void leavingAtOnceWhileTheCameraTimeIsSentThrowsNothing() throws Exception {
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.set(e));
        try {
            // Opened and left within the 1.2 s in which onResume's thread writes the camera's time.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlyControllerActivity.class);
            screen = Robolectric.buildActivity(FlyControllerActivity.class, intent.putExtra("flyType", 1))
                    .create().start().resume();
            screen.get().onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
            assertTrue(screen.get().isFinishing());
            // The three writes go 400 ms apart; the camera settings are requested 2 s after them.
            Thread.sleep(1600);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNull(thrown.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void opensWithoutTheLocationPermission() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Refused, the map is never built; the screen still opens and shows the aircraft's video.
        screen = FlightScreen.open(FlyControllerActivity.class);
        final FlyControllerActivity a = screen.get();
        FlightScreen.until(() -> ((VFSurfaceView) a.findViewById(R.id.videoview)).isShowVideo());
    }
}
