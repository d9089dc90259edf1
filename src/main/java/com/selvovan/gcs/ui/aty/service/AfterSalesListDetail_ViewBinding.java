/*
 * Assigns the title bar and WebView fields of the detail screen from views found by id, and nulls
 * them again on unbind. A missing or mistyped view throws during construction.
 */
package com.selvovan.gcs.ui.aty.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;

public class AfterSalesListDetail_ViewBinding implements Unbinder {
  private AfterSalesListDetail target;

  @UiThread
  public AfterSalesListDetail_ViewBinding(AfterSalesListDetail target) {
    // Searches the whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSalesListDetail_ViewBinding(AfterSalesListDetail target, View source) {
    this.target = target;

    target.fs_titlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fs_titlebar'", FSTitlebar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesListDetail target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fs_titlebar = null;
    target.mWebView = null;
  }
}
