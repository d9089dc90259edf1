/*
 * Butter Knife binding for EggCameraChildFragment: the constructor finds the RecyclerView by id
 * and stores it in mCameraList, and unbind clears that field. A second unbind throws
 * IllegalStateException because the first one nulls target.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class EggCameraChildFragment_ViewBinding implements Unbinder {
  private EggCameraChildFragment target;

  @UiThread
  public EggCameraChildFragment_ViewBinding(EggCameraChildFragment target, View source) {
    this.target = target;

    // Fails immediately if the id is absent from source or the view is not a RecyclerView.
    target.mCameraList = Utils.findRequiredViewAsType(source, R.id.camera_params_setting_functions, "field 'mCameraList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EggCameraChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraList = null;
  }
}
