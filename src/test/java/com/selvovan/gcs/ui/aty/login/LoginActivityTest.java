package com.selvovan.gcs.ui.aty.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.utils.SPHelperUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Log in by phone number or by e-mail against the cloud server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() {
        Stands.server();
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).clear();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        Cloud.settle();
        controller.destroy();
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    private void logIn(String account, String password) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.login).performClick();
    }

    @Test
    public void phoneLoginStoresTheUserAndOpensTheHub() throws Exception {
        String phone = Cloud.newPhone();
        Cloud.register(phone, "secret1");

        logIn(phone, "secret1");
        Cloud.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        SPHelperUtils sp = SPHelperUtils.getInstance(activity);
        assertTrue(sp.getUserLoginState());
        assertEquals(phone, sp.getUserInfo().getUserphone());
        assertEquals(phone, sp.getString("account"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emailLoginWithAWrongPasswordShowsTheFailureAndStays() throws Exception {
        String email = Cloud.newEmail();
        Cloud.register(email, "secret1");

        logIn(email, "secret2");
        Cloud.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(activity.getString(R.string.login_password_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        logIn(email, "secret1");
        Cloud.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(email, SPHelperUtils.getInstance(activity).getUserInfo().getUseremail());
    }

    @Test
    public void emptyAccountShowsThePromptAndSendsNothing() {
        logIn("", "secret1");

        assertEquals(activity.getString(R.string.input_right_account), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
