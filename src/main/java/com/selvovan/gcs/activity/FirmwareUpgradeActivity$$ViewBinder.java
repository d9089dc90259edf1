/*
 * Binds the views of FirmwareUpgradeActivity to its fields and its click handler. bind looks up
 * each id in the source, casts the view to the field's type and stores it on the target. unbind
 * clears the same four fields. The quoted strings only name the field in the error raised when a
 * view is absent or of the wrong type.
 */
package com.selvovan.gcs.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvovan.gcs.R;

public class FirmwareUpgradeActivity$$ViewBinder<T extends FirmwareUpgradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = (View) finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'close'");
    target.imgClose = (ImageView) finder.castView(view, R.id.img_close, "field 'imgClose'");
    // ButterKnife's debouncing listener ignores a tap that arrives while a previous one is still
    // pending on the main thread, so close is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.firmware, "field 'rltFirmware'");
    target.rltFirmware = (RelativeLayout) finder.castView(view, R.id.firmware, "field 'rltFirmware'");
    view = (View) finder.findRequiredView(source, R.id.top, "field 'rltTop'");
    target.rltTop = (RelativeLayout) finder.castView(view, R.id.top, "field 'rltTop'");
  }

  /**
   * Clearing the fields lets the views be released even while the activity object is still
   * referenced.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.imgClose = null;
    target.rltFirmware = null;
    target.rltTop = null;
  }
}
