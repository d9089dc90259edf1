package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.raltatix.android.client.Drone;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.tools.DroneUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import device.MavlinkVehicle;

/** Older hub: the fly page connects the aircraft and opens the flight screen. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    private ActivityController<MainMenuActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ((GCSApplication) RuntimeEnvironment.getApplication()).getDrone().disconnect();
        new DroneUtil(null);
    }

    @Test
    public void flyPageConnectsAndOpensTheFlightScreen() throws Exception {
        new DroneUtil(null);
        MavlinkVehicle.start();
        MavlinkVehicle.reset();
        controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        MainMenuActivity activity = controller.get();
        Drone drone = activity.getDrone();
        Cloud.until(() -> activity.findViewById(R.id.fly_connect_btn) != null);

        activity.findViewById(R.id.fly_connect_btn).performClick();
        Cloud.until(() -> drone.isConnected()
                && activity.getString(R.string.fly_state_connected).equals(((TextView) activity.findViewById(R.id.fly_connect_status)).getText().toString()));

        activity.findViewById(R.id.fly_start_btn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());
    }
}
