package com.selvovan.gcs.ui.aty.water;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.utils.SPHelperUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The about page offers the Ray's main-board firmware found under /GCS/firmware and uploads it. */
@RunWith(RobolectricTestRunner.class)
public class RayFirmwareUpgradeTest {
    private final File firmware = new File(Environment.getExternalStorageDirectory(), "GCS/firmware/raymain.bin");
    private ActivityController<WaterSetttingActivity> screen;

    @Before
    public void setUp() throws Exception {
        RayLink.open();
        firmware.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(firmware)) {
            byte[] image = new byte[48 * 1024];
            for (int i = 0; i < image.length; i++) {
                image[i] = (byte) (i * 31);
            }
            out.write(image);
        }
        // the Ray reports main-board version 10206; the stored firmware information names 10300
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).saveString("raymain",
                "{\"firmware_latest_version_code\":\"10300\",\"firmware_description\":\"Depth hold\",\"is_mandatory_upgrade\":\"0\"}");
    }

    @After
    public void tearDown() {
        screen.destroy();
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).saveString("raymain", "");
        firmware.delete();
        RayLink.close();
    }

    @Test
    public void uploadsTheFirmwareFile() throws Exception {
        screen = RayLink.settings(RayLink.GENERAL_TAB);
        WaterSetttingActivity activity = screen.get();
        activity.findViewById(R.id.about_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView versions = activity.findViewById(R.id.general_about_list);
        Cloud.until(() -> versions.getAdapter().getView(0, null, versions).findViewById(R.id.img_tip).getVisibility() == View.VISIBLE);

        View mainBoard = versions.getAdapter().getView(0, null, versions);
        versions.performItemClick(mainBoard, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("df");
        assertEquals("Depth hold", ((TextView) prompt.getView().findViewById(R.id.more_info)).getText().toString());
        prompt.getView().findViewById(R.id.positive).performClick();

        Cloud.until(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView content = dialog == null ? null : dialog.findViewById(R.id.contentTv);
            return content != null && activity.getString(R.string.upgrade_success).equals(content.getText().toString());
        });
    }
}
