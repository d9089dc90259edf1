/*
 * Looks up the frame layout, web view and back icon of an HtmlActivity and stores them in its
 * fields; unbind nulls them and refuses a second call.
 */
package com.selvovan.gcs.ui.aty.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.MyWebView;

public class HtmlActivity_ViewBinding implements Unbinder {
  private HtmlActivity target;

  @UiThread
  public HtmlActivity_ViewBinding(HtmlActivity target) {
    // Uses the window decor view as the search root, so the content layout must already be set for
    // the lookups below to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlActivity_ViewBinding(HtmlActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.video_framelayout, "field 'frameLayout'", FrameLayout.class);
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'myWebView'", MyWebView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    this.target = null;

    target.frameLayout = null;
    target.myWebView = null;
    target.ivBack = null;
  }
}
