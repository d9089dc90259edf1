package com.selvovan.gcs.ui.aty.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.param.GlobalPositionIntParam;
import com.selvovan.powersdk.sdk.PowerSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import device.DeviceStandIn;

/** The boat's settings panel (control, battery, maintenance, about) against the stand-in boat. */
@RunWith(RobolectricTestRunner.class)
public class ShipCommonSettingTest {
    private ActivityController<ShipMainActivity> screen;

    @Before
    public void connectBoat() throws Exception {
        Stands.device();
        DeviceStandIn.reset();
        DeviceStandIn.select("ship");
        PVSdk.instance().initSDK(System.getProperty("gcs.lan", "192.168.1") + ".12", 20002);
        Cloud.until(() -> PVSdk.instance().isShipConnStatus());
        screen = Robolectric.buildActivity(ShipMainActivity.class).setup();
    }

    @After
    public void disconnect() {
        screen.pause().stop().destroy();
        PVSdk.instance().unInitSDK();
        DeviceStandIn.select("drone");
        Cloud.settle();
    }

    @Test
    public void singleRightStickChosenInControlSteersAndPagesShowTheBoat() throws Exception {
        final ShipMainActivity activity = screen.get();
        activity.findViewById(R.id.ship_set_layout).performClick();
        Cloud.settle();

        // control: open the stick type row and choose the single stick on the right
        ExpandableListView rows = activity.findViewById(R.id.ship_rock_mode_listview);
        rows.expandGroup(0);
        Cloud.settle();
        activity.findViewById(R.id.ship_common_rock_single_right_iv).performClick();
        Cloud.until(() -> activity.findViewById(R.id.ship_rock_single_right).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ship_rock_double_left_upanddown_right).getVisibility());

        // the one stick drives throttle and rudder together
        final PowerSDK sdk = PowerSDK.getInstance();
        Cloud.until(() -> sdk.getGlobalPositionIntParam() != null && sdk.getAttitude() != null);
        final GlobalPositionIntParam start = sdk.getGlobalPositionIntParam();
        View stick = activity.findViewById(R.id.ship_rock_single_right);
        long t = SystemClock.uptimeMillis();
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stick.getWidth(), 0, 0));
        for (int i = 1; i <= 5; i++) {
            stick.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, stick.getWidth(), 0, 0));
        }
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, stick.getWidth(), 0, 0));
        Cloud.until(() -> sdk.getAttitude().yaw > 0 && sdk.getGlobalPositionIntParam().lon != start.lon);

        // battery page: what the boat reports
        activity.findViewById(R.id.ship_common_battey_btn).performClick();
        Cloud.settle();
        final TextView remaining = activity.findViewById(R.id.ship_battery_remaining_value);
        Cloud.until(() -> remaining.getText().toString().endsWith("%"));
        assertEquals("100%", remaining.getText().toString());
        assertEquals("4500mAh", ((TextView) activity.findViewById(R.id.ship_battery_capacity_value)).getText().toString());

        // maintenance page: life left of the right speed controller (not armed: no wear)
        activity.findViewById(R.id.ship_common_maintenance_btn).performClick();
        Cloud.settle();
        final TextView esc = activity.findViewById(R.id.ship_electronic_right_txt);
        Cloud.until(() -> esc.getText().toString().endsWith("%"));
        assertEquals("100%", esc.getText().toString());

        // about page: the boat's firmware version as the boat answers it
        activity.findViewById(R.id.ship_common_about_btn).performClick();
        Cloud.settle();
        final TextView title = activity.findViewById(R.id.content_title);
        assertEquals(activity.getString(R.string.general_about), title.getText().toString());
        Cloud.until(() -> activity.findViewById(R.id.ship_about_list) != null
                && textShown(activity.findViewById(R.id.ship_about_list), "V10206"));
        assertTrue(textShown(activity.findViewById(R.id.ship_about_list), "V10105"));
    }

    private static boolean textShown(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (textShown(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
