package com.selvovan.gcs.ui.fgt.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.ui.aty.ship.ShipMainActivity;
import com.selvovan.gcs.ui.aty.water.UnderWaterActivity;
import com.selvovan.gcs.view.FlyTypeBanner;
import com.selvovan.gcs.view.HowConnectDialog;
import com.selvovan.gcs.view.PreheatProgress;
import com.selvovan.powersdk.PVSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceStandIn;

/** The fly tab finds the aircraft on its Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class FlyTabTest {

    private ActivityController<MainMenuActivity> hub;

    @Before
    public void setUp() {
        Stands.server();
        Stands.device();
        DeviceStandIn.reset();
    }

    @After
    public void tearDown() {
        FlyTab.wifi(null);
        if (hub != null) {
            hub.pause().stop().destroy();
        }
        PVSdk.instance().unInitSDK();
        DeviceStandIn.select("drone");
        DeviceStandIn.reset();
    }

    @Test
    public void showsTheServersNotice() throws Exception {
        hub = FlyTab.open();
        FlyTab.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(notice.isShowing());
        assertEquals("Notice", ((TextView) notice.getContentView().findViewById(R.id.nofly_title)).getText().toString());
    }

    @Test
    public void findsTheAircraftOnItsWifiElseOffersConnectHelp() throws Exception {
        hub = FlyTab.open();
        final MainMenuActivity a = hub.get();
        a.findViewById(R.id.howConnect).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HowConnectDialog);
        ShadowDialog.getLatestDialog().dismiss();

        FlyTab.wifi("PowerEgg_Station_24A1");
        final TextView status = a.findViewById(R.id.preheat_text);
        FlyTab.until(() -> a.getString(R.string.device_already_connect).equals(status.getText().toString()));
        assertEquals(0, ((FlyTypeBanner) a.findViewById(R.id.fly_banner)).getViewPager().getCurrentItem());
        assertTrue(a.findViewById(R.id.howConnect).getVisibility() != View.VISIBLE);
        final TextView start = a.findViewById(R.id.btnStart);
        FlyTab.until(() -> a.getString(R.string.aircraft_activation).equals(start.getText().toString()));
    }

    @Test
    public void aDeviceThatConnectsWhileThePreheatBarRunsStaysShownConnected() throws Exception {
        hub = FlyTab.open();
        final MainMenuActivity a = hub.get();
        PreheatProgress preheat = a.findViewById(R.id.preheat_view);
        preheat.reconnect(); // the ground station answered: the bar runs
        preheat.connectRay(); // the Ray connects while it runs
        final ProgressBar bar = a.findViewById(R.id.preheat_bar);
        FlyTab.until(() -> bar.getProgress() == 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.device_already_connect),
                ((TextView) a.findViewById(R.id.preheat_text)).getText().toString());
    }

    @Test
    public void startOnTheRayOpensOneRayScreenWithTheMainBoardState() throws Exception {
        DeviceStandIn.select("ray");
        hub = FlyTab.open();
        final MainMenuActivity a = hub.get();
        FlyTab.wifi("PRA_Station_24A1");
        final TextView start = a.findViewById(R.id.btnStart);
        final FlyTypeBanner banner = a.findViewById(R.id.fly_banner);
        // The Ray, like the aircraft, is activated first.
        FlyTab.until(() -> banner.getViewPager().getCurrentItem() == 2
                && a.getString(R.string.aircraft_activation).equals(start.getText().toString()));
        start.performClick();
        FlyTab.until(() -> a.getString(R.string.start_ray).equals(start.getText().toString()));
        start.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UnderWaterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("main_borad_state", -9)); // the Ray stand-in's DEEP_SENSOR_ID
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void startOnTheBoatOpensTheBoatScreen() throws Exception {
        DeviceStandIn.select("ship");
        hub = FlyTab.open();
        final MainMenuActivity a = hub.get();
        FlyTab.wifi("PDO_BOAT_24A1");
        final FlyTypeBanner banner = a.findViewById(R.id.fly_banner);
        FlyTab.until(() -> banner.getViewPager().getCurrentItem() == 4);
        a.findViewById(R.id.btnStart).performClick();
        assertEquals(ShipMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBoatLinkThatClosesAfterARayLeavesTheFlyTabWorking() throws Exception {
        DeviceStandIn.select("ray");
        hub = FlyTab.open();
        final MainMenuActivity a = hub.get();
        final FlyTypeBanner banner = a.findViewById(R.id.fly_banner);
        FlyTab.wifi("PRA_Station_24A1");
        FlyTab.until(() -> banner.getViewPager().getCurrentItem() == 2);
        // the phone joins the boat; the Ray's link closes and the boat answers
        DeviceStandIn.select("ship");
        FlyTab.wifi("PDO_BOAT_24A1");
        FlyTab.until(() -> banner.getViewPager().getCurrentItem() == 4
                && a.findViewById(R.id.preheat_view).getVisibility() == View.VISIBLE);
        // the boat's link closes (the aircraft answers next)
        DeviceStandIn.select("drone");
        final TextView status = a.findViewById(R.id.connectStatus);
        FlyTab.until(() -> status.getVisibility() == View.VISIBLE
                && a.getString(R.string.device_not_connect).equals(status.getText().toString()));
        assertEquals(View.GONE, a.findViewById(R.id.preheat_view).getVisibility());
        FlyTab.wifi("PowerEgg_Station_24A1");
        final TextView preheat = a.findViewById(R.id.preheat_text);
        FlyTab.until(() -> banner.getViewPager().getCurrentItem() == 0
                && a.getString(R.string.device_already_connect).equals(preheat.getText().toString()));
    }
}
