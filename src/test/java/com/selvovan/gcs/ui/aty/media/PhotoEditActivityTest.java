package com.selvovan.gcs.ui.aty.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.selvovan.gcs.R;
import com.selvovan.gcs.ui.aty.fly.MediaActivity;
import com.selvovan.gcs.ui.fgt.media.MediaScreens;
import com.selvovan.gcs.ui.fgt.media.PhoneMediaStore;
import com.selvovan.gcs.view.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** The media screens that nothing in the tab starts, opened by their intents. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {

    @Before
    public void setUp() throws Exception {
        PhoneMediaStore.resetAlbum();
    }

    @After
    public void tearDown() throws Exception {
        PhoneMediaStore.resetAlbum();
    }

    @Test
    public void filterAndSaveAPhoto() throws Exception {
        File photo = PhoneMediaStore.install().addImage("edit.jpg", 48, 32, 0xff3060a0, 1500000000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.imagePath), photo.getAbsolutePath());
        PhotoEditActivity edit = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();

        HorizontalListView filters = edit.findViewById(R.id.horizontal_listview);
        assertEquals(10, filters.getChildCount());
        filters.performItemClick(filters.getChildAt(3), 3, 3);
        edit.findViewById(R.id.text_save_share).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, edit.findViewById(R.id.cp).getVisibility());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GCSImage").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void theSharePictureIsMadeOnceTheSaveIsReported() throws Exception {
        File photo = PhoneMediaStore.install().addImage("edit.jpg", 48, 32, 0xff3060a0, 1500000000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.imagePath), photo.getAbsolutePath());
        PhotoEditActivity edit = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        edit.findViewById(R.id.text_save_share).performClick();

        // the clock stands still, so no fixed wait can start the work; only the save's report can
        Intent share = null;
        for (int i = 0; i < 250 && share == null; i++) {
            ShadowLooper.idleMainLooper();
            share = shadowOf(edit).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(SaveAndShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.cp).getVisibility());
    }

    @Test
    public void flightScreenAlbumHidesTheChannelButton() {
        ActivityController<MediaActivity> screen = Robolectric.buildActivity(MediaActivity.class).setup();
        MediaActivity album = screen.get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, album.findViewById(R.id.img_channel).getVisibility());
        assertTrue(album.findViewById(R.id.grid_group) != null);
        screen.destroy(); // its media page would otherwise hear the hub's tab changes in later tests
    }
}
