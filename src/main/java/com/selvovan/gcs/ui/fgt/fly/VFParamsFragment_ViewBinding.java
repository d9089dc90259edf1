/*
 * Finds the list view of VFParamsFragment by id in the inflated layout and fails if it is missing
 * or is not a ListView.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class VFParamsFragment_ViewBinding implements Unbinder {
  private VFParamsFragment target;

  @UiThread
  public VFParamsFragment_ViewBinding(VFParamsFragment target, View source) {
    this.target = target;

    target.mParamsList = Utils.findRequiredViewAsType(source, R.id.params_list, "field 'mParamsList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VFParamsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so unbind works only once and then throws IllegalStateException.
    this.target = null;

    target.mParamsList = null;
  }
}
