/*
 * Looks up the RecyclerView with id fly_cloud_list in the given view and assigns it to the
 * fragment's mCloudList field; unbind clears that field and the stored target.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class FlyCloudDeckFragment_ViewBinding implements Unbinder {
  private FlyCloudDeckFragment target;

  @UiThread
  public FlyCloudDeckFragment_ViewBinding(FlyCloudDeckFragment target, View source) {
    this.target = target;

    target.mCloudList = Utils.findRequiredViewAsType(source, R.id.fly_cloud_list, "field 'mCloudList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyCloudDeckFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloudList = null;
  }
}
