package com.selvovan.gcs.fragment.eyesetting;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.raltatix.android.client.Drone;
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

import device.MavlinkVehicle;

/** The older eye camera screens (started by intent) show the eye aircraft's camera settings. */
@RunWith(RobolectricTestRunner.class)
public class EyeCameraScreensTest {

    private Drone drone;

    @Before
    public void connect() throws Exception {
        // screens cache the drone of the application they first met (DroneUtil)
        new DroneUtil(null);
        MavlinkVehicle.start();
        MavlinkVehicle.reset(2);
        drone = ((GCSApplication) RuntimeEnvironment.getApplication()).getDrone();
        drone.connect();
        Cloud.until(() -> drone.isConnected());
    }

    @After
    public void disconnect() {
        drone.disconnect();
        MavlinkVehicle.reset();
        new DroneUtil(null);
    }

    private static String firstRow(Activity screen) {
        ListView list = screen.findViewById(R.id.lv_params);
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_values)).getText().toString();
    }

    @Test
    public void videoAndPhotoSettingsShowTheCamerasChoices() throws Exception {
        DataController choices = DataController.getInstance(RuntimeEnvironment.getApplication());
        Activity video = Robolectric.buildActivity(CamaraParamsActivity.class).setup().get();
        Cloud.until(() -> choices.getVideoSizeList().get(0).getName().equals(firstRow(video)));
        Activity photo = Robolectric.buildActivity(CamaraShootActivity.class).setup().get();
        Cloud.until(() -> choices.getPhotoSizeList().get(0).getName().equals(firstRow(photo)));
    }
}
