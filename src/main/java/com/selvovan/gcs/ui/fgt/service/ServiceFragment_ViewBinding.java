/*
 * Wires ServiceFragment's three @BindView fields to views found by id in the source view, and
 * fails if any of them is missing or of the wrong type. unbind nulls those fields and can run only
 * once per binding.
 */
package com.selvovan.gcs.ui.fgt.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.fsTitlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fsTitlebar'", FSTitlebar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_service, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.service_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind call throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsTitlebar = null;
    target.mRecyclerView = null;
    target.mViewPager = null;
  }
}
