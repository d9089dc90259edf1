/*
 * Binds a LoginSuceessFragment's views from its inflated layout and wires three clickable views to
 * the fragment's single onClick handler. The constructor fills the fragment's fields and keeps
 * each clickable view in its own field so that unbind can later detach its listener. unbind clears
 * both and may run only once per binding.
 */
package com.selvovan.gcs.ui.fgt.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.CircleImageView;

public class LoginSuceessFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings were already cleared.
   */
  private LoginSuceessFragment target;

  private View viewTextNickname;

  private View viewImageViewHead;

  private View viewImgSetting;

  @UiThread
  public LoginSuceessFragment_ViewBinding(final LoginSuceessFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent from source or the view has the
    // wrong type, and the quoted text names the field or method in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_usercenter, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_nickname, "field 'text_nickname' and method 'onClick'");
    target.text_nickname = Utils.castView(view, R.id.text_nickname, "field 'text_nickname'", TextView.class);
    viewTextNickname = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to onClick,
    // which must tell the three click sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_head, "field 'mHeadView' and method 'onClick'");
    target.mHeadView = Utils.castView(view, R.id.imageView_head, "field 'mHeadView'", CircleImageView.class);
    viewImageViewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image_egg = Utils.findRequiredViewAsType(source, R.id.image_ege, "field 'image_egg'", ImageView.class);
    target.image_eye = Utils.findRequiredViewAsType(source, R.id.image_eye, "field 'image_eye'", ImageView.class);
    target.image_ray = Utils.findRequiredViewAsType(source, R.id.image_ray, "field 'image_ray'", ImageView.class);
    // img_setting is only a click source, so it gets a listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    viewImgSetting = view;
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
    LoginSuceessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call fails the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.text_nickname = null;
    target.mHeadView = null;
    target.image_egg = null;
    target.image_eye = null;
    target.image_ray = null;

    // Removing the listeners drops each view's reference, through the anonymous class, to the
    // fragment.
    viewTextNickname.setOnClickListener(null);
    viewTextNickname = null;
    viewImageViewHead.setOnClickListener(null);
    viewImageViewHead = null;
    viewImgSetting.setOnClickListener(null);
    viewImgSetting = null;
  }
}
