/*
 * Connects EggAdvanceSettingFragment's fields to views in source by id and routes clicks on the
 * reset row to onViewClicked; unbind reverses both. The constructor needs the inflated layout in
 * source. unbind may be called only once, because a second call throws IllegalStateException.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class EggAdvanceSettingFragment_ViewBinding implements Unbinder {
  private EggAdvanceSettingFragment target;

  /**
   * Kept so unbind can remove the click listener, since target.settingReset is already null by the
   * time the listener is cleared.
   */
  private View settingResetView;

  @UiThread
  public EggAdvanceSettingFragment_ViewBinding(final EggAdvanceSettingFragment target,
      View source) {
    this.target = target;

    View view;
    // The reset row is looked up once with findRequiredView, and castView then checks that it is a
    // RelativeLayout; each throws if the view is missing or of another type.
    view = Utils.findRequiredView(source, R.id.setting_reset, "field 'settingReset' and method 'onViewClicked'");
    target.settingReset = Utils.castView(view, R.id.setting_reset, "field 'settingReset'", RelativeLayout.class);
    settingResetView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.settingAxisSpeedValue = Utils.findRequiredViewAsType(source, R.id.setting_axis_speed_value, "field 'settingAxisSpeedValue'", TextView.class);
    target.settingAxisSpeedBar = Utils.findRequiredViewAsType(source, R.id.setting_axis_speed_bar, "field 'settingAxisSpeedBar'", SeekBar.class);
    target.settingTiltSmoothValue = Utils.findRequiredViewAsType(source, R.id.setting_tilt_smooth_value, "field 'settingTiltSmoothValue'", TextView.class);
    target.settingTiltSmoothBar = Utils.findRequiredViewAsType(source, R.id.setting_tilt_smooth_bar, "field 'settingTiltSmoothBar'", SeekBar.class);
    target.settingCourseValue = Utils.findRequiredViewAsType(source, R.id.setting_course_value, "field 'settingCourseValue'", TextView.class);
    target.settingCourseBar = Utils.findRequiredViewAsType(source, R.id.setting_course_bar, "field 'settingCourseBar'", SeekBar.class);
    target.settingLineSpeedValue = Utils.findRequiredViewAsType(source, R.id.setting_line_speed_value, "field 'settingLineSpeedValue'", TextView.class);
    target.settingLineSpeedBar = Utils.findRequiredViewAsType(source, R.id.setting_line_speed_bar, "field 'settingLineSpeedBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EggAdvanceSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingReset = null;
    target.settingAxisSpeedValue = null;
    target.settingAxisSpeedBar = null;
    target.settingTiltSmoothValue = null;
    target.settingTiltSmoothBar = null;
    target.settingCourseValue = null;
    target.settingCourseBar = null;
    target.settingLineSpeedValue = null;
    target.settingLineSpeedBar = null;

    // Removing the listener drops the anonymous class's reference to target.
    settingResetView.setOnClickListener(null);
    settingResetView = null;
  }
}
