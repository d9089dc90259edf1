/*
 * Connects CameraImageSettingFragment's annotated fields and its click handler to views in the
 * given layout, and undoes this in unbind. The constructor looks up each required view by id and
 * stores it on the target. It wraps onViewClicked in a debouncing listener on the shooting-mode
 * row. unbind clears those fields and the listener, and it may run only once per binding.
 */
package com.selvovan.gcs.ui.fgt.ship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class CameraImageSettingFragment_ViewBinding implements Unbinder {
  private CameraImageSettingFragment target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View shootingModeLayoutView;

  @UiThread
  public CameraImageSettingFragment_ViewBinding(final CameraImageSettingFragment target,
      View source) {
    this.target = target;

    target.shipCamaraShootingmodeName = Utils.findRequiredViewAsType(source, R.id.ship_camara_shootingmode_name, "field 'shipCamaraShootingmodeName'", TextView.class);
    target.shipCamaraShootingmodeValue = Utils.findRequiredViewAsType(source, R.id.ship_camara_shootingmode_value, "field 'shipCamaraShootingmodeValue'", TextView.class);
    target.shipCamaraItemArrow = Utils.findRequiredViewAsType(source, R.id.ship_camara_item_arrow, "field 'shipCamaraItemArrow'", ImageView.class);
    // A single lookup serves both the field and the click handler. castView then checks that the
    // view is a RelativeLayout.
    View view = Utils.findRequiredView(source, R.id.ship_camara_shootingmode_layout, "field 'shipCamaraShootingmodeLayout' and method 'onViewClicked'");
    target.shipCamaraShootingmodeLayout = Utils.castView(view, R.id.ship_camara_shootingmode_layout, "field 'shipCamaraShootingmodeLayout'", RelativeLayout.class);
    shootingModeLayoutView = view;
    // The debouncing listener drops repeated taps that arrive close together before onViewClicked
    // is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shipCamaraShootingmodeListview = Utils.findRequiredViewAsType(source, R.id.ship_camara_shootingmode_listview, "field 'shipCamaraShootingmodeListview'", ExpandableListView.class);
    // Bound without a type cast because the field is a plain View.
    target.shipCamaraPicSizeLine = Utils.findRequiredView(source, R.id.ship_camara_shootingmode_line, "field 'shipCamaraPicSizeLine'");
    target.shipCamaraPicSizeListview = Utils.findRequiredViewAsType(source, R.id.ship_camara_pic_size_listview, "field 'shipCamaraPicSizeListview'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraImageSettingFragment target = this.target;
    // A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shipCamaraShootingmodeName = null;
    target.shipCamaraShootingmodeValue = null;
    target.shipCamaraItemArrow = null;
    target.shipCamaraShootingmodeLayout = null;
    target.shipCamaraShootingmodeListview = null;
    target.shipCamaraPicSizeLine = null;
    target.shipCamaraPicSizeListview = null;

    // The listener is removed as well, so the view no longer refers back to the fragment.
    shootingModeLayoutView.setOnClickListener(null);
    shootingModeLayoutView = null;
  }
}
