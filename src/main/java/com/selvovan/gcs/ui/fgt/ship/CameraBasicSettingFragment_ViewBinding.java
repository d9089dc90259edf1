/*
 * Binds the camera basic-setting fragment's views to its fields and wires its two toggle switches
 * to the fragment's click handler. The constructor looks up each required view in the inflated
 * layout and stores it on the fragment. It keeps its own references to the two clickable views so
 * that their listeners can be detached later. unbind() then clears every field and listener, and
 * it may be called only once.
 */
package com.selvovan.gcs.ui.fgt.ship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.ship.AutoLocateHorizontalView;

public class CameraBasicSettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it is nulled in unbind() so that a second unbind() can be
   * detected.
   */
  private CameraBasicSettingFragment target;

  /**
   * Kept only so unbind() can remove the click listener from the reversal switch.
   */
  private View reversalSwitchView;

  private View shakeSwitchView;

  /**
   * Must run on the UI thread; source is the fragment's root view, and any missing id makes the
   * Utils lookups throw instead of leaving a null field.
   */
  @UiThread
  public CameraBasicSettingFragment_ViewBinding(CameraBasicSettingFragment target, View source) {
    this.target = target;

    View view;
    target.shipCameraBasicIsoValue = Utils.findRequiredViewAsType(source, R.id.ship_camera_basic_iso_values, "field 'shipCameraBasicIsoValue'", TextView.class);
    target.shipCameraBasicIsoHorizontalView = Utils.findRequiredViewAsType(source, R.id.ship_camara_basic_iso, "field 'shipCameraBasicIsoHorizontalView'", AutoLocateHorizontalView.class);
    target.shipCameraBasicEvValue = Utils.findRequiredViewAsType(source, R.id.ship_camera_basic_ev_values, "field 'shipCameraBasicEvValue'", TextView.class);
    target.shipCameraBasicEvHorizontalView = Utils.findRequiredViewAsType(source, R.id.ship_camara_basic_ev, "field 'shipCameraBasicEvHorizontalView'", AutoLocateHorizontalView.class);
    target.shipCameraBasicWbValue = Utils.findRequiredViewAsType(source, R.id.ship_camera_basic_wb_values, "field 'shipCameraBasicWbValue'", TextView.class);
    target.shipCameraBasicWbHorizontalView = Utils.findRequiredViewAsType(source, R.id.ship_camara_basic_wb, "field 'shipCameraBasicWbHorizontalView'", AutoLocateHorizontalView.class);
    target.shipCameraBasicMmValue = Utils.findRequiredViewAsType(source, R.id.ship_camera_basic_mm_values, "field 'shipCameraBasicMmValue'", TextView.class);
    target.shipCameraBasicMmHorizontalView = Utils.findRequiredViewAsType(source, R.id.ship_camara_basic_mm, "field 'shipCameraBasicMmHorizontalView'", AutoLocateHorizontalView.class);
    // Looked up as a plain View first so the same reference can be cast to ToggleButton, stored
    // for unbind(), and given a listener.
    view = Utils.findRequiredView(source, R.id.ship_camera_reversal_switch, "field 'shipCameraReversalSwitch' and method 'onViewClicked'");
    target.shipCameraReversalSwitch = Utils.castView(view, R.id.ship_camera_reversal_switch, "field 'shipCameraReversalSwitch'", ToggleButton.class);
    reversalSwitchView = view;
    // The debouncing listener drops clicks that arrive too close together, so a quick double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ship_camera_shake_switch, "field 'shipCameraShakeSwitch' and method 'onViewClicked'");
    target.shipCameraShakeSwitch = Utils.castView(view, R.id.ship_camera_shake_switch, "field 'shipCameraShakeSwitch'", ToggleButton.class);
    shakeSwitchView = view;
    // Shares onViewClicked with the reversal switch; the handler tells the two switches apart by
    // the View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shipCameraBasicLdcValues = Utils.findRequiredViewAsType(source, R.id.ship_camera_basic_ldc_values, "field 'shipCameraBasicLdcValues'", TextView.class);
    target.shipCamaraBasicLdc = Utils.findRequiredViewAsType(source, R.id.ship_camara_basic_ldc, "field 'shipCamaraBasicLdc'", AutoLocateHorizontalView.class);
  }

  /**
   * Drops every view reference so the fragment does not keep a destroyed view hierarchy alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    CameraBasicSettingFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shipCameraBasicIsoValue = null;
    target.shipCameraBasicIsoHorizontalView = null;
    target.shipCameraBasicEvValue = null;
    target.shipCameraBasicEvHorizontalView = null;
    target.shipCameraBasicWbValue = null;
    target.shipCameraBasicWbHorizontalView = null;
    target.shipCameraBasicMmValue = null;
    target.shipCameraBasicMmHorizontalView = null;
    target.shipCameraReversalSwitch = null;
    target.shipCameraShakeSwitch = null;
    target.shipCameraBasicLdcValues = null;
    target.shipCamaraBasicLdc = null;

    // Detaches the listeners, which hold a reference to the fragment, before dropping the stored
    // views.
    reversalSwitchView.setOnClickListener(null);
    reversalSwitchView = null;
    shakeSwitchView.setOnClickListener(null);
    shakeSwitchView = null;
  }
}
