/*
 * Binds the rocker-type fragment's views from its inflated layout and wires its confirm button,
 * then undoes that binding on unbind. The constructor looks up each view by id and stores it into
 * the fragment's package-visible fields, failing fast if an id is missing or has the wrong type.
 * unbind may run only once; it clears those fields and the click listener.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class RayRockerTypeFragment_ViewBinding implements Unbinder {
  private RayRockerTypeFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View doneBtnView;

  @UiThread
  public RayRockerTypeFragment_ViewBinding(final RayRockerTypeFragment target, View source) {
    this.target = target;

    View view;
    // The view with id yesBtn backs the field doneBtn; the description string is used only in the
    // exception message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.yesBtn, "field 'doneBtn' and method 'setOnClick'");
    target.doneBtn = Utils.castView(view, R.id.yesBtn, "field 'doneBtn'", Button.class);
    doneBtnView = view;
    // Butter Knife's debouncing listener ignores extra taps that arrive while a click is still
    // being handled, so a rapid double tap calls setOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick();
      }
    });
    target.switchJapanLL = Utils.findRequiredViewAsType(source, R.id.switch_japan_ll, "field 'switchJapanLL'", LinearLayout.class);
    target.switchUSALL = Utils.findRequiredViewAsType(source, R.id.switch_usa_ll, "field 'switchUSALL'", LinearLayout.class);
    target.switchChinaLL = Utils.findRequiredViewAsType(source, R.id.switch_china_ll, "field 'switchChinaLL'", LinearLayout.class);
    target.switchModeLL = Utils.findRequiredViewAsType(source, R.id.switch_mode4_ll, "field 'switchModeLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RayRockerTypeFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doneBtn = null;
    target.switchJapanLL = null;
    target.switchUSALL = null;
    target.switchChinaLL = null;
    target.switchModeLL = null;

    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
  }
}
