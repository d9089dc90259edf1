/*
 * Butter Knife view binding for ElectronicFragment. The constructor finds the left, right and
 * centre percentage labels and their progress bars in the inflated source view. It stores them in
 * the fragment fields that dealWithMessage writes to when a speed control report arrives. Each
 * lookup fails when an id is absent from the layout or has the wrong view type. unbind clears the
 * target reference first and then nulls all six fields, so the views are not held after the
 * fragment's view goes away.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class ElectronicFragment_ViewBinding implements Unbinder {
  private ElectronicFragment target;

  @UiThread
  public ElectronicFragment_ViewBinding(ElectronicFragment target, View source) {
    this.target = target;

    target.electronicLeftTv = Utils.findRequiredViewAsType(source, R.id.electronic_life_left_txt, "field 'electronicLeftTv'", TextView.class);
    target.electronicRightTv = Utils.findRequiredViewAsType(source, R.id.electronic_life_right_txt, "field 'electronicRightTv'", TextView.class);
    target.electronicCenterTv = Utils.findRequiredViewAsType(source, R.id.electronic_life_center_txt, "field 'electronicCenterTv'", TextView.class);
    target.electronicLeftPb = Utils.findRequiredViewAsType(source, R.id.electronic_left_pgb, "field 'electronicLeftPb'", ProgressBar.class);
    target.electronicRightPb = Utils.findRequiredViewAsType(source, R.id.electronic_life_right_pgb, "field 'electronicRightPb'", ProgressBar.class);
    target.electronicCenterPb = Utils.findRequiredViewAsType(source, R.id.electronic_life_center_pgb, "field 'electronicCenterPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicFragment target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.electronicLeftTv = null;
    target.electronicRightTv = null;
    target.electronicCenterTv = null;
    target.electronicLeftPb = null;
    target.electronicRightPb = null;
    target.electronicCenterPb = null;
  }
}
