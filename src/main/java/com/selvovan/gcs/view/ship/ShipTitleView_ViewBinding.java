/*
 * Attaches a ShipTitleView to five child views found under a root view and stores them in its
 * fields, then clears them again on request. The constructor does all the lookups at once, and
 * unbind may be called only once after that.
 */
package com.selvovan.gcs.view.ship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class ShipTitleView_ViewBinding implements Unbinder {
  private ShipTitleView target;

  @UiThread
  public ShipTitleView_ViewBinding(ShipTitleView target) {
    // Uses the target itself as the root, so every id must be inside its own view hierarchy.
    this(target, target);
  }

  @UiThread
  public ShipTitleView_ViewBinding(ShipTitleView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.shipGpsView = Utils.findRequiredViewAsType(source, R.id.ship_gps_view, "field 'shipGpsView'", TextView.class);
    target.shipBaseBatteyView = Utils.findRequiredViewAsType(source, R.id.ship_base_battey_view, "field 'shipBaseBatteyView'", ImageView.class);
    target.connectTextView = Utils.findRequiredViewAsType(source, R.id.connect_text_view, "field 'connectTextView'", TextView.class);
    target.shipTitleRemoteBattey = Utils.findRequiredViewAsType(source, R.id.ship_title_remote_battey, "field 'shipTitleRemoteBattey'", TextView.class);
    target.shipTitleMainBattey = Utils.findRequiredViewAsType(source, R.id.ship_title_main_battey, "field 'shipTitleMainBattey'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipTitleView target = this.target;
    // A second call throws here because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shipGpsView = null;
    target.shipBaseBatteyView = null;
    target.connectTextView = null;
    target.shipTitleRemoteBattey = null;
    target.shipTitleMainBattey = null;
  }
}
