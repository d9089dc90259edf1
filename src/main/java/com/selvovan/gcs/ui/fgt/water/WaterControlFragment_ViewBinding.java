/*
 * Binds the RecyclerView from the inflated layout into the fragment's list field, and nulls it on
 * unbind. A second unbind throws, because the target is cleared on the first call.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class WaterControlFragment_ViewBinding implements Unbinder {
  private WaterControlFragment target;

  @UiThread
  public WaterControlFragment_ViewBinding(WaterControlFragment target, View source) {
    this.target = target;

    target.mControlList = Utils.findRequiredViewAsType(source, R.id.fly_control_list, "field 'mControlList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterControlFragment target = this.target;
    // Guards against a second unbind, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mControlList = null;
  }
}
