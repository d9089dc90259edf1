/*
 * Shows a web page full screen and in landscape inside a custom web view, with a back icon that
 * closes the activity. The url and title come from the launching intent, which is read before the
 * views are set up because initData loads the url straight away. Pausing closes any open dialog in
 * the web view and reloads the page.
 */
package com.selvovan.gcs.ui.aty.service;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.model.ShareMsg;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.view.MyWebView;

public class HtmlActivity extends BaseActivity {

    @BindView(R.id.video_framelayout)
    FrameLayout frameLayout;
    @BindView(R.id.mWebView)
    MyWebView myWebView;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private String url, title;
    private ShareMsg mShareMsg;

    MyWebView.OnPageListener onPageListener = new MyWebView.OnPageListener() {

        @Override
        public void onPageStart(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageEnd(WebView view, String url) {

        }

        @Override
        public void shouldOverrideUrlLoading(WebView view, String url) {

        }

    };

    @Override
    protected int getContentView() {
        return R.layout.activity_html;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Must run before initData, otherwise url is still null when loadUrl is called.
        getIntentData(getIntent());

        ScreenUtils.setFullScreen(this);
        initToolbar();
        initData();
    }

    @Override
    protected void initToolbar() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getIntentData(Intent intent) {
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }
    }

    private void initData() {

        // Pages are always shown in landscape
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        myWebView.setOnPageListener(onPageListener);
        // The web view receives the container frame and a reference to itself before loading
        // starts, so both are set when the page begins.
        myWebView.setFrameLayout(frameLayout);
        myWebView.setMyWebView(myWebView);
        myWebView.loadUrl(this, url);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is closed and the open flag cleared before the reload, so the reloaded page
        // starts with no dialog marked open.
        myWebView.closeDialog();
        myWebView.setIsOpenDialog(false);
        myWebView.reload();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void createShareData(String shareData) {

    }
}
