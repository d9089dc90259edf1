/*
 * Fills LMHView's three button fields and its group field by looking up their ids in a source
 * view, and clears them again on unbind.
 */
package com.selvovan.gcs.view.water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class LMHView_ViewBinding implements Unbinder
{
  private LMHView target;

  @UiThread
  public LMHView_ViewBinding(LMHView target)
  {
    // The view itself serves as the source to search.
    this(target, target);
  }

  @UiThread
  public LMHView_ViewBinding(LMHView target, View source)
  {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or has another type.
    target.rbL = Utils.findRequiredViewAsType(source, R.id.rbL, "field 'rbL'", RadioButton.class);
    target.rbM = Utils.findRequiredViewAsType(source, R.id.rbM, "field 'rbM'", RadioButton.class);
    target.rbH = Utils.findRequiredViewAsType(source, R.id.rbH, "field 'rbH'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    LMHView target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbL = null;
    target.rbM = null;
    target.rbH = null;
    target.rg = null;
  }
}
