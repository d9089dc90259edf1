/*
 * Butter Knife binding for EggCloudModeFragment. It fills two status ImageViews and two TextViews
 * from the layout, and clicks on both TextViews go to the fragment's single onClick, which must
 * tell them apart by the view passed in. The two view fields keep the clicked views so unbind can
 * detach their listeners after the fragment's fields are cleared.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class EggCloudModeFragment_ViewBinding implements Unbinder {
  private EggCloudModeFragment target;

  private View view7f1102d5;

  private View view7f1102d7;

  @UiThread
  public EggCloudModeFragment_ViewBinding(final EggCloudModeFragment target, View source) {
    this.target = target;

    View view;
    target.followModeStatusIv = Utils.findRequiredViewAsType(source, R.id.follow_mode_status_iv, "field 'followModeStatusIv'", ImageView.class);
    target.fpvModeStatusIv = Utils.findRequiredViewAsType(source, R.id.fpv_mode_status_iv, "field 'fpvModeStatusIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.follow_head_mode_text, "field 'mFollowHeadText' and method 'onClick'");
    target.mFollowHeadText = Utils.castView(view, R.id.follow_head_mode_text, "field 'mFollowHeadText'", TextView.class);
    view7f1102d5 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid repeat taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_button_back_text, "field 'mOneBtnBackText' and method 'onClick'");
    target.mOneBtnBackText = Utils.castView(view, R.id.one_button_back_text, "field 'mOneBtnBackText'", TextView.class);
    view7f1102d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EggCloudModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followModeStatusIv = null;
    target.fpvModeStatusIv = null;
    target.mFollowHeadText = null;
    target.mOneBtnBackText = null;

    // Removing the listeners stops the views from calling back into a fragment whose bindings are
    // gone.
    view7f1102d5.setOnClickListener(null);
    view7f1102d5 = null;
    view7f1102d7.setOnClickListener(null);
    view7f1102d7 = null;
  }
}
