/*
 * Connects the filter screen's views to the activity's fields and routes their events. Item taps
 * on the horizontal list go to onItemClick with only the position, and clicks on the title and the
 * four setting icons go to onClick. All binding happens in the constructor, and unbind undoes it
 * and may be called only once. Each view that got a listener is also kept here so unbind can
 * remove it.
 */
package com.selvovan.gcs.ui.aty.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.HorizontalListView;
import com.selvovan.gcs.view.seekbar.MiddlePopSeekBar;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FilterAdjustActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already gone.
   */
  private FilterAdjustActivity target;

  /**
   * Views holding listeners, kept only so unbind can detach them.
   */
  private View viewListView;

  private View viewBottomTitle;

  private View viewLumIcon;

  private View viewContrastIcon;

  private View viewSaturationIcon;

  private View viewColorTemIcon;

  /**
   * Uses the window's decor view as root, so the activity's layout must already be set.
   */
  @UiThread
  public FilterAdjustActivity_ViewBinding(FilterAdjustActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups fail with the quoted text when an id is missing or its view has a different type, so
   * layout mismatches surface at bind time.
   */
  @UiThread
  public FilterAdjustActivity_ViewBinding(final FilterAdjustActivity target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_edit, "field 'mImageView'", GPUImageView.class);
    target.mAdjustImage = Utils.findRequiredViewAsType(source, R.id.image_show, "field 'mAdjustImage'", ImageView.class);
    target.mAdjustBottom = Utils.findRequiredViewAsType(source, R.id.adjust_bottom, "field 'mAdjustBottom'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.horizontal_list, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.horizontal_list, "field 'mListView'", HorizontalListView.class);
    viewListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'mBottomTitle' and method 'onClick'");
    target.mBottomTitle = Utils.castView(view, R.id.toolbar_title, "field 'mBottomTitle'", TextView.class);
    viewBottomTitle = view;
    // Debounced so fast repeat taps are dropped. The activity tells the title and the four icons
    // apart by id in one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The seek bar gets no listener here; the activity registers itself as its listener in
    // setListener.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.adjust_seek_bar, "field 'mSeekBar'", MiddlePopSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_lum, "field 'mLumIcon' and method 'onClick'");
    target.mLumIcon = Utils.castView(view, R.id.iv_lum, "field 'mLumIcon'", ImageView.class);
    viewLumIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contrast, "field 'mContrastIcon' and method 'onClick'");
    target.mContrastIcon = Utils.castView(view, R.id.iv_contrast, "field 'mContrastIcon'", ImageView.class);
    viewContrastIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_saturation, "field 'mSaturationIcon' and method 'onClick'");
    target.mSaturationIcon = Utils.castView(view, R.id.iv_saturation, "field 'mSaturationIcon'", ImageView.class);
    viewSaturationIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_color_tem, "field 'mColorTemIcon' and method 'onClick'");
    target.mColorTemIcon = Utils.castView(view, R.id.iv_color_tem, "field 'mColorTemIcon'", ImageView.class);
    viewColorTemIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mAdjustName = Utils.findRequiredViewAsType(source, R.id.adjust_name, "field 'mAdjustName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterAdjustActivity target = this.target;
    // A second call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the activity drop its view references.
    target.mImageView = null;
    target.mAdjustImage = null;
    target.mAdjustBottom = null;
    target.mListView = null;
    target.mToolbar = null;
    target.mBottomTitle = null;
    target.mSeekBar = null;
    target.mLumIcon = null;
    target.mContrastIcon = null;
    target.mSaturationIcon = null;
    target.mColorTemIcon = null;
    target.mAdjustName = null;

    ((AdapterView<?>) viewListView).setOnItemClickListener(null);
    viewListView = null;
    // Each listener captures the activity, so removing it keeps the views from holding the
    // activity.
    viewBottomTitle.setOnClickListener(null);
    viewBottomTitle = null;
    viewLumIcon.setOnClickListener(null);
    viewLumIcon = null;
    viewContrastIcon.setOnClickListener(null);
    viewContrastIcon = null;
    viewSaturationIcon.setOnClickListener(null);
    viewSaturationIcon = null;
    viewColorTemIcon.setOnClickListener(null);
    viewColorTemIcon = null;
  }
}
