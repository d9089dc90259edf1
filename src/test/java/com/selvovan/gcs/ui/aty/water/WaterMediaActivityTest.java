package com.selvovan.gcs.ui.aty.water;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.ambasdk.RemoteCam;
import com.selvovan.gcs.config.GlobalConfig;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.ui.fgt.media.MediaScreens;
import com.selvovan.gcs.ui.fgt.media.PhoneMediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The media tab's ray entry opens the Ray camera's media, which lists the files on its card;
 * tapped files are fetched to the phone and land in the album once each. The media tab opens and closes the camera session.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterMediaActivityTest {
    private final AtomicInteger sessions = new AtomicInteger();
    private final AtomicInteger photos = new AtomicInteger();
    private final AtomicInteger stops = new AtomicInteger();
    private final AtomicInteger uploads = new AtomicInteger();
    private final AmbaCameraController.SimpleOnAmbaCameraListener camera = new AmbaCameraController.SimpleOnAmbaCameraListener() {
        @Override
        public void onSessionSucceed() {
            sessions.incrementAndGet();
        }

        @Override
        public void onSessionStopSucceed() {
            stops.incrementAndGet();
        }

        @Override
        public void takePhoto() {
            photos.incrementAndGet();
        }

        @Override
        public void putFileFinish() {
            uploads.incrementAndGet();
        }
    };
    /** Holds each fetch of a file at its start until the test lets it go on. */
    private final Semaphore fetches = new Semaphore(0);
    private final AmbaCameraController.SimpleOnAmbaCameraListener gate = new AmbaCameraController.SimpleOnAmbaCameraListener() {
        @Override
        public void getFileStart() {
            fetches.acquireUninterruptibly();
        }
    };
    private ActivityController<MainMenuActivity> hub;
    private ActivityController<WaterMediaActivity> screen;

    @Before
    public void setUp() throws Exception {
        PhoneMediaStore.resetAlbum();
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) {
            screen.destroy();
        }
        MediaScreens.close();
        AmbaCameraController.getInstance().removeOnAmbaCameraListener(camera);
        AmbaCameraController.getInstance().removeOnAmbaCameraListener(gate);
        fetches.release(9);
        PhoneMediaStore.resetAlbum();
        RemoteCam.getInstance().reset();
        RayLink.close();
    }

    @Test
    public void rayEntryListsTheCameraFilesAndFetchesTappedOnesIntoTheAlbumOnce() throws Exception {
        // on the Ray's link the media tab opens the camera session; the camera takes a photo on it
        mediaTab();
        RemoteCam.getInstance().takePhoto();
        Cloud.until(() -> photos.get() == 1);
        byte[] clip = new byte[20000];
        new Random(7).nextBytes(clip);
        File upload = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(upload.toPath(), clip);
        RemoteCam.getInstance().putFile(upload.getPath(), "/SD0/DCIM/CLIP.MP4");
        Cloud.until(() -> uploads.get() == 1);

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
        Cloud.until(() -> grid.getAdapter().getCount() == 2);
        assertEquals("DCIM/P1.JPG", grid.getAdapter().getItem(0));

        // two files tapped in a row both land once
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        String photo = GlobalConfig.cameraFileName + "P1.JPG";
        String fetched = GlobalConfig.videoFileName + "CLIP.MP4";
        Cloud.until(() -> rows(photo) == 1 && rows(fetched) == 1);
        assertArrayEquals(clip, Files.readAllBytes(new File(fetched).toPath()));
        // fetched again, a file the album holds is not added again
        int toasts = ShadowToast.shownToastCount();
        grid.performItemClick(null, 1, 1);
        Cloud.until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(screen.get().getString(R.string.download_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(photo));
        assertEquals(1, rows(fetched));
    }

    @Test
    public void aFileTappedBeforeLeavingIsFiledOnceWhenItArrivesWithTheScreenOpenedAgain() throws Exception {
        mediaTab();
        RemoteCam.getInstance().takePhoto();
        Cloud.until(() -> photos.get() == 1);
        AmbaCameraController.getInstance().addOnAmbaCameraListener(gate);

        ActivityController<WaterMediaActivity> left = Robolectric.buildActivity(WaterMediaActivity.class).setup();
        GridView grid = left.get().findViewById(R.id.water_media_grid_view);
        Cloud.until(() -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        left.destroy();
        // the screen is opened again while the photo arrives
        screen = Robolectric.buildActivity(WaterMediaActivity.class).setup();
        fetches.release();
        String photo = GlobalConfig.cameraFileName + "P1.JPG";
        Cloud.until(() -> rows(photo) == 1);
        Cloud.settle();
        assertEquals(1, rows(photo));
    }

    @Test
    public void turningThePhoneBeforeTheRayMediaOpensLeavesNoLaunchBehind() throws Exception {
        mediaTab();
        // heard after the tab's own listener, so the tab has taken a session when the count moves
        AmbaCameraController.getInstance().removeOnAmbaCameraListener(camera);
        AmbaCameraController.getInstance().addOnAmbaCameraListener(camera);
        hub.get().findViewById(R.id.img_channel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.media_channel_ray).performClick();
        // the live session is stopped and started again; the Ray's media would open a second later
        Cloud.until(() -> sessions.get() == 2);
        hub.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(hub.get()).getNextStartedActivity());
    }

    /** The hub's media tab on the Ray's link, once it has opened the camera session. */
    private void mediaTab() throws Exception {
        RayLink.open();
        AmbaCameraController.getInstance().addOnAmbaCameraListener(camera);
        hub = MediaScreens.mediaTab();
        Cloud.until(() -> sessions.get() == 1);
    }

    /** The album's rows whose photo or video is path. */
    private static int rows(String path) {
        int n = 0;
        for (MedioModel m : DbHelper.getInstance().search(MedioModel.class)) {
            n += path.equals(m.getImagePath()) || path.equals(m.getVideoPath()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void mediaTabOpensAndClosesTheCameraSession() throws Exception {
        mediaTab();
        ViewGroup tabs = hub.get().findViewById(R.id.navigateTabBar);
        tabs.getChildAt(3).performClick();
        Cloud.until(() -> stops.get() == 1);
        tabs.getChildAt(1).performClick();
        Cloud.until(() -> sessions.get() == 2);
    }
}
