/*
 * Looks up the fragment's grouped grid and empty-state layout by id in the inflated view and
 * stores them in its fields. unbind clears those fields again.
 */
package com.selvovan.gcs.ui.fgt.ship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsGridView;

public class ShipMediaImageFragment_ViewBinding implements Unbinder {
  private ShipMediaImageFragment target;

  @UiThread
  public ShipMediaImageFragment_ViewBinding(ShipMediaImageFragment target, View source) {
    this.target = target;

    target.gridGroup = Utils.findRequiredViewAsType(source, R.id.grid_group, "field 'gridGroup'", GridGroupedsGridView.class);
    target.lltEmpty = Utils.findRequiredViewAsType(source, R.id.llt_empty, "field 'lltEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipMediaImageFragment target = this.target;
    // Because target is set to null below, a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridGroup = null;
    target.lltEmpty = null;
  }
}
