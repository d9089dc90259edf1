package com.selvovan.gcs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.tools.InterfaceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page of the app's site in the web screen, with links on it to the same site and to another. */
@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest {

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserAndOneToTheSameSiteStaysHere() {
        Intent open = new Intent().putExtra("title", "About").putExtra("url", InterfaceUtils.Setting_about);
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, open).setup().get();
        WebView page = html.findViewById(R.id.mWebView);
        assertEquals(InterfaceUtils.Setting_about, shadowOf(page).getLastLoadedUrl());

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.example.org/news");
        Intent browser = shadowOf(html).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/news", browser.getDataString());
        assertEquals(InterfaceUtils.Setting_about, shadowOf(page).getLastLoadedUrl());

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, InterfaceUtils.Setting_version);
        assertEquals(InterfaceUtils.Setting_version, shadowOf(page).getLastLoadedUrl());
        assertNull(shadowOf(html).getNextStartedActivity());
    }
}
