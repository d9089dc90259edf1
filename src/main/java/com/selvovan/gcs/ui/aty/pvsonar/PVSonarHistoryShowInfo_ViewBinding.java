/*
 * Binds the history activity's map container from the given root to its map_baseView field and
 * clears it on unbind. The one-argument constructor searches the window's decor view.
 */
package com.selvovan.gcs.ui.aty.pvsonar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class PVSonarHistoryShowInfo_ViewBinding implements Unbinder {
  private PVSonarHistoryShowInfo target;

  @UiThread
  public PVSonarHistoryShowInfo_ViewBinding(PVSonarHistoryShowInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PVSonarHistoryShowInfo_ViewBinding(PVSonarHistoryShowInfo target, View source) {
    this.target = target;

    target.map_baseView = Utils.findRequiredViewAsType(source, R.id.map_baseView, "field 'map_baseView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PVSonarHistoryShowInfo target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_baseView = null;
  }
}
