/*
 * Binds only the empty-state layout and the grouped grid of a MediaVideoListFragment into its
 * fields; unbind nulls them. It sets up no listeners and keeps no views of its own.
 */
package com.selvovan.gcs.ui.fgt.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsGridView;

public class MediaVideoListFragment_ViewBinding implements Unbinder {
  private MediaVideoListFragment target;

  @UiThread
  public MediaVideoListFragment_ViewBinding(MediaVideoListFragment target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.llt_empty, "field 'mEmptyView'", LinearLayout.class);
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.grid_group, "field 'mGridview'", GridGroupedsGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaVideoListFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mGridview = null;
  }
}
