package com.selvovan.gcs.ui.fgt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.MainMenuActivity;
import com.selvovan.gcs.ui.aty.service.FlyAcademyActivity;
import com.selvovan.gcs.ui.aty.service.FlyAroundActivity;
import com.selvovan.gcs.ui.aty.service.HtmlActivity;
import com.selvovan.gcs.ui.aty.service.InstructionsActivity;
import com.selvovan.gcs.ui.aty.service.TechnicalDetail;
import com.selvovan.gcs.ui.aty.service.TechnicalSupportActivity;
import com.selvovan.gcs.ui.aty.service.TechnicalSupportGuideActivity;
import com.selvovan.gcs.ui.aty.usercenter.WebViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The service tab's fly school, fly circle, technical support and manuals. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        Stands.server();
    }

    @After
    public void tearDown() {
        Cloud.settle();
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** Opens the hub, taps the service tab, then the service row at position; returns what it starts. */
    private Intent serviceRow(int position) throws Exception {
        MainMenuActivity hub = start(MainMenuActivity.class, new Intent());
        ViewGroup tabs = (ViewGroup) hub.findViewById(R.id.navigateTabBar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(hub.getString(R.string.tab_service))) {
                tabs.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click((RecyclerView) hub.findViewById(R.id.rlv_service), position);
        return shadowOf(hub).getNextStartedActivity();
    }

    /** Waits until the list shows at least count rows (other tests may have added to the server). */
    private static void rows(final RecyclerView list, final int count) throws Exception {
        Cloud.until(() -> list.getAdapter().getItemCount() >= count && list.findViewHolderForAdapterPosition(count - 1) != null);
    }

    private static void click(final RecyclerView list, final int position) throws Exception {
        list.scrollToPosition(position);
        Cloud.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void flySchoolListsTheServerTutorialsOfEachProductAndPlaysOne() throws Exception {
        Intent intent = serviceRow(0);
        assertEquals(FlyAcademyActivity.class.getName(), intent.getComponent().getClassName());
        final FlyAcademyActivity school = start(FlyAcademyActivity.class, intent);
        final TabLayout tabs = (TabLayout) school.findViewById(R.id.ser_tabs);
        Cloud.until(() -> tabs.getTabCount() == 3);
        assertEquals("PowerRay", tabs.getTabAt(2).getText().toString());

        Fragment egg = school.getSupportFragmentManager().getFragments().get(0);
        assertTrue(egg instanceof FlyAEggFragment);
        RecyclerView list = (RecyclerView) egg.getView().findViewById(R.id.recycler_view);
        rows(list, 3);
        click(list, 0);
        Intent play = shadowOf(school).getNextStartedActivity();
        assertEquals(ApiUrlConstant.VedioUrl + "/files/tutorials/1.mp4", play.getStringExtra("url"));
        assertEquals("Take-off and landing", play.getStringExtra("title"));

        HtmlActivity html = start(HtmlActivity.class, play);
        WebView web = (WebView) html.findViewById(R.id.mWebView);
        assertEquals(play.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        assertTrue(get(play.getStringExtra("url")).contains("<video"));
    }

    @Test
    @Config(qualifiers = "zh")
    public void flyCircleIsARowInChineseAndOpensAPostInTheWebView() throws Exception {
        Intent intent = serviceRow(1);
        assertEquals(FlyAroundActivity.class.getName(), intent.getComponent().getClassName());
        FlyAroundActivity circle = start(FlyAroundActivity.class, intent);
        RecyclerView list = (RecyclerView) circle.findViewById(R.id.recycler_view);
        rows(list, 3);
        assertEquals("A flight along the coast", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content)).getText().toString());

        click(list, 1);
        Intent detail = shadowOf(circle).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ApiUrlConstant.FlyAround_detail + "2", detail.getStringExtra("url"));
        assertTrue(get(detail.getStringExtra("url")).contains("Fly around"));
    }

    @Test
    public void technicalSupportGoesFromDeviceToCategoryToQuestionsAndAnswers() throws Exception {
        Intent intent = serviceRow(1);
        assertEquals(TechnicalSupportGuideActivity.class.getName(), intent.getComponent().getClassName());
        TechnicalSupportGuideActivity guide = start(TechnicalSupportGuideActivity.class, intent);
        RecyclerView devices = (RecyclerView) guide.findViewById(R.id.recycler_view);
        rows(devices, 3);
        click(devices, 0);
        Intent categoriesIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals("1,2,3,4", categoriesIntent.getStringExtra("ts_types"));

        TechnicalSupportActivity support = start(TechnicalSupportActivity.class, categoriesIntent);
        RecyclerView categories = (RecyclerView) support.findViewById(R.id.recycler_view);
        rows(categories, 4);
        click(categories, 1);
        Intent detailIntent = shadowOf(support).getNextStartedActivity();
        assertEquals(TechnicalDetail.class.getName(), detailIntent.getComponent().getClassName());

        TechnicalDetail detail = start(TechnicalDetail.class, detailIntent);
        final ExpandableListView qa = (ExpandableListView) detail.findViewById(R.id.list_expand);
        Cloud.until(() -> qa.getExpandableListAdapter() != null);
        assertEquals(1, qa.getExpandableListAdapter().getGroupCount());
        assertEquals("The aircraft drifts in the air", qa.getExpandableListAdapter().getGroup(0).toString());
        assertEquals("Calibrate the compass away from metal objects.", qa.getExpandableListAdapter().getChild(0, 0).toString());
    }

    @Test
    public void manualsOpenInTheWebViewFromThisMachine() throws Exception {
        Intent intent = serviceRow(3);
        assertEquals(InstructionsActivity.class.getName(), intent.getComponent().getClassName());
        InstructionsActivity manuals = start(InstructionsActivity.class, intent);
        manuals.findViewById(R.id.inst_ray_layout).performClick();
        Intent manual = shadowOf(manuals).getNextStartedActivity();
        assertEquals(System.getProperty("gcs.api") + "/enray/", manual.getStringExtra("url"));

        WebViewActivity page = start(WebViewActivity.class, manual);
        WebView web = (WebView) page.findViewById(R.id.wv_content);
        assertEquals(manual.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        assertTrue(get(manual.getStringExtra("url")).contains("PowerRay manual (English)"));
    }
}
