package com.selvovan.gcs.ui.aty.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selvovan.gcs.zxinglibrary.scan.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The scan screen decodes the QR code in the camera's picture and returns its text. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void returnsTheTextOfTheQrCode() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Shoot";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        ActivityController<CaptureActivity> scan = Robolectric.buildActivity(CaptureActivity.class).setup();
        Intent shoot = shadowOf(scan.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());

        BitMatrix code = new QRCodeWriter().encode("ABCDEFP1234567", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                picture.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        shadowOf(scan.get()).receiveResult(shoot, Activity.RESULT_OK, new Intent().putExtra("data", picture));

        assertTrue(scan.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan.get()).getResultCode());
        assertEquals("ABCDEFP1234567", shadowOf(scan.get()).getResultIntent().getStringExtra("active_code"));
        scan.destroy();
    }
}
