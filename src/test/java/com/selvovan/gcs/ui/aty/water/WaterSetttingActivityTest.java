package com.selvovan.gcs.ui.aty.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.view.BottomSettingTab;
import com.selvovan.powersdk.sdk.PowerSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The Ray settings tabs; a value changed there is sent to the Ray and read back from it. */
@RunWith(RobolectricTestRunner.class)
public class WaterSetttingActivityTest {
    private ActivityController<WaterSetttingActivity> screen;

    @Before
    public void setUp() throws Exception {
        RayLink.open();
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.destroy();
        }
        RayLink.close();
        // the units row may have chosen inches: the settings outlive the test
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).setGongZhi(true);
    }

    @Test
    public void theIntoWaterModeIsSentAndReadBack() throws Exception {
        screen = RayLink.settings(RayLink.GENERAL_TAB);
        WaterSetttingActivity activity = screen.get();
        assertEquals(5, ((BottomSettingTab) activity.findViewById(R.id.navigateTabBar)).getChildCount());
        assertEquals(activity.getString(R.string.general_settings), ((TextView) activity.findViewById(R.id.titleTex)).getText().toString());

        SwitchButton intoWater = activity.findViewById(R.id.into_water_switch);
        Cloud.until(() -> PowerSDK.getInstance().getParameter("PV_INTOWATER") == Float.intBitsToFloat(0));
        assertFalse(intoWater.isChecked());
        intoWater.performClick();
        Cloud.until(() -> Float.floatToRawIntBits(PowerSDK.getInstance().getParameter("PV_INTOWATER")) == 1);
        screen.destroy();

        // opened again, the tab asks the Ray and shows what it keeps
        screen = RayLink.settings(RayLink.GENERAL_TAB);
        SwitchButton again = screen.get().findViewById(R.id.into_water_switch);
        Cloud.until(again::isChecked);
    }

    @Test
    public void turningIntoWaterOffAndCancellingKeepsTheSwitchOn() throws Exception {
        screen = RayLink.settings(RayLink.GENERAL_TAB);
        WaterSetttingActivity activity = screen.get();
        SwitchButton intoWater = activity.findViewById(R.id.into_water_switch);
        Cloud.until(() -> PowerSDK.getInstance().getParameter("PV_INTOWATER") == Float.intBitsToFloat(0));
        intoWater.performClick();
        Cloud.until(intoWater::isChecked);

        intoWater.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(intoWater.isChecked());
        assertEquals(1, Float.floatToRawIntBits(PowerSDK.getInstance().getParameter("PV_INTOWATER")));

        // confirmed, it is sent and the switch shows what the Ray reports
        intoWater.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Cloud.until(() -> !intoWater.isChecked());
    }

    @Test
    public void anIntoWaterAnswerAfterAboutIsDroppedAndShownWhenGeneralIsBack() throws Exception {
        screen = RayLink.settings(RayLink.GENERAL_TAB);
        WaterSetttingActivity activity = screen.get();
        Cloud.until(() -> PowerSDK.getInstance().getParameter("PV_INTOWATER") == Float.intBitsToFloat(0));
        activity.findViewById(R.id.into_water_switch).performClick();
        // About is tapped before the Ray's answer is handled
        activity.findViewById(R.id.about_layout).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.findViewById(R.id.into_water_switch));
        Cloud.until(() -> Float.floatToRawIntBits(PowerSDK.getInstance().getParameter("PV_INTOWATER")) == 1);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.backBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchButton intoWater = activity.findViewById(R.id.into_water_switch);
        Cloud.until(intoWater::isChecked);
    }

    @Test
    public void theUnitsRowOpensFromTheGeneralTab() throws Exception {
        screen = RayLink.settings(RayLink.GENERAL_TAB);
        WaterSetttingActivity activity = screen.get();
        activity.findViewById(R.id.params_set_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.text_imperial).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SPHelperUtils.getInstance(activity).getGongZhi());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navigateTabBar).getVisibility());
        assertEquals(activity.getString(R.string.Inch), ((TextView) activity.findViewById(R.id.params_set_value)).getText().toString());
    }

    @Test
    public void theBatteryTabShowsTheRaysVoltageWithTheHubOpen() throws Exception {
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).saveString("air_plane_v", "");
        // the hub's fly tab stays open under the Ray screens and takes the Ray's status reports
        ActivityController<MainMenuActivity> hub = Robolectric.buildActivity(MainMenuActivity.class).setup();
        try {
            screen = RayLink.settings(RayLink.BATTERY_TAB);
            TextView voltage = screen.get().findViewById(R.id.text_voltage_number);
            Cloud.until(() -> voltage.getText().toString().equals("16.8V"));
        } finally {
            hub.pause().stop().destroy();
        }
    }
}
