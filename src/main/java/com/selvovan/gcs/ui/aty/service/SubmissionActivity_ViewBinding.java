/*
 * Connects a SubmissionActivity to its layout. The constructor finds the list view and three image
 * views in the given root and stores the list in the activity. It makes each image call one
 * activity method when clicked, and unbind undoes all of this. The three image views are kept in
 * fields only so that unbind can detach their listeners.
 */
package com.selvovan.gcs.ui.aty.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class SubmissionActivity_ViewBinding implements Unbinder {
  private SubmissionActivity target;

  private View imgCameraView;

  private View imgAlbumView;

  private View imgVideoView;

  @UiThread
  public SubmissionActivity_ViewBinding(SubmissionActivity target) {
    // The one-argument form searches the activity's whole window decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmissionActivity_ViewBinding(final SubmissionActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups fail with an error naming the field or method when the id is missing
    // from source, rather than leaving a null.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_online, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_camera, "method 'openCamera'");
    imgCameraView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // calls openCamera only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_album, "method 'openAlbum'");
    imgAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video, "method 'openVideo'");
    imgVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVideo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmissionActivity target = this.target;
    // A second call throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
    imgAlbumView.setOnClickListener(null);
    imgAlbumView = null;
    imgVideoView.setOnClickListener(null);
    imgVideoView = null;
  }
}
