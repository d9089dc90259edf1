/*
 * Binds FlyGeneralAboutFragment's list view from its inflated layout and clears it on unbind. A
 * second unbind throws because target is nulled on the first call.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class FlyGeneralAboutFragment_ViewBinding implements Unbinder {
  private FlyGeneralAboutFragment target;

  @UiThread
  public FlyGeneralAboutFragment_ViewBinding(FlyGeneralAboutFragment target, View source) {
    this.target = target;

    // Fails immediately if the layout lacks this id or the view is not a ListView.
    target.aboutListView = Utils.findRequiredViewAsType(source, R.id.general_about_list, "field 'aboutListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyGeneralAboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutListView = null;
  }
}
