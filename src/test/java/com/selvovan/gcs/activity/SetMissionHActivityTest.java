package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selvovan.gcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Waypoint heights: one field per waypoint, filled in and handed back with Done. */
@RunWith(RobolectricTestRunner.class)
public class SetMissionHActivityTest {

    private SetMissionHActivity open(String type, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetMissionHActivity.class)
                .putExtra("mission_type", type)
                .putExtra("mission_count", count);
        ActivityController<SetMissionHActivity> controller = Robolectric.buildActivity(SetMissionHActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void waypointHeightsComeBackInWaypointOrder() {
        SetMissionHActivity activity = open(SetMissionHActivity.WAYPOINTH, 2);
        LinearLayout fields = activity.findViewById(R.id.edit_height_layout);
        assertEquals(2, fields.getChildCount());
        ((EditText) fields.getChildAt(1)).setText("40");

        activity.findViewById(R.id.title_done).performClick();

        assertEquals(10086, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("25", "40"), shadowOf(activity).getResultIntent().getStringArrayListExtra("allh"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyHeightKeepsTheScreenOpen() {
        SetMissionHActivity activity = open(SetMissionHActivity.FANCEH, 3);

        activity.findViewById(R.id.title_done).performClick();

        assertEquals("请填写相应的数值", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
