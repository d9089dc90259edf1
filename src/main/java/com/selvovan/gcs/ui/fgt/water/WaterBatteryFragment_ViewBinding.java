/*
 * Binds the toggle and five text views of the battery layout into the fragment's fields, and nulls
 * them on unbind. A second unbind throws, because the target reference is cleared on the first.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class WaterBatteryFragment_ViewBinding implements Unbinder {
  private WaterBatteryFragment target;

  @UiThread
  public WaterBatteryFragment_ViewBinding(WaterBatteryFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails at bind time if an id is missing from the layout
    // or has the wrong view type. The quoted field name appears in that error.
    target.mToggleBtn = Utils.findRequiredViewAsType(source, R.id.toggle_button, "field 'mToggleBtn'", ToggleButton.class);
    target.mVoltageText = Utils.findRequiredViewAsType(source, R.id.text_voltage_number, "field 'mVoltageText'", TextView.class);
    target.mTemperatureText = Utils.findRequiredViewAsType(source, R.id.text_temperature_number, "field 'mTemperatureText'", TextView.class);
    target.mCurElectText = Utils.findRequiredViewAsType(source, R.id.text_current_electricity_number, "field 'mCurElectText'", TextView.class);
    target.mCapacityText = Utils.findRequiredViewAsType(source, R.id.text_battery_capacity_number, "field 'mCapacityText'", TextView.class);
    target.mCycleTimesText = Utils.findRequiredViewAsType(source, R.id.text_cycle_times_number, "field 'mCycleTimesText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterBatteryFragment target = this.target;
    // Guards against a second unbind. The target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToggleBtn = null;
    target.mVoltageText = null;
    target.mTemperatureText = null;
    target.mCurElectText = null;
    target.mCapacityText = null;
    target.mCycleTimesText = null;
  }
}
