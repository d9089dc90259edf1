/*
 * Fills the title bar's view fields by id and clears them on unbind. Both constructors fill all
 * seven fields, and unbind nulls those same seven.
 */
package com.selvovan.gcs.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class SonarTitleView_ViewBinding implements Unbinder {
  private SonarTitleView target;

  @UiThread
  public SonarTitleView_ViewBinding(SonarTitleView target) {
    // Searches the title view itself, where its layout was inflated.
    this(target, target);
  }

  @UiThread
  public SonarTitleView_ViewBinding(SonarTitleView target, View source) {
    // Each lookup throws with the field name if the id is missing or has the wrong type.
    this.target = target;

    target.deviceConnectMark = Utils.findRequiredViewAsType(source, R.id.device_connect_mark, "field 'deviceConnectMark'", ImageView.class);
    target.deviceConnectContent = Utils.findRequiredViewAsType(source, R.id.device_connect_content, "field 'deviceConnectContent'", TextView.class);
    target.deviceConnectBg = Utils.findRequiredViewAsType(source, R.id.device_connect_bg, "field 'deviceConnectBg'", LinearLayout.class);
    target.signalMark = Utils.findRequiredViewAsType(source, R.id.signal_mark, "field 'signalMark'", ImageView.class);
    target.batteryMark = Utils.findRequiredViewAsType(source, R.id.battery_mark, "field 'batteryMark'", ImageView.class);
    target.batteryContent = Utils.findRequiredViewAsType(source, R.id.battery_content, "field 'batteryContent'", TextView.class);
    target.batteryBg = Utils.findRequiredViewAsType(source, R.id.battery_bg, "field 'batteryBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SonarTitleView target = this.target;
    // Guards against unbinding twice; the first unbind has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceConnectMark = null;
    target.deviceConnectContent = null;
    target.deviceConnectBg = null;
    target.signalMark = null;
    target.batteryMark = null;
    target.batteryContent = null;
    target.batteryBg = null;
  }
}
