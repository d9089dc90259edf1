/*
 * Looks up UserCenterFragment's indicator and pager by id and assigns them to its fields, failing
 * at bind time if either id is missing or has another type; unbind nulls them.
 */
package com.selvovan.gcs.ui.fgt.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.LinepagerIndicator;
import com.selvovan.gcs.view.NoScrollViewPager;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterward.
   */
  private UserCenterFragment target;

  @UiThread
  public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
    this.target = target;

    target.indicatorMedia = Utils.findRequiredViewAsType(source, R.id.indicator_media_user, "field 'indicatorMedia'", LinepagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_user, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than succeed again.
    this.target = null;

    target.indicatorMedia = null;
    target.mViewPager = null;
  }
}
