/* Stand-in for the OneAPM/Blueware APM agent (not served): the agent's WebView client hooks. */
package com.blueware.agent.android.util.performance;

public interface OneapmWebViewClientApi {

    /** True when the agent takes the URL itself. */
    boolean shouldOverrideUrlLoading(WebViewAdapterFactory.WebViewAdapter webView, String url);

    void onPageFinished(WebViewAdapterFactory.WebViewAdapter webView, String url);
}
