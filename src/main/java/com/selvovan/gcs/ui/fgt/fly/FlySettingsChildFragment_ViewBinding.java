/*
 * Binds setting_child_list to mSetChildList of a FlySettingsChildFragment and fails if that view
 * is missing or is not a ListView; unbind clears the field and throws if called a second time.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class FlySettingsChildFragment_ViewBinding implements Unbinder {
  private FlySettingsChildFragment target;

  @UiThread
  public FlySettingsChildFragment_ViewBinding(FlySettingsChildFragment target, View source) {
    this.target = target;

    target.mSetChildList = Utils.findRequiredViewAsType(source, R.id.setting_child_list, "field 'mSetChildList'", ListView.class);
  }

  /**
   * Nulling target before the field means a repeated unbind fails fast instead of silently doing
   * nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    FlySettingsChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetChildList = null;
  }
}
