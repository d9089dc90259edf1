/*
 * Connects CameraVideoSettingFragment's five bound view fields to views in the given layout, and
 * routes clicks on the mode header row to onViewClicked. unbind undoes all of this exactly once.
 */
package com.selvovan.gcs.ui.fgt.ship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class CameraVideoSettingFragment_ViewBinding implements Unbinder {
  private CameraVideoSettingFragment target;

  /**
   * Kept so that unbind can detach the click listener from the header row after the fragment's
   * fields are cleared.
   */
  private View layoutView;

  @UiThread
  public CameraVideoSettingFragment_ViewBinding(final CameraVideoSettingFragment target,
      View source) {
    this.target = target;

    View view;
    target.shipCamaraVideoModeName = Utils.findRequiredViewAsType(source, R.id.ship_camara_video_mode_name, "field 'shipCamaraVideoModeName'", TextView.class);
    target.shipCamaraVideoModeValue = Utils.findRequiredViewAsType(source, R.id.ship_camara_video_mode_value, "field 'shipCamaraVideoModeValue'", TextView.class);
    target.shipCamaraVideoModeItemArrow = Utils.findRequiredViewAsType(source, R.id.ship_camara_video_mode_item_arrow, "field 'shipCamaraVideoModeItemArrow'", ImageView.class);
    // The header row is looked up once and used for both the layout field and the click handler.
    // The required lookups fail if a view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ship_camara_video_mode_layout, "field 'shipCamaraVideoModeLayout' and method 'onViewClicked'");
    target.shipCamaraVideoModeLayout = Utils.castView(view, R.id.ship_camara_video_mode_layout, "field 'shipCamaraVideoModeLayout'", RelativeLayout.class);
    layoutView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not toggle the list
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.shipCamaraVideoModeListview = Utils.findRequiredViewAsType(source, R.id.ship_camara_video_mode_listview, "field 'shipCamaraVideoModeListview'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraVideoSettingFragment target = this.target;
    // A second call to unbind fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shipCamaraVideoModeName = null;
    target.shipCamaraVideoModeValue = null;
    target.shipCamaraVideoModeItemArrow = null;
    target.shipCamaraVideoModeLayout = null;
    target.shipCamaraVideoModeListview = null;

    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
