/*
 * Assigns a SetHodler's divider, icon and title fields from a row layout and later clears them.
 * Each lookup is required: a missing id stops binding with an error naming the field.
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

public class SetHodler_ViewBinding implements Unbinder {
  private SetHodler target;

  @UiThread
  public SetHodler_ViewBinding(SetHodler target, View source) {
    this.target = target;

    // The divider needs no cast, so it is fetched as a plain View.
    target.mView = Utils.findRequiredView(source, R.id.v_divider, "field 'mView'");
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_service_left, "field 'imgLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SetHodler target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind hit the null check above.
    this.target = null;

    target.mView = null;
    target.imgLeft = null;
    target.tvTitle = null;
  }
}
