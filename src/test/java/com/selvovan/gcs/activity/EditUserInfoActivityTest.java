package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.utils.SPHelperUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.CloudServer;

/** Edit the info of the older login's user; the server keeps it and the phone stores it. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {

    @Test
    public void savedInfoReachesTheServerAndIsKeptOnThePhone() throws Exception {
        Stands.server();
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).clear();
        String phone = Cloud.newPhone();
        Cloud.register(phone, "secret1");
        String userid = JSONObject.parseObject(Cloud.call("User_login", "{\"phone\":\"" + phone + "\",\"password\":\"secret1\"}")
                .getString("userinfo")).getString("userid");
        Preferences pref = Preferences.getInstance(RuntimeEnvironment.getApplication());
        pref.setUserId(userid);
        pref.setSex("0");

        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.edit_name)).setText("Ada");
        ((EditText) edit.findViewById(R.id.edit_address)).setText("1 Harbour Road");
        edit.findViewById(R.id.radio_man).performClick();
        edit.findViewById(R.id.text_sure).performClick();
        Cloud.until(edit::isFinishing);

        assertEquals("Ada", pref.getUserName());
        assertEquals("1", pref.getSex());
        Map<String, Object> account = null;
        for (Map<String, Object> a : CloudServer.kept("accounts")) {
            if (userid.equals(a.get("userid"))) {
                account = a;
            }
        }
        assertEquals("Ada", account.get("profile_username"));
        assertEquals("1 Harbour Road", account.get("profile_address"));
        assertTrue(pref.getAddressId().startsWith("1 Harbour"));
    }
}
