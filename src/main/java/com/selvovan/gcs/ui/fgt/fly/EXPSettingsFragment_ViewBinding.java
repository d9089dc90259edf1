/*
 * Binds EXPSettingsFragment's four ExpView fields and four EditText fields to the views with
 * matching ids inside source, and clears them again on unbind. Each axis (thrust, yaw, pitch and
 * roll) gets one curve view and one value editor. The constructor needs a source that already
 * holds the inflated layout.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.ExpView;

public class EXPSettingsFragment_ViewBinding implements Unbinder {
  private EXPSettingsFragment target;

  @UiThread
  public EXPSettingsFragment_ViewBinding(EXPSettingsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class, and the quoted field name goes into that message.
    target.mThrustExp = Utils.findRequiredViewAsType(source, R.id.controller_exp_thrust, "field 'mThrustExp'", ExpView.class);
    target.mYawExp = Utils.findRequiredViewAsType(source, R.id.controller_exp_yaw, "field 'mYawExp'", ExpView.class);
    target.mPitchExp = Utils.findRequiredViewAsType(source, R.id.controller_exp_pitch, "field 'mPitchExp'", ExpView.class);
    target.mRollExp = Utils.findRequiredViewAsType(source, R.id.controller_exp_roll, "field 'mRollExp'", ExpView.class);
    target.mThrustEdit = Utils.findRequiredViewAsType(source, R.id.controller_exp_thrust_value, "field 'mThrustEdit'", EditText.class);
    target.mYawEdit = Utils.findRequiredViewAsType(source, R.id.controller_exp_yaw_value, "field 'mYawEdit'", EditText.class);
    target.mPitchEdit = Utils.findRequiredViewAsType(source, R.id.controller_exp_pitch_value, "field 'mPitchEdit'", EditText.class);
    target.mRollEdit = Utils.findRequiredViewAsType(source, R.id.controller_exp_roll_value, "field 'mRollEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EXPSettingsFragment target = this.target;
    // A second unbind throws here, because this.target is set to null on the first call before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThrustExp = null;
    target.mYawExp = null;
    target.mPitchExp = null;
    target.mRollExp = null;
    target.mThrustEdit = null;
    target.mYawEdit = null;
    target.mPitchEdit = null;
    target.mRollEdit = null;
  }
}
