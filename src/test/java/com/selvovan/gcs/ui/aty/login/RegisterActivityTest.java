package com.selvovan.gcs.ui.aty.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.aty.usercenter.SelectCountryActivity;

import me.yokeyword.indexablerv.IndexableLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Register by phone (country, exists check, code, password) and by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity activity;

    @After
    public void tearDown() {
        Cloud.settle();
    }

    @Before
    public void setUp() {
        Stands.server();
        activity = Robolectric.setupActivity(RegisterActivity.class);
    }

    /** Picks the country on SelectCountryActivity, started from the register screen. */
    private void pickCountry(String name) {
        activity.findViewById(R.id.tv_country).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectCountryActivity.class.getName(), started.intent.getComponent().getClassName());
        SelectCountryActivity picker = Robolectric.buildActivity(SelectCountryActivity.class, started.intent).setup().get();
        RecyclerView list = ((IndexableLayout) picker.findViewById(R.id.indexableLayout)).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i).findViewById(android.R.id.text1);
            if (row.getText().toString().startsWith(name + " ")) {
                list.getChildAt(i).performClick();
            }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(name, ((TextView) activity.findViewById(R.id.tv_country)).getText().toString());
    }

    private void register(String account) throws Exception {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        activity.findViewById(R.id.tv_get_code).performClick();
        Cloud.until(() -> !activity.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText(server.CloudServer.lastCode(account));
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret1");
        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        activity.findViewById(R.id.register).performClick();
        Cloud.until(activity::isFinishing);
    }

    @Test
    public void phoneRegistrationMakesAnAccountThatLogsIn() throws Exception {
        String phone = Cloud.newPhone();
        pickCountry("China");

        register(phone);

        assertEquals("1", Cloud.call("User_login", "{\"phone\":\"" + phone + "\",\"password\":\"secret1\"}").getString("status"));
    }

    @Test
    public void theFirstCountryOfTheListCanBePicked() {
        pickCountry("Australia");
    }

    @Test
    public void emailRegistrationThenTheSameAddressIsRefused() throws Exception {
        String email = Cloud.newEmail();
        pickCountry("Japan");
        register(email);
        assertEquals("1", Cloud.call("User_emailLogin", "{\"email\":\"" + email + "\",\"password\":\"secret1\"}").getString("status"));

        activity = Robolectric.setupActivity(RegisterActivity.class);
        ((EditText) activity.findViewById(R.id.et_account)).setText(email);
        activity.findViewById(R.id.tv_get_code).performClick();
        Cloud.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(activity.getString(R.string.account_is_already_have), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.tv_get_code).isEnabled());
    }
}
