/*
 * Connects the annotated fields of SonarFirstGuide to views by id and clears them again on unbind.
 * The constructor looks up each id in the source view and fails on a missing or mistyped view.
 * unbind nulls every field, so the views can no longer be reached through the target.
 */
package com.selvovan.gcs.ui.aty.pvsonar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class SonarFirstGuide_ViewBinding implements Unbinder {
  private SonarFirstGuide target;

  @UiThread
  public SonarFirstGuide_ViewBinding(SonarFirstGuide target) {
    // A custom view is its own root, so it serves as both target and source.
    this(target, target);
  }

  @UiThread
  public SonarFirstGuide_ViewBinding(SonarFirstGuide target, View source) {
    this.target = target;

    target.sonar_viewpager = Utils.findRequiredViewAsType(source, R.id.sonar_viewpager, "field 'sonar_viewpager'", ViewPager.class);
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.dot1 = Utils.findRequiredViewAsType(source, R.id.dot1, "field 'dot1'", ImageView.class);
    target.dot2 = Utils.findRequiredViewAsType(source, R.id.dot2, "field 'dot2'", ImageView.class);
    target.dot3 = Utils.findRequiredViewAsType(source, R.id.dot3, "field 'dot3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SonarFirstGuide target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sonar_viewpager = null;
    target.back = null;
    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;
  }
}
