package com.selvovan.gcs.ui.aty.water;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Stands;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The FRD sonar screen of GCS on the fish-finder classes and the sonar stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GCSApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SonarDetailActivityTest {

    /** The phone on the FRD sonar's Wi-Fi (PSE_ and six characters). */
    @Before
    public void onSonarWifi() {
        Stands.device();
        device.DeviceStandIn.reset();
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("PSE_123456");
        shadowOf(info).setNetworkId(3);
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true);
        shadowOf(cm).setActiveNetworkInfo(net);
    }

    @Test
    public void drawsTheSonarAndGainAndZoomChangeThePicture() throws Exception {
        // as the fly tab's sonar page starts it for an FRD sonar
        ActivityController<SonarDetailActivity> controller = Robolectric.buildActivity(SonarDetailActivity.class,
                new Intent().putExtra("mode", 1).putExtra("connect_status", false)).setup();
        SonarDetailActivity activity = controller.get();
        final TextView depth = activity.findViewById(R.id.sonar_depth);
        waitFor(() -> depth.getText().toString().matches(".*\\d+\\.\\d M"));
        View picture = activity.findViewById(R.id.image_area);
        settle();
        Bitmap first = snapshot(picture);

        TextView gain = activity.findViewById(R.id.sonar_gain);
        String gainBefore = gain.getText().toString();
        for (int i = 0; i < 30; i++) {
            activity.findViewById(R.id.sonar_add_sensitivity_btn).performClick();
        }
        assertNotEquals(gainBefore, gain.getText().toString());
        settle();
        Bitmap louder = snapshot(picture);
        assertFalse(first.sameAs(louder));

        activity.findViewById(R.id.sonar_zoom_btn).performClick();
        settle();
        assertFalse(louder.sameAs(snapshot(picture)));

        // the sonar settings panel opens over the picture
        activity.findViewById(R.id.sonar_setting_btn).performClick();
        assertNotNull(activity.findViewById(R.id.water_camera_setting_view));

        // the menu of the fish finder opens over the picture
        activity.findViewById(R.id.btn_menu).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        controller.pause().stop().destroy();
    }

    /** The sensitivity bar of the settings panel, touched and let go, sends the value it shows. */
    @Test
    public void theSensitivityBarLetGoKeepsTheGainItShows() throws Exception {
        ActivityController<SonarDetailActivity> controller = Robolectric.buildActivity(SonarDetailActivity.class,
                new Intent().putExtra("mode", 1).putExtra("connect_status", false)).setup();
        SonarDetailActivity activity = controller.get();
        final TextView depth = activity.findViewById(R.id.sonar_depth);
        waitFor(() -> depth.getText().toString().matches(".*\\d+\\.\\d M"));
        for (int i = 0; i < 30; i++) {
            activity.findViewById(R.id.sonar_add_sensitivity_btn).performClick();
        }
        activity.findViewById(R.id.sonar_setting_btn).performClick();
        ListView list = activity.findViewById(R.id.water_camera_setting_list);
        View row = list.getAdapter().getView(1, null, list);
        SeekBar bar = row.findViewById(R.id.ray_item_sonar_bar);
        String shown = ((TextView) row.findViewById(R.id.ray_item_sonar_bar_value)).getText().toString();
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        TextView gain = activity.findViewById(R.id.sonar_gain);
        assertTrue(gain.getText().toString(), gain.getText().toString().endsWith(": " + shown + "%"));
        controller.pause().stop().destroy();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(30);
        }
    }

    static Bitmap snapshot(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }
}
