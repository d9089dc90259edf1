/*
 * Butter Knife binding for FlyBatteryFragment: the constructor finds the toggle and five reading
 * TextViews by id and assigns them to the fragment's fields, and unbind sets them back to null. No
 * click listener is bound here; the fragment sets the toggle's listener itself. A second unbind
 * throws IllegalStateException because target is cleared the first time.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class FlyBatteryFragment_ViewBinding implements Unbinder {
  private FlyBatteryFragment target;

  @UiThread
  public FlyBatteryFragment_ViewBinding(FlyBatteryFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing or the view has a different type.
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
    FlyBatteryFragment target = this.target;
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
