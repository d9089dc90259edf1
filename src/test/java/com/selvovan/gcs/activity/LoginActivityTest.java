package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.tools.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log in on the older login screen against the cloud server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        Stands.server();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(String account, String password) {
        ((EditText) activity.findViewById(R.id.edit_account)).setText(account);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void phoneLoginKeepsTheUserAndOpensTheHub() throws Exception {
        String phone = Cloud.newPhone();
        Cloud.register(phone, "secret1");

        logIn(phone, "secret1");
        Cloud.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromMain", false));
        Preferences pref = Preferences.getInstance(activity);
        assertTrue(pref.getIsLogin());
        assertEquals(phone, pref.getPhoneNumber());
        assertTrue(pref.getUserId().length() > 0);
    }

    @Test
    public void wrongPasswordShowsTheErrorLineAndStays() throws Exception {
        String email = Cloud.newEmail();
        Cloud.register(email, "secret1");

        logIn(email, "secret2");
        View error = activity.findViewById(R.id.layout_error_reminder);
        Cloud.until(() -> error.getVisibility() == View.VISIBLE);

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
