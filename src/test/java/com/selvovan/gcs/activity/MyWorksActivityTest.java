package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.view.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The user's works kept by the server are listed, one opens with a tap, a confirmed delete drops it; more load by the page. */
@RunWith(RobolectricTestRunner.class)
public class MyWorksActivityTest {

    @Test
    public void aWorkIsListedOpenedAndDeleted() throws Exception {
        String userid = userWithWorks(1);

        MyWorksActivity works = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        ListView list = works.findViewById(R.id.listview_my_works);
        Cloud.until(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(works).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("url").endsWith("/files/works/dive.mp4"));

        row.findViewById(R.id.image_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_agree).performClick();
        Cloud.until(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, Cloud.call("MediaLib_List", "{\"userid\":\"" + userid + "\"}").getJSONArray("mediaList").size());
    }

    @Test
    public void loadingMoreAfterAFailedRefreshAddsTheNextPage() throws Exception {
        userWithWorks(11);
        MyWorksActivity works = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        ListView list = works.findViewById(R.id.listview_my_works);
        Cloud.until(() -> list.getAdapter().getCount() == 10);
        PullToRefreshLayout pull = works.findViewById(R.id.refresh_picviews);
        ConnectivityManager network = (ConnectivityManager) works.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        works.onRefresh(pull);
        shadowOf(network).setActiveNetworkInfo(online);

        works.onLoadMore(pull);
        Cloud.until(() -> list.getAdapter().getCount() == 11);
    }

    /** A new account with n works on the server, as the app's logged-in user; returns its id. */
    private static String userWithWorks(int n) throws Exception {
        String phone = Cloud.newPhone();
        Cloud.register(phone, "secret1");
        String userid = JSONObject.parseObject(Cloud.call("User_login", "{\"phone\":\"" + phone + "\",\"password\":\"secret1\"}")
                .getString("userinfo")).getString("userid");
        for (int i = 0; i < n; i++) {
            RequestBody work = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("params", "{\"userid\":\"" + userid + "\"}")
                    .addFormDataPart("video", "dive.mp4", RequestBody.create(MediaType.parse("video/mp4"), new byte[16])).build();
            new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("gcs.api") + "/app/MediaLib_save").post(work).build()).execute().close();
        }
        Preferences.getInstance(RuntimeEnvironment.getApplication()).setUserId(userid);
        return userid;
    }
}
