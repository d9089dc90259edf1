/*
 * Assigns a WaypointHolder's icon and label from a row layout and clears them on unbind. Lookups
 * require the stated type, so a view of another class at the id fails binding.
 */
package com.selvovan.gcs.adapter.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class WaypointHolder_ViewBinding implements Unbinder {
  private WaypointHolder target;

  @UiThread
  public WaypointHolder_ViewBinding(WaypointHolder target, View source) {
    this.target = target;

    target.imgWaypoint = Utils.findRequiredViewAsType(source, R.id.img_waypoint, "field 'imgWaypoint'", ImageView.class);
    target.tvWaypoint = Utils.findRequiredViewAsType(source, R.id.tv_waypoint, "field 'tvWaypoint'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WaypointHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared before the fields, so a second unbind throws rather than repeating.
    this.target = null;

    target.imgWaypoint = null;
    target.tvWaypoint = null;
  }
}
