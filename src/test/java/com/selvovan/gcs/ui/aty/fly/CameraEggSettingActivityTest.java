package com.selvovan.gcs.ui.aty.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.ui.fgt.fly.CameraEyeParamsFrg;
import com.selvovan.gcs.ui.fgt.fly.CameraEyePicFag;
import com.selvovan.gcs.ui.fgt.fly.CameraParamsFragment;
import com.selvovan.gcs.ui.fgt.fly.CameraShootFragment;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.sdk.PowerSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The older egg and eye camera settings screens, as the flight screen's video view opens them. */
@RunWith(RobolectricTestRunner.class)
public class CameraEggSettingActivityTest {

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @After
    public void close() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).get().finish();
            screens.get(i).pause().stop().destroy();
        }
        Cloud.settle();
        PVSdk.instance().unInitSDK();
    }


    /** The value a page's list shows in a row. */
    private static String row(Fragment page, int list, int position) {
        RecyclerView rows = page.getView().findViewById(list);
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(position));
        rows.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_item_values)).getText().toString();
    }

    /** Taps a row of the list of the page the screen shows, as the user chooses a value. */
    private static void tap(FragmentActivity screen, int list, int position) {
        RecyclerView rows = screen.getSupportFragmentManager().findFragmentById(R.id.main_container).getView().findViewById(list);
        rows.scrollToPosition(position);
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // the next page slides in (200 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static int cameraIso() {
        return Float.floatToRawIntBits(PowerSDK.getInstance().getParameter("PV_CAM_ISO"));
    }

    @Test
    public void eggParamsPageOpensWithTheCamerasValuesAndShowsTheIsoChosen() throws Exception {
        FlightScreen.connect(1);
        CameraEggSettingActivity egg = FlightScreen.settings(screens, 0, CameraEggSettingActivity.class);
        // the camera at code 1 of each: ISO auto, EV -2.0, white balance auto, the first metering
        String auto = egg.getString(R.string.auto);
        List<String> first = Arrays.asList(auto, "-2.0", auto, egg.getString(R.string.balance_photometry));
        Cloud.until(() -> first.equals(egg.paramsModel.stream().map(CameraModel::getValues).collect(Collectors.toList())));
        // the user chooses ISO 400, code 4: the camera takes it and the row shows it; the grid's saved row stays
        SPHelperUtils.getInstance(egg).saveEggWLPosition(1);
        tap(egg, R.id.camera_params_setting_functions, 0);
        tap(egg, R.id.camera_params_setting_functions, 5);
        assertEquals(1, SPHelperUtils.getInstance(egg).getEggWLPosition());
        // the camera's answer takes the screen back to the parameters page
        Cloud.until(() -> cameraIso() == 4 && "400".equals(egg.paramsModel.get(0).getValues())
                && egg.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CameraParamsFragment);
        Fragment params = egg.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals("400", row(params, R.id.camera_params_setting_functions, 0));
    }

    @Test
    public void eggScreenShowsTheEggCamerasSettingsOnItsShootingPage() throws Exception {
        FlightScreen.connect(1);
        CameraEggSettingActivity egg = FlightScreen.settings(screens, 0, CameraEggSettingActivity.class);
        Cloud.settle();
        assertTrue(egg.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CameraParamsFragment);
        // the camera's answers: its first photo size, and 29000 (less one) of SD card left, in 1024s
        Cloud.until(() -> "28.32G".equals(egg.shootModel.get(5).getValues()));

        egg.navigateTabBar.getChildAt(2).performClick();
        Cloud.settle();
        Fragment shooting = egg.getSupportFragmentManager().findFragmentByTag(CameraShootFragment.class.getName());
        assertEquals("4254x3264 4:3", row(shooting, R.id.camera_shoot_setting_functions, 0));
        assertEquals("28.32G", row(shooting, R.id.camera_shoot_setting_functions, 5));
    }

    @Test
    public void eyeScreenShowsTheEyeCamerasSettings() throws Exception {
        FlightScreen.connect(2);
        CameraEyeSettingActivity eye = FlightScreen.settings(screens, 1, CameraEyeSettingActivity.class);
        DataController choices = DataController.getInstance(eye);
        // white balance is the camera's last answer: its first choice shows on the picture page
        Cloud.until(() -> choices.getWhiteBalanceList().get(0).getName().equals(eye.eyepiclists.get(1).getValues()));
        eye.navigateTabBar.getChildAt(1).performClick();
        Cloud.settle();
        Fragment picture = eye.getSupportFragmentManager().findFragmentByTag(CameraEyePicFag.class.getName());
        assertEquals(choices.getWhiteBalanceList().get(0).getName(), row(picture, R.id.camera_params_setting_functions, 1));
    }

    @Test
    public void eyePicturePageShowsTheCamerasIsoAndTheIsoChosen() throws Exception {
        FlightScreen.connect(2);
        CameraEyeSettingActivity eye = FlightScreen.settings(screens, 1, CameraEyeSettingActivity.class);
        // the camera at code 51, auto
        Cloud.until(() -> eye.getString(R.string.auto).equals(eye.eyepiclists.get(2).getValues()));
        eye.navigateTabBar.getChildAt(1).performClick();
        Cloud.settle();
        // the user chooses ISO 160, code 54: the camera takes it and the row shows it
        tap(eye, R.id.camera_params_setting_functions, 2);
        tap(eye, R.id.camera_child_rv, 5);
        Fragment picture = eye.getSupportFragmentManager().findFragmentByTag(CameraEyePicFag.class.getName());
        // the camera's answer takes the screen back to the picture page
        Cloud.until(() -> cameraIso() == 54 && "160".equals(eye.eyepiclists.get(2).getValues()) && picture.getView() != null);
        assertEquals("160", row(picture, R.id.camera_params_setting_functions, 2));
    }

    @Test
    public void eyeScreenLeftBeforeTheCamerasAnswerIsHandledStaysUp() throws Exception {
        FlightScreen.connect(2);
        CameraEyeSettingActivity eye = FlightScreen.settings(screens, 1, CameraEyeSettingActivity.class);
        Cloud.until(() -> eye.getString(R.string.auto).equals(eye.eyepiclists.get(2).getValues()));
        eye.navigateTabBar.getChildAt(1).performClick();
        Cloud.settle();
        tap(eye, R.id.camera_params_setting_functions, 2);
        // the user chooses ISO 160 and at once leaves the app, so the camera's answer reaches the stopped screen
        RecyclerView choices = eye.getSupportFragmentManager().findFragmentById(R.id.main_container).getView().findViewById(R.id.camera_child_rv);
        choices.scrollToPosition(5);
        choices.measure(1080, 1920);
        choices.layout(0, 0, 1080, 1920);
        choices.findViewHolderForAdapterPosition(5).itemView.performClick();
        screens.get(1).pause().stop();
        long end = System.currentTimeMillis() + 5000;
        while (!"160".equals(eye.eyepiclists.get(2).getValues()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        Cloud.settle();
        screens.get(1).start().resume();
        assertEquals("160", eye.eyepiclists.get(2).getValues());
    }

    @Test
    public void eyePicturePageShowsTheApertureChosen() throws Exception {
        FlightScreen.connect(2);
        CameraEyeSettingActivity eye = FlightScreen.settings(screens, 1, CameraEyeSettingActivity.class);
        Cloud.until(() -> eye.getString(R.string.auto).equals(eye.eyepiclists.get(2).getValues()));
        eye.navigateTabBar.getChildAt(1).performClick();
        Cloud.settle();
        // the user chooses aperture 3.2, code 53: the camera takes it and the row shows it
        tap(eye, R.id.camera_params_setting_functions, 0);
        tap(eye, R.id.camera_child_rv, 4);
        Fragment picture = eye.getSupportFragmentManager().findFragmentByTag(CameraEyePicFag.class.getName());
        Cloud.until(() -> Float.floatToRawIntBits(PowerSDK.getInstance().getParameter("PV_CAM_APE_V")) == 53
                && "3.2".equals(eye.eyepiclists.get(0).getValues()) && picture.getView() != null);
        assertEquals("3.2", row(picture, R.id.camera_params_setting_functions, 0));
    }

    @Test
    public void eyeShootingPageShowsTheIntervalChosenAfterBackLeftTheChoices() throws Exception {
        FlightScreen.connect(2);
        CameraEyeSettingActivity eye = FlightScreen.settings(screens, 1, CameraEyeSettingActivity.class);
        Cloud.until(() -> eye.getString(R.string.auto).equals(eye.eyepiclists.get(2).getValues()));
        eye.navigateTabBar.getChildAt(2).performClick();
        Cloud.settle();
        // the user opens the interval choices, goes back with the phone's back key, and opens them again
        tap(eye, R.id.camera_params_setting_functions, 3);
        eye.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        tap(eye, R.id.camera_params_setting_functions, 3);
        tap(eye, R.id.camera_child_rv, 3);
        Cloud.until(() -> Float.floatToRawIntBits(PowerSDK.getInstance().getParameter("PV_CAM_P_S_S")) == 52
                && "1/2S".equals(eye.eyeShootLists.get(3).getValues()));
    }

    @Test
    public void eyePagesShowTheShutterSpeedAndTheShootingIntervalChosen() throws Exception {
        FlightScreen.connect(2);
        CameraEyeSettingActivity eye = FlightScreen.settings(screens, 1, CameraEyeSettingActivity.class);
        Cloud.until(() -> eye.getString(R.string.auto).equals(eye.eyepiclists.get(2).getValues()));
        // the parameters page: the user chooses shutter speed 1/240S, code 52
        tap(eye, R.id.camera_params_setting_functions, 2);
        tap(eye, R.id.camera_child_rv, 3);
        Cloud.until(() -> Float.floatToRawIntBits(PowerSDK.getInstance().getParameter("PV_CAM_V_S_S")) == 52
                && "1/240S".equals(eye.eyeSettingLists.get(2).getValues())
                && eye.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CameraEyeParamsFrg);
        // the shooting page: the user chooses the interval 1/2S, code 52
        eye.navigateTabBar.getChildAt(2).performClick();
        Cloud.settle();
        tap(eye, R.id.camera_params_setting_functions, 3);
        tap(eye, R.id.camera_child_rv, 3);
        Cloud.until(() -> Float.floatToRawIntBits(PowerSDK.getInstance().getParameter("PV_CAM_P_S_S")) == 52
                && "1/2S".equals(eye.eyeShootLists.get(3).getValues()));
    }
}
