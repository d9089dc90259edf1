/*
 * Looks up the controller screen's views by resource id under one root view, casts each to its
 * expected widget type and stores it in the matching field of FlyControllerActivity. Three of
 * those views also get click listeners that call the activity's tobig, toSmall and startPauseClick
 * handlers. The binding must be built on the UI thread once the layout exists, because every
 * lookup is required and fails at once if an id is missing or has the wrong type. unbind reverses
 * the work: it nulls every field, detaches the three listeners and can run only once.
 */
package com.selvovan.gcs.ui.aty.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.GimbalTuneView;
import com.selvovan.gcs.view.MapFunctionButtons;
import com.selvovan.gcs.view.MapMenuView;
import com.selvovan.gcs.view.SlideButton;
import com.selvovan.gcs.view.ToggleImageButton;
import com.selvovan.gcs.view.TopMenuView;
import com.selvovan.gcs.view.VideoMenuView;

public class FlyControllerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it stays set until unbind, and null afterwards marks the
   * binding as cleared.
   */
  private FlyControllerActivity target;

  /**
   * The raw view behind each click binding is kept here so unbind can remove its listener even
   * after the activity's own field has been nulled.
   */
  private View bigViewBtnView;

  private View smallViewBtnView;

  private View startPauseView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups will fail.
   */
  @UiThread
  public FlyControllerActivity_ViewBinding(FlyControllerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlyControllerActivity_ViewBinding(final FlyControllerActivity target, View source) {
    this.target = target;

    // Reused as a scratch variable for the three click-bound views, each of which is found as a
    // plain View first so the listener can be attached to it.
    View view;
    target.mTopMenuView = Utils.findRequiredViewAsType(source, R.id.top_menu_view, "field 'mTopMenuView'", TopMenuView.class);
    target.mapMenuView = Utils.findRequiredViewAsType(source, R.id.mapmenuview, "field 'mapMenuView'", MapMenuView.class);
    // The id small_view_con_btn feeds both the bigViewBtn field and the tobig handler; the
    // description string only appears in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.small_view_con_btn, "field 'bigViewBtn' and method 'tobig'");
    target.bigViewBtn = Utils.castView(view, R.id.small_view_con_btn, "field 'bigViewBtn'", ImageView.class);
    bigViewBtnView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled and re-enabled on the main thread, so a quick double tap runs tobig only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tobig(v);
      }
    });
    target.mBottomLine = Utils.findRequiredViewAsType(source, R.id.map_bottom, "field 'mBottomLine'", LinearLayout.class);
    target.mVideoMenuView = Utils.findRequiredViewAsType(source, R.id.video_meue, "field 'mVideoMenuView'", VideoMenuView.class);
    // These fields hold ViewStub objects; once a stub is inflated it leaves the hierarchy, so
    // these references do not point at the inflated content.
    target.video_mask = Utils.findRequiredViewAsType(source, R.id.video_mask, "field 'video_mask'", ViewStub.class);
    target.map_mask1 = Utils.findRequiredViewAsType(source, R.id.map_mask1, "field 'map_mask1'", ViewStub.class);
    target.map_mask2 = Utils.findRequiredViewAsType(source, R.id.map_mask2, "field 'map_mask2'", ViewStub.class);
    target.map_mask3 = Utils.findRequiredViewAsType(source, R.id.map_mask3, "field 'map_mask3'", ViewStub.class);
    target.mapFunctionBtn = Utils.findRequiredViewAsType(source, R.id.map_funcionButtons, "field 'mapFunctionBtn'", MapFunctionButtons.class);
    target.tvSafeArea = Utils.findRequiredViewAsType(source, R.id.tv_safearea, "field 'tvSafeArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.small_vis_btn, "field 'smallViewBtn' and method 'toSmall'");
    target.smallViewBtn = Utils.castView(view, R.id.small_vis_btn, "field 'smallViewBtn'", ImageView.class);
    smallViewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSmall(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_pause, "field 'start_pause' and method 'startPauseClick'");
    target.start_pause = Utils.castView(view, R.id.start_pause, "field 'start_pause'", LinearLayout.class);
    startPauseView = view;
    // Same debounced pattern as the other two buttons; the whole LinearLayout, not a child,
    // receives the start/pause click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startPauseClick(v);
      }
    });
    target.waypointRoot = Utils.findRequiredViewAsType(source, R.id.waypoint_list_root, "field 'waypointRoot'", RelativeLayout.class);
    target.mission_start = Utils.findRequiredViewAsType(source, R.id.mission_start, "field 'mission_start'", ImageView.class);
    target.mission_again = Utils.findRequiredViewAsType(source, R.id.mission_again, "field 'mission_again'", ImageView.class);
    target.mission_pause = Utils.findRequiredViewAsType(source, R.id.mission_pause, "field 'mission_pause'", RelativeLayout.class);
    target.mission_pause_rotate = Utils.findRequiredViewAsType(source, R.id.mission_pause_rotate, "field 'mission_pause_rotate'", ImageView.class);
    target.mission_status = Utils.findRequiredViewAsType(source, R.id.test_status, "field 'mission_status'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.heightTv, "field 'tv_height'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.distanceTv, "field 'tv_distance'", TextView.class);
    target.tv_climb = Utils.findRequiredViewAsType(source, R.id.heightSpeedTv, "field 'tv_climb'", TextView.class);
    target.tv_flySpeed = Utils.findRequiredViewAsType(source, R.id.speedTv, "field 'tv_flySpeed'", TextView.class);
    // The flight-time field is a Chronometer rather than a TextView, so the cast here must stay in
    // step with the layout's widget type.
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'tv_Time'", Chronometer.class);
    target.grayImg = Utils.findRequiredViewAsType(source, R.id.grayLine, "field 'grayImg'", ImageView.class);
    target.greenImg = Utils.findRequiredViewAsType(source, R.id.greenLine, "field 'greenImg'", ImageView.class);
    target.yellowImg = Utils.findRequiredViewAsType(source, R.id.yellowLine, "field 'yellowImg'", ImageView.class);
    target.redImg = Utils.findRequiredViewAsType(source, R.id.redLine, "field 'redImg'", ImageView.class);
    target.planeImg = Utils.findRequiredViewAsType(source, R.id.plane, "field 'planeImg'", ImageView.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.lineLayout, "field 'lineLayout'", LinearLayout.class);
    target.planeLayout = Utils.findRequiredViewAsType(source, R.id.planeLayout, "field 'planeLayout'", RelativeLayout.class);
    target.layout_safe_mode = Utils.findRequiredViewAsType(source, R.id.layout_safe_mode, "field 'layout_safe_mode'", RelativeLayout.class);
    target.layout_safe_title = Utils.findRequiredViewAsType(source, R.id.layout_safe_title, "field 'layout_safe_title'", LinearLayout.class);
    target.text_safe_content = Utils.findRequiredViewAsType(source, R.id.text_safe_content, "field 'text_safe_content'", ScrollView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.controll_root, "field 'rootView'", RelativeLayout.class);
    target.slideFlyView = Utils.findRequiredViewAsType(source, R.id.slbview, "field 'slideFlyView'", SlideButton.class);
    target.switchFpv = Utils.findRequiredViewAsType(source, R.id.switch_fpv, "field 'switchFpv'", ToggleImageButton.class);
    target.focalize = Utils.findRequiredViewAsType(source, R.id.focalize_layout, "field 'focalize'", LinearLayout.class);
    target.focalizeMinus = Utils.findRequiredViewAsType(source, R.id.focalize_minus, "field 'focalizeMinus'", ImageView.class);
    target.focalizeAdd = Utils.findRequiredViewAsType(source, R.id.focalize_add, "field 'focalizeAdd'", ImageView.class);
    target.mGimbalView = Utils.findRequiredViewAsType(source, R.id.gimbal_tune_view, "field 'mGimbalView'", GimbalTuneView.class);
    target.tv_danwei = Utils.findRequiredViewAsType(source, R.id.km, "field 'tv_danwei'", TextView.class);
    // The last lookup; any earlier required lookup that fails throws before this point, which
    // leaves the activity partly bound.
    target.rvWaypoint = Utils.findRequiredViewAsType(source, R.id.waypoint_list, "field 'rvWaypoint'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyControllerActivity target = this.target;
    // A second call to unbind throws here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so the check above catches any later call.
    this.target = null;

    // Each bound field is set to null so the activity no longer keeps the view tree alive after
    // unbinding.
    target.mTopMenuView = null;
    target.mapMenuView = null;
    target.bigViewBtn = null;
    target.mBottomLine = null;
    target.mVideoMenuView = null;
    target.video_mask = null;
    target.map_mask1 = null;
    target.map_mask2 = null;
    target.map_mask3 = null;
    target.mapFunctionBtn = null;
    target.tvSafeArea = null;
    target.smallViewBtn = null;
    target.start_pause = null;
    target.waypointRoot = null;
    target.mission_start = null;
    target.mission_again = null;
    target.mission_pause = null;
    target.mission_pause_rotate = null;
    target.mission_status = null;
    target.tv_height = null;
    target.tv_distance = null;
    target.tv_climb = null;
    target.tv_flySpeed = null;
    target.tv_Time = null;
    target.grayImg = null;
    target.greenImg = null;
    target.yellowImg = null;
    target.redImg = null;
    target.planeImg = null;
    target.lineLayout = null;
    target.planeLayout = null;
    target.layout_safe_mode = null;
    target.layout_safe_title = null;
    target.text_safe_content = null;
    target.rootView = null;
    target.slideFlyView = null;
    target.switchFpv = null;
    target.focalize = null;
    target.focalizeMinus = null;
    target.focalizeAdd = null;
    target.mGimbalView = null;
    target.tv_danwei = null;
    target.rvWaypoint = null;

    // Removing the listeners releases the anonymous listener objects, which hold a reference to
    // the activity.
    bigViewBtnView.setOnClickListener(null);
    bigViewBtnView = null;
    smallViewBtnView.setOnClickListener(null);
    smallViewBtnView = null;
    startPauseView.setOnClickListener(null);
    startPauseView = null;
  }
}
