package com.selvovan.gcs.ui.aty.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.ui.fgt.fly.CameraEyePicFag;
import com.selvovan.gcs.ui.fgt.fly.CameraParamsFragment;
import com.selvovan.gcs.ui.fgt.fly.CameraShootFragment;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.powersdk.PVSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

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

    /** The flight screen (flyType 0 the egg, 1 the eye): the screen its video view's settings button starts. */
    private <T extends Activity> T settings(int flyType, Class<T> screen) {
        ActivityController<FlyControllerActivity> flight = FlightScreen.open(FlyControllerActivity.class, flyType);
        screens.add(flight);
        flight.get().findViewById(R.id.right_video_setting).performClick();
        Intent started = shadowOf(flight.get()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        ActivityController<T> opened = Robolectric.buildActivity(screen, started).setup();
        screens.add(opened);
        return opened.get();
    }

    /** The value a page's list shows in a row. */
    private static String row(Fragment page, int list, int position) {
        RecyclerView rows = page.getView().findViewById(list);
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(position));
        rows.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_item_values)).getText().toString();
    }

    @Test
    public void eggScreenShowsTheEggCamerasSettingsOnItsShootingPage() throws Exception {
        FlightScreen.connect(1);
        CameraEggSettingActivity egg = settings(0, CameraEggSettingActivity.class);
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
        CameraEyeSettingActivity eye = settings(1, CameraEyeSettingActivity.class);
        DataController choices = DataController.getInstance(eye);
        // white balance is the camera's last answer: its first choice shows on the picture page
        Cloud.until(() -> choices.getWhiteBalanceList().get(0).getName().equals(eye.eyepiclists.get(1).getValues()));
        eye.navigateTabBar.getChildAt(1).performClick();
        Cloud.settle();
        Fragment picture = eye.getSupportFragmentManager().findFragmentByTag(CameraEyePicFag.class.getName());
        assertEquals(choices.getWhiteBalanceList().get(0).getName(), row(picture, R.id.camera_params_setting_functions, 1));
    }
}
