/*
 * Finds the title bar and the two clickable rows of an InstructionsActivity and assigns them to
 * its fields; unbind nulls the fields and throws on a second call.
 */
package com.selvovan.gcs.ui.aty.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;

public class InstructionsActivity_ViewBinding implements Unbinder {
  private InstructionsActivity target;

  @UiThread
  public InstructionsActivity_ViewBinding(InstructionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstructionsActivity_ViewBinding(InstructionsActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw at bind time rather than
    // later inside the activity.
    target.fsTitlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fsTitlebar'", FSTitlebar.class);
    target.eggLayout = Utils.findRequiredViewAsType(source, R.id.inst_egg_layout, "field 'eggLayout'", RelativeLayout.class);
    target.rayLayout = Utils.findRequiredViewAsType(source, R.id.inst_ray_layout, "field 'rayLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstructionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared for the check above.
    this.target = null;

    target.fsTitlebar = null;
    target.eggLayout = null;
    target.rayLayout = null;
  }
}
