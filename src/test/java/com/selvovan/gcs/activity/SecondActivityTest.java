package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raltatix.android.client.Drone;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import device.MavlinkVehicle;

/** The older flight screen against the MAVLink vehicle stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    private Drone drone;
    private ActivityController<SecondActivity> controller;
    private SecondActivity activity;

    @Before
    public void open() throws Exception {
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
}
