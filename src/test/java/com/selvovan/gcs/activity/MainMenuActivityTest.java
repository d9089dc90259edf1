package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.raltatix.android.client.Drone;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.view.firmwareupdate.MyProgressDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import device.MavlinkVehicle;

/** Older hub: the fly page connects the aircraft and opens the flight screen; app and firmware updates. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    private ActivityController<MainMenuActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ((GCSApplication) RuntimeEnvironment.getApplication()).getDrone().disconnect();
        new DroneUtil(null);
        // the provider keeps the folders of the first test that used it
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void flyPageConnectsAndOpensTheFlightScreen() throws Exception {
        new DroneUtil(null);
        MavlinkVehicle.start();
        MavlinkVehicle.reset();
        controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        MainMenuActivity activity = controller.get();
        Drone drone = activity.getDrone();
        Cloud.until(() -> activity.findViewById(R.id.fly_connect_btn) != null);

        activity.findViewById(R.id.fly_connect_btn).performClick();
        Cloud.until(() -> drone.isConnected()
                && activity.getString(R.string.fly_state_connected).equals(((TextView) activity.findViewById(R.id.fly_connect_status)).getText().toString()));

        activity.findViewById(R.id.fly_start_btn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void offeredFirmwareAndAppBuildAreDownloaded() throws Exception {
        MainMenuActivity activity = firmwareOffered();

        dialog(activity.getString(R.string.firmware_title)).findViewById(R.id.yesBtn).performClick();
        File firmware = new File(Environment.getExternalStorageDirectory(), "GCSONE/firmware/firmware.bin");
        Cloud.until(() -> text(firmware).startsWith("Remote control 1 firmware 1.1"));
        Cloud.until(() -> dialog(activity.getString(R.string.remote_control_hardware_update)) != null);

        tapYes(activity.getString(R.string.app_upgrade_title));
        Cloud.until(() -> text(new File(activity.getExternalFilesDir("apk"), "GCS.apk")).startsWith("GCS app build 1.1"));
    }

    @Test
    public void aDownloadedFirmwareClosesItsProgress() throws Exception {
        MainMenuActivity activity = firmwareOffered();
        dialog(activity.getString(R.string.firmware_title)).findViewById(R.id.yesBtn).performClick();
        Cloud.until(() -> dialog(activity.getString(R.string.remote_control_hardware_update)) != null);
        assertFalse(progressShowing());
    }

    @Test
    public void aFirmwareDownloadThatCannotReachItsServerClosesItsProgressAndSaysSo() throws Exception {
        MainMenuActivity activity = firmwareOffered();
        // nothing listens on port 1 of this machine
        ReflectionHelpers.setField(activity, "downloadUrl", "http://127.0.0.1:1/files/firmware/RC1_1.1.bin");
        dialog(activity.getString(R.string.firmware_title)).findViewById(R.id.yesBtn).performClick();
        Cloud.until(() -> activity.getString(R.string.NetworkError).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progressShowing());
    }

    @Test
    public void aFirmwareTheServerDoesNotHaveIsNotReportedDownloaded() throws Exception {
        MainMenuActivity activity = firmwareOffered();
        ReflectionHelpers.setField(activity, "downloadUrl", System.getProperty("gcs.api") + "/files/firmware/none.bin");
        dialog(activity.getString(R.string.firmware_title)).findViewById(R.id.yesBtn).performClick();
        Cloud.until(() -> activity.getString(R.string.NetworkError).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progressShowing());
        assertEquals(null, dialog(activity.getString(R.string.remote_control_hardware_update)));
    }

    @Test
    public void aDownloadedAppBuildGoesToTheInstallerThroughTheAppsProvider() throws Exception {
        // as on a device, the app's own external folder lies inside the external storage
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("external-files"));
        MainMenuActivity activity = firmwareOffered();
        tapYes(activity.getString(R.string.app_upgrade_title));
        Cloud.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** The older hub, with the server offering the remote controller a newer firmware. */
    private MainMenuActivity firmwareOffered() throws Exception {
        Stands.server();
        new DroneUtil(null);
        MySharedPreferences.saveData("CONTROLLERMODEL", "1");
        MySharedPreferences.saveData("CONTROLLERROMVERSION", "1.0");
        controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        MainMenuActivity activity = controller.get();
        Cloud.until(() -> dialog(activity.getString(R.string.firmware_title)) != null);
        return activity;
    }

    private static boolean progressShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MyProgressDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static void tapYes(String title) throws Exception {
        Cloud.until(() -> dialog(title) != null);
        dialog(title).findViewById(R.id.yesBtn).performClick();
    }

    /** The shown dialog whose title or text is the given one. */
    private static Dialog dialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.titleTv);
            TextView content = d.findViewById(R.id.contentTv);
            if (d.isShowing() && title != null && (text.equals(title.getText().toString()) || text.equals(content.getText().toString()))) {
                return d;
            }
        }
        return null;
    }

    private static String text(File file) throws Exception {
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
    }
}
