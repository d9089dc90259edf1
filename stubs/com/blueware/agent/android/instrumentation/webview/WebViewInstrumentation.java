/* Pass-through stand-in for the OneAPM/Blueware APM agent's WebView instrumentation (not served):
 * the client is set on the WebView as it is. */
package com.blueware.agent.android.instrumentation.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewInstrumentation {

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
