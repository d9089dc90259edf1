/*
 * Butter Knife view binding for ShipSonarPairingFragment. The constructor looks up the logo,
 * title, identifier field and OK button in the inflated source view and assigns them to the
 * fragment's package-visible fields. It must run before the fragment's processLogic touches
 * sonarSsidView or sonarOkBtn. findRequiredViewAsType fails when an id is missing from the layout
 * or has the wrong view type. unbind nulls the same four fields.
 */
package com.selvovan.gcs.ui.fgt.ship;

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

public class ShipSonarPairingFragment_ViewBinding implements Unbinder {
  private ShipSonarPairingFragment target;

  @UiThread
  public ShipSonarPairingFragment_ViewBinding(ShipSonarPairingFragment target, View source) {
    this.target = target;

    target.sonarParingLogo = Utils.findRequiredViewAsType(source, R.id.sonar_paring_logo, "field 'sonarParingLogo'", ImageView.class);
    target.sonarPairTitle = Utils.findRequiredViewAsType(source, R.id.sonar_pair_title, "field 'sonarPairTitle'", TextView.class);
    target.sonarSsidView = Utils.findRequiredViewAsType(source, R.id.sonar_ssid_view, "field 'sonarSsidView'", EditText.class);
    target.sonarOkBtn = Utils.findRequiredViewAsType(source, R.id.sonar_ok_btn, "field 'sonarOkBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipSonarPairingFragment target = this.target;
    // Once unbind has run, target is null, so a repeated unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sonarParingLogo = null;
    target.sonarPairTitle = null;
    target.sonarSsidView = null;
    target.sonarOkBtn = null;
  }
}
