/*
 * Binds the ListView with id general_about_list into WaterGeneralAboutFragment's aboutListView
 * field, and nulls it on unbind. A second unbind throws, because the target reference is cleared
 * on the first.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class WaterGeneralAboutFragment_ViewBinding implements Unbinder {
  private WaterGeneralAboutFragment target;

  @UiThread
  public WaterGeneralAboutFragment_ViewBinding(WaterGeneralAboutFragment target, View source) {
    this.target = target;

    target.aboutListView = Utils.findRequiredViewAsType(source, R.id.general_about_list, "field 'aboutListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterGeneralAboutFragment target = this.target;
    // Guards against a second unbind. The target is cleared before the field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutListView = null;
  }
}
