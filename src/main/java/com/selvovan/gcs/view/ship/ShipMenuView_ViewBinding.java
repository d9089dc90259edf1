/*
 * Wires the four widgets of ShipMenuView: each is looked up by id in the source view, cast, stored
 * in the target's field and given a debouncing click listener that forwards to onViewClicked.
 * unbind() reverses this by nulling the target's fields and removing the listeners, and it can run
 * only once, since a second call finds target null and throws.
 */
package com.selvovan.gcs.view.ship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.CircleProgress;

public class ShipMenuView_ViewBinding implements Unbinder {
  private ShipMenuView target;

  /**
   * View references kept only so unbind() can detach their listeners.
   */
  private View viewVideoSettingBtn;

  private View viewRightVideoTb;

  private View viewVideoCameraStart;

  private View viewVideoAblumBtn;

  @UiThread
  public ShipMenuView_ViewBinding(ShipMenuView target) {
    // Convenience form that uses the target as its own source view.
    this(target, target);
  }

  @UiThread
  public ShipMenuView_ViewBinding(final ShipMenuView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source view, and castView throws if
    // the widget has another type; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.video_setting_btn, "field 'videoSettingBtn' and method 'onViewClicked'");
    target.videoSettingBtn = Utils.castView(view, R.id.video_setting_btn, "field 'videoSettingBtn'", Button.class);
    viewVideoSettingBtn = view;
    // The debouncing listener drops clicks that arrive before the one in progress has been
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_video_tb, "field 'rightVideoTb' and method 'onViewClicked'");
    target.rightVideoTb = Utils.castView(view, R.id.right_video_tb, "field 'rightVideoTb'", ToggleButton.class);
    viewRightVideoTb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_camera_start, "field 'videoCameraStart' and method 'onViewClicked'");
    target.videoCameraStart = Utils.castView(view, R.id.video_camera_start, "field 'videoCameraStart'", CircleProgress.class);
    viewVideoCameraStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_ablum_btn, "field 'videoAblumBtn' and method 'onViewClicked'");
    target.videoAblumBtn = Utils.castView(view, R.id.video_ablum_btn, "field 'videoAblumBtn'", Button.class);
    viewVideoAblumBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ShipMenuView target = this.target;
    // Clearing target first makes a second unbind fail at once with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoSettingBtn = null;
    target.rightVideoTb = null;
    target.videoCameraStart = null;
    target.videoAblumBtn = null;

    // Removing the listeners leaves the widgets holding no reference back to ShipMenuView through
    // these callbacks.
    viewVideoSettingBtn.setOnClickListener(null);
    viewVideoSettingBtn = null;
    viewRightVideoTb.setOnClickListener(null);
    viewRightVideoTb = null;
    viewVideoCameraStart.setOnClickListener(null);
    viewVideoCameraStart = null;
    viewVideoAblumBtn.setOnClickListener(null);
    viewVideoAblumBtn = null;
  }
}
