/*
 * Binds the title bar field of AppointmentServiceActivity and wires four service-center views to
 * its onClick, then undoes both in unbind. The single-argument constructor searches the activity's
 * decor view, and each lookup throws if its id is absent. The four center views have no field on
 * the activity, so their references live only here, where they are kept for detaching the
 * listeners.
 */
package com.selvovan.gcs.ui.aty.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;

public class AppointmentServiceActivity_ViewBinding implements Unbinder {
  private AppointmentServiceActivity target;

  /**
   * This field and the three after it are kept only so unbind can remove their click listeners.
   */
  private View viewBeijingServiceCenter;

  private View viewAmericaServiceCenter;

  private View viewEuropeServiceCenter;

  private View viewJapanServiceCenter;

  @UiThread
  public AppointmentServiceActivity_ViewBinding(AppointmentServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentServiceActivity_ViewBinding(final AppointmentServiceActivity target,
      View source) {
    this.target = target;

    View view;
    target.fsTitlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fsTitlebar'", FSTitlebar.class);
    view = Utils.findRequiredView(source, R.id.beijing_service_center, "method 'onClick'");
    viewBeijingServiceCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four centers call the same onClick, which must branch on v's id; debouncing drops
        // rapid repeated taps.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.america_service_center, "method 'onClick'");
    viewAmericaServiceCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.europe_service_center, "method 'onClick'");
    viewEuropeServiceCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.japan_service_center, "method 'onClick'");
    viewJapanServiceCenter = view;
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
    AppointmentServiceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsTitlebar = null;

    // Listeners are detached before the references are dropped, so a tap after unbind reaches no
    // activity.
    viewBeijingServiceCenter.setOnClickListener(null);
    viewBeijingServiceCenter = null;
    viewAmericaServiceCenter.setOnClickListener(null);
    viewAmericaServiceCenter = null;
    viewEuropeServiceCenter.setOnClickListener(null);
    viewEuropeServiceCenter = null;
    viewJapanServiceCenter.setOnClickListener(null);
    viewJapanServiceCenter = null;
  }
}
