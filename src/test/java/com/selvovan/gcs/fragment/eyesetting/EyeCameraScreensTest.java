package com.selvovan.gcs.fragment.eyesetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

import device.MavlinkVehicle;

/** The older eye camera screens (started by intent) show the eye aircraft's camera settings. */
@RunWith(RobolectricTestRunner.class)
public class EyeCameraScreensTest {

    private Drone drone;

    @Before
    public void connect() throws Exception {
        // screens cache the drone of the application they first met (DroneUtil)
        new DroneUtil(null);
        MavlinkVehicle.start();
        MavlinkVehicle.reset(2);
        drone = ((GCSApplication) RuntimeEnvironment.getApplication()).getDrone();
        drone.connect();
        Cloud.until(() -> drone.isConnected());
    }

    @After
    public void disconnect() {
        drone.disconnect();
        MavlinkVehicle.reset();
        new DroneUtil(null);
    }

    private static String firstRow(Activity screen) {
        ListView list = screen.findViewById(R.id.lv_params);
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_values)).getText().toString();
    }

    @Test
    public void videoAndPhotoSettingsShowTheCamerasChoices() throws Exception {
        DataController choices = DataController.getInstance(RuntimeEnvironment.getApplication());
        Activity video = Robolectric.buildActivity(CamaraParamsActivity.class).setup().get();
        Cloud.until(() -> choices.getVideoSizeList().get(0).getName().equals(firstRow(video)));
        Activity photo = Robolectric.buildActivity(CamaraShootActivity.class).setup().get();
        Cloud.until(() -> choices.getPhotoSizeList().get(0).getName().equals(firstRow(photo)));
    }

    /** Where a slider stands decides its value, whatever the slider showed before. */
    @Test
    public void aSliderPositionAlwaysGivesTheSameValue() throws Exception {
        CamaraShootActivity shoot = Robolectric.buildActivity(CamaraShootActivity.class).setup().get();
        ProgressFragment exposure = new ProgressFragment();
        Bundle args = new Bundle();
        args.putSerializable("CMD", CameraModel.CMD.PV_CAM_EXP_MU);
        exposure.setArguments(args);
        shoot.getSupportFragmentManager().beginTransaction().replace(R.id.container, exposure).commitNow();
        assertEquals("50", slide(shoot, 50, 150));
        Cloud.until(() -> {
            Parameter held = ((Parameters) drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS")).getParameter("PV_CAM_EXP_MU");
            return held != null && held.getIntValue() == 150;
        });
    }

    /** The photo count slider shows and sends its position plus 2, whichever way it came. */
    @Test
    public void thePhotoCountIsAlwaysThePositionPlusTwo() throws Exception {
        CamaraShootActivity shoot = Robolectric.buildActivity(CamaraShootActivity.class).setup().get();
        ((ListView) shoot.findViewById(R.id.lv_params)).performItemClick(null, 5, 5);
        ShadowLooper.idleMainLooper();
        assertEquals("52", slide(shoot, 95, 50));
        Cloud.until(() -> held("PV_CAM_D_P_NUM") == 52);
    }

    @Test
    public void theContrastSliderStartsAtTheStoredContrast() throws Exception {
        Preferences stored = Preferences.getInstance(RuntimeEnvironment.getApplication());
        stored.setImageContrast(30);
        stored.setImageSaturation(70);
        CameraImageActivity image = Robolectric.buildActivity(CameraImageActivity.class).setup().get();
        ((ListView) image.findViewById(R.id.lv_params)).performItemClick(null, 8, 8);
        ShadowLooper.idleMainLooper();
        String shown = ((TextView) image.findViewById(R.id.tv_seekbar_values)).getText().toString();
        stored.setImageContrast(0);
        stored.setImageSaturation(0);
        assertEquals("30", shown);
    }

    /** The slider starts at the stored value; a release sends the value where it stands: the stored one if it did not move, the last one if its update is still pending. */
    @Test
    public void aReleaseSendsWhereTheSliderStands() throws Exception {
        Preferences stored = Preferences.getInstance(RuntimeEnvironment.getApplication());
        stored.setWhiteBalanceValues(-30);
        CameraImageActivity image = Robolectric.buildActivity(CameraImageActivity.class).setup().get();
        ((ListView) image.findViewById(R.id.lv_params)).performItemClick(null, 4, 4);
        ShadowLooper.idleMainLooper();
        stored.setWhiteBalanceValues(100);
        SeekBar bar = image.findViewById(R.id.camera_seekbar);
        assertEquals(70, bar.getProgress());
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Cloud.until(() -> held("PV_CAM_WB_V") == 70);
        bar.setProgress(150);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Cloud.until(() -> held("PV_CAM_WB_V") == 150);
    }

    @Test
    public void theVideoListListensOnlyWhileShown() throws Exception {
        DataController choices = DataController.getInstance(RuntimeEnvironment.getApplication());
        listensOnlyWhileShown(CamaraParamsActivity.class, CameraParamsFragment.class, choices.getVideoSizeList().get(0).getName());
    }

    @Test
    public void thePhotoListListensOnlyWhileShown() throws Exception {
        DataController choices = DataController.getInstance(RuntimeEnvironment.getApplication());
        listensOnlyWhileShown(CameraImageActivity.class, CameraPhotoFragment.class, choices.getApertureSizeList().get(0).getName());
    }

    @Test
    public void theShootingListListensOnlyWhileShown() throws Exception {
        DataController choices = DataController.getInstance(RuntimeEnvironment.getApplication());
        listensOnlyWhileShown(CamaraShootActivity.class, CameraSettingFragment.class, choices.getPhotoSizeList().get(0).getName());
    }

    /** The settings list stops listening to the drone while a row's editor covers it and when its screen closes, and listens again, filling its rows, when it is back. */
    private void listensOnlyWhileShown(Class<? extends FragmentActivity> type, Class<?> list, String firstValue) throws Exception {
        ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(type).setup();
        Cloud.until(() -> firstValue.equals(firstRow(screen.get())));
        ((ListView) screen.get().findViewById(R.id.lv_params)).performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, listening(list));
        screen.get().getSupportFragmentManager().popBackStack();
        ShadowLooper.idleMainLooper();
        assertEquals(1, listening(list));
        Cloud.until(() -> firstValue.equals(firstRow(screen.get())));
        screen.pause().stop().destroy();
        assertEquals(0, listening(list));
    }

    /** How many pages of the type the application tells of the drone API. */
    private static long listening(Class<?> list) throws Exception {
        Field held = GCSApplication.class.getDeclaredField("apiListeners");
        held.setAccessible(true);
        return ((List<?>) held.get(RuntimeEnvironment.getApplication())).stream().filter(list::isInstance).count();
    }

    /** The value the drone holds for the setting. */
    private int held(String name) {
        return ((Parameters) drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS")).getParameter(name).getIntValue();
    }

    private static String slide(Activity screen, int... positions) {
        SeekBar bar = screen.findViewById(R.id.camera_seekbar);
        for (int position : positions) {
            bar.setProgress(position);
            ShadowLooper.idleMainLooper();
        }
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        return ((TextView) screen.findViewById(R.id.tv_seekbar_values)).getText().toString();
    }
}
