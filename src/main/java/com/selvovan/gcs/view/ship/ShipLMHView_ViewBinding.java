/*
 * Finds the three speed buttons and their group by id in the source view and stores them in the
 * ShipLMHView's fields. A missing view or a wrong type makes findRequiredViewAsType throw, naming
 * the field. unbind clears the fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.selvovan.gcs.view.ship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class ShipLMHView_ViewBinding implements Unbinder {
  private ShipLMHView target;

  @UiThread
  public ShipLMHView_ViewBinding(ShipLMHView target) {
    // Uses the view itself as the place to search, which suits a view that inflated its own
    // layout.
    this(target, target);
  }

  @UiThread
  public ShipLMHView_ViewBinding(ShipLMHView target, View source) {
    this.target = target;

    target.rbL = Utils.findRequiredViewAsType(source, R.id.rbL, "field 'rbL'", RadioButton.class);
    target.rbM = Utils.findRequiredViewAsType(source, R.id.rbM, "field 'rbM'", RadioButton.class);
    target.rbH = Utils.findRequiredViewAsType(source, R.id.rbH, "field 'rbH'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipLMHView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails instead of clearing
    // them again.
    this.target = null;

    target.rbL = null;
    target.rbM = null;
    target.rbH = null;
    target.rg = null;
  }
}
