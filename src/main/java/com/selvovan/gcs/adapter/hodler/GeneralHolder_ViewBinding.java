/*
 * Binds GeneralHolder's two TextViews, ImageView and ToggleButton from the row view and nulls all
 * four on unbind. The binding keeps its holder only until the first unbind, and any later unbind
 * throws IllegalStateException.
 */
package com.selvovan.gcs.adapter.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class GeneralHolder_ViewBinding implements Unbinder {
  private GeneralHolder target;

  @UiThread
  public GeneralHolder_ViewBinding(GeneralHolder target, View source) {
    this.target = target;

    // Each of the four lookups throws with the field name if its id is missing or the view is of
    // another type, so the row layout must provide every one of them.
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.tv_general_name, "field 'mNameText'", TextView.class);
    target.mParamsText = Utils.findRequiredViewAsType(source, R.id.tv_general_params, "field 'mParamsText'", TextView.class);
    target.mArrowImage = Utils.findRequiredViewAsType(source, R.id.arrow_image, "field 'mArrowImage'", ImageView.class);
    target.mToggleButton = Utils.findRequiredViewAsType(source, R.id.general_toggle, "field 'mToggleButton'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, the binding counts as released even while the
    // four fields below are still being nulled.
    this.target = null;

    target.mNameText = null;
    target.mParamsText = null;
    target.mArrowImage = null;
    target.mToggleButton = null;
  }
}
