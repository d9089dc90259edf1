/*
 * Shows a web page inside a screen whose title bar has a back button. The page address and the
 * title arrive as the intent extras "url" and "title". initViews reads the extras before it builds
 * the toolbar and the web view, because both use them. Links open in the same view, and a progress
 * dialog covers each page load. On a load error, the page body is replaced with a localized
 * network error message.
 */
package com.selvovan.gcs.ui.aty.usercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.view.CustomProgress;
import com.selvovan.gcs.view.FSTitlebar;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.fs_titlebar)
    FSTitlebar fsTitlebar;
    @BindView(R.id.wv_content)
    WebView mWebView;

    String webUrl;
    String strTitle;
    private CustomProgress mProgress;

    @Override
    protected void getIntentData(Intent intent) {
        // With no intent, or with the extras absent, both fields stay null, and the title bar and
        // loadUrl then receive null.
        if (null != intent) {
            webUrl = intent.getStringExtra("url");
            strTitle = intent.getStringExtra("title");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getIntentData(getIntent());
        initSystemBar();
        initToolbar();
        initWebView();
    }

    private void initWebView() {
        // 不支持硬件加速的一些html标签，可以关闭硬件加速
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //因为由WebView来显示网页，所以设置其背景为透明色
        mWebView.setBackgroundColor(0);
        // 设置JS可用
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 加载的网页自适应大小
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // 设置useWideViewPort和loadWithOverviewMode后，可全屏显示
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // 设置WebView的显示界面
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // 添加客户端支持
        mWebView.setWebViewClient(new MyWebViewClient());
        // 设置WebView需要显示的网络地址
        mWebView.loadUrl(webUrl);
    }

    @Override
    protected void initToolbar() {

        fsTitlebar.setTitleText(strTitle);
        fsTitlebar.setLeftDrawable(getResources().getDrawable(R.mipmap.back_icon));
        // The left button runs the default delegate behaviour and then closes this screen.
        fsTitlebar.setDelegate(new FSTitlebar.FSTitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                WebViewActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps navigation inside this WebView and ties the progress dialog to the start and finish of
     * each page.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url); // 当需要从一个网页跳转到另一个网页的时候，调用此方法实现网页的跳转
            // Returning true tells the WebView that the app has handled the link itself, so the
            // load above is the only one and no other app is asked to open it.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The dialog is created only when none exists yet. The reference is cleared on
            // finish, so each navigation shows one.
            if (mProgress == null) {
                mProgress = CustomProgress.show(WebViewActivity.this, getString(R.string.prompt), true, null);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress = null;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (mProgress != null) {
                mProgress.dismiss();
            }

            String document = getString(R.string.NetworkError);
            // The message is placed between double quotes without escaping. The string resource
            // must therefore contain no double quote or backslash, or the script breaks.
            mWebView.loadUrl("javascript:document.body.innerHTML=\"" + document + "\"");
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.gcs_web_view_layout;
    }
}
