/*
 * Finds the video preview widgets in a source view and stores them in a ShipVideoPreviewActivity,
 * and attaches click listeners to seven of them that all forward to onViewClicked. The views that
 * receive listeners are also kept in this object's own fields, so that unbind can detach the
 * listeners and clear both sets of references. Construction must happen after the layout is in
 * place, because every lookup is required and fails if an id is missing. unbind can only succeed
 * once.
 */
package com.selvovan.gcs.ui.aty.ship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.ship.ShipRoundProgress;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class ShipVideoPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private ShipVideoPreviewActivity target;

  /**
   * The views below hold the click listeners. They are kept separately from target's fields so
   * unbind can detach the listeners even after it has nulled those fields.
   */
  private View viewImageBack;

  private View viewTextDownload;

  private View viewTextDelete;

  private View viewImageHorizontalBack;

  private View viewTextHorizontalDelete;

  private View viewTextHorizontalDownload;

  private View viewContentLayout;

  @UiThread
  public ShipVideoPreviewActivity_ViewBinding(ShipVideoPreviewActivity target) {
    // Uses the window decor view as the root to search, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipVideoPreviewActivity_ViewBinding(final ShipVideoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.niceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'niceVideoPlayer'", NiceVideoPlayer.class);
    // findRequiredView finds the view without a type check; castView then checks its class. The
    // error text names both the field and the click method that depend on this id.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    viewImageBack = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked, where
    // view.getId() selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_download, "field 'textDownload' and method 'onViewClicked'");
    target.textDownload = Utils.castView(view, R.id.text_download, "field 'textDownload'", TextView.class);
    viewTextDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_delete, "field 'textDelete' and method 'onViewClicked'");
    target.textDelete = Utils.castView(view, R.id.text_delete, "field 'textDelete'", TextView.class);
    viewTextDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.previewLayoutFooter = Utils.findRequiredViewAsType(source, R.id.preview_layout_footer, "field 'previewLayoutFooter'", LinearLayout.class);
    // layoutChecked and layoutHorizontalHeader are bound as fields only and get no click listener.
    target.layoutChecked = Utils.findRequiredViewAsType(source, R.id.layout_checked, "field 'layoutChecked'", LinearLayout.class);
    target.downloadProgressStatus = Utils.findRequiredViewAsType(source, R.id.download_progress_status, "field 'downloadProgressStatus'", ShipRoundProgress.class);
    view = Utils.findRequiredView(source, R.id.image_horizontal_back, "field 'imageHorizontalBack' and method 'onViewClicked'");
    target.imageHorizontalBack = Utils.castView(view, R.id.image_horizontal_back, "field 'imageHorizontalBack'", ImageView.class);
    viewImageHorizontalBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_horizontal_delete, "field 'textHorizontalDelete' and method 'onViewClicked'");
    target.textHorizontalDelete = Utils.castView(view, R.id.text_horizontal_delete, "field 'textHorizontalDelete'", ImageView.class);
    viewTextHorizontalDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_horizontal_download, "field 'textHorizontalDownload' and method 'onViewClicked'");
    target.textHorizontalDownload = Utils.castView(view, R.id.text_horizontal_download, "field 'textHorizontalDownload'", ImageView.class);
    viewTextHorizontalDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutHorizontalHeader = Utils.findRequiredViewAsType(source, R.id.layout_horizontal_header, "field 'layoutHorizontalHeader'", RelativeLayout.class);
    // contentLayout gets a listener too, so a tap anywhere on the content reaches onViewClicked,
    // which shows the landscape header in landscape.
    view = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout' and method 'onViewClicked'");
    target.contentLayout = Utils.castView(view, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    viewContentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipVideoPreviewActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of working on listener views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.niceVideoPlayer = null;
    target.imageBack = null;
    target.layoutHeader = null;
    target.textDownload = null;
    target.textDelete = null;
    target.previewLayoutFooter = null;
    target.layoutChecked = null;
    target.downloadProgressStatus = null;
    target.imageHorizontalBack = null;
    target.textHorizontalDelete = null;
    target.textHorizontalDownload = null;
    target.layoutHorizontalHeader = null;
    target.contentLayout = null;

    // Detaching each listener removes the views' references to the listeners, which call back into
    // the activity, before the stored views are dropped.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewTextDownload.setOnClickListener(null);
    viewTextDownload = null;
    viewTextDelete.setOnClickListener(null);
    viewTextDelete = null;
    viewImageHorizontalBack.setOnClickListener(null);
    viewImageHorizontalBack = null;
    viewTextHorizontalDelete.setOnClickListener(null);
    viewTextHorizontalDelete = null;
    viewTextHorizontalDownload.setOnClickListener(null);
    viewTextHorizontalDownload = null;
    viewContentLayout.setOnClickListener(null);
    viewContentLayout = null;
  }
}
