/*
 * Binds and releases the image and text fields of a TechnicalSupportGuideHolder. The constructor
 * casts each found view to its field's type. Unbind clears the holder link and both fields, and a
 * second unbind throws.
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

public class TechnicalSupportGuideHolder_ViewBinding implements Unbinder {
  private TechnicalSupportGuideHolder target;

  @UiThread
  public TechnicalSupportGuideHolder_ViewBinding(TechnicalSupportGuideHolder target, View source) {
    this.target = target;

    // The quoted name is used only in the error raised when the id is not found in source.
    target.image_technical = Utils.findRequiredViewAsType(source, R.id.image_technical, "field 'image_technical'", ImageView.class);
    target.text_technical = Utils.findRequiredViewAsType(source, R.id.text_technical, "field 'text_technical'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TechnicalSupportGuideHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.image_technical = null;
    target.text_technical = null;
  }
}
