/*
 * Butter Knife binding for EyeCloudModeFragment. It binds mOneBtnBackText and forwards its
 * debounced clicks to the fragment's onClick. unbind nulls the field and detaches the listener
 * through the saved view, and it throws IllegalStateException if called twice.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class EyeCloudModeFragment_ViewBinding implements Unbinder {
  private EyeCloudModeFragment target;

  private View view7f1102d7;

  @UiThread
  public EyeCloudModeFragment_ViewBinding(final EyeCloudModeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.one_button_back_text, "field 'mOneBtnBackText' and method 'onClick'");
    target.mOneBtnBackText = Utils.castView(view, R.id.one_button_back_text, "field 'mOneBtnBackText'", TextView.class);
    // Kept so unbind can still reach the view after the fragment field is nulled.
    view7f1102d7 = view;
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
    EyeCloudModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOneBtnBackText = null;

    view7f1102d7.setOnClickListener(null);
    view7f1102d7 = null;
  }
}
