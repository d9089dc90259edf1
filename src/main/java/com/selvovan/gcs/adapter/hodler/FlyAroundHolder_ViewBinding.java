/*
 * Binds FlyAroundHolder's image and content fields from the row view and nulls them on unbind. The
 * holder reference lasts until the first unbind, and repeating unbind throws.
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

public class FlyAroundHolder_ViewBinding implements Unbinder {
  private FlyAroundHolder target;

  @UiThread
  public FlyAroundHolder_ViewBinding(FlyAroundHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has the wrong type.
    target.imgBig = Utils.findRequiredViewAsType(source, R.id.img_big, "field 'imgBig'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyAroundHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.imgBig = null;
    target.tvContent = null;
  }
}
