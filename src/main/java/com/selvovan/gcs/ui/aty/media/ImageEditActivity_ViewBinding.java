/*
 * Connects ImageEditActivity to its layout: it finds the toolbar, image and save views, assigns
 * them to the activity's fields, and gives save, crop, rotate, adjust and filter a debouncing
 * listener that forwards to the activity's onClick. It keeps each clickable view so unbind can
 * detach the listeners and clear every reference. Binding happens in the constructor, and unbind
 * may run only once per instance.
 */
package com.selvovan.gcs.ui.aty.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class ImageEditActivity_ViewBinding implements Unbinder {
  private ImageEditActivity target;

  private View saveView;

  private View cropView;

  private View rotateView;

  private View adjustView;

  private View filterView;

  @UiThread
  public ImageEditActivity_ViewBinding(ImageEditActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageEditActivity_ViewBinding(final ImageEditActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    // The save view is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.save, "field 'mSaveText' and method 'onClick'");
    target.mSaveText = Utils.castView(view, R.id.save, "field 'mSaveText'", TextView.class);
    saveView = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled in the same frame, which avoids launching an editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crop, "method 'onClick'");
    cropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rotate, "method 'onClick'");
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adjust, "method 'onClick'");
    adjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageEditActivity target = this.target;
    // target is cleared first, so a second unbind call throws rather than touching fields already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImage = null;
    target.mSaveText = null;

    // Removing listeners releases the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    saveView.setOnClickListener(null);
    saveView = null;
    cropView.setOnClickListener(null);
    cropView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    adjustView.setOnClickListener(null);
    adjustView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
