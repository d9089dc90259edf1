/*
 * Binds the eight CameraEyeChildFrg view fields to views found by id in the inflated layout and
 * clears them again on unbind. The constructor fills each field through
 * Utils.findRequiredViewAsType, which fails when a view is absent or of another type. unbind nulls
 * every field and may run only once per binding.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class CameraEyeChildFrg_ViewBinding implements Unbinder {
  private CameraEyeChildFrg target;

  @UiThread
  public CameraEyeChildFrg_ViewBinding(CameraEyeChildFrg target, View source) {
    // The fragment is kept so that unbind can clear the same fields later.
    this.target = target;

    target.mCameraList = Utils.findRequiredViewAsType(source, R.id.camera_child_rv, "field 'mCameraList'", RecyclerView.class);
    target.tvValues = Utils.findRequiredViewAsType(source, R.id.tv_seekbar_values, "field 'tvValues'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.camera_seekbar, "field 'mSeekBar'", SeekBar.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.progresslayout = Utils.findRequiredViewAsType(source, R.id.camera_progress_layout, "field 'progresslayout'", RelativeLayout.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.child_parent, "field 'mView'", RelativeLayout.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.child_progress, "field 'bar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraEyeChildFrg target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraList = null;
    target.tvValues = null;
    target.mSeekBar = null;
    target.tvMin = null;
    target.tvMax = null;
    target.progresslayout = null;
    target.mView = null;
    target.bar = null;
  }
}
