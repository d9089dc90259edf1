/*
 * Binds CameraChildHolder's three view fields from the row view and nulls them on unbind. The
 * holder reference lives only between construction and the first unbind; any later unbind throws
 * IllegalStateException.
 */
package com.selvovan.gcs.adapter.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.HookView;

public class CameraChildHolder_ViewBinding implements Unbinder {
  private CameraChildHolder target;

  @UiThread
  public CameraChildHolder_ViewBinding(CameraChildHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so a layout
    // without one of these three ids fails here at construction.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvName'", TextView.class);
    target.tvValues = Utils.findRequiredViewAsType(source, R.id.tv_item_values, "field 'tvValues'", TextView.class);
    target.hookView = Utils.findRequiredViewAsType(source, R.id.hookview, "field 'hookView'", HookView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields below be cleared after target is already null, which marks
    // this binding as used up.
    this.target = null;

    target.tvName = null;
    target.tvValues = null;
    target.hookView = null;
  }
}
