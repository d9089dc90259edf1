/*
 * Fills AfterSalesListHolder's text_order field from the row view and clears it again on unbind.
 * The binding keeps its holder only until unbind, so calling unbind a second time throws.
 */
package com.selvovan.gcs.adapter.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class AfterSalesListHolder_ViewBinding implements Unbinder {
  private AfterSalesListHolder target;

  @UiThread
  public AfterSalesListHolder_ViewBinding(AfterSalesListHolder target, View source) {
    this.target = target;

    // Throws if the row lacks R.id.text_order or that view is not a TextView; the quoted field
    // name appears in the error message.
    target.text_order = Utils.findRequiredViewAsType(source, R.id.text_order, "field 'text_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means a repeated unbind reaches the null check above and
    // fails.
    this.target = null;

    target.text_order = null;
  }
}
