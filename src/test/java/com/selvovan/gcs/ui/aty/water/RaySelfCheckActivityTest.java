package com.selvovan.gcs.ui.aty.water;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The self-check started from the general tab lists the states the Ray reports. */
@RunWith(RobolectricTestRunner.class)
public class RaySelfCheckActivityTest {
    private ActivityController<WaterSetttingActivity> settings;
    private ActivityController<RaySelfCheckActivity> check;

    @Before
    public void setUp() throws Exception {
        RayLink.open();
    }

    @After
    public void tearDown() {
        if (check != null) {
            check.destroy();
        }
        settings.destroy();
        RayLink.close();
    }

    private String status(GridView grid, int row) {
        ListAdapter adapter = grid.getAdapter();
        return ((TextView) adapter.getView(row, null, grid).findViewById(R.id.check_item_status_tv)).getText().toString();
    }

    @Test
    public void listsTheReportedStates() throws Exception {
        settings = RayLink.settings(RayLink.GENERAL_TAB);
        settings.get().findViewById(R.id.self_check_layout).performClick();
        Intent started = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(RaySelfCheckActivity.class.getName(), started.getComponent().getClassName());
        check = Robolectric.buildActivity(RaySelfCheckActivity.class, started).setup();
        RaySelfCheckActivity activity = check.get();
        GridView grid = activity.findViewById(R.id.check_gridview);
        String normal = activity.getString(R.string.check_normal);
        String exception = activity.getString(R.string.check_exception);

        Cloud.until(() -> status(grid, 1).equals(normal) && status(grid, 6).equals(
                activity.getString(R.string.check_special_normal, activity.getString(R.string.controller_settings_stick_mode_usa)))
                && !status(grid, 3).isEmpty() && status(grid, 0).equals(exception) && status(grid, 4).equals(normal));
        // the check ends after ten seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        // battery 100 %, 32 degrees, 29.7 GB free on the camera card, remote in mode 2 (USA) with its
        // battery, the station connected with its battery, and sensor state 0 (every sensor bit clear)
        assertEquals(exception, status(grid, 0));
        assertEquals(normal, status(grid, 1));
        assertEquals(activity.getString(R.string.check_special_normal, "32℃"), status(grid, 2));
        assertEquals(activity.getString(R.string.check_special_normal, activity.getString(R.string.sd_left, 29.7f)), status(grid, 3));
        assertEquals(normal, status(grid, 4));
        assertEquals(activity.getString(R.string.check_special_normal, activity.getString(R.string.controller_settings_stick_mode_usa)), status(grid, 6));
        assertEquals(normal, status(grid, 7));
        assertEquals(activity.getString(R.string.check_complete), ((TextView) activity.findViewById(R.id.check_running_tv)).getText().toString());
    }
}
