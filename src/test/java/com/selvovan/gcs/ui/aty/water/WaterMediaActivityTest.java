package com.selvovan.gcs.ui.aty.water;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.selvovan.gcs.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The Ray camera's media screen lists the files of the camera's file listings. */
@RunWith(RobolectricTestRunner.class)
public class WaterMediaActivityTest {

    @Test
    public void listsTheCameraFiles() throws Exception {
        ActivityController<WaterMediaActivity> screen = Robolectric.buildActivity(WaterMediaActivity.class).setup();
        // a listing as the camera channel hands it to the app's controller (event 5, LS)
        JSONObject listing = new JSONObject("{\"msg_id\":5,\"param\":[{\"P1.JPG\":\"4096\"},{\"V2.MP4\":\"16384\"}]}");
        AmbaCameraController.getInstance().onChannelEvent(5, listing);
        ShadowLooper.idleMainLooper();

        GridView grid = screen.get().findViewById(R.id.water_media_grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("P1.JPG", grid.getAdapter().getItem(0));
        screen.destroy();
    }
}
