package com.selvovan.gcs.ui.aty.fly;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.fgt.fly.CameraParamsFragment;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.sdk.PowerSdkHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import device.DeviceStandIn;

/** The older egg camera settings screen (started by intent: only the unbuilt VideoViewController opens it). */
@RunWith(RobolectricTestRunner.class)
public class CameraEggSettingActivityTest {

    private final CountDownLatch connected = new CountDownLatch(1);
    private final PowerSdkHelper.SimpleConnectListener listener = new PowerSdkHelper.SimpleConnectListener() {
        @Override
        public void onDroneConnected() {
            connected.countDown();
        }
    };
    private ActivityController<CameraEggSettingActivity> controller;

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
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Cloud.settle();
        PVSdk.instance().removeConnectListener(listener);
        PVSdk.instance().unInitSDK();
    }

    @Test
    public void opensOnItsParametersPage() throws Exception {
        controller = Robolectric.buildActivity(CameraEggSettingActivity.class).setup();
        CameraEggSettingActivity activity = controller.get();
        Cloud.settle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(String.valueOf(page), page instanceof CameraParamsFragment);
    }
}
