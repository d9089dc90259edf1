/*
 * Links WaterRemoteTipFragment's btnUpdate field to the layout and sends its clicks, through a
 * debouncing listener, to update(). unbind clears the field and removes the listener, and fails if
 * it has already run.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.roundview.RoundTextView;

public class WaterRemoteTipFragment_ViewBinding implements Unbinder {
  private WaterRemoteTipFragment target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View view2131821935;

  @UiThread
  public WaterRemoteTipFragment_ViewBinding(final WaterRemoteTipFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no btnUpdate, so the page cannot be
    // built without it.
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'update'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", RoundTextView.class);
    view2131821935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterRemoteTipFragment target = this.target;
    // The target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field stops the fragment from holding a view that is no longer bound.
    target.btnUpdate = null;

    view2131821935.setOnClickListener(null);
    view2131821935 = null;
  }
}
