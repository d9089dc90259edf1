package com.selvovan.gcs.ui.fgt.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.config.Constant;
import com.selvovan.gcs.manager.CopyFoceManager;
import com.selvovan.gcs.manager.SsidManager;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.ui.aty.fly.FlyGuideActivity;
import com.selvovan.gcs.ui.aty.fly.FocePlayActivity;
import com.selvovan.gcs.ui.aty.fly.OneselfCheckActivity;
import com.selvovan.gcs.ui.aty.fly.PVFlightControllerActivity;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.powersdk.PVSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import device.DeviceStandIn;

/** The way from the fly tab to the flight screen: intro video, guide, pre-flight check. */
@RunWith(RobolectricTestRunner.class)
public class FlyWayInTest {

    private static final String AIRCRAFT_WIFI = "PowerEgg_Station_24A1";
    private ActivityController<MainMenuActivity> hub;

    @Before
    public void setUp() {
        Stands.server();
        Stands.device();
        DeviceStandIn.reset();
        // What the launcher does at start: the intro video is put on the phone.
        CopyFoceManager.getIntance(RuntimeEnvironment.getApplication());
        // The phone's media player plays any video for 10 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @After
    public void tearDown() {
        FlyTab.wifi(null);
        if (hub != null) {
            hub.pause().stop().destroy();
        }
        PVSdk.instance().unInitSDK();
        Constant.COPY_COMPLETE = false;
        GCSApplication.isShowFoceVideo = true;
    }

    /** The fly tab on the aircraft's Wi-Fi, once it shows the text (id) connected. */
    private MainMenuActivity connectedTab(int id, final int text) throws Exception {
        hub = FlyTab.open();
        final MainMenuActivity a = hub.get();
        FlyTab.wifi(AIRCRAFT_WIFI);
        final TextView view = a.findViewById(id);
        FlyTab.until(() -> a.getString(text).equals(view.getText().toString()));
        return a;
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static View visibleWithId(View root, int id) {
        if (root.getId() == id && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = visibleWithId(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void firstFlightGoesThroughIntroGuideAndCheck() throws Exception {
        // A new aircraft is activated first; the next time it connects the app reads its flight time.
        MainMenuActivity a = connectedTab(R.id.btnStart, R.string.aircraft_activation);
        a.findViewById(R.id.btnStart).performClick();
        FlyTab.until(() -> hub.get().getString(R.string.start_fly)
                .equals(((TextView) hub.get().findViewById(R.id.btnStart)).getText().toString()));
        FlyTab.wifi(null);
        hub.pause().stop().destroy();
        PVSdk.instance().unInitSDK();

        a = connectedTab(R.id.preheat_text, R.string.device_already_connect);
        // Already activated on page 0, the button shows the start text the code sets elsewhere.
        assertEquals(a.getString(R.string.start_fly), ((TextView) a.findViewById(R.id.btnStart)).getText().toString());
        final SPHelperUtils prefs = SPHelperUtils.getInstance(a);
        final String ssid = new SsidManager(a).getSsid();
        FlyTab.until(() -> prefs.getFoceNewSchool(ssid));
        a.findViewById(R.id.btnStart).performClick();

        // Intro video, whose "skip" leads to the guide.
        FocePlayActivity intro = next(a, FocePlayActivity.class);
        withText(intro.getWindow().getDecorView(), intro.getString(R.string.foce_jump)).performClick();

        // Guide: its last page starts the flight.
        FlyGuideActivity guide = next(intro, FlyGuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        FlyTab.until(() -> visibleWithId(pages, R.id.btn_onstart) != null);
        visibleWithId(pages, R.id.btn_onstart).performClick();

        // Pre-flight check reads SD card, remote controller battery and temperature, then opens the flight screen.
        final OneselfCheckActivity check = next(guide, OneselfCheckActivity.class);
        final TextView state = check.findViewById(R.id.check_running_tv);
        FlyTab.until(() -> check.getString(R.string.check_complete).equals(state.getText().toString()));
        if (!check.isFinishing()) {
            check.findViewById(R.id.image_X).performClick();
        }
        Intent flight = shadowOf(check).getNextStartedActivity();
        assertEquals(PVFlightControllerActivity.class.getName(), flight.getComponent().getClassName());
        assertTrue(flight.getIntExtra("rcBattery", 0) > 0);
        assertTrue(flight.getStringExtra("sdcard") != null);
        assertTrue("the guide is shown once", !prefs.getGuideState());
    }
}
