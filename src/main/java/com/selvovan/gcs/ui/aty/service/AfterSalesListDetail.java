/*
 * Shows one after-sales entry in a WebView, using the URL and title that the list screen passes in
 * the Intent. The WebViewClient loads followed links in place and opens InputExpressInfoActivity
 * when a link ends in html/Forward.jsp. It also shows a progress dialog from page start until the
 * page finishes or fails. The right title button opens OrderProcessActivity.
 */
package com.selvovan.gcs.ui.aty.service;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.view.CustomProgress;
import com.selvovan.gcs.view.FSTitlebar;

/**
 * 加载 处理流程
 */
public class AfterSalesListDetail extends BaseActivity {
    @BindView(R.id.fs_titlebar)
    FSTitlebar fs_titlebar;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Set from the url extra and null when that extra is absent.
     */
    private String url;
    private String title;

    private CustomProgress mProgress;

    /**
     * Order matters here: the extras are read first because both the title bar and loadUrl depend
     * on them.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        //获取Intent
        getIntentData(getIntent());
        //状态栏修改
        initSystemBar();
        //设置标题内容
        initToolbar();
        //初始化WebView属性
        initWebView();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_aftersaleslist_detail;
    }

    @Override
    protected void getIntentData(Intent intent) {
        // A null Intent leaves both title and url null.
        if (intent != null){
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }
    }

    @Override
    protected void initToolbar() {
        fs_titlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        fs_titlebar.setTitleText(title);
        // The right-hand text opens the order process screen through the delegate below.
        fs_titlebar.setRightText(getString(R.string.order_process));
        fs_titlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate(){
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                finish();
            }

            @Override
            public void onClickRightCtv() {
                super.onClickRightCtv();
                startActivity(OrderProcessActivity.class);
            }
        });
    }

    private void initWebView() {

        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);// 使用软件绘制层
        mWebView.setBackgroundColor(Color.TRANSPARENT);// 设置背景透明

        WebSettings wSet = mWebView.getSettings();
        //可以和js互相调用
        wSet.setJavaScriptEnabled(true);
        //支持 viewport 宽度设置
        wSet.setUseWideViewPort(true);
        wSet.setUseWideViewPort(true);
        //缩放至屏幕的大小
        wSet.setLoadWithOverviewMode(true);
        //设置默认缓存模式 (LOAD_NO_CACHE) (LOAD_DEFAULT) (LOAD_CACHE_ONLY)
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // A plain WebChromeClient, while page events are handled by mViewClient.
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(mViewClient);

        // Loads the URL from the Intent, which is the only first page this screen loads.
        mWebView.loadUrl(url);
    }


    /**
     * 在开始 结束 错误  加载 web 网页时调用
     */
    WebViewClient mViewClient = new WebViewClient() {

        /**
         * 如果执行到 最后 一步立即调转到运费设置 如果不是 继续跳转
         * @param view  view
         * @param url  链接地址
         * @return 始终为 true
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // 如果 最后一步 成功 则调转到运费页面
            if (url.endsWith("html/Forward.jsp")) {
                // Returning true stops the WebView from loading the Forward page itself, and the
                // user goes to the native express-info screen instead.
                startActivity(InputExpressInfoActivity.class);
                return true;
            }
            // Other links load in this same WebView, and true tells the WebView the load was
            // handled here.
            view.loadUrl(url);
            return true;
        }

        /**
         * 开始加载 网页
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new dialog is shown for each navigation, because mProgress is cleared on finish.
            if(mProgress == null){
                // The null check also stops a second dialog from stacking when a redirect starts
                // before the previous page finishes.
                mProgress = CustomProgress.show(mContext,getString(R.string.prompt),true,null);
            }
        }

        /**
         * 网页加载结束的时候
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if(mProgress!=null){
                mProgress.dismiss();
                mProgress = null;
            }
        }

        /**
         *  ssl 加载失败
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops loading a page that has a certificate error, and nothing is shown
            // to the user here.
            handler.cancel();
        }

        /**
         * 加载错误的时候调用
         * @param view  view
         * @param request  request
         * @param error  error
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if(mProgress!=null){
                mProgress.dismiss();
            }
            // Replaces the page body with a not-found message, only when the main page fails.
            if (request.isForMainFrame()) {
                view.loadUrl("javascript:document.body.innerHTML=\""+"Page NO FOUND"+"\"");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
