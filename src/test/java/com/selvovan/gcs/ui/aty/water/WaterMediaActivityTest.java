package com.selvovan.gcs.ui.aty.water;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.ambasdk.RemoteCam;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.ui.fgt.media.MediaScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

/** Job 7: the media tab's ray entry opens the Ray camera's media, which lists the files on its card. */
@RunWith(RobolectricTestRunner.class)
public class WaterMediaActivityTest {
    private final AtomicInteger sessions = new AtomicInteger();
    private final AtomicInteger photos = new AtomicInteger();
    private final AmbaCameraController.SimpleOnAmbaCameraListener camera = new AmbaCameraController.SimpleOnAmbaCameraListener() {
        @Override
        public void onSessionSucceed() {
            sessions.incrementAndGet();
        }

        @Override
        public void takePhoto() {
            photos.incrementAndGet();
        }
    };
    private ActivityController<MainMenuActivity> hub;
    private ActivityController<WaterMediaActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.destroy();
        }
        if (hub != null) {
            hub.destroy();
        }
        AmbaCameraController.getInstance().removeOnAmbaCameraListener(camera);
        RemoteCam.getInstance().reset();
        RayLink.close();
    }

    @Test
    public void rayEntryListsTheCameraFiles() throws Exception {
        RayLink.open();
        AmbaCameraController.getInstance().addOnAmbaCameraListener(camera);
        // on the Ray's link the media tab opens the camera session; the camera takes a photo on it
        hub = MediaScreens.mediaTab();
        Cloud.until(() -> sessions.get() == 1);
        RemoteCam.getInstance().takePhoto();
        Cloud.until(() -> photos.get() == 1);

        hub.get().findViewById(R.id.img_channel).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.media_channel_ray).performClick();
        // the live session is stopped and started again, then the Ray's media opens
        Cloud.until(() -> shadowOf(hub.get()).peekNextStartedActivity() != null);
        Intent toMedia = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(WaterMediaActivity.class.getName(), toMedia.getComponent().getClassName());
        assertEquals(2, sessions.get());

        screen = Robolectric.buildActivity(WaterMediaActivity.class, toMedia).setup();
        GridView grid = screen.get().findViewById(R.id.water_media_grid_view);
        Cloud.until(() -> grid.getAdapter().getCount() == 1);
        assertEquals("DCIM/P1.JPG", grid.getAdapter().getItem(0));
    }
}
