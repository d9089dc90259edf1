/*
 * Binds ForgetPwdActivity's account field and sends taps on the back image and the check button to
 * the activity's shared onClick. The constructor with no root view searches the decor view, so the
 * content view must already be set. unbind clears the field, removes both listeners, and throws if
 * it is called a second time.
 */
package com.selvovan.gcs.ui.aty.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View view2131820809;

  private View view2131821503;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails at once if edit_account is missing or is not an EditText.
    target.edit_account = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'edit_account'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    view2131820809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Both clickable views go to the same handler, which must branch on clickedView.
    view = Utils.findRequiredView(source, R.id.button_check, "method 'onClick'");
    view2131821503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_account = null;

    // Each stored view is needed here only to set its listener back to null.
    view2131820809.setOnClickListener(null);
    view2131820809 = null;
    view2131821503.setOnClickListener(null);
    view2131821503 = null;
  }
}
