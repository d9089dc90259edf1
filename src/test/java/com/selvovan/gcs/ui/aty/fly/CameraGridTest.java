package com.selvovan.gcs.ui.aty.fly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.ui.fgt.fly.CameraEyeSettingFrg;
import com.selvovan.gcs.ui.fgt.fly.CameraShootFragment;
import com.selvovan.gcs.ui.fgt.new_camera_set.EggPublicFragment;
import com.selvovan.gcs.ui.fgt.new_camera_set.EyePublicFragment;
import com.selvovan.gcs.view.CameraSettingView;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.sdk.PowerSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The grid choice of the older egg and eye camera settings screens, and the newer settings that read it. */
@RunWith(RobolectricTestRunner.class)
public class CameraGridTest {

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @After
    public void close() {
        closeScreens();
        PVSdk.instance().unInitSDK();
        Constant.AP01_Grid = 0;
        Constant.F1_Grid = 0;
    }

    private void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).get().finish();
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
        Cloud.settle();
    }

    /** Taps a row of a page's list, scrolled into the window. */
    private static void tap(Fragment page, int list, int position) throws Exception {
        RecyclerView rows = page.getView().findViewById(list);
        rows.scrollToPosition(position);
        Cloud.until(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        Cloud.settle();
    }

    /** Picks "Grid and center" (the third choice) on the grid row of a settings page; returns the row's text after. */
    private static String pickGridAndCenter(FragmentActivity screen, Class<? extends Fragment> settings, int list, int row, int child) throws Exception {
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag(settings.getName());
        tap(page, list, row);
        tap(screen.getSupportFragmentManager().findFragmentById(R.id.main_container), child, 2);
        RecyclerView rows = page.getView().findViewById(list);
        return ((TextView) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_item_values)).getText().toString();
    }

    /** The older screens closed, the grid group of the newer camera settings (camera 1 the egg, 2 the eye) as they open. */
    private String newerGrid(int camera, Class<? extends Fragment> publicPage, int group) {
        closeScreens();
        ActivityController<FragmentActivity> opened = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(opened);
        FragmentActivity host = opened.get();
        CameraSettingView view = new CameraSettingView(host, camera, true);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(view);
        view.setSupportAndsetAdapter(host.getSupportFragmentManager());
        Cloud.settle();
        ExpandableListView groups = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (publicPage.isInstance(f)) {
                groups = f.getView().findViewById(R.id.shootstyle_el);
            }
        }
        View grid = groups.getExpandableListAdapter().getGroupView(group, false, null, groups);
        ((ViewGroup) view.getParent()).removeView(view);
        return ((TextView) grid.findViewById(R.id.ap01_set_selected)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp") // a tablet: the four camera parameters would fit
    public void eggGridAndCenterShowsOnTheShootingPageAndTheNewerSettings() throws Exception {
        FlightScreen.connect(1);
        CameraEggSettingActivity egg = FlightScreen.settings(screens, 0, CameraEggSettingActivity.class);
        Cloud.settle();
        // a row is as high as its content, so all four lie in the window
        assertEquals(4, ((RecyclerView) egg.findViewById(R.id.camera_params_setting_functions)).getChildCount());

        egg.navigateTabBar.getChildAt(2).performClick();
        Cloud.settle();
        String gridAndCenter = egg.getString(R.string.gridand);
        assertEquals(gridAndCenter, pickGridAndCenter(egg, CameraShootFragment.class,
                R.id.camera_shoot_setting_functions, 6, R.id.camera_params_setting_functions));
        assertEquals(gridAndCenter, newerGrid(1, EggPublicFragment.class, 6));
    }

    @Test
    public void eyeGridAndCenterShowsOnTheShootingPageAndTheNewerSettings() throws Exception {
        FlightScreen.connect(2);
        CameraEyeSettingActivity eye = FlightScreen.settings(screens, 1, CameraEyeSettingActivity.class);
        eye.navigateTabBar.getChildAt(2).performClick();
        Cloud.settle();
        String gridAndCenter = eye.getString(R.string.gridand);
        assertEquals(gridAndCenter, pickGridAndCenter(eye, CameraEyeSettingFrg.class,
                R.id.camera_params_setting_functions, 5, R.id.camera_child_rv));
        assertEquals(gridAndCenter, newerGrid(2, EyePublicFragment.class, 8));
    }
}

