package brilelio.fishfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import brilelio.fishfiinder.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Warning, statement and welcome in order; help from welcome and main; the languages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FishFinderApp.class)
public class FishFinderNavigationTest {

    @Test
    public void warningThenStatementThenWelcomeAndHelp() throws Exception {
        WarningActivity warning = Robolectric.buildActivity(WarningActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent statementIntent = shadowOf(warning).getNextStartedActivity();
        assertEquals(StatementActivity.class.getName(), statementIntent.getComponent().getClassName());
        assertTrue(warning.isFinishing());

        StatementActivity statement = Robolectric.buildActivity(StatementActivity.class, statementIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = statement.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/Apple.html", shadowOf(page).getLastLoadedUrl());
        // the page's "I agree" link
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "file:///android_asset/close");
        assertEquals("YES", statement.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getString(StatementActivity.PREF_KEY_AGREED, "NO"));
        Intent welcomeIntent = shadowOf(statement).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.btn_help).performClick();
        Intent help = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity helpScreen = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        helpScreen.findViewById(R.id.btn_instruction).performClick();
        Intent qa = shadowOf(helpScreen).getNextStartedActivity();
        assertEquals("file:///android_asset/Q&A HELP for Android.html", qa.getStringExtra("PageAddress"));
        helpScreen.getAssets().open("Q&A HELP for Android.html").close();

        // help from the main screen (demo): main closes and help opens
        welcome.findViewById(R.id.btn_demo).performClick();
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
        main.get().findViewById(R.id.btn_help).performClick();
        assertEquals(HelpActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.get().isFinishing());
        main.destroy();
    }

    @Test
    @Config(qualifiers = "zh")
    public void chinesePhoneGetsTheChineseStatementAndSkipsTheWarningOnceAgreed() throws Exception {
        FishFinderApp app = (FishFinderApp) RuntimeEnvironment.getApplication();
        assertEquals(FishFinderApp.FF788_LANGUAGE_RUSSIA, app.languageToIndex("ru"));
        assertEquals(FishFinderApp.FF788_LANGUAGE_ENGLISH, app.languageToIndex("xx"));

        WarningActivity warning = Robolectric.buildActivity(WarningActivity.class).setup().get();
        assertEquals("zh", app.getResources().getConfiguration().locale.getLanguage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent statement = shadowOf(warning).getNextStartedActivity();
        assertEquals("file:///android_asset/Apple_chn.html", statement.getStringExtra("PageAddress"));

        app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putString(StatementActivity.PREF_KEY_AGREED, "YES").commit();
        WarningActivity again = Robolectric.buildActivity(WarningActivity.class).setup().get();
        Intent welcome = shadowOf(again).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(welcome.getBooleanExtra(WelcomeActivity.AUTO_CONNECT, false));
        // it connects by itself: without the sonar's Wi-Fi it says what Connect says
        WelcomeActivity connecting = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(connecting.getString(R.string.load_device_error), FishFinderConnectTest.closeAlert());
    }
}
