package com.selvovan.gcs.ui.aty.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.fgt.fly.EXPSettingsFragment;
import com.selvovan.gcs.ui.fgt.fly.FlySettingsChildFragment;
import com.selvovan.gcs.ui.fgt.fly.FlyStationFragment;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.view.BottomSettingTab;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.selvovan.powersdk.sdk.PowerSdkHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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
        FlySetttingActivity activity = openExp();
        // yaw is asked 500 ms after the page opens, once the page listens for the answers
        EditText yaw = activity.findViewById(R.id.controller_exp_yaw_value);
        Cloud.until(() -> "0.5".equals(yaw.getText().toString()));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof EXPSettingsFragment);

        yaw.setText("1.5");
        assertEquals("0.99", yaw.getText().toString());
    }

    @Test
    public void expOutOfRangeSendsTheClampedValue() throws Exception {
        // pitch, like yaw, is asked once the page listens for the answers
        EditText pitch = openExp().findViewById(R.id.controller_exp_pitch_value);
        Cloud.until(() -> "0.5".equals(pitch.getText().toString()));

        pitch.setText("1.5");
        assertEquals("0.99", pitch.getText().toString());
        Cloud.settle();

        // the page opened again reads what the aircraft keeps
        EditText again = openExp().findViewById(R.id.controller_exp_pitch_value);
        Cloud.until(() -> "0.99".equals(again.getText().toString()));
        assertEquals(0.99f, PowerSDK.getInstance().getParameter("PV_RC_PITCH_EXP"), 0f);
    }

    private FlySetttingActivity openExp() throws Exception {
        FlySetttingActivity activity = open();
        BottomSettingTab tabs = activity.findViewById(R.id.navigateTabBar);
        tabs.getChildAt(1).performClick();
        Cloud.settle();
        activity.goEXPSetting();
        Cloud.settle();
        return activity;
    }

    @Test
    public void titlePagesAndTabsAreInsideTheWindow() throws Exception {
        FlySetttingActivity activity = open();
        Cloud.settle();
        View window = activity.getWindow().getDecorView();
        for (int id : new int[]{R.id.titleTex, R.id.main_container, R.id.navigateTabBar}) {
            View view = activity.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(activity.getResources().getResourceEntryName(id), view.getHeight() > 0 && at[1] >= 0
                    && at[1] + view.getHeight() <= window.getHeight() && at[0] + view.getWidth() <= window.getWidth());
        }
    }

    /** Scrolls a settings page's list to a row and taps it. */
    private static void tapRow(RecyclerView rows, int position) throws Exception {
        Cloud.until(() -> {
            rows.scrollToPosition(position);
            return rows.findViewHolderForAdapterPosition(position) != null;
        });
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        Cloud.settle();
    }

    @Test
    public void backFromTheStationChannelPageShowsTheStationTab() throws Exception {
        FlySetttingActivity activity = open();
        ((BottomSettingTab) activity.findViewById(R.id.navigateTabBar)).getChildAt(2).performClick();
        Cloud.settle();
        tapRow(activity.findViewById(R.id.fly_station_list), 2);
        activity.findViewById(R.id.backBtn).performClick();
        Cloud.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FlyStationFragment);
        RecyclerView rows = activity.findViewById(R.id.fly_station_list);
        assertTrue(rows.isShown() && rows.getAdapter().getItemCount() > 2);
    }

    @Test
    public void stationChannelPageIsShownAgainWhenTheScreenIsRecreated() throws Exception {
        FlySetttingActivity activity = open();
        ((BottomSettingTab) activity.findViewById(R.id.navigateTabBar)).getChildAt(2).performClick();
        Cloud.settle();
        tapRow(activity.findViewById(R.id.fly_station_list), 2);

        // turning the phone rebuilds the screen
        controller.recreate();
        Cloud.settle();
        ListView channels = controller.get().findViewById(R.id.setting_child_list);
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FlySettingsChildFragment);
        assertEquals(activity.getResources().getStringArray(R.array.channel).length, channels.getAdapter().getCount());
    }

    @Test
    public void gimbalAdvancedPageShowsTheAircraftsValues() throws Exception {
        // firmware versions that offer the page, as the self-check stores them
        SPHelperUtils sp = SPHelperUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.saveString("mount_rom_version", "11080");
        sp.saveInt("aircraft_rom_version", 31111904);
        FlySetttingActivity activity = open();
        ((BottomSettingTab) activity.findViewById(R.id.navigateTabBar)).getChildAt(4).performClick();
        Cloud.settle();
        tapRow(activity.findViewById(R.id.fly_cloud_list), 2);
        TextView axis = activity.findViewById(R.id.setting_axis_speed_value);
        TextView line = activity.findViewById(R.id.setting_line_speed_value);
        Cloud.until(() -> "10".equals(axis.getText().toString()) && "30".equals(line.getText().toString()));
        assertEquals("5", ((TextView) activity.findViewById(R.id.setting_tilt_smooth_value)).getText().toString());
    }

    @Test
    public void doneAfterTheRemoteReportsMode3KeepsMode3() throws Exception {
        FlySetttingActivity activity = open();
        activity.goRockType();
        Cloud.settle();
        TextView leftLower = activity.findViewById(R.id.stick_left_name2);
        TextView leftUpper = activity.findViewById(R.id.stick_left_name1);
        // the remote answers its mode 2 (throttle on the left), later mode 3 (roll on the left)
        Cloud.until(() -> activity.getString(R.string.controller_settings_stick_thrust).equals(leftUpper.getText().toString()));
        PowerSDK.getInstance().setParameter("PV_RC_MODE", 3f);
        PowerSDK.getInstance().requestParameter("PV_RC_MODE");
        Cloud.until(() -> activity.getString(R.string.controller_settings_stick_roll).equals(leftLower.getText().toString()));

        activity.findViewById(R.id.yesBtn).performClick();
        PowerSDK.getInstance().resetParameters();
        PowerSDK.getInstance().requestParameter("PV_RC_MODE");
        Cloud.until(() -> PowerSDK.getInstance().getParameter("PV_RC_MODE") != -1);
        assertEquals(3f, PowerSDK.getInstance().getParameter("PV_RC_MODE"), 0f);
    }

    @Test
    public void modeAnswerAfterTheScreenClosedDoesNotOpenCalibrationOnIt() throws Exception {
        FlySetttingActivity activity = open();
        View tabBar = activity.findViewById(R.id.navigateTabBar);
        ((BottomSettingTab) tabBar).getChildAt(1).performClick();
        // the remote reports no stick mode yet, so the controller page keeps asking once tapped
        PVSdk.instance().unInitSDK();
        PVSdk.instance().initSDK(System.getProperty("gcs.lan", "192.168.1") + ".11", 20002);
        Cloud.until(() -> "rc".equals(PowerSDK.getInstance().getDeviceType()));
        PowerSDK.getInstance().setParameter("PV_RC_MODE", 0f);
        Cloud.until(() -> PowerSDK.getInstance().getParameter("PV_RC_MODE") == 0f);
        SPHelperUtils sp = SPHelperUtils.getInstance(activity);
        sp.saveInt("REMOTE_MODE", -1);
        tapRow(activity.findViewById(R.id.fly_control_list), 0);
        Cloud.until(() -> sp.getInt("REMOTE_MODE") == 0);

        // the user closes the screen, then the remote's mode is set
        controller.pause().stop().destroy();
        controller = null;
        PowerSDK.getInstance().setParameter("PV_RC_MODE", 2f);
        Cloud.until(() -> PowerSDK.getInstance().getParameter("PV_RC_MODE") == 2f);
        Thread.sleep(300);
        Cloud.settle();
        assertEquals(View.VISIBLE, tabBar.getVisibility());
    }

    @Test
    public void gimbalCalibrationStatusBeforeTheConfirmDoesNotCrash() throws Exception {
        FlySetttingActivity activity = open();
        ((BottomSettingTab) activity.findViewById(R.id.navigateTabBar)).getChildAt(4).performClick();
        Cloud.settle();
        RecyclerView rows = activity.findViewById(R.id.fly_cloud_list);
        Cloud.until(() -> activity.getString(R.string.follow_air_mode).equals(modeShown(rows)));
        // the gimbal reports calibration step 1 (129) though none was started here; the mode
        // answered after it shows that the status was handled
        PowerSDK.getInstance().setParameter("PV_GIM_STATUS", Float.intBitsToFloat(129));
        PowerSDK.getInstance().setParameter("PV_GIM_MODE", Float.intBitsToFloat(2));
        PowerSDK.getInstance().requestParameter("PV_GIM_STATUS");
        PowerSDK.getInstance().requestParameter("PV_GIM_MODE");
        Cloud.until(() -> activity.getString(R.string.fpv_mode).equals(modeShown(rows)));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    private static String modeShown(RecyclerView rows) {
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.cloud_mode_tv)).getText().toString();
    }
}
