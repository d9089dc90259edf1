/*
 * Binds FlyAcademyHolder's image, detail text and LinearLayout fields from the row view, then
 * nulls them on unbind. The binding keeps its holder only until the first unbind; later calls
 * throw IllegalStateException.
 */
package com.selvovan.gcs.adapter.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class FlyAcademyHolder_ViewBinding implements Unbinder {
  private FlyAcademyHolder target;

  @UiThread
  public FlyAcademyHolder_ViewBinding(FlyAcademyHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view's type differs, so the
    // layout must contain all three with these types.
    target.academy_image = Utils.findRequiredViewAsType(source, R.id.fly_academy_content_image_iv, "field 'academy_image'", ImageView.class);
    target.academy_detail = Utils.findRequiredViewAsType(source, R.id.item_fly_academy_content_detail_tv, "field 'academy_detail'", TextView.class);
    target.serLin = Utils.findRequiredViewAsType(source, R.id.ser_item_lin, "field 'serLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyAcademyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above reject any second unbind.
    this.target = null;

    target.academy_image = null;
    target.academy_detail = null;
    target.serLin = null;
  }
}
