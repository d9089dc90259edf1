/*
 * Connects the @BindView fields of PVSonarCommonSettingView to views found by ID under a source
 * view, and clears those fields on unbind. The one-argument constructor uses the target view
 * itself as the source, which is how ButterKnife.bind(view) in the panel's constructor reaches it.
 */
package com.selvovan.gcs.view.pvsonar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.CameraSetViewPager;
import com.selvovan.gcs.R;

public class PVSonarCommonSettingView_ViewBinding implements Unbinder {
  private PVSonarCommonSettingView target;

  @UiThread
  public PVSonarCommonSettingView_ViewBinding(PVSonarCommonSettingView target) {
    this(target, target);
  }

  @UiThread
  public PVSonarCommonSettingView_ViewBinding(PVSonarCommonSettingView target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is missing or the view has the wrong type. The quoted
    // string names the field in that error.
    target.pvSonarCommonBtn = Utils.findRequiredViewAsType(source, R.id.pv_sonar_common_btn, "field 'pvSonarCommonBtn'", RadioButton.class);
    target.pvSonarSettingBtn = Utils.findRequiredViewAsType(source, R.id.pv_sonar_setting_btn, "field 'pvSonarSettingBtn'", RadioButton.class);
    target.pvSonarAboutBtn = Utils.findRequiredViewAsType(source, R.id.pv_sonar_about_btn, "field 'pvSonarAboutBtn'", RadioButton.class);
    target.pvSonarCancelBt = Utils.findRequiredViewAsType(source, R.id.pv_sonar_cancel_bt, "field 'pvSonarCancelBt'", ImageView.class);
    target.pvSonarContentTitle = Utils.findRequiredViewAsType(source, R.id.pv_sonar_content_title, "field 'pvSonarContentTitle'", TextView.class);
    // shadowView is a plain View, so no type check is needed here.
    target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    target.popupwindowRootLayout = Utils.findRequiredViewAsType(source, R.id.popupwindow_root_layout, "field 'popupwindowRootLayout'", FrameLayout.class);
    target.exitView = Utils.findRequiredViewAsType(source, R.id.history_exit, "field 'exitView'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.pv_sonar_common_detail, "field 'vp'", CameraSetViewPager.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.pv_sonar_common_menu, "field 'rg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PVSonarCommonSettingView target = this.target;
    // Bindings can be cleared only once. target is nulled first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the panel's child views be released while the panel object lives
    // on.
    target.pvSonarCommonBtn = null;
    target.pvSonarSettingBtn = null;
    target.pvSonarAboutBtn = null;
    target.pvSonarCancelBt = null;
    target.pvSonarContentTitle = null;
    target.shadowView = null;
    target.popupwindowRootLayout = null;
    target.exitView = null;
    target.vp = null;
    target.rg = null;
  }
}
