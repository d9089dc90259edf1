package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.tools.CountDownTime;
import com.selvovan.gcs.tools.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.CloudServer;

/** Register by phone (code, password, done) and by e-mail (mailed code, validation page). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        Stands.server();
    }

    @After
    public void tearDown() {
        CountDownTime.getInstance(null, null).clearTime();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code on the register screen and goes on with it; returns the next screen's intent. */
    private Intent askCodeAndGoOn(String account) throws Exception {
        PhoneRegisterActivity register = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        type(register, R.id.edit_phone, account);
        String before = CloudServer.lastCode(account);
        register.findViewById(R.id.button_send_code).performClick();
        // The code the server issued for this request (the e-mail path has had one before).
        Cloud.until(() -> CloudServer.lastCode(account) != null && !CloudServer.lastCode(account).equals(before));
        type(register, R.id.edit_code, CloudServer.lastCode(account));
        register.findViewById(R.id.button_next).performClick();
        return shadowOf(register).getNextStartedActivity();
    }

    /** Fills the password screen, picks a country and completes; returns the completion screen. */
    private RegisterCompleteActivity setPassword(Intent intent) throws Exception {
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        type(set, R.id.edit_nickname, "Pilot");
        type(set, R.id.edit_password, "secret1");
        type(set, R.id.edit_input_password, "secret1");
        set.findViewById(R.id.btn_select_country).performClick();
        Intent picker = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals(SelectCountryActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        shadowOf(set).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("country_code", "86").putExtra("country_name", "China"));
        set.findViewById(R.id.button_complete).performClick();
        Cloud.until(() -> shadowOf(set).peekNextStartedActivity() != null);
        Intent done = shadowOf(set).getNextStartedActivity();
        assertEquals(RegisterCompleteActivity.class.getName(), done.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterCompleteActivity.class, done).setup().get();
    }

    @Test
    @Config(qualifiers = "zh")
    public void phoneRegistrationMakesAnAccountThatLogsIn() throws Exception {
        String phone = Cloud.newPhone();
        Intent next = askCodeAndGoOn(phone);
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

        RegisterCompleteActivity complete = setPassword(next);
        assertTrue(Preferences.getInstance(complete).getIsLogin());
        complete.findViewById(R.id.button_confirm).performClick();
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", Cloud.call("User_login", "{\"phone\":\"" + phone + "\",\"password\":\"secret1\"}").getString("status"));
    }

    @Test
    public void emailRegistrationMailsACodeOpensTheValidationPageAndRegisters() throws Exception {
        String email = Cloud.newEmail();
        PhoneRegisterActivity register = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        register.findViewById(R.id.text_email_register).performClick();
        EmailRegisterActivity mail = Robolectric.buildActivity(EmailRegisterActivity.class, shadowOf(register).getNextStartedActivity()).setup().get();
        type(mail, R.id.edit_email, email);
        mail.findViewById(R.id.send_email).performClick();
        Cloud.until(() -> shadowOf(mail).peekNextStartedActivity() != null);
        assertNotNull(CloudServer.lastCode(email));
        Intent validation = shadowOf(mail).getNextStartedActivity();
        assertEquals(EmailValidationActivity.class.getName(), validation.getComponent().getClassName());
        EmailValidationActivity page = Robolectric.buildActivity(EmailValidationActivity.class, validation).setup().get();
        page.findViewById(R.id.button_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        setPassword(askCodeAndGoOn(email));
        assertEquals("1", Cloud.call("User_emailLogin", "{\"email\":\"" + email + "\",\"password\":\"secret1\"}").getString("status"));
    }
}
