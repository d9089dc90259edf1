/*
 * Binds MainMenuActivity's tab bar from the window's decor view and nulls it on unbind; a missing
 * or mistyped view fails at binding time with the field name in the message.
 */
package com.selvovan.gcs.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.MainNavigateTabBar;

public class MainMenuActivity_ViewBinding implements Unbinder {
  private MainMenuActivity target;

  @UiThread
  public MainMenuActivity_ViewBinding(MainMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainMenuActivity_ViewBinding(MainMenuActivity target, View source) {
    this.target = target;

    target.navigateTabBar = Utils.findRequiredViewAsType(source, R.id.navigateTabBar, "field 'navigateTabBar'", MainNavigateTabBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenuActivity target = this.target;
    // Clearing the target first makes any repeated unbind throw instead of succeeding without
    // effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTabBar = null;
  }
}
