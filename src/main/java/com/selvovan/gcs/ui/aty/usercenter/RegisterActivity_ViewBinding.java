/*
 * Connects RegisterActivity's annotated fields and click handlers to views under a root. The
 * constructor looks up each required view, assigns the four fields, and installs debouncing click
 * listeners that call getCode, buttonNext and onLogin. The one-argument constructor uses the
 * window's decor view as the root. unbind clears the fields and listeners once; a second call
 * throws IllegalStateException.
 */
package com.selvovan.gcs.ui.aty.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Views that hold listeners, kept so unbind can detach them.
   */
  private View buttonSendCodeView;

  private View buttonNextView;

  private View textLoginView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.fsTitlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fsTitlebar'", FSTitlebar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'etCode'", EditText.class);
    View view;
    // The send-code button is both the btnCode field and the getCode trigger, so one lookup feeds
    // both.
    view = Utils.findRequiredView(source, R.id.button_send_code, "field 'btnCode' and method 'getCode'");
    target.btnCode = Utils.castView(view, R.id.button_send_code, "field 'btnCode'", Button.class);
    buttonSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "method 'buttonNext'");
    buttonNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login, "method 'onLogin'");
    textLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail the check above.
    this.target = null;

    target.fsTitlebar = null;
    target.etPhone = null;
    target.etCode = null;
    // This is why the countdown finish callback in RegisterActivity checks btnCode for null.
    target.btnCode = null;

    buttonSendCodeView.setOnClickListener(null);
    buttonSendCodeView = null;
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
    textLoginView.setOnClickListener(null);
    textLoginView = null;
  }
}
