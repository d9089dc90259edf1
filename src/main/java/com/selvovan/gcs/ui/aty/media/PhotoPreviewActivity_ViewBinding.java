/*
 * Connects PhotoPreviewActivity's view fields to the views in its layout and clears them again.
 * Each constructor looks up every field's view by id under a source view. The single-argument form
 * uses the window's decor view, so the layout must already be set. unbind nulls all fields and the
 * stored target, so later access to those fields in the activity sees null.
 */
package com.selvovan.gcs.ui.aty.media;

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

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity target;

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing or the view has another type, so
    // a layout lacking any of these ids fails here.
    target.text_share = Utils.findRequiredViewAsType(source, R.id.text_share, "field 'text_share'", TextView.class);
    target.text_edit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'text_edit'", TextView.class);
    target.layout_header = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layout_header'", RelativeLayout.class);
    target.layout_footer = Utils.findRequiredViewAsType(source, R.id.preview_layout_footer, "field 'layout_footer'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'checkBox'", CheckBox.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.album_viewpager, "field 'mViewPager'", PhotoPrViewPager.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.iamge_delete = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'iamge_delete'", ImageView.class);
    target.photo_num_all = Utils.findRequiredViewAsType(source, R.id.photo_num_all, "field 'photo_num_all'", TextView.class);
    target.text_photo_num = Utils.findRequiredViewAsType(source, R.id.text_photo_num, "field 'text_photo_num'", TextView.class);
    target.rel_delete = Utils.findRequiredViewAsType(source, R.id.rel_delete, "field 'rel_delete'", RelativeLayout.class);
    // The progress view is stored as a plain View, so no type check applies to it.
    target.psb = Utils.findRequiredView(source, R.id.cp, "field 'psb'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_share = null;
    target.text_edit = null;
    target.layout_header = null;
    target.layout_footer = null;
    target.checkBox = null;
    target.mViewPager = null;
    target.image_back = null;
    target.iamge_delete = null;
    target.photo_num_all = null;
    target.text_photo_num = null;
    target.rel_delete = null;
    target.psb = null;
  }
}
