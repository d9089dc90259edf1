/*
 * Binds CloudSetHolder's two TextViews from the row view and nulls them on unbind. The binding
 * holds its holder only until the first unbind, after which further unbind calls throw.
 */
package com.selvovan.gcs.adapter.hodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class CloudSetHolder_ViewBinding implements Unbinder {
  private CloudSetHolder target;

  @UiThread
  public CloudSetHolder_ViewBinding(CloudSetHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if an id is missing from the row or the found view is not a
    // TextView.
    target.mCloudText = Utils.findRequiredViewAsType(source, R.id.cloud_name_text, "field 'mCloudText'", TextView.class);
    target.mModeText = Utils.findRequiredViewAsType(source, R.id.cloud_mode_tv, "field 'mModeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudSetHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeated unbind into an exception.
    this.target = null;

    target.mCloudText = null;
    target.mModeText = null;
  }
}
