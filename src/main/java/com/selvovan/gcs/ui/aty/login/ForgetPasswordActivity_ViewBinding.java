/*
 * Connects ForgetPasswordActivity's annotated fields to the views in its layout by id and routes
 * clicks on get-code, commit and back to its onClick. The constructor looks up each view, assigns
 * the fields and sets debouncing click listeners. It keeps the clicked views so unbind can detach
 * their listeners and null every field, and it refuses to unbind a second time.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View getCodeView;
  private View commitView;
  private View backView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails at bind time if the id is absent or the view has the wrong type.
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEditAccount'", EditText.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEditCode'", EditText.class);
    target.mEditNewPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEditNewPassword'", EditText.class);
    target.mEditConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEditConfirmPassword'", EditText.class);
    // One view serves both as the mGetCode field and as a click source. It is also kept in
    // getCodeView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    // Rapid repeat taps are dropped before they reach onClick, so one tap issues one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.commit, "field 'mCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view gets a click listener only. No field holds it, so it is kept solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditAccount = null;
    target.mEditCode = null;
    target.mEditNewPassword = null;
    target.mEditConfirmPassword = null;
    target.mGetCode = null;
    target.mCommit = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
