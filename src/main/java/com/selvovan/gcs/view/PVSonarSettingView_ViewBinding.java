/*
 * Binds PVSonarSettingView's annotated view fields by looking each ID up in a source view, and
 * clears them again on unbind. Each lookup requires the view to exist with the expected class, so
 * a changed layout fails at bind time. The target reference is cleared first when unbinding, so
 * the binding can be released only once.
 */
package com.selvovan.gcs.view;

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

public class PVSonarSettingView_ViewBinding implements Unbinder {
  /**
   * Held until unbind and then set to null; a null value means the bindings are already cleared.
   */
  private PVSonarSettingView target;

  @UiThread
  public PVSonarSettingView_ViewBinding(PVSonarSettingView target) {
    // Uses the target as its own source view; PVSonarSettingView instead binds against its
    // separately inflated layout, which uses the two-argument constructor.
    this(target, target);
  }

  @UiThread
  public PVSonarSettingView_ViewBinding(PVSonarSettingView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the ID is missing from
    // the source view or has a different class, so every field below is non-null after
    // construction.
    target.mWaterCameraSettingView = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_view, "field 'mWaterCameraSettingView'", RelativeLayout.class);
    target.mWaterCameraSettingLayout = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_layout, "field 'mWaterCameraSettingLayout'", LinearLayout.class);
    target.mWaterParamsRg = Utils.findRequiredViewAsType(source, R.id.water_params_rg, "field 'mWaterParamsRg'", RadioGroup.class);
    target.mWaterParamsLineRg = Utils.findRequiredViewAsType(source, R.id.water_params_rg_line, "field 'mWaterParamsLineRg'", RadioGroup.class);
    target.mWaterCameraParamsRb = Utils.findRequiredViewAsType(source, R.id.water_camera_params_rb, "field 'mWaterCameraParamsRb'", RadioButton.class);
    target.mWaterVideoParamsRb = Utils.findRequiredViewAsType(source, R.id.water_video_params_rb, "field 'mWaterVideoParamsRb'", RadioButton.class);
    target.mWaterImageParamsRb = Utils.findRequiredViewAsType(source, R.id.water_image_params_rb, "field 'mWaterImageParamsRb'", RadioButton.class);
    target.mWaterCameraParamsLineRb = Utils.findRequiredViewAsType(source, R.id.water_camera_params_rb_line, "field 'mWaterCameraParamsLineRb'", RadioButton.class);
    target.mWaterVideoParamsLineRb = Utils.findRequiredViewAsType(source, R.id.water_video_params_rb_line, "field 'mWaterVideoParamsLineRb'", RadioButton.class);
    target.mWaterImageParamsLineRb = Utils.findRequiredViewAsType(source, R.id.water_image_params_rb_line, "field 'mWaterImageParamsLineRb'", RadioButton.class);
    target.mWaterCameraSettingList = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_list, "field 'mWaterCameraSettingList'", ListView.class);
    target.mWaterCameraSettingValueLayout = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_value_layout, "field 'mWaterCameraSettingValueLayout'", RelativeLayout.class);
    target.mWaterCameraSettingValueBack = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_value_back, "field 'mWaterCameraSettingValueBack'", ImageView.class);
    target.mWaterCameraSettingValueTitle = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_value_title, "field 'mWaterCameraSettingValueTitle'", TextView.class);
    target.mWaterCameraSettingValueList = Utils.findRequiredViewAsType(source, R.id.water_camera_setting_value_list, "field 'mWaterCameraSettingValueList'", ListView.class);
  }

  /**
   * Can run once only: a second call finds target null and throws instead of clearing fields
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PVSonarSettingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields, so a repeated unbind fails fast at the check
    // above.
    this.target = null;

    // Nulling each bound field drops the view references; any later use of them in
    // PVSonarSettingView would throw NullPointerException.
    target.mWaterCameraSettingView = null;
    target.mWaterCameraSettingLayout = null;
    target.mWaterParamsRg = null;
    target.mWaterParamsLineRg = null;
    target.mWaterCameraParamsRb = null;
    target.mWaterVideoParamsRb = null;
    target.mWaterImageParamsRb = null;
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
