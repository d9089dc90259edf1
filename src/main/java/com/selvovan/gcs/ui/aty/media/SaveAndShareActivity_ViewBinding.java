/*
 * Connects the save-and-share screen's ten clickable views to its activity. The constructor looks
 * up each view by id in the given root and sends its clicks to the activity's single onClick.
 * unbind detaches them again. The view fields exist only so unbind can reach the same ten views,
 * since the activity itself receives no view references. unbind must come after construction and
 * may run only once.
 */
package com.selvovan.gcs.ui.aty.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

/**
 * Holds the activity and each bound view from construction until unbind. All ten targets share one
 * handler, which receives the clicked view to tell them apart.
 */
public class SaveAndShareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null marks the bindings as already
   * released.
   */
  private SaveAndShareActivity target;

  private View viewToolbarBack;

  private View viewToolbarComplete;

  private View viewIconWechat;

  private View viewIconWechatMoment;

  private View viewIconSina;

  private View viewIconQzone;

  private View viewIconTwitter;

  private View viewIconFacebook;

  private View viewIconInstagram;

  private View viewIconLine;

  @UiThread
  public SaveAndShareActivity_ViewBinding(SaveAndShareActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's inflated layout. Call this only after the content view is set, or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveAndShareActivity_ViewBinding(final SaveAndShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the id and this description when the
    // view is absent, so a layout missing any of these ids fails here rather than later with a
    // null pointer.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    viewToolbarBack = view;
    // The debouncing listener ignores further clicks until the current one has run and clicks are
    // re-enabled on the next main-thread post, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_complete, "method 'onClick'");
    viewToolbarComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_wechat, "method 'onClick'");
    viewIconWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_wechat_moment, "method 'onClick'");
    viewIconWechatMoment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_sina, "method 'onClick'");
    viewIconSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_qzone, "method 'onClick'");
    viewIconQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_twitter, "method 'onClick'");
    viewIconTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_facebook, "method 'onClick'");
    viewIconFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_instagram, "method 'onClick'");
    viewIconInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_line, "method 'onClick'");
    viewIconLine = view;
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
    // target is cleared before the views, so this check trips on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener's reference to the activity, then
    // nulling the field releases the view itself.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewToolbarComplete.setOnClickListener(null);
    viewToolbarComplete = null;
    viewIconWechat.setOnClickListener(null);
    viewIconWechat = null;
    viewIconWechatMoment.setOnClickListener(null);
    viewIconWechatMoment = null;
    viewIconSina.setOnClickListener(null);
    viewIconSina = null;
    viewIconQzone.setOnClickListener(null);
    viewIconQzone = null;
    viewIconTwitter.setOnClickListener(null);
    viewIconTwitter = null;
    viewIconFacebook.setOnClickListener(null);
    viewIconFacebook = null;
    viewIconInstagram.setOnClickListener(null);
    viewIconInstagram = null;
    viewIconLine.setOnClickListener(null);
    viewIconLine = null;
  }
}
