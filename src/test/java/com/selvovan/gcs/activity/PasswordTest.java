package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.tools.CountDownTime;
import com.selvovan.gcs.utils.SPHelperUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.CloudServer;

/** Find a forgotten password (code by mail, new password) and change the password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() {
        Stands.server();
    }

    @After
    public void tearDown() {
        CountDownTime.getInstance(null, null).clearTime();
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String login(String key, String account, String password) throws Exception {
        JSONObject reply = Cloud.call(key.equals("email") ? "User_emailLogin" : "User_login",
                "{\"" + key + "\":\"" + account + "\",\"password\":\"" + password + "\"}");
        return reply.getString("status");
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() throws Exception {
        String email = Cloud.newEmail();
        Cloud.register(email, "secret1");

        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.edit_account, email);
        find.findViewById(R.id.button_check).performClick();
        CheckCodeActivity check = Robolectric.buildActivity(CheckCodeActivity.class, shadowOf(find).getNextStartedActivity()).setup().get();
        String before = CloudServer.lastCode(email);
        check.findViewById(R.id.button_send_code).performClick();
        Cloud.until(() -> CloudServer.lastCode(email) != null && !CloudServer.lastCode(email).equals(before));
        type(check, R.id.edit_code, CloudServer.lastCode(email));
        Cloud.until(() -> {
            check.findViewById(R.id.button_next).performClick();
            return shadowOf(check).peekNextStartedActivity() != null;
        });

        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, shadowOf(check).getNextStartedActivity()).setup().get();
        type(set, R.id.edit_password, "secret2");
        type(set, R.id.edit_input_password, "secret2");
        set.findViewById(R.id.button_complete).performClick();
        Cloud.until(() -> shadowOf(set).peekNextStartedActivity() != null);

        assertEquals(PasswordChangeSuccessActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", login("email", email, "secret2"));
    }

    @Test
    public void passwordIsChangedWithTheOldOneAndAWrongOldOneIsRefused() throws Exception {
        String phone = Cloud.newPhone();
        Cloud.register(phone, "secret1");
        Cloud.logIn(RuntimeEnvironment.getApplication(), phone, "secret1");
        ChangePassword change = Robolectric.buildActivity(ChangePassword.class).setup().get();

        type(change, R.id.edit_old_password, "wrong1");
        type(change, R.id.edit_new_password, "secret3");
        type(change, R.id.edit_rewrite_password, "secret3");
        change.findViewById(R.id.button_confirm_change).performClick();
        Cloud.until(() -> change.getString(R.string.wrong_old_password).equals(ShadowToast.getTextOfLatestToast()));

        type(change, R.id.edit_old_password, "secret1");
        change.findViewById(R.id.button_confirm_change).performClick();
        Cloud.until(() -> shadowOf(change).peekNextStartedActivity() != null);
        Intent success = shadowOf(change).getNextStartedActivity();
        assertEquals(PasswordChangeSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("1", login("phone", phone, "secret3"));

        PasswordChangeSuccessActivity done = Robolectric.buildActivity(PasswordChangeSuccessActivity.class, success).setup().get();
        done.findViewById(R.id.button_click_tologin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLoginButtonOfTheSuccessScreenOpensOneLoginScreen() {
        PasswordChangeSuccessActivity done = Robolectric.buildActivity(PasswordChangeSuccessActivity.class).setup().get();
        done.findViewById(R.id.button_click_tologin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(done).getNextStartedActivity());
    }
}
