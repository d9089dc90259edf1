/*
 * Connects CameraPictureFragment's mCameraList field to the RecyclerView with id
 * camera_picture_setting_functions inside the given view, and clears that field again on unbind.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class CameraPictureFragment_ViewBinding implements Unbinder {
  private CameraPictureFragment target;

  @UiThread
  public CameraPictureFragment_ViewBinding(CameraPictureFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, so the layout must contain this id.
    target.mCameraList = Utils.findRequiredViewAsType(source, R.id.camera_picture_setting_functions, "field 'mCameraList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraPictureFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraList = null;
  }
}
