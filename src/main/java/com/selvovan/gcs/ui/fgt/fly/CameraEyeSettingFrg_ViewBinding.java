/*
 * Binds CameraEyeSettingFrg's RecyclerView field through ButterKnife and releases it on unbind.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class CameraEyeSettingFrg_ViewBinding implements Unbinder {
  private CameraEyeSettingFrg target;

  @UiThread
  public CameraEyeSettingFrg_ViewBinding(CameraEyeSettingFrg target, View source) {
    this.target = target;

    // Throws if camera_params_setting_functions is missing from the layout or is not a
    // RecyclerView.
    target.mCameraList = Utils.findRequiredViewAsType(source, R.id.camera_params_setting_functions, "field 'mCameraList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraEyeSettingFrg target = this.target;
    // Unbinding twice throws. The first call drops the target and then clears mCameraList.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraList = null;
  }
}
