package com.selvovan.gcs.ui.aty.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.tools.DbHelper;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

/** Previewing the album's photos and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {

    @Before
    public void setUp() throws Exception {
        PhoneMediaStore.resetAlbum();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        MediaScreens.close();
        PhoneMediaStore.resetAlbum();
    }

    /** Album photos saved the way the import saves them; returns their files. */
    static File[] albumPhotos(int count) throws Exception {
        PhoneMediaStore store = PhoneMediaStore.install();
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            files[i] = store.addImage("p" + i + ".jpg", 50, 40, 0xff204080 + i * 0x101010, 1500000000L);
            MedioModel model = new MedioModel();
            model.setImagePath(files[i].getAbsolutePath());
            model.setModifyTime("2017-07-14");
            DbHelper.getInstance().save(model);
        }
        return files;
    }

    /** Taps the first photo of the media tab's grid and returns the preview it opens. */
    static Intent openFirstPhoto() {
        ActivityController<MainMenuActivity> hub = MediaScreens.mediaTab();
        GridView grid = hub.get().findViewById(R.id.grid_group);
        MediaScreens.layout(grid);
        grid.findViewById(R.id.img_media_photo).performClick();
        return shadowOf(hub.get()).getNextStartedActivity();
    }

    @Test
    public void previewAndDeleteAPhoto() throws Exception {
        File[] photos = albumPhotos(2);
        Intent toPreview = openFirstPhoto();
        assertEquals(PhotoPreviewActivity.class.getName(), toPreview.getComponent().getClassName());

        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, toPreview).setup().get();
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.photo_num_all)).getText().toString());
        preview.findViewById(R.id.rel_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album_dialog_confirm).performClick();
        ShadowLooper.idleMainLooper();

        List<MedioModel> left = DbHelper.getInstance().search(MedioModel.class);
        assertEquals(1, left.size());
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.photo_num_all)).getText().toString());
        String kept = left.get(0).getImagePath();
        assertTrue(kept.equals(photos[0].getAbsolutePath()) || kept.equals(photos[1].getAbsolutePath()));
    }

    @Test
    public void deletingTwoCheckedPhotosLeavesEditAndShareOn() throws Exception {
        albumPhotos(3);
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, openFirstPhoto()).setup().get();
        CheckBox check = preview.findViewById(R.id.image_select);
        check.setChecked(true);
        ((ViewPager) preview.findViewById(R.id.album_viewpager)).setCurrentItem(1);
        check.setChecked(true);
        assertFalse(preview.findViewById(R.id.text_edit).isEnabled());

        preview.findViewById(R.id.rel_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album_dialog_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, DbHelper.getInstance().search(MedioModel.class).size());
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.photo_num_all)).getText().toString());
        assertTrue(preview.findViewById(R.id.text_edit).isEnabled());
        assertTrue(preview.findViewById(R.id.text_share).isEnabled());
    }
}
