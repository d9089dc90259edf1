/*
 * Connects LoginActivity to its layout. The constructor finds each view by id, stores six of them
 * in the activity's fields, and puts debouncing click listeners on four views that all forward to
 * target.onClick. The four clickable views are also kept here so unbind can detach their
 * listeners. unbind then clears the activity's fields, and calling it a second time throws.
 */
package com.selvovan.gcs.ui.aty.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.SelectedImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View mRegisterView;
  private View mPasswordStatusView;
  private View mLoginView;
  private View mForgetPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing from the layout,
    // and castView does the same when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mRegister' and method 'onClick'");
    target.mRegister = Utils.castView(view, R.id.tv_register, "field 'mRegister'", TextView.class);
    mRegisterView = view;
    // The debouncing listener guards against rapid repeated clicks before handing the view to the
    // activity's single onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEditAccount'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEditPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_password_status, "field 'mPasswordStatus' and method 'onClick'");
    target.mPasswordStatus = Utils.castView(view, R.id.img_password_status, "field 'mPasswordStatus'", SelectedImageView.class);
    mPasswordStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onClick'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    mLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mUserAgreement'", TextView.class);
    // The forget-password view has no field in the activity; it is kept here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
    mForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled straight after this check, so a second unbind fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegister = null;
    target.mEditAccount = null;
    target.mEditPassword = null;
    target.mPasswordStatus = null;
    target.mLogin = null;
    target.mUserAgreement = null;

    // Listeners are detached so a later click cannot call onClick on an activity whose fields are
    // now null.
    mRegisterView.setOnClickListener(null);
    mRegisterView = null;
    mPasswordStatusView.setOnClickListener(null);
    mPasswordStatusView = null;
    mLoginView.setOnClickListener(null);
    mLoginView = null;
    mForgetPasswordView.setOnClickListener(null);
    mForgetPasswordView = null;
  }
}
