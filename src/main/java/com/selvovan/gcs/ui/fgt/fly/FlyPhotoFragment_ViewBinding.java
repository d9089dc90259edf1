/*
 * Binds FlyPhotoFragment's mCameraList to the list in its inflated layout and clears the field on
 * unbind. Construction fails if that id is missing or the view is not a ListView.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class FlyPhotoFragment_ViewBinding implements Unbinder {
  private FlyPhotoFragment target;

  @UiThread
  public FlyPhotoFragment_ViewBinding(FlyPhotoFragment target, View source) {
    this.target = target;

    target.mCameraList = Utils.findRequiredViewAsType(source, R.id.camera_child_rv, "field 'mCameraList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyPhotoFragment target = this.target;
    // Because target is nulled right after this check, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraList = null;
  }
}
