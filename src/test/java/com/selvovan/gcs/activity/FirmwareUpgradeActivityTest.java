package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.config.GlobalConfig;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.view.FlyCheckPopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Firmware: the hardware list marks the firmware the cloud offers and downloads it on a tap. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeActivityTest {

    @Test
    public void offeredRemoteControllerFirmwareIsDownloaded() throws Exception {
        Stands.server();
        MySharedPreferences.saveData("CONTROLLERROMVERSION", "1.0.2");
        MySharedPreferences.saveData("REMOTE_CONTROLL_DOWNLOAD", "/files/service.png");
        FirmwareUpgradeActivity activity = Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.general_about_lv);
        View controller = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, controller.findViewById(R.id.img_tip).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.img_tip).getVisibility());

        list.performItemClick(controller, 0, 0);
        Cloud.until(() -> activity.getString(R.string.download_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(GlobalConfig.firmwarePath, "service.png").length() > 0);
    }

    @Test
    public void theFlightCheckKeepsEachOfferedFirmwareForItsOwnHardware() throws Exception {
        Stands.server();
        for (String hardware : new String[]{"CONTROLLER", "MOUNT", "CAMERA"}) {
            MySharedPreferences.saveData(hardware + "MODEL", "1");
            MySharedPreferences.saveData(hardware + "ROMVERSION", "1.0");
        }
        MySharedPreferences.saveData("REMOTE_CONTROLL_DOWNLOAD", "");
        MySharedPreferences.saveData("CLOUND_UPDATE_DOWNLOAD", "");
        MySharedPreferences.saveData("CAMERA_UPDATE_DOWNLOAD", "");
        FirmwareUpgradeActivity activity = Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup().get();
        new FlyCheckPopView(activity, activity.getWindow().getDecorView());
        // the cloud offers remote controller 1.1 and camera 1.2, nothing for the gimbal
        Cloud.until(() -> !"".equals(MySharedPreferences.getString("REMOTE_CONTROLL_DOWNLOAD", "")));
        assertTrue(MySharedPreferences.getString("REMOTE_CONTROLL_DOWNLOAD", "").endsWith("/RC1_1.1.bin"));
        assertTrue(MySharedPreferences.getString("CAMERA_UPDATE_DOWNLOAD", "").endsWith("/CAM1_1.2.bin"));
        assertEquals("", MySharedPreferences.getString("CLOUND_UPDATE_DOWNLOAD", ""));
    }
}
