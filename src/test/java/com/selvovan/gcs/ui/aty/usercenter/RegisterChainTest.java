package com.selvovan.gcs.ui.aty.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user centre's register screens by intent: Register (e-mail, code), SetPassword, RegisterComplete. */
@RunWith(RobolectricTestRunner.class)
public class RegisterChainTest {

    @After
    public void tearDown() {
        Cloud.settle();
    }

    @Test
    public void registerByEmailWithItsCode() throws Exception {
        Stands.server();
        String email = Cloud.newEmail();
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.edit_phone)).setText(email);
        register.findViewById(R.id.button_send_code).performClick();
        Cloud.until(() -> !register.findViewById(R.id.button_send_code).isEnabled());
        ((EditText) register.findViewById(R.id.edit_code)).setText(server.CloudServer.lastCode(email));
        register.findViewById(R.id.button_next).performClick();

        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        ((EditText) set.findViewById(R.id.edit_nickname)).setText("Pilot");
        ((EditText) set.findViewById(R.id.edit_password)).setText("secret1");
        ((EditText) set.findViewById(R.id.edit_input_password)).setText("secret1");
        set.findViewById(R.id.btn_select_country).performClick();
        shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("country_code", "86").putExtra("country_name", "China"));
        set.findViewById(R.id.button_complete).performClick();
        Cloud.until(set::isFinishing);

        assertEquals(RegisterCompleteActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", Cloud.call("User_emailLogin", "{\"email\":\"" + email + "\",\"password\":\"secret1\"}").getString("status"));
    }
}
