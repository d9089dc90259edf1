package com.selvovan.gcs.ui.aty.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.fgt.fly.CompassCalDFragment;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.sdk.PowerSdkHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import device.DeviceStandIn;

/**
 * Compass calibration: the flight tab's compass row returns to the flight screen, which shows
 * CompassCalDFragment; each face the aircraft reports turns green, then the dialog closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CompassCalibrationTest {

    private final CountDownLatch connected = new CountDownLatch(1);
    private final PowerSdkHelper.SimpleConnectListener listener = new PowerSdkHelper.SimpleConnectListener() {
        @Override
        public void onDroneConnected() {
            connected.countDown();
        }
    };
    private ActivityController<FlySetttingActivity> settings;
    private ActivityController<FragmentActivity> host;

    @Before
    public void connect() throws Exception {
        Stands.device();
        DeviceStandIn.reset();
        PVSdk.instance().addConnectListener(listener);
        PVSdk.instance().initSDK(System.getProperty("gcs.lan", "192.168.1") + ".12", 20002);
        assertTrue(connected.await(5, TimeUnit.SECONDS));
    }

    @After
    public void close() {
        if (host != null) {
            host.pause().stop().destroy();
        }
        if (settings != null) {
            settings.pause().stop().destroy();
        }
        Cloud.settle();
        PVSdk.instance().removeConnectListener(listener);
        PVSdk.instance().unInitSDK();
    }

    @Test
    public void calibrationGoesThroughTheReportedFaces() throws Exception {
        settings = Robolectric.buildActivity(FlySetttingActivity.class).setup();
        FlySetttingActivity activity = settings.get();
        activity.findViewById(R.id.fly_compass_layout).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(101, shadowOf(activity).getResultCode());

        // what the flight screen does with result 101
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CompassCalDFragment compass = new CompassCalDFragment();
        compass.show(host.get().getSupportFragmentManager(), "compassCalDFragment");
        Cloud.settle();
        ImageView headUp = compass.getDialog().findViewById(R.id.headUp);
        ImageView powerButtonFront = compass.getDialog().findViewById(R.id.powerButtonFront);
        compass.getDialog().findViewById(R.id.compass_cal_start).performClick();

        String success = activity.getString(R.string.ap01_settings_compass_cal_success);
        Cloud.until(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.head_up_g, shadowOf(headUp.getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.power_button_front_g, shadowOf(powerButtonFront.getBackground()).getCreatedFromResId());
        assertTrue(compass.getDialog() == null || !compass.getDialog().isShowing());
    }
}
