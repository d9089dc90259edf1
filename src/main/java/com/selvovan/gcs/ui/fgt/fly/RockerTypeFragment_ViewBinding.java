/*
 * Connects RockerTypeFragment's annotated fields and click method to the views of an inflated
 * layout, and undoes that on unbind. The constructor must run after the layout exists, because
 * every lookup is required, and unbind may be called only once.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class RockerTypeFragment_ViewBinding implements Unbinder {
  private RockerTypeFragment target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View doneBtnView;

  @UiThread
  public RockerTypeFragment_ViewBinding(final RockerTypeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field and method if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.yesBtn, "field 'doneBtn' and method 'setOnClick'");
    target.doneBtn = Utils.castView(view, R.id.yesBtn, "field 'doneBtn'", Button.class);
    doneBtnView = view;
    // The debouncing listener ignores further clicks until it resets, so a quick double tap calls
    // setOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick();
      }
    });
    target.ctlFixStickLayout = Utils.findRequiredViewAsType(source, R.id.controller_switch_mode, "field 'ctlFixStickLayout'", LinearLayout.class);
    target.stickLeftImg1 = Utils.findRequiredViewAsType(source, R.id.stick_left_img1, "field 'stickLeftImg1'", ImageView.class);
    target.stickLeftImg2 = Utils.findRequiredViewAsType(source, R.id.stick_left_img2, "field 'stickLeftImg2'", ImageView.class);
    target.stickRightImg1 = Utils.findRequiredViewAsType(source, R.id.stick_right_img1, "field 'stickRightImg1'", ImageView.class);
    target.stickRightImg2 = Utils.findRequiredViewAsType(source, R.id.stick_right_img2, "field 'stickRightImg2'", ImageView.class);
    target.stickLeftName1 = Utils.findRequiredViewAsType(source, R.id.stick_left_name1, "field 'stickLeftName1'", TextView.class);
    target.stickLeftName2 = Utils.findRequiredViewAsType(source, R.id.stick_left_name2, "field 'stickLeftName2'", TextView.class);
    target.stickRightName1 = Utils.findRequiredViewAsType(source, R.id.stick_right_name1, "field 'stickRightName1'", TextView.class);
    target.stickRightName2 = Utils.findRequiredViewAsType(source, R.id.stick_right_name2, "field 'stickRightName2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RockerTypeFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doneBtn = null;
    target.ctlFixStickLayout = null;
    target.stickLeftImg1 = null;
    target.stickLeftImg2 = null;
    target.stickRightImg1 = null;
    target.stickRightImg2 = null;
    target.stickLeftName1 = null;
    target.stickLeftName2 = null;
    target.stickRightName1 = null;
    target.stickRightName2 = null;

    // Removing the listener stops the button from calling back into a fragment whose view fields
    // are now null.
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
  }
}
