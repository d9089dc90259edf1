/*
 * Binds the flight screen's video surfaces, menu bars, gesture layer, map and gimbal controls,
 * safety panel, guide stubs and camera buttons from a root view into the activity's fields. Taps
 * on seven views are routed to the activity's single onClick handler. Every lookup except the root
 * layout is required, so construction throws if the layout lacks any of those ids. unbind reverses
 * the work: it nulls every field, detaches each of the seven click listeners, and throws if called
 * a second time.
 */
package com.selvovan.gcs.ui.aty.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualarel.ffmpeg.MGLSurfaceView;
import com.selvovan.gcs.R;
import com.selvovan.gcs.view.BigSmallSwitchView;
import com.selvovan.gcs.view.CustomGestureView;
import com.selvovan.gcs.view.CustomTimer;
import com.selvovan.gcs.view.GimbalTuneView;
import com.selvovan.gcs.view.MapFunctionButtons;
import com.selvovan.gcs.view.PVBottomMenuView;
import com.selvovan.gcs.view.PVCameraMenuView;
import com.selvovan.gcs.view.PVTopMenuView;
import com.selvovan.gcs.view.SlideReturnView;
import com.selvovan.gcs.view.StartAndStopView;
import com.bravatix.vflibrary.video.VFSurfaceView;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class PVFlightControllerActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity, cleared in unbind; a null value marks this binding as already
   * released.
   */
  private PVFlightControllerActivity target;

  /**
   * The seven View fields below mirror the seven clickable views, so unbind can remove their
   * listeners after the activity's fields are gone.
   */
  private View vfVideoViewRef;

  private View ambaVideoViewRef;

  private View flySetMenuImgRef;

  private View switchFpvImgRef;

  private View returnBackImgRef;

  private View flightAddImgRef;

  private View flightRedImgRef;

  @UiThread
  public PVFlightControllerActivity_ViewBinding(PVFlightControllerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PVFlightControllerActivity_ViewBinding(final PVFlightControllerActivity target,
      View source) {
    this.target = target;

    View view;
    // This is the only optional lookup: if the layout has no fly_video_root_view, mRootView
    // becomes null instead of throwing, so code using it must check for null.
    target.mRootView = Utils.findOptionalViewAsType(source, R.id.fly_video_root_view, "field 'mRootView'", PercentRelativeLayout.class);
    target.pvTopMenuView = Utils.findRequiredViewAsType(source, R.id.topMenuView, "field 'pvTopMenuView'", PVTopMenuView.class);
    target.mCameraMenuView = Utils.findRequiredViewAsType(source, R.id.cameraMenuView, "field 'mCameraMenuView'", PVCameraMenuView.class);
    target.pvBottomMenuView = Utils.findRequiredViewAsType(source, R.id.bottomMenuView, "field 'pvBottomMenuView'", PVBottomMenuView.class);
    // The description names only the method, but the view is also cast into mVFSurfaceView; if the
    // view has a different class, castView throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.vf_video_view, "method 'onClick'");
    target.mVFSurfaceView = Utils.castView(view, R.id.vf_video_view, "field 'mVFSurfaceView'", VFSurfaceView.class);
    vfVideoViewRef = view;
    // Every click listener here is debounced and forwards the tapped view, so onClick must
    // dispatch by id; for example, a tap on switch_fpv_img reaches onClick with that ImageView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mCustomGestureView = Utils.findRequiredViewAsType(source, R.id.gesture_layout, "field 'mCustomGestureView'", CustomGestureView.class);
    // Both video surfaces are required and both get the same click routing, so the layout must
    // contain the vf and the amba view even if only one is shown at a time.
    view = Utils.findRequiredView(source, R.id.amba_video_view, "method 'onClick'");
    target.mGLSurfaceView = Utils.castView(view, R.id.amba_video_view, "field 'mGLSurfaceView'", MGLSurfaceView.class);
    ambaVideoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pv_fly_settings_menu_img, "field 'mFlySetMenu' and method 'onClick'");
    target.mFlySetMenu = Utils.castView(view, R.id.pv_fly_settings_menu_img, "field 'mFlySetMenu'", ImageView.class);
    flySetMenuImgRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_fpv_img, "field 'mFPVBtn' and method 'onClick'");
    target.mFPVBtn = Utils.castView(view, R.id.switch_fpv_img, "field 'mFPVBtn'", ImageView.class);
    switchFpvImgRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back_img, "field 'mReturnIcon' and method 'onClick'");
    target.mReturnIcon = Utils.castView(view, R.id.return_back_img, "field 'mReturnIcon'", ImageView.class);
    returnBackImgRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here to the camera buttons the lookups attach no listeners, so unbind only has to null
    // these fields.
    target.mSlideReturnView = Utils.findRequiredViewAsType(source, R.id.slideReturnView, "field 'mSlideReturnView'", SlideReturnView.class);
    target.oblayout = Utils.findRequiredViewAsType(source, R.id.oblayout, "field 'oblayout'", RelativeLayout.class);
    target.startAndStopView = Utils.findRequiredViewAsType(source, R.id.pv_start_stop_view, "field 'startAndStopView'", StartAndStopView.class);
    target.mapFunctionButtons = Utils.findRequiredViewAsType(source, R.id.map_funcionButtons, "field 'mapFunctionButtons'", MapFunctionButtons.class);
    target.mGimbalView = Utils.findRequiredViewAsType(source, R.id.gimbal_tune_view, "field 'mGimbalView'", GimbalTuneView.class);
    target.mCustomTimer = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'mCustomTimer'", CustomTimer.class);
    target.mSafeMode = Utils.findRequiredViewAsType(source, R.id.layout_safe_mode, "field 'mSafeMode'", RelativeLayout.class);
    target.mSafeContent = Utils.findRequiredViewAsType(source, R.id.text_safe_content, "field 'mSafeContent'", ScrollView.class);
    // The four guide entries are ViewStubs, so their content exists only after the activity
    // inflates them; after inflation the stub leaves the hierarchy, but these fields still point
    // at the stub objects.
    target.mask_guide1 = Utils.findRequiredViewAsType(source, R.id.mask_guide1, "field 'mask_guide1'", ViewStub.class);
    target.mask_guide2 = Utils.findRequiredViewAsType(source, R.id.mask_guide2, "field 'mask_guide2'", ViewStub.class);
    target.mask_guide3 = Utils.findRequiredViewAsType(source, R.id.mask_guide3, "field 'mask_guide3'", ViewStub.class);
    target.mask_guide4 = Utils.findRequiredViewAsType(source, R.id.mask_guide4, "field 'mask_guide4'", ViewStub.class);
    target.scalImage = Utils.findRequiredViewAsType(source, R.id.scale_img, "field 'scalImage'", BigSmallSwitchView.class);
    target.bigImage = Utils.findRequiredViewAsType(source, R.id.big_img, "field 'bigImage'", BigSmallSwitchView.class);
    // The two camera buttons are both field and click bindings, so each is stored twice: once in
    // the activity and once here for listener removal.
    view = Utils.findRequiredView(source, R.id.flight_add_img, "field 'mCameraAddImg' and method 'onClick'");
    target.mCameraAddImg = Utils.castView(view, R.id.flight_add_img, "field 'mCameraAddImg'", ImageView.class);
    flightAddImgRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.flight_red_img, "field 'mCameraRedImg' and method 'onClick'");
    target.mCameraRedImg = Utils.castView(view, R.id.flight_red_img, "field 'mCameraRedImg'", ImageView.class);
    flightRedImgRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PVFlightControllerActivity target = this.target;
    // Calling unbind twice throws at once, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mRootView is nulled even when the optional lookup found nothing, which is harmless because
    // it is already null in that case.
    target.mRootView = null;
    target.pvTopMenuView = null;
    target.mCameraMenuView = null;
    target.pvBottomMenuView = null;
    target.mVFSurfaceView = null;
    target.mCustomGestureView = null;
    target.mGLSurfaceView = null;
    target.mFlySetMenu = null;
    target.mFPVBtn = null;
    target.mReturnIcon = null;
    target.mSlideReturnView = null;
    target.oblayout = null;
    target.startAndStopView = null;
    target.mapFunctionButtons = null;
    target.mGimbalView = null;
    target.mCustomTimer = null;
    target.mSafeMode = null;
    target.mSafeContent = null;
    target.mask_guide1 = null;
    target.mask_guide2 = null;
    target.mask_guide3 = null;
    target.mask_guide4 = null;
    target.scalImage = null;
    target.bigImage = null;
    target.mCameraAddImg = null;
    target.mCameraRedImg = null;

    // Clearing each listener means the views no longer hold anonymous classes that reference the
    // activity, so the activity can be collected even if some views outlive it.
    vfVideoViewRef.setOnClickListener(null);
    vfVideoViewRef = null;
    ambaVideoViewRef.setOnClickListener(null);
    ambaVideoViewRef = null;
    flySetMenuImgRef.setOnClickListener(null);
    flySetMenuImgRef = null;
    switchFpvImgRef.setOnClickListener(null);
    switchFpvImgRef = null;
    returnBackImgRef.setOnClickListener(null);
    returnBackImgRef = null;
    flightAddImgRef.setOnClickListener(null);
    flightAddImgRef = null;
    flightRedImgRef.setOnClickListener(null);
    flightRedImgRef = null;
  }
}
