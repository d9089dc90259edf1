/*
 * Wires UpgradeDetailFragment's annotated fields to the views in its inflated layout and sends
 * clicks from both buttons to its onClick. The constructor looks up each view by id and fails if a
 * required view is missing or of the wrong type. It keeps the two button views so unbind can later
 * remove their listeners. unbind nulls every field and may run only once.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class UpgradeDetailFragment_ViewBinding implements Unbinder {
  private UpgradeDetailFragment target;

  /**
   * Holds the cancel button so unbind can clear its listener; the field after it does the same for
   * confirm.
   */
  private View view2131822617;

  private View view2131820831;

  @UiThread
  public UpgradeDetailFragment_ViewBinding(final UpgradeDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mHardwareUpgrade = Utils.findRequiredViewAsType(source, R.id.text_hardware_upgrade, "field 'mHardwareUpgrade'", TextView.class);
    target.mHardwareVersion = Utils.findRequiredViewAsType(source, R.id.text_hardware_version, "field 'mHardwareVersion'", TextView.class);
    target.mReleaseNote = Utils.findRequiredViewAsType(source, R.id.edit_release_note, "field 'mReleaseNote'", EditText.class);
    target.mUpgradeBottom = Utils.findRequiredViewAsType(source, R.id.layout_upgrade_bottom, "field 'mUpgradeBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.button_cancel, "field 'mCancel'", Button.class);
    view2131822617 = view;
    // The debouncing wrapper drops rapid repeat clicks, so one tap cannot open two confirm dialogs
    // at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.button_confirm, "field 'mConfirm'", Button.class);
    view2131820831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a second unbind call throws IllegalStateException.
    this.target = null;

    target.mHardwareUpgrade = null;
    target.mHardwareVersion = null;
    target.mReleaseNote = null;
    target.mUpgradeBottom = null;
    target.mCancel = null;
    target.mConfirm = null;

    view2131822617.setOnClickListener(null);
    view2131822617 = null;
    view2131820831.setOnClickListener(null);
    view2131820831 = null;
  }
}
