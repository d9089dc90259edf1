/*
 * Finds the title bar, the grid, the header title and the header layout in the given root and
 * stores them in TechnicalSupportActivity's fields. No click listeners are bound here, so unbind
 * only has to null those four fields.
 */
package com.selvovan.gcs.ui.aty.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;

public class TechnicalSupportActivity_ViewBinding implements Unbinder {
  private TechnicalSupportActivity target;

  @UiThread
  public TechnicalSupportActivity_ViewBinding(TechnicalSupportActivity target) {
    // Uses the whole window decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnicalSupportActivity_ViewBinding(TechnicalSupportActivity target, View source) {
    this.target = target;

    target.fsTitlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fsTitlebar'", FSTitlebar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSupportTitle = Utils.findRequiredViewAsType(source, R.id.technical_support_title, "field 'mSupportTitle'", TextView.class);
    // Each lookup fails with an error naming its field if the id is absent or the view has the
    // wrong type.
    target.mSupportLayout = Utils.findRequiredViewAsType(source, R.id.technical_support_layout, "field 'mSupportLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicalSupportActivity target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsTitlebar = null;
    target.mRecyclerView = null;
    target.mSupportTitle = null;
    target.mSupportLayout = null;
  }
}
