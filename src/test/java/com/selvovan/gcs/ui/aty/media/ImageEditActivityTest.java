package com.selvovan.gcs.ui.aty.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.tools.DbHelper;
import com.selvovan.gcs.ui.fgt.media.MediaScreens;
import com.selvovan.gcs.ui.fgt.media.PhoneMediaStore;
import com.selvovan.gcs.view.HorizontalListView;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** Editing an album photo: cropping and filtering each make a new image file, saving keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditActivityTest {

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

    private static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the screen the editor starts for a result and hands its result back. */
    private static Intent runForResult(Activity editor, Class<? extends Activity> screen, Runnable inScreen) {
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, started.intent).setup().get();
        currentScreen = activity;
        inScreen.run();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        shadowOf(editor).receiveResult(started.intent, shadowOf(activity).getResultCode(), result);
        return result;
    }

    private static Activity currentScreen;

    @Test
    public void cropAndFilterMakeNewImages() throws Exception {
        File photo = PhotoPreviewActivityTest.albumPhotos(1)[0];
        Intent toPreview = PhotoPreviewActivityTest.openFirstPhoto();
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, toPreview).setup().get();
        preview.findViewById(R.id.text_edit).performClick();
        Intent toEdit = shadowOf(preview).getNextStartedActivity();
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, toEdit).setup().get();

        editor.findViewById(R.id.tv_crop).performClick();
        Intent cropped = runForResult(editor, UCropActivity.class, new Runnable() {
            @Override
            public void run() {
                button(currentScreen.getWindow().getDecorView(), currentScreen.getString(android.R.string.ok)).performClick();
            }
        });
        Uri cropUri = cropped.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        Bitmap crop = BitmapFactory.decodeFile(cropUri.getPath());
        assertEquals(40, crop.getWidth());
        assertEquals(32, crop.getHeight());
        // the host's MediaStore.Images.Media.getBitmap gives a blank bitmap of the hinted size
        ShadowBitmapFactory.provideWidthAndHeightHints(cropUri, 40, 32);

        editor.findViewById(R.id.tv_filter).performClick();
        Intent filtered = runForResult(editor, FilterAdjustActivity.class, new Runnable() {
            @Override
            public void run() {
                HorizontalListView filters = currentScreen.findViewById(R.id.horizontal_list);
                filters.performItemClick(filters.getChildAt(3), 3, 3);
                shadowOf(currentScreen).clickMenuItem(R.id.menu_done);
            }
        });
        Bitmap inkwell = BitmapFactory.decodeFile(Uri.parse(filtered.getStringExtra("tempUri")).getPath());
        assertEquals(40, inkwell.getWidth());
        assertEquals(32, inkwell.getHeight());

        editor.findViewById(R.id.save).performClick();
        Intent toShare = shadowOf(editor).getNextStartedActivity();
        String saved = toShare.getStringExtra(editor.getString(R.string.imagePath));
        assertTrue(new File(saved).isFile());
        assertTrue(!saved.equals(photo.getAbsolutePath()));
        assertEquals(2, DbHelper.getInstance().search(MedioModel.class).size());
    }
}
