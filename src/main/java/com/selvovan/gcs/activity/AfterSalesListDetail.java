/*
 * Shows one after-sales order as a web page: the url and title extras fill a MyWebView and the
 * navigation bar, whose right button opens OrderProcessActivity. Its WebViewClient first lets an
 * instrumentation API claim each URL, then routes Forward.jsp pages and links to other hosts out
 * of the WebView. On pause the web view's dialog is closed and the page reloaded; on stop the
 * activity finishes.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blueware.agent.android.instrumentation.webview.WebViewInstrumentation;
import com.blueware.agent.android.util.performance.OneapmWebViewClientApi;
import com.blueware.agent.android.util.performance.OneapmWebViewClientApiImpl;
import com.blueware.agent.android.util.performance.WebViewAdapterFactory;
import com.selvovan.gcs.R;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.tools.UINavigationView;
import com.selvovan.gcs.view.MyWebView;

/**
 * 类说明   售后详情
 */

public class AfterSalesListDetail extends RequestActivity{
    private UINavigationView mUINavigationView;
    private MyWebView myWebView;
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aftersales_detail);
        // getIntentData must run before initData, which uses title and url.
        getIntentData();
        initView();
        initData();
        initListener();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Without an intent both fields stay null.
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }
    }

    /**
     * 实始化控件
     */
    private void initView() {
        mUINavigationView = (UINavigationView)findViewById(R.id.navigation);
        myWebView = (MyWebView)findViewById(R.id.mWebView);
    }
    /**
     * 初始化数据
     */
    private void initData() {
        mUINavigationView.setLeftImageResource(R.drawable.back_icon);
        mUINavigationView.setTitle(title);
        mUINavigationView.setRightText(getString(R.string.order_process));
        WebViewInstrumentation.setWebViewClient(myWebView, new WebViewClient() {
            // Created lazily by whichever callback runs first, because it needs a WebView that
            // only the callbacks supply.
            private OneapmWebViewClientApi api;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (api == null) {
                    api = OneapmWebViewClientApiImpl.newApi(WebViewAdapterFactory.newWebViewAdapter(view));
                }
                // If the instrumentation API handles the URL, the WebView does not load it and the
                // checks below are skipped.
                if (api.shouldOverrideUrlLoading(
                        WebViewAdapterFactory.newWebViewAdapter(view), url)) {
                    return true;
                }

                LogUtil.e("WebView", url + "\n" + view.getTitle());
                // A URL ending in html/Forward.jsp opens InputExpressInfoActivity instead of
                // loading. A link to another site opens in the system browser, away from the wst
                // bridge. Returning false lets the WebView load every other URL itself.
                if (url.endsWith("html/Forward.jsp")) {
                    startActivity(InputExpressInfoActivity.class);
                    return true;
                } else if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(AfterSalesListDetail.this.url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (api == null) {
                    api = OneapmWebViewClientApiImpl.newApi(WebViewAdapterFactory.newWebViewAdapter(view));
                }
                // Reports the finished page to the instrumentation API before the default handling
                // runs.
                api.onPageFinished(WebViewAdapterFactory.newWebViewAdapter(view), url);
                super.onPageFinished(view, url);
            }

        });
        myWebView.setMyWebView(myWebView);
        // The client is installed before loadUrl, so the first page already passes through the
        // routing above.
        myWebView.loadUrl(this,url);
    }

    /**
     * 实现点击监听
     */
    private void initListener() {
        mUINavigationView.setLeftOnclickLintener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AfterSalesListDetail.this.finish();
            }
        });
        mUINavigationView.setRightOnClickLinener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OrderProcessActivity.class);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any open web view dialog is closed and its open flag cleared, and the page reloads in
        // case the activity comes back.
        myWebView.closeDialog();
        myWebView.setIsOpenDialog(false);
        myWebView.reload();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on every stop removes the activity once it is no longer visible, so going back
        // from another screen does not return here.
        finish();
    }
}
