package com.selvovan.gcs.ui.aty.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.view.ship.AutoLocateHorizontalView;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.powersdk.PVSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import device.DeviceStandIn;

/** The boat camera's settings panel: values go to the camera's CGI and are read back. */
@RunWith(RobolectricTestRunner.class)
public class ShipCameraSettingTest {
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
    public void settingsReachTheCameraAndAreReadBack() throws Exception {
        final ShipMainActivity activity = screen.get();
        final View menu = activity.findViewById(R.id.ship_camara_menu);
        final ToggleButton photoMode = activity.findViewById(R.id.right_video_tb);
        Cloud.until(() -> menu.getVisibility() == View.VISIBLE && photoMode.isChecked());

        // basic page (photo mode): read back ISO, then choose 400 and switch stabilisation on
        openSettings(activity);
        final TextView iso = activity.findViewById(R.id.ship_camera_basic_iso_values);
        Cloud.until(() -> "AUTO".equals(iso.getText().toString()));
        final AutoLocateHorizontalView isoPicker = activity.findViewById(R.id.ship_camara_basic_iso);
        Cloud.until(() -> isoPicker.findViewHolderForAdapterPosition(3) != null);
        isoPicker.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("400", iso.getText().toString());
        activity.findViewById(R.id.ship_camera_shake_switch).performClick();
        Cloud.settle();

        // a new panel asks the camera again
        closeSettings(activity);
        openSettings(activity);
        final TextView isoAgain = activity.findViewById(R.id.ship_camera_basic_iso_values);
        final ToggleButton shake = activity.findViewById(R.id.ship_camera_shake_switch);
        Cloud.until(() -> "400".equals(isoAgain.getText().toString()) && shake.isChecked());
        assertEquals(3, ((AutoLocateHorizontalView) activity.findViewById(R.id.ship_camara_basic_iso)).getSelectedPosition());
        assertFalse(((ToggleButton) activity.findViewById(R.id.ship_camera_reversal_switch)).isChecked());

        // video mode: choose 1080P 60fps on the video page
        closeSettings(activity);
        photoMode.performClick();
        Cloud.settle();
        assertFalse(photoMode.isChecked());
        openSettings(activity);
        activity.findViewById(R.id.ship_camera_video_btn).performClick();
        Cloud.settle();
        ExpandableListView resolutions = activity.findViewById(R.id.ship_camara_video_mode_listview);
        resolutions.expandGroup(0);
        Cloud.settle();
        int child = resolutions.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 2));
        resolutions.performItemClick(null, child, 0);
        assertEquals("1080P60", ((TextView) activity.findViewById(R.id.ship_camara_video_mode_value)).getText().toString());

        closeSettings(activity);
        openSettings(activity);
        activity.findViewById(R.id.ship_camera_video_btn).performClick();
        Cloud.settle();
        final TextView resolution = activity.findViewById(R.id.ship_camara_video_mode_value);
        Cloud.until(() -> "1080P60".equals(resolution.getText().toString()));
        assertTrue(activity.findViewById(R.id.ship_camera_detail).isShown());
    }

    @Test
    public void aNormalResolutionAfterASlowOneSwitchesTheCameraBackToNormal() throws Exception {
        final ShipMainActivity activity = screen.get();
        final View menu = activity.findViewById(R.id.ship_camara_menu);
        final ToggleButton photoMode = activity.findViewById(R.id.right_video_tb);
        Cloud.until(() -> menu.getVisibility() == View.VISIBLE && photoMode.isChecked());
        photoMode.performClick();
        Cloud.until(() -> cameraWorkMode().contains("\"20\""));
        openSettings(activity);
        activity.findViewById(R.id.ship_camera_video_btn).performClick();
        // the page reads the camera's work mode when shown; its answer is in before a choice
        Cloud.until(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Cloud.settle();
        ExpandableListView resolutions = activity.findViewById(R.id.ship_camara_video_mode_listview);
        resolutions.expandGroup(1);
        Cloud.settle();
        resolutions.performItemClick(null, resolutions.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        Cloud.until(() -> cameraWorkMode().contains("\"24\""));

        resolutions.expandGroup(0);
        Cloud.settle();
        resolutions.performItemClick(null, resolutions.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 2)), 0);
        Cloud.until(() -> cameraWorkMode().contains("\"20\""));
    }

    private static String cameraWorkMode() throws Exception {
        try (java.io.InputStream in = new java.net.URL("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/cgi-bin/hi3559/getworkmode.cgi?&-act=get").openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    private static void openSettings(ShipMainActivity activity) {
        activity.findViewById(R.id.video_setting_btn).performClick();
        Cloud.settle();
        assertTrue(activity.findViewById(R.id.ship_camera_menu) != null);
    }

    private static void closeSettings(ShipMainActivity activity) {
        activity.findViewById(R.id.video_setting_btn).performClick();
        Cloud.settle();
    }
}
