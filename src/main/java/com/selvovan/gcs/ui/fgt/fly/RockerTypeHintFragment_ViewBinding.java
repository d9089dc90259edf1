/*
 * Looks up the hint layout's cancel button, confirm button and hint text for
 * RockerTypeHintFragment, wires each button to its same-named method, and on unbind clears those
 * fields and listeners.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class RockerTypeHintFragment_ViewBinding implements Unbinder {
  private RockerTypeHintFragment target;

  /**
   * Button views kept so unbind can remove their click listeners.
   */
  private View cancelBtnView;

  private View confirmBtnView;

  @UiThread
  public RockerTypeHintFragment_ViewBinding(final RockerTypeHintFragment target, View source) {
    this.target = target;

    View view;
    // Both buttons are required; a layout without either id fails here with an exception naming
    // the field.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'mCancelBtn'");
    target.mCancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'mCancelBtn'", Button.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mCancelBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'mConfirmBtn' and method 'mConfirmBtn'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    // Debounced, so a confirm tap right after another calls mConfirmBtn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mConfirmBtn();
      }
    });
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.hint_content, "field 'mHintText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RockerTypeHintFragment target = this.target;
    // Throws on a second unbind because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelBtn = null;
    target.mConfirmBtn = null;
    target.mHintText = null;

    // Detaching the listeners stops later clicks from reaching the fragment after its fields are
    // null.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
