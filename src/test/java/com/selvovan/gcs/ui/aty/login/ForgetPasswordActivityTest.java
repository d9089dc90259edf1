package com.selvovan.gcs.ui.aty.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password with a code, then the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @After
    public void tearDown() {
        Cloud.settle();
    }

    @Before
    public void setUp() {
        Stands.server();
    }

    @Test
    public void resetByPhoneCodeThenTheNewPasswordLogsIn() throws Exception {
        String phone = Cloud.newPhone();
        Cloud.register(phone, "oldpass1");
        ForgetPasswordActivity activity = Robolectric.setupActivity(ForgetPasswordActivity.class);

        ((EditText) activity.findViewById(R.id.et_account)).setText(phone);
        activity.findViewById(R.id.tv_get_code).performClick();
        Cloud.until(() -> !activity.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText(server.CloudServer.lastCode(phone));
        ((EditText) activity.findViewById(R.id.et_password)).setText("newpass1");
        ((EditText) activity.findViewById(R.id.et_new_password)).setText("newpass1");
        activity.findViewById(R.id.commit).performClick();
        Cloud.until(activity::isFinishing);

        assertEquals(activity.getString(R.string.password_change_success), ShadowToast.getTextOfLatestToast());
        assertEquals("000002", Cloud.call("User_login", "{\"phone\":\"" + phone + "\",\"password\":\"oldpass1\"}").getString("msg"));
        assertEquals("1", Cloud.call("User_login", "{\"phone\":\"" + phone + "\",\"password\":\"newpass1\"}").getString("status"));
    }

    @Test
    public void aWrongCodeIsRefusedByTheServer() throws Exception {
        String email = Cloud.newEmail();
        Cloud.register(email, "oldpass1");
        ForgetPasswordActivity activity = Robolectric.setupActivity(ForgetPasswordActivity.class);

        ((EditText) activity.findViewById(R.id.et_account)).setText(email);
        activity.findViewById(R.id.tv_get_code).performClick();
        Cloud.until(() -> !activity.findViewById(R.id.tv_get_code).isEnabled());
        String wrong = server.CloudServer.lastCode(email).equals("000000") ? "000001" : "000000";
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText(wrong);
        ((EditText) activity.findViewById(R.id.et_password)).setText("newpass1");
        ((EditText) activity.findViewById(R.id.et_new_password)).setText("newpass1");
        activity.findViewById(R.id.commit).performClick();
        Cloud.until(() -> activity.getString(R.string.checkcode_is_error).equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(!activity.isFinishing());
    }
}
