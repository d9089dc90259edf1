/*
 * Binds the four view fields of WelcomeActivity from its layout and clears them again. The
 * one-argument constructor searches from the window's decor view, and each lookup fails at once if
 * an id is missing or its view has the wrong type.
 */
package com.selvovan.gcs.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.defaultLinearl = Utils.findRequiredViewAsType(source, R.id.default_linearl, "field 'defaultLinearl'", LinearLayout.class);
    target.screenAdvIv = Utils.findRequiredViewAsType(source, R.id.screenAdvIv, "field 'screenAdvIv'", ImageView.class);
    target.stayTimeTv = Utils.findRequiredViewAsType(source, R.id.stayTimeTv, "field 'stayTimeTv'", TextView.class);
    target.screenAdvLL = Utils.findRequiredViewAsType(source, R.id.screenAdvLL, "field 'screenAdvLL'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object may still be
    // referenced.
    target.defaultLinearl = null;
    target.screenAdvIv = null;
    target.stayTimeTv = null;
    target.screenAdvLL = null;
  }
}
