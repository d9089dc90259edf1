/*
 * Looks up the register screen's views under a root view, stores them in the activity's fields and
 * sends every click from six of them to the activity's single onClick method. All binding happens
 * in the constructor, and unbind reverses it and may be called only once. The six clickable views
 * are also kept here because two of them have no activity field and all six need their listeners
 * removed later.
 */
package com.selvovan.gcs.ui.aty.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.SelectedImageView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. Unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private RegisterActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners. viewArrow and
   * viewRegisterToLogin are the two with no matching activity field.
   */
  private View viewCountry;

  private View viewGetCode;

  private View viewRegister;

  private View viewPasswordStatus;

  private View viewArrow;

  private View viewRegisterToLogin;

  /**
   * Binds against the window's decor view, so the layout must already be set on the activity
   * before this runs.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with the quoted field or method text if the id is missing or the view has
   * the wrong type, so a layout change shows up at bind time.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'mCountry' and method 'onClick'");
    target.mCountry = Utils.castView(view, R.id.tv_country, "field 'mCountry'", TextView.class);
    viewCountry = view;
    // Each listener debounces quick repeat taps and passes the tapped view itself, so the
    // activity's onClick must tell the six views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mNotice'", TextView.class);
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEditAccount'", EditText.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEditCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEditPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onClick'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIntentLogin = Utils.findRequiredViewAsType(source, R.id.tv_to_login, "field 'mIntentLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_password_status, "field 'mPasswordStatus' and method 'onClick'");
    target.mPasswordStatus = Utils.castView(view, R.id.img_password_status, "field 'mPasswordStatus'", SelectedImageView.class);
    viewPasswordStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // Bound for clicks only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.img_arrow, "method 'onClick'");
    viewArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_to_login, "method 'onClick'");
    viewRegisterToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops holding the activity.
    this.target = null;

    target.mCountry = null;
    target.mNotice = null;
    target.mEditAccount = null;
    target.mEditCode = null;
    target.mGetCode = null;
    target.mEditPassword = null;
    target.mRegister = null;
    target.mIntentLogin = null;
    target.mPasswordStatus = null;
    target.checkBox = null;

    // Each anonymous listener captures the activity, so removing it keeps the views from keeping
    // the activity alive.
    viewCountry.setOnClickListener(null);
    viewCountry = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewPasswordStatus.setOnClickListener(null);
    viewPasswordStatus = null;
    viewArrow.setOnClickListener(null);
    viewArrow = null;
    viewRegisterToLogin.setOnClickListener(null);
    viewRegisterToLogin = null;
  }
}
