/*
 * Binds the indicator, pager and channel image of a MediaFragment into its fields, and sends
 * clicks on that same channel image to openBottomView. The fields and the click handler share the
 * same img_channel view. unbind clears the fields and the listener, and throws if it is called
 * twice.
 */
package com.selvovan.gcs.ui.fgt.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.LinepagerIndicator;
import com.selvovan.gcs.view.ScrollControlVP;

public class MediaFragment_ViewBinding implements Unbinder {
  private MediaFragment target;

  private View imgChannelView;

  @UiThread
  public MediaFragment_ViewBinding(final MediaFragment target, View source) {
    this.target = target;

    View view;
    target.indicatorMedia = Utils.findRequiredViewAsType(source, R.id.indicator_media, "field 'indicatorMedia'", LinepagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ScrollControlVP.class);
    // A single lookup serves both the imgChannel field and the click handler, so the handler is
    // attached to the same view that the fragment holds.
    view = Utils.findRequiredView(source, R.id.img_channel, "field 'imgChannel' and method 'openBottomView'");
    // castView checks that the view found is an ImageView before it is stored in the field.
    target.imgChannel = Utils.castView(view, R.id.img_channel, "field 'imgChannel'", ImageView.class);
    imgChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openBottomView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorMedia = null;
    target.mViewPager = null;
    target.imgChannel = null;

    // The listener is removed through the kept view reference, because the fragment's imgChannel
    // field has just been nulled.
    imgChannelView.setOnClickListener(null);
    imgChannelView = null;
  }
}
