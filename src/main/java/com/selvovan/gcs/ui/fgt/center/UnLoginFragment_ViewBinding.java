/*
 * Wires UnLoginFragment's two click targets to its login and regist methods. The fragment has no
 * bound fields, so the binding holds the views only to detach their listeners in unbind.
 */
package com.selvovan.gcs.ui.fgt.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class UnLoginFragment_ViewBinding implements Unbinder {
  private UnLoginFragment target;

  private View viewTvNoUserLogin;

  private View viewTvNoUserRegist;

  @UiThread
  public UnLoginFragment_ViewBinding(final UnLoginFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if tv_no_user_login is absent; the message names the login method.
    view = Utils.findRequiredView(source, R.id.tv_no_user_login, "method 'login'");
    viewTvNoUserLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_user_regist, "method 'regist'");
    viewTvNoUserRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.regist();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checks and clears the field directly rather than through a local, because no fragment fields
    // need nulling afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvNoUserLogin.setOnClickListener(null);
    viewTvNoUserLogin = null;
    viewTvNoUserRegist.setOnClickListener(null);
    viewTvNoUserRegist = null;
  }
}
