package com.selvovan.gcs.fragment.eggsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.tools.DroneUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import device.MavlinkVehicle;

/** Camera and egg settings: the egg's parameter page reads the camera and sets its ISO. */
@RunWith(RobolectricTestRunner.class)
public class EggSettingMainActivityTest {

    private Drone drone;
    private ActivityController<EggSettingMainActivity> controller;

    @Before
    public void connect() throws Exception {
        // screens cache the drone of the application they first met (DroneUtil)
        new DroneUtil(null);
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
        new DroneUtil(null);
    }

    private String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_item_values)).getText().toString();
    }

    @Test
    public void isoChosenInTheListIsSetOnTheCamera() throws Exception {
        controller = Robolectric.buildActivity(EggSettingMainActivity.class).setup();
        EggSettingMainActivity activity = controller.get();
        final ListView params = activity.findViewById(R.id.lv_params);
        // the page asks the camera for all of its settings a second after it opens
        Cloud.until(() -> activity.getString(R.string.iso_auto).equals(row(params, 0)));

        params.performItemClick(null, 0, 0);
        Cloud.until(() -> activity.findViewById(R.id.lv_child) != null);
        ListView options = activity.findViewById(R.id.lv_child);
        options.performItemClick(null, 3, 3);

        Cloud.until(() -> "400".equals(row(activity.findViewById(R.id.lv_params), 0)));
        Parameters held = drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
        assertEquals(4, held.getParameter("PV_CAM_ISO").getIntValue());
    }

    @Test
    public void aCardFormatIsReportedOnlyOnceConfirmed() throws Exception {
        controller = Robolectric.buildActivity(EggSettingMainActivity.class).setup();
        EggSettingMainActivity activity = controller.get();
        ((RadioGroup) activity.findViewById(R.id.home_radio_button_group)).check(R.id.home_tab_shoot);
        ShadowLooper.idleMainLooper();
        ListView rows = activity.findViewById(R.id.lv_params);
        String formatted = activity.getString(R.string.fomate_success);

        rows.performItemClick(null, 6, 6);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        assertNotEquals(formatted, ShadowToast.getTextOfLatestToast());

        rows.performItemClick(null, 6, 6);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        assertEquals(formatted, ShadowToast.getTextOfLatestToast());
    }
}
