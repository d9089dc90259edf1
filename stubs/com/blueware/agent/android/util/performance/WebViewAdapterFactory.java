/* Stand-in for the OneAPM/Blueware APM agent (not served): wraps a WebView for the agent's
 * page measurements, which the stand-in does not take. */
package com.blueware.agent.android.util.performance;

import android.webkit.WebView;

public class WebViewAdapterFactory {

    public static WebViewAdapter newWebViewAdapter(WebView webView) {
        return new WebViewAdapter(webView);
    }

    public static class WebViewAdapter {
        final WebView webView;

        WebViewAdapter(WebView webView) {
            this.webView = webView;
        }
    }
}
