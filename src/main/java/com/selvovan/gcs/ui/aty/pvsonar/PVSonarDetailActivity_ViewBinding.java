/*
 * Fills the sonar detail activity's twelve view fields from the given root, checking each against
 * its expected class, and wires only the settings icon's clicks to onViewClicked. unbind nulls all
 * twelve fields on the activity, then detaches that single listener. The separate viewSetting
 * field lets unbind reach the view after target.setting has been cleared. A second unbind throws.
 */
package com.selvovan.gcs.ui.aty.pvsonar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.selvovan.gcs.R;
import com.selvovan.gcs.view.HistoryButton;
import com.selvovan.gcs.view.SonarParamQuickSetView;
import com.selvovan.gcs.view.SonarTitleView;
import com.selvovan.gcs.view.SonarWindowView;
import com.selvovan.gcs.view.map.GeoSetRangeView;

public class PVSonarDetailActivity_ViewBinding implements Unbinder {
  private PVSonarDetailActivity target;

  private View viewSetting;

  @UiThread
  public PVSonarDetailActivity_ViewBinding(PVSonarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PVSonarDetailActivity_ViewBinding(final PVSonarDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // so changing a layout widget to another type fails here.
    target.sonarTitleView = Utils.findRequiredViewAsType(source, R.id.sonar_title_view, "field 'sonarTitleView'", SonarTitleView.class);
    // topBg, back and toodeeportooshallow are kept as plain View, so any widget type is accepted
    // for those ids.
    target.topBg = Utils.findRequiredView(source, R.id.top_bg, "field 'topBg'");
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    // Looked up once untyped for the listener, then cast with castView for the field. Both
    // therefore share one instance, and a wrong type fails with the field's description.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.param = Utils.findRequiredViewAsType(source, R.id.param, "field 'param'", ImageView.class);
    target.sonarWindow = Utils.findRequiredViewAsType(source, R.id.sonar_window, "field 'sonarWindow'", SonarWindowView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.sonar_map, "field 'mapView'", TextureMapView.class);
    target.paramLayout = Utils.findRequiredViewAsType(source, R.id.param_layout, "field 'paramLayout'", SonarParamQuickSetView.class);
    target.toodeeportooshallow = Utils.findRequiredView(source, R.id.toodeeportooshallow, "field 'toodeeportooshallow'");
    target.geo_mipmap = Utils.findRequiredViewAsType(source, R.id.geo_mipmap, "field 'geo_mipmap'", ImageView.class);
    target.geosetview = Utils.findRequiredViewAsType(source, R.id.geosetview, "field 'geosetview'", GeoSetRangeView.class);
    target.historyButton = Utils.findRequiredViewAsType(source, R.id.history_recode, "field 'historyButton'", HistoryButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PVSonarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sonarTitleView = null;
    target.topBg = null;
    target.back = null;
    target.setting = null;
    target.param = null;
    target.sonarWindow = null;
    target.mapView = null;
    target.paramLayout = null;
    target.toodeeportooshallow = null;
    target.geo_mipmap = null;
    target.geosetview = null;
    target.historyButton = null;

    // Done after the fields are cleared because it goes through viewSetting, not target.setting,
    // which is already null here.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
