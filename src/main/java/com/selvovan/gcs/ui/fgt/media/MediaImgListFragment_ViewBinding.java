/*
 * Binds the empty-state layout, the grouped grid, a loading view and a ProgressBar of a
 * MediaImgListFragment into its fields; unbind nulls all four. It sets up no click handlers, so
 * unbind needs to keep no views of its own.
 */
package com.selvovan.gcs.ui.fgt.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.gridviewgroup.GridGroupedsGridView;

public class MediaImgListFragment_ViewBinding implements Unbinder {
  private MediaImgListFragment target;

  @UiThread
  public MediaImgListFragment_ViewBinding(MediaImgListFragment target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.llt_empty, "field 'mEmptyView'", LinearLayout.class);
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.grid_group, "field 'mGridview'", GridGroupedsGridView.class);
    // loadingLayout is bound as a plain View with no type check, unlike the other three fields.
    target.loadingLayout = Utils.findRequiredView(source, R.id.cp,"field 'loadingLayout'");
    target.p = Utils.findRequiredViewAsType(source,  R.id.milst_pb,"field 'p'",ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaImgListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.mEmptyView = null;
    target.mGridview = null;
    target.loadingLayout=null;
    target.p=null;

  }
}
