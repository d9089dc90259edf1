/*
 * Connects the fragment's layout to its fields and routes clicks on three views to the fragment's
 * onClick. unbind undoes both steps.
 */
package com.selvovan.gcs.ui.fgt.pvsonar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class PVSonarCommonAboutFragment_ViewBinding implements Unbinder {
  private PVSonarCommonAboutFragment target;

  private View wifiUpdateView;
  private View mcuUpdateView;
  private View layoutReaderGuideView;

  /**
   * Each required lookup throws if its view is missing from the layout. The click listeners
   * debounce, so rapid repeated taps reach onClick only once.
   */
  @UiThread
  public PVSonarCommonAboutFragment_ViewBinding(final PVSonarCommonAboutFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wifi_update, "field 'wifiUpdate' and method 'onClick'");
    target.wifiUpdate = Utils.castView(view, R.id.wifi_update, "field 'wifiUpdate'", TextView.class);
    wifiUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.wifiVersion = Utils.findRequiredViewAsType(source, R.id.wifi_version, "field 'wifiVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mcu_update, "field 'mcuUpdate' and method 'onClick'");
    target.mcuUpdate = Utils.castView(view, R.id.mcu_update, "field 'mcuUpdate'", TextView.class);
    mcuUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mcuVersion = Utils.findRequiredViewAsType(source, R.id.mcu_version, "field 'mcuVersion'", TextView.class);
    target.wifimodule_txt = Utils.findRequiredViewAsType(source, R.id.wifimodule_txt, "field 'wifimodule_txt'", TextView.class);
    target.mcumodule_txt = Utils.findRequiredViewAsType(source, R.id.mcumodule_txt, "field 'mcumodule_txt'", TextView.class);
    // This view has a click binding only, with no matching field. onClick has no case for it, so
    // its clicks do nothing.
    view = Utils.findRequiredView(source, R.id.layout_reader_guide, "method 'onClick'");
    layoutReaderGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * A second call throws because target has already been cleared. Setting the fields to null and
   * removing the listeners stops the fragment and the views from holding references to each other.
   */
  @Override
  @CallSuper
  public void unbind() {
    PVSonarCommonAboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiUpdate = null;
    target.wifiVersion = null;
    target.mcuUpdate = null;
    target.mcuVersion = null;
    target.wifimodule_txt = null;
    target.mcumodule_txt = null;

    wifiUpdateView.setOnClickListener(null);
    wifiUpdateView = null;
    mcuUpdateView.setOnClickListener(null);
    mcuUpdateView = null;
    layoutReaderGuideView.setOnClickListener(null);
    layoutReaderGuideView = null;
  }
}
