/*
 * Binds thirteen view fields of a RayWaterCameraSettingView to views looked up by id inside a
 * source view, and clears them again on unbind. The fields cover the settings panel, its radio
 * groups and buttons, and the two lists with the value sub-panel's back icon and title. Each
 * lookup uses Utils.findRequiredViewAsType, which throws instead of leaving a field null when a
 * view is absent or of another class. The target's fields are usable between construction and
 * unbind, and unbind may run only once.
 */
package com.selvovan.gcs.view.water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class RayWaterCameraSettingView_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; it becomes null after unbind and then marks the bindings
   * as cleared.
   */
  private RayWaterCameraSettingView target;

  @UiThread
  public RayWaterCameraSettingView_ViewBinding(RayWaterCameraSettingView target) {
    // Uses the target as its own view root, so the target must already hold the inflated layout
    // with all thirteen ids.
    this(target, target);
  }

  @UiThread
  public RayWaterCameraSettingView_ViewBinding(RayWaterCameraSettingView target, View source) {
    this.target = target;

    // The quoted field name is only used in the exception message when the id is not found or has
    // the wrong type.
    target.mWaterCameraSettingView = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_view, "field 'mWaterCameraSettingView'", RelativeLayout.class);
    target.mWaterCameraSettingLayout = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_layout, "field 'mWaterCameraSettingLayout'", LinearLayout.class);
    target.mWaterParamsRg = Utils.findRequiredViewAsType(source, R.id.water_params_rg, "field 'mWaterParamsRg'", RadioGroup.class);
    target.mWaterParamsLineRg = Utils.findRequiredViewAsType(source, R.id.water_params_rg_line, "field 'mWaterParamsLineRg'", RadioGroup.class);
    target.mWaterCameraParamsRb = Utils.findRequiredViewAsType(source, R.id.water_camera_params_rb, "field 'mWaterCameraParamsRb'", RadioButton.class);
    target.mWaterCameraParamsLineRb = Utils.findRequiredViewAsType(source, R.id.water_camera_params_rb_line, "field 'mWaterCameraParamsLineRb'", RadioButton.class);
    target.mWaterVideoParamsLineRb = Utils.findRequiredViewAsType(source, R.id.water_video_params_rb_line, "field 'mWaterVideoParamsLineRb'", RadioButton.class);
    target.mWaterImageParamsLineRb = Utils.findRequiredViewAsType(source, R.id.water_image_params_rb_line, "field 'mWaterImageParamsLineRb'", RadioButton.class);
    target.mWaterCameraSettingList = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_list, "field 'mWaterCameraSettingList'", ListView.class);
    target.mWaterCameraSettingValueLayout = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_value_layout, "field 'mWaterCameraSettingValueLayout'", RelativeLayout.class);
    target.mWaterCameraSettingValueBack = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_value_back, "field 'mWaterCameraSettingValueBack'", ImageView.class);
    target.mWaterCameraSettingValueTitle = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_value_title, "field 'mWaterCameraSettingValueTitle'", TextView.class);
    target.mWaterCameraSettingValueList = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_value_list, "field 'mWaterCameraSettingValueList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RayWaterCameraSettingView target = this.target;
    // A second unbind throws here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call is rejected even if clearing below fails
    // midway.
    this.target = null;

    // Dropping every view reference means the target's view fields are null after unbind, and code
    // that reads them later must allow for that.
    target.mWaterCameraSettingView = null;
    target.mWaterCameraSettingLayout = null;
    target.mWaterParamsRg = null;
    target.mWaterParamsLineRg = null;
    target.mWaterCameraParamsRb = null;
    target.mWaterCameraParamsLineRb = null;
    target.mWaterVideoParamsLineRb = null;
    target.mWaterImageParamsLineRb = null;
    target.mWaterCameraSettingList = null;
    target.mWaterCameraSettingValueLayout = null;
    target.mWaterCameraSettingValueBack = null;
    target.mWaterCameraSettingValueTitle = null;
    target.mWaterCameraSettingValueList = null;
  }
}
