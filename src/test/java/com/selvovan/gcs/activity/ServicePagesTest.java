package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Browse the fly academy, the fly circle and the technical support pages of the server. */
@RunWith(RobolectricTestRunner.class)
public class ServicePagesTest {

    @Before
    public void setUp() {
        Stands.server();
    }

    @Test
    public void academyListsTheTutorialsAndOpensOneAsAVideoPage() throws Exception {
        FlyAcademyActivity academy = Robolectric.buildActivity(FlyAcademyActivity.class).setup().get();
        ListView tutorials = academy.findViewById(R.id.fly_academy_content_show_lsv);
        Cloud.until(() -> tutorials.getAdapter().getCount() > 0);
        GridView functions = academy.findViewById(R.id.fly_academy_function_gv);

        tutorials.performItemClick(null, 0, 0);
        Intent video = shadowOf(academy).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1004, video.getIntExtra("tag", 0));
        assertTrue(video.getStringExtra("url").endsWith("/app/html/video.html?url=/files/tutorials/1.mp4"));
        HttpUrl page = HttpUrl.get(video.getStringExtra("url"));
        assertEquals("ftyp", get(page.resolve(page.queryParameter("url")).toString()).substring(4, 8));
        Cloud.until(() -> "Flight safety".equals(((TextView) functions.getChildAt(0).findViewById(R.id.fly_academy_function_tv)).getText()));
        functions.performItemClick(null, 0, 0);
        assertTrue(get(shadowOf(academy).getNextStartedActivity().getStringExtra("url")).contains("Keep the aircraft in sight"));
        functions.performItemClick(null, 2, 2);
        assertEquals(SubmissionActivity.class.getName(), shadowOf(academy).getNextStartedActivity().getComponent().getClassName());
    }

    private static String get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void circleListsThePostsAndOpensTheDetailPage() throws Exception {
        FlyCircumActivity circle = Robolectric.buildActivity(FlyCircumActivity.class).setup().get();
        ListView posts = circle.findViewById(R.id.fly_circum_content_show_lsv);
        Cloud.until(() -> posts.getAdapter().getCount() == 3);

        posts.performItemClick(null, 1, 1);
        Intent detail = shadowOf(circle).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").endsWith("/app/html/fAround_details.html?id=2"));
    }

    @Test
    public void supportGoesFromTheProductToItsCategoriesAndAnswers() throws Exception {
        TechnicalSupportGuideActivity guide = Robolectric.buildActivity(TechnicalSupportGuideActivity.class).setup().get();
        ListView products = guide.findViewById(R.id.mListView);
        Cloud.until(() -> products.getAdapter() != null);
        products.performItemClick(null, 0, 0);
        Intent types = shadowOf(guide).getNextStartedActivity();

        TechnicalSupportActivity support = Robolectric.buildActivity(TechnicalSupportActivity.class, types).setup().get();
        GridView categories = support.findViewById(R.id.gridView_options);
        Cloud.until(() -> "Battery".equals(((com.selvovan.gcs.model.Techsurtypes) categories.getAdapter().getItem(0)).getTsname()));
        categories.performItemClick(null, 0, 0);

        TechnicalDetail detail = Robolectric.buildActivity(TechnicalDetail.class, shadowOf(support).getNextStartedActivity()).setup().get();
        ExpandableListView answers = detail.findViewById(R.id.list_expand);
        Cloud.until(() -> answers.getExpandableListAdapter() != null && answers.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals("How long does a charge last?", answers.getExpandableListAdapter().getGroup(0).toString());
    }
}
