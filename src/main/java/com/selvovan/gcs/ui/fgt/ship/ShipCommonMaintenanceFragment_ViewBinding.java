/*
 * Connects the maintenance fragment's eight fields to views in an inflated layout. Each field is
 * looked up by id and cast to its type. unbind nulls them all, and a second call throws.
 */
package com.selvovan.gcs.ui.fgt.ship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class ShipCommonMaintenanceFragment_ViewBinding implements Unbinder {
  private ShipCommonMaintenanceFragment target;

  @UiThread
  public ShipCommonMaintenanceFragment_ViewBinding(ShipCommonMaintenanceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view type differs from the field, so every
    // bound view must exist in the layout.
    target.electronicLifeLeftIv = Utils.findRequiredViewAsType(source, R.id.electronic_life_left_iv, "field 'electronicLifeLeftIv'", ImageView.class);
    target.electronicLifeLeftTxt = Utils.findRequiredViewAsType(source, R.id.electronic_life_left_txt, "field 'electronicLifeLeftTxt'", TextView.class);
    target.electronicLeftPgb = Utils.findRequiredViewAsType(source, R.id.electronic_left_pgb, "field 'electronicLeftPgb'", ProgressBar.class);
    target.electronicLifeLeftLayout = Utils.findRequiredViewAsType(source, R.id.electronic_life_left_layout, "field 'electronicLifeLeftLayout'", RelativeLayout.class);
    target.shipElectronicRightIv = Utils.findRequiredViewAsType(source, R.id.ship_electronic_right_iv, "field 'shipElectronicRightIv'", ImageView.class);
    target.shipElectronicRightTxt = Utils.findRequiredViewAsType(source, R.id.ship_electronic_right_txt, "field 'shipElectronicRightTxt'", TextView.class);
    target.shipElectronicRightPgb = Utils.findRequiredViewAsType(source, R.id.ship_electronic_right_pgb, "field 'shipElectronicRightPgb'", ProgressBar.class);
    target.shipElectronicRightLayout = Utils.findRequiredViewAsType(source, R.id.ship_electronic_right_layout, "field 'shipElectronicRightLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipCommonMaintenanceFragment target = this.target;
    // target is cleared before the fields, so a repeat call hits this check rather than nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.electronicLifeLeftIv = null;
    target.electronicLifeLeftTxt = null;
    target.electronicLeftPgb = null;
    target.electronicLifeLeftLayout = null;
    target.shipElectronicRightIv = null;
    target.shipElectronicRightTxt = null;
    target.shipElectronicRightPgb = null;
    target.shipElectronicRightLayout = null;
  }
}
