/*
 * Looks up the activity's title bar and recycler view by id and stores them in its fields, then
 * clears them on unbind. The one-argument constructor searches the whole window's decor view.
 * findRequiredViewAsType throws if an id is absent or the view has another class.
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

public class TechnicalSupportGuideActivity_ViewBinding implements Unbinder {
  private TechnicalSupportGuideActivity target;

  @UiThread
  public TechnicalSupportGuideActivity_ViewBinding(TechnicalSupportGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnicalSupportGuideActivity_ViewBinding(TechnicalSupportGuideActivity target,
      View source) {
    this.target = target;

    target.fsTitlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fsTitlebar'", FSTitlebar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicalSupportGuideActivity target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsTitlebar = null;
    target.mRecyclerView = null;
  }
}
