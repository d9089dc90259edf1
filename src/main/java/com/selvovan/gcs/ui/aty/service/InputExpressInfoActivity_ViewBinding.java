/*
 * Binds the title bar and four text fields of an InputExpressInfoActivity and routes clicks on the
 * submit view to its OnClick method. The submit view is kept so that unbind can detach that
 * listener; unbind clears all fields and may be called only once.
 */
package com.selvovan.gcs.ui.aty.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;

public class InputExpressInfoActivity_ViewBinding implements Unbinder {
  private InputExpressInfoActivity target;

  private View submitView;

  @UiThread
  public InputExpressInfoActivity_ViewBinding(InputExpressInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputExpressInfoActivity_ViewBinding(final InputExpressInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.fs_titlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fs_titlebar'", FSTitlebar.class);
    target.mExpressNumber = Utils.findRequiredViewAsType(source, R.id.edit_express_number, "field 'mExpressNumber'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhone'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mAddress'", EditText.class);
    // The description names the method, so a missing submit view fails with a message that points
    // at OnClick.
    view = Utils.findRequiredView(source, R.id.submit, "method 'OnClick'");
    submitView = view;
    // The debouncing listener drops further clicks that arrive before the previous one has been
    // handled, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputExpressInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fs_titlebar = null;
    target.mExpressNumber = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;

    // Removing the listener drops the submit view's reference to the target, which the anonymous
    // listener captures.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
