/*
 * Connects the view fields of FlySettingFragment to the views in a given layout and later releases
 * them. The constructor looks up each id with Utils.findRequiredViewAsType, which throws if a view
 * is absent or of the wrong class. unbind must follow later, and only once.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class FlySettingFragment_ViewBinding implements Unbinder {
  private FlySettingFragment target;

  @UiThread
  public FlySettingFragment_ViewBinding(FlySettingFragment target, View source) {
    this.target = target;

    target.mFlyCpsLayout = Utils.findRequiredViewAsType(source, R.id.fly_compass_layout, "field 'mFlyCpsLayout'", RelativeLayout.class);
    target.mNoFlyToggle = Utils.findRequiredViewAsType(source, R.id.no_fly_zone_toggle, "field 'mNoFlyToggle'", ToggleButton.class);
    // The mask is kept as a plain View, so its class is not checked.
    target.mNoFlyToggleMask = Utils.findRequiredView(source, R.id.no_fly_zone_toggle_mask, "field 'mNoFlyToggleMask'");
    target.mThreValueBar = Utils.findRequiredViewAsType(source, R.id.threshold_value_bar, "field 'mThreValueBar'", SeekBar.class);
    target.mThreValueText = Utils.findRequiredViewAsType(source, R.id.fly_threshold_value, "field 'mThreValueText'", TextView.class);
    target.mHgtRestricText = Utils.findRequiredViewAsType(source, R.id.fly_height_restriction_value, "field 'mHgtRestricText'", TextView.class);
    target.mHgtRestricBar = Utils.findRequiredViewAsType(source, R.id.height_restriction_bar, "field 'mHgtRestricBar'", SeekBar.class);
    target.noFlyLayout = Utils.findRequiredViewAsType(source, R.id.no_fly_zone_layout, "field 'noFlyLayout'", RelativeLayout.class);
    target.mFlyThresholdText = Utils.findRequiredViewAsType(source, R.id.fly_threshold_value_text, "field 'mFlyThresholdText'", TextView.class);
  }

  /**
   * Clears target first so that a second call throws IllegalStateException, then nulls every view
   * field so the fragment keeps no views after its layout is gone; overrides must call this
   * through super.
   */
  @Override
  @CallSuper
  public void unbind() {
    FlySettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlyCpsLayout = null;
    target.mNoFlyToggle = null;
    target.mNoFlyToggleMask = null;
    target.mThreValueBar = null;
    target.mThreValueText = null;
    target.mHgtRestricText = null;
    target.mHgtRestricBar = null;
    target.noFlyLayout = null;
    target.mFlyThresholdText = null;
  }
}
