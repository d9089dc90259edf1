package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.tools.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Flight records — the user's uploaded flights per aircraft, and the replay of one. */
@RunWith(RobolectricTestRunner.class)
public class FlightRecordTest {

    @Test
    public void uploadedFlightIsListedAndReplayed() throws Exception {
        Stands.server();
        String phone = Cloud.newPhone();
        Cloud.register(phone, "secret1");
        String userid = JSONObject.parseObject(Cloud.call("User_login", "{\"phone\":\"" + phone + "\",\"password\":\"secret1\"}")
                .getString("userinfo")).getString("userid");
        String log = "22.5400,113.9500,0\n22.5401,113.9501,10\n22.5402,113.9502,20\n";
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("gcs.api") + "/app/FlyLog_flyLogUpload")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("params", "{\"userid\":\"" + userid + "\",\"psn\":\"PSN42\",\"date\":\"2018-06-01 10:00:00\",\"size\":\"60\"}")
                        .addFormDataPart("flylogs", "flight.log", RequestBody.create(MediaType.parse("text/plain"), log))
                        .build()).build()).execute().close();
        Preferences.getInstance(RuntimeEnvironment.getApplication()).setUserId(userid);

        MyFlyRecord records = Robolectric.buildActivity(MyFlyRecord.class).setup().get();
        Cloud.until(() -> !records.getSupportFragmentManager().getFragments().isEmpty()
                && records.getSupportFragmentManager().getFragments().get(0).getView() != null);
        Fragment page = records.getSupportFragmentManager().getFragments().get(0);
        assertEquals("PSN42", ((TextView) page.getView().findViewById(R.id.text_subtitle)).getText().toString());
        ListView flights = page.getView().findViewById(R.id.listView_record);
        flights.performItemClick(null, 2, 2);
        Cloud.until(() -> shadowOf(records).peekNextStartedActivity() != null);

        Intent replay = shadowOf(records).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), replay.getComponent().getClassName());
        RecordActivity map = Robolectric.buildActivity(RecordActivity.class, replay).setup().get();
        assertEquals(2000, ((ProgressBar) map.findViewById(R.id.progress)).getMax());
        assertTrue(replay.getStringExtra("flightlog").contains("PSN42"));
    }
}
