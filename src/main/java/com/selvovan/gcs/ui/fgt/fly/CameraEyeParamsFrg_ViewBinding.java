/*
 * Binds CameraEyeParamsFrg's mCameraList to the RecyclerView with id
 * camera_params_setting_functions and clears it on unbind. findRequiredViewAsType fails if that
 * view is missing or is not a RecyclerView, and a second unbind throws IllegalStateException.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class CameraEyeParamsFrg_ViewBinding implements Unbinder {
  private CameraEyeParamsFrg target;

  @UiThread
  public CameraEyeParamsFrg_ViewBinding(CameraEyeParamsFrg target, View source) {
    this.target = target;

    target.mCameraList = Utils.findRequiredViewAsType(source, R.id.camera_params_setting_functions, "field 'mCameraList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraEyeParamsFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraList = null;
  }
}
