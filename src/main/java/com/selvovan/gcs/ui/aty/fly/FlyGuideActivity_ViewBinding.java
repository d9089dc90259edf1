/*
 * Finds the guide pager by the vp_guide id under the given root and stores it in
 * FlyGuideActivity's mViewPager field; unbind clears that field and throws if called a second
 * time.
 */
package com.selvovan.gcs.ui.aty.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class FlyGuideActivity_ViewBinding implements Unbinder {
  private FlyGuideActivity target;

  @UiThread
  public FlyGuideActivity_ViewBinding(FlyGuideActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlyGuideActivity_ViewBinding(FlyGuideActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
