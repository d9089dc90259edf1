/*
 * Binds five LoginActivity fields to their layout views and connects btn_login, tv_register and
 * tv_forget_password to startLogin, register and forgetPassword. The two-argument constructor
 * searches under the given root and fails if a required view is missing or has the wrong type. The
 * one-argument form searches the decor view, so the content view must already be set. unbind sets
 * the fields to null, removes the three listeners, and may be called only once.
 */
package com.selvovan.gcs.ui.aty.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each stored view lets unbind remove the listener attached to it.
   */
  private View view2131821544;

  private View view2131820833;

  private View view2131821545;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.fsTitlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fsTitlebar'", FSTitlebar.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPwd'", EditText.class);
    // The error row and its text are what CustomCallBack shows or hides after a failed login.
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error_reminder, "field 'layout_error'", LinearLayout.class);
    target.text_error = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'text_error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'startLogin'");
    view2131821544 = view;
    // DebouncingOnClickListener drops fast repeat taps, so a double tap on login starts one
    // request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The view is not passed on, because startLogin takes no arguments.
        target.startLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    view2131820833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'forgetPassword'");
    view2131821545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsTitlebar = null;
    target.etAccount = null;
    target.etPwd = null;
    target.layout_error = null;
    target.text_error = null;

    // Removing the listeners frees the anonymous classes that hold the activity.
    view2131821544.setOnClickListener(null);
    view2131821544 = null;
    view2131820833.setOnClickListener(null);
    view2131820833 = null;
    view2131821545.setOnClickListener(null);
    view2131821545 = null;
  }
}
