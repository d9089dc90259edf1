/*
 * Binds four views from the fragment's inflated layout into its annotated fields by resource id,
 * and nulls them again on unbind. Unbinding twice throws, because the target is cleared on the
 * first call.
 */
package com.selvovan.gcs.ui.fgt.water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class SonarPairingFragment_ViewBinding implements Unbinder {
  private SonarPairingFragment target;

  @UiThread
  public SonarPairingFragment_ViewBinding(SonarPairingFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails when the id is missing from the layout or the
    // view has the wrong type. The quoted field name appears in that error.
    target.sonarParingLogo = Utils.findRequiredViewAsType(source, R.id.sonar_paring_logo, "field 'sonarParingLogo'", ImageView.class);
    target.sonarPairTitle = Utils.findRequiredViewAsType(source, R.id.sonar_pair_title, "field 'sonarPairTitle'", TextView.class);
    target.sonarSsidView = Utils.findRequiredViewAsType(source, R.id.sonar_ssid_view, "field 'sonarSsidView'", EditText.class);
    target.sonarOkBtn = Utils.findRequiredViewAsType(source, R.id.sonar_ok_btn, "field 'sonarOkBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SonarPairingFragment target = this.target;
    // Guards against a second unbind. The target is cleared next, before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sonarParingLogo = null;
    target.sonarPairTitle = null;
    target.sonarSsidView = null;
    target.sonarOkBtn = null;
  }
}
