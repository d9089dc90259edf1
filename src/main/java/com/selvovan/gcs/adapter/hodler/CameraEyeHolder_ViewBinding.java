/*
 * Binds CameraEyeHolder's two TextViews and its ImageView from the row view and nulls them on
 * unbind. The holder is referenced only until the first unbind; a second unbind throws.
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

public class CameraEyeHolder_ViewBinding implements Unbinder {
  private CameraEyeHolder target;

  @UiThread
  public CameraEyeHolder_ViewBinding(CameraEyeHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here with the field name in the message, so
    // layout mismatches surface when the holder is created.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvName'", TextView.class);
    target.tvValues = Utils.findRequiredViewAsType(source, R.id.tv_item_values, "field 'tvValues'", TextView.class);
    target.imgArraw = Utils.findRequiredViewAsType(source, R.id.setting_type_img, "field 'imgArraw'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraEyeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means only one unbind can succeed; any repeat fails at the
    // null check.
    this.target = null;

    target.tvName = null;
    target.tvValues = null;
    target.imgArraw = null;
  }
}
