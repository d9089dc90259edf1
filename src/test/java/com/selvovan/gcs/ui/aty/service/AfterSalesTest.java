package com.selvovan.gcs.ui.aty.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.model.UserModel;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.view.photoalbum.SelectPhotoFrag;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.CloudServer;

/** After-sales request, tracking the orders, and the store page. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();
    private String userId;

    @Before
    public void setUp() {
        Stands.server();
        userId = UUID.randomUUID().toString();
        UserModel user = new UserModel();
        user.setUserid(userId);
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(user);
    }

    @After
    public void tearDown() {
        Cloud.settle();
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private List<Map<String, Object>> orders() {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : new ArrayList<>(CloudServer.kept("orders"))) {
            if (userId.equals(o.get("userId"))) {
                mine.add(o);
            }
        }
        return mine;
    }

    @Test
    public void afterSalesRequestFromTheServiceTabPostsTheFormWithItsPhoto() throws Exception {
        MainMenuActivity hub = start(MainMenuActivity.class, new Intent());
        ViewGroup tabs = (ViewGroup) hub.findViewById(R.id.navigateTabBar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(hub.getString(R.string.tab_service))) {
                tabs.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        final RecyclerView rows = (RecyclerView) hub.findViewById(R.id.rlv_service);
        rows.scrollToPosition(2);
        Cloud.until(() -> rows.findViewHolderForAdapterPosition(2) != null);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppointmentServiceActivity centres = start(AppointmentServiceActivity.class, shadowOf(hub).getNextStartedActivity());
        centres.findViewById(R.id.beijing_service_center).performClick();
        Intent formIntent = shadowOf(centres).getNextStartedActivity();
        assertEquals(AfterSalesService.class.getName(), formIntent.getComponent().getClassName());

        final AfterSalesService form = start(AfterSalesService.class, formIntent);
        ((CheckBox) form.findViewById(R.id.appointment_service_introductions_check)).setChecked(true);
        form.findViewById(R.id.service_commit_push_tv).performClick();
        assertEquals(form.getString(R.string.no_input_device_number), ShadowToast.getTextOfLatestToast());

        set(form, R.id.edit_device_numbering, "pe1234567890ab");
        set(form, R.id.edit_name, "Li Lei");
        set(form, R.id.edit_phone_number, "13912345678");
        set(form, R.id.edit_question_describe, "The gimbal shakes");
        GridView photos = (GridView) form.findViewById(R.id.appointment_service_problem_picture_gv);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.problem_item_image).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SelectPhotoFrag.class.getName(), pick.getComponent().getClassName());
        File photo = File.createTempFile("problem", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(form).receiveResult(pick, 30, new Intent().putStringArrayListExtra("picList", picked));
        assertEquals(2, photos.getAdapter().getCount());

        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.service_commit_push_tv).performClick();
        Cloud.until(() -> form.findViewById(R.id.commit_ok).getVisibility() == View.VISIBLE);
        Map<String, Object> order = orders().get(0);
        assertEquals("PE1234567890AB", order.get("deviceCode"));
        assertEquals("Li Lei", order.get("userName"));
        assertEquals("13912345678", order.get("userPhone"));
        assertEquals("The gimbal shakes", order.get("questionDescription"));
        assertEquals("cn", order.get("region"));
        assertEquals(1, ((List<?>) order.get("images")).size());
    }

    @Test
    public void ordersAreListedBackWithDetailStepsAndTheExpressNumber() throws Exception {
        Cloud.call("AfterSale_Apply", "{\"userId\":\"" + userId + "\",\"deviceCode\":\"PE1234567890AB\"}");
        String singleId = (String) orders().get(0).get("singleId");

        AfterSalesListActivity list = start(AfterSalesListActivity.class, new Intent());
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        Cloud.until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(ApiUrlConstant.AfterSale_Detail + "en/orderDetail.html?singleId=\"" + singleId + "\"", detailIntent.getStringExtra("url"));

        AfterSalesListDetail detail = start(AfterSalesListDetail.class, detailIntent);
        WebView web = (WebView) detail.findViewById(R.id.webView);
        assertEquals(detailIntent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, System.getProperty("gcs.api") + "/app/html/Forward.jsp");
        InputExpressInfoActivity express = start(InputExpressInfoActivity.class, shadowOf(detail).getNextStartedActivity());
        set(express, R.id.edit_express_number, "SF1001");
        set(express, R.id.edit_name, "Li Lei");
        set(express, R.id.edit_phone, "13912345678");
        set(express, R.id.edit_address, "1 Lake Road");
        express.findViewById(R.id.submit).performClick();
        Cloud.until(() -> express.getString(R.string.submit_success).equals(ShadowToast.getTextOfLatestToast()));

        ((ViewGroup) detail.findViewById(R.id.fs_titlebar)).getChildAt(2).performClick();
        OrderProcessActivity steps = start(OrderProcessActivity.class, shadowOf(detail).getNextStartedActivity());
        final RecyclerView stepRows = (RecyclerView) steps.findViewById(R.id.recycler_view);
        Cloud.until(() -> stepRows.getAdapter().getItemCount() == 2 && stepRows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Device sent back, express number SF1001",
                ((TextView) stepRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_content)).getText().toString());
    }

    @Test
    public void onlyTheNewestStepOfAnOrderIsRed() throws Exception {
        Cloud.call("AfterSale_Apply", "{\"userId\":\"" + userId + "\",\"deviceCode\":\"PE1\"}");
        String singleId = (String) orders().get(0).get("singleId");
        Cloud.call("Save_userAddress", "{\"serialno\":\"" + singleId + "\",\"userid\":\"" + userId + "\",\"expressnumber\":\"SF2\"}");
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).saveSingleId(singleId);

        OrderProcessActivity steps = start(OrderProcessActivity.class, new Intent());
        final RecyclerView rows = (RecyclerView) steps.findViewById(R.id.recycler_view);
        Cloud.until(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        int red = steps.getResources().getColor(R.color.after_sales_red);
        assertEquals(red, ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_content)).getCurrentTextColor());
        assertNotEquals(red, ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_content)).getCurrentTextColor());
    }

    @Test
    public void expressInfoForAnOrderTheUserDoesNotHaveIsRefused() throws Exception {
        SPHelperUtils.getInstance(RuntimeEnvironment.getApplication()).saveSingleId("no-such-order");
        InputExpressInfoActivity express = start(InputExpressInfoActivity.class, new Intent());
        set(express, R.id.edit_express_number, "SF1002");
        set(express, R.id.edit_name, "Li Lei");
        set(express, R.id.edit_phone, "13912345678");
        set(express, R.id.edit_address, "1 Lake Road");
        express.findViewById(R.id.submit).performClick();
        Cloud.until(() -> express.getString(R.string.submit_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("SF1002", ((EditText) express.findViewById(R.id.edit_express_number)).getText().toString());
    }

    @Test
    public void storePageOpensFromThisMachine() throws Exception {
        Intent intent = new Intent().putExtra("url", ApiUrlConstant.officialStore).putExtra("title", "Store");
        StoreWebViewActivity store = start(StoreWebViewActivity.class, intent);
        WebView web = (WebView) store.findViewById(R.id.webView);
        assertEquals(System.getProperty("gcs.api"), shadowOf(web).getLastLoadedUrl());
        String page = new OkHttpClient().newCall(new Request.Builder().url(ApiUrlConstant.officialStore).build()).execute().body().string();
        assertTrue(page.contains("Official store"));
    }
}
