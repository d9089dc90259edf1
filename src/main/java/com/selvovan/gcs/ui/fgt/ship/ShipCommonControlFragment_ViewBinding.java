/*
 * Connects the control fragment's fields to views in an inflated layout. The constructor looks up
 * every required view by id, casts it, and stores it in the fragment's package-visible fields. It
 * also wires the two mode-indicator images to the fragment's onViewClicked through debounced
 * listeners. unbind reverses all of this, and it can run only once.
 */
package com.selvovan.gcs.ui.fgt.ship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.ship.ShipCustomExpandableListView;
import com.selvovan.gcs.view.ship.ShipSSIDInputView;

public class ShipCommonControlFragment_ViewBinding implements Unbinder {
  private ShipCommonControlFragment target;

  /**
   * Holds the clickable view so unbind can detach its listener even after the fragment field is
   * nulled.
   */
  private View viewRockModeNormalSingleiv;

  private View viewRockModeNormalIv;

  @UiThread
  public ShipCommonControlFragment_ViewBinding(final ShipCommonControlFragment target, View source) {
    this.target = target;

    View view;
    // In ButterKnife, findRequiredViewAsType throws if the id is absent from the layout or the
    // view has another type, so layout and fields must stay in step.
    target.shipRockModeSingle = Utils.findRequiredViewAsType(source, R.id.ship_rock_mode_single, "field 'shipRockModeSingle'", TextView.class);
    // The view is found once and then cast separately, because the same instance is kept for
    // listener removal and also assigned to the field.
    view = Utils.findRequiredView(source, R.id.ship_rock_mode_normal_singleiv, "field 'shipRockModeNormalSingleiv' and method 'onViewClicked'");
    target.shipRockModeNormalSingleiv = Utils.castView(view, R.id.ship_rock_mode_normal_singleiv, "field 'shipRockModeNormalSingleiv'", ImageView.class);
    viewRockModeNormalSingleiv = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap triggers one mode
    // change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shipRockModeNormal = Utils.findRequiredViewAsType(source, R.id.ship_rock_mode_normal, "field 'shipRockModeNormal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ship_rock_mode_normal_iv, "field 'shipRockModeNormalIv' and method 'onViewClicked'");
    target.shipRockModeNormalIv = Utils.castView(view, R.id.ship_rock_mode_normal_iv, "field 'shipRockModeNormalIv'", ImageView.class);
    viewRockModeNormalIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shipRockModeNormalPic = Utils.findRequiredViewAsType(source, R.id.ship_rock_mode_normal_pic, "field 'shipRockModeNormalPic'", ImageView.class);
    target.shipRockModeSinglePic = Utils.findRequiredViewAsType(source, R.id.ship_rock_mode_single_pic, "field 'shipRockModeSinglePic'", ImageView.class);
    target.sonar_ssid_view = Utils.findRequiredViewAsType(source, R.id.sonar_ssid_view, "field 'sonar_ssid_view'", ShipSSIDInputView.class);
    target.shipRockModeListview = Utils.findRequiredViewAsType(source, R.id.ship_rock_mode_listview, "field 'shipRockModeListview'", ShipCustomExpandableListView.class);
    target.shipCommonSettingGroupSwitchButton = Utils.findRequiredViewAsType(source, R.id.ship_common_setting_group_switch_button, "field 'shipCommonSettingGroupSwitchButton'", ToggleButton.class);
    target.kinectImage = Utils.findRequiredViewAsType(source, R.id.kinect_image, "field 'kinectImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipCommonControlFragment target = this.target;
    // A second unbind fails loudly instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shipRockModeSingle = null;
    target.shipRockModeNormalSingleiv = null;
    target.shipRockModeNormal = null;
    target.shipRockModeNormalIv = null;
    target.shipRockModeNormalPic = null;
    target.shipRockModeSinglePic = null;
    target.sonar_ssid_view = null;
    target.shipRockModeListview = null;
    target.shipCommonSettingGroupSwitchButton = null;
    target.kinectImage = null;

    // The listeners capture the fragment, so clearing them stops the views from keeping the
    // fragment reachable.
    viewRockModeNormalSingleiv.setOnClickListener(null);
    viewRockModeNormalSingleiv = null;
    viewRockModeNormalIv.setOnClickListener(null);
    viewRockModeNormalIv = null;
  }
}
