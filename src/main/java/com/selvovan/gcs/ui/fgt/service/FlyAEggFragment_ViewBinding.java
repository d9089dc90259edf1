/*
 * Binds the fragment's refresh layout and recycler view by id, and clears both fields in unbind. A
 * missing or wrong-typed view makes the constructor throw, and a second unbind throws
 * IllegalStateException.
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

public class FlyAEggFragment_ViewBinding implements Unbinder {
  private FlyAEggFragment target;

  @UiThread
  public FlyAEggFragment_ViewBinding(FlyAEggFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyAEggFragment target = this.target;
    // Checked before clearing, so the fragment's fields are nulled only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
