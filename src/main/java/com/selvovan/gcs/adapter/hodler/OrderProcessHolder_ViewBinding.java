/*
 * Binds OrderProcessHolder's image, content and time fields from the row view and nulls them on
 * unbind. The holder is kept only until the first unbind, after which unbind throws.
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

public class OrderProcessHolder_ViewBinding implements Unbinder {
  private OrderProcessHolder target;

  @UiThread
  public OrderProcessHolder_ViewBinding(OrderProcessHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view's type does not match,
    // so a partial layout fails at bind time.
    target.image_round = Utils.findRequiredViewAsType(source, R.id.image_round, "field 'image_round'", ImageView.class);
    target.text_content = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'text_content'", TextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProcessHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.image_round = null;
    target.text_content = null;
    target.text_time = null;
  }
}
