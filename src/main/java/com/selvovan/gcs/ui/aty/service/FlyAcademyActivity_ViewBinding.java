/*
 * Assigns the tab layout, pager and back image of FlyAcademyActivity from the decor view, and
 * nulls them again in unbind. Each lookup throws if its id is missing or the view has another
 * type. No listeners are set here; the activity wires the back image and the tabs itself.
 */
package com.selvovan.gcs.ui.aty.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class FlyAcademyActivity_ViewBinding implements Unbinder {
  private FlyAcademyActivity target;

  @UiThread
  public FlyAcademyActivity_ViewBinding(FlyAcademyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlyAcademyActivity_ViewBinding(FlyAcademyActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ser_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ser_below_vp, "field 'viewPager'", ViewPager.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.fly_back, "field 'imgBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyAcademyActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.imgBack = null;
  }
}
