package com.selvovan.gcs.ui.aty.service;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.view.FSTitlebar;

/**
 * The official store page: loads the "url" extra under the "title" extra.
 */
public class StoreWebViewActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_aftersaleslist_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((FSTitlebar) findViewById(R.id.fs_titlebar)).setTitleText(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
