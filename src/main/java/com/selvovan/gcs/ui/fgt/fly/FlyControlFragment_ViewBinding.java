/*
 * Looks up the RecyclerView with id fly_control_list in the given view and assigns it to the
 * fragment's mControlList field; unbind clears that field and the stored target.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class FlyControlFragment_ViewBinding implements Unbinder {
  private FlyControlFragment target;

  @UiThread
  public FlyControlFragment_ViewBinding(FlyControlFragment target, View source) {
    this.target = target;

    target.mControlList = Utils.findRequiredViewAsType(source, R.id.fly_control_list, "field 'mControlList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyControlFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mControlList = null;
  }
}
