/*
 * Binds the calibration fragment's views. The constructor finds the button, both stick circles and
 * both progress bars in the given root view and assigns them to the fragment, failing if a view is
 * missing or of the wrong type. Button clicks are routed to the fragment's onClick through a
 * debouncing listener. unbind undoes all of this once.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.CtlCalProgressBar;
import com.selvovan.gcs.view.CtlStickCircleView;

public class ControlCalibrationFragment_ViewBinding implements Unbinder {
  private ControlCalibrationFragment target;

  private View calibrationBtnView;

  @UiThread
  public ControlCalibrationFragment_ViewBinding(final ControlCalibrationFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and is used in the error message if
    // the view is absent.
    view = Utils.findRequiredView(source, R.id.controller_calibration_btn, "field 'calibrationBtn' and method 'onClick'");
    target.calibrationBtn = Utils.castView(view, R.id.controller_calibration_btn, "field 'calibrationBtn'", Button.class);
    calibrationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.leftStickCircle = Utils.findRequiredViewAsType(source, R.id.controller_left_stick_circle, "field 'leftStickCircle'", CtlStickCircleView.class);
    target.rightStickCircle = Utils.findRequiredViewAsType(source, R.id.controller_right_stick_circle, "field 'rightStickCircle'", CtlStickCircleView.class);
    target.ctlCalProgressBar = Utils.findRequiredViewAsType(source, R.id.fpv_rcsetting_cele_item_pgb, "field 'ctlCalProgressBar'", CtlCalProgressBar.class);
    target.ctlCalProgressBar1 = Utils.findRequiredViewAsType(source, R.id.fpv_rcsetting_cele_item_pgb1, "field 'ctlCalProgressBar1'", CtlCalProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlCalibrationFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calibrationBtn = null;
    target.leftStickCircle = null;
    target.rightStickCircle = null;
    target.ctlCalProgressBar = null;
    target.ctlCalProgressBar1 = null;

    // The button is kept separately so its listener can still be removed after the fragment's
    // field has been nulled.
    calibrationBtnView.setOnClickListener(null);
    calibrationBtnView = null;
  }
}
