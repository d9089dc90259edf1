/*
 * Binds FlyEyeFragment's refresh layout and list view by id from an inflated view, and clears both
 * again on unbind.
 */
package com.selvovan.gcs.ui.fgt.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.refreshlayout.BGARefreshLayout;

public class FlyEyeFragment_ViewBinding implements Unbinder {
  private FlyEyeFragment target;

  @UiThread
  public FlyEyeFragment_ViewBinding(FlyEyeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so both fields are set once this constructor returns.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyEyeFragment target = this.target;
    // target is cleared first so a second unbind throws. Nulling the fields is what the fragment's
    // null checks on mRefreshLayout guard against.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
