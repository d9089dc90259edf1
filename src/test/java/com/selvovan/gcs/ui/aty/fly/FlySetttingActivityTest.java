package com.selvovan.gcs.ui.aty.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.fgt.fly.EXPSettingsFragment;
import com.selvovan.gcs.view.BottomSettingTab;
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

/** The aircraft settings screen that the flight screen's menu opens, against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FlySetttingActivityTest {

    private final CountDownLatch connected = new CountDownLatch(1);
    private final PowerSdkHelper.SimpleConnectListener listener = new PowerSdkHelper.SimpleConnectListener() {
        @Override
        public void onDroneConnected() {
            connected.countDown();
        }
    };
    private ActivityController<FlySetttingActivity> controller;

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

    private FlySetttingActivity open() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(FlySetttingActivity.class).setup();
        return controller.get();
    }

    @Test
    public void heightLimitIsSentAndReadBack() throws Exception {
        FlySetttingActivity activity = open();
        TextView height = activity.findViewById(R.id.fly_height_restriction_value);
        Cloud.until(() -> "120".equals(height.getText().toString()));

        SeekBar bar = activity.findViewById(R.id.height_restriction_bar);
        bar.setProgress(60);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Cloud.until(() -> activity.getString(R.string.set_complete).equals(ShadowToast.getTextOfLatestToast()));

        FlySetttingActivity again = open();
        TextView shown = again.findViewById(R.id.fly_height_restriction_value);
        Cloud.until(() -> "80".equals(shown.getText().toString()));
    }

    @Test
    public void expOutOfRangeIsClampedOnTheControllerTab() throws Exception {
        FlySetttingActivity activity = open();
        BottomSettingTab tabs = activity.findViewById(R.id.navigateTabBar);
        tabs.getChildAt(1).performClick();
        Cloud.settle();
        activity.goEXPSetting();
        Cloud.settle();
        // yaw is asked 500 ms after the page opens, once the page listens for the answers
        EditText yaw = activity.findViewById(R.id.controller_exp_yaw_value);
        Cloud.until(() -> "0.5".equals(yaw.getText().toString()));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof EXPSettingsFragment);

        yaw.setText("1.5");
        assertEquals("0.99", yaw.getText().toString());
    }
}
