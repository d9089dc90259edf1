/*
 * Bridges JavaScript in a WebView to the hosting Activity through one shared instance. Each
 * getInstance call swaps in the given Activity.
 */
package com.selvovan.gcs.model;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.selvovan.gcs.ui.aty.service.FlyAcademyActivity;

public class JSInterface {
    public static final int ONLINEREPORT = 1;

    private static JSInterface jsInf;
    private Activity mContext;

    /**
     * Calling the constructor directly also replaces the shared instance, since it assigns jsInf.
     */
    public JSInterface(Activity context) {
        jsInf = this;
        this.mContext = context;
    }

    public static synchronized JSInterface getInstance(Activity context) {
        if (jsInf == null) {
            jsInf = new JSInterface(context);
        } else {
            jsInf.mContext = context;
        }
        return jsInf;
    }


    /**
     * The annotation exposes this method to page script. When webView equals ONLINEREPORT it opens
     * FlyAcademyActivity and finishes the current Activity; any other value does nothing.
     */
    @JavascriptInterface
    public void toIntent(String args,int webView) {
        if (webView == ONLINEREPORT) {
            Intent intent = new Intent(mContext, FlyAcademyActivity.class);
            mContext.startActivity(intent);

            mContext.finish();
        }
    }
}
