package com.selvovan.gcs.ui.aty.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.selvovan.gcs.R;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.ui.fgt.media.MediaScreens;
import com.selvovan.gcs.ui.fgt.media.PhoneMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Sharing a saved photo to the platforms whose apps are (not) on the phone, and to Twitter, which needs no app. */
@RunWith(RobolectricTestRunner.class)
public class SaveAndShareActivityTest {

    @Test
    public void shareToInstalledAppsAndTwitter() throws Exception {
        File saved = PhoneMediaStore.install().addImage("edited.jpg", 40, 32, 0xff808080, 1500000000L);
        // the editor's save opens this screen with the saved file's path
        Intent fromEditor = new Intent(RuntimeEnvironment.getApplication(), SaveAndShareActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.imagePath), saved.getAbsolutePath());
        SaveAndShareActivity share = Robolectric.buildActivity(SaveAndShareActivity.class, fromEditor).setup().get();

        share.findViewById(R.id.icon_wechat).performClick();
        assertEquals(share.getString(R.string.app_not_install), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(); // the icons' clicks are debounced until the next frame

        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        shadowOf(share.getPackageManager()).installPackage(line);
        share.findViewById(R.id.icon_line).performClick();
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("jp.naver.line.android", send.getPackage());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

        ShadowLooper.idleMainLooper();
        share.findViewById(R.id.icon_twitter).performClick();
        Intent tweet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, tweet.getAction());
        assertEquals(Uri.fromFile(saved), tweet.getParcelableExtra(Intent.EXTRA_STREAM));

        ShadowLooper.idleMainLooper();
        share.findViewById(R.id.toolbar_complete).performClick();
        Intent back = shadowOf(share).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("intentAct", -1));
    }
}
