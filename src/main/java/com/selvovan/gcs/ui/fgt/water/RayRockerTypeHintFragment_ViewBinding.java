/*
 * Binds the hint fragment's two buttons and its text view from the layout, and routes each
 * button's clicks to the fragment method of the same name. Each lookup throws with the field's
 * name if an id is missing or has the wrong type. unbind may run only once; it clears the three
 * fields and removes both click listeners.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class RayRockerTypeHintFragment_ViewBinding implements Unbinder {
  private RayRockerTypeHintFragment target;

  /**
   * The stored view references let unbind remove each listener from exactly the view it was added
   * to.
   */
  private View cancelBtnView;

  private View confirmBtnView;

  @UiThread
  public RayRockerTypeHintFragment_ViewBinding(final RayRockerTypeHintFragment target,
      View source) {
    this.target = target;

    // The same local is reused for both buttons, so each listener is attached before the variable
    // is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'mCancelBtn'");
    target.mCancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'mCancelBtn'", Button.class);
    cancelBtnView = view;
    // Debounced, so a quick double tap on cancel triggers mCancelBtn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mCancelBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'mConfirmBtn' and method 'mConfirmBtn'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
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
    RayRockerTypeHintFragment target = this.target;
    // Throws on a second call because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelBtn = null;
    target.mConfirmBtn = null;
    target.mHintText = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
