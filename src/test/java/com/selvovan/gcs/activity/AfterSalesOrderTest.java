package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.serviceapply.AppointmentService;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.tools.Preferences;
import com.selvovan.gcs.ui.aty.service.AfterSalesService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.CloudServer;

/** Apply for after-sales; list and show the orders; enter the express details. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesOrderTest {

    @Before
    public void setUp() {
        Stands.server();
    }

    @Test
    public void anAppliedRepairIsKeptByTheServer() throws Exception {
        AfterSalesSelectActivity select = Robolectric.buildActivity(AfterSalesSelectActivity.class).setup().get();
        ViewGroup beijing = select.findViewById(R.id.beijing_service_center);
        assertEquals(select.getString(R.string.service_center_beijing), ((TextView) beijing.getChildAt(0)).getText().toString());
        assertEquals(((View) beijing.getParent()).getWidth(), beijing.getWidth());
        beijing.performClick();
        ActivityController<AfterSalesService> form = Robolectric.buildActivity(AfterSalesService.class, shadowOf(select).getNextStartedActivity()).setup();
        assertEquals(select.getString(R.string.contract_phone), ((TextView) form.get().findViewById(R.id.phone)).getText().toString());
        form.pause().stop().destroy();

        AppointmentService apply = Robolectric.buildActivity(AppointmentService.class).setup().get();
        String device = "PE" + System.nanoTime();
        ((EditText) apply.findViewById(R.id.service_device_uuid_tv)).setText(device);
        ((EditText) apply.findViewById(R.id.service_device_problem_detail_etv)).setText("Gimbal shakes");
        apply.findViewById(R.id.appointment_service_introductions_check).performClick();
        apply.findViewById(R.id.service_commit_push_tv).performClick();
        Cloud.until(() -> apply.findViewById(R.id.commit_ok).getVisibility() == View.VISIBLE);

        boolean kept = false;
        for (Map<String, Object> repair : CloudServer.kept("repairs")) {
            kept |= device.equals(repair.get("devicecode")) && "Gimbal+shakes".equals(repair.get("description"));
        }
        assertTrue(kept);
    }

    @Test
    public void ordersAreListedShownAndTakeTheReturnShipping() throws Exception {
        String phone = Cloud.newPhone();
        String userid = userWithAnOrder(phone);
        Preferences.getInstance(RuntimeEnvironment.getApplication()).setUserId(userid);

        AfterSalesListActivity list = Robolectric.buildActivity(AfterSalesListActivity.class).setup().get();
        RecyclerView orders = list.findViewById(R.id.mAfterSalesList);
        Cloud.until(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);
        orders.measure(1080, 1920);
        orders.layout(0, 0, 1080, 1920);
        orders.getChildAt(0).performClick();
        Intent show = shadowOf(list).getNextStartedActivity();
        assertEquals(AfterSalesListDetail.class.getName(), show.getComponent().getClassName());

        AfterSalesListDetail detail = Robolectric.buildActivity(AfterSalesListDetail.class, show).setup().get();
        WebView page = detail.findViewById(R.id.mWebView);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/app/html/orderDetail.html?singleId="));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/app/html/Forward.jsp");
        Intent express = shadowOf(detail).getNextStartedActivity();

        InputExpressInfoActivity input = Robolectric.buildActivity(InputExpressInfoActivity.class, express).setup().get();
        ((EditText) input.findViewById(R.id.edit_express_number)).setText("SF1234567");
        ((EditText) input.findViewById(R.id.edit_name)).setText("Ada");
        ((EditText) input.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) input.findViewById(R.id.edit_address)).setText("1 Harbour Road");
        input.findViewById(R.id.submit).performClick();
        Cloud.until(() -> input.getString(R.string.submit_success).equals(ShadowToast.getTextOfLatestToast()));

        OrderProcessActivity process = Robolectric.buildActivity(OrderProcessActivity.class).setup().get();
        ListView steps = process.findViewById(R.id.record_content_view);
        Cloud.until(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 2);
        View newest = steps.getAdapter().getView(0, null, steps);
        assertTrue(((TextView) newest.findViewById(R.id.text_content)).getText().toString().contains("SF1234567"));
    }

    @Test
    public void aLinkToAnotherSiteOnTheOrderPageOpensInTheBrowser() {
        Intent show = new Intent().putExtra("title", "Order").putExtra("url", InterfaceUtils.AfterSale_Detail + "?singleId=\"00000001\"");
        AfterSalesListDetail detail = Robolectric.buildActivity(AfterSalesListDetail.class, show).setup().get();
        WebView page = detail.findViewById(R.id.mWebView);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.example.org/news"));
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/news", browser.getDataString());
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, InterfaceUtils.Setting_about));
    }

    /** Only the newest step of an order is red, also in a row that showed the newest step before. */
    @Test
    public void onlyTheNewestStepOfAnOrderIsRed() throws Exception {
        String userid = userWithAnOrder(Cloud.newPhone());
        String singleId = Cloud.call("AfterSale_List", "{\"userid\":\"" + userid + "\"}")
                .getJSONArray("afterSaleList").getJSONObject(0).getString("singleId");
        Cloud.call("Save_userAddress", "{\"serialno\":\"" + singleId + "\",\"userid\":\"" + userid + "\",\"expressnumber\":\"SF1\"}");
        MySharedPreferences.saveData("AFTERSALES_SINGLEID", singleId);

        OrderProcessActivity process = Robolectric.buildActivity(OrderProcessActivity.class).setup().get();
        ListView steps = process.findViewById(R.id.record_content_view);
        Cloud.until(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 2);
        int red = process.getResources().getColor(R.color.after_sales_red);
        View row = steps.getAdapter().getView(0, null, steps);
        assertEquals(red, ((TextView) row.findViewById(R.id.text_content)).getCurrentTextColor());
        View older = steps.getAdapter().getView(1, row, steps);
        assertNotEquals(red, ((TextView) older.findViewById(R.id.text_content)).getCurrentTextColor());
        assertNotEquals(red, ((TextView) older.findViewById(R.id.text_time)).getCurrentTextColor());
    }

    /** Registers and logs in the phone's account, which then applies for one after-sales order. */
    private static String userWithAnOrder(String phone) throws Exception {
        Cloud.register(phone, "secret1");
        String userid = JSONObject.parseObject(Cloud.call("User_login", "{\"phone\":\"" + phone + "\",\"password\":\"secret1\"}")
                .getString("userinfo")).getString("userid");
        Cloud.call("AfterSale_Apply", "{\"userId\":\"" + userid + "\",\"deviceCode\":\"PE1\",\"question\":\"No video\"}");
        return userid;
    }
}
