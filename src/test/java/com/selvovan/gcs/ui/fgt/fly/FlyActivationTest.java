package com.selvovan.gcs.ui.fgt.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.ui.aty.login.LoginActivity;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.powersdk.PVSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import device.DeviceStandIn;
import server.CloudServer;

/** Activating the aircraft from the fly tab, and the 12-hour rule for an activation not uploaded. */
@RunWith(RobolectricTestRunner.class)
public class FlyActivationTest {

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
    }

    @Test
    public void activatesTheAircraftAndUploadsTheActivation() throws Exception {
        hub = FlyTab.open();
        final MainMenuActivity a = hub.get();
        FlyTab.wifi("PowerEgg_Station_24A1");
        final TextView start = a.findViewById(R.id.btnStart);
        FlyTab.until(() -> a.getString(R.string.aircraft_activation).equals(start.getText().toString()));

        start.performClick();
        FlyTab.until(() -> a.getString(R.string.start_fly).equals(start.getText().toString()));
        assertEquals(a.getString(R.string.connect_device_and_complete_active),
                ((TextView) a.findViewById(R.id.connectStatus)).getText().toString());
        FlyTab.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.activation_complete_reboot),
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        String saved = SPHelperUtils.getInstance(a).getActivationInfo();
        final String code = JSON.parseObject(saved).getString("code");
        assertEquals(64, code.length());

        // Back on a network with internet, the fly tab uploads the activation to the cloud.
        done.dismiss();
        FlyTab.wifi(null);
        hub.pause().stop().destroy();
        PVSdk.instance().unInitSDK();
        FlyTab.wifi("HomeNet");
        hub = FlyTab.open();
        FlyTab.until(() -> SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).getActivationInfo().isEmpty());
        boolean uploaded = false;
        for (Map<String, Object> record : new ArrayList<>(CloudServer.kept("activations"))) {
            uploaded |= String.valueOf(record.get("code")).equals(code);
        }
        assertTrue("the server keeps the activation", uploaded);
    }

    @Test
    public void activationNotUploadedWithinTwelveHoursLogsTheUserOut() {
        SPHelperUtils prefs = SPHelperUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.saveUserLoginState(true);
        prefs.saveActivationInfo("{\"code\":\"c0ffee\"}");
        prefs.saveActivationTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 13 * 3600 * 1000L)));

        hub = FlyTab.open();
        Intent next = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs.getUserLoginState());
        assertTrue(hub.get().isFinishing());
    }
}
