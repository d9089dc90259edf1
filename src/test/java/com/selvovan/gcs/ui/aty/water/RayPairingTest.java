package com.selvovan.gcs.ui.aty.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.utils.SonarUtil;
import com.selvovan.gcs.view.BottomSettingTab;
import com.selvovan.gcs.zxinglibrary.scan.CaptureActivity;
import com.selvovan.powersdk.sdk.PowerSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The remote controller and the sonar are paired at the addresses the code names (.11:988
 * and .12:988 of the Ray's network); each pairing service then reports what it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class RayPairingTest {
    private ActivityController<WaterSetttingActivity> screen;
    private final BlockingQueue<String> paired = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        RayLink.open();
        PowerSDK.getInstance().setRayQueryPairSsidListener((status, ssid) -> paired.add(status + " " + ssid));
    }

    @After
    public void tearDown() {
        PowerSDK.getInstance().setRayQueryPairSsidListener(null);
        SonarUtil.PowerRaySaveSonarSSIDName = null;
        screen.destroy();
        RayLink.close();
    }

    private String pairedAt(int host) throws InterruptedException {
        paired.clear();
        PowerSDK.getInstance().queryRayPairSsid(System.getProperty("gcs.lan") + "." + host, 988);
        return paired.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void pairsTheRemoteAndTheSonar() throws Exception {
        screen = RayLink.settings(RayLink.CONTROL_TAB);
        WaterSetttingActivity activity = screen.get();

        // control tab, row "remote pair": a six-character code
        RecyclerView rows = activity.findViewById(R.id.fly_control_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 600);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.sonar_ssid_view)).setText("AB12CD");
        activity.findViewById(R.id.sonar_ok_btn).performClick();
        Cloud.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog saved = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) saved.findViewById(android.R.id.message)).getText().toString().endsWith("AB12CD"));
        assertEquals("7 PRA_Station_AB12CD", pairedAt(11));
        saved.dismiss();

        // general tab, "sonar pairing": the scanned serial number is paired as the sonar's name
        activity.findViewById(R.id.backBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomSettingTab) activity.findViewById(R.id.navigateTabBar)).getChildAt(RayLink.GENERAL_TAB).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.sonar_pair_layout).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("active_code", "ABCDEFP1234567"));
        shadowOf(Looper.getMainLooper()).idle();
        EditText psn = activity.findViewById(R.id.sonar_ssid_view);
        assertEquals("ABCDEFP1234567", psn.getText().toString());
        activity.findViewById(R.id.sonar_ok_btn).performClick();
        Cloud.until(() -> activity.getString(R.string.sonar_pair_finder_state_save_ok).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7 PSE_A234567", pairedAt(12));
    }

    @Test
    public void aSerialOfNoSonarTypeIsRefused() throws Exception {
        screen = RayLink.settings(RayLink.GENERAL_TAB);
        WaterSetttingActivity activity = screen.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.sonar_pair_layout).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // a serial whose seventh character is neither P nor G
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("active_code", "PSE_ABX1234567"));
        shadowOf(Looper.getMainLooper()).idle();
        SonarUtil.PowerRaySaveSonarSSIDName = null;
        activity.findViewById(R.id.sonar_ok_btn).performClick();
        assertEquals(activity.getString(R.string.psn_code_error), ShadowToast.getTextOfLatestToast());
        assertNull(SonarUtil.PowerRaySaveSonarSSIDName);
    }
}
