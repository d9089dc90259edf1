/*
 * Shows the bundled user agreement page in a WebView. When the user taps the agreement text, it
 * clears the show-agreement flag and opens the main menu if a login state is stored, or the login
 * screen otherwise. initViews runs the hooks and then initWebView, which configures the view and
 * loads the local asset. The inner WebViewClient keeps navigation in the same view and owns the
 * progress dialog in mProgress, creating it on page start and dismissing it on finish or error.
 */
package com.selvovan.gcs.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.ui.aty.login.LoginActivity;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.view.CustomProgress;

/**
 * 用户协议界面
 */

public class AgreementActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.wv_content)
    WebView mWebView;
    @BindView(R.id.agreement_text)
    TextView agreementText;
    /**
     * Created by onPageStarted and cleared by onPageFinished; onPageStarted creates a dialog only
     * while this is null.
     */
    private CustomProgress mProgress;

    @Override
    protected int getContentView() {
        return R.layout.agree_ment_layout;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both hooks are empty here, so the effective work is the system bar setup, the web view
        // and the click listener.
        getIntentData(getIntent());
        initSystemBar();
        initToolbar();
        initWebView();
        
        agreementText.setOnClickListener(this);
    }

    private void initWebView() {
        // 使用软件渲染
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWebView.setBackgroundColor(0); // 设置背景色
        // JavaScript must stay enabled because onReceivedError replaces the page body by loading a
        // javascript: URL.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Wide viewport together with overview mode scales the page to fit the screen width.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        /*加载本地协议页面*/
        mWebView.loadUrl("file:///android_asset/agreement.html");
        //去除长按复制/  保存图片的弹出框
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Consuming the event here is what suppresses the default menu; returning false
                // would let the WebView handle the long press.
                return true;
            }
        });
    }

    class MyWebChromeClient extends WebChromeClient {


        public MyWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//重写shouldOverrideUrlLoading()方法，使点击链接后不使用其它的浏览器打开
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Creates at most one dialog at a time; mProgress is reset to null on finish, so each
            // page start shows one.
            if (mProgress == null) {
                mProgress = CustomProgress.show(AgreementActivity.this, AgreementActivity.this.getString(R.string.prompt), true, null);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress = null;
            }
            // Each finished load enables the agreement text, letting the user tap through.
            agreementText.setEnabled(true);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (mProgress != null) {
                mProgress.dismiss();
            }
            String custom_html = AgreementActivity.this.getString(R.string.NetworkError);
            // Replaces the failed page's body with the localized network-error message through
            // JavaScript instead of loading a new page.
            mWebView.loadUrl("javascript:document.body.innerHTML=" + "\"" + custom_html + "\"");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.agreement_text) {
            if (SPHelperUtils.getInstance(this).getUserLoginState()) {
                startActivity(MainMenuActivity.class);
                // Both branches clear the show-agreement flag before this activity finishes.
                SPHelperUtils.getInstance(getApplicationContext()).setShowAgreement(false);
            } else {
                startActivity(LoginActivity.class);
                SPHelperUtils.getInstance(getApplicationContext()).setShowAgreement(false);
            }
            // Finishing removes the agreement screen from the back stack, so pressing Back on the
            // next screen does not return here.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
