/*
 * Binds ControlSetHolder's mControlText from the row view and nulls it on unbind. The holder is
 * kept only until the first unbind, and a second unbind throws.
 */
package com.selvovan.gcs.adapter.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class ControlSetHolder_ViewBinding implements Unbinder {
  private ControlSetHolder target;

  @UiThread
  public ControlSetHolder_ViewBinding(ControlSetHolder target, View source) {
    this.target = target;

    // Throws with the field name in its message if the row lacks this id or the view is not a
    // TextView.
    target.mControlText = Utils.findRequiredViewAsType(source, R.id.control_name_text, "field 'mControlText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlSetHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mControlText = null;
  }
}
