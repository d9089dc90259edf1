/*
 * Binds CameraEggHolder's two TextViews and its ImageView from the row view and nulls them on
 * unbind. The binding keeps its holder until the first unbind, and any later unbind throws.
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

public class CameraEggHolder_ViewBinding implements Unbinder {
  private CameraEggHolder target;

  @UiThread
  public CameraEggHolder_ViewBinding(CameraEggHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view's type
    // does not match, so an incomplete layout fails at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvName'", TextView.class);
    target.tvValues = Utils.findRequiredViewAsType(source, R.id.tv_item_values, "field 'tvValues'", TextView.class);
    target.imgArraw = Utils.findRequiredViewAsType(source, R.id.setting_type_img, "field 'imgArraw'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraEggHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the check above instead of clearing fields
    // twice.
    this.target = null;

    target.tvName = null;
    target.tvValues = null;
    target.imgArraw = null;
  }
}
