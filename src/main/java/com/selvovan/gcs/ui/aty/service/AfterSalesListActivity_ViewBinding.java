/*
 * Looks up the title bar and RecyclerView of the activity by id, assigns them to its fields, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * the content layout must already be set.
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

public class AfterSalesListActivity_ViewBinding implements Unbinder {
  private AfterSalesListActivity target;

  @UiThread
  public AfterSalesListActivity_ViewBinding(AfterSalesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSalesListActivity_ViewBinding(AfterSalesListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.fs_titlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fs_titlebar'", FSTitlebar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesListActivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fs_titlebar = null;
    target.mRecyclerView = null;
  }
}
