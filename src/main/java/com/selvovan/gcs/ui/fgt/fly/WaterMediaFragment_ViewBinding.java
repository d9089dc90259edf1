/*
 * Binds the indicator, pager and channel image of a WaterMediaFragment into its fields and sends
 * clicks on the img_channel view to openBottomView. The channel image field is bound from
 * water_img_channel, while the click handler sits on the separately looked-up img_channel view.
 * unbind clears the fields and detaches that listener.
 */
package com.selvovan.gcs.ui.fgt.fly;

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

public class WaterMediaFragment_ViewBinding implements Unbinder {
  private WaterMediaFragment target;

  /**
   * Held only so that unbind can remove the click listener it set.
   */
  private View imgChannelView;

  @UiThread
  public WaterMediaFragment_ViewBinding(final WaterMediaFragment target, View source) {
    this.target = target;

    View view;
    target.indicatorMedia = Utils.findRequiredViewAsType(source, R.id.water_indicator_media, "field 'indicatorMedia'", LinepagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.water_view_pager, "field 'mViewPager'", ScrollControlVP.class);
    target.imgChannel = Utils.findRequiredViewAsType(source, R.id.water_img_channel, "field 'imgChannel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_channel, "method 'openBottomView'");
    imgChannelView = view;
    // Clicks pass through the debouncing listener, and the clicked view is not forwarded to
    // openBottomView.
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
    WaterMediaFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorMedia = null;
    target.mViewPager = null;
    target.imgChannel = null;

    imgChannelView.setOnClickListener(null);
    imgChannelView = null;
  }
}
