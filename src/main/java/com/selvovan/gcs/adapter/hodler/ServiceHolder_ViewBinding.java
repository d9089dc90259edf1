/*
 * Connects a ServiceHolder's divider, left image and title fields to views inside an item layout,
 * then releases them. The constructor fills all three from source at once, and unbind nulls them
 * and may be called only once.
 */
package com.selvovan.gcs.adapter.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class ServiceHolder_ViewBinding implements Unbinder {
  private ServiceHolder target;

  @UiThread
  public ServiceHolder_ViewBinding(ServiceHolder target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.v_divider, "field 'mView'");
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_service_left, "field 'imgLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ServiceHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mView = null;
    target.imgLeft = null;
    target.tvTitle = null;
  }
}
