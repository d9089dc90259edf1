package com.selvovan.gcs.ui.aty.water;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.view.BottomSettingTab;
import com.selvovan.powersdk.PVSdk;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import device.DeviceStandIn;

/** The Ray link as the fly tab opens it before the Ray screens: the device stand-in answers as the Ray. */
final class RayLink {
    static final int CONTROL_TAB = 1;
    static final int BATTERY_TAB = 2;
    static final int GENERAL_TAB = 4;

    private RayLink() {
    }

    static void open() throws Exception {
        Stands.device();
        DeviceStandIn.reset();
        DeviceStandIn.select("ray");
        PVSdk.instance().initSDK(System.getProperty("gcs.lan") + ".12", 20002);
        Cloud.until(() -> PVSdk.instance().isRayConnStatus());
    }

    static void close() {
        PVSdk.instance().unInitSDK();
        DeviceStandIn.select("drone");
        DeviceStandIn.reset();
    }

    /** The Ray settings as the Ray screen's menu opens them, on the given tab. */
    static ActivityController<WaterSetttingActivity> settings(int tab) {
        Intent intent = new Intent().putExtra("main_borad_state", 3);
        ActivityController<WaterSetttingActivity> screen = Robolectric.buildActivity(WaterSetttingActivity.class, intent).setup();
        BottomSettingTab tabs = screen.get().findViewById(R.id.navigateTabBar);
        tabs.getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
