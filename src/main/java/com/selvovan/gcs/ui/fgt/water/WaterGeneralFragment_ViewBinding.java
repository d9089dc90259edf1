/*
 * Connects WaterGeneralFragment's fields and click handling to its layout: the constructor looks
 * up each view by id and stores it in the fragment, and unbind undoes this. Six views (params set,
 * map switch, video cache, about, sonar pair and self-check) send clicks through a debouncing
 * listener to the fragment's single onClick, which tells them apart by view id. The other views
 * are only looked up. Each clickable view is also kept here so unbind can remove its listener.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.selvovan.gcs.R;

public class WaterGeneralFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can detect the cleared state.
   */
  private WaterGeneralFragment target;

  /**
   * Each of these six fields holds one clickable view so unbind can detach its listener.
   */
  private View view2131821431;

  private View view2131821435;

  private View view2131821444;

  private View view2131821452;

  private View view2131821684;

  private View view2131821687;

  @UiThread
  public WaterGeneralFragment_ViewBinding(final WaterGeneralFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description if the layout lacks the id, so removing
    // a bound view from the layout shows up as soon as the page is created.
    view = Utils.findRequiredView(source, R.id.params_set_layout, "field 'params_set_layout' and method 'onClick'");
    target.params_set_layout = Utils.castView(view, R.id.params_set_layout, "field 'params_set_layout'", RelativeLayout.class);
    view2131821431 = view;
    // The clicked view is passed on, letting onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.params_set_value = Utils.findRequiredViewAsType(source, R.id.params_set_value, "field 'params_set_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.map_switch_layout, "field 'map_switch_layout' and method 'onClick'");
    target.map_switch_layout = Utils.castView(view, R.id.map_switch_layout, "field 'map_switch_layout'", RelativeLayout.class);
    view2131821435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.map_switch_value = Utils.findRequiredViewAsType(source, R.id.map_switch_value, "field 'map_switch_value'", TextView.class);
    target.line_show_toggle = Utils.findRequiredViewAsType(source, R.id.line_show_toggle, "field 'line_show_toggle'", ToggleButton.class);
    target.voice_toggle = Utils.findRequiredViewAsType(source, R.id.voice_toggle, "field 'voice_toggle'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.video_cache_layout, "field 'video_cache_layout' and method 'onClick'");
    target.video_cache_layout = Utils.castView(view, R.id.video_cache_layout, "field 'video_cache_layout'", RelativeLayout.class);
    view2131821444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.safe_mode_toggle = Utils.findRequiredViewAsType(source, R.id.safe_mode_toggle, "field 'safe_mode_toggle'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.about_layout, "field 'about_layout' and method 'onClick'");
    target.about_layout = Utils.castView(view, R.id.about_layout, "field 'about_layout'", RelativeLayout.class);
    view2131821452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sonar_pair_layout, "field 'sonar_pair_layout' and method 'onClick'");
    target.sonar_pair_layout = Utils.castView(view, R.id.sonar_pair_layout, "field 'sonar_pair_layout'", RelativeLayout.class);
    view2131821684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'serviceLayout'", RelativeLayout.class);
    target.intoWaterSwitch = Utils.findRequiredViewAsType(source, R.id.into_water_switch, "field 'intoWaterSwitch'", SwitchButton.class);
    // Bound only for its click: the fragment has no field for this view, so it is held only here.
    view = Utils.findRequiredView(source, R.id.self_check_layout, "method 'onClick'");
    view2131821687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterGeneralFragment target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment's null checks, such as the one in dealWithMessage,
    // tell that its views are gone.
    target.params_set_layout = null;
    target.params_set_value = null;
    target.map_switch_layout = null;
    target.map_switch_value = null;
    target.line_show_toggle = null;
    target.voice_toggle = null;
    target.video_cache_layout = null;
    target.safe_mode_toggle = null;
    target.about_layout = null;
    target.sonar_pair_layout = null;
    target.serviceLayout = null;
    target.intoWaterSwitch = null;

    // Listeners are removed so the detached views stop calling the fragment.
    view2131821431.setOnClickListener(null);
    view2131821431 = null;
    view2131821435.setOnClickListener(null);
    view2131821435 = null;
    view2131821444.setOnClickListener(null);
    view2131821444 = null;
    view2131821452.setOnClickListener(null);
    view2131821452 = null;
    view2131821684.setOnClickListener(null);
    view2131821684 = null;
    view2131821687.setOnClickListener(null);
    view2131821687 = null;
  }
}
