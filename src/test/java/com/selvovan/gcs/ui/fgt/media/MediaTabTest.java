package com.selvovan.gcs.ui.fgt.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.ui.aty.media.ImageAlbumActivity;
import com.selvovan.gcs.ui.aty.media.VideoAlbunActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The media tab: importing the phone's photos and videos into the app's album. */
@RunWith(RobolectricTestRunner.class)
public class MediaTabTest {

    private PhoneMediaStore store;

    @Before
    public void setUp() throws Exception {
        PhoneMediaStore.resetAlbum();
        store = PhoneMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        MediaScreens.close();
        PhoneMediaStore.resetAlbum();
    }

    /** Taps one entry of the tab's channel sheet and returns the screen it starts. */
    private static Intent channel(Activity hub, int entry) {
        hub.findViewById(R.id.img_channel).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(entry).performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    /** Waits for the album's background scan and selects every item through its date header. */
    private static void selectAll(Activity album) {
        GridView grid = album.findViewById(R.id.grid_group);
        for (int i = 0; i < 50 && grid.getAdapter() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertNotNull("the phone's media were listed", grid.getAdapter());
        MediaScreens.layout(grid);
        View header = grid.findViewById(R.id.checkbox_group_select);
        header.performClick();
    }

    /** Imports every video of the album that toAlbum opens, returns to the hub and gives the tab's video list. */
    private static MediaVideoListFragment importAndReturn(ActivityController<MainMenuActivity> hub, Intent toAlbum) {
        VideoAlbunActivity album = Robolectric.buildActivity(VideoAlbunActivity.class, toAlbum).setup().get();
        selectAll(album);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rtv_num).performClick();
        hub.pause().resume();
        ShadowLooper.idleMainLooper();

        MediaFragment tab = (MediaFragment) hub.get().getSupportFragmentManager()
                .findFragmentByTag(MediaFragment.class.getName());
        MediaVideoListFragment videos = null;
        for (android.support.v4.app.Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof MediaVideoListFragment) {
                videos = (MediaVideoListFragment) page;
            }
        }
        return videos;
    }

    private static List<String> albumItems(Activity hub) {
        GridView grid = hub.findViewById(R.id.grid_group);
        ListAdapter cells = grid.getAdapter();
        List<String> paths = new ArrayList<>();
        for (int i = 0; cells != null && i < cells.getCount(); i++) {
            MedioModel model = (MedioModel) cells.getItem(i);
            if (model != null) {
                paths.add(model.getImagePath() != null ? model.getImagePath() : model.getVideoPath());
            }
        }
        return paths;
    }

    @Test
    public void importPhotos() throws Exception {
        File first = store.addImage("a.jpg", 40, 30, 0xff3366cc, 1500000000L);
        File second = store.addImage("b.jpg", 40, 30, 0xffcc6633, 1500000000L);
        ActivityController<MainMenuActivity> hub = MediaScreens.mediaTab();

        Intent toAlbum = channel(hub.get(), R.id.media_channel_img);
        assertEquals(ImageAlbumActivity.class.getName(), toAlbum.getComponent().getClassName());
        ImageAlbumActivity album = Robolectric.buildActivity(ImageAlbumActivity.class, toAlbum).setup().get();
        selectAll(album);
        PopupWindow importBar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView importButton = importBar.getContentView().findViewById(R.id.rtv_num);
        assertEquals(album.getString(R.string.input) + " 2", importButton.getText().toString());
        importButton.performClick();
        assertTrue(album.isFinishing());

        List<MedioModel> saved = DbHelper.getInstance().search(MedioModel.class);
        assertEquals(2, saved.size());
        hub.pause().resume();
        ShadowLooper.idleMainLooper();
        List<String> shown = albumItems(hub.get());
        assertTrue(shown.contains(first.getAbsolutePath()));
        assertTrue(shown.contains(second.getAbsolutePath()));
    }

    @Test
    public void importVideosAndPlayOne() throws Exception {
        File clip = store.addVideo("clip.mp4", 1500000000L);
        ActivityController<MainMenuActivity> hub = MediaScreens.mediaTab();

        Intent toAlbum = channel(hub.get(), R.id.media_channel_video);
        assertEquals(VideoAlbunActivity.class.getName(), toAlbum.getComponent().getClassName());
        View videos = importAndReturn(hub, toAlbum).getView();
        GridView grid = videos.findViewById(R.id.grid_group);
        MediaScreens.layout(grid);
        grid.findViewById(R.id.play_image).performClick();

        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        assertTrue(play.getData().toString().endsWith(clip.getName()));
        assertEquals(1, DbHelper.getInstance().search(MedioModel.class).size());
    }

    @Test
    public void videoSelectionTitleKeepsTheVideoSuffixOnReturn() throws Exception {
        store.addVideo("clip.mp4", 1500000000L);
        ActivityController<MainMenuActivity> hub = MediaScreens.mediaTab();
        MediaVideoListFragment videos = importAndReturn(hub, channel(hub.get(), R.id.media_channel_video));
        GridView grid = videos.getView().findViewById(R.id.grid_group);
        MediaScreens.layout(grid);
        grid.findViewById(R.id.checkbox_group_select).performClick();
        hub.pause().resume();
        ShadowLooper.idleMainLooper();

        Field title = MediaVideoListFragment.class.getDeclaredField("tvNum");
        title.setAccessible(true);
        assertEquals("1" + hub.get().getString(R.string.media_video_num),
                ((TextView) title.get(videos)).getText().toString());
    }
}
