/*
 * Fills the four view fields of a StationSetHolder from a row layout and clears them on unbind.
 * Lookups run in field order. The first missing id aborts the constructor with an error naming
 * that field, which leaves the later fields unset.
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

public class StationSetHolder_ViewBinding implements Unbinder {
  private StationSetHolder target;

  @UiThread
  public StationSetHolder_ViewBinding(StationSetHolder target, View source) {
    this.target = target;

    target.mVFName = Utils.findRequiredViewAsType(source, R.id.tv_vf_name, "field 'mVFName'", TextView.class);
    target.mVFParams = Utils.findRequiredViewAsType(source, R.id.tv_vf_params, "field 'mVFParams'", TextView.class);
    // Only TextView is required here, so any TextView subclass at this id is accepted.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", TextView.class);
    target.mArrowImage = Utils.findRequiredViewAsType(source, R.id.arrow_image, "field 'mArrowImage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StationSetHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is detached before the fields are cleared, so a repeat call throws.
    this.target = null;

    target.mVFName = null;
    target.mVFParams = null;
    target.mEditText = null;
    target.mArrowImage = null;
  }
}
