/*
 * Fills the panel's view fields by looking up each view id, and clears them again on unbind. Both
 * constructors fill all fourteen fields in one pass, and unbind sets the same fourteen to null.
 */
package com.selvovan.gcs.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

/**
 * Keeps a reference to the panel until unbind, which then drops it.
 */
public class SonarParamQuickSetView_ViewBinding implements Unbinder {
  private SonarParamQuickSetView target;

  @UiThread
  public SonarParamQuickSetView_ViewBinding(SonarParamQuickSetView target) {
    // Uses the panel as its own search root, matching a layout inflated into the view itself.
    this(target, target);
  }

  @UiThread
  public SonarParamQuickSetView_ViewBinding(SonarParamQuickSetView target, View source) {
    this.target = target;

    target.paramLayoutTitle = Utils.findRequiredViewAsType(source, R.id.param_layout_title, "field 'paramLayoutTitle'", TextView.class);
    target.paramClose = Utils.findRequiredView(source, R.id.param_close, "field 'paramClose'");
    target.paramSensorTitle = Utils.findRequiredViewAsType(source, R.id.param_sensor_title, "field 'paramSensorTitle'", TextView.class);
    target.paramSensorContent = Utils.findRequiredViewAsType(source, R.id.param_sensor_content, "field 'paramSensorContent'", TextView.class);
    target.paramSensorMin = Utils.findRequiredViewAsType(source, R.id.param_sensor_min, "field 'paramSensorMin'", TextView.class);
    target.sensorSeekBar = Utils.findRequiredViewAsType(source, R.id.sensor_seek_bar, "field 'sensorSeekBar'", AppCompatSeekBar.class);
    target.paramSensorMax = Utils.findRequiredViewAsType(source, R.id.param_sensor_max, "field 'paramSensorMax'", TextView.class);
    target.paramSensorLayout = Utils.findRequiredViewAsType(source, R.id.param_sensor_layout, "field 'paramSensorLayout'", LinearLayout.class);
    target.showFishTitle = Utils.findRequiredViewAsType(source, R.id.show_fish_title, "field 'showFishTitle'", TextView.class);
    target.showFishContent = Utils.findRequiredViewAsType(source, R.id.show_fish_content, "field 'showFishContent'", ToggleButton.class);
    target.muteTitle = Utils.findRequiredViewAsType(source, R.id.mute_title, "field 'muteTitle'", TextView.class);
    target.muteContent = Utils.findRequiredViewAsType(source, R.id.mute_content, "field 'muteContent'", ToggleButton.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", ConstraintLayout.class);
    target.rightLayout = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SonarParamQuickSetView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any panel method that touches these fields will throw a NullPointerException.
    target.paramLayoutTitle = null;
    target.paramClose = null;
    target.paramSensorTitle = null;
    target.paramSensorContent = null;
    target.paramSensorMin = null;
    target.sensorSeekBar = null;
    target.paramSensorMax = null;
    target.paramSensorLayout = null;
    target.showFishTitle = null;
    target.showFishContent = null;
    target.muteTitle = null;
    target.muteContent = null;
    target.leftLayout = null;
    target.rightLayout = null;
  }
}
