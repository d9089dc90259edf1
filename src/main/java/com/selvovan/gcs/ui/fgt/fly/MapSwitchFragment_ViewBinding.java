/*
 * Wires the two map-choice text views of MapSwitchFragment to its single onClick, then removes
 * those listeners on unbind. Both views share one method, so onClick has to tell them apart by the
 * view it receives.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class MapSwitchFragment_ViewBinding implements Unbinder {
  private MapSwitchFragment target;

  private View viewTextGaodeMap;

  private View viewTextGoogleMap;

  @UiThread
  public MapSwitchFragment_ViewBinding(final MapSwitchFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_gaode_map, "method 'onClick'");
    viewTextGaodeMap = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_google_map, "method 'onClick'");
    viewTextGoogleMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call. Clearing the click listeners stops the views from calling back into
    // a fragment that has been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTextGaodeMap.setOnClickListener(null);
    viewTextGaodeMap = null;
    viewTextGoogleMap.setOnClickListener(null);
    viewTextGoogleMap = null;
  }
}
