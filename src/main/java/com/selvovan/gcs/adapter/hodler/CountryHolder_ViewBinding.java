/*
 * Binds CountryHolder's divider, image and title fields from the row view and nulls them on
 * unbind. The holder is referenced until the first unbind, after which another unbind throws.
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

public class CountryHolder_ViewBinding implements Unbinder {
  private CountryHolder target;

  @UiThread
  public CountryHolder_ViewBinding(CountryHolder target, View source) {
    this.target = target;

    // findRequiredView does no type check, because mView is a plain View, so any view at
    // R.id.v_divider is accepted; it still throws if the id is absent.
    target.mView = Utils.findRequiredView(source, R.id.v_divider, "field 'mView'");
    // These two lookups also check the type, throwing if the found view is not an ImageView or
    // TextView.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_service_left, "field 'imgLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.imgLeft = null;
    target.tvTitle = null;
  }
}
