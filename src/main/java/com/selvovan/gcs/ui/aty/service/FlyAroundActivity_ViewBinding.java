/*
 * Binds the title bar, refresh layout and recycler view of a FlyAroundActivity to its fields, and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view, and unbind may run only once for each binding.
 */
package com.selvovan.gcs.ui.aty.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;
import com.selvovan.gcs.view.refreshlayout.BGARefreshLayout;

public class FlyAroundActivity_ViewBinding implements Unbinder {
  private FlyAroundActivity target;

  @UiThread
  public FlyAroundActivity_ViewBinding(FlyAroundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlyAroundActivity_ViewBinding(FlyAroundActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the named class, so
    // the layout must contain all three views.
    target.fsTitlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fsTitlebar'", FSTitlebar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyAroundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsTitlebar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
