package com.selvovan.gcs.ui.aty.usercenter;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.utils.SPHelperUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bind an e-mail or another phone number to a phone account; the account then logs in by it too. */
@RunWith(RobolectricTestRunner.class)
public class BindActivityTest {

    @Before
    public void setUp() {
        Stands.server();
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    @After
    public void tearDown() {
        Cloud.settle();
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    @Test
    public void bindEmailWithItsCode() throws Exception {
        String phone = Cloud.newPhone();
        String email = Cloud.newEmail();
        Cloud.register(phone, "secret1");
        Cloud.logIn(RuntimeEnvironment.getApplication(), phone, "secret1");
        EmailBindActivity activity = Robolectric.setupActivity(EmailBindActivity.class);

        ((EditText) activity.findViewById(R.id.edit_email)).setText(email);
        activity.findViewById(R.id.text_get_code).performClick();
        Cloud.until(() -> server.CloudServer.lastCode(email) != null && !activity.findViewById(R.id.text_get_code).isEnabled());
        ((EditText) activity.findViewById(R.id.edit_code)).setText(server.CloudServer.lastCode(email));
        activity.findViewById(R.id.button_confirm).performClick();
        Cloud.until(activity::isFinishing);

        assertEquals(email, SPHelperUtils.getInstance(activity).getUserInfo().getUseremail());
        assertEquals("1", Cloud.call("User_emailLogin", "{\"email\":\"" + email + "\",\"password\":\"secret1\"}").getString("status"));
    }

    @Test
    public void bindPhoneWithItsCode() throws Exception {
        String phone = Cloud.newPhone();
        String other = Cloud.newPhone();
        Cloud.register(phone, "secret1");
        Cloud.logIn(RuntimeEnvironment.getApplication(), phone, "secret1");
        PhoneBindActivity activity = Robolectric.setupActivity(PhoneBindActivity.class);

        ((EditText) activity.findViewById(R.id.edit_phone)).setText(other);
        activity.findViewById(R.id.text_get_code).performClick();
        Cloud.until(() -> server.CloudServer.lastCode(other) != null && !activity.findViewById(R.id.text_get_code).isEnabled());
        ((EditText) activity.findViewById(R.id.edit_code)).setText(server.CloudServer.lastCode(other));
        activity.findViewById(R.id.button_confirm).performClick();
        Cloud.until(activity::isFinishing);

        assertEquals(other, SPHelperUtils.getInstance(activity).getUserInfo().getUserphone());
        assertEquals("1", Cloud.call("User_login", "{\"phone\":\"" + other + "\",\"password\":\"secret1\"}").getString("status"));
    }
}
