/*
 * Looks up the ship control screen's views by id, stores them in ShipMainActivity's fields, and
 * routes clicks on seven of them to onViewClicked. Each clickable view is also kept in a field of
 * this binding, so that unbind can still detach its listener after the activity's fields are
 * cleared. Binding happens in the constructor, and unbind may be called only once afterwards.
 */
package com.selvovan.gcs.ui.aty.ship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.qualarel.ffmpeg.MGLSurfaceView;
import com.selvovan.gcs.R;
import com.selvovan.gcs.view.CustomCycleLayout;
import com.selvovan.gcs.view.SlideUnlockButton;
import com.selvovan.gcs.view.ship.ShipCustomGestureView;
import com.selvovan.gcs.view.ship.ShipLMHView;
import com.selvovan.gcs.view.ship.ShipMenuView;
import com.selvovan.gcs.view.ship.ShipRockerView;
import com.selvovan.gcs.view.ship.ShipTitleView;

public class ShipMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private ShipMainActivity target;

  /**
   * These seven references duplicate target's fields on purpose: unbind nulls target's fields
   * first and then still needs these views to remove their listeners.
   */
  private View returnBtnClickView;
  private View lightClickView;
  private View backBoatClickView;
  private View nestClickView;
  private View setClickView;
  private View waterLockClickView;
  private View lockBgClickView;

  @UiThread
  public ShipMainActivity_ViewBinding(ShipMainActivity target) {
    // Using the decor view as the root lets every id in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipMainActivity_ViewBinding(final ShipMainActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The same object goes into the target field,
    // after castView checks its class, and into the matching click field.
    View view;
    target.videoCycleLayout = Utils.findRequiredViewAsType(source, R.id.cycle_video_view, "field 'videoCycleLayout'", CustomCycleLayout.class);
    target.mapCycleLayout = Utils.findRequiredViewAsType(source, R.id.cycle_map_view, "field 'mapCycleLayout'", CustomCycleLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.gaode_mapview, "field 'mapView'", TextureMapView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_stream_view, "field 'videoView'", MGLSurfaceView.class);
    // The description names both the field and the method; it appears in the exception message if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ship_return_button, "field 'shipReturnBtn' and method 'onViewClicked'");
    target.shipReturnBtn = Utils.castView(view, R.id.ship_return_button, "field 'shipReturnBtn'", TextView.class);
    returnBtnClickView = view;
    // DebouncingOnClickListener shares one enable flag across all its instances, so a quick second
    // tap, even on a different one of these buttons, can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onViewClicked with the tapped view, so that method has
        // to tell them apart itself, for example by id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast; a missing id or wrong class
    // throws right away.
    target.shipMenuView = Utils.findRequiredViewAsType(source, R.id.ship_camara_menu, "field 'shipMenuView'", ShipMenuView.class);
    target.shipLmhView = Utils.findRequiredViewAsType(source, R.id.ship_lmh_view, "field 'shipLmhView'", ShipLMHView.class);
    view = Utils.findRequiredView(source, R.id.ship_light_view, "field 'shipLightView' and method 'onViewClicked'");
    target.shipLightView = Utils.castView(view, R.id.ship_light_view, "field 'shipLightView'", ImageView.class);
    lightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shipTitleView = Utils.findRequiredViewAsType(source, R.id.ship_title_view, "field 'shipTitleView'", ShipTitleView.class);
    view = Utils.findRequiredView(source, R.id.ship_back_boat, "field 'shipBackBoat' and method 'onViewClicked'");
    target.shipBackBoat = Utils.castView(view, R.id.ship_back_boat, "field 'shipBackBoat'", Button.class);
    backBoatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sonar switch is bound without a listener, unlike the nest switch bound just after it.
    target.shipSonarSwitch = Utils.findRequiredViewAsType(source, R.id.ship_sonar_switch, "field 'shipSonarSwitch'", Button.class);
    view = Utils.findRequiredView(source, R.id.ship_nest_switch, "field 'shipNestSwitch' and method 'onViewClicked'");
    target.shipNestSwitch = Utils.castView(view, R.id.ship_nest_switch, "field 'shipNestSwitch'", Button.class);
    nestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftViewLl = Utils.findRequiredViewAsType(source, R.id.left_view_ll, "field 'leftViewLl'", LinearLayout.class);
    // The set button and its upgrade marker get no listener; the click for this area is attached
    // to shipSetLayout below.
    target.shipSetButton = Utils.findRequiredViewAsType(source, R.id.ship_set_button, "field 'shipSetButton'", TextView.class);
    target.shipSetUpgradePoint = Utils.findRequiredViewAsType(source, R.id.ship_set_upgrade_point, "field 'shipSetUpgradePoint'", TextView.class);
    // shipSetLayout is cast to FrameLayout; if the layout uses another class for this id, the cast
    // throws at bind time.
    view = Utils.findRequiredView(source, R.id.ship_set_layout, "field 'shipSetLayout' and method 'onViewClicked'");
    target.shipSetLayout = Utils.castView(view, R.id.ship_set_layout, "field 'shipSetLayout'", FrameLayout.class);
    setClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gcsUnderwaterLayout = Utils.findRequiredViewAsType(source, R.id.gcs_underwater_layout, "field 'gcsUnderwaterLayout'", RelativeLayout.class);
    // The water lock button gets a click listener.
    view = Utils.findRequiredView(source, R.id.water_lock_button, "field 'waterLockButton' and method 'onViewClicked'");
    target.waterLockButton = Utils.castView(view, R.id.water_lock_button, "field 'waterLockButton'", TextView.class);
    waterLockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The slide unlock button gets no click listener here.
    target.slideUnlockButton = Utils.findRequiredViewAsType(source, R.id.slbview, "field 'slideUnlockButton'", SlideUnlockButton.class);
    // The lock background at ship_lock_bg is clickable and goes to onViewClicked like the other
    // six.
    view = Utils.findRequiredView(source, R.id.ship_lock_bg, "field 'shipLockBg' and method 'onViewClicked'");
    target.shipLockBg = Utils.castView(view, R.id.ship_lock_bg, "field 'shipLockBg'", RelativeLayout.class);
    lockBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views and the gesture view are looked up only; the activity fills the text views
    // itself.
    target.shipLmhValuesText = Utils.findRequiredViewAsType(source, R.id.ship_lmh_values_text, "field 'shipLmhValuesText'", TextView.class);
    target.shipGesture = Utils.findRequiredViewAsType(source, R.id.gesture_layout, "field 'shipGesture'", ShipCustomGestureView.class);
    target.shipLmhNameText = Utils.findRequiredViewAsType(source, R.id.ship_lmh_name_text, "field 'shipLmhNameText'", TextView.class);
    target.otctestlayout = Utils.findRequiredViewAsType(source, R.id.otctestlayout, "field 'otctestlayout'", LinearLayout.class);
    // speed, currentBattery, pitch, roll and yal are bound by their exact ids, so renaming an id
    // in the layout breaks the lookup with an exception.
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    target.currentBattery = Utils.findRequiredViewAsType(source, R.id.currentBattery, "field 'currentBattery'", TextView.class);
    target.pitch = Utils.findRequiredViewAsType(source, R.id.pitch, "field 'pitch'", TextView.class);
    target.roll = Utils.findRequiredViewAsType(source, R.id.roll, "field 'roll'", TextView.class);
    target.yal = Utils.findRequiredViewAsType(source, R.id.yal, "field 'yal'", TextView.class);
    // Six rocker views, four "double" and two "single", are all bound without listeners; any input
    // from them has to come through the views' own handling.
    target.shipRockDoubleLeftUpanddownLeft = Utils.findRequiredViewAsType(source, R.id.ship_rock_double_left_upanddown_left, "field 'shipRockDoubleLeftUpanddownLeft'", ShipRockerView.class);
    target.shipRockDoubleLeftUpanddownRight = Utils.findRequiredViewAsType(source, R.id.ship_rock_double_left_upanddown_right, "field 'shipRockDoubleLeftUpanddownRight'", ShipRockerView.class);
    target.shipRockDoubleRightUpanddownRight = Utils.findRequiredViewAsType(source, R.id.ship_rock_double_right_upanddown_right, "field 'shipRockDoubleRightUpanddownRight'", ShipRockerView.class);
    target.shipRockDoubleRightUpanddownLeft = Utils.findRequiredViewAsType(source, R.id.ship_rock_double_right_upanddown_left, "field 'shipRockDoubleRightUpanddownLeft'", ShipRockerView.class);
    target.shipRockSingleLeft = Utils.findRequiredViewAsType(source, R.id.ship_rock_single_left, "field 'shipRockSingleLeft'", ShipRockerView.class);
    target.shipRockSingleRight = Utils.findRequiredViewAsType(source, R.id.ship_rock_single_right, "field 'shipRockSingleRight'", ShipRockerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipMainActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null here, including those of the clickable
    // views. Their listeners are still reachable through the separate click fields.
    target.videoCycleLayout = null;
    target.mapCycleLayout = null;
    target.mapView = null;
    target.videoView = null;
    target.shipReturnBtn = null;
    target.shipMenuView = null;
    target.shipLmhView = null;
    target.shipLightView = null;
    target.shipTitleView = null;
    target.shipBackBoat = null;
    target.shipSonarSwitch = null;
    target.shipNestSwitch = null;
    target.leftViewLl = null;
    target.shipSetButton = null;
    target.shipSetUpgradePoint = null;
    target.shipSetLayout = null;
    target.gcsUnderwaterLayout = null;
    target.waterLockButton = null;
    target.slideUnlockButton = null;
    target.shipLockBg = null;
    target.shipLmhValuesText = null;
    target.shipGesture = null;
    target.shipLmhNameText = null;
    target.otctestlayout = null;
    target.speed = null;
    target.currentBattery = null;
    target.pitch = null;
    target.roll = null;
    target.yal = null;
    target.shipRockDoubleLeftUpanddownLeft = null;
    target.shipRockDoubleLeftUpanddownRight = null;
    target.shipRockDoubleRightUpanddownRight = null;
    target.shipRockDoubleRightUpanddownLeft = null;
    target.shipRockSingleLeft = null;
    target.shipRockSingleRight = null;

    // Each listener captured target, so clearing it drops the view's path back into the activity.
    // Each reference is then nulled so this binding holds no views.
    returnBtnClickView.setOnClickListener(null);
    returnBtnClickView = null;
    lightClickView.setOnClickListener(null);
    lightClickView = null;
    backBoatClickView.setOnClickListener(null);
    backBoatClickView = null;
    nestClickView.setOnClickListener(null);
    nestClickView = null;
    setClickView.setOnClickListener(null);
    setClickView = null;
    waterLockClickView.setOnClickListener(null);
    waterLockClickView = null;
    lockBgClickView.setOnClickListener(null);
    lockBgClickView = null;
  }
}
