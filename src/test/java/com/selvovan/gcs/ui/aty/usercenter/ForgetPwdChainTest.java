package com.selvovan.gcs.ui.aty.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.utils.SPHelperUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The other user centre screens by intent: forgotten password (ForgetPwd, CheckCode,
 * SetPassword), then the user centre's login with the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdChainTest {

    @After
    public void tearDown() {
        Cloud.settle();
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    private static Intent next(android.app.Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void resetByEmailThenLogIn() throws Exception {
        Stands.server();
        String email = Cloud.newEmail();
        Cloud.register(email, "oldpass1");

        ForgetPwdActivity forget = Robolectric.setupActivity(ForgetPwdActivity.class);
        ((EditText) forget.findViewById(R.id.edit_account)).setText(email);
        forget.findViewById(R.id.button_check).performClick();
        CheckCodeActivity check = Robolectric.buildActivity(CheckCodeActivity.class, next(forget, CheckCodeActivity.class)).setup().get();
        check.findViewById(R.id.button_send_code).performClick();
        Cloud.until(() -> !check.findViewById(R.id.button_send_code).isEnabled());
        ((EditText) check.findViewById(R.id.edit_code)).setText(server.CloudServer.lastCode(email));
        check.findViewById(R.id.button_next).performClick();

        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, next(check, SetPasswordActivity.class)).setup().get();
        ((EditText) set.findViewById(R.id.edit_password)).setText("newpass1");
        ((EditText) set.findViewById(R.id.edit_input_password)).setText("newpass1");
        set.findViewById(R.id.button_complete).performClick();
        Cloud.until(set::isFinishing);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(set, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText("newpass1");
        login.findViewById(R.id.btn_login).performClick();
        Cloud.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(3, next(login, MainMenuActivity.class).getIntExtra("intentAct", 0));
    }
}
