/*
 * Looks up each widget of the photo preview screen in a source view hierarchy and stores it in the
 * matching field of a ShipPhotoPreviewActivity, and unbind clears those fields again. The
 * one-argument constructor searches the activity's window decor view, so it has to run after the
 * activity's layout is in place. Every lookup is required, so a missing id fails during
 * construction instead of leaving a null field.
 */
package com.selvovan.gcs.ui.aty.ship;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.PhotoPrViewPager;
import com.selvovan.gcs.view.ship.ShipRoundProgress;

public class ShipPhotoPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private ShipPhotoPreviewActivity target;

  @UiThread
  public ShipPhotoPreviewActivity_ViewBinding(ShipPhotoPreviewActivity target) {
    // Delegates with the decor view as the root to search, so the ids must be in the layout the
    // activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipPhotoPreviewActivity_ViewBinding(ShipPhotoPreviewActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call both finds the id and checks the view's class; the quoted
    // text names the field in the error raised on failure.
    target.text_delete = Utils.findRequiredViewAsType(source, R.id.text_delete, "field 'text_delete'", TextView.class);
    target.text_download = Utils.findRequiredViewAsType(source, R.id.text_download, "field 'text_download'", TextView.class);
    target.layout_header = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layout_header'", RelativeLayout.class);
    target.layout_footer = Utils.findRequiredViewAsType(source, R.id.preview_layout_footer, "field 'layout_footer'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'checkBox'", CheckBox.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.album_viewpager, "field 'mViewPager'", PhotoPrViewPager.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.photo_num_all = Utils.findRequiredViewAsType(source, R.id.photo_num_all, "field 'photo_num_all'", TextView.class);
    // psb is looked up without a type check, under the id cp, so it receives the plain View found
    // there.
    target.psb = Utils.findRequiredView(source, R.id.cp, "field 'psb'");
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.download_progress_status, "field 'roundProgressBar'", ShipRoundProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipPhotoPreviewActivity target = this.target;
    // A second unbind on the same object throws here, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the object is marked unbound even though
    // the fields are reset afterwards through the local copy.
    this.target = null;

    target.text_delete = null;
    target.text_download = null;
    target.layout_header = null;
    target.layout_footer = null;
    target.checkBox = null;
    target.mViewPager = null;
    target.image_back = null;
    target.photo_num_all = null;
    target.psb = null;
    target.roundProgressBar = null;
  }
}
