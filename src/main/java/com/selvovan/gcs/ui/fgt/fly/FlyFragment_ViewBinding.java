/*
 * Binds FlyFragment's fields to views in its inflated layout, wires three of those views to
 * fragment methods, and undoes this on unbind. The constructor looks up each required view by id
 * and stores it in the fragment's field. The help icon, the start button and the how-to-connect
 * text each get a debouncing click listener that calls the matching fragment method. Those three
 * views are also kept here so unbind can detach their listeners. Unbind may run only once; after
 * it, the binding holds no fragment.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FlyTypeBanner;
import com.selvovan.gcs.view.PreheatProgress;
import com.selvovan.gcs.view.roundview.RoundTextView;

public class FlyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private FlyFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the next two fields follow the same
   * pattern.
   */
  private View imgHelpView;

  private View btnStartView;

  private View howConnectView;

  @UiThread
  public FlyFragment_ViewBinding(final FlyFragment target, View source) {
    this.target = target;

    target.flyBanner = Utils.findRequiredViewAsType(source, R.id.fly_banner, "field 'flyBanner'", FlyTypeBanner.class);
    View view;
    // findRequiredView throws if source lacks this id, so a layout without the view fails here
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_help, "field 'imghelp' and method 'showDialogTip'");
    target.imghelp = Utils.castView(view, R.id.img_help, "field 'imghelp'", ImageView.class);
    imgHelpView = view;
    // The debouncing listener collapses rapid repeat taps into a single showDialogTip call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showDialogTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'startConnect'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", RoundTextView.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startConnect();
      }
    });
    target.connectStatus = Utils.findRequiredViewAsType(source, R.id.connectStatus, "field 'connectStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.howConnect, "field 'howConnect' and method 'howConnectTip'");
    target.howConnect = Utils.castView(view, R.id.howConnect, "field 'howConnect'", TextView.class);
    howConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.howConnectTip();
      }
    });
    target.findNewDevice = Utils.findRequiredViewAsType(source, R.id.findNewDevice, "field 'findNewDevice'", TextView.class);
    target.img_selvovan_logo = Utils.findRequiredViewAsType(source, R.id.img_selvovan_logo, "field 'img_selvovan_logo'", ImageView.class);
    target.mPreheatView = Utils.findRequiredViewAsType(source, R.id.preheat_view, "field 'mPreheatView'", PreheatProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flyBanner = null;
    target.imghelp = null;
    target.btnStart = null;
    target.connectStatus = null;
    target.howConnect = null;
    target.findNewDevice = null;
    target.img_selvovan_logo = null;
    target.mPreheatView = null;

    imgHelpView.setOnClickListener(null);
    imgHelpView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    howConnectView.setOnClickListener(null);
    howConnectView = null;
  }
}
