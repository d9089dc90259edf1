/*
 * Looks up the pairing fragment's code input view and OK button by id and assigns them to its
 * fields, throwing if either is missing or has the wrong type. unbind clears both fields and may
 * run only once; a second call throws. No click listeners are set here because the fragment
 * attaches its own.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.water.SonarSSIDInputView;

public class RemotePairFragment_ViewBinding implements Unbinder {
  private RemotePairFragment target;

  @UiThread
  public RemotePairFragment_ViewBinding(RemotePairFragment target, View source) {
    this.target = target;

    target.sonarSSIDInputView = Utils.findRequiredViewAsType(source, R.id.sonar_ssid_view, "field 'sonarSSIDInputView'", SonarSSIDInputView.class);
    target.setSonarSSIDBtn = Utils.findRequiredViewAsType(source, R.id.sonar_ok_btn, "field 'setSonarSSIDBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemotePairFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sonarSSIDInputView = null;
    target.setSonarSSIDBtn = null;
  }
}
