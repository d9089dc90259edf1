package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.ui.fgt.media.MediaVideoListFragment;
import com.selvovan.gcs.ui.fgt.media.PhoneMediaStore;
import com.selvovan.gcs.view.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * The app's album on the older screens — photos taken in from the phone are listed,
 * previewed, edited, saved and shared; the phone's videos are listed, played and taken in.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    private PhoneMediaStore store;
    private ActivityController<MediaActivity> media;

    @Before
    public void setUp() throws Exception {
        PhoneMediaStore.resetAlbum();
        store = PhoneMediaStore.install();
    }

    @After
    public void tearDown() throws Exception {
        if (media != null) {
            media.destroy();
        }
        PhoneMediaStore.resetAlbum();
    }

    /** The first cell of the first row of a list whose rows hold a grid. */
    private static View firstCell(ListView list) {
        Adapter rows = list.getAdapter();
        GridView grid = rows.getView(0, null, list).findViewById(R.id.gv_img_list);
        return grid.getAdapter().getView(0, null, grid);
    }

    @Test
    public void aPhotoTakenInIsListedPreviewedEditedAndShared() throws Exception {
        File photo = store.addImage("lake.jpg", 64, 48, 0xff3366cc, 1_500_000_000L);
        media = Robolectric.buildActivity(MediaActivity.class).setup();

        ChannelImgActivity channel = Robolectric.buildActivity(ChannelImgActivity.class).setup().get();
        ListView phone = channel.findViewById(R.id.list_group);
        Cloud.until(() -> phone.getAdapter() != null && phone.getAdapter().getCount() == 1);
        firstCell(phone).findViewById(R.id.checkbox_item_select).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(channel.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_selete_num).performClick();
        assertTrue(channel.isFinishing());

        ListView album = media.get().findViewById(R.id.list_media_image_group);
        assertEquals(1, album.getAdapter().getCount());
        GridView day = album.getAdapter().getView(0, null, album).findViewById(R.id.gv_img_list);
        day.performItemClick(null, 0, 0);
        Intent previewIntent = shadowOf(media.get()).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());

        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, previewIntent).setup().get();
        preview.findViewById(R.id.text_edit).performClick();
        Intent editIntent = shadowOf(preview).getNextStartedActivity();
        assertEquals(photo.getAbsolutePath(), editIntent.getStringExtra("imagePath"));

        PhotoEditActivity edit = Robolectric.buildActivity(PhotoEditActivity.class, editIntent).setup().get();
        edit.findViewById(R.id.text_save_share).performClick();
        ShadowLooper.idleMainLooper();
        Intent saved = shadowOf(edit).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), saved.getComponent().getClassName());

        SaveAndShareActivity share = Robolectric.buildActivity(SaveAndShareActivity.class, saved).setup().get();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(share.getPackageManager()).installPackage(wechat);
        share.findViewById(R.id.text_wechat).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
    }

    @Test
    public void theFilteredPhotoIsTheOneShared() throws Exception {
        File photo = store.addImage("cove.jpg", 64, 48, 0xff3366cc, 1_500_000_000L);
        Intent editIntent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class).putExtra("imagePath", photo.getAbsolutePath());
        PhotoEditActivity edit = Robolectric.buildActivity(PhotoEditActivity.class, editIntent).setup().get();
        HorizontalListView filters = edit.findViewById(R.id.horizontal_listview);
        filters.performItemClick(filters.getChildAt(3), 3, 3);
        edit.findViewById(R.id.text_save_share).performClick();
        ShadowLooper.idleMainLooper();

        File[] pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GCSImage").listFiles();
        assertEquals(1, pictures.length);
        assertEquals(pictures[0].getAbsolutePath(), shadowOf(edit).getNextStartedActivity().getStringExtra("imagePath"));
    }

    @Test
    public void aPhoneChannelPhotoOpensInThePagerAndGoesToTheEditor() throws Exception {
        File photo = store.addImage("reef.jpg", 64, 48, 0xff33cc66, 1_500_000_000L);
        ChannelImgActivity channel = Robolectric.buildActivity(ChannelImgActivity.class).setup().get();
        ListView phone = channel.findViewById(R.id.list_group);
        Cloud.until(() -> phone.getAdapter() != null && phone.getAdapter().getCount() == 1);
        GridView day = phone.getAdapter().getView(0, null, phone).findViewById(R.id.gv_img_list);
        day.performItemClick(null, 0, 0);
        Intent pagerIntent = shadowOf(channel).getNextStartedActivity();
        assertEquals(PhotoPreViewActivity2.class.getName(), pagerIntent.getComponent().getClassName());

        PhotoPreViewActivity2 pager = Robolectric.buildActivity(PhotoPreViewActivity2.class, pagerIntent).setup().get();
        pager.findViewById(R.id.text_edit).performClick();
        Intent editIntent = shadowOf(pager).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), editIntent.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), editIntent.getStringExtra("imagePath"));
    }

    @Test
    public void thePhonesVideosAreListedPlayedAndTakenIn() throws Exception {
        File video = store.addVideo("dive.mp4", 1_500_000_000L);
        media = Robolectric.buildActivity(MediaActivity.class).setup();
        TextView videoTab = ((com.selvovan.gcs.view.TitleBarView) media.get().findViewById(R.id.title_bar)).getTitleRight();
        videoTab.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(media.get().getSupportFragmentManager().findFragmentById(R.id.media_root).getChildFragmentManager().findFragmentById(R.id.rl_content) instanceof MediaVideoListFragment);

        ChannelVideoActivity channel = Robolectric.buildActivity(ChannelVideoActivity.class).setup().get();
        ListView phone = channel.findViewById(R.id.list_video_group);
        Cloud.until(() -> phone.getAdapter() != null && phone.getAdapter().getCount() == 1);
        GridView day = phone.getAdapter().getView(0, null, phone).findViewById(R.id.gv_img_list);
        day.performItemClick(null, 0, 0);
        Intent play = shadowOf(channel).getNextStartedActivity();
        assertEquals(VideoLocationActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), play.getStringExtra("videoPath"));
        Robolectric.buildActivity(VideoLocationActivity.class, play).setup();

        phone.getAdapter().getView(0, null, phone).findViewById(R.id.checkbox_group_select).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(channel.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_selete_num).performClick();
        assertTrue(channel.isFinishing());
        media.pause().resume();
        Adapter album = ((GridView) media.get().findViewById(R.id.grid_group)).getAdapter();
        boolean listed = false;
        for (int i = 0; i < album.getCount(); i++) {
            listed |= album.getItem(i) != null && video.getAbsolutePath().equals(((MedioModel) album.getItem(i)).getVideoPath());
        }
        assertTrue(listed);
    }
}
