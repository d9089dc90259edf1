package com.selvovan.gcs.ui.fgt.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.RequestNetService;
import com.selvovan.gcs.activity.EditUserInfoActivity;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.ui.aty.usercenter.LoginActivity;
import com.selvovan.gcs.ui.aty.usercenter.RegisterActivity;
import com.selvovan.gcs.ui.aty.usercenter.SettingActivity;
import com.selvovan.gcs.utils.SPHelperUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.CloudServer;

/** The user centre tab of the hub, logged out and logged in, and its settings. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    private ActivityController<MainMenuActivity> hub;

    @Before
    public void setUp() {
        Stands.server();
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    @After
    public void tearDown() {
        Cloud.settle();
        if (hub != null) {
            hub.destroy();
        }
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /** Opens the hub and taps its user centre tab; returns the user centre's pager. */
    private ViewPager openUserCenter() {
        hub = Robolectric.buildActivity(MainMenuActivity.class).setup();
        ViewGroup tabs = (ViewGroup) hub.get().findViewById(R.id.navigateTabBar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(hub.get().getString(R.string.tab_user_center))) {
                tabs.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (ViewPager) hub.get().findViewById(R.id.vp_user);
    }

    @Test
    public void loggedOutShowsTheUnloginPageWhoseLoginOpensTheLoginScreen() throws Exception {
        String phone = Cloud.newPhone();
        Cloud.register(phone, "secret1");
        ViewPager pager = openUserCenter();

        assertEquals(0, pager.getCurrentItem());
        hub.get().findViewById(R.id.tv_no_user_login).performClick();
        Intent next = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        TextView error = login.findViewById(R.id.text_error);
        ((EditText) login.findViewById(R.id.et_account)).setText(Cloud.newPhone());
        ((EditText) login.findViewById(R.id.et_password)).setText("secret2");
        login.findViewById(R.id.btn_login).performClick();
        Cloud.until(() -> login.getString(R.string.account_no_exist).equals(error.getText().toString()));
        // then a wrong password for a real account reads as such
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        login.findViewById(R.id.btn_login).performClick();
        Cloud.until(() -> login.getString(R.string.login_password_error).equals(error.getText().toString()));
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_error_reminder).getVisibility());
    }

    @Test
    public void registerScreenFromTheUnloginPageGoesBackToTheLoginScreen() {
        openUserCenter();
        hub.get().findViewById(R.id.tv_no_user_regist).performClick();
        Intent next = shadowOf(hub.get()).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();

        register.findViewById(R.id.text_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    /** The login screen as the activation opens it, bound to the location service. */
    private static Intent activationLogin() {
        return new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("FromActive", true);
    }

    private static final ComponentName NET_SERVICE = new ComponentName("com.selvovan.gcs", "com.selvovan.gcs.RequestNetService");

    @Test
    public void activationLoginTappedBeforeTheServiceConnectsAsksToWait() {
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(NET_SERVICE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, activationLogin()).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(Cloud.newPhone());
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");

        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.wait_please), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheActivationLoginReleasesTheService() throws Exception {
        RequestNetService service = Robolectric.buildService(RequestNetService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(NET_SERVICE, service.onBind(null));
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, activationLogin()).setup();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());

        login.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        // no later result of the service reaches the closed screen
        Field callback = RequestNetService.class.getDeclaredField("iCallBack");
        callback.setAccessible(true);
        assertNull(callback.get(service));
    }

    @Test
    public void loggedInShowsTheUserAndSettingsLogOut() throws Exception {
        String phone = Cloud.newPhone();
        Cloud.register(phone, "secret1");
        Cloud.logIn(RuntimeEnvironment.getApplication(), phone, "secret1");
        ViewPager pager = openUserCenter();

        assertEquals(1, pager.getCurrentItem());
        assertEquals("Pilot", ((TextView) hub.get().findViewById(R.id.text_nickname)).getText().toString());
        hub.get().findViewById(R.id.img_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(hub.get()).getNextStartedActivity().getComponent().getClassName());

        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.drop_out).performClick();

        assertFalse(SPHelperUtils.getInstance(settings).getUserLoginState());
        assertEquals(com.selvovan.gcs.ui.aty.login.LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void nicknameTapOpensTheEditorWhoseEditReachesTheServerForTheLoggedInUser() throws Exception {
        String phone = Cloud.newPhone();
        Cloud.register(phone, "secret1");
        String userid = Cloud.logIn(RuntimeEnvironment.getApplication(), phone, "secret1").getUserid();
        openUserCenter();

        hub.get().findViewById(R.id.text_nickname).performClick();
        Intent next = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(EditUserInfoActivity.class.getName(), next.getComponent().getClassName());
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.edit_name)).setText("Ada");
        edit.findViewById(R.id.text_sure).performClick();
        Cloud.until(edit::isFinishing);

        String name = null;
        for (Map<String, Object> account : CloudServer.kept("accounts")) {
            if (userid.equals(account.get("userid"))) {
                name = (String) account.get("profile_username");
            }
        }
        assertEquals("Ada", name);
    }

    @Test
    public void flightHistoryShowsTheFlightsOfTheLatestAnswer() throws Exception {
        String phone = Cloud.newPhone();
        Cloud.register(phone, "secret1");
        String userid = Cloud.logIn(RuntimeEnvironment.getApplication(), phone, "secret1").getUserid();
        CloudServer.kept("flightlogs").add(flight(userid));
        openUserCenter();
        Cloud.until(() -> "1".equals(flightsShown()));

        // a flight uploaded meanwhile is listed when the user centre shows again
        CloudServer.kept("flightlogs").add(flight(userid));
        hub.pause().resume();
        Cloud.until(() -> "2".equals(flightsShown()));
    }

    private String flightsShown() {
        View header = hub.get().findViewById(R.id.layout_record_sticky);
        return header == null ? null : ((TextView) header.findViewById(R.id.text_fly_times_num)).getText().toString();
    }

    private static Map<String, Object> flight(String userid) {
        Map<String, Object> log = new java.util.HashMap<>();
        log.put("flightid", String.valueOf(CloudServer.kept("flightlogs").size() + 1));
        log.put("userid", userid);
        log.put("psn", "110AAAA7250306");
        log.put("flightdate", "2026-01-01 10:00:00");
        log.put("filename", "flight.log");
        log.put("content", "22.54310,113.94420,0.0\n22.54320,113.94430,12.5\n");
        return log;
    }
}
