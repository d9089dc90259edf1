/*
 * Binds the single expandable list view of the camera common-setting fragment, and clears that
 * field again in unbind().
 */
package com.selvovan.gcs.ui.fgt.ship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class CameraCommonSettingFragment_ViewBinding implements Unbinder {
  private CameraCommonSettingFragment target;

  @UiThread
  public CameraCommonSettingFragment_ViewBinding(CameraCommonSettingFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not an ExpandableListView.
    target.shipCamaraStyleListview = Utils.findRequiredViewAsType(source, R.id.ship_camara_common_listview, "field 'shipCamaraStyleListview'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraCommonSettingFragment target = this.target;
    // Guards against a second unbind(), since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shipCamaraStyleListview = null;
  }
}
