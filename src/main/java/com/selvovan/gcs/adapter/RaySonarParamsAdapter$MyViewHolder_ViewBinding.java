/*
 * Binds the nine view fields of RaySonarParamsAdapter.MyViewHolder to child views of one inflated
 * row, and later clears them. The constructor finds each view by id in the source view and stores
 * it in the holder. It fails if an id is missing or the view has another type. unbind then nulls
 * the same nine fields. The constructor must run before unbind, and unbind may run only once per
 * binding.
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

public class RaySonarParamsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder. Setting it to null in unbind also marks the binding
   * as cleared.
   */
  private RaySonarParamsAdapter.MyViewHolder target;

  @UiThread
  public RaySonarParamsAdapter$MyViewHolder_ViewBinding(RaySonarParamsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the named class;
    // the quoted field name goes into that error message.
    target.rayItemSonarSettingTitle = Utils.findRequiredViewAsType(source, R.id.ray_item_sonar_setting_title, "field 'rayItemSonarSettingTitle'", TextView.class);
    target.rayItemSonarTextLayout = Utils.findRequiredViewAsType(source, R.id.ray_item_sonar_text_layout, "field 'rayItemSonarTextLayout'", LinearLayout.class);
    target.rayItemSonarSettingValue = Utils.findRequiredViewAsType(source, R.id.ray_item_sonar_setting_value, "field 'rayItemSonarSettingValue'", TextView.class);
    target.settingTypeImg = Utils.findRequiredViewAsType(source, R.id.setting_type_img, "field 'settingTypeImg'", ImageView.class);
    target.rayItemSonarSwitchLayout = Utils.findRequiredViewAsType(source, R.id.ray_item_sonar_switch_layout, "field 'rayItemSonarSwitchLayout'", RelativeLayout.class);
    target.rayItemSonarToggleButton = Utils.findRequiredViewAsType(source, R.id.ray_item_sonar_toggle_button, "field 'rayItemSonarToggleButton'", ToggleButton.class);
    target.rayItemSonarBarLayout = Utils.findRequiredViewAsType(source, R.id.ray_item_sonar_bar_layout, "field 'rayItemSonarBarLayout'", RelativeLayout.class);
    target.rayItemSonarBar = Utils.findRequiredViewAsType(source, R.id.ray_item_sonar_bar, "field 'rayItemSonarBar'", SeekBar.class);
    target.rayItemSonarBarValue = Utils.findRequiredViewAsType(source, R.id.ray_item_sonar_bar_value, "field 'rayItemSonarBarValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaySonarParamsAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
