/*
 * Finds the title text and selection image of a sonar value row and stores them in a
 * PVSonarValueAdapter.MyViewHolder. Unbind clears them once and throws if it is called again.
 */
package com.selvovan.gcs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class PVSonarValueAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PVSonarValueAdapter.MyViewHolder target;

  @UiThread
  public PVSonarValueAdapter$MyViewHolder_ViewBinding(PVSonarValueAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the id is missing from source or the view is of another type.
    target.rayItemCameraSettingValueTitle = Utils.findRequiredViewAsType(source, R.id.ray_item_camera_setting_value_title, "field 'rayItemCameraSettingValueTitle'", TextView.class);
    target.rayItemCameraSettingValueSelectedImg = Utils.findRequiredViewAsType(source, R.id.ray_item_camera_setting_value_selected_img, "field 'rayItemCameraSettingValueSelectedImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PVSonarValueAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail at the check above.
    this.target = null;

    target.rayItemCameraSettingValueTitle = null;
    target.rayItemCameraSettingValueSelectedImg = null;
  }
}
