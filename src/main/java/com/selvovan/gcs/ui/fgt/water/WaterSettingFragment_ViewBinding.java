/*
 * Butter Knife binding that looks up views in the source layout and stores them into the
 * fragment's fields. The constructor fills eight fields and routes clicks on the compass layout
 * through a debouncing listener to target.onClick(). unbind() reverses this: it nulls every field,
 * detaches the click listener and marks the binding cleared. The constructor must run first, and
 * unbind may run only once.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class WaterSettingFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment; set to null once unbinding starts, which marks the
   * binding as cleared.
   */
  private WaterSettingFragment target;

  /**
   * Keeps the clicked view so unbind can remove its listener after the fragment field is nulled.
   */
  private View waterCompassLayoutView;

  @UiThread
  public WaterSettingFragment_ViewBinding(final WaterSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.water_compass_layout, "field 'mWaterCpsLayout' and method 'onClick'");
    target.mWaterCpsLayout = Utils.castView(view, R.id.water_compass_layout, "field 'mWaterCpsLayout'", RelativeLayout.class);
    waterCompassLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.mThreValueBar = Utils.findRequiredViewAsType(source, R.id.threshold_value_bar, "field 'mThreValueBar'", SeekBar.class);
    target.mThreValueText = Utils.findRequiredViewAsType(source, R.id.water_threshold_value, "field 'mThreValueText'", TextView.class);
    target.mControlNormalModeRg = Utils.findRequiredViewAsType(source, R.id.control_mode_normal_rg, "field 'mControlNormalModeRg'", RadioGroup.class);
    target.mStandardModeShowRocker = Utils.findRequiredViewAsType(source, R.id.standard_mode_show_rocker, "field 'mStandardModeShowRocker'", RadioButton.class);
    target.mStandardModeHideRocker = Utils.findRequiredViewAsType(source, R.id.standard_mode_hide_rocker, "field 'mStandardModeHideRocker'", RadioButton.class);
    target.mMotionGamingModeRg = Utils.findRequiredViewAsType(source, R.id.control_mode_motion_rg, "field 'mMotionGamingModeRg'", RadioGroup.class);
    target.mMotionGamingModeRb = Utils.findRequiredViewAsType(source, R.id.motion_gaming_mode_rb, "field 'mMotionGamingModeRb'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterSettingFragment target = this.target;
    // Calling unbind a second time throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWaterCpsLayout = null;
    target.mThreValueBar = null;
    target.mThreValueText = null;
    target.mControlNormalModeRg = null;
    target.mStandardModeShowRocker = null;
    target.mStandardModeHideRocker = null;
    target.mMotionGamingModeRg = null;
    target.mMotionGamingModeRb = null;

    // Removing the listener stops the anonymous listener from keeping the fragment reachable
    // through the view.
    waterCompassLayoutView.setOnClickListener(null);
    waterCompassLayoutView = null;
  }
}
