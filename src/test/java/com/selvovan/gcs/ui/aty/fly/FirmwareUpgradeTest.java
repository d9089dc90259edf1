package com.selvovan.gcs.ui.aty.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.fgt.fly.FlyGeneralAboutFragment;
import com.selvovan.gcs.ui.fgt.fly.UpgradeDetailFragment;
import com.selvovan.gcs.utils.SPHelperUtils;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import device.DeviceStandIn;

/**
 * Firmware upgrade from the general tab's about page: a downloaded flight-control firmware under
 * /GCS/firmware is offered, sent to the aircraft, and its progress and result are shown.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {

    private final CountDownLatch connected = new CountDownLatch(1);
    private final PowerSdkHelper.SimpleConnectListener listener = new PowerSdkHelper.SimpleConnectListener() {
        @Override
        public void onDroneConnected() {
            connected.countDown();
        }
    };
    private ActivityController<FlySetttingActivity> controller;
    private File firmware;

    @Before
    public void connect() throws Exception {
        Stands.device();
        DeviceStandIn.reset();
        PVSdk.instance().addConnectListener(listener);
        PVSdk.instance().initSDK(System.getProperty("gcs.lan", "192.168.1") + ".12", 20002);
        assertTrue(connected.await(5, TimeUnit.SECONDS));
        firmware = new File(Environment.getExternalStorageDirectory() + "/GCS/firmware/flightControlFirmwareEgg.bin");
        // what the firmware download leaves behind: its info in the prefs (the writer is not in
        // the code) and, where a file came with it, the file
        SPHelperUtils prefs = SPHelperUtils.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        prefs.saveInt("aircraft_mode", 1);
        prefs.saveInt("battery", 90);
        prefs.saveString("flight_cotrol_firmware_info",
                "{\"firmware_latest_version_code\":\"20000\",\"firmware_description\":\"Flight control 2.0\"}");
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Cloud.settle();
        PVSdk.instance().removeConnectListener(listener);
        PVSdk.instance().unInitSDK();
        firmware.delete();
    }

    private ListView openAbout() throws Exception {
        controller = Robolectric.buildActivity(FlySetttingActivity.class).setup();
        FlySetttingActivity activity = controller.get();
        BottomSettingTab tabs = activity.findViewById(R.id.navigateTabBar);
        tabs.getChildAt(5).performClick();
        Cloud.settle();
        activity.findViewById(R.id.about_layout).performClick();
        Cloud.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FlyGeneralAboutFragment);
        ListView rows = activity.findViewById(R.id.general_about_list);
        // the aircraft answers its flight-control version (PV_V_VER)
        Cloud.until(() -> "10206".equals(rowValue(rows, 1)));
        return rows;
    }

    /** With a downloaded file in place, opens the marked flight-control row's upgrade page. */
    private void openDownloadedFlightFirmware() throws Exception {
        firmware.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(firmware)) {
            out.write(new byte[20000]);
        }
        ListView rows = openAbout();
        assertTrue(rowMarked(rows, 1));
        rows.performItemClick(null, 1, 1);
        Cloud.settle();
    }

    private static String rowValue(ListView rows, int position) {
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(R.id.general_about_value_text)).getText().toString();
    }

    private static boolean rowMarked(ListView rows, int position) {
        return rows.getAdapter().getView(position, null, rows).findViewById(R.id.img_tip).getVisibility() == View.VISIBLE;
    }

    @Test
    public void downloadedFirmwareIsSentAndItsProgressShown() throws Exception {
        openDownloadedFlightFirmware();
        FlySetttingActivity activity = controller.get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof UpgradeDetailFragment);
        assertEquals("Flight control 2.0", ((TextView) activity.findViewById(R.id.edit_release_note)).getText().toString());

        activity.findViewById(R.id.button_confirm).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yesBtn).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.upgrading), shadowOf(progress).getTitle().toString());

        // the aircraft checks the file it got and reports done: the file is removed and the
        // configuration tip shown, then the success tip
        Cloud.until(() -> !firmware.exists());
        assertFalse(progress.isShowing());
        assertTrue(progress.getProgress() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(36));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.hardware_upgrade_success),
                ((TextView) done.findViewById(R.id.contentTv)).getText().toString());
    }

    @Test
    public void aLatestCodeWithMoreDigitsIsOfferedAndSent() throws Exception {
        // 100000 is newer than the aircraft's 10206, though as text it sorts before it
        SPHelperUtils.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveString("flight_cotrol_firmware_info",
                "{\"firmware_latest_version_code\":\"100000\",\"firmware_description\":\"Flight control 10.0\"}");
        openDownloadedFlightFirmware();
        controller.get().findViewById(R.id.button_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Cloud.until(() -> !firmware.exists());
    }

    @Test
    public void withoutTheFileNothingIsOffered() throws Exception {
        ListView rows = openAbout();
        assertFalse(rowMarked(rows, 1));
        rows.performItemClick(null, 1, 1);
        Cloud.settle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FlyGeneralAboutFragment);
    }

    @Test
    public void theBaseStationRowOffersTheBaseStationFirmware() throws Exception {
        // downloaded firmware for the base station and for the encoder, both newer than the 1.2.3 they run
        SPHelperUtils prefs = SPHelperUtils.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        prefs.saveString("base_station_firmware_info",
                "{\"firmware_latest_version_code\":\"1.3.0\",\"firmware_description\":\"Base station 1.3\"}");
        prefs.saveString("air_link_firmware_info",
                "{\"firmware_latest_version_code\":\"1.3.0\",\"firmware_description\":\"Encoder 1.3\"}");
        File station = new File(Environment.getExternalStorageDirectory() + "/GCS/firmware/groundLinkFirmware.bin");
        File encoder = new File(Environment.getExternalStorageDirectory() + "/GCS/firmware/airLinKFirmware.bin");
        station.getParentFile().mkdirs();
        try {
            new FileOutputStream(station).close();
            new FileOutputStream(encoder).close();
            ListView rows = openAbout();
            // row 8 is the base station's version, row 9 the encoder's
            Cloud.until(() -> rowMarked(rows, 8) && rowMarked(rows, 9));
            rows.performItemClick(null, 8, 8);
            Cloud.settle();
            FlySetttingActivity activity = controller.get();
            UpgradeDetailFragment detail = (UpgradeDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
            assertEquals("Base station 1.3", ((TextView) activity.findViewById(R.id.edit_release_note)).getText().toString());
            assertEquals(station.getPath(), detail.getArguments().getString("filepath"));
            assertEquals(activity.getString(R.string.ground_link_hardware_update_dialog),
                    ((TextView) activity.findViewById(R.id.text_hardware_upgrade)).getText().toString());
        } finally {
            station.delete();
            encoder.delete();
        }
    }
}
