/*
 * Wires ShipCameraSettingView to its layout by looking up each required view by id, casting it
 * into the view's package-visible fields and routing clicks on the three tab buttons to
 * onViewClicked. The one-argument constructor uses the view itself as the lookup root. unbind
 * undoes this by clearing the fields and listeners, and it may run only once.
 */
package com.selvovan.gcs.view.ship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class ShipCameraSettingView_ViewBinding implements Unbinder {
  private ShipCameraSettingView target;

  /**
   * The button views are kept apart from the target's fields so that unbind can still detach their
   * listeners after the target reference is dropped.
   */
  private View viewShipCameraBaseBtn;

  private View viewShipCameraVideoBtn;

  private View viewShipCameraCommonBtn;

  @UiThread
  public ShipCameraSettingView_ViewBinding(ShipCameraSettingView target) {
    this(target, target);
  }

  @UiThread
  public ShipCameraSettingView_ViewBinding(final ShipCameraSettingView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the description string in its message,
    // when source has no view with this id. The cast step throws the same way if the view is not a
    // RadioButton.
    view = Utils.findRequiredView(source, R.id.ship_camera_base_btn, "field 'shipCameraBaseBtn' and method 'onViewClicked'");
    target.shipCameraBaseBtn = Utils.castView(view, R.id.ship_camera_base_btn, "field 'shipCameraBaseBtn'", RadioButton.class);
    viewShipCameraBaseBtn = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first click's
    // re-enable runs on the main thread, so one tap produces one tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ship_camera_video_btn, "field 'shipCameraVideoBtn' and method 'onViewClicked'");
    target.shipCameraVideoBtn = Utils.castView(view, R.id.ship_camera_video_btn, "field 'shipCameraVideoBtn'", RadioButton.class);
    viewShipCameraVideoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ship_camera_common_btn, "field 'shipCameraCommonBtn' and method 'onViewClicked'");
    target.shipCameraCommonBtn = Utils.castView(view, R.id.ship_camera_common_btn, "field 'shipCameraCommonBtn'", RadioButton.class);
    viewShipCameraCommonBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.shipCameraMenu = Utils.findRequiredViewAsType(source, R.id.ship_camera_menu, "field 'shipCameraMenu'", RadioGroup.class);
    target.shipCameraDetail = Utils.findRequiredViewAsType(source, R.id.ship_camera_detail, "field 'shipCameraDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipCameraSettingView target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shipCameraBaseBtn = null;
    target.shipCameraVideoBtn = null;
    target.shipCameraCommonBtn = null;
    target.shipCameraMenu = null;
    target.shipCameraDetail = null;

    viewShipCameraBaseBtn.setOnClickListener(null);
    viewShipCameraBaseBtn = null;
    viewShipCameraVideoBtn.setOnClickListener(null);
    viewShipCameraVideoBtn = null;
    viewShipCameraCommonBtn.setOnClickListener(null);
    viewShipCameraCommonBtn = null;
  }
}
