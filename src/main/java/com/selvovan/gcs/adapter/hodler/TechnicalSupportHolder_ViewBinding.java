/*
 * Links a TechnicalSupportHolder's image and text fields to views in a row layout and unlinks them
 * later. Both views must exist in source with the right type, or construction fails.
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

public class TechnicalSupportHolder_ViewBinding implements Unbinder {
  private TechnicalSupportHolder target;

  @UiThread
  public TechnicalSupportHolder_ViewBinding(TechnicalSupportHolder target, View source) {
    this.target = target;

    target.image_technical = Utils.findRequiredViewAsType(source, R.id.image_technical, "field 'image_technical'", ImageView.class);
    target.text_technical = Utils.findRequiredViewAsType(source, R.id.text_technical, "field 'text_technical'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TechnicalSupportHolder target = this.target;
    // A null target marks the bindings as already released, so this call is rejected.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.image_technical = null;
    target.text_technical = null;
  }
}
