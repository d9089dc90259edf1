package com.selvovan.gcs.ui.aty.ship;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.ship.ShipMediaImageModel;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.powersdk.PVSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import device.DeviceStandIn;

/**
 * The boat camera's album: what the camera holds is listed, and a photo and a video open (the
 * photo's download is decoded into the gallery, hence native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShipMediaActivityTest {
    private ActivityController<ShipMainActivity> screen;

    @Before
    public void connectBoat() throws Exception {
        Stands.device();
        DeviceStandIn.reset();
        DeviceStandIn.select("ship");
        PVSdk.instance().initSDK(System.getProperty("gcs.lan", "192.168.1") + ".12", 20002);
        Cloud.until(() -> PVSdk.instance().isShipConnStatus());
        screen = Robolectric.buildActivity(ShipMainActivity.class).setup();
    }

    @After
    public void disconnect() {
        screen.pause().stop().destroy();
        PVSdk.instance().unInitSDK();
        DeviceStandIn.select("drone");
        Cloud.settle();
    }

    @Test
    public void listsThePhotoAndVideoTakenAndOpensThem() throws Exception {
        final ShipMainActivity main = screen.get();
        final ToggleButton photoMode = main.findViewById(R.id.right_video_tb);
        Cloud.until(() -> main.findViewById(R.id.ship_camara_menu).getVisibility() == View.VISIBLE && photoMode.isChecked());
        // one photo, then one video, with the camera menu
        View shutter = main.findViewById(R.id.video_camera_start);
        shutter.performClick();
        toast(main, R.string.player_shot_saved);
        photoMode.performClick();
        Cloud.settle();
        shutter.performClick();
        toast(main, R.string.player_record_start);
        Cloud.settle();
        shutter.performClick();
        toast(main, R.string.player_record_saved);
        Cloud.settle();

        main.findViewById(R.id.video_ablum_btn).performClick();
        Intent album = shadowOf(main).getNextStartedActivity();
        final ShipMediaActivity media = Robolectric.buildActivity(ShipMediaActivity.class, album).setup().get();
        Cloud.until(() -> media.fileCount == 2 && media.findViewById(R.id.cp).getVisibility() == View.GONE);
        final GridView[] grids = new GridView[2];
        Cloud.until(() -> {
            View page0 = media.viewPager.getChildAt(0);
            View page1 = media.viewPager.getChildAt(1);
            if (page0 == null || page1 == null) {
                return false;
            }
            grids[0] = page0.findViewById(R.id.grid_group);
            grids[1] = page1.findViewById(R.id.grid_group);
            return grids[0].getAdapter() != null && grids[1].getAdapter() != null;
        });
        // each page: its date header and its one file
        for (GridView grid : grids) {
            assertEquals(1, countItems(grid));
        }

        // the photo opens in the preview and downloads from the camera
        boolean firstIsPhotos = ((ShipMediaImageModel) grids[0].getAdapter().getItem(firstItem(grids[0]))).getPath().endsWith(".JPG");
        GridView photos = firstIsPhotos ? grids[0] : grids[1];
        GridView videos = firstIsPhotos ? grids[1] : grids[0];
        photos.performItemClick(null, firstItem(photos), 0);
        Intent photoIntent = shadowOf(media).getNextStartedActivity();
        final ShipPhotoPreviewActivity photo = Robolectric.buildActivity(ShipPhotoPreviewActivity.class, photoIntent).setup().get();
        assertEquals("1/1", ((TextView) photo.findViewById(R.id.photo_num_all)).getText().toString());
        photo.findViewById(R.id.text_download).performClick();
        toast(photo, R.string.download_success);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "GCS/camera").listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(fromCamera("/DCIM/IMG_0001.JPG"), Files.readAllBytes(saved[0].toPath()));

        // the video opens in the player; deleting it there removes it from the camera
        videos.performItemClick(null, firstItem(videos), 0);
        Intent videoIntent = shadowOf(media).getNextStartedActivity();
        final ShipVideoPreviewActivity video = Robolectric.buildActivity(ShipVideoPreviewActivity.class, videoIntent).setup().get();
        video.findViewById(R.id.text_delete).performClick();
        Cloud.until(() -> new String(fromCamera("/cgi-bin/hi3559/getfilelist.cgi?&-start=1&-offset=10"), "UTF-8").indexOf("VID_0003") < 0);
        assertTrue(new String(fromCamera("/cgi-bin/hi3559/getfilelist.cgi?&-start=1&-offset=10"), "UTF-8").contains("IMG_0001"));
    }

    private static byte[] fromCamera(String path) throws Exception {
        try (java.io.InputStream in = new java.net.URL("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10" + path).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static int firstItem(GridView grid) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i) != null) {
                return i;
            }
        }
        return -1;
    }

    private static int countItems(GridView grid) {
        int items = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i) != null) {
                items++;
            }
        }
        return items;
    }

    private static void toast(android.content.Context context, int text) throws Exception {
        final String expected = context.getString(text);
        Cloud.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }
}
