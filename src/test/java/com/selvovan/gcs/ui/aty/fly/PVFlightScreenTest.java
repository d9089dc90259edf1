package com.selvovan.gcs.ui.aty.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.bravatix.vflibrary.video.VFSurfaceView;
import com.selvovan.gcs.R;
import com.selvovan.gcs.config.GlobalConfig;
import com.selvovan.gcs.model.LatLong;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.poly.MissionID;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.ui.aty.water.UnderWaterActivity;
import com.selvovan.gcs.utils.Distance;
import com.selvovan.gcs.utils.PositionUtil;
import com.selvovan.gcs.utils.SPHelperUtils;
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
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The flight screen follows the aircraft stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PVFlightScreenTest {

    private ActivityController<PVFlightControllerActivity> screen;

    @Before
    public void setUp() throws Exception {
        FlightScreen.connect();
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        PVSdk.instance().unInitSDK();
        java.util.Arrays.fill(MissionID.MISSIONPOOL, 0);
        MissionID.waypointParamses = null;
        MissionID.takeoffLandParam = null;
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).setGongZhi(true);
    }

    /** Where the slider drew its knob. */
    private static int field(View view, String name) throws Exception {
        java.lang.reflect.Field f = view.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(view);
    }

    /** Lays the return slider out at 600 x 140 and gives the height of its icon's middle. */
    private static float layOutSlider(View slider) throws Exception {
        slider.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(140, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 600, 140);
        slider.draw(new Canvas(Bitmap.createBitmap(600, 140, Bitmap.Config.ARGB_8888)));
        return (field(slider, "mIconTop") + field(slider, "mIconBottom")) / 2f;
    }

    private static String text(PVFlightControllerActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAircraftFlyingAndReturnsItHome() throws Exception {
        screen = FlightScreen.open(PVFlightControllerActivity.class);
        final PVFlightControllerActivity a = screen.get();
        FlightScreen.until(() -> "14".equals(text(a, R.id.pv_air_satellite_text)));
        FlightScreen.until(() -> text(a, R.id.pv_air_power_text).endsWith("%"));
        assertEquals("0.0", text(a, R.id.pv_hight_text));
        // The aircraft camera's video opens in the video view.
        FlightScreen.until(() -> ((VFSurfaceView) a.findViewById(R.id.vf_video_view)).isShowVideo());

        // The pilot takes off with the remote controller.
        PowerSDK.getInstance().setMode(5);
        FlightScreen.until(() -> Double.parseDouble(text(a, R.id.pv_hight_text)) >= 2);

        // The map puts the aircraft where it reports to be (WGS-84 shown on AMap's GCJ-02), and the
        // home it took off from there as well.
        GlobalPositionIntParam p = PowerSDK.getInstance().getGlobalPositionIntParam();
        final LatLong onMap = PositionUtil.gps84_To_Gcj02(p.lat / 1e7, p.lon / 1e7);
        TextureMapView map = a.findViewById(R.id.gaode_mapview);
        FlightScreen.until(() -> {
            int there = 0;
            for (Marker m : FlightScreen.markers(map.getMap())) {
                if (Math.abs(m.getPosition().latitude - onMap.getLatitude()) < 1e-3
                        && Math.abs(m.getPosition().longitude - onMap.getLongitude()) < 1e-3) {
                    there++;
                }
            }
            return there >= 2;
        });

        // Return home: the return button opens the slider; a slide to the right sends the aircraft home.
        a.findViewById(R.id.return_back_img).performClick();
        View slider = a.findViewById(R.id.slideReturnView);
        assertEquals(View.VISIBLE, slider.getVisibility());
        float y = layOutSlider(slider);
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 560, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 560, y, 0));
        // Already above its home, the aircraft comes down there.
        FlightScreen.until(() -> a.getString(R.string.sf_land).equals(text(a, R.id.pv_content_station))
                || a.getString(R.string.sf_return).equals(text(a, R.id.pv_content_station)));
        FlightScreen.until(() -> Double.parseDouble(text(a, R.id.pv_hight_text)) < 1);
    }

    @Test
    public void aTapBesideTheReturnSliderAfterACancelledSlideDoesNotReturnHome() throws Exception {
        screen = FlightScreen.open(PVFlightControllerActivity.class);
        final PVFlightControllerActivity a = screen.get();
        a.findViewById(R.id.return_back_img).performClick();
        View slider = a.findViewById(R.id.slideReturnView);
        float y = layOutSlider(slider);
        long t = SystemClock.uptimeMillis();
        // A slide to the right end that the screen takes away (cancel), then a tap beside the icon.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 560, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 560, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t + 200, t + 200, MotionEvent.ACTION_DOWN, 20, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t + 200, t + 250, MotionEvent.ACTION_UP, 20, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, slider.getVisibility());
    }

    @Test
    public void showsTheAircraftClimbingAfterTheOlderFlightScreenAndTheRayScreenHaveClosed() throws Exception {
        // Those two screens clear the SDK listeners the flight screen's telemetry comes through.
        FlightScreen.open(PVFlightControllerActivity.class).pause().stop().destroy();
        ActivityController<FlyControllerActivity> older = FlightScreen.open(FlyControllerActivity.class);
        older.get().finish();
        older.pause().stop().destroy();
        Robolectric.buildActivity(UnderWaterActivity.class).setup().pause().stop().destroy();

        screen = FlightScreen.open(PVFlightControllerActivity.class);
        final PVFlightControllerActivity a = screen.get();
        PowerSDK.getInstance().setMode(5);
        FlightScreen.until(() -> Double.parseDouble(text(a, R.id.pv_hight_text)) >= 2
                && "14".equals(text(a, R.id.pv_air_satellite_text)));
    }

    @Test
    public void imperialSettingShowsFeet() throws Exception {
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).setGongZhi(false);
        screen = FlightScreen.open(PVFlightControllerActivity.class);
        final PVFlightControllerActivity a = screen.get();
        assertEquals("H:ft", text(a, R.id.pv_hight_unit));
        assertEquals("H.S:ft/s", text(a, R.id.pv_hs_unit));

        PowerSDK.getInstance().setMode(5);
        // The aircraft climbs to 10 m, 32.8 ft; in metres the screen would never pass 10.
        FlightScreen.until(() -> Double.parseDouble(text(a, R.id.pv_hight_text)) > 30);
    }

    @Test
    public void waypointsSetOnTheMapAreSentAndFlown() throws Exception {
        screen = FlightScreen.open(PVFlightControllerActivity.class);
        final PVFlightControllerActivity a = screen.get();
        PowerSDK.getInstance().setMode(5);
        FlightScreen.until(() -> Double.parseDouble(text(a, R.id.pv_hight_text)) >= 5);

        // Mission menu, waypoints, next: the map takes the waypoints.
        a.findViewById(R.id.pv_fly_settings_menu_img).performClick();
        a.findViewById(R.id.pv_waypoint_set_layout).performClick();
        a.findViewById(R.id.pv_function_submit_text).performClick();
        TextureMapView map = a.findViewById(R.id.gaode_mapview);
        map.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 800, 450);
        FlightScreen.tapMap(map, 300, 200);
        FlightScreen.tapMap(map, 500, 250);
        assertEquals(2, MissionID.waypointParamses.size());

        // Send: the aircraft flies the route.
        TextView send = a.findViewById(R.id.pv_function_submit_text);
        assertEquals(a.getString(R.string.mission_send), send.getText().toString());
        send.performClick();
        FlightScreen.until(() -> a.getString(R.string.waypoint_plan).equals(text(a, R.id.pv_content_station)));
    }

    /** Takes off (the pilot's remote controller) and opens the mission menu on the item. */
    private PVFlightControllerActivity airborneWithMission(int item) throws Exception {
        screen = FlightScreen.open(PVFlightControllerActivity.class);
        final PVFlightControllerActivity a = screen.get();
        PowerSDK.getInstance().setMode(5);
        FlightScreen.until(() -> Double.parseDouble(text(a, R.id.pv_hight_text)) >= 5);
        a.findViewById(R.id.pv_fly_settings_menu_img).performClick();
        a.findViewById(item).performClick();
        return a;
    }

    @Test
    public void circleAroundACentreIsSent() throws Exception {
        final PVFlightControllerActivity a = airborneWithMission(R.id.pv_surround_mode_layout);
        TextView submit = a.findViewById(R.id.pv_function_submit_text);
        submit.performClick(); // anti-clockwise
        submit.performClick(); // the centre is where the aircraft is
        // The pilot flies some 20 m away from the centre with the sticks.
        final GlobalPositionIntParam centre = PowerSDK.getInstance().getGlobalPositionIntParam();
        final PositionParam forward = new PositionParam();
        forward.y = 1000;
        FlightScreen.until(() -> {
            PowerSDK.getInstance().setPosition(forward);
            GlobalPositionIntParam p = PowerSDK.getInstance().getGlobalPositionIntParam();
            return Distance.mathDistence(new LatLong(centre.lat / 1e7, centre.lon / 1e7),
                    new LatLong(p.lat / 1e7, p.lon / 1e7)) > 20;
        });
        assertEquals(a.getString(R.string.mission_start), submit.getText().toString());
        submit.performClick();
        FlightScreen.until(() -> a.getString(R.string.sf_circle_mode).equals(text(a, R.id.pv_content_station)));
    }

    /** A finger on the middle of the view, given to the window as a user's tap. */
    private static void tap(PVFlightControllerActivity a, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = a.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void aFingerOnTheCardsConfirmSetsTheHomeHeight() throws Exception {
        final PVFlightControllerActivity a = airborneWithMission(R.id.pv_air_location_layout);
        shadowOf(Looper.getMainLooper()).idle();
        tap(a, a.findViewById(R.id.pv_function_submit_text)); // next
        ((SeekBar) a.findViewById(R.id.pv_function_progress)).setProgress(30);
        shadowOf(Looper.getMainLooper()).idle();

        // Cancel and a whole Confirm lie inside the card as drawn
        TextView confirm = a.findViewById(R.id.pv_function_submit_text);
        assertEquals(a.getString(R.string.confirm), confirm.getText().toString());
        View card = a.findViewById(R.id.menu_root_view);
        for (View row : new View[]{confirm, a.findViewById(R.id.pv_function_cancel_text)}) {
            Rect inCard = new Rect();
            assertTrue(row.getGlobalVisibleRect(inCard));
            Rect drawn = new Rect();
            card.getGlobalVisibleRect(drawn);
            assertTrue(inCard + " in " + drawn, drawn.contains(inCard) && inCard.height() == row.getHeight());
        }
        assertEquals(confirm.getMeasuredWidth(), confirm.getWidth());

        tap(a, confirm);
        FlightScreen.until(() -> PowerSDK.getInstance().getTakeoffLandParam() != null
                && PowerSDK.getInstance().getTakeoffLandParam().land_alt == 50);
    }

    @Test
    public void followMeIsSent() throws Exception {
        final PVFlightControllerActivity a = airborneWithMission(R.id.pv_follow_mode_layout);
        a.findViewById(R.id.pv_function_submit_text).performClick();
        FlightScreen.until(() -> a.getString(R.string.follow_me_mode).equals(text(a, R.id.pv_content_station)));
    }

    @Test
    public void shutterTakesAPhotoAndAVideoThatIsFiledInTheAlbum() throws Exception {
        // the folders the welcome screen makes
        new File(GlobalConfig.cameraFileName).mkdirs();
        new File(GlobalConfig.videoThumbFileName).mkdirs();
        screen = FlightScreen.open(PVFlightControllerActivity.class);
        final PVFlightControllerActivity a = screen.get();
        FlightScreen.until(() -> ((VFSurfaceView) a.findViewById(R.id.vf_video_view)).isShowVideo());
        // the camera reports its photo mode
        FlightScreen.until(() -> ((ImageView) a.findViewById(R.id.photo_video_switch)).getDrawable() != null);
        View shutter = a.findViewById(R.id.photo_video_btn);
        shutter.performClick();
        FlightScreen.until(() -> a.getString(R.string.player_shot_saved).equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(500); // the menu takes one tap in 500 ms
        a.findViewById(R.id.photo_video_switch).performClick();
        Thread.sleep(500);
        shutter.performClick();
        FlightScreen.until(() -> a.getString(R.string.player_record_start).equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(500);
        shutter.performClick();
        FlightScreen.until(() -> a.getString(R.string.player_record_saved).equals(ShadowToast.getTextOfLatestToast()));
        FlightScreen.until(() -> videosInTheAlbum() > 0);

        // The screen closed while a second video records: that video is filed too.
        int filed = videosInTheAlbum();
        Thread.sleep(500);
        shutter.performClick();
        FlightScreen.until(() -> a.getString(R.string.player_record_start).equals(ShadowToast.getTextOfLatestToast()));
        screen.pause().stop().destroy();
        screen = null;
        assertEquals(filed + 1, videosInTheAlbum());
    }

    private static int videosInTheAlbum() throws Exception {
        int videos = 0;
        for (MedioModel m : DbHelper.getInstance().search(MedioModel.class)) {
            if (m.getTag() == 1 && new File(m.getVideoPath()).exists()) {
                videos++;
            }
        }
        return videos;
    }
}
