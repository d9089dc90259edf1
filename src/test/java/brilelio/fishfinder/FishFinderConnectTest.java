package brilelio.fishfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import brilelio.fishfiinder.R;
import brilelio.fishfinder.config.Define;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** Connect on the sonar's Wi-Fi, become master (kept by the sonar), rename the sonar's Wi-Fi, run the sonar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FishFinderApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FishFinderConnectTest {

    @Before
    public void sonarAndPhone() {
        device.DeviceStandIn.start();
        device.DeviceStandIn.reset();
        onSonarWifi(true);
    }

    /** The phone joins the sonar's Wi-Fi (PSE_123456) with GPS on, or has Wi-Fi switched off. */
    static void onSonarWifi(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(on);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("PSE_123456");
        shadowOf(info).setNetworkId(on ? 3 : -1);
        shadowOf(info).setMacAddress("02:1a:11:f0:c3:07");
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, net);
        shadowOf(cm).setActiveNetworkInfo(on ? net : null);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void connectBecomeMasterRenameTheWifiAndRun() throws Exception {
        MasterActivity master = masterPage();

        // the master password is 8 letters or digits; other characters are dropped
        EditText password = master.findViewById(R.id.inp_pwd);
        password.requestFocus();
        shadowOf(master).setCurrentFocus(password);
        password.setText("fish-24");
        assertEquals("fish24", password.getText().toString());
        master.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(master.getString(R.string.eight_char), closeAlert());
        password.setText("fish2024");
        master.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(master.getString(R.string.setup_master_succ), closeAlert());
        Intent run = next(master, MainActivity.class);
        assertEquals(1, run.getIntExtra("mode", -1));
        assertEquals(Define.RET_MASTER, shadowOf(master).getResultCode());

        // the sonar runs; as master, range can be set once auto range is off
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, run).setup();
        MainActivity main = controller.get();
        TextView depth = main.findViewById(R.id.sonar_depth);
        FishFinderDemoTest.waitFor(() -> depth.getText().toString().matches("\\d+\\.\\d"));
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.findViewById(R.id.btn_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bitmap auto = FishFinderDemoTest.snapshot(main.findViewById(R.id.image_area));
        main.findViewById(R.id.btn_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ((ViewGroup) FishFinderDemoTest.seek(menu, 2)).getChildAt(0).performClick();
        View range = FishFinderDemoTest.seek(menu, 3);
        assertTrue(range.isEnabled());
        ((ViewGroup) range).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bitmap deeper = FishFinderDemoTest.snapshot(main.findViewById(R.id.image_area));
        assertNotEquals(FishFinderDemoTest.countEchoes(auto), FishFinderDemoTest.countEchoes(deeper));
        FishFinderDemoTest.save(main.getWindow().getDecorView(), "target/fishfinder-connected.png");
        menu.dismiss();

        // help -> master password page (now in change mode) -> set-up renames the sonar's Wi-Fi
        main.findViewById(R.id.btn_help).performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, next(main, HelpActivity.class)).setup().get();
        controller.destroy();
        help.findViewById(R.id.chg_pwd).performClick();
        MasterActivity change = Robolectric.buildActivity(MasterActivity.class, next(help, MasterActivity.class)).setup().get();
        change.findViewById(R.id.btn_submit).performClick();
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, next(change, SetupActivity.class)).setup().get();
        EditText name = setup.findViewById(R.id.et_name);
        assertEquals("PSE_123456", name.getText().toString());
        name.setText("");
        setup.findViewById(R.id.btn_save).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("HTTP 400"));
        name.setText("PSE_BOAT01");
        setup.findViewById(R.id.btn_save).performClick();
        assertEquals(setup.getString(R.string.setup_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(setup.getString(R.string.setup_complete), closeAlert());
        setup.findViewById(R.id.btn_start).performClick();
        assertEquals(1, next(setup, MainActivity.class).getIntExtra("mode", -1));
    }

    @Test
    public void theSonarKeepsItsMasterPasswordWhenTheAppStartsAgainOnAnotherPhone() throws Exception {
        MasterActivity first = masterPage();
        assertEquals(first.getString(R.string.setup_master_succ), submit(first, "fish2024"));

        // a new process (a fresh sonar library) on another phone
        ReflectionHelpers.setStaticField(Class.forName("nativestub.NavNative"), "current", null);
        ReflectionHelpers.setField(RuntimeEnvironment.getApplication(), "m_macAdd", null);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setMacAddress("02:1a:11:f0:c3:08");
        MasterActivity master = masterPage();
        assertEquals(master.getString(R.string.setup_master_fail), submit(master, "fish2025"));
        assertEquals(master.getString(R.string.setup_master_succ), submit(master, "fish2024"));
    }

    @Test
    public void withoutWifiConnectShowsTheSonarCannotBeReached() {
        onSonarWifi(false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_connect).performClick();
        assertEquals(welcome.getString(R.string.load_device_error), closeAlert());
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());

        SlaveActivity slave = Robolectric.buildActivity(SlaveActivity.class).setup().get();
        slave.findViewById(R.id.btn_slave).performClick();
        assertEquals(slave.getString(R.string.no_wifi_selected), closeAlert());
        assertEquals(Define.RET_NOWIFI, shadowOf(slave).getResultCode());
        assertTrue(slave.isFinishing());
    }

    @Test
    public void theMasterPasswordIsTakenWithNoFieldFocused() {
        MasterActivity master = masterPage();
        ((EditText) master.findViewById(R.id.inp_pwd)).setText("fish2024");
        master.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(master.getString(R.string.setup_master_succ), closeAlert());
    }

    @Test
    public void saveComesBackWhenTheSonarWifiReturns() {
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) setup.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
        setup.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(setup.findViewById(R.id.btn_save).isEnabled());
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        setup.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setup.findViewById(R.id.btn_save).isEnabled());
    }

    @Test
    public void anAuthenticationErrorOfAReconnectNotStartedHereKeepsTheSavedNetwork() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"PSE_123456\"";
        saved.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wifi.addNetwork(saved);
        ConnectActivity connect = connectScreen();
        assertEquals(1, scanResultsArrive(connect));

        // the phone reconnects on its own and the sonar refuses it for a moment
        connect.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NEW_STATE, (Parcelable) SupplicantState.DISCONNECTED)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, wifi.getConfiguredNetworks().size());
    }

    @Test
    @Config(shadows = ShadowWifiOff.class)
    public void scanResultsThatArriveWhileWifiIsOffAreListed() {
        onSonarWifi(false);
        // since Android 10 an app can't switch Wi-Fi on; the phone's own scans still report
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setWifiModifiable(false);
        assertEquals(1, scanResultsArrive(connectScreen()));
    }

    /** The platform's Wi-Fi service, whose list of saved networks is null while Wi-Fi is off. */
    @Implements(WifiManager.class)
    public static class ShadowWifiOff extends ShadowWifiManager {
        @Implementation
        @Override
        protected List<WifiConfiguration> getConfiguredNetworks() {
            return isWifiEnabled() ? super.getConfiguredNetworks() : null;
        }
    }

    /** The connect screen, with the sonar's Wi-Fi in the scan results that the phone will report. */
    private static ConnectActivity connectScreen() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        ScanResult sonar = new ScanResult();
        sonar.SSID = "PSE_123456";
        sonar.BSSID = "02:1a:11:f0:c3:01";
        sonar.capabilities = "[WPA2-PSK-CCMP][ESS]";
        sonar.level = -40;
        shadowOf(wifi).setScanResults(Collections.singletonList(sonar));
        return Robolectric.buildActivity(ConnectActivity.class).setup().get();
    }

    /** The phone reports its scan results; the number of networks the screen lists. */
    private static int scanResultsArrive(ConnectActivity connect) {
        connect.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) connect.findViewById(R.id.wifi_list)).getAdapter().getCount();
    }

    /** Connect on the welcome screen, then "master" on the slave screen (this phone is no master). */
    private static MasterActivity masterPage() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.btn_connect).performClick();
        SlaveActivity slave = Robolectric.buildActivity(SlaveActivity.class, next(welcome, SlaveActivity.class)).setup().get();
        slave.findViewById(R.id.btn_master).performClick();
        return Robolectric.buildActivity(MasterActivity.class, next(slave, MasterActivity.class)).setup().get();
    }

    /** Submits the master password; the text of the answer. */
    private static String submit(MasterActivity master, String text) {
        EditText password = master.findViewById(R.id.inp_pwd);
        password.requestFocus();
        shadowOf(master).setCurrentFocus(password);
        password.setText(text);
        master.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return closeAlert();
    }

    static Intent next(android.app.Activity from, Class<?> to) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Text of the alert popup on screen; taps its OK button. */
    static String closeAlert() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        String text = ((TextView) popup.getContentView().findViewById(R.id.hint_message)).getText().toString();
        popup.getContentView().findViewById(R.id.ok_button).performClick();
        return text;
    }
}
