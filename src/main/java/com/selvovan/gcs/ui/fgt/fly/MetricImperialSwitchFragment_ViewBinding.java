/*
 * Wires the metric and imperial text views of MetricImperialSwitchFragment to its single onClick,
 * then removes those listeners on unbind. Because both views call the same method, onClick must
 * tell them apart by the view it receives.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class MetricImperialSwitchFragment_ViewBinding implements Unbinder {
  private MetricImperialSwitchFragment target;

  private View viewTextMetric;

  private View viewTextImperial;

  @UiThread
  public MetricImperialSwitchFragment_ViewBinding(final MetricImperialSwitchFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_metric, "method 'onClick'");
    viewTextMetric = view;
    // The debouncing listener drops extra clicks while one is being dispatched, so quick repeated
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_imperial, "method 'onClick'");
    viewTextImperial = view;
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
    // Throws if unbind runs twice. Removing the listeners stops clicks from reaching the fragment
    // after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTextMetric.setOnClickListener(null);
    viewTextMetric = null;
    viewTextImperial.setOnClickListener(null);
    viewTextImperial = null;
  }
}
