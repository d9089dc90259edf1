/*
 * Copies nine row views of a sonar-parameter list item into the fields of a
 * PVSonarParamsAdapter.MyViewHolder, and clears them again on unbind. The constructor does the
 * lookup once per inflated row. Unbind may run only once, because the first call drops the holder
 * reference and a later call throws.
 */
package com.selvovan.gcs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class PVSonarParamsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private PVSonarParamsAdapter.MyViewHolder target;

  /**
   * Each lookup uses Butterknife's findRequiredViewAsType, which throws an exception naming the
   * field if the id is absent from source or the view has another type, so the item layout must
   * contain all nine ids with these view classes.
   */
  @UiThread
  public PVSonarParamsAdapter$MyViewHolder_ViewBinding(PVSonarParamsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.rayItemSonarSettingTitle = Utils.findRequiredViewAsType(source, R.id.ray_item_sonar_setting_title, "field 'rayItemSonarSettingTitle'", TextView.class);
    target.rayItemSonarTextLayout = Utils.findRequiredViewAsType(source, R.id.ray_item_sonar_text_layout, "field 'rayItemSonarTextLayout'", LinearLayout.class);
    target.rayItemSonarSettingValue = Utils.findRequiredViewAsType(source, R.id.ray_item_sonar_setting_value, "field 'rayItemSonarSettingValue'", TextView.class);
    target.settingTypeImg = Utils.findRequiredViewAsType(source, R.id.setting_type_img, "field 'settingTypeImg'", ImageView.class);
    target.rayItemSonarSwitchLayout = Utils.findRequiredViewAsType(source, R.id.ray_item_sonar_switch_layout, "field 'rayItemSonarSwitchLayout'", LinearLayout.class);
    target.rayItemSonarToggleButton = Utils.findRequiredViewAsType(source, R.id.ray_item_sonar_toggle_button, "field 'rayItemSonarToggleButton'", ToggleButton.class);
    target.rayItemSonarBarLayout = Utils.findRequiredViewAsType(source, R.id.ray_item_sonar_bar_layout, "field 'rayItemSonarBarLayout'", RelativeLayout.class);
    target.rayItemSonarBar = Utils.findRequiredViewAsType(source, R.id.ray_item_sonar_bar, "field 'rayItemSonarBar'", SeekBar.class);
    target.rayItemSonarBarValue = Utils.findRequiredViewAsType(source, R.id.ray_item_sonar_bar_value, "field 'rayItemSonarBarValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PVSonarParamsAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from referencing the row's views.
    target.rayItemSonarSettingTitle = null;
    target.rayItemSonarTextLayout = null;
    target.rayItemSonarSettingValue = null;
    target.settingTypeImg = null;
    target.rayItemSonarSwitchLayout = null;
    target.rayItemSonarToggleButton = null;
    target.rayItemSonarBarLayout = null;
    target.rayItemSonarBar = null;
    target.rayItemSonarBarValue = null;
  }
}
