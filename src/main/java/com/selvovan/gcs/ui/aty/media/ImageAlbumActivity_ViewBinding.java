/*
 * Finds the title bar and the grid by id in the activity's decor view, or in a given root view,
 * and assigns them to the activity's fields. Each view must exist and have the right type. unbind
 * sets both fields back to null.
 */
package com.selvovan.gcs.ui.aty.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;

public class ImageAlbumActivity_ViewBinding implements Unbinder {
  private ImageAlbumActivity target;

  @UiThread
  public ImageAlbumActivity_ViewBinding(ImageAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageAlbumActivity_ViewBinding(ImageAlbumActivity target, View source) {
    this.target = target;

    target.fsTitlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fsTitlebar'", FSTitlebar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_group, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAlbumActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsTitlebar = null;
    target.gridView = null;
  }
}
