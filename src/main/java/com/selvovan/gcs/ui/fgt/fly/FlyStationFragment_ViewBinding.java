/*
 * Binds FlyStationFragment's RecyclerView field to the fly_station_list view when constructed, and
 * clears the field on unbind.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class FlyStationFragment_ViewBinding implements Unbinder {
  private FlyStationFragment target;

  @UiThread
  public FlyStationFragment_ViewBinding(FlyStationFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fly_station_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyStationFragment target = this.target;
    // A second unbind throws rather than passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
