/*
 * Connects FlyGeneralFragment's fields to views in its inflated layout and routes their events to
 * the fragment. The constructor looks up every view by id and fails immediately if one is missing
 * or of the wrong type. The four layout rows get debouncing click listeners that all call the
 * fragment's single onClick with the clicked view. The four toggles get plain checked-change
 * listeners that all call onCheckedChanged. Each view with a listener is also kept here, so
 * unbind, which may run only once, can null the fragment's fields and then remove every listener.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class FlyGeneralFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind depends on this.
   */
  private FlyGeneralFragment target;

  /**
   * This field and the seven after it exist only so unbind can remove the listener each view was
   * given.
   */
  private View paramsSetLayoutView;

  private View mapSwitchLayoutView;

  private View lineShowToggleView;

  private View voiceToggleView;

  private View videoCacheLayoutView;

  private View safeModeToggleView;

  private View automaticBarrierToggleView;

  private View aboutLayoutView;

  @UiThread
  public FlyGeneralFragment_ViewBinding(final FlyGeneralFragment target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.params_set_layout, "field 'params_set_layout' and method 'onClick'");
    target.params_set_layout = Utils.castView(view, R.id.params_set_layout, "field 'params_set_layout'", RelativeLayout.class);
    paramsSetLayoutView = view;
    // Debouncing collapses a burst of taps into one onClick call. All four rows share that
    // handler, and the fragment tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Value labels get no listener, so they are bound without being stored here.
    target.params_set_value = Utils.findRequiredViewAsType(source, R.id.params_set_value, "field 'params_set_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.map_switch_layout, "field 'map_switch_layout' and method 'onClick'");
    target.map_switch_layout = Utils.castView(view, R.id.map_switch_layout, "field 'map_switch_layout'", RelativeLayout.class);
    mapSwitchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.map_switch_value = Utils.findRequiredViewAsType(source, R.id.map_switch_value, "field 'map_switch_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_show_toggle, "field 'line_show_toggle' and method 'onCheckedChanged'");
    target.line_show_toggle = Utils.castView(view, R.id.line_show_toggle, "field 'line_show_toggle'", ToggleButton.class);
    lineShowToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_toggle, "field 'voice_toggle' and method 'onCheckedChanged'");
    target.voice_toggle = Utils.castView(view, R.id.voice_toggle, "field 'voice_toggle'", ToggleButton.class);
    voiceToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_cache_layout, "field 'video_cache_layout' and method 'onClick'");
    target.video_cache_layout = Utils.castView(view, R.id.video_cache_layout, "field 'video_cache_layout'", RelativeLayout.class);
    videoCacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_mode_toggle, "field 'safe_mode_toggle' and method 'onCheckedChanged'");
    target.safe_mode_toggle = Utils.castView(view, R.id.safe_mode_toggle, "field 'safe_mode_toggle'", ToggleButton.class);
    safeModeToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.automatic_barrier_toggle, "field 'automatic_barrier_toggle' and method 'onCheckedChanged'");
    target.automatic_barrier_toggle = Utils.castView(view, R.id.automatic_barrier_toggle, "field 'automatic_barrier_toggle'", ToggleButton.class);
    automaticBarrierToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_layout, "field 'about_layout' and method 'onClick'");
    target.about_layout = Utils.castView(view, R.id.about_layout, "field 'about_layout'", RelativeLayout.class);
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This row gets no listener; the fragment only changes its visibility in processLogic.
    target.automatic_barrier_layout = Utils.findRequiredViewAsType(source, R.id.automatic_barrier_layout, "field 'automatic_barrier_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyGeneralFragment target = this.target;
    // A second unbind throws instead of silently re-nulling fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.params_set_layout = null;
    target.params_set_value = null;
    target.map_switch_layout = null;
    target.map_switch_value = null;
    target.line_show_toggle = null;
    target.voice_toggle = null;
    target.video_cache_layout = null;
    target.safe_mode_toggle = null;
    target.automatic_barrier_toggle = null;
    target.about_layout = null;
    target.automatic_barrier_layout = null;

    // The anonymous listeners captured target, so removing them is what stops these views from
    // keeping the fragment reachable after unbind.
    paramsSetLayoutView.setOnClickListener(null);
    paramsSetLayoutView = null;
    mapSwitchLayoutView.setOnClickListener(null);
    mapSwitchLayoutView = null;
    ((CompoundButton) lineShowToggleView).setOnCheckedChangeListener(null);
    lineShowToggleView = null;
    ((CompoundButton) voiceToggleView).setOnCheckedChangeListener(null);
    voiceToggleView = null;
    videoCacheLayoutView.setOnClickListener(null);
    videoCacheLayoutView = null;
    ((CompoundButton) safeModeToggleView).setOnCheckedChangeListener(null);
    safeModeToggleView = null;
    ((CompoundButton) automaticBarrierToggleView).setOnCheckedChangeListener(null);
    automaticBarrierToggleView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
  }
}
