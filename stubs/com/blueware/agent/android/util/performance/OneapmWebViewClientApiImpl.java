/* Stand-in for the OneAPM/Blueware APM agent (not served): it takes no URL and measures no
 * page. */
package com.blueware.agent.android.util.performance;

public class OneapmWebViewClientApiImpl implements OneapmWebViewClientApi {

    public static OneapmWebViewClientApi newApi(WebViewAdapterFactory.WebViewAdapter webView) {
        return new OneapmWebViewClientApiImpl();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebViewAdapterFactory.WebViewAdapter webView, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebViewAdapterFactory.WebViewAdapter webView, String url) {
    }
}
