package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;

import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.Parameters;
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
import org.robolectric.shadows.ShadowToast;

import device.MavlinkVehicle;

/** Aircraft settings: the stick mode picked on the controller page is saved on the aircraft. */
@RunWith(RobolectricTestRunner.class)
public class AircraftSettingActivityTest {

    private Drone drone;
    private ActivityController<AircraftSettingActivity> controller;

    @Before
    public void connect() throws Exception {
        MavlinkVehicle.start();
        MavlinkVehicle.reset();
        drone = ((GCSApplication) RuntimeEnvironment.getApplication()).getDrone();
        drone.connect();
        Cloud.until(() -> drone.isConnected());
    }

    @After
    public void disconnect() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        drone.disconnect();
    }

    private double held(String name) {
        Parameters parameters = drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
        return parameters.getParameter(name) == null ? -1 : parameters.getParameter(name).getValue();
    }

    @Test
    public void stickModeSavedOnTheAircraft() throws Exception {
        controller = Robolectric.buildActivity(AircraftSettingActivity.class).setup();
        AircraftSettingActivity activity = controller.get();
        activity.findViewById(R.id.controller_setting).performClick();
        Cloud.until(() -> activity.findViewById(R.id.ctl_stick_row) != null);
        activity.findViewById(R.id.ctl_stick_row).performClick();
        Cloud.until(() -> activity.findViewById(R.id.ctl_stick_save_btn) != null);

        activity.findViewById(R.id.stick_mode_china_layout).performClick();
        activity.findViewById(R.id.ctl_stick_save_btn).performClick();

        Cloud.until(() -> held("PV_RC_MODE") == 3);
        Cloud.until(() -> activity.getString(R.string.remote_control_setting_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
