package com.selvovan.gcs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Screens;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.aty.login.LoginActivity;
import com.selvovan.gcs.utils.SPHelperUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start of GCS: the launcher with GCSApplication. start() is also the README's start: it
 * prints the texts of each screen it passes and writes their PNGs to target/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GCSApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GcsStartTest {

    @Before
    public void setUp() {
        Stands.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private Intent next(Activity from) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return shadowOf(from).getNextStartedActivity();
    }

    private static <T extends Activity> T show(Class<T> type, Intent intent, String png) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        T activity = controller.get();
        ShadowLooper.idleMainLooper();
        System.out.println("== " + type.getSimpleName() + " " + Screens.texts(activity));
        System.out.println("   " + Screens.png(activity, png));
        return activity;
    }

    /** First run: welcome, then the agreement; accepting it opens the login screen. */
    @Test
    public void start() throws Exception {
        WelcomeActivity welcome = show(WelcomeActivity.class, null, "gcs-start");
        Intent toAgreement = next(welcome);
        assertEquals(AgreementActivity.class.getName(), toAgreement.getComponent().getClassName());

        AgreementActivity agreement = show(AgreementActivity.class, toAgreement, "gcs-agreement");
        View accept = agreement.findViewById(R.id.agreement_text);
        assertFalse(accept.isEnabled());
        WebView page = agreement.findViewById(R.id.wv_content);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        accept.performClick();
        Intent toLogin = shadowOf(agreement).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(agreement.isFinishing());

        show(LoginActivity.class, toLogin, "gcs-login");
    }

    /** Agreement accepted before and nobody logged in: the welcome screen goes to login. */
    @Test
    public void noStoredUserReachesLogin() {
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).setShowAgreement(false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(welcome).getComponent().getClassName());
    }
}
