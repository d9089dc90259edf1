package com.selvovan.gcs.fragment.mediaSetting;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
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

import device.MavlinkVehicle;

/** Camera settings: an ISO picked on the parameter tab is set on the camera and shown in the list. */
@RunWith(RobolectricTestRunner.class)
public class MediaSettingMainTest {

    private Drone drone;
    private ActivityController<MediaSettingMain> controller;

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
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.setting_type)).getText().toString();
    }

    @Test
    public void isoPickedIsSetOnTheCamera() throws Exception {
        controller = Robolectric.buildActivity(MediaSettingMain.class).setup();
        MediaSettingMain activity = controller.get();
        Cloud.until(() -> activity.findViewById(R.id.media_setting_lv) != null);
        ListView settings = activity.findViewById(R.id.media_setting_lv);
        // row 1 is ISO; the child page lists its options
        settings.getAdapter().getView(1, null, settings).findViewById(R.id.parent_id).performClick();
        Cloud.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MediaFunctionChildFragment);
        ListView options = activity.findViewById(R.id.media_setting_lv);
        String chosen = ((ChildSettingDataHolder) options.getAdapter().getItem(3)).getSettingName();
        options.performItemClick(null, 3, 3);

        Cloud.until(() -> {
            Parameters held = drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");
            return held.getParameter("PV_CAM_ISO").getIntValue() == 4;
        });
        Cloud.until(() -> activity.findViewById(R.id.media_setting_lv) != null
                && chosen.equals(row(activity.findViewById(R.id.media_setting_lv), 1)));
    }
}
