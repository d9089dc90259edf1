package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.raltatix.services.android.lib.drone.property.State;
import android.graphics.Point;
import android.app.Dialog;
import org.junit.Assert;
import com.raltatix.services.android.lib.drone.property.VehicleMode;
import com.selvovan.gcs.constant.PX4ModeDetails;
import com.selvovan.gcs.mavlink.MavLinkArm;
import com.selvovan.gcs.mavlink.MavLinkChangMode;
import com.selvovan.gcs.mavlink.MavLinkTakeoff;

import com.raltatix.android.client.Drone;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.tools.DroneUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import device.MavlinkVehicle;

/** The older flight screen against the MAVLink vehicle stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    private Drone drone;
    private ActivityController<SecondActivity> controller;
    private SecondActivity activity;

    @Before
    public void open() throws Exception {
        // screens cache the drone of the application they first met (DroneUtil)
        new DroneUtil(null);
        Stands.device();
        MavlinkVehicle.start();
        MavlinkVehicle.reset();
        drone = ((GCSApplication) RuntimeEnvironment.getApplication()).getDrone();
        drone.connect();
        Cloud.until(() -> drone.isConnected());
        controller = Robolectric.buildActivity(SecondActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        drone.disconnect();
        new DroneUtil(null);
    }

    @Test
    public void telemetryFromTheAircraftReachesTheScreen() throws Exception {
        TextView title = activity.findViewById(R.id.main_title_info_tv);
        Cloud.until(() -> activity.getString(R.string.sf_hold_position).equals(title.getText().toString()));
        TextView battery = activity.findViewById(R.id.title_aircraft_battery_tv);
        Cloud.until(() -> battery.getText().toString().startsWith("100%"));
        TextView satellites = activity.findViewById(R.id.main_title_satellite_tv);
        assertEquals("12", satellites.getText().toString());
    }

    private State state() {
        return drone.getAttribute("com.raltatix.services.android.lib.attribute.STATE");
    }

    private void takeOff() throws Exception {
        MavLinkArm.arm(activity, drone, true, false, "", null);
        Cloud.until(() -> state().isArmed());
        MavLinkTakeoff.takeoff(activity, drone, 5, "");
        Cloud.until(() -> VehicleMode.COPTER_PX4_AUTOLOITER == state().getVehicleMode());
    }

    private void slide(View thumb, float distance) {
        long now = SystemClock.uptimeMillis();
        thumb.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10 + distance, 10, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10 + distance, 10, 0));
    }

    @Test
    public void theLastHandFlownModeIsKeptForTheEndOfAMission() throws Exception {
        TextView title = activity.findViewById(R.id.main_title_info_tv);
        Cloud.until(() -> activity.getString(R.string.sf_hold_position).equals(title.getText().toString()));
        MavLinkChangMode.changeModeMessage(activity, drone, activity.changeModeBaseValue,
                PX4ModeDetails.COPTER_PX4_MANUAL.getModeValue(), "", "");
        Cloud.until(() -> activity.getString(R.string.sf_manual).equals(title.getText().toString()));
        assertEquals(VehicleMode.COPTER_PX4_MANUAL.getLabel(), activity.beforeValidMode);
    }

    @Test
    public void takeOffLandAndReturnHomeAreFlownByTheAircraft() throws Exception {
        TextView height = activity.findViewById(R.id.heightTv);
        takeOff();
        Cloud.until(() -> "H:5.0m".equals(height.getText().toString()));
        assertTrue("a flight log name starts with the arming", !"".equals(activity.logFileName));

        MavLinkChangMode.changeModeMessage(activity, drone, activity.changeModeBaseValue,
                PX4ModeDetails.COPTER_PX4_AUTOLAND.getModeValue(), "", "");
        Cloud.until(() -> !state().isArmed());
        assertEquals("H:0.0m", height.getText().toString());

        takeOff();
        slide(activity.findViewById(R.id.home_thumb_btn), 2000);
        TextView title = activity.findViewById(R.id.main_title_info_tv);
        Cloud.until(() -> activity.getString(R.string.sf_return).equals(title.getText().toString()));
        Cloud.until(() -> !state().isArmed() && !state().isFlying());
    }

    @Test
    public void compassCalibrationRunsSideBySideToTheEnd() throws Exception {
        // the aircraft settings hand back result 836 to calibrate the compass
        activity.onActivityResult(0, 836, new Intent());
        Cloud.until(() -> activity.compassCalDFragment.getDialog() != null && activity.compassCalDFragment.getDialog().isShowing());
        TextView step = activity.compassCalDFragment.getDialog().findViewById(R.id.compass_cal_step);
        activity.compassCalDFragment.getDialog().findViewById(R.id.compass_cal_start).performClick();

        Cloud.until(() -> step.getText().toString().contains("2"));
        Cloud.until(() -> activity.getString(R.string.ap01_settings_compass_cal_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.compassCalDFragment.getDialog() == null || !activity.compassCalDFragment.getDialog().isShowing());
    }

    private void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void tapMap(MapView map, double lat, double lng) {
        Point point = map.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
        tap(map, point.x, point.y);
    }

    @Test
    public void waypointSettingsCloseButtonClosesTheDialog() throws Exception {
        MapView map = activity.findViewById(R.id.gaode_map_view);
        Cloud.until(() -> map.getMap().getCameraPosition().target.latitude > 20);
        activity.findViewById(R.id.map_waypoint_btn).performClick();
        tapMap(map, device.MavlinkVehicle.HOME_LAT + 0.0004, device.MavlinkVehicle.HOME_LON);
        tapMap(map, device.MavlinkVehicle.HOME_LAT + 0.0004, device.MavlinkVehicle.HOME_LON);
        Cloud.until(() -> activity.getSupportFragmentManager().findFragmentByTag("WaypointSettingsDFragment") != null);
        ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WaypointSettingsDFragment"))
                .getDialog().findViewById(R.id.dfragment_close).performClick();
        Cloud.until(() -> activity.getSupportFragmentManager().findFragmentByTag("WaypointSettingsDFragment") == null);
    }

    @Test
    public void waypointsTappedOnTheMapAreSentWithTheirHeightsAndFlown() throws Exception {
        takeOff();
        MapView map = activity.findViewById(R.id.gaode_map_view);
        Cloud.until(() -> map.getMap().getCameraPosition().target.latitude > 20);
        activity.findViewById(R.id.map_waypoint_btn).performClick();
        double lat = device.MavlinkVehicle.HOME_LAT;
        double lng = device.MavlinkVehicle.HOME_LON;
        tapMap(map, lat + 0.0004, lng);
        tapMap(map, lat + 0.0004, lng + 0.0004);
        assertEquals(2, activity.waypointParamses.size());

        // the first waypoint's height is raised by three metres in its settings
        tapMap(map, lat + 0.0004, lng);
        Cloud.until(() -> activity.getSupportFragmentManager().findFragmentByTag("WaypointSettingsDFragment") != null);
        Dialog settings = ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("WaypointSettingsDFragment")).getDialog();
        for (int i = 0; i < 3; i++) {
            settings.findViewById(R.id.flight_altitude_jia).performClick();
        }
        settings.findViewById(R.id.dfragment_done).performClick();

        View mission = activity.findViewById(R.id.main_mission_start_or_pause);
        mission.performClick();
        Cloud.until(() -> activity.mapUIFragment.waypointState == 3);
        Assert.assertArrayEquals(new double[]{15, 12}, device.MavlinkVehicle.missionAltitudes(), 0.01);

        mission.performClick();
        Cloud.until(() -> activity.getString(R.string.waypoint_fly_completed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, activity.mapUIFragment.waypointState);
        Cloud.until(() -> VehicleMode.COPTER_PX4_POSCTL == state().getVehicleMode());
    }

    private static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void liftingTheSecondFingerHandsTheGimbalCircleBackToTheFirst() throws Exception {
        View gimbal = activity.findViewById(R.id.gimbal_control_sv);
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        gimbal.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        gimbal.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 100, 100, 300, 100));
        gimbal.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 100, 100, 300, 100));
        // the one finger left moves on
        gimbal.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 100));
        gimbal.onTouchEvent(touch(MotionEvent.ACTION_UP, 120, 100));
    }
}
