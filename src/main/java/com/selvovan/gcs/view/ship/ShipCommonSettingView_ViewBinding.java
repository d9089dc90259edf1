/*
 * Connects ShipCommonSettingView's annotated fields to child views looked up by id in a source
 * view, and sends clicks on six of them to onViewClicked. ButterKnife.bind in the view's
 * constructor creates this binding with the view as both target and source. It keeps its own
 * references to the clickable views so that unbind can detach their listeners after the target's
 * fields are cleared.
 */
package com.selvovan.gcs.view.ship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class ShipCommonSettingView_ViewBinding implements Unbinder {
  private ShipCommonSettingView target;

  /**
   * Copies of the clickable views, kept separately because unbind nulls the target's fields before
   * it removes the listeners.
   */
  private View controlBtnView;
  private View batteryBtnView;
  private View maintenanceBtnView;
  private View aboutBtnView;
  private View cancelBtnView;
  private View leftBackView;

  @UiThread
  public ShipCommonSettingView_ViewBinding(ShipCommonSettingView target) {
    this(target, target);
  }

  @UiThread
  public ShipCommonSettingView_ViewBinding(final ShipCommonSettingView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ship_common_control_btn, "field 'shipCommonControlBtn' and method 'onViewClicked'");
    target.shipCommonControlBtn = Utils.castView(view, R.id.ship_common_control_btn, "field 'shipCommonControlBtn'", RadioButton.class);
    controlBtnView = view;
    // The debouncing listener drops a repeat click that arrives while an earlier click is still
    // being handled, then forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ship_common_battey_btn, "field 'shipCommonBatteyBtn' and method 'onViewClicked'");
    target.shipCommonBatteyBtn = Utils.castView(view, R.id.ship_common_battey_btn, "field 'shipCommonBatteyBtn'", RadioButton.class);
    batteryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ship_common_maintenance_btn, "field 'shipCommonMaintenanceBtn' and method 'onViewClicked'");
    target.shipCommonMaintenanceBtn = Utils.castView(view, R.id.ship_common_maintenance_btn, "field 'shipCommonMaintenanceBtn'", RadioButton.class);
    maintenanceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ship_common_about_btn, "field 'shipCommonAboutBtn' and method 'onViewClicked'");
    target.shipCommonAboutBtn = Utils.castView(view, R.id.ship_common_about_btn, "field 'shipCommonAboutBtn'", RadioButton.class);
    aboutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shipCommonMenu = Utils.findRequiredViewAsType(source, R.id.ship_common_menu, "field 'shipCommonMenu'", RadioGroup.class);
    target.shipCommonDetail = Utils.findRequiredViewAsType(source, R.id.ship_common_detail, "field 'shipCommonDetail'", RelativeLayout.class);
    target.commonRoot = Utils.findRequiredViewAsType(source, R.id.common_root, "field 'commonRoot'", LinearLayout.class);
    // No cast is needed because the field is declared as a plain View.
    view = Utils.findRequiredView(source, R.id.ritht_cancel_bt, "field 'rithtCancelBt' and method 'onViewClicked'");
    target.rithtCancelBt = view;
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ship_left_back, "field 'shipLeftBack' and method 'onViewClicked'");
    target.shipLeftBack = Utils.castView(view, R.id.ship_left_back, "field 'shipLeftBack'", TextView.class);
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipCommonSettingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shipCommonControlBtn = null;
    target.shipCommonBatteyBtn = null;
    target.shipCommonMaintenanceBtn = null;
    target.shipCommonAboutBtn = null;
    target.shipCommonMenu = null;
    target.shipCommonDetail = null;
    target.commonRoot = null;
    target.rithtCancelBt = null;
    target.contentTitle = null;
    target.shipLeftBack = null;

    // Removing the listeners lets the views stop holding the anonymous listeners, which refer to
    // the target.
    controlBtnView.setOnClickListener(null);
    controlBtnView = null;
    batteryBtnView.setOnClickListener(null);
    batteryBtnView = null;
    maintenanceBtnView.setOnClickListener(null);
    maintenanceBtnView = null;
    aboutBtnView.setOnClickListener(null);
    aboutBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
