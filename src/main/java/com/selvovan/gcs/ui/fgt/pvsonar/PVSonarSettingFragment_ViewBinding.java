/*
 * Wires the sonar settings fragment's views to its fields and its toggle buttons to a single
 * handler, then undoes that wiring. The constructor looks up each view in the inflated source by
 * id and stores it in the fragment. For each of the seven toggles it also installs a listener that
 * forwards every checked-state change to target.onCheckedChange, so the fragment must tell the
 * toggles apart by the button it receives. The toggles are also kept in this object's own fields,
 * because unbind clears the fragment's fields before it detaches the listeners. unbind may run
 * once per binding; a second call throws.
 */
package com.selvovan.gcs.ui.fgt.pvsonar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class PVSonarSettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private PVSonarSettingFragment target;

  /**
   * Private references to the seven toggles that have listeners. They let unbind still reach those
   * views after the fragment's matching fields have been nulled.
   */
  private View autoDepthToggle;
  private View verticalFlasherToggle;
  private View fishDepthToggle;
  private View fishIconToggle;
  private View fishAlertToggle;
  private View depthAlertMaxToggle;
  private View depthAlertMinToggle;

  /**
   * Runs on the UI thread, and source is the root of the fragment's inflated layout. If any id is
   * missing from that layout, or is bound to a view of the wrong class, Utils throws, so the
   * layout and this list must be changed together.
   */
  @UiThread
  public PVSonarSettingFragment_ViewBinding(final PVSonarSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView only checks that the view is present; the cast to ToggleButton on the next
    // line checks its type. The description string names both the field and the method, so an
    // error message points at what is being bound.
    view = Utils.findRequiredView(source, R.id.toggle_button_auto_depth, "field 'toggleButtonAutoDepth' and method 'onCheckedChange'");
    target.toggleButtonAutoDepth = Utils.castView(view, R.id.toggle_button_auto_depth, "field 'toggleButtonAutoDepth'", ToggleButton.class);
    autoDepthToggle = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChange(buttonView, isChecked);
      }
    });
    // Seek bars and text views get only a field and no listener, so the fragment must attach any
    // listeners to them itself.
    target.seebarDepthMax = Utils.findRequiredViewAsType(source, R.id.seebar_depth_max, "field 'seebarDepthMax'", AppCompatSeekBar.class);
    target.seebarDepthMin = Utils.findRequiredViewAsType(source, R.id.seebar_depth_min, "field 'seebarDepthMin'", AppCompatSeekBar.class);
    // Same three steps as the auto-depth toggle: bind the field, keep the view for unbind, and
    // route changes to onCheckedChange.
    view = Utils.findRequiredView(source, R.id.toggle_button_depth_alert_min, "field 'toggleButtonDepthAlertMin' and method 'onCheckedChange'");
    target.toggleButtonDepthAlertMin = Utils.castView(view, R.id.toggle_button_depth_alert_min, "field 'toggleButtonDepthAlertMin'", ToggleButton.class);
    depthAlertMinToggle = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_button_depth_alert_max, "field 'toggleButtonDepthAlertMax' and method 'onCheckedChange'");
    target.toggleButtonDepthAlertMax = Utils.castView(view, R.id.toggle_button_depth_alert_max, "field 'toggleButtonDepthAlertMax'", ToggleButton.class);
    depthAlertMaxToggle = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChange(buttonView, isChecked);
      }
    });
    target.seekbarDepthAlertMin = Utils.findRequiredViewAsType(source, R.id.seekbar_depth_alert_min, "field 'seekbarDepthAlertMin'", AppCompatSeekBar.class);
    target.seekbarDepthAlertMax = Utils.findRequiredViewAsType(source, R.id.seekbar_depth_alert_max, "field 'seekbarDepthAlertMax'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.toggle_button_fish_alert, "field 'toggleButtonFishAlert' and method 'onCheckedChange'");
    target.toggleButtonFishAlert = Utils.castView(view, R.id.toggle_button_fish_alert, "field 'toggleButtonFishAlert'", ToggleButton.class);
    fishAlertToggle = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_button_fish_icon, "field 'toggleButtonFishIcon' and method 'onCheckedChange'");
    target.toggleButtonFishIcon = Utils.castView(view, R.id.toggle_button_fish_icon, "field 'toggleButtonFishIcon'", ToggleButton.class);
    fishIconToggle = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_button_fish_depth, "field 'toggleButtonFishDepth' and method 'onCheckedChange'");
    target.toggleButtonFishDepth = Utils.castView(view, R.id.toggle_button_fish_depth, "field 'toggleButtonFishDepth'", ToggleButton.class);
    fishDepthToggle = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_button_vertical_flasher, "field 'toggleButtonVerticalFlasher' and method 'onCheckedChange'");
    target.toggleButtonVerticalFlasher = Utils.castView(view, R.id.toggle_button_vertical_flasher, "field 'toggleButtonVerticalFlasher'", ToggleButton.class);
    verticalFlasherToggle = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChange(buttonView, isChecked);
      }
    });
    target.depthManual = Utils.findRequiredViewAsType(source, R.id.depth_manual, "field 'depthManual'", TextView.class);
    target.depthMax = Utils.findRequiredViewAsType(source, R.id.depth_max, "field 'depthMax'", TextView.class);
    target.depthMin = Utils.findRequiredViewAsType(source, R.id.depth_min, "field 'depthMin'", TextView.class);
    target.depthMaxNum = Utils.findRequiredViewAsType(source, R.id.depth_max_num, "field 'depthMaxNum'", TextView.class);
    target.depthMinNum = Utils.findRequiredViewAsType(source, R.id.depth_min_num, "field 'depthMinNum'", TextView.class);
    target.alertGradeMin = Utils.findRequiredViewAsType(source, R.id.alert_grade_min, "field 'alertGradeMin'", TextView.class);
    target.alertGradeMax = Utils.findRequiredViewAsType(source, R.id.alert_grade_max, "field 'alertGradeMax'", TextView.class);
  }

  /**
   * Releases the views so the fragment no longer holds them after its view is gone; call it once
   * per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    PVSonarSettingFragment target = this.target;
    // Checked before anything is cleared, so a second call fails without touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even if a later step throws.
    this.target = null;

    target.toggleButtonAutoDepth = null;
    target.seebarDepthMax = null;
    target.seebarDepthMin = null;
    target.toggleButtonDepthAlertMin = null;
    target.toggleButtonDepthAlertMax = null;
    target.seekbarDepthAlertMin = null;
    target.seekbarDepthAlertMax = null;
    target.toggleButtonFishAlert = null;
    target.toggleButtonFishIcon = null;
    target.toggleButtonFishDepth = null;
    target.toggleButtonVerticalFlasher = null;
    target.depthManual = null;
    target.depthMax = null;
    target.depthMin = null;
    target.depthMaxNum = null;
    target.depthMinNum = null;
    target.alertGradeMin = null;
    target.alertGradeMax = null;

    ((CompoundButton) autoDepthToggle).setOnCheckedChangeListener(null);
    autoDepthToggle = null;
    ((CompoundButton) depthAlertMinToggle).setOnCheckedChangeListener(null);
    depthAlertMinToggle = null;
    ((CompoundButton) depthAlertMaxToggle).setOnCheckedChangeListener(null);
    depthAlertMaxToggle = null;
    ((CompoundButton) fishAlertToggle).setOnCheckedChangeListener(null);
    fishAlertToggle = null;
    ((CompoundButton) fishIconToggle).setOnCheckedChangeListener(null);
    fishIconToggle = null;
    ((CompoundButton) fishDepthToggle).setOnCheckedChangeListener(null);
    fishDepthToggle = null;
    ((CompoundButton) verticalFlasherToggle).setOnCheckedChangeListener(null);
    verticalFlasherToggle = null;
  }
}
