/*
 * Butter Knife view binding for ShipMediaVideoFragment: the constructor finds the grouped grid and
 * the empty-state layout in the inflated source view and stores them in the fragment's fields, and
 * unbind sets those fields back to null.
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

public class ShipMediaVideoFragment_ViewBinding implements Unbinder {
  private ShipMediaVideoFragment target;

  @UiThread
  public ShipMediaVideoFragment_ViewBinding(ShipMediaVideoFragment target, View source) {
    this.target = target;

    target.gridGroup = Utils.findRequiredViewAsType(source, R.id.grid_group, "field 'gridGroup'", GridGroupedsGridView.class);
    target.lltEmpty = Utils.findRequiredViewAsType(source, R.id.llt_empty, "field 'lltEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipMediaVideoFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridGroup = null;
    target.lltEmpty = null;
  }
}
