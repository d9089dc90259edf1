/*
 * Binds the views of WaterMediaActivity: the constructors look up the title bar and the grid view
 * by id in the given source view, by default the window's decor view, and store them in the
 * activity's fields, failing when a required view is missing or has the wrong type. unbind clears
 * those fields and the target, and throws IllegalStateException if it is called a second time.
 */
package com.selvovan.gcs.ui.aty.water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;

public class WaterMediaActivity_ViewBinding implements Unbinder {
  private WaterMediaActivity target;

  @UiThread
  public WaterMediaActivity_ViewBinding(WaterMediaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterMediaActivity_ViewBinding(WaterMediaActivity target, View source) {
    this.target = target;

    target.fsTitlebar = Utils.findRequiredViewAsType(source,R.id.fs_titlebar, "field 'fsTitlebar'", FSTitlebar.class);
    target.mWaterMediaGridView = Utils.findRequiredViewAsType(source, R.id.water_media_grid_view, "field 'mWaterMediaGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterMediaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsTitlebar = null;
    target.mWaterMediaGridView = null;
  }
}
