package com.selvovan.gcs.ui.aty.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.fgt.ship.ShipSonarPairingFragment;
import com.selvovan.powersdk.PVSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import device.DeviceStandIn;

/** Pairing a sonar from the boat's settings (About, sonar row) with the boat's pairing service. */
@RunWith(RobolectricTestRunner.class)
public class ShipSonarPairingTest {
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
    public void pairsTheTypedSonarAndAboutShowsIt() throws Exception {
        final ShipMainActivity activity = screen.get();
        activity.findViewById(R.id.ship_set_layout).performClick();
        Cloud.settle();
        activity.findViewById(R.id.ship_common_about_btn).performClick();
        Cloud.settle();
        openSonarRow(activity);
        final TextView paired = activity.findViewById(R.id.ship_sonar_paired_ssid);
        Cloud.until(() -> "--".equals(paired.getText().toString()));

        activity.findViewById(R.id.ship_sonar_pair_btn).performClick();
        Cloud.settle();
        ShipSonarPairingFragment pairing = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShipSonarPairingFragment && fragment.isVisible()) {
                pairing = (ShipSonarPairingFragment) fragment;
            }
        }
        assertNotNull(pairing);
        ((EditText) pairing.getView().findViewById(R.id.sonar_ssid_view)).setText("654321");
        pairing.getView().findViewById(R.id.sonar_ok_btn).performClick();
        final ShipSonarPairingFragment page = pairing;
        Cloud.until(() -> page.getChildFragmentManager().findFragmentByTag("df") != null
                && activity.getString(R.string.sonar_pair_finder_state_save_ok).equals(ShadowToast.getTextOfLatestToast()));
        DialogFragment dialog = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("df");
        assertEquals(activity.getString(R.string.sonar_pairing_succeed),
                ((TextView) dialog.getView().findViewById(R.id.message)).getText().toString());
        dialog.getView().findViewById(R.id.positive).performClick();

        // back to About; the sonar page asks the boat again and shows the paired sonar
        activity.findViewById(R.id.ship_left_back).performClick();
        Cloud.settle();
        openSonarRow(activity);
        Cloud.until(() -> "PSE_654321".equals(paired.getText().toString()));
    }

    private static void openSonarRow(ShipMainActivity activity) {
        ListView rows = activity.findViewById(R.id.ship_about_list);
        int sonar = rows.getAdapter().getCount() - 1;
        rows.performItemClick(rows.getChildAt(sonar), sonar, sonar);
        Cloud.settle();
    }
}
