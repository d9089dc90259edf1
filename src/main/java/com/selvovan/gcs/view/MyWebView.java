/*
 * Hosts web pages with JavaScript and DOM storage on and caching off, and routes link clicks by
 * host. loadUrl(Activity, String) records the base URL, registers a JSInterface under the name wst
 * and loads the page through the MyWebView passed to setMyWebView, so setMyWebView must be called
 * first. Links on the base host load here and notify OnPageListener; links on another host open
 * through an ACTION_VIEW intent. A progress dialog runs from page start to finish or error, and
 * full-screen video moves into the FrameLayout passed to setFrameLayout.
 */
package com.selvovan.gcs.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.JSInterface;
import com.selvovan.gcs.utils.RegexUtils;
import com.selvovan.gcs.utils.StringUtil;
import com.selvovan.gcs.utils.show.L;

public class MyWebView extends WebView {

    /**
     * Base URL whose host decides which links stay in this view.
     */
    private String URL;

    private Context mContext;

    private MyWebView myWebView;

    private CustomProgress progress;

    private OnPageListener onPageListener;

    private boolean isOpenDialog = true;

    private FrameLayout videoView;//The video playback view

    private View xCustomView;

    private WebChromeClient.CustomViewCallback xCustomViewCallback;

    private Activity activity;

    private Boolean islandport = true;

    private JSInterface jsInfer;

    /**
     * Returns true in every case, so the WebView never loads a link by itself; only the
     * view.loadUrl below loads it.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //同一网站的网页在本WebView中显示；其他网站的链接交给系统浏览器，不带 wst 接口
            String regex = "^(https?:\\/\\/)?([\\da-z\\.-]+)\\.([a-z\\.]{2,6})([\\/\\w \\.-]*)*\\/?$";

            // URLs that fail both the pattern and StringUtil.isExistUrl are dropped without
            // loading anything.
            if (RegexUtils.match(regex, url) || StringUtil.isExistUrl(url)) {
                // Hosts are compared exactly, so a page on a subdomain of the base host counts as
                // another host and is sent out by an intent.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(URL).getHost())) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                if (onPageListener != null) {
                    onPageListener.shouldOverrideUrlLoading(view, url);
                }
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.e("GCS", "onPageStarted" + url);
            // Shows only one dialog at a time; onPageFinished sets progress back to null so that
            // the next page can show a new one.
            if (isOpenDialog) {
                if (progress == null)
                    progress = CustomProgress.show(activity, mContext.getResources().getString(R.string.prompt), true, null);

            }
            if (onPageListener != null) {
                onPageListener.onPageStart(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            L.e("GCS", "onPageFinished" + url);
            if (progress != null) {
                progress.dismiss();
                progress = null;
            }
            if (onPageListener != null) {
                onPageListener.onPageEnd(view, url);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时不继续加载
            handler.cancel();
        }

        // Hides the dialog and writes a fixed message into the page body by a javascript: URL.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            L.e("GCS", "onReceivedError" + failingUrl);
            if (progress != null) {
                progress.dismiss();
            }
            String err = "Page NO FOUND";
            // 页面中显示加载失败提示
            view.loadUrl("javascript:document.body.innerHTML=\"" + err + "\"");
        }
    };


    //js交互 webChromeClient
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        public View getVideoLoadingProgressView() {
            return super.getVideoLoadingProgressView();
        }

        public Bitmap getDefaultVideoPoster() {
            return super.getDefaultVideoPoster();
        }

        // Undoes onShowCustomView: removes the video view, tells WebView through the stored
        // callback, and shows the page again.
        public void onHideCustomView() {
            if (xCustomView == null) {

                return;
            }
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            xCustomView.setVisibility(View.GONE);
            videoView.removeView(xCustomView);
            xCustomView = null;
            videoView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            myWebView.setVisibility(View.VISIBLE);
        }

        // Casts mContext to Activity, so this view must be created with an Activity context;
        // videoView must be set before any video goes full screen.
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            myWebView.setVisibility(View.GONE);
            // If a custom view is already shown, the new one is refused at once through its
            // callback and the existing one stays.
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            videoView.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            videoView.setVisibility(View.VISIBLE);

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }
    };

    /**
     * Only the XML constructor is defined, so this view is meant to be inflated from a layout.
     */
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setHorizontalScrollBarEnabled(false);//禁用滚动条
        setVerticalScrollBarEnabled(false);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * The activity is kept for the progress dialog and the JSInterface, and URL is stored before
     * loading so that link routing compares against this page's host.
     */
    public void loadUrl(Activity activity,String url) {
        this.URL = url;
        this.activity = activity;
        jsInfer = JSInterface.getInstance(activity);
        addJavascriptInterface(jsInfer, "wst");
        myWebView.loadUrl(URL);
    }

    // 设置加载时是否显示对话框
    public void setIsOpenDialog(boolean isOpenDialog) {
        this.isOpenDialog = isOpenDialog;
    }

    public void setFrameLayout(FrameLayout videoView) {
        this.videoView = videoView;
    }

    public void setMyWebView(MyWebView myWebView) {
        this.myWebView = myWebView;
    }

    public void setOnPageListener(OnPageListener onPageListener) {
        this.onPageListener = onPageListener;
    }

    /** 关闭 */
    public void closeDialog() {
		// Also stops later page starts from opening a new dialog, until setIsOpenDialog(true) is
		// called.
		isOpenDialog = false;
		if (progress != null) {
			progress.dismiss();
		}
	}

    public interface OnPageListener {

        void shouldOverrideUrlLoading(WebView view, String url);

        void onPageStart(WebView view, String url, Bitmap favicon);

        void onPageEnd(WebView view, String url);

    }
}
