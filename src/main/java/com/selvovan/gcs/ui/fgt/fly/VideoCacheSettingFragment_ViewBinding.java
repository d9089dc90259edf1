/*
 * Binds a VideoCacheSettingFragment's two cache-size text views and its progress bar into the
 * fragment's fields, and sends clicks on the delete-video-cache and delete-image-cache layouts to
 * the fragment's single onClick. The clicked view is passed along, so onClick must tell the two
 * apart by id. unbind clears the fields and both listeners, and may run only once per binding.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class VideoCacheSettingFragment_ViewBinding implements Unbinder {
  private VideoCacheSettingFragment target;

  /**
   * Kept only so that unbind can detach the click listener from the image-cache layout.
   */
  private View deleteImageCacheView;

  /**
   * Kept only so that unbind can detach the click listener from the video-cache layout.
   */
  private View deleteVideoCacheView;

  @UiThread
  public VideoCacheSettingFragment_ViewBinding(final VideoCacheSettingFragment target,
      View source) {
    this.target = target;

    View view;
    target.text_video_cache = Utils.findRequiredViewAsType(source, R.id.text_video_cache, "field 'text_video_cache'", TextView.class);
    target.text_image_cache = Utils.findRequiredViewAsType(source, R.id.text_image_cache, "field 'text_image_cache'", TextView.class);
    target.cachBar=Utils.findRequiredViewAsType(source, R.id.catch_progress,"field 'cachBar'", ContentLoadingProgressBar.class);
    view = Utils.findRequiredView(source, R.id.layout_delete_video_cache, "method 'onClick'");
    deleteVideoCacheView = view;
    // A debouncing listener filters repeated clicks before doClick forwards the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delete_image_cache, "method 'onClick'");
    deleteImageCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCacheSettingFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_video_cache = null;
    target.text_image_cache = null;
    target.cachBar=null;
    deleteVideoCacheView.setOnClickListener(null);
    deleteVideoCacheView = null;
    deleteImageCacheView.setOnClickListener(null);
    deleteImageCacheView = null;
  }
}
